/*
 * Robolectric tests of ad placement and of when interstitials appear. Each ads screen must end up
 * with an AdView among the direct children of its root container. A screen opened without network
 * must gain its banner once the network returns and a minute passes. Interstitials are counted
 * from the "admob show" lines logged under tag ADGP, and the main looper is idled after each
 * action so posted ad work has run before counting.
 */
package com.nornevik.solitaire;

import static com.nornevik.solitaire.GameSupport.freshProcess;
import static com.nornevik.solitaire.GameSupport.idle;
import static com.nornevik.solitaire.GameSupport.openGame;
import static com.nornevik.solitaire.GameSupport.openMenu;
import static com.nornevik.solitaire.GameSupport.saveNearlyWonBoard;
import static com.nornevik.solitaire.GameSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.nornevik.ads.BrilliantAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

/** Banners in each ads screen's container, and interstitials shown through BrilliantAdsActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        // Clears the app's singletons and static game flags so nothing created by an earlier test
        // carries into this one.
        freshProcess();
    }

    /**
     * Looks only at direct children, so an AdView nested deeper in the container does not count as
     * a banner.
     */
    private static boolean hasBanner(Activity screen, int container) {
        ViewGroup group = screen.findViewById(container);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AdView) {
                return true;
            }
        }
        return false;
    }

    private static long interstitialsShown() {
        // Counts every matching log line recorded so far, so the value only grows within a test.
        return ShadowLog.getLogsForTag("ADGP").stream().filter(log -> log.msg.equals("admob show")).count();
    }

    private static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null leaves no active network at all; true installs a connected Wi-Fi network.
        Shadows.shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void everyAdsScreenGetsItsBanner() {
        Activity menu = openMenu(null);
        Activity game = openGame(false).get();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Activity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Lets posted work run so banners added after setup are in place before the checks.
        idle();
        assertTrue(hasBanner(menu, R.id.RL_MainMenu));
        assertTrue(hasBanner(game, R.id.RL_Game));
        assertTrue(hasBanner(settings, R.id.RL_Settings));
        assertTrue(hasBanner(stats, R.id.RL_Stats));
        assertTrue(hasBanner(help, R.id.RL_Help));
    }

    @Test
    public void withoutNetworkTheBannerIsTriedAgainAMinuteLater() {
        // The network is off before any screen is created, so the first banner load has nothing to
        // load over.
        network(false);
        Activity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        // This screen is taken all the way to destroy; the later retry must not add a banner to
        // it.
        Activity left = Robolectric.buildActivity(StatsActivity.class).setup().pause().stop().destroy().get();
        idle();
        assertFalse(hasBanner(stats, R.id.RL_Stats));
        network(true);
        // Advancing the clock by 60 seconds runs the retry that was scheduled while offline.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(hasBanner(stats, R.id.RL_Stats));
        assertFalse(hasBanner(left, R.id.RL_Stats));
    }

    @Test
    public void newGameRestartAndWinShowInterstitials() {
        MainActivity game = openGame(false).get();
        idle();
        // The first confirmed New Game shows no interstitial; each later New Game, Restart or win
        // adds one, so the count goes 0, 1, 2, then 3.
        game.findViewById(R.id.button1_NEWGAME).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, interstitialsShown());
        game.findViewById(R.id.button1_NEWGAME).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, interstitialsShown());

        game.findViewById(R.id.button2_RESTART).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, interstitialsShown());

        // Tapping the top of the second column on this saved board brings up the autocomplete
        // offer, and accepting it wins the game.
        saveNearlyWonBoard();
        openGame(false);
        idle();
        tap(MainActivity.currentBoard.getH2().lastElement());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, interstitialsShown());
    }

    @Test
    public void displayInterstitialCountsAndForcedTriesTheProOneFirst() {
        // The screen is only created, not resumed, and the looper has not run yet.
        BrilliantAdsActivity screen = Robolectric.buildActivity(StatsActivity.class).create().get();
        // Before idling, displayInterstitial returns 1 for both arguments and the first forced
        // call returns 1, while the second forced call already returns 0; none of them logs a
        // show.
        assertEquals(1, screen.displayInterstitial(0));
        assertEquals(1, screen.displayInterstitial(1));
        assertEquals(1, screen.displayADMOBInterstitialForced());
        assertEquals(0, screen.displayADMOBInterstitialForced());
        assertEquals(0, interstitialsShown());

        // Once the looper has idled, each call returns 0 and logs exactly one show, so the count
        // rises by one per call.
        idle();
        assertEquals(0, screen.displayInterstitial(1));
        assertEquals(1, interstitialsShown());
        idle();
        assertEquals(0, screen.displayADMOBInterstitialForced());
        assertEquals(2, interstitialsShown());
        idle();
        assertEquals(0, screen.displayADMOBInterstitialForced());
        assertEquals(3, interstitialsShown());
    }
}
