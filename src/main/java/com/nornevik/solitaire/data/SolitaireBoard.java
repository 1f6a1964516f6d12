/*
 * Builds and holds a solitaire board made of four foundations, seven tableau columns, a waste and
 * a cache. Each holder is registered with the inherited put under its name constant. The
 * constructor either deals a fresh deck or rebuilds a saved game. For a saved game it reads cards
 * off the deck in a fixed holder order, using counts kept as static fields on MainActivity.
 * scorePoint turns a move between holders into a change to the board's running points total. solve
 * keeps pushing top cards onto foundations, scoring and repainting each move, until the columns
 * are empty or a sweep places nothing; isSolved reports whether all 52 cards reached the
 * foundations.
 */
package com.nornevik.solitaire.data;

import android.util.Log;

import com.nornevik.solitaire.MainActivity;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class SolitaireBoard extends Board {

    private static final long serialVersionUID = 1L;
    /**
     * Each constant is both a holder's name and its key in the board map. The fields are not
     * final, so changing one alters the key used by every board built afterwards.
     */
    public static String ACE_A = "A";
    public static String ACE_B = "B";
    public static String ACE_C = "C";
    public static String ACE_D = "D";
    public static String H1 = "1";
    public static String H2 = "2";
    public static String H3 = "3";
    public static String H4 = "4";
    public static String H5 = "5";
    public static String H6 = "6";
    public static String H7 = "7";
    public static String WASTE = "WH";
    public static String CACHE = "CH";
    private FoundationHolder foundationA;
    private FoundationHolder foundationB;
    private FoundationHolder foundationC;
    private FoundationHolder foundationD;
    private TableauHolder tableau1;
    private TableauHolder tableau2;
    private TableauHolder tableau3;
    private TableauHolder tableau4;
    private TableauHolder tableau5;
    private TableauHolder tableau6;
    private TableauHolder tableau7;
    private WasteHolder waste;
    private CacheHolder cache;
    /**
     * Both vectors stay null until the end of the constructor. They hold the same holder objects
     * as the private fields and the map entries.
     */
    public Vector<FoundationHolder> foundationHolders = null;
    public Vector<TableauHolder> tableauHolders = null;
    private Deck deck;
    /**
     * Used as the cursor while the constructor deals. Afterwards it holds the last card taken from
     * the deck, or null when a restore reads no cards.
     */
    private Card currentCard;

    /**
     * Cards are taken from the deck's iterator strictly in order. A fresh deal needs at least 52
     * cards, otherwise Iterator.next throws NoSuchElementException. A null newDeal throws
     * NullPointerException when it is unboxed.
     */
    public SolitaireBoard(Deck deck, Boolean newDeal) {
        this.deck = deck;
        Iterator<Card> cards = deck.iterator();

        foundationA = new FoundationHolder(ACE_A, this);
        foundationB = new FoundationHolder(ACE_B, this);
        foundationC = new FoundationHolder(ACE_C, this);
        foundationD = new FoundationHolder(ACE_D, this);

        tableau1 = new TableauHolder(H1, this);
        tableau2 = new TableauHolder(H2, this);
        tableau3 = new TableauHolder(H3, this);
        tableau4 = new TableauHolder(H4, this);
        tableau5 = new TableauHolder(H5, this);
        tableau6 = new TableauHolder(H6, this);
        tableau7 = new TableauHolder(H7, this);

        waste = new WasteHolder(WASTE, this);
        cache = new CacheHolder(CACHE, this);

        if (newDeal) {
            // Deal cards....
            currentCard = cards.next();
            currentCard.setUncovered(true);
            currentCard.whereIam = tableau1;
            tableau1.addInit(currentCard);

            currentCard = cards.next();
            currentCard.setUncovered(false);
            currentCard.whereIam = tableau2;
            tableau2.addInit(currentCard);

            currentCard = cards.next();
            currentCard.setUncovered(true);
            currentCard.whereIam = tableau2;
            tableau2.addInit(currentCard);

            for (int i = 0; i < 2; i++) {
                currentCard = cards.next();
                currentCard.setUncovered(false);
                currentCard.whereIam = tableau3;
                tableau3.addInit(currentCard);
            }

            currentCard = cards.next();
            currentCard.setUncovered(true);
            currentCard.whereIam = tableau3;
            tableau3.addInit(currentCard);

            for (int i = 0; i < 3; i++) {
                currentCard = cards.next();
                currentCard.setUncovered(false);
                currentCard.whereIam = tableau4;
                tableau4.addInit(currentCard);
            }

            currentCard = cards.next();
            currentCard.setUncovered(true);
            currentCard.whereIam = tableau4;
            tableau4.addInit(currentCard);

            for (int i = 0; i < 4; i++) {
                currentCard = cards.next();
                currentCard.setUncovered(false);
                currentCard.whereIam = tableau5;
                tableau5.addInit(currentCard);
            }

            currentCard = cards.next();
            currentCard.setUncovered(true);
            currentCard.whereIam = tableau5;
            tableau5.addInit(currentCard);

            for (int i = 0; i < 5; i++) {
                currentCard = cards.next();
                currentCard.setUncovered(false);
                currentCard.whereIam = tableau6;
                tableau6.addInit(currentCard);
            }

            currentCard = cards.next();
            currentCard.setUncovered(true);
            currentCard.whereIam = tableau6;
            tableau6.addInit(currentCard);

            for (int i = 0; i < 6; i++) {
                currentCard = cards.next();
                currentCard.setUncovered(false);
                currentCard.whereIam = tableau7;
                tableau7.addInit(currentCard);
            }

            currentCard = cards.next();
            currentCard.setUncovered(true);
            currentCard.whereIam = tableau7;
            tableau7.addInit(currentCard);

            // Rest of the cards into WASTE
            for (int i = 0; i < 24; i++) {
                // The remaining 52 - 28 = 24 cards go to the waste face down. The foundations and
                // the cache start empty.
                currentCard = cards.next();
                currentCard.setUncovered(false);
                currentCard.whereIam = waste;
                waste.addInit(currentCard);
            }

            // solve later walks the holders through elements(), so a holder that is not put here
            // is never swept. Both branches register the same thirteen holders under the same
            // keys.
            put(ACE_A, foundationA);
            put(ACE_B, foundationB);
            put(ACE_C, foundationC);
            put(ACE_D, foundationD);
            put(H1, tableau1);
            put(H2, tableau2);
            put(H3, tableau3);
            put(H4, tableau4);
            put(H5, tableau5);
            put(H6, tableau6);
            put(H7, tableau7);
            put(WASTE, waste);
            put(CACHE, cache);
        } else {
            // Restore holders using the sizes kept in MainActivity
            for (int i = 0; i < MainActivity.sizeH1; i++) {
                // A restore reads cards in the order columns 1 to 7, foundations A to D, cache,
                // then waste, so the deck must have been saved in that same order. For example,
                // sizeH1 = 3 and sizeH2 = 2 make cards 1 to 3 column 1 and cards 4 and 5 column 2.
                // Face-up state is left as the cards already carry it, except in the waste.
                currentCard = cards.next();
                currentCard.whereIam = tableau1;
                tableau1.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeH2; i++) {
                currentCard = cards.next();
                currentCard.whereIam = tableau2;
                tableau2.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeH3; i++) {
                currentCard = cards.next();
                currentCard.whereIam = tableau3;
                tableau3.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeH4; i++) {
                currentCard = cards.next();
                currentCard.whereIam = tableau4;
                tableau4.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeH5; i++) {
                currentCard = cards.next();
                currentCard.whereIam = tableau5;
                tableau5.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeH6; i++) {
                currentCard = cards.next();
                currentCard.whereIam = tableau6;
                tableau6.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeH7; i++) {
                currentCard = cards.next();
                currentCard.whereIam = tableau7;
                tableau7.addInit(currentCard);
            }

            for (int i = 0; i < MainActivity.sizeFoundationHa; i++) {
                currentCard = cards.next();
                currentCard.whereIam = foundationA;
                foundationA.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeFoundationHb; i++) {
                currentCard = cards.next();
                currentCard.whereIam = foundationB;
                foundationB.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeFoundationHc; i++) {
                currentCard = cards.next();
                currentCard.whereIam = foundationC;
                foundationC.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeFoundationHd; i++) {
                currentCard = cards.next();
                currentCard.whereIam = foundationD;
                foundationD.addInit(currentCard);
            }
            for (int i = 0; i < MainActivity.sizeCacheHC; i++) {
                currentCard = cards.next();
                currentCard.whereIam = cache;
                cache.addInit(currentCard);
            }
            // Rest of the cards into WASTE
            for (int i = 0; i < MainActivity.sizeWasteHW; i++) {
                // Only waste cards are forced face down on restore. Cards in every other holder
                // keep the face-up state they already had.
                currentCard = cards.next();
                currentCard.setUncovered(false);
                currentCard.whereIam = waste;
                waste.addInit(currentCard);
            }
            put(ACE_A, foundationA);
            put(ACE_B, foundationB);
            put(ACE_C, foundationC);
            put(ACE_D, foundationD);
            put(H1, tableau1);
            put(H2, tableau2);
            put(H3, tableau3);
            put(H4, tableau4);
            put(H5, tableau5);
            put(H6, tableau6);
            put(H7, tableau7);
            put(WASTE, waste);
            put(CACHE, cache);
        }
        // Index 0 to 3 maps to foundations A to D, and index 0 to 6 maps to columns 1 to 7.
        foundationHolders = new Vector<FoundationHolder>();
        foundationHolders.add(0, foundationA);
        foundationHolders.add(1, foundationB);
        foundationHolders.add(2, foundationC);
        foundationHolders.add(3, foundationD);
        tableauHolders = new Vector<TableauHolder>();
        tableauHolders.add(0, tableau1);
        tableauHolders.add(1, tableau2);
        tableauHolders.add(2, tableau3);
        tableauHolders.add(3, tableau4);
        tableauHolders.add(4, tableau5);
        tableauHolders.add(5, tableau6);
        tableauHolders.add(6, tableau7);

    }

    public static void main(String[] args) {
    }

    /**
     * Adds the points for one move to the board total and returns the same amount. The rules are
     * tested in order and the first match wins. Any pair not listed, such as foundation to
     * foundation, returns 0 and leaves the total unchanged. The exposure bonus reads the top card
     * still on from, so call this after the card has been removed and before the newly exposed
     * card is turned face up. Otherwise the bonus is missed.
     */
    public int scorePoint(Card card, CardHolder from, CardHolder to) {


        // Playing the waste or cache card onto any column is worth 5, whatever the column held.
        if (((from == waste) || (from == cache))
                && ((to == tableau1) || (to == tableau2) || (to == tableau3) || (to == tableau4) || (to == tableau5) || (to == tableau6) || (to == tableau7))) {
            setPoints(getPoints() + 5);

            return 5;
        }

        // Playing the waste or cache card straight onto a foundation is worth 10.
        if (((from == waste) || (from == cache))
                && ((to == foundationA) || (to == foundationB) || (to == foundationC) || (to == foundationD))) {
            setPoints(getPoints() + 10);
            return 10;
        }

        // Taking a card back from a foundation onto a column costs 15. For example, a total of 20
        // drops to 5.
        if (((from == foundationA) || (from == foundationB) || (from == foundationC) || (from == foundationD))
                && ((to == tableau1) || (to == tableau2) || (to == tableau3) || (to == tableau4) || (to == tableau5) || (to == tableau6) || (to == tableau7))) {
            setPoints(getPoints() - 15);
            return -15;
        }


        // Card left on top of the source holder after the move
        Card c = from.isEmpty() ? null : from.lastElement();

        // A column-to-column move scores 5 only when it leaves a face-down card on top of the
        // source. For example, moving the face-up card of a column that was dealt two face-down
        // cards below it gives 5. A move that leaves a face-up card or an empty column gives 0.
        if (((from == tableau1) || (from == tableau2) || (from == tableau3) || (from == tableau4) || (from == tableau5) || (from == tableau6) || (from == tableau7))
                && ((to == tableau1) || (to == tableau2) || (to == tableau3) || (to == tableau4) || (to == tableau5) || (to == tableau6) || (to == tableau7))) {
            if ((c != null) && !c.isUncovered()) {
                setPoints(getPoints() + 5);
                return 5;
            }
            return 0;
        }

        // Sending a column's top card to a foundation is worth 10. It rises to 15 when the move
        // exposes a face-down card, so emptying a column earns only 10.
        if (((from == tableau1) || (from == tableau2) || (from == tableau3) || (from == tableau4) || (from == tableau5) || (from == tableau6) || (from == tableau7))
                && ((to == foundationA) || (to == foundationB) || (to == foundationC) || (to == foundationD))) {
            int points = 10;
            if ((c != null) && !c.isUncovered()) {
                points = 15;
            }
            setPoints(getPoints() + points);
            return points;
        }

        return 0;
    }

    public Card getCurrentCard() {
        return currentCard;
    }

    public void setCurrentCard(Card currentCard) {
        this.currentCard = currentCard;
    }

    public FoundationHolder getHa() {
        return foundationA;
    }

    /**
     * Replacing a holder through a setter changes only the field. The map entry and the holder
     * vectors keep the earlier object, and scorePoint compares against the field.
     */
    public void setHa(FoundationHolder foundationA) {
        this.foundationA = foundationA;
    }

    public FoundationHolder getHb() {
        return foundationB;
    }

    public void setHb(FoundationHolder foundationB) {
        this.foundationB = foundationB;
    }

    public FoundationHolder getHc() {
        return foundationC;
    }

    public void setHc(FoundationHolder foundationC) {
        this.foundationC = foundationC;
    }

    public FoundationHolder getHd() {
        return foundationD;
    }

    public void setHd(FoundationHolder foundationD) {
        this.foundationD = foundationD;
    }

    public TableauHolder getH1() {
        return tableau1;
    }

    public void setH1(TableauHolder tableau1) {
        this.tableau1 = tableau1;
    }

    public TableauHolder getH2() {
        return tableau2;
    }

    public void setH2(TableauHolder tableau2) {
        this.tableau2 = tableau2;
    }

    public TableauHolder getH3() {
        return tableau3;
    }

    public void setH3(TableauHolder tableau3) {
        this.tableau3 = tableau3;
    }

    public TableauHolder getH4() {
        return tableau4;
    }

    public void setH4(TableauHolder tableau4) {
        this.tableau4 = tableau4;
    }

    public TableauHolder getH5() {
        return tableau5;
    }

    public void setH5(TableauHolder tableau5) {
        this.tableau5 = tableau5;
    }

    public TableauHolder getH6() {
        return tableau6;
    }

    public void setH6(TableauHolder tableau6) {
        this.tableau6 = tableau6;
    }

    public TableauHolder getH7() {
        return tableau7;
    }

    public void setH7(TableauHolder tableau7) {
        this.tableau7 = tableau7;
    }

    public WasteHolder gethW() {
        return waste;
    }

    public void sethW(WasteHolder waste) {
        this.waste = waste;
    }

    public CacheHolder gethC() {
        return cache;
    }

    public void sethC(CacheHolder cache) {
        this.cache = cache;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public Deck getDeck() {
        return deck;
    }

    @Override
    public boolean isSolved() {
        // Only counts are checked, not suit order. This relies on the foundations accepting only
        // valid builds and on a 52-card deck.
        return foundationA.size() + foundationB.size() + foundationC.size() + foundationD.size() == 52;
    }

    @Override
    public void solve() {
        // The loop watches only the seven columns. It stops once they are all empty, even if cards
        // remain in the waste or cache.
        while (!tableau1.isEmpty() || !tableau2.isEmpty() || !tableau3.isEmpty() || !tableau4.isEmpty() || !tableau5.isEmpty() || !tableau6.isEmpty() || !tableau7.isEmpty()) {
            // A sweep that puts no card on a foundation ends the loop, so a board that cannot be
            // finished this way does not hang.
            int placed = foundationA.size() + foundationB.size() + foundationC.size() + foundationD.size();
            // elements() walks every registered holder, including foundations, waste and cache.
            // Only each holder's top card is tried, so a sweep moves at most one card per holder.
            Enumeration<CardHolder> e = elements();

            while (e.hasMoreElements()) {
                CardHolder cardHolder = e.nextElement();

                if (!cardHolder.isEmpty()) {
                    // The card is offered to foundations A, B, C and D in turn. The first
                    // foundation whose add returns true takes it, and the rest are skipped.
                    Card card = cardHolder.lastElement();

                    if (card != null) {
                        // whereIam is updated before remove and scorePoint, so scorePoint gets the
                        // destination foundation as to. Removing first lets scorePoint see the
                        // card the move exposes on the source holder.
                        if (foundationA.add(card)) {
                            card.whereIam = foundationA;
                            cardHolder.remove(card);
                            scorePoint(card, cardHolder, card.whereIam);
                            // The points label is refreshed from the board reached through the
                            // card's new holder, so it shows the total after this move's points
                            // were added.
                            card.gCard.pointsView.setText("" + card.whereIam.whereAmI.getPoints());
                            card.gCard.repaintMePlease(0);
                            Log.i("MOVED", "" + card);
                        } else if (foundationB.add(card)) {
                            card.whereIam = foundationB;
                            cardHolder.remove(card);
                            scorePoint(card, cardHolder, card.whereIam);
                            card.gCard.pointsView.setText("" + card.whereIam.whereAmI.getPoints());
                            card.gCard.repaintMePlease(0);
                            Log.i("MOVED", "" + card);
                        } else if (foundationC.add(card)) {
                            card.whereIam = foundationC;
                            cardHolder.remove(card);
                            scorePoint(card, cardHolder, card.whereIam);
                            card.gCard.pointsView.setText("" + card.whereIam.whereAmI.getPoints());
                            card.gCard.repaintMePlease(0);
                            Log.i("MOVED", "" + card);
                        } else if (foundationD.add(card)) {
                            card.whereIam = foundationD;
                            cardHolder.remove(card);
                            scorePoint(card, cardHolder, card.whereIam);
                            card.gCard.pointsView.setText("" + card.whereIam.whereAmI.getPoints());
                            card.gCard.repaintMePlease(0);
                            Log.i("MOVED", "" + card);
                        }
                    }
                }
            }


            if (placed == foundationA.size() + foundationB.size() + foundationC.size() + foundationD.size()) {
                break;
            }
        }
    }

}
