/*
 * Drives the app's screens under Robolectric the way a user would: each test opens a screen
 * through openMenu, playIntent or Robolectric.buildActivity, then clicks buttons, ticks checkboxes
 * or touches dialog views. It then checks the intent the screen started, the values written to the
 * shared preferences, or the text and visibility of its views. The three private helpers do the
 * driving: clickAndGetStarted pairs a click with reading the started intent, touch sends a bare
 * press, and background samples a button's colour. Some checks read state that outlives one
 * activity, such as MainActivity's static fields, the StatsManager instance and ShadowDialog's
 * latest dialog, so freshProcess runs before every test.
 */
package com.nornevik.solitaire;

import static com.nornevik.solitaire.GameSupport.freshProcess;
import static com.nornevik.solitaire.GameSupport.idle;
import static com.nornevik.solitaire.GameSupport.openMenu;
import static com.nornevik.solitaire.GameSupport.playIntent;
import static com.nornevik.solitaire.GameSupport.prefs;
import static com.nornevik.solitaire.GameSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornevik.solitaire.utility.StatsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The menu, consent, settings, stats, help and about screens, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    /**
     * Sends a lone ACTION_DOWN at (0, 0) and never the matching ACTION_UP, so it cannot fire an
     * ordinary click listener. The consent dialog's OK view still reacts to it, which means that
     * view acts on the press itself.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Tells a selected mode button from an unselected one by the colour of pixel (1, 1) of its
     * background bitmap. It throws ClassCastException if the background is not a BitmapDrawable.
     */
    private static int background(View view) {
        return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(1, 1);
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, or gives null
     * if the click started nothing. Because of that, several calls on one screen each see the
     * intent their own click started.
     */
    private static Intent clickAndGetStarted(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void mainMenuButtonsOpenTheirScreens() {
        MainMenuActivity menu = openMenu(null);
        int on = background(menu.findViewById(R.id.btMode1));
        int off = background(menu.findViewById(R.id.btMode3));
        // The two colours must differ, or the swap checked next would pass without anything
        // changing.
        assertNotEquals(on, off);
        // Selecting mode 3 moves the selected colour from btMode1 to btMode3.
        menu.findViewById(R.id.btMode3).performClick();
        assertEquals(off, background(menu.findViewById(R.id.btMode1)));
        assertEquals(on, background(menu.findViewById(R.id.btMode3)));

        Intent play = playIntent(menu);
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        // modeSrc is 3 because btMode3 was the last mode selected.
        assertEquals(3, play.getIntExtra("modeSrc", 0));
        assertEquals(320, play.getIntExtra("w2", 0));
        assertEquals(320, play.getIntExtra("hL2", 0));
        assertTrue(play.getBooleanExtra("isTimeVisible", false));
        // Starting a game also finishes the menu.
        assertTrue(menu.isFinishing());

        // A new menu is opened because the previous one is finishing.
        menu = openMenu(null);
        assertEquals(StatsActivity.class.getName(), clickAndGetStarted(menu, R.id.btStats).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), clickAndGetStarted(menu, R.id.btAbout).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(),
                clickAndGetStarted(menu, R.id.btSettings).getComponent().getClassName());
        // The social button and the promoted text each open a web or store link with ACTION_VIEW
        // rather than starting one of the app's screens.
        Intent facebook = clickAndGetStarted(menu, R.id.socialButtonFacebook);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/examplestudio", facebook.getDataString());
        Intent promoted = clickAndGetStarted(menu, R.id.tvPromotedText);
        assertEquals(Intent.ACTION_VIEW, promoted.getAction());
        assertTrue(promoted.getDataString().startsWith("samsungapps://"));
    }

    @Test
    public void consentIsAskedOnceInAListedCountry() {
        // Sets the locale to German/Germany, the case in which the menu asks for consent on its
        // first start.
        RuntimeEnvironment.setQualifiers("de-rDE");
        MainMenuActivity menu = openMenu(null);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Even after posted tasks run, the menu layout keeps a single child while consent is
        // pending; the second child only appears after consent is given.
        idle();
        assertEquals(1, ((RelativeLayout) menu.findViewById(R.id.RL_MainMenu)).getChildCount());

        ((CheckBox) consent.findViewById(R.id.consent_privacy)).setChecked(true);
        ((CheckBox) consent.findViewById(R.id.consent_age)).setChecked(true);
        // With the data box still unticked, OK leaves the dialog open, so all three boxes are
        // required.
        touch(consent.findViewById(R.id.dialog_ok));
        assertTrue(consent.isShowing());

        ((CheckBox) consent.findViewById(R.id.consent_data)).setChecked(true);
        touch(consent.findViewById(R.id.dialog_ok));
        assertFalse(consent.isShowing());
        // Accepting writes false under consentDialogNeverShown; the default passed is true, so the
        // false must have been stored.
        assertFalse(prefs().getBoolean("consentDialogNeverShown", true));
        idle();
        assertEquals(2, ((RelativeLayout) menu.findViewById(R.id.RL_MainMenu)).getChildCount());

        // Clears the remembered dialog, so the null below proves the second menu showed none
        // rather than finding the first one again.
        ShadowDialog.reset();
        openMenu(null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsAreStoredAndReachTheGameThroughTheMenu() {
        // The settings screen is started from the very intent the menu's Settings button produced.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                clickAndGetStarted(openMenu(null), R.id.btSettings)).setup().get();
        ((CheckBox) settings.findViewById(R.id.cbLeftHanded)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.cbShowTime)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.cbShowExtraAnim)).setChecked(false);
        // Each checkbox change is saved at once, without leaving the screen: cbLeftHanded under
        // cb1, cbShowTime under cb2, cbShowExtraAnim under its own name.
        SharedPreferences stored = prefs();
        assertTrue(stored.getBoolean("cb1", false));
        assertFalse(stored.getBoolean("cb2", true));
        assertFalse(stored.getBoolean("cbShowExtraAnim", true));

        // The back button both starts an intent and finishes the screen; the menu and then the
        // game are built from it, so the stored settings travel through that path.
        Intent back = clickAndGetStarted(settings, R.id.btBackHome_settings);
        assertTrue(settings.isFinishing());
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, back).setup().get();
        MainActivity game = Robolectric.buildActivity(MainActivity.class, playIntent(menu)).setup().get();
        // Unticking cbShowTime leaves the game's chronometer invisible.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.chronometer1).getVisibility());
        // a hidden chronometer never ticks, and a win reads its text as minutes:seconds
        assertEquals("00:00", MainActivity.chronometer.getText().toString());
        assertFalse(MainActivity.showExtraAnim);
        RelativeLayout.LayoutParams ace = (RelativeLayout.LayoutParams) MainActivity.placeholder_ace1.getLayoutParams();
        RelativeLayout.LayoutParams column4 =
                (RelativeLayout.LayoutParams) MainActivity.placeholder_foundationH4.getLayoutParams();
        RelativeLayout.LayoutParams waste = (RelativeLayout.LayoutParams) MainActivity.placeholder_waste.getLayoutParams();
        RelativeLayout.LayoutParams column1 =
                (RelativeLayout.LayoutParams) MainActivity.placeholder_foundationH1.getLayoutParams();
        // With the left-handed setting, the ace placeholder takes foundationH4's left margin and
        // the waste takes foundationH1's.
        assertEquals(column4.leftMargin, ace.leftMargin);
        assertEquals(column1.leftMargin, waste.leftMargin);
    }

    @Test
    public void settingsConsentAndLinks() {
        // Built with no intent. Unticking cbConsent opens a consent dialog with only the data box,
        // since the privacy and age boxes are absent from it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.cbConsent)).setChecked(false);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(consent.findViewById(R.id.consent_privacy));
        assertNull(consent.findViewById(R.id.consent_age));
        ((CheckBox) consent.findViewById(R.id.consent_data)).setChecked(false);
        // The pref reads true although the default passed is false, so the withdrawal has already
        // been stored before OK is pressed.
        assertTrue(prefs().getBoolean("consentDialogNeverShown", false));
        touch(consent.findViewById(R.id.dialog_ok));
        // OK with the data box unticked keeps the dialog open; ticking it and pressing OK closes
        // the dialog and re-ticks cbConsent.
        assertTrue(consent.isShowing());
        ((CheckBox) consent.findViewById(R.id.consent_data)).setChecked(true);
        touch(consent.findViewById(R.id.dialog_ok));
        assertFalse(consent.isShowing());
        assertTrue(((CheckBox) settings.findViewById(R.id.cbConsent)).isChecked());

        Intent rate = clickAndGetStarted(settings, R.id.btRate);
        assertEquals("samsungapps://ProductDetail/com.examplegames.solitaire", rate.getDataString());
        // btReset here opens an email chooser. The real mail intent sits in EXTRA_INTENT, and its
        // body carries the Android release and the app version with its build number.
        Intent email = clickAndGetStarted(settings, R.id.btReset);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        String text = ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Android version: " + android.os.Build.VERSION.RELEASE));
        assertTrue(text.contains("App version: 5.0 (113)"));
        assertEquals("https://solitaire.example/privacy.html",
                clickAndGetStarted(settings, R.id.txPrivacy).getDataString());
    }

    @Test
    public void statsShowAWonGameAndResetClearsThem() {
        // Two games started in mode 1 and one won with score 5230 in 125 s. The screen shows the
        // time as 2:05 (125 = 2 × 60 + 5), the high score as 5230, and wins(started) as 1(2); mode
        // 3 stays 0(0).
        StatsManager stats = StatsManager.instance(RuntimeEnvironment.getApplication());
        stats.newGameStarted(1);
        stats.newGameStarted(1);
        stats.newGameWon(1, 5230, 125);
        StatsActivity screen = Robolectric.buildActivity(StatsActivity.class).setup().get();
        assertEquals("2:05", ((TextView) screen.findViewById(R.id.BT1toSet)).getText().toString());
        assertEquals("5230", ((TextView) screen.findViewById(R.id.HS1toSet)).getText().toString());
        assertEquals("1(2)", ((TextView) screen.findViewById(R.id.GW1toSet)).getText().toString());
        assertEquals("0(0)", ((TextView) screen.findViewById(R.id.GW3toSet)).getText().toString());

        screen.findViewById(R.id.btReset).performClick();
        // Reset only asks for confirmation; the positive button confirms, and idle lets the posted
        // screen update run before the fields are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0:00", ((TextView) screen.findViewById(R.id.BT1toSet)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.HS1toSet)).getText().toString());
        assertEquals("0(0)", ((TextView) screen.findViewById(R.id.GW1toSet)).getText().toString());
        screen.findViewById(R.id.btBackHome_stats).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void helpShowsTheRules() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Each pair is a view id and the string resource it must show; the loop compares the text
        // exactly, so any extra formatting in a view would fail.
        int[][] shown = {
                {R.id.txTitleRules, R.string.help_title_rules}, {R.id.txIntro1, R.string.help_intro_1},
                {R.id.txIntro2, R.string.help_intro_2}, {R.id.txIntro3, R.string.help_intro_3},
                {R.id.txSection1, R.string.help_section_1}, {R.id.txSection2, R.string.help_section_2},
                {R.id.txSection3, R.string.help_section_3}, {R.id.txParagraph11, R.string.help_paragraph_11},
                {R.id.txParagraph12, R.string.help_paragraph_12}, {R.id.txParagraph13, R.string.help_paragraph_13},
                {R.id.txParagraph21, R.string.help_paragraph_21}, {R.id.txParagraph22, R.string.help_paragraph_22},
                {R.id.txParagraph3, R.string.help_paragraph_3},
                {R.id.txScore1Label, R.string.help_score_label_1}, {R.id.txScore1Value, R.string.help_score_value_1},
                {R.id.txScore2Label, R.string.help_score_label_2}, {R.id.txScore2Value, R.string.help_score_value_2},
                {R.id.txScore3Label, R.string.help_score_label_3}, {R.id.txScore3Value, R.string.help_score_value_3},
                {R.id.txScore4Label, R.string.help_score_label_4}, {R.id.txScore4Value, R.string.help_score_value_4},
                {R.id.txScore5Label, R.string.help_score_label_5}, {R.id.txScore5Value, R.string.help_score_value_5}};
        for (int[] pair : shown) {
            assertEquals(help.getString(pair[1]), ((TextView) help.findViewById(pair[0])).getText().toString());
        }
        help.findViewById(R.id.btBackHome_help).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndItsButtonsWork() {
        // Built with an explicit intent to AboutUsActivity.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().get();
        assertEquals("Version 5.0", ((TextView) about.findViewById(R.id.txVersion)).getText().toString());
        assertEquals("samsungapps://ProductDetail/com.examplegames.solitaire",
                clickAndGetStarted(about, R.id.btRate).getDataString());
        Intent email = clickAndGetStarted(about, R.id.btReset);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertTrue(((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("App version: 5.0"));
        // The back button here shares the stats screen's id. It finishes the about screen without
        // starting another one, as the null from startedActivity shows.
        about.findViewById(R.id.btBackHome_stats).performClick();
        assertTrue(about.isFinishing());
        assertNull(startedActivity(about));
    }
}
