/*
 * Gesture listener bound to one GCard that reports every double-tap event as handled without
 * acting on it.
 */
package com.nornevik.solitaire.gui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
	GCard gCard;

	public MyGestureListener(GCard gCard) {
		this.gCard = gCard;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {

		return true;

	}
}
