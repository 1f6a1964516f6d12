/*
 * Maps a game name and an ad type to an ad-unit ID, using "game.adType" as the lookup key that the
 * constructor fills in and getId reads back.
 */
package com.nornevik.ads;

import java.util.Hashtable;

public final class BrilliantAdsIds
{
	public final static String AD_ADMOB_FULL 		= "admobFull";
	public final static String AD_ADMOB_FULL_PRO 	= "admobFullPro";
	public final static String AD_ADMOB_BANNER		= "admobBanner";
	public final static String AD_AMAZON_BANNER		= "amazonBanner";
	
	public final static String FB_BANNER_NETWORK_ = "banner_network_";
	public final static String FB_INTERSTITIAL_NETWORK_1 = "interstitial_network_1";
	public final static String FB_INTERSTITIAL_NETWORK_0 = "interstitial_network_0";
	public final static String FB_INTERSTITIAL_FREQUENCE = "intestitial_frequence";
	public final static String FB_TRY_VIDEO_FIRST_N_TIMES = "try_video_first_n_times";
	
	public final static String FB_SHOW_INTERSTITIAL 			= "show_interstitial";
	public final static String FB_SHOW_INTERSTITIAL_ON_RESTART  = "show_interstitial_on_restart";
	public final static String FB_SHOW_INTERSTITIAL_ON_WIN 		= "show_interstitial_on_win";
		
	/**
	 * Static, so each construction replaces the table shared by all instances with a freshly
	 * filled copy.
	 */
	private static Hashtable<String, String> ids;

	public BrilliantAdsIds()
	{
		
		ids = new Hashtable<String, String>();
		ids.put("Solitaire." + AD_ADMOB_BANNER, "YOUR_ADMOB_SOLITAIRE_BANNER_ID");
		ids.put("Solitaire." + AD_ADMOB_FULL, "YOUR_ADMOB_SOLITAIRE_FULL_ID");
		// Only Solitaire has a full-pro entry, so asking for AD_ADMOB_FULL_PRO with any other game
		// returns null.
		ids.put("Solitaire." + AD_ADMOB_FULL_PRO, "YOUR_ADMOB_SOLITAIRE_FULL_PRO_ID");
		ids.put("Solitaire." + AD_AMAZON_BANNER, "YOUR_AMAZON_SOLITAIRE_BANNER_KEY");
		ids.put("Freecell." + AD_ADMOB_BANNER, "YOUR_ADMOB_FREECELL_BANNER_ID");
		ids.put("Freecell." + AD_ADMOB_FULL, "YOUR_ADMOB_FREECELL_FULL_ID");
		ids.put("Freecell." + AD_AMAZON_BANNER, "YOUR_AMAZON_FREECELL_BANNER_KEY");
		ids.put("Sudoku." + AD_ADMOB_BANNER, "YOUR_ADMOB_SUDOKU_BANNER_ID");
		ids.put("Sudoku." + AD_ADMOB_FULL, "YOUR_ADMOB_SUDOKU_FULL_ID");
		ids.put("Sudoku." + AD_AMAZON_BANNER, "YOUR_AMAZON_SUDOKU_BANNER_KEY");
		ids.put("Spider." + AD_ADMOB_BANNER, "YOUR_ADMOB_SPIDER_BANNER_ID");
		ids.put("Spider." + AD_ADMOB_FULL, "YOUR_ADMOB_SPIDER_FULL_ID");
		ids.put("Spider." + AD_AMAZON_BANNER, "YOUR_AMAZON_SPIDER_BANNER_KEY");
	}
	
	public String getId(String game, String adType)
	{
		// Example: getId("Spider", AD_ADMOB_BANNER) builds the key "Spider.admobBanner". The
		// lookup is case-sensitive, so "spider" finds nothing and returns null.
		String tmp = game + "." + adType;
		return  ids.get(tmp);
	}
}
