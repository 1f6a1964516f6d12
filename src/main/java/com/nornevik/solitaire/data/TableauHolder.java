/*
 * A tableau column that accepts only legal builds and reports whether its whole contents form one
 * face-up descending run.
 */
package com.nornevik.solitaire.data;

public class TableauHolder extends CardHolder {

    private static final long serialVersionUID = 1L;

    public TableauHolder(String name, Board board) {
        super(name, board, 19);
    }

    @Override
    public boolean add(Card card) {
        // Face-down cards are refused. An empty column takes only a king; otherwise the card must
        // be one lower than the top and differ in colour, so a red 7 accepts a black 6.
        if (!card.isUncovered()) return false;

        if (isEmpty()) {
            if (card.cardValue != Card.CardValue_KING) return false;
        } else {
            Card lastCard = lastElement();
            if (lastCard.cardValue != card.cardValue + 1) return false;
            if (lastCard.color == card.color) return false;
        }
        return super.add(card);
    }

    @Override
    public boolean solvable() {
        if (isEmpty()) return true;

        // Every card must be face up and form a descending, alternating-colour run
        for (int i = 0; i < this.size(); i++) {
            Card card = this.get(i);
            if (!card.isUncovered()) return false;

            // The last card has nothing below it, so only its face-up state is checked.
            if (i < this.size() - 1) {
                Card cardDown = this.get(i + 1);

                if (card.cardValue != cardDown.cardValue + 1) return false;
                if (card.color == cardDown.color) return false;
            }
        }

        return true;
    }

}
