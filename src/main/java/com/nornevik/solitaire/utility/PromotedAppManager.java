/*
 * Singleton that builds a fixed list of three promoted apps from Constants store links and app
 * resources. It picks one app per instance by advancing an index saved in default
 * SharedPreferences. The first getPromotedApp call advances and stores the index, and caches the
 * chosen app. Later calls on the same instance return that same app, while a new instance moves on
 * to the next one. Only the Context from the first getInstance call is kept.
 */
package com.nornevik.solitaire.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nornevik.solitaire.R;

import java.util.Vector;

public class PromotedAppManager {
	private static PromotedAppManager instance = null;

	private Vector<PromotedApp> promotedApps = null;

	Context theContext = null;
	
	private PromotedApp currentPromotedApp = null;

	private void storeLastPromotedAppId(Integer newAppIndex) {
		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(theContext).edit();

		ed.putInt("lastPromotedAppId", newAppIndex);
		// commit writes synchronously, so the stored index is already advanced when the app is
		// returned.
		ed.commit();
	}
	private int getLastPromotedAppId() {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(theContext);

		// Defaults to 0, so on a fresh install the first pick is index 1: 0 + 1 = 1, the spider
		// entry.
		return p.getInt("lastPromotedAppId", 0);
	}
	public static PromotedAppManager getInstance(Context context) {

		if (instance == null) {
			instance = new PromotedAppManager();
			// Must be set before init, which reads strings from this context's resources.
			instance.theContext = context;
			instance.init();
		}

		return instance;
	}

	private void init() {

		instance.promotedApps = new Vector<PromotedApp>();

		// add freecell first
		PromotedApp tmp = new PromotedApp(Constants.getFreecellStoreLink(),
				theContext.getResources().getString(R.string.promoted_app_freecell), R.drawable.ic_freecell);

		promotedApps.add(tmp);

		// second is spider solitaire

		tmp = new PromotedApp(Constants.getSpiderStoreLink(),
				theContext.getResources().getString(R.string.promoted_app_spider), R.drawable.ic_spider);

		promotedApps.add(tmp);

		// sudoku Zen
		tmp = new PromotedApp(Constants.getSudokuStoreLink(),
				theContext.getResources().getString(R.string.promoted_app_sudoku), R.drawable.ic_sudokuzen);

	
		promotedApps.add(tmp);

	}

	private int getNextPromotedAppId() {
		int next = getLastPromotedAppId();
		
		next = next+1;
		// Wraps around: after index 2, next becomes 3, which is not below the size of 3, so it
		// resets to 0.
		if (next>=promotedApps.size())
			next = 0;
		
		storeLastPromotedAppId(next);
		
		return next;
	}
	
	public PromotedApp getPromotedApp()
	{
		if(currentPromotedApp==null)
			currentPromotedApp = getNextPromotedApp();
		
		return currentPromotedApp;
	}
	
	private PromotedApp getNextPromotedApp() {
		int appId = getNextPromotedAppId();
		
		PromotedApp tmp;
		try {
			tmp = promotedApps.get(appId);
		} catch (Exception e){
			// just return the first one...
			tmp = promotedApps.get(0); 
		}
		
		return tmp;
	}
}
