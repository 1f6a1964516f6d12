/*
 * Shows an Amazon banner and keeps refreshing it while loads succeed. The constructor registers
 * the app key, picks the ad size from the current orientation and makes this wrapper the view's
 * listener. setUp starts the first load. A successful load shows the banner through the base class
 * and schedules a reload through the hosting activity, while a failed load detaches the listener
 * and reports no ads. destroy tears down the view and any pending reload.
 */
package com.nornevik.ads.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.nornevik.ads.BrilliantAdsActivity;

public class AmazonWrapper extends AdWrapperBase implements AdListener {
	
	private AdLayout amazonAdView;
	private Activity activity;
	private AdTargetingOptions adTargetingOptions;
	private final Handler handler = new Handler();
	
	public AmazonWrapper(BrilliantAdsActivity activity, int viewId, String adId, 
			RelativeLayout parentLayout, RelativeLayout.LayoutParams layoutDef){
		super(activity, viewId, adId, parentLayout, layoutDef);
		this.activity = activity;
		
		// The adId passed to the base constructor serves as the Amazon app key, and it is set
		// before the AdLayout is built.
		AdRegistration.setAppKey(this.adId);
		adTargetingOptions = new AdTargetingOptions();
		
		// Landscape gets a fixed 1024x50 slot, and every other orientation lets the SDK choose.
		// The choice is made once here, so a later rotation does not change it.
		AdSize sizeToUse = AdSize.SIZE_AUTO;
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		
			sizeToUse = AdSize.SIZE_1024x50;
		}
		amazonAdView = new AdLayout(this.activity, sizeToUse);
		amazonAdView.setLayoutParams(layoutDef);
		// Routes load results to this wrapper. onAdFailedToLoad removes this listener again.
		amazonAdView.setListener(this);
	}
	
	public void setUp() {
		// The outcome arrives later through onAdLoaded or onAdFailedToLoad.
		amazonAdView.loadAd(adTargetingOptions);
	}
	
	public void showBanner() {
		super.showBanner(amazonAdView);
	}

	public void destroy() {
		if(amazonAdView != null) {
			amazonAdView.destroy();
		}
		// A null token removes every callback and message on this handler, so a pending
		// AmazonRescheduler is dropped too.
		handler.removeCallbacksAndMessages(null);
	}

	public void pause() {
		
	}

	public void resume() {
		
	}

	/*
	 * Reloads the ad view through the hosting activity.
	 */
	class AmazonRescheduler implements Runnable {

		AmazonWrapper wrapper;
		
		AmazonRescheduler(AmazonWrapper wrapper) {
			super();
			this.wrapper = wrapper;
		}
		@Override
		public void run() {
			// The cast back to BrilliantAdsActivity holds because the constructor only accepts
			// that type.
			Log.i(getClass().getName(), "tryng to get ads now");
			((BrilliantAdsActivity)wrapper.activity).reloadAdView();
		}		
	}
	
	@Override
	public void onAdCollapsed(Ad ad) {
		
	}

	@Override
	public void onAdDismissed(Ad arg0) {
		
	}

	@Override
	public void onAdExpanded(Ad arg0) {
		
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		System.out.println(this);
		Log.w(getClass().getName(), "failed to load ad with error " + error.getMessage());
		// With the listener cleared, this view sends no further callbacks, so no reload is
		// scheduled after a failure.
		amazonAdView.setListener(null);
		noAdsAvailable();
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties properties) {
		Log.i(getClass().getName(), "ad loaded ok");
		// The banner is attached only after a successful load.
		showBanner();
		// The Handler is bound to the looper of the thread that built the wrapper. The reload runs
		// 60 * 1000 ms = 60 s later, and the cycle only continues if that reload ends in another
		// onAdLoaded. destroy removes a reload still pending.
		handler.postDelayed(new AmazonRescheduler(this), 60 * 1000);
	}
}
