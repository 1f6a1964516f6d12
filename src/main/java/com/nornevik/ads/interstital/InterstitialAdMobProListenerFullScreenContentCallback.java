package com.nornevik.ads.interstital;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialAdMobProListenerFullScreenContentCallback extends FullScreenContentCallback {
    private InterstitialAdMobPro parent;

    public InterstitialAdMobProListenerFullScreenContentCallback(InterstitialAdMobPro interstitialAdMobPro){
        this.parent = interstitialAdMobPro;
    }


    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d("ADGP", "Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        // Set the ad reference to null so you don't show the ad a second time.
        Log.d("ADGP", "Ad dismissed fullscreen content.");
        // Clearing before reloading keeps isLoaded false while the new request runs.
        parent.interstitial = null;
        // Starts the next load at once, so an ad can be ready for the next show.
        parent.loadInterstitial();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.e("ADGP", "Ad failed to show fullscreen content." + adError.toString());
        // No reload happens on this path, so no ad is ready until loadInterstitial is called
        // again.
        parent.interstitial = null;
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("ADGP", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("ADGP", "Ad showed fullscreen content.");

    }
}
