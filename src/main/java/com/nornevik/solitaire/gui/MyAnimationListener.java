/*
 * Drives a card's move into the board's cache holder. When the animation starts, it strips touch
 * handling from the top cards already in the cache, then turns the moving card face up and raises
 * it above the others. API levels above Gingerbread MR1 use flipCard; older levels set uncovered
 * and swap the background image directly. When the animation ends, it re-lays out the card if that
 * card is last in its holder. The waste placeholder is made clickable only when hW is empty.
 */
package com.nornevik.solitaire.gui;

import android.os.Build;
import android.util.Log;
import android.view.animation.Animation;

import com.nornevik.solitaire.MainActivity;
import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.SolitaireBoard;

class MyAnimationListener implements Animation.AnimationListener {

	
	GCard gCard;
	
	int offset = 0;
	int position = 0;
	CardHolder destination = null;

	MyAnimationListener(GCard creator, int offset){
		gCard= creator;
		this.offset = offset;
		Card payload = gCard.getCard();
		// Looked up once, through the card's holder at construction; moving the card later does
		// not update it.
		destination = payload.whereIam.whereAmI.get(SolitaireBoard.CACHE);
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// disable touch on the top three cards of the cache
		Card cardInList = null;
		int index = 0;
		for (int i = 0; i < 3; i++) {
			// With two cached cards, i = 0 and 1 hit indexes 1 and 0, while i = 2 gives -1, so
			// cardInList keeps index 0 and that listener is cleared again.
			index = destination.size() - 1 - i;
			if (index >= 0)
				cardInList = destination.get(index);
			
			if (cardInList!=null) cardInList.gCard.setOnTouchListener(null);
		}
		
		
		
		if(MainActivity.currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			// make card visible
			gCard.flipCard();
			
			gCard.setClickable(false);
			gCard.setOnTouchListener(null);
			
			gCard.bringToFront();

		}
		else{
			
			// set the image of the card...
			gCard.getCard().setUncovered(true);
			gCard.setImageResource(0);
			gCard.setBackgroundResource(gCard.getFrontImage());
			
			// must stay on top of the stack...
			gCard.bringToFront();
			
			gCard.setClickable(false);
			// This older-API path re-attaches the card's own touch listener, while the newer path
			// leaves it cleared.
			gCard.setOnTouchListener(gCard);
		}
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		Card payload = gCard.getCard();
		
		// force adjusting layout
		if (payload.whereIam.lastElement() == payload)
			gCard.adjustLayout(payload);
		
		// the waste placeholder is clickable only while hW is empty
		if (MainActivity.currentBoard.gethW().isEmpty())
			MainActivity.placeholder_waste.setClickable(true);
		else
			MainActivity.placeholder_waste.setClickable(false);

		Log.i("IS THE BUTTON WASTE CLICKABLE?", ""+MainActivity.placeholder_waste.isClickable());
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	
}
