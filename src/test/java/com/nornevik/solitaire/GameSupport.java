package com.nornevik.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.database.Handler_sqlite;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Opens screens the way the app does and plays on the game board, for the tests. */
final class GameSupport {

    private GameSupport() {
    }

    /** The app's singletons outlive a test; each test starts from a fresh process state. */
    static void freshProcess() throws Exception {
        for (String[] field : new String[][] {
                {"com.nornevik.solitaire.utility.StatsManager", "instance"},
                {"com.nornevik.solitaire.utility.PromotedAppManager", "instance"},
                {"com.nornevik.solitaire.utility.HistoryQueue", "instance"},
                {"com.nornevik.BrilliantAppManager", "singleton"},
                {"com.nornevik.settings.Settings", "singelton"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        com.nornevik.solitaire.gui.GCard.isSolved = false;
        com.nornevik.solitaire.gui.GCard.sayNoToAutoComplete = false;
        MainActivity.isTheGameFinished = false;
        MainActivity.timeWhenChronometerStopped = 0;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The splash's hand-over to the menu, with the screen sizes it measures. */
    static MainMenuActivity openMenu(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class);
        intent.putExtra("w1", 320).putExtra("wL1", 470).putExtra("h1", 470).putExtra("hL1", 320);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
    }

    /** The intent the menu's Play button starts. */
    static Intent playIntent(MainMenuActivity menu) {
        menu.findViewById(R.id.btPlay).performClick();
        return Shadows.shadowOf(menu).getNextStartedActivity();
    }

    static ActivityController<MainActivity> openGame(boolean drawThree) {
        MainMenuActivity menu = openMenu(null);
        if (drawThree) {
            menu.findViewById(R.id.btMode3).performClick();
        }
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, playIntent(menu)).setup();
        shown(game.get());
        return game;
    }

    /** Robolectric leaves the window's visibility at GONE; a shown window lets the chronometer tick. */
    static void shown(Activity activity) {
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
    }

    /**
     * Stores a game the way MainActivity saves one, holder by holder in the order
     * H1..H7, A..D, cache, waste: each card as value, with a negative value for a face-down card.
     */
    static void saveGame(int mode, int points, int[]... holders) {
        String[] sizes = {"sizeH1", "sizeH2", "sizeH3", "sizeH4", "sizeH5", "sizeH6", "sizeH7",
                "sizeFoundationHa", "sizeFoundationHb", "sizeFoundationHc", "sizeFoundationHd",
                "sizeCacheHC", "sizeWasteHW"};
        SharedPreferences.Editor editor = prefs().edit();
        Handler_sqlite db = new Handler_sqlite(RuntimeEnvironment.getApplication());
        db.deleteAll();
        for (int h = 0; h < holders.length; h++) {
            editor.putInt(sizes[h], holders[h].length);
            for (int card : holders[h]) {
                db.insertCard(Math.abs(card), card > 0 ? 1 : 0);
            }
        }
        db.close();
        editor.putBoolean("isFirstTime", false).putBoolean("tipDialogNeverShown", false)
                .putInt("oldMode", mode).putInt("points", points).commit();
    }

    /** Everything on the foundations but the four kings and the queen of diamonds, all face up. */
    static void saveNearlyWonBoard() {
        saveGame(1, 100, new int[] {13}, new int[] {12}, new int[] {26}, new int[] {39}, new int[] {52},
                new int[] {}, new int[] {}, range(1, 11), range(14, 25), range(27, 38), range(40, 51),
                new int[] {}, new int[] {});
    }

    /** The holders listed, with every other card face down on the waste after them. */
    static int[][] withRestOnWaste(int[]... holders) {
        boolean[] placed = new boolean[53];
        for (int[] holder : holders) {
            for (int card : holder) {
                placed[Math.abs(card)] = true;
            }
        }
        int[] waste = new int[0];
        for (int value = 1; value <= 52; value++) {
            if (!placed[value]) {
                waste = java.util.Arrays.copyOf(waste, waste.length + 1);
                waste[waste.length - 1] = -value;
            }
        }
        int[][] all = java.util.Arrays.copyOf(holders, 13);
        for (int h = holders.length; h < 12; h++) {
            all[h] = new int[0];
        }
        all[12] = waste;
        return all;
    }

    static int[] range(int from, int to) {
        int[] values = new int[to - from + 1];
        for (int v = from; v <= to; v++) {
            values[v - from] = v;
        }
        return values;
    }

    /** The screen point over a board placeholder, where a drop lands on its holder. */
    static int[] over(View placeholder) {
        android.widget.RelativeLayout.LayoutParams params =
                (android.widget.RelativeLayout.LayoutParams) placeholder.getLayoutParams();
        return new int[] {params.leftMargin + MainActivity.CARDWIDTH / 2, params.topMargin + MainActivity.CARDHEIGHT / 2};
    }

    /** A tap or a drag from the card to the screen point (x, y). */
    static void drag(Card card, View target) {
        int[] point = over(target);
        drag(card, point[0], point[1]);
    }

    static void drag(Card card, int x, int y) {
        View view = card.gCard;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void tap(Card card) {
        drag(card, 0, 0);
    }

    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static int[] values(CardHolder holder) {
        int[] values = new int[holder.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = holder.get(i).isUncovered() ? holder.get(i).value : -holder.get(i).value;
        }
        return values;
    }

    static String startedActivity(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }
}
