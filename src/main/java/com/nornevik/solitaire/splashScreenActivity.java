package com.nornevik.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

import com.flurry.android.FlurryAgent;

/**
 * Measures portrait and landscape screen sizes and shows the splash for 3 seconds. It then opens
 * the main menu with the sizes under w1/wL1/h1/hL1.
 */
public class splashScreenActivity extends Activity implements Runnable {

	int orientation;
	int w, h, wL, hL;
	public int SCREENWIDTH, SCREENHEIGHT, SCREENWIDTHLAND, SCREENHEIGHTLAND;
	private final Handler handler = new Handler();
	
	@Override
	protected void onStart(){
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop(){		
		super.onStop();
		FlurryAgent.onEndSession(this);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		//Get Size of device
		orientation = getScreenOrientation();
		getScreenSize();
		SCREENWIDTH = w;
		SCREENWIDTHLAND = wL;
		SCREENHEIGHT = h;
		SCREENHEIGHTLAND = hL;
					
		//Show SplashScreen     
        setContentView(R.layout.splashscreen);  
        // run() is posted to the main thread after 3000 ms; it starts the menu and finishes the
        // splash. onDestroy removes it when the splash is left before then.
        handler.postDelayed(this, 3000);
        
	}	

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}
	
	@Override
	public void run() {

		Intent inte2 = new Intent(getApplicationContext(),MainMenuActivity.class );
		inte2.putExtra("w1", SCREENWIDTH);
		inte2.putExtra("wL1",SCREENWIDTHLAND);
		inte2.putExtra("h1", SCREENHEIGHT);
		inte2.putExtra("hL1",SCREENHEIGHTLAND);
		startActivity(inte2);
		finish();				
       
	}
	
	public int getScreenOrientation()
	{		
	   if (getResources().getConfiguration().orientation 
			   == Configuration.ORIENTATION_PORTRAIT) {
	        return Configuration.ORIENTATION_PORTRAIT; 
	    }
	    else if (getResources().getConfiguration().orientation
	    		== Configuration.ORIENTATION_LANDSCAPE){ 
	        return Configuration.ORIENTATION_LANDSCAPE;
	    }
	    else 
	    { 
	        return Configuration.ORIENTATION_UNDEFINED; 
	    }		
	}
	
	public void getScreenSize()
	{
		// Landscape or undefined takes the else branch, and both branches end by requesting
		// portrait. A requested rotation only happens later, so the other orientation's size is
		// the display's current size with width and height swapped.
		if(orientation==Configuration.ORIENTATION_PORTRAIT){
			Display d = getWindowManager().getDefaultDisplay();
			w = d.getWidth();  
			h = d.getHeight();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			d = getWindowManager().getDefaultDisplay(); 
			wL = d.getHeight(); 
			hL = d.getWidth();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);						
		}else{
			Display d = getWindowManager().getDefaultDisplay();
			wL = d.getWidth();  
			hL = d.getHeight();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			d = getWindowManager().getDefaultDisplay(); 
			w = d.getHeight(); 
			h = d.getWidth();						
		}
	}	
	
	 @Override
	 public void onConfigurationChanged(Configuration newConfig)
	 {
	  // No case acts; only the super call has effect.
	  switch(newConfig.orientation)
	  {
	   case Configuration.ORIENTATION_PORTRAIT:
	    break;
	   case Configuration.ORIENTATION_LANDSCAPE:
	    break;
	   case Configuration.ORIENTATION_UNDEFINED:
	    break;
	   default:break;
	  }
	  super.onConfigurationChanged(newConfig);
	 }
	
}
