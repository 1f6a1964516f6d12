/*
 * Receives the outcome of a load started by InterstitialAdMob and stores it in that object's
 * interstitial field: the loaded ad on success and null on failure, so isLoaded reflects the
 * latest result.
 */
package com.nornevik.ads.interstital;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialAdMobListener extends InterstitialAdLoadCallback {
    private InterstitialAdMob parent;

    public InterstitialAdMobListener(InterstitialAdMob interstitialAdMob){
        this.parent = interstitialAdMob;
    }


    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        parent.interstitial = interstitialAd;
        Log.w("ADGP", "admob interstitial onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.w("ADGP", "admob onAdFailedToLoad " + loadAdError.toString());
        // After a failure, isLoaded stays false until a later loadInterstitial succeeds.
        parent.interstitial = null;
    }
}
