/*
 * A waste pile that counts as solvable only while empty; any card left makes solvable return
 * false.
 */
package com.nornevik.solitaire.data;

public class WasteHolder extends CardHolder {

    private static final long serialVersionUID = 1L;

    public WasteHolder(String name, Board board) {
        super(name, board, 24);
    }

    @Override
    public boolean solvable() {
        if (isEmpty()) return true;

        return false;
    }
}
