/*
 * Holds what a banner wrapper needs to place an ad view: the hosting activity, a view id, an ad
 * unit id, and the RelativeLayout with its layout params. Subclasses call showBanner when an ad
 * view is ready and noAdsAvailable when loading fails, which hands control back to the activity.
 */
package com.nornevik.ads.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nornevik.ads.BrilliantAdsActivity;

public class AdWrapperBase {

    BrilliantAdsActivity brilliantAdsActivity;
    private RelativeLayout rl;
    RelativeLayout.LayoutParams params;
    private int adViewId;
    String adId;

    public AdWrapperBase(BrilliantAdsActivity brilliantAdsActivity, int viewId, String adId, RelativeLayout rl, RelativeLayout.LayoutParams params){
        this.adViewId = viewId;
        this.adId = adId;
        this.rl = rl;
        this.params = params;
        this.brilliantAdsActivity = brilliantAdsActivity;
    }

    public int getAdViewId(){
        return this.adViewId;
    }

    public RelativeLayout getRelativeLayour(){
        return this.rl;
    }

    public RelativeLayout.LayoutParams getLayoutParames() {
        return params;
    }

    public void showBanner(View view) {
        // Detach from any previous parent before adding to this layout
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // addView throws if the view still has a parent, so the detach above must come first.
        // bringChildToFront then draws the banner above views already in the layout.
        rl.addView(view, params);
        view.getParent().bringChildToFront(view);
    }

    public void noAdsAvailable() {
        brilliantAdsActivity.getNextWrapper(BrilliantAdsActivity.RELOAD_FROM_ERROR);
    }
}
