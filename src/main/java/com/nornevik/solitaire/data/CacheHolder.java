package com.nornevik.solitaire.data;

public class CacheHolder extends CardHolder {

	private static final long serialVersionUID = 1L;

	public CacheHolder(String name,Board b) {
		super(name,b,24);
	}
	
	/*
	 * la cache E' risolvibile quando E' vuota
	 */
	@Override
	public boolean solvable(){
		// Solvable only once no cards remain in the cache.
		return this.isEmpty() == true ? true :false;
	}
	
}
