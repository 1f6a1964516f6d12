/*
 * Routes taps on the main menu buttons by view id to the next screen or to a mode toggle, reading
 * its state from the MainMenuActivity passed in. Play and Settings forward the screen sizes as
 * extras and finish the menu, while Stats and About leave it on the back stack.
 */
package com.nornevik.solitaire;

import android.content.Intent;
import android.view.View;

class ButtonsClickListener implements View.OnClickListener{
	
	MainMenuActivity parent;
	public ButtonsClickListener(MainMenuActivity parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		int btId = v.getId();	
		
		if (btId == R.id.btPlay) {
	    	//Play 
			Intent intent = new Intent(parent.getApplicationContext(), MainActivity.class);
			// Extra keys must match what the receiving activity reads; the portrait and landscape
			// width and height go as separate values.
			intent.putExtra("w2", parent.SCREENWIDTH);
			intent.putExtra("wL2",parent.SCREENWIDTHLAND);
			intent.putExtra("h2",parent.SCREENHEIGHT);
			intent.putExtra("hL2",parent.SCREENHEIGHTLAND);	
			intent.putExtra("isTimeVisible",parent.isTimeVisible);
			intent.putExtra("isLeftHanded",parent.isLeftHanded);	
			intent.putExtra("showExtraAnim",parent.showExtraAnim);
			// The mode extra is 1 when isMode1 is set and 3 otherwise.
			if(parent.isMode1)
				intent.putExtra("modeSrc",1);
			else
				intent.putExtra("modeSrc",3);
	        parent.startActivity(intent);
			parent.finish();
			
	    }else if (btId == R.id.btStats) {
	    	//Stats
			Intent intent = new Intent(parent.getApplicationContext(), StatsActivity.class);
			parent.startActivity(intent);
	    	
	    	
	    }else if (btId == R.id.btSettings) {
	    	
	    	//Settings
			Intent intent = new Intent(parent.getApplicationContext(), SettingsActivity.class);
			intent.putExtra("w2", parent.SCREENWIDTH);
			intent.putExtra("wL2",parent.SCREENWIDTHLAND);
			intent.putExtra("h2",parent.SCREENHEIGHT);
			intent.putExtra("hL2",parent.SCREENHEIGHTLAND);	
			parent.startActivity(intent);
			parent.finish();
	    	
	    	
	    	
	    }else if (btId == R.id.btAbout) {
	    	
	    	//About Us
			Intent intent = new Intent(parent.getApplicationContext(), HelpActivity.class);
			parent.startActivity(intent);
	    }
	    else if (btId == R.id.btMode1) {
	    	// Both mode buttons call the same toggle on the parent.
	    	parent.toggleModeButton();
	    }
	    else if (btId == R.id.btMode3) {
	    	parent.toggleModeButton();
	    }

		
	}

}
