/*
 * Turns a number from 1 to 52 into a playing card's colour, rank and suit codes. Each card also
 * carries a face-up flag and links to the holder that contains it and to its on-screen
 * counterpart. The static tables give each colour, rank and suit a small integer. The constructor
 * picks them with one switch case per number, and toString prints the rank and suit codes behind a
 * face-up or face-down marker. The main method builds and prints all 52 cards in number order.
 */
package com.nornevik.solitaire.data;

import com.nornevik.solitaire.gui.GCard;

public class Card {
		
	/**
	 * Numbers fall into four runs of thirteen, ace to king: 1–13 diamonds, 14–26 spades, 27–39
	 * hearts, 40–52 clubs. So the rank code equals (value-1)%13; for example 30 gives 29%13=3, the
	 * four of hearts.
	 */
	public Card(int value) {
		this.value=value;
		// Every new card starts face up, so a face-down card needs a later setUncovered(false).
		this.uncovered=true;
		// Colour follows the suit: the diamond and heart runs get Color_RED and the spade and club
		// runs get Color_BLACK, so neighbouring runs alternate colour.
		switch(value){
		case 1:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_ACE;	
			this.suit=Suit_DIAMONDS;
			break;
		case 2:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_TWO;	
			this.suit=Suit_DIAMONDS;
			break;
		case 3:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_THREE;	
			this.suit=Suit_DIAMONDS;
			break;
		case 4:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_FOUR;	
			this.suit=Suit_DIAMONDS;
			break;		
		case 5:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_FIVE;	
			this.suit=Suit_DIAMONDS;
			break;
		case 6:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_SIX;	
			this.suit=Suit_DIAMONDS;
			break;
		case 7:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_SEVEN;	
			this.suit=Suit_DIAMONDS;
			break;
		case 8:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_EIGHT;	
			this.suit=Suit_DIAMONDS;
			break;
		case 9:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_NINE;	
			this.suit=Suit_DIAMONDS;
			break;
		case 10:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_TEN;	
			this.suit=Suit_DIAMONDS;
			break;
		case 11:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_JACK;	
			this.suit=Suit_DIAMONDS;
			break;
		case 12:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_QUEEN;	
			this.suit=Suit_DIAMONDS;
			break;
		case 13:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_KING;	
			this.suit=Suit_DIAMONDS;
			break;
		// The second run begins here: 14 is the ace of spades, the first black card, and 26 is the
		// king.
		case 14:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_ACE;	
			this.suit=Suit_SPADES;
			break;
		case 15:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_TWO;	
			this.suit=Suit_SPADES;
			break;
		case 16:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_THREE;	
			this.suit=Suit_SPADES;
			break;
		case 17:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_FOUR;	
			this.suit=Suit_SPADES;
			break;		
		case 18:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_FIVE;	
			this.suit=Suit_SPADES;
			break;
		case 19:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_SIX;	
			this.suit=Suit_SPADES;
			break;
		case 20:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_SEVEN;	
			this.suit=Suit_SPADES;
			break;
		case 21:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_EIGHT;	
			this.suit=Suit_SPADES;
			break;
		case 22:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_NINE;	
			this.suit=Suit_SPADES;
			break;
		case 23:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_TEN;	
			this.suit=Suit_SPADES;
			break;
		case 24:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_JACK;	
			this.suit=Suit_SPADES;
			break;
		case 25:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_QUEEN;	
			this.suit=Suit_SPADES;
			break;
		case 26:
			this.color=Color_BLACK;
			this.cardValue = Card.CardValue_KING;	
			this.suit=Suit_SPADES;
			break;
			//gli hearts vanno da 27 a 39 e sono rossi
		case 27:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_ACE;	
			this.suit=Suit_HEARTS;
			break;
		case 28:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_TWO;	
			this.suit=Suit_HEARTS;
			break;
		case 29:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_THREE;	
			this.suit=Suit_HEARTS;
			break;
		case 30:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_FOUR;	
			this.suit=Suit_HEARTS;
			break;		
		case 31:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_FIVE;	
			this.suit=Suit_HEARTS;
			break;
		case 32:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_SIX;	
			this.suit=Suit_HEARTS;
			break;
		case 33:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_SEVEN;	
			this.suit=Suit_HEARTS;
			break;
		case 34:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_EIGHT;	
			this.suit=Suit_HEARTS;
			break;
		case 35:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_NINE;	
			this.suit=Suit_HEARTS;
			break;
		case 36:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_TEN;	
			this.suit=Suit_HEARTS;
			break;
		case 37:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_JACK;	
			this.suit=Suit_HEARTS;
			break;
		case 38:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_QUEEN;	
			this.suit=Suit_HEARTS;
			break;
		case 39:
			this.color=Color_RED;
			this.cardValue = Card.CardValue_KING;	
			this.suit=Suit_HEARTS;
			break;
			//i clubs vanno da 40 a 52 e sono neri
			case 40:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_ACE;	
				this.suit=Suit_CLUBS;
				break;
			case 41:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_TWO;	
				this.suit=Suit_CLUBS;
				break;
			case 42:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_THREE;	
				this.suit=Suit_CLUBS;
				break;
			case 43:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_FOUR;	
				this.suit=Suit_CLUBS;
				break;		
			case 44:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_FIVE;	
				this.suit=Suit_CLUBS;
				break;
			case 45:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_SIX;	
				this.suit=Suit_CLUBS;
				break;
			case 46:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_SEVEN;	
				this.suit=Suit_CLUBS;
				break;
			case 47:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_EIGHT;	
				this.suit=Suit_CLUBS;
				break;
			case 48:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_NINE;	
				this.suit=Suit_CLUBS;
				break;
			case 49:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_TEN;	
				this.suit=Suit_CLUBS;
				break;
			case 50:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_JACK;	
				this.suit=Suit_CLUBS;
				break;
			case 51:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_QUEEN;	
				this.suit=Suit_CLUBS;
				break;
			case 52:
				this.color=Color_BLACK;
				this.cardValue = Card.CardValue_KING;	
				this.suit=Suit_CLUBS;
				break;
		
			// Outside 1–52 only an error line is printed. color, cardValue and suit keep their
			// default 0, which reads as Color_RED, CardValue_ACE and Suit_DIAMONDS, the same codes
			// as card 1.
			default:
				System.err.println("Error value should be between 1 and 52, instead is "+this.value);
		}
	}
	public static int Color_RED=0;
	public static int Color_BLACK=1;
	
	/**
	 * Rank codes run from 0 for the ace to 12 for the king, one below the face value, so a rank
	 * follows another exactly when its code is one greater.
	 */
	public static int CardValue_ACE=0;
	public static int CardValue_TWO=1;
	public static int CardValue_THREE=2;
	public static int CardValue_FOUR=3;
	public static int CardValue_FIVE=4;
	public static int CardValue_SIX=5;
	public static int CardValue_SEVEN=6;
	public static int CardValue_EIGHT=7;
	public static int CardValue_NINE=8;
	public static int CardValue_TEN=9;
	public static int CardValue_JACK=10;
	public static int CardValue_QUEEN=11;
	public static int CardValue_KING=12;
	
	/**
	 * Suit codes follow the order of the four runs in the constructor, so for a valid number the
	 * suit equals (value-1)/13; for example 40 gives 39/13=3, clubs.
	 */
	public static int Suit_DIAMONDS=0;
	public static int Suit_SPADES=1;
	public static int Suit_HEARTS=2;
	public static int Suit_CLUBS=3;

	/**
	 * The number passed to the constructor, kept unchanged even when it is out of range.
	 */
	public int value;
	public int getValue(){
		return this.value;
	}
	public int color;
	public int suit;
	public int cardValue;
	/**
	 * Not set by the constructor, so it stays null until other code assigns the holder that
	 * contains the card.
	 */
	public CardHolder whereIam;
	/**
	 * Also left unset here; it links the card to its GCard object.
	 */
	public GCard gCard;
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder("");
		// Face-up cards print a leading "-" and face-down ones a "*"; for example card 27 face up
		// prints -0-2, and card 52 face down prints *12-3.
		sb.append(uncovered==true?"-":"*").append(this.cardValue).append("-").append(this.suit).append("");
		return sb.toString();
	}
	/**
	 * Face-up state, true from construction until setUncovered changes it.
	 */
	private boolean uncovered;
	public boolean isUncovered() {
		return uncovered;
	}
	public void setUncovered(boolean uncovered) {
		this.uncovered = uncovered;
	}
	
	/**
	 * Prints each of the 52 cards through toString, one per line in number order, as a quick check
	 * of the mapping.
	 */
	public static void main(String[] args) {
		for(int i=1;i<=52;i++){
			Card c=new Card(i);
			System.out.println(c);
		}
		
	}

}
