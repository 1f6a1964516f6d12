/*
 * Robolectric tests of the app-level rules behind the menu and the ads. They cover which game
 * names BrilliantAppManager accepts and the fact that its first instance is kept, and exact-match
 * id lookup in BrilliantAdsIds. They also check that the promoted app rotates across simulated
 * restarts through shared preferences, and when opening the menu shows a consent dialog for a
 * given SIM country and locale. freshProcess clears singletons before each test, and promotedNow
 * calls it again to imitate a new process start.
 */
package com.nornevik.solitaire;

import static com.nornevik.solitaire.GameSupport.freshProcess;
import static com.nornevik.solitaire.GameSupport.openMenu;
import static com.nornevik.solitaire.GameSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.nornevik.BrilliantAppManager;
import com.nornevik.ads.BrilliantAdsIds;
import com.nornevik.solitaire.utility.PromotedAppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The rules behind the menu and the ads: app names, ad ids, the promoted app, the consent countries. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @Test
    public void appManagerTakesOnlyAKnownGameAndKeepsTheFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // An unknown game name gives null and creates no instance.
        assertNull(BrilliantAppManager.getInstance("Chess", context));
        // The name is matched regardless of case, yet getAppName gives it back as passed.
        BrilliantAppManager spider = BrilliantAppManager.getInstance("sPIDER", context);
        assertEquals("sPIDER", spider.getAppName());
        assertNotNull(spider.getBrilliantSettings());
        // Once an instance exists, any later call returns it, even with a name that was refused
        // before.
        assertSame(spider, BrilliantAppManager.getInstance("Chess", context));
    }

    @Test
    public void adIdsAreLookedUpByExactGameAndType() {
        BrilliantAdsIds ids = new BrilliantAdsIds();
        assertEquals("YOUR_ADMOB_SOLITAIRE_FULL_PRO_ID", ids.getId("Solitaire", BrilliantAdsIds.AD_ADMOB_FULL_PRO));
        // Lookup is per game and per type: Spider has a banner id but no full pro id.
        assertNull(ids.getId("Spider", BrilliantAdsIds.AD_ADMOB_FULL_PRO));
        assertEquals("YOUR_ADMOB_SPIDER_BANNER_ID", ids.getId("Spider", BrilliantAdsIds.AD_ADMOB_BANNER));
        // The game name must match exactly, so lowercase "spider" finds nothing.
        assertNull(ids.getId("spider", BrilliantAdsIds.AD_ADMOB_BANNER));
    }

    private static String promotedNow() throws Exception {
        // Resetting the singletons first makes each call read the promoted app as a freshly
        // started process would, while the shared preferences carry over.
        freshProcess();
        return PromotedAppManager.getInstance(RuntimeEnvironment.getApplication()).getPromotedApp().getText();
    }

    @Test
    public void promotedAppRotatesOncePerStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.promoted_app_spider), promotedNow());
        // Within one start, asking again gives the same app.
        assertEquals(context.getString(R.string.promoted_app_spider),
                PromotedAppManager.getInstance(context).getPromotedApp().getText());
        // Each new start moves one step on, from spider to sudoku to freecell.
        assertEquals(context.getString(R.string.promoted_app_sudoku), promotedNow());
        assertEquals(context.getString(R.string.promoted_app_freecell), promotedNow());
        // Even with a stored lastPromotedAppId of -5, the next start still lands on freecell.
        prefs().edit().putInt("lastPromotedAppId", -5).commit();
        assertEquals(context.getString(R.string.promoted_app_freecell), promotedNow());
    }

    private static boolean consentAsked(String sim, String locale) {
        // The locale is set through resource qualifiers and the SIM country on the shadow
        // TelephonyManager.
        RuntimeEnvironment.setQualifiers(locale);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(phone).setSimCountryIso(sim);
        // Earlier dialogs are cleared so that any dialog recorded while the menu opens counts as
        // the consent request.
        ShadowDialog.reset();
        openMenu(null);
        return ShadowDialog.getLatestDialog() != null;
    }

    @Test
    public void consentCountryComesFromTheSimThenTheLocale() {
        // A non-empty SIM country decides alone: fr asks even with a US locale, and us does not
        // ask even with a German one. An empty SIM falls back to the locale's region, so IT and GB
        // ask and US does not.
        assertTrue(consentAsked("fr", "en-rUS"));
        assertTrue(!consentAsked("us", "de-rDE"));
        assertTrue(consentAsked("", "it-rIT"));
        assertTrue(!consentAsked("", "en-rUS"));
        assertTrue(consentAsked("gr", "en-rUS"));
        assertTrue(consentAsked("", "en-rGB"));
    }
}
