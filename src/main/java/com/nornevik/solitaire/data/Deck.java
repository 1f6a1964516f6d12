package com.nornevik.solitaire.data;

import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class Deck extends Vector<Card> {

	private static final long serialVersionUID = 1L;

	public Deck() {
		// A new deck already holds each of the 52 cards exactly once, in shuffled order.
		this.shuffleWithFisherYates();
	}
	
	private void shuffleWithFisherYates(){
		Random ranoGen = new Random();  
		
	    //create a card array  
	    for(int i=1;i<=52;i++){
	    	this.add(new Card(i));
	    }
	      
	    //implement Fisher Yates algorithm
	    for(int i=52;i>1;i--){
	    	// nextInt can be negative and % keeps the sign, so the loop draws again until k is at
	    	// least 0. With i=52, k falls in 0..51, so the card in slot i-1 may also stay.
	    	int k=-1;
	    	while(k<0)
	    		k=ranoGen.nextInt()%i;
	         
	        // Swaps the drawn card into slot i-1, the last slot not yet fixed.
	        Collections.swap(this, k, i-1);
	    }
	    //now all the cards are shuffled.  

	}
	
	
	public static void main(String[] args) {
		Deck d=new Deck();
		Iterator<Card> ic=d.iterator();
		int z=0;
		while(ic.hasNext()){
			z++;
			Card c=ic.next();
			System.out.println(z+")"+c);
			
		}
		
	}

}
