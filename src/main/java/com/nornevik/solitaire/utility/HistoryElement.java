package com.nornevik.solitaire.utility;

import android.util.Log;

import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.SolitaireBoard;

/**
 * One undoable move: the card moved between two holders, the points it earned, and whether the
 * source's top card must be covered again.
 */
public class HistoryElement {

	private CardHolder from, to;
	private Card card;
	private int lastPoints;
	
	// cover again the top card of the source holder when the move is undone
	private boolean hidePreviousOnceBack; 	
	
	
    public HistoryElement () {
    	// all fields init to default value
		from = null;
		to = null;
		card = null;
		lastPoints = 0;

    	hidePreviousOnceBack = false;
    	
	}
	public HistoryElement (CardHolder from, CardHolder to, Card card, int lastPoints, boolean hidePreviousOnceBack) {
		super();
		this.from = from;
		this.to = to;
		this.card = card;
		this.lastPoints = lastPoints;
		this.hidePreviousOnceBack = hidePreviousOnceBack;
	}
	public void setHidePreviousOnceBack(boolean hidePreviousOnceBack) {
		this.hidePreviousOnceBack = hidePreviousOnceBack;
	}
	public boolean getHidePreviousOnceBack() {
		return this.hidePreviousOnceBack;
	}
	/**
	 * Moves the card and every card above it back to the source holder. Returns that holder, or
	 * null when a field is missing. The fields are cleared at the end, so a second call also
	 * returns null.
	 */
	public CardHolder restoreToLastMove() {

		// nothing to undo if the move is incomplete
		if (to == null || from == null || card == null)
			return null;

		int listIndex = to.indexOf(card);
		int delta;
		int positionInRetrieveHolder = listIndex;
		int positionInDestination = to.size() - 1;
		

		boolean exitWhile = true;

		int resultPoints;
		
		// This runs before any card returns, so it covers the card left on top of the source by
		// the move, never a returned one.
		if (from.size() > 0 && hidePreviousOnceBack && from.name != SolitaireBoard.CACHE)
			from.get(from.size() - 1).setUncovered(false);
			
		// if move come from WASTE
		if (from.name == SolitaireBoard.WASTE)
			card.setUncovered(false);

		// if we came from waste, or we moved from cache but we want to go back to waste
		// means invert the index.
		if (from.name == SolitaireBoard.WASTE || (from.name == SolitaireBoard.CACHE && to.name == SolitaireBoard.WASTE)) {
			// Here the cards are taken from the top down. With 5 cards in to and the card at 2,
			// the indices are 4, 3, 2, which re-reverses their order.
			int tmp=positionInDestination;
			positionInDestination = positionInRetrieveHolder; 
			positionInRetrieveHolder = tmp; // inverting
		}

		// in the forward case every card is taken from the same index, the rest shifts down
		int firstIndex = positionInRetrieveHolder;

		// set the delta to apply to the index...
		delta = 1; // if listIndex == positionInDestination, just add one step and that is done!
		if (from.name == SolitaireBoard.WASTE || (from.name == SolitaireBoard.CACHE && to.name == SolitaireBoard.WASTE))
			delta= -1; // if listindex == positiondestination, just go before 1 step and that is done!
		
		// iterate over the elements...
		while (exitWhile) {
			// if current waste or from cache... put in RH, not DH
				if (from.name == SolitaireBoard.WASTE || (from.name == SolitaireBoard.CACHE && to.name == SolitaireBoard.WASTE))
					listIndex = positionInRetrieveHolder;
				else
					listIndex = firstIndex;

				Card UndoCard = to.elementAt(listIndex);

				if ((from.name == SolitaireBoard.WASTE))
					UndoCard.setUncovered(false);
				
				if ((from.name == SolitaireBoard.CACHE))
				 	UndoCard.setUncovered(true); // from most element of the cache always true.

				
				if (!from.addInit(UndoCard)){ 
					Log.e(HistoryElement.class.getName(), "Add failed");
				}else{
					UndoCard.whereIam = from;
				}
				to.remove(listIndex);

				// advance and stop after the last moved card
				if (from.name == SolitaireBoard.WASTE || (from.name == SolitaireBoard.CACHE && to.name == SolitaireBoard.WASTE)) {
					positionInRetrieveHolder += delta;
					if (positionInRetrieveHolder < positionInDestination) exitWhile = false;
				}else{
					positionInRetrieveHolder += delta;
					// Stops once every index from the card's position to the old top has been
					// handled.
					if (positionInRetrieveHolder > positionInDestination) exitWhile = false;
				}
				
		}
		// restore the points...    	
		CardHolder restoredFrom = from;
    	// Takes back the points the move earned, floored at zero: 15 current minus 20 earned gives
    	// 0.
    	resultPoints = (restoredFrom.whereAmI.getPoints() - lastPoints);
    	if (resultPoints < 0)
    		resultPoints = 0;
		restoredFrom.whereAmI.setPoints(resultPoints);
    	
		// prepare object to be deleted
		to = null; 
		from = null;
		card = null;
    	lastPoints = 0;

    	// return the holder from which start the animation again
    	return restoredFrom;
	}
}
