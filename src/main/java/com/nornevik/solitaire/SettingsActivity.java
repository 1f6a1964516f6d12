/*
 * Presents the game's settings screen and stores each option as a boolean in the default
 * SharedPreferences: left-handed mode under "cb1", visible timer under "cb2", and extra animations
 * under "cbShowExtraAnim". The activity is its own checkbox listener. onCheckedChanged dispatches
 * by view id, saves the value and mirrors it into a field, while the consent checkbox instead
 * opens a reduced consent dialog. Screen sizes arrive as intent extras and, with the three flags,
 * are handed on to MainMenuActivity by backHomeIntent. The three buttons share one inner click
 * listener that opens a store page, a support email or the main menu.
 */
package com.nornevik.solitaire;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornevik.solitaire.utility.Constants;
import com.flurry.android.FlurryAgent;

import java.lang.reflect.Method;

public class SettingsActivity extends BrilliantAdsActivity implements CompoundButton.OnCheckedChangeListener
{
	String currentVersion;
	Button btRate;
	Button btEmail;
	Button backHome;
	/**
	 * Raw sizes read from the launching intent by getSizes; they stay 0 when the intent carries no
	 * extras.
	 */
	public int w,h,wL,hL;
	/**
	 * Copies of w, h, wL and hL taken in onCreate and passed on by backHomeIntent under the keys
	 * w1, h1, wL1 and hL1.
	 */
	public int SCREENWIDTH, SCREENHEIGHT,SCREENWIDTHLAND,SCREENHEIGHTLAND;
	/**
	 * These three mirror the checkbox states, so backHomeIntent can pass them on without rereading
	 * preferences.
	 */
	boolean isLeftHanded;
	boolean isTimeVisible;
	boolean showExtraAnim;
	/**
	 * Store page opened by the rate button; onCreate replaces it with one of three links chosen
	 * from the Constants flags, and the first flag that is true wins.
	 */
	private String rateLink = "";

	CheckBox cbLeftHanded;
	CheckBox cbShowTime;
	CheckBox cbShowExtraAnim;
	CheckBox cbConsent;


	Dialog consentDialog;
	TextView consentCloseButton;
	/**
	 * Gates the consent dialog's close control: it is set true on each show and while the data
	 * checkbox is checked, and false once that box is unchecked.
	 */
	boolean closeButtonCanBeClicked = false;


	//TEXTS ON PAGE
	TextView tvSetting1;
	TextView tvSetting2;
	TextView tvSetting4;
	TextView tvShowExtraAnim;
	TextView tvVersion;
	TextView tvCopyRight;
	TextView tvEvaluation1;
	TextView tvPrivacy;

	Typeface typeFace;

	buttonsSettingsClickListener buttonsListener;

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
	protected void onDestroy(){
		// A consent dialog still up would leak its window with this activity.
		if(consentDialog != null)
			consentDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if(Constants.IS_SAMSUNG){
			rateLink = Constants.ABOUT_US_LINK_TO_STORE_SAMSUNG;
		}else if(Constants.IS_AMAZON){
			rateLink = Constants.ABOUT_US_LINK_TO_STORE_AMAZON;
		}else{
			rateLink = Constants.ABOUT_US_LINK_TO_STORE_GOOGLE;
		}

		setContentView(R.layout.activity_settings);

		// Assigned here because the field's initializer leaves it null; the consent close handler
		// reattaches this listener to cbConsent.
		listener = this;


		buttonsListener = new buttonsSettingsClickListener(this);



		// Must run before initializeViews, which appends currentVersion to the version label.
		initializeAppVersion();
		initializeViews();
		initializeButtons();


		// Runs after initializeButtons, because the button fields are null until that method looks
		// them up.
		MainMenuActivity.buttonEffect(btRate);
		MainMenuActivity.buttonEffect(btEmail);
		MainMenuActivity.buttonEffect(backHome);

		/*
		 * Getting sizes of mobile screen
		 */
		getSizes();
		SCREENWIDTH = w;
		SCREENHEIGHT = h;
		SCREENWIDTHLAND = wL;
		SCREENHEIGHTLAND = hL;

		//Buttons Listeners
		cbLeftHanded = (CheckBox)findViewById(R.id.cbLeftHanded);
		// Each box gets its stored value before its listener is attached, so restoring the value
		// does not fire onCheckedChanged and write it back. The defaults are false for left-handed
		// mode and true for the other two.
		cbLeftHanded.setChecked(getBooleanFromSharedPreferences("cb1", false));
		cbLeftHanded.setOnCheckedChangeListener(this);
		isLeftHanded = cbLeftHanded.isChecked();

		cbShowTime = (CheckBox)findViewById(R.id.cbShowTime);

		cbShowTime.setChecked(getBooleanFromSharedPreferences("cb2", true));
		cbShowTime.setOnCheckedChangeListener(this);
		isTimeVisible = cbShowTime.isChecked();

		cbShowExtraAnim = (CheckBox)findViewById(R.id.cbShowExtraAnim);

		cbShowExtraAnim.setChecked(getBooleanFromSharedPreferences("cbShowExtraAnim", true));
		cbShowExtraAnim.setOnCheckedChangeListener(this);
		showExtraAnim = cbShowExtraAnim.isChecked();

		cbConsent = (CheckBox)findViewById(R.id.cbConsent);
		// Always starts checked, with no stored value; because the listener is attached
		// afterwards, any later toggle, on or off, opens the consent dialog.
		cbConsent.setChecked(true);
		cbConsent.setOnCheckedChangeListener(this);


		//custom font
		typeFace = Typeface.createFromAsset(getAssets(),
				"font/Neucha.ttf");

		cbConsent.setTypeface(typeFace);
		cbShowTime.setTypeface(typeFace);		
		cbLeftHanded.setTypeface(typeFace);
		cbShowExtraAnim.setTypeface(typeFace);
		tvSetting1.setTypeface(typeFace);
		tvSetting2.setTypeface(typeFace);
		tvShowExtraAnim.setTypeface(typeFace);
		tvSetting4.setTypeface(typeFace);
		tvVersion.setTypeface(typeFace);
		tvCopyRight.setTypeface(typeFace);		
		tvEvaluation1.setTypeface(typeFace);
		btRate.setTypeface(typeFace);
		tvPrivacy.setTypeface(typeFace);

	

		super.initAds(R.id.RL_Settings);
		reloadAdView();

	}


	public void initializeViews()
	{
		tvSetting1 = (TextView) findViewById(R.id.setting1Label);
		tvSetting2 = (TextView) findViewById(R.id.setting2Label);
		tvSetting4 = (TextView) findViewById(R.id.setting4Label);
		tvShowExtraAnim = (TextView) findViewById(R.id.settingShowExtraAnimLabel);

		tvVersion = (TextView) findViewById(R.id.txVersion);
		// Reads currentVersion, so initializeAppVersion must already have run; otherwise the label
		// would end in "null".
		tvVersion.setText(getResources().getString(R.string.about_us_version)+ currentVersion);
		tvCopyRight = (TextView) findViewById(R.id.txCopyright);
		tvEvaluation1 = (TextView) findViewById(R.id.txEvaluation1);

		tvPrivacy = (TextView) findViewById(R.id.txPrivacy);

		if (tvPrivacy!=null){
			tvPrivacy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://solitaire.example/privacy.html"));
					startActivity(i);

				}
			});
		}

	}

	public void initializeAppVersion()
	{
		try
		{
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// Yields, for example, "2.1 (15)" for versionName 2.1 and versionCode 15; any
			// exception, such as the package not being found, leaves "?.?".
			currentVersion = pInfo.versionName + " (" + pInfo.versionCode + ")";
		}  catch (Exception e){
			currentVersion = "?.?";
		}
	}

	public void initializeButtons()
	{
		btRate = (Button) findViewById(R.id.btRate);
		btRate.setOnClickListener(buttonsListener);
		// The support-email button has the btReset id, and that id is what the shared listener
		// dispatches on.
		btEmail = (Button) findViewById(R.id.btReset);
		btEmail.setOnClickListener(buttonsListener);
		backHome = (Button) findViewById(R.id.btBackHome_settings);
		backHome.setOnClickListener(buttonsListener);

	}

	private boolean getBooleanFromSharedPreferences(String tag,boolean defaultVal)
	{
		// Reads the same default preferences file that the two writers below use, so the keys must
		// match across them.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return prefs.getBoolean(tag, defaultVal);
	}

	/**
	 * Writes the value. apply is looked up and invoked by reflection, and
	 * commit is used if that throws. A synchronous commit follows in every path.
	 */
	private void saveBooleanInSharedPreferences(String tag,boolean value)
	{
		SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(SettingsActivity.this);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean(tag, value);
		try {
			Class<?> cls = Class.forName("android.content.SharedPreferences$Editor");
			Method method = cls.getDeclaredMethod("apply", new Class<?>[] {});
			if (method != null) {
				method.invoke(editor, new Object[] {});
			} else {
				editor.commit();
			}
		} catch (Exception e) {
			editor.commit();
		}

		editor.commit();

	}
	
	/**
	 * Writes the value with a synchronous commit only.
	 */
	private void putBooleanInSharedPreferences(String tag,boolean value)
	{
		SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(SettingsActivity.this);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean(tag, value);
		editor.commit();
	}

	public void showReducedConsentDialog(){

		// Set on every call, including when an already built dialog is reused.
		closeButtonCanBeClicked = true;

		// The dialog is built once and kept. Later calls only show it again, and its checkbox
		// keeps the state it had.
		if (consentDialog == null){

			typeFace = Typeface.createFromAsset(getAssets(),
					"font/Neucha.ttf");

			consentDialog = new Dialog(SettingsActivity.this);

			// hide to default title for Dialog
			consentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// transparent background, then inflate dialog_consent as contentView
			consentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			consentDialog.setContentView(R.layout.dialog_consent);
			consentDialog.setCanceledOnTouchOutside(false);
			
			consentCloseButton = (TextView) consentDialog.findViewById(R.id.dialog_ok);
			consentCloseButton.setTypeface(typeFace);
			consentCloseButton.setTextColor(getResources().getColor(R.color.woodLabel));
			// This is a touch listener rather than a click listener, so it acts on the first touch
			// event it receives. Returning false while closing is blocked leaves the event
			// unhandled.
			consentCloseButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (!closeButtonCanBeClicked){
						return false;
					}
					
					// The listener is detached while cbConsent is set back to checked, so that
					// change does not call onCheckedChanged and reopen this dialog.
					cbConsent.setOnCheckedChangeListener(null);
					cbConsent.setChecked(true);
					cbConsent.setOnCheckedChangeListener(listener);
					consentDialog.dismiss();
					return true;
				}
			});
			
			
			TextView tvHeader = (TextView) consentDialog.findViewById(R.id.dialogConsentHeaderTV);
			tvHeader.setTypeface(typeFace);

			TextView privacy = (TextView) consentDialog.findViewById(R.id.consent_privacy_link);
			privacy.setTypeface(typeFace);
			privacy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://solitaire.example/privacy.html"));
					startActivity(i);

				}
			});

			// Builds the reduced form. The privacy and age checkboxes are removed without a check,
			// so the layout must contain them; the two line views are removed only when present.
			CheckBox consentPrivacy= (CheckBox) consentDialog.findViewById(R.id.consent_privacy);
			ViewGroup parent = (ViewGroup) consentPrivacy.getParent();
			parent.removeView(consentPrivacy);
			
			CheckBox consentAge= (CheckBox) consentDialog.findViewById(R.id.consent_age);
			parent = (ViewGroup) consentAge.getParent();
			parent.removeView(consentAge);
			
			View line2= consentDialog.findViewById(R.id.consent_line_two);
			if (line2!=null){
				parent = (ViewGroup) line2.getParent();
				parent.removeView(line2);
			}
			
			View line3= consentDialog.findViewById(R.id.consent_line_three);
			if (line3!=null){
				parent = (ViewGroup) line3.getParent();
				parent.removeView(line3);
			}

			final CheckBox dataCB = (CheckBox) consentDialog.findViewById(R.id.consent_data);
			dataCB.setTypeface(typeFace);
			dataCB.setTextColor(getResources().getColor(R.color.woodLabel));
			dataCB.setChecked(true);
			dataCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					// The stored flag is the inverse of the data checkbox. Checked writes false
					// and enables closing; unchecked writes true, greys the close control and
					// blocks it.
					if (dataCB.isChecked()){
						consentCloseButton.setTextColor(getResources().getColor(R.color.woodLabel));
						putBooleanInSharedPreferences("consentDialogNeverShown", false);
						closeButtonCanBeClicked = true;
					}else{
						consentCloseButton.setTextColor(getResources().getColor(R.color.gray_dark));
						putBooleanInSharedPreferences("consentDialogNeverShown", true);
						closeButtonCanBeClicked = false;
					}
				}
			});


		}
		consentDialog.show();

	}

	/**
	 * Handler that the consent close control reattaches; it is null until onCreate sets it to this
	 * activity.
	 */
	CompoundButton.OnCheckedChangeListener listener = null;



	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Each branch saves isChecked under the box's key and returns. For these boxes, the value
		// read back from the checkbox equals isChecked.
		int id = buttonView.getId();

		if(id==R.id.cbShowExtraAnim)
		{
			saveBooleanInSharedPreferences("cbShowExtraAnim", isChecked);
			showExtraAnim = cbShowExtraAnim.isChecked();
			return;
		}

		if(id==R.id.cbLeftHanded)
		{
			saveBooleanInSharedPreferences("cb1", isChecked);
			isLeftHanded = cbLeftHanded.isChecked();
			return;
		}

		if(id==R.id.cbShowTime)
		{
			saveBooleanInSharedPreferences("cb2", isChecked);
			isTimeVisible = cbShowTime.isChecked();
			return;
		}
		// Consent changes are not saved here. Any toggle only opens the dialog, whose close
		// handler forces the box back to checked.
		if(id==R.id.cbConsent)
		{

			showReducedConsentDialog();
			return;
		}
	}
	
	
	

	/**
	 * A non-static inner class, so besides parent it reads the outer currentVersion and rateLink
	 * and calls the outer startActivity and backHomeIntent directly.
	 */
	class buttonsSettingsClickListener implements View.OnClickListener {

		SettingsActivity parent;
		public buttonsSettingsClickListener(SettingsActivity parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(View v)
		{
			int id = v.getId();
			if (id==R.id.btReset)
			{
				// Device details are appended to the email body, each on its own line after a
				// localized label, and the body ends with the app version from
				// initializeAppVersion.
				String model = android.os.Build.MODEL;
				String device = android.os.Build.VERSION.RELEASE;
				int api = android.os.Build.VERSION.SDK_INT;

				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("message/rfc822");
				email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@solitaire.example"});
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, parent.getString(R.string.email_us_subject));
				email.putExtra(android.content.Intent.EXTRA_TEXT, parent.getString(R.string.email_us_text) + "\n "+
						parent.getString(R.string.email_us_systemversion) + device + "\n "+
						parent.getString(R.string.email_us_api) + api + "\n "+
						parent.getString(R.string.email_us_model) + model + "\n "+
						parent.getString(R.string.email_us_appversion) + currentVersion + "\n\n");
				// If no activity can handle the chooser, the exception is caught and the tap does
				// nothing.
				try
				{
					// the user can choose the email client
					parent.startActivity(Intent.createChooser(email, "Send mail..."));
				}
				catch (ActivityNotFoundException ex)
				{
					// no email client available
				}
			}

			// The three ids are distinct, so at most one of these independent checks matches.
			if (id==R.id.btRate)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(rateLink));
				startActivity(i);
			}

			if (id==R.id.btBackHome_settings)
			{
				backHomeIntent();
			}
		}
	}

	public void getSizes()
	{

		// Missing extras leave all four sizes at 0; a bundle that lacks one of the keys also
		// yields 0 from getInt.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			w = extras.getInt("w2");
			wL = extras.getInt("wL2");
			h = extras.getInt("h2");
			hL = extras.getInt("hL2");
		}

	}
	
	public void backHomeIntent()
	{
		// Passes the sizes under the w1/h1 keys along with the current flag values; finish then
		// removes this screen from the back stack.
		Intent inte = new Intent(getApplicationContext(), MainMenuActivity.class);
		inte.putExtra("w1", SCREENWIDTH);
		inte.putExtra("wL1",SCREENWIDTHLAND);
		inte.putExtra("h1", SCREENHEIGHT);
		inte.putExtra("hL1",SCREENHEIGHTLAND);

		inte.putExtra("isLeftHanded", isLeftHanded);
		inte.putExtra("isTimeVisible", isTimeVisible);
		inte.putExtra("showExtraAnim", showExtraAnim);


		startActivity(inte);
		finish();
	}
	
	@Override
    public void onBackPressed() {
    	// Leaves without starting the menu or passing the flags; the choices were already saved in
    	// preferences by onCheckedChanged.
    	finish();
    }
}
