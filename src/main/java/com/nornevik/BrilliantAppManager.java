/*
 * Holds one process-wide manager that records which of four supported game names the app runs as,
 * along with the Settings loaded for it. getInstance creates the manager on the first call,
 * checking the name against the four constants and loading Settings through the application
 * context. Every later call returns that same instance, whatever arguments it gets.
 */
package com.nornevik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nornevik.settings.Settings;

public class BrilliantAppManager
{
	public static final String GAME_SOLITAIRE = "Solitaire";
	public static final String GAME_FREECELL = "Freecell";
	public static final String GAME_SUDOKU = "Sudoku";
	public static final String GAME_SPIDER = "Spider";

    private static BrilliantAppManager singleton = null;
    private String appName = null;
    private Settings brilliantSettings = null;
    
    public String getAppName() { return appName; }
    public Settings getBrilliantSettings() { return brilliantSettings; }
    
	private BrilliantAppManager(String appName)
	{
		this.appName = appName;
	}
	
	private boolean isNetworkAvailable(Context context) 
    {
        ConnectivityManager connectivityManager = 
              (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    private void initSettings(Context ctx)
    {
    	// Passing the application context rather than ctx keeps Settings from holding a reference
    	// to a short-lived Activity passed in as ctx.
    	this.brilliantSettings = Settings.getSettings(ctx.getApplicationContext());
		
    }

	/*
	 * Returns null for an unknown game name unless an instance already exists.
	 */
	public static BrilliantAppManager getInstance(String applicationName, Context context)
    {
		if(singleton == null)
		{
			// For example, "sudoku" passes because equalsIgnoreCase ignores case and is stored
			// exactly as given. "Mahjong" returns null and leaves singleton null, so a later call
			// can still create it.
			if(!applicationName.equalsIgnoreCase(BrilliantAppManager.GAME_SOLITAIRE) &&
					!applicationName.equalsIgnoreCase(BrilliantAppManager.GAME_FREECELL) &&
					!applicationName.equalsIgnoreCase(BrilliantAppManager.GAME_SUDOKU) &&
					!applicationName.equalsIgnoreCase(BrilliantAppManager.GAME_SPIDER))
					
			{
				return null;
			}
			else
			{
				singleton = new BrilliantAppManager(applicationName);
				singleton.initSettings(context);
			}
		}
		
        return singleton;
    }
}
