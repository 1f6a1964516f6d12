/*
 * Runs the solitaire main menu screen. It reads launch extras and stored settings, wires the menu
 * buttons to one shared ButtonsClickListener, and shows which of two game modes is selected. Users
 * whose SIM or locale country is in a fixed list must tick three consent boxes in a dialog first.
 * For everyone else, or once consent is stored, onCreateContinue starts the ads and sets
 * onCreatedCompleted, which onStart checks before opening an analytics session. Consent is kept in
 * the default preferences, while menu settings are kept in a separate "SETTINGS" preferences file.
 */
package com.nornevik.solitaire;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornevik.solitaire.utility.Constants;
import com.nornevik.solitaire.utility.PromotedAppManager;
import com.flurry.android.FlurryAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MainMenuActivity extends BrilliantAdsActivity {
    private String promoLink = "";
    /**
     * Portrait and landscape screen sizes read from the launch extras by getScreenSizes. They stay
     * 0 when the intent carries no extras, because nothing else assigns them.
     */
    int w, wL;
    int h, hL;
    /**
     * onCreate copies these from w, wL, h and hL only after getScreenSizes has run, so they hold
     * the values read from the launch extras.
     */
    public int SCREENWIDTH, SCREENHEIGHT;
    public int SCREENWIDTHLAND, SCREENHEIGHTLAND;
    private TextView tvPromotedApp;
    Button btplay, btAbout, btStats, btSettings, btMode1, btMode3, socialButtonFacebook;
    Typeface typeFace;
    public static MediaPlayer mpButtonClickSound;
    Intent currentIntent, currentIntent2;
    /**
     * onCreate sets isMode3 to the inverse of the stored isMode1, and toggleModeButton always
     * changes the two together.
     */
    boolean isMode1 = true, isMode3 = false;
    int orientation, modeFromMainActivity = 1;
    boolean isLeftHanded, isTimeVisible, showExtraAnim;
    private PromotedAppManager promotedAppManager = null;
    ButtonsClickListener btOnClickListeners;
    /**
     * Set to false at the start of onCreate and to true only at the end of onCreateContinue. An EU
     * user who has not yet consented therefore gets no analytics session on the first onStart.
     */
    private boolean onCreatedCompleted;

    @Override
    protected void onStart() {
        super.onStart();
        // For non-EU users onCreateContinue has already run inside onCreate, so the session opens
        // on the first start. For a user waiting on the consent dialog, the session opens only on
        // a later start after OK.
        if (onCreatedCompleted)
            FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        // A consent dialog still up would leak its window with this activity.
        if (consentDialog != null)
            consentDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Uses the default preferences, which are separate from the "SETTINGS" file below. A missing
     * key reads as true, so on a fresh install "consentDialogNeverShown" reports that the dialog
     * is still needed.
     */
    private boolean getBooleanFromSharedPreferences(String key){
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, true);
    }

    private void putBooleanInSharedPreferences(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the stored consent is already on disk before the dialog
        // is dismissed.
        editor.commit();
    }

    /**
     * Gate for the consent OK button. It is true only while all three checkboxes are ticked, and
     * it is reset to false each time showConsentDialog runs.
     */
    boolean closeButtonCanBeClicked = false;

    /**
     * Runs after every change to any of the three checkboxes. It re-reads all three rather than
     * tracking the changed one, so unticking any box greys the OK text again and closes the gate.
     */
    public void manageConsentClicks() {
        CheckBox consentPrivacy = consentDialog.findViewById(R.id.consent_privacy);
        CheckBox consentAge = consentDialog.findViewById(R.id.consent_age);
        CheckBox consentData = consentDialog.findViewById(R.id.consent_data);
        TextView okBtn = consentDialog.findViewById(R.id.dialog_ok);
        boolean allAreChecked = false;
        if (consentPrivacy.isChecked() && consentAge.isChecked() && consentData.isChecked()) {
            okBtn.setTextColor(getResources().getColor(R.color.woodLabel));
            allAreChecked = true;
        } else {
            okBtn.setTextColor(getResources().getColor(R.color.gray_dark));
            allAreChecked = false;
        }
        closeButtonCanBeClicked = allAreChecked;
    }

    private boolean isEuUser(Context context) {
        // The SIM country is tried first; getSystemService can return null, for example on a
        // device without telephony.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = null;
        if (tm != null) {
            countryCodeValue = tm.getSimCountryIso();
        }
        if (countryCodeValue == null || countryCodeValue.isEmpty()) { // if cannot determine by SIM then get default locale country
            // Fallback when the SIM gives nothing. If the locale country is also empty, the empty
            // string matches no entry and the user is treated as non-EU.
            countryCodeValue = getResources().getConfiguration().locale.getCountry();
        }
        // Checks the code against a fixed list of 32 upper-case two-letter codes. getSimCountryIso
        // returns lower case, so "de" is upper-cased to "DE" and matches.
        return Arrays.asList(
                "BE", "GR", "LT", "PT", "BG", "ES", "LU", "RO", "CZ",
                "FR", "HU", "SI", "DK", "HR", "MT", "SK", "DE", "IT",
                "NL", "FI", "EE", "CY", "AT", "SE", "IE", "LV", "PL",
                "GB", "CH", "NO", "IS", "LI"
        ).contains(countryCodeValue.toUpperCase());
    }

    /**
     * Built lazily on the first showConsentDialog call and reused after that, so its listeners are
     * attached only once.
     */
    private Dialog consentDialog;
    public void showConsentDialog(){
        closeButtonCanBeClicked = false;
        Boolean needToShow = getBooleanFromSharedPreferences("consentDialogNeverShown");

        // After OK has been pressed once, the key holds false. Later launches skip the dialog and
        // go straight to onCreateContinue.
        if (!needToShow) {
            // consent was already given earlier
            onCreateContinue(true);
            return;
        }

        if (consentDialog == null) {
            typeFace = Typeface.createFromAsset(getAssets(), "font/Neucha.ttf");
            consentDialog = new Dialog(this);
            consentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            consentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            consentDialog.setContentView(R.layout.dialog_consent);
            // Tapping outside does not close the dialog, so ads start only through the OK button.
            consentDialog.setCanceledOnTouchOutside(false);

            TextView okBtn = consentDialog.findViewById(R.id.dialog_ok);
            okBtn.setTypeface(typeFace);
            okBtn.setTextColor(getResources().getColor(R.color.gray_dark));
            okBtn.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false while the boxes are not all ticked leaves the touch
                    // unhandled. Once the gate is open, the first touch event on the button stores
                    // consent, dismisses the dialog and starts the ads.
                    if (!closeButtonCanBeClicked) return false;
                    putBooleanInSharedPreferences("consentDialogNeverShown", false);
                    consentDialog.dismiss();
                    MainMenuActivity.this.onCreateContinue(true);
                    return true;
                }
            });

            TextView header = consentDialog.findViewById(R.id.dialogConsentHeaderTV);
            header.setTypeface(typeFace);

            TextView consentPrivacyLink = consentDialog.findViewById(R.id.consent_privacy_link);
            consentPrivacyLink.setTypeface(typeFace);
            consentPrivacyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the privacy page in whatever app handles ACTION_VIEW for a web URI.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio-site.example/privacy.html"));
                    startActivity(browserIntent);
                }
            });

            CheckBox consentPrivacy = consentDialog.findViewById(R.id.consent_privacy);
            consentPrivacy.setTypeface(typeFace);
            consentPrivacy.setTextColor(getResources().getColor(R.color.woodLabel));
            consentPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each checkbox shares this callback, so checking order does not matter.
                    manageConsentClicks();
                }
            });

            CheckBox consentAge = consentDialog.findViewById(R.id.consent_age);
            consentAge.setTypeface(typeFace);
            consentAge.setTextColor(getResources().getColor(R.color.woodLabel));
            consentAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    manageConsentClicks();
                }
            });

            CheckBox consentData = consentDialog.findViewById(R.id.consent_data);
            consentData.setTypeface(typeFace);
            consentData.setTextColor(getResources().getColor(R.color.woodLabel));
            consentData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    manageConsentClicks();
                }
            });
        }
        consentDialog.show();
    }

    private void onCreateContinue(boolean fromConsentDialog){
        // Turns off the analytics library's uncaught-exception capture before the ads are set up.
        FlurryAgent.setCaptureUncaughtExceptions(false);
        // Ads are set up in the root menu layout and then loaded. This is the only place that
        // marks creation complete, which allows onStart to open analytics sessions.
        super.initAds(R.id.RL_MainMenu);
        reloadAdView();
        onCreatedCompleted = true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatedCompleted = false;

        promotedAppManager = PromotedAppManager.getInstance(this);

        // The link is read once here, and the promo click handler opens this stored value.
        promoLink = promotedAppManager.getPromotedApp().getLinkURL();

        setContentView(R.layout.activity_main_menu);
        // Must run before the SCREEN fields are copied below; otherwise those fields would only
        // hold zeros.
        getScreenSizes();
        Log.i("", isMode1 + " " + isMode3);
        SCREENWIDTH = w;
        SCREENWIDTHLAND = wL;
        SCREENHEIGHT = h;
        SCREENHEIGHTLAND = hL;
        getSettings();
        // Views must be found before the font and listener setup that follows, since both use
        // these fields.
        initializeViews();
        customTextFont(btplay, btAbout, btStats, btSettings, btMode1, btMode3, tvPromotedApp);
        // One listener instance is shared by all six menu buttons. It receives this activity so it
        // can call back into it.
        btOnClickListeners = new ButtonsClickListener(this);
        setButtonsInOnClickListenersMode();
        // The stored mode chooses which pair of on/off backgrounds is shown. For example, a stored
        // false shows mode 1 off and mode 3 on.
        isMode1 = getFromSharedPreferences("isMode1", true);
        isMode3 = !isMode1 ? true : false;
        if (isMode1) {
            btMode1.setBackgroundResource(R.drawable.button_mode_1_on);
            btMode3.setBackgroundResource(R.drawable.button_mode_3_off);
        } else {
            btMode1.setBackgroundResource(R.drawable.button_mode_1_off);
            btMode3.setBackgroundResource(R.drawable.button_mode_3_on);
        }

        socialButtonFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fbIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    // getPackageInfo throws when the social app is not installed. The catch then
                    // points the intent at the web page instead.
                    getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    fbIntent.setData(Uri.parse("fb://page/000000000000000"));
                } catch (Exception e) {
                    fbIntent.setData(Uri.parse("https://www.facebook.com/examplestudio"));
                }
                startActivity(fbIntent);
            }
        });

        tvPromotedApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String storeNameForFlurry;
                // The store flags are checked in order, so the first flag that is set picks the
                // label. When neither flag is set, the label is "google".
                if (Constants.IS_SAMSUNG) {
                    storeNameForFlurry = "samsung";
                }else  if (Constants.IS_AMAZON) {
                    storeNameForFlurry = "amazon";

                }else {
                    storeNameForFlurry = "google";
                }

                //FLURRY CLICK EVENT
                Map<String, String> pParams = new HashMap<String, String>();
                pParams.put("Store", storeNameForFlurry);
                // The click is logged with its store label before the browser opens.
                FlurryAgent.logEvent("Promo_Link_Clicked", pParams);

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(promoLink));
                startActivity(browserIntent);


            }
        });

        // The consent check runs last, after all views and listeners are ready. For EU users,
        // onCreateContinue is delayed until the dialog is accepted or consent was already stored.
        if(isEuUser(getApplicationContext())){
            // show consent dialog
            showConsentDialog();
        }else {
            onCreateContinue(false);
        }

    }

    //ActivityResult not used
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Settings passed as boolean extras overwrite the stored values before they are read back. For
     * example, a launch with isLeftHanded=true stores true, and a later launch without that extra
     * still reads true.
     */
    public void getSettings() {
        currentIntent = getIntent();
        if (currentIntent.hasExtra("isTimeVisible")) {
            saveInSharedPreferences("isTimeVisible", currentIntent.getExtras().getBoolean("isTimeVisible"));
        }
        if (currentIntent.hasExtra("isLeftHanded")) {
            saveInSharedPreferences("isLeftHanded", currentIntent.getExtras().getBoolean("isLeftHanded"));
        }
        if (currentIntent.hasExtra("showExtraAnim")) {
            saveInSharedPreferences("showExtraAnim", currentIntent.getExtras().getBoolean("showExtraAnim"));
        }

        // Defaults apply only when a key was never stored: not left-handed, time visible, and
        // extra animation on.
        isLeftHanded = getFromSharedPreferences("isLeftHanded", false);
        isTimeVisible = getFromSharedPreferences("isTimeVisible", true);
        showExtraAnim = getFromSharedPreferences("showExtraAnim", true);
    }

    public void customTextFont(Button btplay, Button btAbout, Button btStats, Button btSettings, Button btMode1, Button btMode3, TextView tvPromotedApp) {
        typeFace = Typeface.createFromAsset(getAssets(), "font/Neucha.ttf");
        btplay.setTypeface(typeFace);
        btAbout.setTypeface(typeFace);
        btStats.setTypeface(typeFace);
        btSettings.setTypeface(typeFace);
        btMode1.setTypeface(typeFace);
        btMode3.setTypeface(typeFace);
        tvPromotedApp.setTypeface(typeFace);
    }

    /**
     * Reads the same file that saveInSharedPreferences writes.
     */
    private boolean getFromSharedPreferences(String key, boolean defaultValue) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("SETTINGS", MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    private void saveInSharedPreferences(String key, boolean value) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit(); // apply changes
    }

    public void initializeViews() {

        // The promoted app's text and drawable come from the manager. The drawable goes in the
        // right-hand slot.
        tvPromotedApp = findViewById(R.id.tvPromotedText);
        tvPromotedApp.setText(promotedAppManager.getPromotedApp().getText());
        tvPromotedApp.setCompoundDrawablesWithIntrinsicBounds(0,0 , promotedAppManager.getPromotedApp().getDrawable(), 0);
        tvPromotedApp.setMovementMethod(LinkMovementMethod.getInstance());

        btplay = (Button) findViewById(R.id.btPlay);
        btSettings = (Button) findViewById(R.id.btSettings);
        btStats = (Button) findViewById(R.id.btStats);
        btAbout = (Button) findViewById(R.id.btAbout);
        btMode1 = (Button) findViewById(R.id.btMode1);
        btMode3 = (Button) findViewById(R.id.btMode3);
        socialButtonFacebook = (Button) findViewById(R.id.socialButtonFacebook);
        // The promo view starts hidden after being filled in.
        tvPromotedApp.setVisibility(View.INVISIBLE);
    }

    /**
     * The Facebook and promo views are not included here; each gets its own listener in onCreate.
     */
    public void setButtonsInOnClickListenersMode() {
        btplay.setOnClickListener(btOnClickListeners);
        btStats.setOnClickListener(btOnClickListeners);
        btSettings.setOnClickListener(btOnClickListeners);
        btAbout.setOnClickListener(btOnClickListeners);
        btMode1.setOnClickListener(btOnClickListeners);
        btMode3.setOnClickListener(btOnClickListeners);

    }

    /**
     * Adds the press tint to the four main buttons but not to the mode buttons.
     */
    public void setButtonEffectWhenPressed() {
        MainMenuActivity.buttonEffect(btplay);
        MainMenuActivity.buttonEffect(btStats);
        MainMenuActivity.buttonEffect(btSettings);
        MainMenuActivity.buttonEffect(btAbout);
    }

    public void getScreenSizes() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 for a missing key, so each absent size becomes 0.
            w = b.getInt("w1");
            wL = b.getInt("wL1");
            h = b.getInt("h1");
            hL = b.getInt("hL1");
        }
    }

    public static void buttonEffect(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // On press, the background is tinted with the label colour using SRC_IN.
                        // The matching ACTION_UP case below clears the tint.
                        v.getBackground().setColorFilter(v.getContext().getResources().getColor(R.color.woodLabel), PorterDuff.Mode.SRC_IN);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs after the tint.
                return false;
            }


        });
    }

    /**
     * Switches to the other mode. From mode 1 (isMode1 true, isMode3 false) it moves to mode 3;
     * from any state with isMode1 false it moves to mode 1.
     */
    public void toggleModeButton() {
        if (!isMode1) {
            isMode1 = true;
            isMode3 = false;
            btMode1.setBackgroundResource(R.drawable.button_mode_1_on);
            btMode3.setBackgroundResource(R.drawable.button_mode_3_off);
        } else {
            // With isMode1 true, the switch to mode 3 happens only when isMode3 is still false. If
            // both flags were true, nothing changes.
            if (!isMode3) {
                isMode3 = true;
                isMode1 = false;
                btMode1.setBackgroundResource(R.drawable.button_mode_1_off);
                btMode3.setBackgroundResource(R.drawable.button_mode_3_on);

            }
        }
    }

}
