/*
 * Saves a deck of cards as rows in one SQLite table and rebuilds a Deck from those rows. Each row
 * holds a card value and an uncovered flag stored as 0 or 1. insertCard adds one row per card.
 * writeValuesOnDeck reads the rows back, but only when their count equals the expected number of
 * cards. onUpgrade drops and recreates the table, so any change of schema version discards saved
 * cards.
 */
package com.nornevik.solitaire.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.Deck;

public class Handler_sqlite extends SQLiteOpenHelper{
	
	
	public Handler_sqlite(Context context) {
		// Raising the version number from 1 makes the platform call onUpgrade on the existing
		// database.
		super(context, "cardsDataBase", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// uncovered holds 1 for a face-up card; writeValuesOnDeck treats any other stored value as
		// face down.
		db.execSQL("CREATE TABLE cards (_id INTEGER PRIMARY KEY AUTOINCREMENT, value INTEGER, uncovered INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS cards");
		onCreate(db);
	}
	public void insertCard(Integer value, Integer uncovered) {

		ContentValues contentValues = new ContentValues();
		contentValues.put("value", value);
		contentValues.put("uncovered", uncovered);
		// The first getWritableDatabase call opens or creates the database, and each card is
		// inserted as its own statement.
		this.getWritableDatabase().insert("cards", null, contentValues);
	}
	
	public void openDataBase(){
		this.getWritableDatabase();
	}
	public void closeDataBase(){
		this.close();
	}
	
    public void readData(int numberOfCards)
    {
		String columns[] = new String[] { "value", "uncovered" };
		
		// All null arguments mean every row, with no filter, grouping or ORDER BY clause.
		Cursor cursor = this.getReadableDatabase().query("cards", columns, null, null, null, null, null);

		int valueColumn = cursor.getColumnIndex("value");
		int uncoveredColumn = cursor.getColumnIndex("uncovered");
		
		int value; 
		int uncovered;
		
		// Reads the first numberOfCards rows and only logs them, so the caller must pass no more
		// than the stored row count.
		for (int i = 0; i < numberOfCards; i++) {
			cursor.moveToPosition(i);
			value = cursor.getInt(valueColumn);
			uncovered = cursor.getInt(uncoveredColumn);
		
			Log.i("value = " + value, " uncovered = "+uncovered);
			
		}
		cursor.close();
    }
    public boolean writeValuesOnDeck(Deck deckToFill, int numberOfCards){
    	
		String columns[] = new String[] { "value", "uncovered" };
		
		// A count mismatch such as 51 rows against 52 expected returns false without touching the
		// deck.
		Cursor cursor = this.getReadableDatabase().query("cards", columns, null, null, null, null, null);
		
		// not the same card in the DataBase
		if (cursor.getCount() != numberOfCards) {
			cursor.close();
			return false;
		}
		
		int valueColumn = cursor.getColumnIndex("value");
		int uncoveredColumn = cursor.getColumnIndex("uncovered");
		
		int value;
		boolean uncovered;
	
		
		for (int i = 0; i < numberOfCards; i++) {
			cursor.moveToPosition(i);
			value = cursor.getInt(valueColumn);
			// Only exactly 1 counts as face up.
			uncovered = cursor.getInt(uncoveredColumn)==1 ? true : false;
		
			// Cards are appended, so get(i) refers to the card just added only when deckToFill
			// starts empty.
			deckToFill.add(new Card(value)); // add card to deck, rebuild the deck....
			// set the visibility of the card....
			deckToFill.get(i).setUncovered(uncovered);
		}
		cursor.close();
		
		return true;
    }

	public void deleteAll(){
		// Removes rows but keeps the table; AUTOINCREMENT ids keep growing after this.
		this.getWritableDatabase().execSQL("delete from cards");
		
	}
	

}
