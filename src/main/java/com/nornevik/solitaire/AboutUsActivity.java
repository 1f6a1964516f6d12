/*
 * Shows an about screen with the installed app version, a rate button that opens a store link and
 * an email button that opens a prefilled message. onCreate picks the store link from the Constants
 * flags, inflates the layout and reads the version before looking up views, so the version string
 * exists when its label is filled. One inner listener handles all three buttons by view id, using
 * rateLink and currentVersion from the enclosing activity.
 */
package com.nornevik.solitaire;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornevik.solitaire.utility.Constants;
import com.flurry.android.FlurryAgent;

public class AboutUsActivity extends Activity {
	
	
	TextView tvaboutus_title,tvVersion,tvCopyRight,tvEvaluation1;
	String currentVersion,currentVersionLabel;
	Button btRate,btEmail,btBackHome;
	buttonsAboutClickListener buttonsListener;
	Typeface typeFace;
	
	private String rateLink = "";
	@Override
	protected void onStart() 
	{
        super.onStart();
        // Paired with onEndSession in onStop, so each visible period of this screen is one
        // analytics session.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() 
	{
        super.onStop();       
        FlurryAgent.onEndSession(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// IS_SAMSUNG is tested before IS_AMAZON, so if both were true the SAMSUNG link wins; with
		// neither set the GOOGLE link is the default.
		if(Constants.IS_SAMSUNG)
			rateLink = Constants.ABOUT_US_LINK_TO_STORE_SAMSUNG;
		else if(Constants.IS_AMAZON)
			rateLink = Constants.ABOUT_US_LINK_TO_STORE_AMAZON;
		else
			rateLink = Constants.ABOUT_US_LINK_TO_STORE_GOOGLE;

		AboutUsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_about_us);
		
		buttonsListener = new buttonsAboutClickListener(this);
		
		// Must run before initializeTextViews, which appends currentVersion to the version label;
		// in the other order the label would end in "null".
		initializeAppVersion();
		initializeTextViews();
		initializeButtons();
		MainMenuActivity.buttonEffect(btRate);
		MainMenuActivity.buttonEffect(btEmail);
		MainMenuActivity.buttonEffect(btBackHome);
	    customTextFont(tvVersion,tvCopyRight,tvEvaluation1,btRate);

	}
	
	 public void customTextFont(TextView aboutUsTitle,TextView version,TextView paragraph1,Button rate)
	 {
	        // Loads the font asset on every call; the four views must already be looked up or
	        // setTypeface throws a NullPointerException.
	        typeFace=Typeface.createFromAsset(getAssets(),"font/Boogaloo-Regular.ttf");
		    aboutUsTitle.setTypeface(typeFace);
		    version.setTypeface(typeFace);
		    paragraph1.setTypeface(typeFace);
		    rate.setTypeface(typeFace);
	 }

	public void initializeTextViews()
	{
		tvVersion = (TextView)findViewById(R.id.txVersion);
		// Label text is the version prefix string followed by currentVersion, e.g. prefix "Version
		// " and versionName "1.4" give "Version 1.4".
		tvVersion.setText(getResources().getString(R.string.about_us_version) + currentVersion);
		
		tvCopyRight = (TextView)findViewById(R.id.txCopyright);
		tvEvaluation1 = (TextView)findViewById(R.id.txEvaluation1);
	}
	public void initializeAppVersion(){
		try {//defining app version
		    // Any failure, including the package not being found, falls back to "?.?".
		    currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		    currentVersion = "?.?";
		}//app version definition end
		
	}
	public void initializeButtons()
	{
		btRate = (Button)findViewById(R.id.btRate);
		btRate.setOnClickListener(buttonsListener);
		
		// The email button is looked up by the btReset id, and onClick matches that same id to
		// build the email.
		btEmail = (Button)findViewById(R.id.btReset);
		btEmail.setOnClickListener(buttonsListener);
		
		btBackHome = (Button)findViewById(R.id.btBackHome_stats);
		btBackHome.setOnClickListener(buttonsListener);

	}

	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * Non-static inner class, so besides the parent reference it reads rateLink and currentVersion
	 * and calls startActivity and finish on the enclosing activity directly.
	 */
	class buttonsAboutClickListener implements View.OnClickListener{
		
		AboutUsActivity parent;
		public buttonsAboutClickListener(AboutUsActivity parent) {
			this.parent = parent;
		}
		@Override
		public void onClick(View v) {
			int btId = v.getId();	
			
			if (btId == R.id.btReset) {
		    	
				// The device model, release and API level are appended one per line under
				// localized labels, after the intro text.
				String model = android.os.Build.MODEL;	
				String systemVersion = Build.VERSION.RELEASE;
				int systemAPI = Build.VERSION.SDK_INT;
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("message/rfc822");			
				sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, parent.getString(R.string.email_us_subject));
				sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, parent.getString(R.string.email_us_text)+ "\n "+
						parent.getString(R.string.email_us_systemversion) + systemVersion + "\n "+
						parent.getString(R.string.email_us_api) + systemAPI + "\n "+
						parent.getString(R.string.email_us_model)+ model + "\n "+
						parent.getString(R.string.email_us_appversion) + currentVersion + "\n\n");
				
				try {
				    // Wrapped in a chooser so the user picks a mail app; if none can handle it,
				    // the exception is swallowed and the tap does nothing.
				    parent.startActivity(Intent.createChooser(sendIntent, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
					// do nothing
				}
		    }else if (btId == R.id.btRate) {
		    	
		    	Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(rateLink));
		    	startActivity(goToMarket);
		    }else if (btId == R.id.btBackHome_stats)
		    	finish();

			
		}

	}
}
