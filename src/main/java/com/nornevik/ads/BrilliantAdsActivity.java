/*
 * Base Activity that runs the app's ads: a bottom-aligned AdMob banner and two preloaded AdMob
 * interstitials, an ordinary one and a "pro" one. initAds must run first, because it starts the
 * Mobile Ads SDK, looks up the banner container, fetches the shared manager and starts loading
 * both interstitials. getNextWrapper then builds or reuses the banner wrapper, and retries every
 * minute while offline. The public display methods all lead to the three-argument
 * displayInterstitial, and the lifecycle overrides pass pause, resume and destroy on to the
 * banner.
 */
package com.nornevik.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nornevik.BrilliantAppManager;
import com.nornevik.ads.banner.AdmobWrapper;
import com.nornevik.ads.interstital.InterstitialAdMob;
import com.nornevik.ads.interstital.InterstitialAdMobPro;
import com.nornevik.settings.Settings;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class BrilliantAdsActivity extends Activity
{

    public static final int RELOAD_FROM_ERROR 	 = 1;
    public static final int RELOAD_FROM_ROTATION = 2;
    
	RelativeLayout.LayoutParams params;
	private int adViewId;
	private RelativeLayout rl;
	BrilliantAppManager brilliantAppManager;
	public Settings brilliantSettings = null;
	/**
	 * Set to -1 in initAds. getNextWrapper moves it to 0 on its first call, then switches it
	 * between 0 and 1 on each error reload.
	 */
	private	int currentNetwork;
	/**
	 * Set when a forced interstitial first tries the pro unit; the next forced call sees it and
	 * falls back to the ordinary unit.
	 */
	private	boolean didITrySecondFullScreen;
	
	private InterstitialAdMob interstitialAdMob;
	private InterstitialAdMobPro interstitialAdMobPro;

	/**
	 * Static, so it is built once when the class loads and shared by every instance of this
	 * activity.
	 */
	private static final BrilliantAdsIds brilliantAdsIds = new BrilliantAdsIds();
	
	private AdmobWrapper admobWrapper = null;

	private final Handler retryHandler = new Handler();
	
	public BrilliantAdsActivity() 
	{
		super();

	}

	public void initAds(int adViewId) 
	{
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				Log.w("ADGP", "ADMOB ads initi status " + initializationStatus.toString());
			}
		});

		this.adViewId = adViewId;
		// Returns null if the content view holding this id is not set yet; getNextWrapper repeats
		// the lookup.
		rl = (RelativeLayout) this.findViewById(adViewId);
		if(rl == null)
		{
			Log.w(getClass().getName(), "Relative Layout from id " + adViewId + " null - I will try later");
		}
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
		currentNetwork = -1; // to be reset later
		didITrySecondFullScreen = false; // track if client called one ad flow but blocked 
		
		// If the manager was first created under another game name, getAppName returns that name,
		// and that name selects the ad IDs below.
		brilliantAppManager = BrilliantAppManager.getInstance(BrilliantAppManager.GAME_SOLITAIRE, this.getApplicationContext());
		brilliantSettings = brilliantAppManager.getBrilliantSettings();
		
		// Both units start loading here so a later display call can find one ready. A unit that is
		// not loaded gets loaded on demand in displayInterstitial.
		interstitialAdMobPro = new InterstitialAdMobPro(this, brilliantAdsIds, 
				brilliantAppManager.getAppName());
		interstitialAdMobPro.loadInterstitial();

		interstitialAdMob = new InterstitialAdMob(this, brilliantAdsIds, 
				brilliantAppManager.getAppName());
		interstitialAdMob.loadInterstitial();
		
	}
	
	public void displayInterstitialIgnoringRemoteCount()
	{
		// A count of 1 meets the >= 1 threshold, so this tries the ordinary interstitial at once.
		displayInterstitial(1, 0);
	}
	
	public void displayInterstitialWithCondition(String showFrequence)
	{
		// the condition is not evaluated
		displayInterstitial(1, 0);
	}
	
	/**
	 * The result is the count to pass next time: 0 after a show, currentAdCount + 1 after a skip,
	 * or unchanged when the ad still had to be loaded.
	 */
	public long displayInterstitial(long currentAdCount)
	{
		return displayInterstitial(currentAdCount, 2);
	}
	
	public long displayADMOBInterstitialForced()
	{
		// Successive forced calls switch between the pro unit and the ordinary unit through
		// didITrySecondFullScreen. It returns 0 or 1.
		return displayInterstitial(0, 0, /***try admob anyway**/true);
	}
	
    private boolean isNetworkAvailable() 
    {
        Context context = getApplicationContext();
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
     
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return null != activeNetwork && activeNetwork.isConnected();
    }
    
    ///  Flurry events for displayed ads
    
    public void logEventInterstitialAdOpened(String network)
    {           
        // Both log methods send the same event name, so the type parameter is what separates
        // interstitial displays from banner displays.
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("network", network);
        articleParams.put("type", "interstitial");
        FlurryAgent.logEvent("ad_displayed", articleParams);    
    }

    public void logEventBannerAdOpened(String network)
    {           
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("network", network);
        articleParams.put("type", "banner");
        FlurryAgent.logEvent("ad_displayed", articleParams);    
    }
    
    /**
     * Must run after initAds, because building the banner wrapper reads brilliantAppManager and
     * params, which initAds sets.
     */
    public void getNextWrapper(int triggerPoint) 
    {
		if(!isNetworkAvailable())
		{
			Log.i(getClass().getName(), "No network. trying again later");
			// Retries every 60000 ms until the network is up. The Handler posts to the main
			// thread's Looper, and onDestroy removes a retry still pending.
			retryHandler.postDelayed(new Rescheduler(this), 60000);
			return;
		}
		
	    //to compensate in case it was first time called form onCreate when layout was not ready
	    if(rl == null)
	    	rl = (RelativeLayout) this.findViewById(adViewId);
	    if(rl == null)
		{
			Log.e(getClass().getName(), "Relative Layout from id " + adViewId + " still null");
		}

		// The wrapper is built once, possibly with a still-null container, and reused; later calls
		// only run setUp again.
		if(admobWrapper == null)
		{
			String admobId = brilliantAdsIds.getId(brilliantAppManager.getAppName(), BrilliantAdsIds.AD_ADMOB_BANNER);
			admobWrapper = new AdmobWrapper(BrilliantAdsActivity.this, adViewId, admobId, rl, params);
		}

		// Example: after initAds currentNetwork is -1, and the first call sets it to 0. An error
		// reload moves it to 1, and the next error reload makes it 2, which wraps back to 0.
		// Rotation reloads leave it unchanged.
		if(triggerPoint == RELOAD_FROM_ERROR || currentNetwork < 0)
        {
        	currentNetwork++;
            if(currentNetwork > 1)
            	currentNetwork = 0;
        }
        
		String bannerNameClass;
			
		bannerNameClass = "AdmobWrapper"; 
			
		if("AdmobWrapper".equalsIgnoreCase(bannerNameClass))
		{
			admobWrapper.setUp();
		} 
        else 
        {
        	admobWrapper.setUp();
        }
    }

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		retryHandler.removeCallbacksAndMessages(null);
		// The wrapper exists only once getNextWrapper has run with the network up, hence the null
		// checks here and in onPause and onResume.
		if(admobWrapper != null) 
			admobWrapper.destroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if(admobWrapper != null) 
			admobWrapper.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if(admobWrapper != null) 
			admobWrapper.resume();
	}

    

    /** 
     * Retries loading the banner after the network was unavailable.
     */
    public class Rescheduler implements Runnable
    {
    	BrilliantAdsActivity activity;
    	
    	Rescheduler(BrilliantAdsActivity act)
    	{
    		activity = act;
    	}    	
    	@Override
    	public void run() 
    	{
    		Log.i(this.getClass().getName(), "tryng to get ads now");
    		// Passing RELOAD_FROM_ERROR also advances currentNetwork. If the network is still
    		// down, getNextWrapper posts another Rescheduler.
    		activity.getNextWrapper(RELOAD_FROM_ERROR);
    	}
    }

    public void reloadAdView()
    {
    	// A rotation reload keeps currentNetwork as it is and runs setUp again on the existing
    	// wrapper.
    	getNextWrapper(RELOAD_FROM_ROTATION);
    }
    
    private long displayInterstitial(long currentAdCount , long runOneInEvery)
    {
    	return displayInterstitial(currentAdCount , runOneInEvery, /***try admob anyway**/false);
    }
    
    // adsNetworkWrapper : value "admobpro" - show admobpro and forget about admob
    //					   value "admob"    - show admob only
    // runOneInEvery is not used; an ad is shown whenever currentAdCount >= 1
	private long displayInterstitial(long currentAdCount , long runOneInEvery, 
			boolean tryAdmobAnyway)
    {
    	String adsNetworkWrapper = "";
    	// The first forced call (flag false) sets the flag, forces the count to 1 and tries the
    	// pro unit. If that unit was not loaded, the flag stays set. The next forced call then
    	// clears the flag, shows or loads the ordinary unit and returns 0.
    	if(tryAdmobAnyway == true)
    	{
    		
    		if(didITrySecondFullScreen) // try again or close
    		{
    			didITrySecondFullScreen = false;
    			if(interstitialAdMob != null && interstitialAdMob.isLoaded())
				{
			    	interstitialAdMob.show();
				    	
				}
				else // never was pre loaded
				{
					if(interstitialAdMob == null)
					{
						interstitialAdMob = new InterstitialAdMob(this, brilliantAdsIds, 
								brilliantAppManager.getAppName());
					}
	
					if(interstitialAdMob != null)
					{
						Log.w("ADGP", "about to call loadInterstitia after new FORCED");
						interstitialAdMob.loadInterstitial();
					}
				}
    			return 0;
    			
    		}
    		else // the first one ended up blocked - so lets go bigger and try another
    		{
    			didITrySecondFullScreen = true;
    			// Forcing the count to 1 makes the >= 1 check below pass, so the pro unit is tried
    			// whatever count was passed in.
    			currentAdCount = 1;
    			adsNetworkWrapper = "admobpro";
    		}

    	}
    	else adsNetworkWrapper = "admob";
    			
		// Example on the plain path: a count of 0 logs a skip and returns 1. Passing 1 back shows
		// the ordinary ad and returns 0 if it is loaded; otherwise it starts a load and returns 1,
		// so the next call tries again.
		if(currentAdCount >= 1)
		{
			if(adsNetworkWrapper.equalsIgnoreCase("admobpro"))
			{
    			if(interstitialAdMobPro != null && interstitialAdMobPro.isLoaded())
				{
			    	interstitialAdMobPro.show();
			    	// Clearing the flag after a successful show means the next forced call starts
			    	// again from the pro unit.
			    	didITrySecondFullScreen = false;
		    		return 0;
				}
				else // never was pre loaded
				{
					if(interstitialAdMobPro == null)
					{
						interstitialAdMobPro = new InterstitialAdMobPro(this, brilliantAdsIds, 
								brilliantAppManager.getAppName());
					}
	
					if(interstitialAdMobPro != null)
					{
						Log.w("ADGP", "about to call loadInterstitia after new");
						interstitialAdMobPro.loadInterstitial();
					}
				}
			}
			else
			{
    			if(interstitialAdMob != null && interstitialAdMob.isLoaded())
				{
			    	interstitialAdMob.show();
			    	didITrySecondFullScreen = false;
		    		return 0;
				}
				else // never was pre loaded
				{
					if(interstitialAdMob == null)
					{
						interstitialAdMob = new InterstitialAdMob(this, brilliantAdsIds, 
								brilliantAppManager.getAppName());
					}
	
					if(interstitialAdMob != null)
					{
						Log.w("ADGP", "about to call loadInterstitia after new");
						interstitialAdMob.loadInterstitial();
					}
				}
			}
		}
		else
		{
			Log.w("ADGP", "Skipped ad count=" + currentAdCount + " and maxCount=1");
			currentAdCount++;
		}
			
		return currentAdCount;
	}

}
