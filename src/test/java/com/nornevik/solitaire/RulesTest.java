/*
 * Robolectric tests of the game model with no screen. They cover what each holder accepts, the
 * shuffle and scorePoint, undo through HistoryElement, the mapping of drop points to holders in
 * Constants, the saved deck in SQLite, and StatsManager. setUp builds a SolitaireBoard from a new
 * Deck and empties every holder, so each test lays out only the cards it needs. Card values run
 * from 1 to 52, and a negative value given to lay or returned by values means face down.
 */
package com.nornevik.solitaire;

import static com.nornevik.solitaire.GameSupport.freshProcess;
import static com.nornevik.solitaire.GameSupport.values;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.Deck;
import com.nornevik.solitaire.data.SolitaireBoard;
import com.nornevik.solitaire.database.Handler_sqlite;
import com.nornevik.solitaire.utility.Constants;
import com.nornevik.solitaire.utility.HistoryElement;
import com.nornevik.solitaire.utility.StatsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the game rests on: holders, scoring, undo, drop zones, the saved deck, stats. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private SolitaireBoard board;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        board = new SolitaireBoard(new Deck(), true);
        // Removes the dealt cards so that each holder rule starts from an empty pile.
        for (Object holder : board.values()) {
            ((CardHolder) holder).removeAllElements();
        }
    }

    /** Puts cards on a holder as they lie there, a negative value face down. */
    private static Card[] lay(CardHolder holder, int... cards) {
        Card[] laid = new Card[cards.length];
        for (int i = 0; i < cards.length; i++) {
            laid[i] = new Card(Math.abs(cards[i]));
            laid[i].setUncovered(cards[i] > 0);
            // Each laid card records its holder; the foundation test relies on this to refuse a
            // card that has another card on top of it.
            laid[i].whereIam = holder;
            holder.addInit(laid[i]);
        }
        return laid;
    }

    /**
     * A card that belongs to no holder, face up or down as given.
     */
    private static Card loose(int value, boolean faceUp) {
        Card card = new Card(value);
        card.setUncovered(faceUp);
        return card;
    }

    @Test
    public void foundationsBuildUpBySuitFromTheAce() {
        // An empty foundation takes only a face-up ace, so a 2 or a face-down ace is refused.
        assertFalse(board.getHa().add(loose(2, true)));
        assertFalse(board.getHa().add(loose(1, false)));
        assertTrue(board.getHa().add(loose(1, true)));
        // After the ace, 15 (another suit) and 3 (not the next rank) are refused.
        assertFalse(board.getHa().add(lay(board.getH1(), 15)[0]));
        assertFalse(board.getHa().add(lay(board.getH2(), 3)[0]));
        Card[] column = lay(board.getH3(), 2, 40);
        // The 2 lies under 40 in column 3 and is refused; once 40 is removed, the same 2 is
        // accepted.
        assertFalse(board.getHa().add(column[0]));
        board.getH3().remove(column[1]);
        assertTrue(board.getHa().add(column[0]));
        assertArrayEquals(new int[] {1, 2}, values(board.getHa()));
    }

    @Test
    public void aShuffledDeckCanLeaveACardInItsPlace() {
        boolean kept = false;
        // Over up to 50 new decks, at least one card must sit in the slot matching its value (slot
        // i holding value i+1), so a shuffle that never leaves a card in place would fail.
        for (int deal = 0; deal < 50 && !kept; deal++) {
            Deck deck = new Deck();
            for (int slot = 0; slot < 52; slot++) {
                kept |= deck.get(slot).value == slot + 1;
            }
        }
        assertTrue(kept);
    }

    @Test
    public void solveStopsWhenNoCardCanGoUp() throws Exception {
        lay(board.getH1(), 5);
        lay(board.gethW(), -1);
        // solve runs on a daemon thread that is joined for at most 10 s, so a solve that never
        // ends fails the test instead of hanging it.
        Thread solving = new Thread(board::solve);
        solving.setDaemon(true);
        solving.start();
        solving.join(10000);
        assertFalse(solving.isAlive());
        // With only a 5 and a face-down ace on the board, no card can go up.
        assertTrue(board.getHa().isEmpty());
    }

    @Test
    public void tableausBuildDownInAlternatingColoursFromTheKing() {
        // An empty tableau takes only a face-up king (13).
        assertFalse(board.getH1().add(loose(12, true)));
        assertFalse(board.getH1().add(loose(13, false)));
        assertTrue(board.getH1().add(loose(13, true)));
        // 38 and 25 are both queens, but only 25 goes on the king, so 1–13 and 27–39 count as one
        // colour; 24 is not one rank lower.
        assertFalse(board.getH1().add(loose(38, true)));
        assertFalse(board.getH1().add(loose(24, true)));
        assertTrue(board.getH1().add(loose(25, true)));
        CardHolder waste = board.gethW();
        // The waste takes up to 24 cards and refuses a 25th.
        for (int value = 1; value <= 24; value++) {
            assertTrue(waste.add(loose(value, false)));
        }
        assertFalse(waste.add(loose(25, false)));
    }

    @Test
    public void scorePointFollowsTheMoveKinds() {
        // Waste or cache to a tableau scores 5, and to a foundation 10.
        assertEquals(5, board.scorePoint(null, board.gethW(), board.getH1()));
        assertEquals(10, board.scorePoint(null, board.gethC(), board.getHb()));
        lay(board.getH2(), -7, 8);
        // Tableau to tableau scores 0, and to a foundation 10, while the from holder's top card is
        // face up; with a face-down top it scores 5 and 15.
        assertEquals(0, board.scorePoint(null, board.getH2(), board.getH3()));
        assertEquals(10, board.scorePoint(null, board.getH2(), board.getHa()));
        board.getH2().remove(1);
        assertEquals(5, board.scorePoint(null, board.getH2(), board.getH3()));
        assertEquals(15, board.scorePoint(null, board.getH2(), board.getHc()));
        assertEquals(0, board.scorePoint(null, board.getH4(), board.getH5()));
        // Foundation to foundation scores 0 and foundation to tableau −15; the returns sum to
        // 5+10+0+10+5+15+0+0−15 = 30 points on the board.
        assertEquals(0, board.scorePoint(null, board.getHa(), board.getHb()));
        assertEquals(-15, board.scorePoint(null, board.getHa(), board.getH6()));
        assertEquals(30, board.getPoints());
    }

    @Test
    public void undoPutsTableauRunsBackAndCoversTheCardAgain() {
        lay(board.getH1(), -40, 41);
        Card[] run = lay(board.getH2(), 14, 12, 24);
        board.setPoints(3);
        // Undoing moves run[1] and every card above it back onto the first holder passed, which
        // the call also returns.
        HistoryElement move = new HistoryElement(board.getH1(), board.getH2(), run[1], 5, true);
        assertSame(board.getH1(), move.restoreToLastMove());
        // The 41 left behind is covered again, so the column reads -40, -41, 12, 24.
        assertArrayEquals(new int[] {-40, -41, 12, 24}, values(board.getH1()));
        assertArrayEquals(new int[] {14}, values(board.getH2()));
        assertSame(board.getH1(), run[2].whereIam);
        // Taking off 5 from 3 would give −2; the points stop at 0.
        assertEquals(0, board.getPoints());
        // A history element undoes only once; a second call returns null.
        assertNull(move.restoreToLastMove());
    }

    @Test
    public void undoReversesDealsAndTheCacheTurnedBack() {
        lay(board.gethW(), -1);
        lay(board.gethC(), 9, 8, 7);
        HistoryElement deal = new HistoryElement(board.gethW(), board.gethC(), board.gethC().get(0), 0, true);
        // Cache cards go back onto the waste face down in reverse order: 9, 8, 7 becomes -7, -8,
        // -9 above the -1.
        deal.restoreToLastMove();
        assertArrayEquals(new int[] {-1, -7, -8, -9}, values(board.gethW()));
        assertTrue(board.gethC().isEmpty());

        board.gethW().removeAllElements();
        lay(board.gethW(), -3, -2, -1);
        HistoryElement turnBack = new HistoryElement(board.gethC(), board.gethW(), board.gethW().firstElement(), 0, true);
        // Undoing a turn-back takes the waste back onto the cache face up and reversed: -3, -2, -1
        // becomes 1, 2, 3.
        turnBack.restoreToLastMove();
        assertArrayEquals(new int[] {1, 2, 3}, values(board.gethC()));
        assertTrue(board.gethW().isEmpty());
    }

    @Test
    public void dropPointsMapToHolders() {
        MainActivity.SCREENWIDTH = 320;
        MainActivity.CARDWIDTH = 40;
        MainActivity.CARDHEIGHT = 56;
        // Constants is used through an empty anonymous subclass for its whereShouldIEndUp.
        Constants zones = new Constants() {
        };
        CardHolder from = board.gethC();
        // With a 320 px screen and 40×56 px cards, y 50 lies in the top row: with false, x 30
        // reaches foundation A, x 160 reaches D, and x 200 lands on no holder, so the from holder
        // comes back.
        assertSame(board.getHa(), zones.whereShouldIEndUp(from, 30, 50, false));
        assertSame(board.getHd(), zones.whereShouldIEndUp(from, 160, 50, false));
        assertSame(from, zones.whereShouldIEndUp(from, 200, 50, false));
        // With true, the foundations span x 160 to 320 and x 30 lands on no holder.
        assertSame(board.getHa(), zones.whereShouldIEndUp(from, 160, 50, true));
        assertSame(board.getHd(), zones.whereShouldIEndUp(from, 320, 50, true));
        assertSame(from, zones.whereShouldIEndUp(from, 30, 50, true));
        // At y 200 the tableaus span the width: x 30 is column 1, x 160 column 4 and x 320 column
        // 7, while x 5 gives back the from holder.
        assertSame(board.getH1(), zones.whereShouldIEndUp(from, 30, 200, false));
        assertSame(board.getH4(), zones.whereShouldIEndUp(from, 160, 200, true));
        assertSame(board.getH7(), zones.whereShouldIEndUp(from, 320, 200, false));
        assertSame(from, zones.whereShouldIEndUp(from, 5, 200, false));
    }

    @Test
    public void theSavedDeckComesBackWholeOrNotAtAll() {
        Handler_sqlite db = new Handler_sqlite(RuntimeEnvironment.getApplication());
        db.deleteAll();
        // Stores 51 cards, 52 down to 2, with odd values face up and card 1 missing.
        for (int value = 52; value >= 2; value--) {
            db.insertCard(value, value % 2);
        }
        Deck deck = new Deck();
        deck.removeAllElements();
        // Asking for 52 cards fails and leaves the deck untouched.
        assertFalse(db.writeValuesOnDeck(deck, 52));
        assertTrue(deck.isEmpty());

        db.insertCard(1, 1);
        // Once card 1 is stored, all 52 load in insert order: 52 first, face down since 52 % 2 =
        // 0, and 1 last, face up.
        assertTrue(db.writeValuesOnDeck(deck, 52));
        assertEquals(52, deck.size());
        assertEquals(52, deck.get(0).value);
        assertFalse(deck.get(0).isUncovered());
        assertTrue(deck.get(51).isUncovered());
        db.close();
    }

    @Test
    public void statsKeepTheBestTimePerModeUntilReset() {
        StatsManager stats = StatsManager.instance(RuntimeEnvironment.getApplication());
        // The best time keeps the smallest time (300, 400, 200 gives 200) and the max score the
        // largest (900).
        stats.newGameWon(1, 900, 300);
        stats.newGameWon(1, 500, 400);
        stats.newGameWon(1, 700, 200);
        stats.newGameWon(2, 100, 50);
        assertEquals(200, stats.getBestTime(1));
        assertEquals(900, stats.getMaxScore(1));
        assertEquals(3, stats.getTotalGamesWon(1));
        // The win stored with 2 as its mode is read back through getBestTime(3).
        assertEquals(50, stats.getBestTime(3));

        stats.reset();
        assertEquals(0, stats.getBestTime(1));
        assertEquals(0, stats.getMaxScore(3));
        // After reset, the first win sets the best time to 600 rather than being compared with the
        // 0 that reset left.
        stats.newGameWon(1, 10, 600);
        assertEquals(600, stats.getBestTime(1));
    }
}
