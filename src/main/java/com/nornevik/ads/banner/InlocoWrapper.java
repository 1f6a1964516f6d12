/*
 * Wraps a smart-banner AdView for AdWrapperBase. The constructor configures the shared
 * NorneRaOptions, initialises the library and builds the view with a listener. The listener shows
 * the banner when an ad is ready and reports no ads available on error. setUp starts loading, and
 * pause, resume and destroy are forwarded to the view when it exists.
 */
package com.nornevik.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.AdView;
import com.nornera.android.ads.AdViewListener;
import com.nornera.android.ads.NorneRa;
import com.nornera.android.ads.NorneRaOptions;

public class InlocoWrapper extends AdWrapperBase {
    private Activity activity;
    AdView advertisementView;
    public InlocoWrapper(BrilliantAdsActivity activity,int bannerId, String inLocoAppKey, String debugId, RelativeLayout admobContainer, RelativeLayout.LayoutParams layoutParams) {
        super(activity, bannerId, inLocoAppKey, admobContainer, layoutParams);

        this.activity = activity;

        // All options are set before NorneRa.init, so the key and the logging setting apply to
        // this initialisation.
        NorneRaOptions options = NorneRaOptions.getInstance(activity.getApplicationContext());
        options.setAdsKey(inLocoAppKey);
        options.setLogEnabled(true);
        options.setDevelopmentDevices("C3EE9CC5C8811F5CA8476FAF255B79EA");
        options.setDevelopmentDevices("337E5D7646C82F5A59705B9B357DF798");
        options.setDevelopmentDevices("E462B36C3DEDEC9AC651728B1128A31");

        NorneRa.init(activity.getApplicationContext(),options);

        // Built from the application context rather than the activity.
        advertisementView = new AdView(activity.getApplicationContext());
        advertisementView.setType(AdType.SMART_BANNER);
        advertisementView.setAdListener(new InlocoWrapperListener(this));

    }

    /**
     * Loading needs the view from the constructor. The outcome arrives through
     * InlocoWrapperListener.
     */
    public void setUp()
    {
        advertisementView.loadAd();
    }

    public void destroy()
    {
        // Each lifecycle method is skipped when the view reference is null.
        if(advertisementView!=null)
            advertisementView.destroy();
    }

    public void pause()
    {
        if(advertisementView!=null)
            advertisementView.pause(false);
    }

    public void resume()
    {
        if(advertisementView!=null)
            advertisementView.resume();
    }

    public void showBanner() {

        super.showBanner(advertisementView);
    }


    /**
     * Keeps an explicit reference to the wrapper it reports to.
     */
    class InlocoWrapperListener extends AdViewListener
    {
        InlocoWrapper parent;

        public InlocoWrapperListener(InlocoWrapper parent) {
            this.parent = parent;
        }

        @Override
        public void onAdViewReady(AdView adView) {
            Log.i(getClass().getName(), "ad loaded ok");
            // Success hands the view to the base class for display. Errors go to noAdsAvailable
            // instead.
            parent.showBanner();
        }

        @Override
        public void onAdError(AdView adView, AdError adError) {
            Log.w(getClass().getName(), "failed to load ad");
            parent.noAdsAvailable();
        }
    }
}
