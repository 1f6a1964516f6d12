/*
 * Shows the best time, the highest score, and games won with games played for the two game modes
 * numbered 1 and 3, all read from the StatsManager instance for this activity. onCreate looks up
 * every view first, because setResults and customTextFont write to those fields, then fills in the
 * values and applies the font. The reset button asks for confirmation in a non-cancelable dialog.
 * On yes, it calls setResults(true), which clears the stats before reading them again. Back and
 * the home button both just finish the activity.
 */
package com.nornevik.solitaire;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornevik.solitaire.utility.StatsManager;
import com.flurry.android.FlurryAgent;

public class StatsActivity extends BrilliantAdsActivity {

	public TextView tvHS1;
	public TextView tvHS3;
	public TextView tvBT1;
	public TextView tvBT3;
	public TextView tvGW1;
	public TextView tvGW3;
	
	public Button btBackHome;
	public Button btReset;

	public TextView tvHS1Label;
	public TextView tvHS3Label;
	public TextView tvBT1Label;
	public TextView tvBT3Label;
	public TextView tvGW1Label;
	public TextView tvGW3Label;

	/**
	 * Rebuilt by each popUp call. The reset handler adds its buttons to the fresh builder, so
	 * popUp must run first.
	 */
	AlertDialog.Builder popUpMessage;
	Typeface typeFace;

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

		this.setContentView(R.layout.activity_stats);

		initializeViews();
		setButtonsOnClickListener();
		setResults(false);
		customTextFont();

		super.initAds(R.id.RL_Stats);
		reloadAdView();
	}


	private void setButtonsOnClickListener() {

		btBackHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		btReset.setOnClickListener(new View.OnClickListener() {

			//reset (with popup warning)
			public void onClick(View v)
			{
				popUp(R.string.popup_title_reset,R.string.popup_txt_reset);
				// Choosing no only cancels the dialog; the stats are left untouched.
				popUpMessage.setNegativeButton(R.string.popup_button_no, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel(); 
					}
				});
				popUpMessage.setPositiveButton(R.string.popup_button_yes, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						// Resets and redraws in one call, so the labels show the cleared values.
						setResults(true);
					}
				});

				popUpMessage.show();

			}
		});

	}



	public void initializeViews()
	{
		tvHS1 = (TextView)findViewById(R.id.HS1toSet);
		tvHS3 = (TextView)findViewById(R.id.HS3toSet);
		tvBT1 = (TextView)findViewById(R.id.BT1toSet);
		tvBT3 = (TextView)findViewById(R.id.BT3toSet);
		tvGW1 = (TextView)findViewById(R.id.GW1toSet);
		tvGW3 = (TextView)findViewById(R.id.GW3toSet);

		tvHS1Label = (TextView)findViewById(R.id.HS1);
		tvHS3Label = (TextView)findViewById(R.id.HS3);
		tvBT1Label = (TextView)findViewById(R.id.BT1);
		tvBT3Label = (TextView)findViewById(R.id.BT3);
		tvGW1Label = (TextView)findViewById(R.id.GW1);
		tvGW3Label = (TextView)findViewById(R.id.GW3);

		btBackHome = (Button)findViewById(R.id.btBackHome_stats);
		btReset = (Button)findViewById(R.id.btReset);
	}

	public void customTextFont()
	{
		//Custom text font
		typeFace = Typeface.createFromAsset(getAssets(), "font/Neucha.ttf");

		tvHS1.setTypeface(typeFace);
		tvHS3.setTypeface(typeFace);
		tvBT1.setTypeface(typeFace);
		tvBT3.setTypeface(typeFace);
		tvGW1.setTypeface(typeFace);
		tvGW3.setTypeface(typeFace);

		tvHS1Label.setTypeface(typeFace);
		tvHS3Label.setTypeface(typeFace);
		tvBT1Label.setTypeface(typeFace);
		tvBT3Label.setTypeface(typeFace);
		tvGW1Label.setTypeface(typeFace);
		tvGW3Label.setTypeface(typeFace);

	}

	/**
	 * onCreate calls this with false, which only displays the values; true first clears all stats
	 * through StatsManager.
	 */
	public void setResults(boolean reset) {

		if (reset){
			StatsManager.instance(StatsActivity.this).reset();
		}

		// Best time is in whole seconds. For example, 125 gives minutes 2 and seconds 125 - 120 =
		// 5, shown as "2:05" because %02d pads the seconds to two digits.
		long timeInSeconds = StatsManager.instance(StatsActivity.this).getBestTime(1);
		long minutes = timeInSeconds / 60;
		long seconds = timeInSeconds - 60 * minutes;
		tvBT1.setText( minutes + ":" + String.format("%1$02d",  seconds));

		timeInSeconds = StatsManager.instance(StatsActivity.this).getBestTime(3);
		minutes = timeInSeconds / 60;
		seconds = timeInSeconds - 60 * minutes;
		tvBT3.setText( minutes + ":" + String.format("%1$02d",  seconds));

		tvHS1.setText(Long.toString(StatsManager.instance(StatsActivity.this).getMaxScore(1)));
		tvHS3.setText(Long.toString(StatsManager.instance(StatsActivity.this).getMaxScore(3)));
		// Shown as won(played); for example, 7 won out of 12 played gives "7(12)".
		tvGW1.setText(StatsManager.instance(StatsActivity.this).getTotalGamesWon(1)+"("+StatsManager.instance(StatsActivity.this).getTotalGamesPlayed(1)+")");
		tvGW3.setText(StatsManager.instance(StatsActivity.this).getTotalGamesWon(3)+"("+StatsManager.instance(StatsActivity.this).getTotalGamesPlayed(3)+")");

	}

	@Override
    public void onBackPressed() {
    	finish();
    }

	// popUp
	public void popUp(int title, int text)
	{
		popUpMessage = new AlertDialog.Builder(this);			
		popUpMessage.setTitle(title);
		popUpMessage.setMessage(text);
		popUpMessage.setIcon(R.drawable.ic_launcher);
		popUpMessage.setCancelable(false); // user has to pick one of the buttons
	}

}
