/*
 * Receives events for one InterstitialInloco. Readiness and errors are only logged. Opening is
 * reported to the activity's event log, and closing calls setup so that a new ad is loading for
 * the next show.
 */
package com.nornevik.ads.interstital;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.interstitial.InterstitialAd;
import com.nornera.android.ads.interstitial.InterstitialAdListener;

class InterstitialInlocoListener extends InterstitialAdListener
{
    private BrilliantAdsActivity parent;
    private InterstitialInloco interstitialInloco;

    public InterstitialInlocoListener(BrilliantAdsActivity parent, InterstitialInloco interstitialInloco)
    {
        this.parent = parent;
        this.interstitialInloco = interstitialInloco;
    }


    @Override
    public void onAdReady(InterstitialAd ad) {

        android.util.Log.w("ADGP", "inlocofull onAdReady");
    }

    /**
     * A failed load only logs here. show then finds the ad not loaded and uses the activity's
     * fallback.
     */
    @Override
    public void onAdError(InterstitialAd ad,AdError error) {
        android.util.Log.w("ADGP", "inlocofull onAdError: "+error.toString());
    }

    @Override
    public void onAdOpened(InterstitialAd ad) {

        android.util.Log.w("ADGP", "inlocofull onAdOpened");
        parent.logEventInterstitialAdOpened(getClass().getName());
    }


    @Override
    public void onAdClosed(InterstitialAd ad) {

        android.util.Log.w("ADGP", "inlocofull onAdClosed");
        // Starts a fresh load right after closing. Until it completes, show falls back to the
        // activity's interstitial.
        interstitialInloco.setup();
    }
}
