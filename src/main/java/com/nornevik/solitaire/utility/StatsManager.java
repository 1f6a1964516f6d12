package com.nornevik.solitaire.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Tracks per-mode statistics: games started, games won, best score and best time in seconds. The
 * values live in memory and every change is mirrored into default SharedPreferences under fixed
 * keys. Mode 1 has its own fields, and any other mode value uses the mode-3 fields. Values are
 * loaded once, when the singleton is first built; after that each update saves only the key it
 * changed. The Context passed to the first instance() call is kept for all later saves.
 */
public class StatsManager {
	private static String MAXPOINTMODE1_S = "MAXPOINTMODE1_S";
	private static String MAXPOINTMODE3_S = "MAXPOINTMODE3_S";
	private static String TOTALGAMEMODE1_S = "TOTALGAMEMODE1_S";
	private static String TOTALGAMEMODE3_S ="TOTALGAMEMODE3_S";
	private static String WONGAMEMODE1_S ="WONGAMEMODE1_S";
	private static String WONGAMEMODE3_S ="WONGAMEMODE3_S";
	private static String BESTTIMEINSEC1_S ="BESTTIMEINSEC1_S";
	private static String BESTTIMEINSEC3_S ="BESTTIMEINSEC3_S";
	
	private static StatsManager instance = null;
	
	private Context context;
	private long maxPointMode1, maxPointMode3, totalGameMode1, totalGameMode3,
    wonGameMode1, wonGameMode3, bestTimeinSec1, bestTimeinSec3;

	private StatsManager(Context c) {

		maxPointMode1 = maxPointMode3 = totalGameMode1 =totalGameMode3 = 
				wonGameMode1= wonGameMode3=bestTimeinSec1 = bestTimeinSec3 = 0;
		
		context = c;
		
		// Keys never saved load as 0, so a fresh install starts every counter at zero.
		this.bestTimeinSec1 = load(BESTTIMEINSEC1_S);
		this.bestTimeinSec3 = load(BESTTIMEINSEC3_S);
		this.maxPointMode1 = load(MAXPOINTMODE1_S); 
		this.maxPointMode3 = load(MAXPOINTMODE3_S); 
		this.totalGameMode1 = load(TOTALGAMEMODE1_S); 
		this.totalGameMode3 = load(TOTALGAMEMODE3_S); 
		this.wonGameMode1 = load(WONGAMEMODE1_S); 
		this.wonGameMode3 = load(WONGAMEMODE3_S); 
	}
	
	public static StatsManager instance(Context c){
		if (instance==null){
		instance = new StatsManager(c);
		}
		
		return instance;
	}
	
	/**
	 * Any mode other than 1, not only 3, is counted in the mode-3 totals.
	 */
	public void newGameStarted(int mode){
		if (mode==1){
			this.totalGameMode1++;
			save(TOTALGAMEMODE1_S, this.totalGameMode1);
		}else{
			this.totalGameMode3++;
			save(TOTALGAMEMODE3_S, this.totalGameMode3);
		}
	}
	
	public void newGameWon(int mode, int points, long timeInSec){
		if (mode==1){
			this.wonGameMode1++;
			save(WONGAMEMODE1_S, this.wonGameMode1);
			
			// Only a strictly higher score replaces the stored maximum; an equal score leaves it
			// unchanged.
			if (points > this.maxPointMode1){
				this.maxPointMode1= points;
				save(MAXPOINTMODE1_S, this.maxPointMode1);
			}
			// A best time of 0 means no win yet, so the first win takes its time unconditionally
			// once the counter reaches 1. Later wins must be strictly faster: winning in 80 s and
			// then in 95 s keeps 80.
			if (timeInSec < this.bestTimeinSec1 || this.wonGameMode1 == 1){
				this.bestTimeinSec1 = timeInSec;
				save(BESTTIMEINSEC1_S, this.bestTimeinSec1);
			}
		}else{
			this.wonGameMode3++;
			save(WONGAMEMODE3_S, this.wonGameMode3);

			if (points > this.maxPointMode3){
				this.maxPointMode3= points;
				save(MAXPOINTMODE3_S, this.maxPointMode3);
			}
			if (timeInSec < this.bestTimeinSec3 || this.wonGameMode3 == 1){
				this.bestTimeinSec3 = timeInSec;
				save(BESTTIMEINSEC3_S, this.bestTimeinSec3);
			}
		}
	}

	public long getTotalGamesPlayed(int mode){
		if (mode==1){
			return this.totalGameMode1;
		}else{
			return this.totalGameMode3;
		}
	}
	public long getTotalGamesWon(int mode){
		if (mode==1){
			return this.wonGameMode1;
		}else{
			return this.wonGameMode3;
		}
	}
	public long getMaxScore(int mode){
		if (mode==1){
			return this.maxPointMode1;
		}else{
			return this.maxPointMode3;
		}
	}
	public long getBestTime(int mode){
		if (mode==1){
			return this.bestTimeinSec1;
		}else{
			return this.bestTimeinSec3;
		}
	}
	
	public void reset(){
		// Zeroes memory and storage together; with the win counters back at 0, the next win
		// records its time through the wonGame == 1 check.
		this.maxPointMode1 = this.maxPointMode3 = this.totalGameMode1 =this.totalGameMode3 = 
		this.wonGameMode1= this.wonGameMode3= this.bestTimeinSec1= this.bestTimeinSec3 = 0;
		
		save(MAXPOINTMODE1_S, 0); 
		save(MAXPOINTMODE3_S, 0); 
		save(TOTALGAMEMODE1_S, 0); 
		save(TOTALGAMEMODE3_S, 0); 
		save(WONGAMEMODE1_S, 0); 
		save(WONGAMEMODE3_S, 0); 
		save(BESTTIMEINSEC1_S, 0); 
		save(BESTTIMEINSEC3_S, 0); 
	}
	private void save(String tag, long value){
		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();

		ed.putLong(tag, value);
		// One synchronous write per call, so reset performs eight separate commits.
		ed.commit();
		
	}
	
	private long load (String tag){
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		
		return p.getLong(tag, 0);
	}
}
