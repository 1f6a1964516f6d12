/*
 * Holds the game's card holders keyed by name, with a running point count and a flag that, once
 * set by refuseAutocomplete, keeps wantToAutocomplete false. isSolvable asks every holder for its
 * own solvable() answer.
 */
package com.nornevik.solitaire.data;

import java.util.Enumeration;
import java.util.Hashtable;

public class Board extends Hashtable<String, CardHolder> {
	
	private static final long serialVersionUID = 1L;
	private int points=0;

	private boolean autocompleteRefused=false;
	
	public Board() {
	}

	public int getPoints(){
		return this.points;
	}
	public void setPoints(int points){
		this.points=points;
	}
	public void resetPoints() {
		this.setPoints(0);
		
	}
	/*
	 * Verifica che tutti gli holder siano risovibili.
	 */
	public boolean isSolvable(){
		Enumeration<CardHolder> holders=this.elements();
		while(holders.hasMoreElements()){
			CardHolder holder=holders.nextElement();
			if(holder.solvable()==false)
				return false;
		}
		// Also reached when the table is empty, so a board with no holders counts as solvable.
		return true;
	}
	
	public boolean isSolved() {
		return false;
	}
	public void solve() {
		
	}

	
	/*
	 * rifiuto di auto completare
	 */
	public void refuseAutocomplete(){
		this.autocompleteRefused=true;
	}
	public boolean wantToAutocomplete(){
		return !this.autocompleteRefused;
	}
	
}
