/*
 * Handles the result of one Presage interstitial request. Found and closed events are only logged,
 * while not-found calls the parent's displayADMOBInterstitialForced instead.
 */
package com.nornevik.ads.interstital;

import android.util.Log;

import com.nornevik.ads.BrilliantAdsActivity;

import io.presage.utils.IADHandler;

class InterstitialOguryListener implements IADHandler {

    private BrilliantAdsActivity parent;
	
	public InterstitialOguryListener(BrilliantAdsActivity parent) {
		super();
		this.parent = parent;
	}

	public void onAdClosed() {
        Log.w("ADGP","ogury onAdClosed");
    }

    public void onAdFound() {
        Log.w("ADGP","ogury onAdFound");        
    }

    public void onAdNotFound() {
        Log.w("ADGP","ogury onAdNotFound");
        parent.displayADMOBInterstitialForced();
    }
}
