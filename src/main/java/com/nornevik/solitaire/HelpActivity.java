/*
 * Shows the game rules screen with an ad area. onCreate inflates the layout, looks up every rules
 * text view and fills it from string resources, wires the back button, applies one font to all
 * text views, then starts the ads through the BrilliantAdsActivity base. The order matters because
 * each later step dereferences view fields set by the earlier lookups. Analytics sessions open in
 * onStart and close in onStop.
 */
package com.nornevik.solitaire;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornevik.ads.BrilliantAdsActivity;
import com.flurry.android.FlurryAgent;

public class HelpActivity extends BrilliantAdsActivity {
	
	
	/**
	 * Each field is assigned in initializeTextViews and then given the asset font in
	 * customTextFont; adding a view means changing both methods and the call in onCreate.
	 */
	TextView tvHelpTitle,
			tvIntro1,
			tvIntro2,
			tvIntro3,
			tvSection1,
			tvSection2,
			tvSection3,
			tvParagraph11,
			tvParagraph12,
			tvParagraph13,
			tvParagraph21,
			tvParagraph22,
			tvParagraph3,
			tvScore1Label,
			tvScore2Label,
			tvScore3Label,
			tvScore4Label,
			tvScore5Label,
			tvScore1Value,
			tvScore2Value,
			tvScore3Value,
			tvScore4Value,
			tvScore5Value;
	
	
	Button btBackHome;
	/**
	 * Holds the font loaded by customTextFont, which is the only place it is assigned.
	 */
	Typeface typeFace;
	@Override
	protected void onStart() 
	{
        super.onStart();
        // Paired with onEndSession in onStop, so each time this screen is visible counts as one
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
		// The layout must be set first, otherwise findViewById in the initializers returns null
		// and the following setText calls throw.
		HelpActivity.this.setContentView(R.layout.activity_help);
		
		
		initializeTextViews();
		// The button lookup precedes setButtonsOnClickListener and buttonEffect, which both
		// dereference btBackHome.
		initializeButtons();
		setButtonsOnClickListener();
		MainMenuActivity.buttonEffect(btBackHome);
		// The 23 views are passed in the same order as customTextFont's parameters; a swapped pair
		// would still compile because every parameter is a TextView.
		customTextFont(tvHelpTitle,tvIntro1,
				tvIntro2,
				tvIntro3,
				tvSection1,
				tvSection2,
				tvSection3,
				tvParagraph11,
				tvParagraph12,
				tvParagraph13,
				tvParagraph21,
				tvParagraph22,
				tvParagraph3,
				tvScore1Label,
				tvScore2Label,
				tvScore3Label,
				tvScore4Label,
				tvScore5Label,
				tvScore1Value,
				tvScore2Value,
				tvScore3Value,
				tvScore4Value,
				tvScore5Value);
		
		//Ads called here.
		super.initAds(R.id.RL_Help);
		// Runs after initAds has been given the RL_Help container id; both methods come from the
		// ad base class.
		reloadAdView();
				
		
	}
	
	public void initializeButtons()
	{
		btBackHome = (Button)findViewById(R.id.btBackHome_help);
	}
	public void initializeTextViews()
	{
		tvHelpTitle = (TextView)findViewById(R.id.txTitleRules);
		// Each view is looked up and then given its string resource right away, so a missing id
		// fails at the setText just after its lookup.
		tvHelpTitle.setText(getResources().getString(R.string.help_title_rules));
		
		tvIntro1 = (TextView)findViewById(R.id.txIntro1);
		tvIntro1.setText(getResources().getString(R.string.help_intro_1));
		
		tvIntro2 = (TextView)findViewById(R.id.txIntro2);
		tvIntro2.setText(getResources().getString(R.string.help_intro_2));
		
		tvIntro3 = (TextView)findViewById(R.id.txIntro3);
		tvIntro3.setText(getResources().getString(R.string.help_intro_3));
		
		tvSection1 = (TextView)findViewById(R.id.txSection1);
		tvSection1.setText(getResources().getString(R.string.help_section_1));
		
		tvSection2 = (TextView)findViewById(R.id.txSection2);
		tvSection2.setText(getResources().getString(R.string.help_section_2));
		
		tvSection3 = (TextView)findViewById(R.id.txSection3);
		tvSection3.setText(getResources().getString(R.string.help_section_3));
		
		tvParagraph11 = (TextView)findViewById(R.id.txParagraph11);
		tvParagraph11.setText(getResources().getString(R.string.help_paragraph_11));
		
		tvParagraph12 = (TextView)findViewById(R.id.txParagraph12);
		tvParagraph12.setText(getResources().getString(R.string.help_paragraph_12));
		
		tvParagraph13 = (TextView)findViewById(R.id.txParagraph13);
		tvParagraph13.setText(getResources().getString(R.string.help_paragraph_13));
		
		tvParagraph21 = (TextView)findViewById(R.id.txParagraph21);
		tvParagraph21.setText(getResources().getString(R.string.help_paragraph_21));
		
		tvParagraph22 = (TextView)findViewById(R.id.txParagraph22);
		tvParagraph22.setText(getResources().getString(R.string.help_paragraph_22));
		
		tvParagraph3 = (TextView)findViewById(R.id.txParagraph3);
		tvParagraph3.setText(getResources().getString(R.string.help_paragraph_3));
		
		// Score rows pair a label string with a value string of the same number, e.g.
		// help_score_label_1 in txScore1Label and help_score_value_1 in txScore1Value.
		tvScore1Label = (TextView)findViewById(R.id.txScore1Label);
		tvScore1Label.setText(getResources().getString(R.string.help_score_label_1));
		
		tvScore2Label = (TextView)findViewById(R.id.txScore2Label);
		tvScore2Label.setText(getResources().getString(R.string.help_score_label_2));
		
		tvScore3Label = (TextView)findViewById(R.id.txScore3Label);
		tvScore3Label.setText(getResources().getString(R.string.help_score_label_3));
		
		tvScore4Label = (TextView)findViewById(R.id.txScore4Label);
		tvScore4Label.setText(getResources().getString(R.string.help_score_label_4));
		
		tvScore5Label = (TextView)findViewById(R.id.txScore5Label);
		tvScore5Label.setText(getResources().getString(R.string.help_score_label_5));
		
		tvScore1Value = (TextView)findViewById(R.id.txScore1Value);
		tvScore1Value.setText(getResources().getString(R.string.help_score_value_1));
		
		tvScore2Value = (TextView)findViewById(R.id.txScore2Value);
		tvScore2Value.setText(getResources().getString(R.string.help_score_value_2));
		
		tvScore3Value = (TextView)findViewById(R.id.txScore3Value);
		tvScore3Value.setText(getResources().getString(R.string.help_score_value_3));
		
		tvScore4Value = (TextView)findViewById(R.id.txScore4Value);
		tvScore4Value.setText(getResources().getString(R.string.help_score_value_4));
		
		tvScore5Value = (TextView)findViewById(R.id.txScore5Value);
		tvScore5Value.setText(getResources().getString(R.string.help_score_value_5));
	}
	 public void customTextFont(TextView helpTitle,TextView intro1,TextView  intro2,TextView intro3,TextView section1,TextView section2,
			 TextView section3,TextView paragraph11,TextView paragraph12,TextView paragraph13,TextView paragraph21,TextView paragraph22
			 ,TextView paragraph3,TextView score1Label,TextView score2Label,TextView score3Label,TextView score4Label,TextView score5Label,
			 TextView score1Value,TextView score2Value,TextView score3Value,TextView score4Value,TextView score5Value)
	 {
	        // Loads the font from assets once per call, which happens once per onCreate, and
	        // applies it to all 23 views; any argument still null throws a NullPointerException at
	        // its setTypeface call.
	        typeFace=Typeface.createFromAsset(getAssets(),"font/Neucha.ttf");
	        helpTitle.setTypeface(typeFace);
	        intro1.setTypeface(typeFace);
	        intro2.setTypeface(typeFace);
	        intro3.setTypeface(typeFace);
	        section1.setTypeface(typeFace);
	        section2.setTypeface(typeFace);
	        section3.setTypeface(typeFace);
	        paragraph11.setTypeface(typeFace);
	        paragraph12.setTypeface(typeFace);
	        paragraph13.setTypeface(typeFace);
	        paragraph21.setTypeface(typeFace);
	        paragraph22.setTypeface(typeFace);
	        paragraph3.setTypeface(typeFace);
	        score1Label.setTypeface(typeFace);
	        score2Label.setTypeface(typeFace);
	        score3Label.setTypeface(typeFace);
	        score4Label.setTypeface(typeFace);
	        score5Label.setTypeface(typeFace);
	        score1Value.setTypeface(typeFace);
	        score2Value.setTypeface(typeFace);
	        score3Value.setTypeface(typeFace);
	        score4Value.setTypeface(typeFace);
	        score5Value.setTypeface(typeFace);
	   
	 }
	 private void setButtonsOnClickListener(){
			// Only finishes this activity, so the user returns to whichever screen started it.
			btBackHome.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	finish();
		        }
		    });
		}

	
}
