/*
 * Loads one interstitial at construction and shows it on demand. The ad unit id is looked up in
 * brilliantAdsIds under the key inlocoFullAppId for appName. When no loaded ad is available, show
 * falls back to the activity's displayADMOBInterstitialForced. The listener calls setup again
 * after each close, so a fresh load follows every shown ad.
 */
package com.nornevik.ads.interstital;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornevik.ads.BrilliantAdsIds;
import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.interstitial.InterstitialAd;

public class InterstitialInloco {

    private BrilliantAdsActivity parent;
    private InterstitialAd interstitialAd;
    private String appName;
    private BrilliantAdsIds brilliantAdsIds;

    public InterstitialInloco(BrilliantAdsActivity parent, BrilliantAdsIds brilliantAdsIds, String appName)
    {
        this.parent = parent;
        this.brilliantAdsIds = brilliantAdsIds;
        this.appName = appName;
        setup();
    }

    /**
     * Each call replaces interstitialAd with a new object and listener, and loading starts at
     * once.
     */
    public void setup()
    {
        interstitialAd = new InterstitialAd(parent.getBaseContext());
        AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(brilliantAdsIds.getId(appName,"inlocoFullAppId"));
        interstitialAd.setInterstitialAdListener(new InterstitialInlocoListener(parent,this));
        interstitialAd.loadAd(adRequest);
    }

    public void show()
    {

        // Either branch ends in a display attempt: the loaded ad is shown, or the activity's
        // forced interstitial is used when the ad is missing or not yet loaded.
        if(interstitialAd!=null)
        {
            if(interstitialAd.isLoaded()) {
                android.util.Log.w("ADGP", "inlocofull isLoaded() true ");
                interstitialAd.show();
            }
            else
            {
                android.util.Log.w("ADGP", "inlocofull isLoaded() false ");
                parent.displayADMOBInterstitialForced();
            }
        }
        else
        {
            android.util.Log.w("ADGP", "inlocofull is null");
            parent.displayADMOBInterstitialForced();
        }

    }
}
