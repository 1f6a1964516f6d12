/*
 * Robolectric tests that play MainActivity as the menu's Play button opens it, using touch events,
 * clicks and dialog answers. The results are read from the static MainActivity.currentBoard and
 * the activity's views. Boards are either freshly dealt or written ahead with saveGame so that
 * openGame resumes them. Helpers here snapshot every holder as signed card values (negative means
 * face down), answer the latest alert dialog and idle the main looper after each action. Static
 * MainActivity fields such as the chronometer and the win panel texts outlive an activity, which
 * is why each test first calls freshProcess.
 */
package com.nornevik.solitaire;

import static com.nornevik.solitaire.GameSupport.drag;
import static com.nornevik.solitaire.GameSupport.freshProcess;
import static com.nornevik.solitaire.GameSupport.idle;
import static com.nornevik.solitaire.GameSupport.openGame;
import static com.nornevik.solitaire.GameSupport.saveGame;
import static com.nornevik.solitaire.GameSupport.saveNearlyWonBoard;
import static com.nornevik.solitaire.GameSupport.startedActivity;
import static com.nornevik.solitaire.GameSupport.tap;
import static com.nornevik.solitaire.GameSupport.values;
import static com.nornevik.solitaire.GameSupport.withRestOnWaste;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.SolitaireBoard;
import com.nornevik.solitaire.utility.StatsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The game screen, played through MainActivity as the menu's Play button opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Holder keys in the order snapshot uses: seven tableaus, four foundations, then cache and
     * waste.
     */
    private static final String[] HOLDERS = {"1", "2", "3", "4", "5", "6", "7", "A", "B", "C", "D", "CH", "WH"};

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    private static SolitaireBoard board() {
        return MainActivity.currentBoard;
    }

    /**
     * Signed values per holder, so comparing two snapshots checks both the card order and which
     * cards are covered, across the whole board.
     */
    private static int[][] snapshot() {
        int[][] all = new int[HOLDERS.length][];
        for (int h = 0; h < HOLDERS.length; h++) {
            all[h] = values(board().get(HOLDERS[h]));
        }
        return all;
    }

    private static void answer(int button) {
        // Acts on the most recent alert dialog and idles so that the button's action has finished
        // before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static void toolbar(MainActivity game, int id) {
        game.findViewById(id).performClick();
        idle();
    }

    /** Clicks the waste, which turns its top card (Draw 1) or three (Draw 3) onto the cache. */
    private static void turnWaste() {
        // Clicking the waste's top card view is what deals onto the cache.
        board().gethW().lastElement().gCard.performClick();
        idle();
    }

    private static String shownPoints(MainActivity game) {
        // Reads the score shown on screen rather than the board's points, so a display that lags
        // behind the board is caught.
        return ((TextView) game.findViewById(R.id.points1)).getText().toString();
    }

    /** Turns the waste card by card, tapping each onward, until a move scores; true if one did. */
    private static boolean scoreFromTheWaste(MainActivity game) {
        // Stops when the waste runs out or the shown score leaves "0"; a deal whose waste allows
        // no scoring move ends with false.
        while (!board().gethW().isEmpty() && "0".equals(shownPoints(game))) {
            turnWaste();
            tap(board().gethC().lastElement());
        }
        return !"0".equals(shownPoints(game));
    }

    private static void turn(ActivityController<MainActivity> controller, String orientation) {
        // Changing the qualifiers and then passing the new configuration to the controller takes
        // the activity through a configuration change, as a real rotation would.
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    /**
     * A small board: the ace of spades alone, a ten of spades and a nine of hearts over face-down
     * cards, and a jack of hearts.
     */
    private static void saveSmallBoard() {
        // Column 1 holds the ace (14) alone, column 3 the ten (23) over face-down 5, column 4 the
        // nine (35) over face-down 6, and column 5 the jack (37); withRestOnWaste puts every other
        // card face down on the waste so the deck stays whole.
        saveGame(1, 0, withRestOnWaste(new int[] {14}, new int[] {}, new int[] {-5, 23}, new int[] {-6, 35},
                new int[] {37}));
    }

    @Test
    public void dealLaysOutANewGame() {
        MainActivity game = openGame(false).get();
        // Column n gets n cards with only its last card face up, so 1+2+…+7 = 28 cards are dealt
        // and 24 remain on the waste.
        for (int column = 1; column <= 7; column++) {
            CardHolder tableau = board().get("" + column);
            assertEquals(column, tableau.size());
            for (int i = 0; i < column; i++) {
                assertEquals(i == column - 1, tableau.get(i).isUncovered());
            }
        }
        assertEquals(24, board().gethW().size());
        assertTrue(board().gethC().isEmpty());
        assertEquals(0, board().getPoints());
        assertEquals("0", shownPoints(game));
        // After 61 seconds the chronometer must show at least a minute and no more than the real
        // time elapsed since its base.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        String[] shown = MainActivity.chronometer.getText().toString().split(":");
        long seconds = Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
        assertTrue(seconds >= 60 && seconds * 1000 <= SystemClock.elapsedRealtime() - MainActivity.chronometer.getBase());

        // The tip dialog shows on the first game; a touch down on its OK closes it, and opening
        // the game again shows no dialog.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.dialog_ok).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(tip.isShowing());
        ShadowDialog.reset();
        openGame(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dragMovesARunAndFlipsTheCardLeftBehind() {
        saveSmallBoard();
        openGame(false);
        // The nine of hearts on the jack of hearts is refused, so nothing moves and no points are
        // scored.
        drag(board().getH4().lastElement(), MainActivity.placeholder_foundationH5);
        assertArrayEquals(new int[] {-6, 35}, values(board().getH4()));
        assertArrayEquals(new int[] {37}, values(board().getH5()));
        assertEquals(0, board().getPoints());

        // On the ten of spades the move is accepted: the 6 below turns face up and 5 points are
        // scored.
        drag(board().getH4().lastElement(), MainActivity.placeholder_foundationH3);
        assertArrayEquals(new int[] {-5, 23, 35}, values(board().getH3()));
        assertArrayEquals(new int[] {6}, values(board().getH4()));
        assertEquals(5, board().getPoints());

        // Dragging the ten carries the nine on top with it, and turning up the 5 brings the score
        // to 10.
        drag(board().getH3().get(1), MainActivity.placeholder_foundationH5);
        assertArrayEquals(new int[] {37, 23, 35}, values(board().getH5()));
        assertArrayEquals(new int[] {5}, values(board().getH3()));
        assertEquals(10, board().getPoints());
    }

    @Test
    public void tapSendsACardToItsSmartDestination() {
        saveSmallBoard();
        openGame(false);
        // The tapped ace goes straight to the first foundation for 10 points.
        tap(board().getH1().lastElement());
        assertArrayEquals(new int[] {14}, values(board().getHa()));
        assertTrue(board().getH1().isEmpty());
        assertEquals(10, board().getPoints());
    }

    @Test
    public void wasteDealsByModeAndTheEmptyWasteTakesTheCacheBack() {
        openGame(false);
        // Draw 1 moves one card per click.
        turnWaste();
        assertEquals(1, board().gethC().size());
        assertEquals(23, board().gethW().size());

        openGame(true);
        int firstDealt = board().gethW().lastElement().value;
        // Draw 3 moves three cards per click, so eight clicks empty the 24-card waste.
        for (int deal = 0; deal < 8; deal++) {
            turnWaste();
            assertEquals(3 * (deal + 1), board().gethC().size());
            assertTrue(board().gethC().lastElement().isUncovered());
        }
        assertTrue(board().gethW().isEmpty());
        assertTrue(MainActivity.placeholder_waste.isClickable());
        // With the waste empty, its placeholder is clickable and takes back all 24 cards face down
        // with the first card dealt on top again.
        MainActivity.placeholder_waste.performClick();
        idle();
        assertTrue(board().gethC().isEmpty());
        assertEquals(24, board().gethW().size());
        assertEquals(firstDealt, board().gethW().lastElement().value);
        assertFalse(board().gethW().lastElement().isUncovered());
    }

    @Test
    public void undoTakesBackMovesOneByOne() {
        saveSmallBoard();
        MainActivity game = openGame(false).get();
        tap(board().getH1().lastElement());
        drag(board().getH4().lastElement(), MainActivity.placeholder_foundationH3);
        // 15 = 10 for the ace to the foundation + 5 for the nine's move that turned up the 6.
        assertEquals(15, board().getPoints());

        // Each undo reverses one move, takes off that move's points and covers again the card the
        // move turned up.
        toolbar(game, R.id.button3_Undo);
        assertArrayEquals(new int[] {-6, 35}, values(board().getH4()));
        assertArrayEquals(new int[] {-5, 23}, values(board().getH3()));
        assertEquals(10, board().getPoints());

        toolbar(game, R.id.button3_Undo);
        assertArrayEquals(new int[] {14}, values(board().getH1()));
        assertTrue(board().getHa().isEmpty());
        assertEquals(0, board().getPoints());
    }

    @Test
    public void newGameRestartAndHome() {
        MainActivity game = openGame(false).get();
        int[][] deal = snapshot();
        turnWaste();

        // Restart brings back the exact deal, with every card and face as dealt.
        toolbar(game, R.id.button2_RESTART);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(deal, snapshot());
        toolbar(game, R.id.button3_Undo); // nothing of the game before the restart is left to undo
        // The waste going from 24 to 23 on one turn shows that the earlier turn was not replayed
        // by the undo.
        turnWaste();
        assertEquals(23, board().gethW().size());
        assertEquals(1, board().gethC().size());

        SolitaireBoard before = board();
        long played = StatsManager.instance(game).getTotalGamesPlayed(1);
        toolbar(game, R.id.button1_NEWGAME);
        // Declining keeps the same board object.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, board());
        toolbar(game, R.id.button1_NEWGAME);
        // Confirming builds a new board with a full waste and counts one more game played in mode
        // 1.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(before, board());
        assertEquals(24, board().gethW().size());
        assertEquals(played + 1, StatsManager.instance(game).getTotalGamesPlayed(1));

        // Home starts the menu and finishes the game screen.
        toolbar(game, R.id.button4_Home);
        assertEquals(MainMenuActivity.class.getName(), startedActivity(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void autocompleteWinsAndCountsTheWin() {
        saveNearlyWonBoard();
        MainActivity game = openGame(false).get();
        // The tap moves the queen and brings up the autocomplete offer.
        tap(board().getH2().lastElement());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);

        assertTrue(board().isSolved());
        assertEquals(View.VISIBLE, game.findViewById(R.id.winPanelFrame).getVisibility());
        // 150 = the 100 saved points + 5 cards × 10 for the kings and the queen going up; the
        // bonus is 0 on this win.
        assertEquals("150", MainActivity.tvScore.getText().toString());
        assertEquals("0", MainActivity.tvBonus.getText().toString());
        assertEquals("150", MainActivity.tvFinalPoint.getText().toString());
        StatsManager stats = StatsManager.instance(game);
        assertEquals(1, stats.getTotalGamesWon(1));
        assertEquals(150, stats.getMaxScore(1));
    }

    @Test
    public void decliningAutocompleteLetsThePlayerFinishByHand() {
        saveNearlyWonBoard();
        MainActivity game = openGame(false).get();
        // Idling 100 seconds first makes the game time at least 100 s.
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        tap(board().getH2().lastElement());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // With the offer declined, each king is tapped by hand; only the last tap, on column 5,
        // finishes the game.
        for (String column : new String[] {"1", "3", "4"}) {
            tap(board().get(column).lastElement());
            assertFalse(MainActivity.isTheGameFinished);
        }
        tap(board().getH5().lastElement());

        assertTrue(MainActivity.isTheGameFinished);
        assertEquals(View.VISIBLE, game.findViewById(R.id.winPanelFrame).getVisibility());
        String[] time = MainActivity.tvFinalTime.getText().toString().split(":");
        int seconds = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
        assertTrue(seconds >= 100);
        // The time bonus is 700000 divided by the seconds played, so 100 s would give 7000, and
        // those seconds become the best time for mode 1.
        assertEquals("" + 700000 / seconds, MainActivity.tvBonus.getText().toString());
        assertEquals(seconds, StatsManager.instance(game).getBestTime(1));
    }

    @Test
    public void leavingTheGameSavesItAndOpeningItResumes() {
        ActivityController<MainActivity> first = openGame(false);
        turnWaste();
        tap(board().gethC().lastElement());
        int[][] saved = snapshot();
        int points = board().getPoints();
        // Leaving through pause, stop and destroy saves the board.
        first.pause().stop().destroy();

        // Opening in the same mode resumes the saved cards and points.
        openGame(false);
        assertArrayEquals(saved, snapshot());
        assertEquals(points, board().getPoints());

        // Opening in Draw 3 instead starts a new deal with a full waste and 0 points.
        openGame(true);
        assertEquals(24, board().gethW().size());
        assertTrue(board().gethC().isEmpty());
        assertEquals(0, board().getPoints());
    }

    @Test
    public void aWonGameReopensOnItsWinPanel() {
        saveNearlyWonBoard();
        ActivityController<MainActivity> first = openGame(false);
        tap(board().getH2().lastElement());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The won game is saved as won, so reopening it goes straight to the win panel with its
        // final points.
        first.pause().stop().destroy();

        MainActivity again = openGame(false).get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.winPanelFrame).getVisibility());
        assertEquals("150", MainActivity.tvFinalPoint.getText().toString());
    }

    @Test
    public void rotationRedrawsTheGameInTheOtherGeometry() {
        ActivityController<MainActivity> controller = openGame(false);
        turnWaste();
        int[][] before = snapshot();
        // The waste's left margin serves as a marker of the layout geometry.
        int portraitWaste = ((RelativeLayout.LayoutParams) MainActivity.placeholder_waste.getLayoutParams()).leftMargin;

        turn(controller, "+land");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, controller.get().getResources().getConfiguration().orientation);
        // Rotation keeps every card and face but moves the placeholders, and in landscape
        // LinearLayout1 sits in a RelativeLayout.
        assertArrayEquals(before, snapshot());
        int landscapeWaste = ((RelativeLayout.LayoutParams) MainActivity.placeholder_waste.getLayoutParams()).leftMargin;
        assertTrue(landscapeWaste != portraitWaste);
        assertTrue(controller.get().findViewById(R.id.LinearLayout1).getLayoutParams() instanceof RelativeLayout.LayoutParams);

        turn(controller, "+port");
        assertArrayEquals(before, snapshot());
        // Turning back to portrait gives back the original margin.
        assertEquals(portraitWaste,
                ((RelativeLayout.LayoutParams) MainActivity.placeholder_waste.getLayoutParams()).leftMargin);
    }

    @Test
    public void rotationAfterNewGameOrRestartKeepsTheScoreShown() {
        ActivityController<MainActivity> controller = openGame(false);
        MainActivity game = controller.get();
        do { // a deal whose waste gives no scoring move is dealt again
            toolbar(game, R.id.button1_NEWGAME);
            answer(DialogInterface.BUTTON_POSITIVE);
        } while (!scoreFromTheWaste(game));
        // A real score is made before each rotation, so the check cannot pass on a "0" that was
        // never updated.
        String score = shownPoints(game);
        turn(controller, "+land");
        assertEquals(score, shownPoints(game));

        toolbar(game, R.id.button2_RESTART);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The restarted deal is the one that already scored from its waste, so it must score
        // again.
        assertTrue(scoreFromTheWaste(game));
        score = shownPoints(game);
        turn(controller, "+port");
        assertEquals(score, shownPoints(game));
    }
}
