/*
 * Shows Presage interstitials for the hosting activity. Construction hands Presage the activity's
 * base context and starts it, and each show call requests an interstitial whose result goes to a
 * fresh listener.
 */
package com.nornevik.ads.interstital;

import android.util.Log;

import com.nornevik.ads.BrilliantAdsActivity;

import io.presage.Presage;

public class InterstitialOgury {

	private BrilliantAdsActivity parent;
	
	public InterstitialOgury(BrilliantAdsActivity parent) {
		super();
		this.parent = parent;
		setup();
	}
	
	public void show() {
		Log.w("ADGP", "ogury show");
		Presage.getInstance().adToServe("interstitial", new InterstitialOguryListener(parent));
	}
	
	private void setup() {
	    // Initialize the SDK
	    Presage.getInstance().setContext(parent.getBaseContext());
	    Presage.getInstance().start();
	}
	
}
