/*
 * A named, size-capped list of cards tied to its board: add refuses any card once maxSize is
 * reached, while addInit bypasses the cap.
 */
package com.nornevik.solitaire.data;

import java.util.Vector;

public class CardHolder extends Vector<Card>{
	
	private static final long serialVersionUID = 1L;
	public String name;
	public Board whereAmI;
	private int maxSize;
	public CardHolder(String name,Board b) {
		this(name,b,52);
	}
	public CardHolder(String n,Board b,int max){
		super(max,0);
		this.maxSize=max;
		this.name=n;
		this.whereAmI=b;
		
	}
	public static void main(String[] args){
		System.out.println("testAddTooMany(): "+(testAddTooMany()?"PASSED":"FAILED"));
	}
	private static boolean testAddTooMany(){
		CardHolder ch=new CardHolder("name",null,1);
		return !(ch.add(new Card(1)) && ch.add(new Card(2)));
	}
	@Override
	public boolean add(Card card){
		
		// The cap check runs before the parent add, so with max 1 a second add returns false,
		// which the main self-test relies on.
		if(this.size()>= this.maxSize){
			return false;
		}
		return super.add(card);
	}
	
    public boolean addInit(Card card){
    	return super.add(card);
    }

	public boolean solvable() {
		return true;
	}
	
}
