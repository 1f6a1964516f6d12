/*
 * Loads and shows one AdMob interstitial at a time, using the ad unit id stored under admobFull
 * for the app name. loadInterstitial starts an asynchronous load whose callback fills or clears
 * the interstitial field, and isLoaded checks that field. show attaches a full-screen callback
 * that clears the field and, after dismissal, loads the next ad.
 */
package com.nornevik.ads.interstital;

import android.util.Log;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornevik.ads.BrilliantAdsIds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdMob {

    public InterstitialAd interstitial;
    private BrilliantAdsActivity parent;
    private BrilliantAdsIds brilliantAdsIds;
    private String appName;

    public InterstitialAdMob(BrilliantAdsActivity parent, BrilliantAdsIds brilliantAdsIds, String appName){
        this.parent = parent;
        this.brilliantAdsIds = brilliantAdsIds;
        this.appName = appName;
        setup();
    }

    private void setup() {
    }

    public void loadInterstitial() {
        Log.w("ADGP", "loadInterstitial insterstial=" + interstitial);
        String id = brilliantAdsIds.getId(this.appName, "admobFull");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(parent.getApplicationContext(),id, adRequest, new InterstitialAdMobListener(this));
    }

    public boolean isLoaded() {
        return interstitial != null;
    }

    /**
     * Call this only after isLoaded returns true, because interstitial is dereferenced without a
     * null check.
     */
    public void show() {
        Log.w("ADGP","admob show");
        interstitial.setFullScreenContentCallback(new InterstitialAdMobListenerFullScreenContentCallback(this));
        interstitial.show(parent);
    }

    public void logEventOnAdOpened(){
        parent.logEventInterstitialAdOpened(getClass().getName());
    }
}
