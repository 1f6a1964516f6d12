/*
 * Keeps a one-step undo record for the solitaire board in a singleton created on first use.
 * saveMove stores the source and target holders, the moved card, the points it earned and whether
 * to re-cover the source's top card, then enables the undo button. restoreToLastMove moves the
 * card and the cards above it back, deducts the points (never going below zero) and clears the
 * record. clearHistory resets the record without moving any cards. addRefereceToUndoButton must
 * run before saveMove or restoreToLastMove, because both use the button directly.
 */
package com.nornevik.solitaire.utility;

import android.util.Log;
import android.widget.Button;

import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.SolitaireBoard;

public class History {

	private static History instance = null;
	private CardHolder from = null;
	private CardHolder to = null;
	private Card card = null;
	private int lastPoints = 0;
	private boolean hidePreviousOnceBack = false;

	
	private Button undoButton = null;
	
	public void setHidePreviousOnceBack(boolean value ) {
		hidePreviousOnceBack = value;
	}
	
	public boolean getHidePreviousOnceBack() {
		return hidePreviousOnceBack;
	}
	
	protected History() {
	}
	
	public static History getInstance() {
		if (instance == null) {
			instance = new History();
		}
		return instance;
	}
	
	public static void clearHistory() {
		
		History me = History.getInstance();
		me.from = null;
		me.to = null;
		me.card = null;
		me.lastPoints = 0;
		me.hidePreviousOnceBack = false;
		if(me.undoButton != null) {
			me.undoButton.setEnabled(false);
		}
		
	}
	
	public static CardHolder restoreToLastMove() {
	
		History me = History.getInstance();
		CardHolder toReturn = null;
		
		if(me.to != null && me.from != null && me.card != null) {
			
			int startHere;
			int finishAt;
			
			// In the forward case the card and every card above it return in order. For example,
			// if to holds 5 cards and the card is at index 2, then index 2 is removed three times,
			// which moves the cards once at 2, 3 and 4.
			startHere = me.to.indexOf(me.card);
			finishAt = me.to.size() - 1;
			
			
			// Holder names are compared by reference, so they must be the SolitaireBoard constants
			// themselves.
			if(me.from.size() > 0 && me.hidePreviousOnceBack &&
					me.from.name != SolitaireBoard.CACHE) {
				me.from.get(me.from.size() - 1).setUncovered(false);
			}
			if(me.from.name == SolitaireBoard.WASTE) {
				me.card.setUncovered(false);
			}
			// Returning cards to the waste, or from the waste to the cache, walks from the top
			// down. For example, with 5 cards and the card at index 3, index 4 is removed and then
			// index 3.
			if(me.from.name == SolitaireBoard.WASTE 
					||(me.from.name == SolitaireBoard.CACHE && me.to.name == SolitaireBoard.WASTE)) {
				startHere = finishAt;
				finishAt = me.to.indexOf(me.card);
			}
			
			boolean iAmNotDone = true;
			for(int i = startHere ; iAmNotDone ;) {
				
				int elementToRemove = startHere;
				
				if(me.from.name == SolitaireBoard.WASTE
				 ||(me.from.name == SolitaireBoard.CACHE && me.to.name == SolitaireBoard.WASTE)) {
					elementToRemove = i;
				}
				
				Card tmp = me.to.elementAt(elementToRemove);
				
				// Cards going back to the waste turn face down, and cards going back to the cache
				// turn face up.
				if(me.from.name == SolitaireBoard.WASTE) {
					tmp.setUncovered(false);
				}
				if(me.from.name == SolitaireBoard.CACHE) {
					tmp.setUncovered(true);
				}
				if(!me.from.addInit(tmp)) {
					Log.e(History.class.getName(), "Add failed");
				}
				else {
					// whereIam changes only when addInit accepts the card.
					tmp.whereIam = me.from;
				}

				me.to.remove(elementToRemove);
				if(me.from.name == SolitaireBoard.WASTE
						||(me.from.name == SolitaireBoard.CACHE && me.to.name == SolitaireBoard.WASTE)) {
					if(--i < finishAt) {
						iAmNotDone = false;
					}
				}
				else {
					if(++i > finishAt) {
						iAmNotDone = false;
					}
				}
			}
			
			toReturn = me.from;
			// Points come off the board reached through from. For example, 3 points with
			// lastPoints 5 clamps to 0.
			int oldPoints = toReturn.whereAmI.getPoints();
			int newPoints = oldPoints - me.lastPoints;
			if(newPoints < 0) {
				newPoints = 0;
			}
			toReturn.whereAmI.setPoints(newPoints);
			
			// After an undo the record is empty, so a second undo does nothing until the next
			// saveMove.
			me.from = me.to = null;
			me.card = null;
			me.lastPoints = 0;
			me.undoButton.setEnabled(false);
			
		}
		return toReturn;
	}
	
	/**
	 * Overwrites any earlier record, so only the latest move can be undone.
	 */
	public static void saveMove(CardHolder from, CardHolder to, Card card, int lastPoints, boolean hidePreviousOnceBack) {
		
		History.getInstance().from = from;
		History.getInstance().to = to;
		History.getInstance().card = card;
		History.getInstance().lastPoints = lastPoints;
		History.getInstance().hidePreviousOnceBack = hidePreviousOnceBack;
		History.getInstance().undoButton.setEnabled(true);
	}
	
	public void addRefereceToUndoButton(Button btUndo) {
		History.getInstance().undoButton = btUndo;
	}
}
