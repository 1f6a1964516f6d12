/*
 * Wraps one AdMob banner AdView and reuses the placement logic of AdWrapperBase. The constructor
 * builds the view and attaches an inner listener, and setUp starts the request. When an ad loads,
 * the listener adds the view to the layout through showBanner. A failed load reports
 * noAdsAvailable so the activity can move on, and an opened ad is logged. pause, resume and
 * destroy forward lifecycle calls to the AdView.
 */
package com.nornevik.ads.banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.RelativeLayout;

import com.nornevik.ads.BrilliantAdsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdmobWrapper extends AdWrapperBase {

    private AdView adMobView;
    private AdRequest.Builder adRequestBuilder;
    private Activity activity;
    private AdmobWrapperListener listener;

    /**
     * Converts the screen width from pixels to density-independent units before asking for an
     * anchored adaptive size. For example, 1080 px at density 2.625 gives 411.
     */
    private AdSize getFullWidthAdaptiveSize(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * The ad id becomes the AdMob ad unit id. No request is made until setUp calls loadAd.
     */
    public AdmobWrapper(BrilliantAdsActivity brilliantAdsActivity, int viewId, String adId, RelativeLayout rl, RelativeLayout.LayoutParams params) {
        super(brilliantAdsActivity, viewId, adId, rl, params);
        activity = brilliantAdsActivity;
        listener = new AdmobWrapperListener(this);
        adMobView = new AdView(activity);
        adMobView.setAdSize(AdSize.SMART_BANNER);
        adMobView.setAdUnitId(adId);
        adMobView.setAdListener(listener);
        adRequestBuilder = new AdRequest.Builder();
    }

    public void setUp() {
        adMobView.loadAd(adRequestBuilder.build());
    }

    public void destroy() {
        if (adMobView != null) adMobView.destroy();
    }

    public void pause() {
        if (adMobView != null) adMobView.pause();
    }

    public void resume() {
        if (adMobView != null) adMobView.resume();
    }

    public void showBanner(){
       super.showBanner(adMobView);
    }

    /**
     * Each callback delegates to the enclosing wrapper through parent instead of acting itself.
     */
    class AdmobWrapperListener extends AdListener{
        AdmobWrapper parent;
        public AdmobWrapperListener(AdmobWrapper parent){
            this.parent = parent;
        }

        @Override
        public void onAdOpened() {
            parent.logEventOnAdOpened();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // The log tag is the listener's own class name, not the wrapper's.
            Log.w(getClass().getName(), "failed to load ad with code " + loadAdError);
            parent.noAdsAvailable();
        }

        @Override
        public void onAdLoaded() {
            Log.i(getClass().getName(), "ad loaded ok");
            parent.showBanner();
        }
    }
    public void logEventOnAdOpened() {
        brilliantAdsActivity.logEventBannerAdOpened(getClass().getName());
    }
}
