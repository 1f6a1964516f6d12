/*
 * Works out, once per process, the pixel layout of a seven-column solitaire board from screen and
 * card sizes held in MainActivity statics, and uses it to turn a drop point into a card holder.
 * getInstance builds the single instance: the constructor derives column edges and row heights for
 * portrait and landscape, and then four fill methods store those edges in margin tables keyed by
 * holder name. The fill methods read the edges the constructor set, so they must run after it.
 * Several static fields are written by the constructor, so they hold real values only after the
 * first getInstance call. The two whereShouldIEndUp methods map an (x, y) point to a holder found
 * through the source holder's whereAmI map.
 */
package com.nornevik.solitaire.utility;

import com.nornevik.solitaire.MainActivity;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.SolitaireBoard;

import java.util.Hashtable;

/*
 * This class is a utility class to store all universal variables & functions.
 * Namely its all the variables about attributes of card holders and its physical location
 */
public class Constants {

	public static final String FACEBOOK_PAGE_COMPANY = "fb://page/000000000000000";
	public static final String FACEBOOK_PAGE_COMPANY_HTTP = "https://www.facebook.com/examplegames";
	/**
	 * The three store getters test these flags in order and stop at the first true one, so while
	 * the first flag is true the second has no effect.
	 */
	public static final Boolean IS_SAMSUNG = true;
	public static final Boolean IS_AMAZON = false;
	

	
	public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

	public static final String MY_ADMOB__ID = "ca-app-pub-0000000000000000/0000000000";
	public static final int  FLIP_CARD_ANIMATION_DURATION = 100;
	public static final int TRANSLATION_CARD_ANIMATION_DURATION = 200;

	/** Scope: original left margins */
	public Hashtable<String, Integer> LEFT_MARGINS;
	public static final long TIMETOMOVEACARD = 300;

	/** Scope: left-handed left margins */
	public Hashtable<String, Integer> LEFT_MARGINS_LH;

	/** Scope: landscape left margins */
	public Hashtable<String, Integer> LEFT_MARGINS_LANDSCAPE;

	/** Scope: landscape left-handed left margins */
	public Hashtable<String, Integer> LEFT_MARGINS_LANDSCAPE_LH;

	/** Scope: portrait left margins */
	public Hashtable<String, Integer> LEFT_MARGINS_PORTRAIT;

	/** Scope: screen related */


	private int BUTTONX = MainActivity.BUTTONX;
	/**
	 * Field initializers run before the constructor body, so these copies take the MainActivity
	 * values as they stand at the first getInstance call; later changes to those statics are never
	 * seen here.
	 */
	private int SCREENWIDTH = MainActivity.SCREENWIDTH;
	private int SCREENWIDTHLAND = MainActivity.SCREENWIDTHLAND;


	private int SCREENHEIGHT = MainActivity.SCREENHEIGHT;
	private int SCREENHEIGHTLAND = MainActivity.SCREENHEIGHTLAND;

	/** Scope: card related */
	public int CARDHEIGHT = MainActivity.CARDHEIGHT;
	private int CARDWIDTH = MainActivity.CARDWIDTH;
	/**
	 * Vertical step between stacked cards: one sixth of the card height, rounded down by integer
	 * division.
	 */
	public int VERTICAL_INTERVAL;
	public int VERTICAL_INTERVAL_UNCOVERED;

	public int ACE_TOP_MARGIN;
	public int TABLEAU_HOLDER_TOP_MARGIN;
	public int TABLEAU_HOLDER_TOP_MARGIN_PORTRAIT;

	public int INFRACARDSPACE;
	/**
	 * LEFTDIST0 to LEFTDIST6 are the left edges of the seven portrait columns, and LEFTDIST7 is
	 * the right edge of the last drop band; the margin tables and the portrait hit test read them.
	 */
	private int LEFTDIST0;
	private int LEFTDIST1;
	private int LEFTDIST2;
	private int LEFTDIST3;
	private int LEFTDIST4;
	private int LEFTDIST5;
	private int LEFTDIST6;
	private int LEFTDIST7;
	/**
	 * These statics are written by the constructor. They mirror some of the private column edges
	 * and the foundation top so other classes can read them without the instance.
	 */
	public static int hALeft;
	public static int hBLeft;
	public static int hCLeft;
	public static int hDLeft;
	public static int hTop;

	public static int hALeftLeftHanded;
	public static int hBLeftLeftHanded;
	public static int hCLeftLeftHanded;
	public static int hDLeftLeftHanded;

	/**
	 * Landscape counterparts of the portrait spacing fields. They are filled in the same
	 * constructor from the same CARDHEIGHT.
	 */
	public int VERTICAL_INTERVAL_LANDSCAPE;
	public int VERTICAL_INTERVAL_UNCOVERED_LANDSCAPE;

	public int ACE_TOP_MARGIN_LANDSCAPE;
	public int TABLEAU_HOLDER_TOP_MARGIN_LANDSCAPE;

	public int INFRACARDSPACE_TOLANDSCAPE;
	/**
	 * Landscape column edges. They follow the same pattern as the portrait ones, but are measured
	 * from a board that leaves room for nine card widths.
	 */
	private int LEFTDIST0_TOLANDSCAPE;
	private int LEFTDIST1_TOLANDSCAPE;
	private int LEFTDIST2_TOLANDSCAPE;
	private int LEFTDIST3_TOLANDSCAPE;
	private int LEFTDIST4_TOLANDSCAPE;
	private int LEFTDIST5_TOLANDSCAPE;
	private int LEFTDIST6_TOLANDSCAPE;
	private int LEFTDIST7_TOLANDSCAPE;
	public static int hALandscapeLeft;
	public static int hBLandscapeLeft;
	public static int hCLandscapeLeft;
	public static int hDLandscapeLeft;
	public static int hTopLandscape;
	
	public static int hALeftLeftHandedLandscape;
	public static int hBLeftLeftHandedLandscape;
	public static int hCLeftLeftHandedLandscape;
	public static int hDLeftLeftHandedLandscape;




	protected Constants() {
		
		

		/*****************************************************************
		 * For touch screen location of portrait card holders
		 *****************************************************************/
		VERTICAL_INTERVAL = CARDHEIGHT / 6;
		// Equals twice CARDHEIGHT/6. For example, CARDHEIGHT 100 gives an interval of 16 and 32
		// here.
		VERTICAL_INTERVAL_UNCOVERED =   VERTICAL_INTERVAL + CARDHEIGHT/6;

		ACE_TOP_MARGIN = CARDHEIGHT/2;
		// Any y below two card heights counts as the foundation row in whereShouldIEndUp; anything
		// at or below it counts as the tableau.
		TABLEAU_HOLDER_TOP_MARGIN = CARDHEIGHT + CARDHEIGHT;
		// The width left over after seven cards is split into eight equal gaps, one at each side
		// and six between columns. For example, SCREENWIDTH 720 and CARDWIDTH 96 give (720 - 672)
		// / 8 = 6.
		INFRACARDSPACE = (SCREENWIDTH - CARDWIDTH * 7)/8;
		LEFTDIST0 =  INFRACARDSPACE;
		// Written out, but it matches the pattern of the lines below: (CARDWIDTH + gap) * 1 +
		// LEFTDIST0. With the numbers above the edges come to 6, 108, 210, 312, 414, 516 and 618.
		LEFTDIST1 =  CARDWIDTH  + INFRACARDSPACE + INFRACARDSPACE;
		LEFTDIST2 = (CARDWIDTH  + INFRACARDSPACE) * 2 + LEFTDIST0;
		LEFTDIST3 = (CARDWIDTH  + INFRACARDSPACE) * 3 + LEFTDIST0;
		LEFTDIST4 = (CARDWIDTH  + INFRACARDSPACE) * 4 + LEFTDIST0;
		LEFTDIST5 = (CARDWIDTH  + INFRACARDSPACE) * 5 + LEFTDIST0;
		LEFTDIST6 = (CARDWIDTH  + INFRACARDSPACE) * 6 + LEFTDIST0;
		// The last band ends at the screen edge rather than at the seventh card's right side, so a
		// drop in the right margin still lands on H7.
		LEFTDIST7 = SCREENWIDTH;

		hALeft = LEFTDIST0;
		hBLeft = LEFTDIST1;
		hCLeft = LEFTDIST2;
		hDLeft = LEFTDIST3;		
		// In left-handed mode the foundations sit over columns 3 to 6 instead of 0 to 3.
		hALeftLeftHanded = LEFTDIST3;
		hBLeftLeftHanded = LEFTDIST4;
		hCLeftLeftHanded = LEFTDIST5;
		hDLeftLeftHanded = LEFTDIST6;
		
		hTop = ACE_TOP_MARGIN;

		/*****************************************************************
		 * For touch screen location of landscape card holders
		 *****************************************************************/
		VERTICAL_INTERVAL_LANDSCAPE = CARDHEIGHT / 6;
		// Twice the rounded interval, which gives the same value as the portrait formula.
		VERTICAL_INTERVAL_UNCOVERED_LANDSCAPE =   VERTICAL_INTERVAL_LANDSCAPE + VERTICAL_INTERVAL_LANDSCAPE;

		ACE_TOP_MARGIN_LANDSCAPE = CARDHEIGHT/10;

		// The landscape tableau starts one tenth of a card below the foundation row, and that row
		// itself starts a tenth down. For example, CARDHEIGHT 140 gives 14 + 140 + 14 = 168.
		TABLEAU_HOLDER_TOP_MARGIN_LANDSCAPE = CARDHEIGHT + CARDHEIGHT/10 + ACE_TOP_MARGIN_LANDSCAPE;
		hTopLandscape = TABLEAU_HOLDER_TOP_MARGIN_LANDSCAPE;
		// Nine card widths are reserved instead of seven. For example, SCREENWIDTHLAND 1280 and
		// CARDWIDTH 96 give (1280 - 864) / 8 = 52.
		INFRACARDSPACE_TOLANDSCAPE = (SCREENWIDTHLAND - CARDWIDTH * 9)/8;
		// Equals 2 * (CARDWIDTH + gap) - BUTTONX/2; the leading unary plus changes nothing. For
		// example, with card 96, gap 52 and BUTTONX 80 it is 296 - 40 = 256. Each later edge adds
		// one more card-plus-gap step of 148, which gives 404, 552, 700, 848, 996 and 1144.
		LEFTDIST0_TOLANDSCAPE = + CARDWIDTH + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH + INFRACARDSPACE_TOLANDSCAPE - BUTTONX/2;
		LEFTDIST1_TOLANDSCAPE = CARDWIDTH  + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH  + INFRACARDSPACE_TOLANDSCAPE + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH - BUTTONX/2;
		LEFTDIST2_TOLANDSCAPE = (CARDWIDTH  + INFRACARDSPACE_TOLANDSCAPE) * 3 + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH - BUTTONX/2;
		LEFTDIST3_TOLANDSCAPE = (CARDWIDTH  + INFRACARDSPACE_TOLANDSCAPE) * 4 + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH - BUTTONX/2;
		LEFTDIST4_TOLANDSCAPE = (CARDWIDTH  + INFRACARDSPACE_TOLANDSCAPE) * 5 + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH - BUTTONX/2;
		LEFTDIST5_TOLANDSCAPE = (CARDWIDTH  + INFRACARDSPACE_TOLANDSCAPE) * 6 + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH - BUTTONX/2;
		LEFTDIST6_TOLANDSCAPE = (CARDWIDTH  + INFRACARDSPACE_TOLANDSCAPE) * 7 + INFRACARDSPACE_TOLANDSCAPE + CARDWIDTH - BUTTONX/2;
		// As in portrait, the last band runs to the full landscape width.
		LEFTDIST7_TOLANDSCAPE = SCREENWIDTHLAND;

		hALandscapeLeft = LEFTDIST0_TOLANDSCAPE;
		hBLandscapeLeft = LEFTDIST1_TOLANDSCAPE;
		hCLandscapeLeft = LEFTDIST2_TOLANDSCAPE;
		hDLandscapeLeft = LEFTDIST3_TOLANDSCAPE;
		
		hALeftLeftHandedLandscape = LEFTDIST3_TOLANDSCAPE;
		hBLeftLeftHandedLandscape = LEFTDIST4_TOLANDSCAPE;
		hCLeftLeftHandedLandscape = LEFTDIST5_TOLANDSCAPE;
		hDLeftLeftHandedLandscape = LEFTDIST6_TOLANDSCAPE;

	}

	private static Constants instance = null;

	/**
	 * The instance is built on the first call only. Its four margin tables are filled right after
	 * construction, because each fill reads the column edges the constructor has just set.
	 */
	public static Constants getInstance() {
		if (instance == null) {
			instance = new Constants();
			instance.initLeftMargins();
			instance.initLeftMarginsLandscape();
			instance.initLeftMarginsLeftHanded();
			instance.initLeftMarginsLandscapeLeftHanded();
		}
		return instance;
	}

	private boolean isLeftMode;

	/**
	 * Returns the holder under a portrait drop point, or from itself when no band matches. Each
	 * band covers the range from its left edge, exclusive, to the next edge, inclusive. A point on
	 * an edge therefore belongs to the column on its left, and x at or below LEFTDIST0 matches
	 * nothing. With the sample edges, x 300 and y 50 give ACE_C in right-hand mode. In left-hand
	 * mode the same point misses every foundation band and returns from.
	 */
	public CardHolder whereShouldIEndUp(CardHolder from, int x, int y, boolean isLeftMode) {
		if (!isLeftMode) {
			// portrait and right mode
			if (y < TABLEAU_HOLDER_TOP_MARGIN) {
				// In the foundation row only the first four bands are checked. A drop over columns
				// 4 to 6 in this row falls through to the final return.
				if (LEFTDIST0 < x && x <= LEFTDIST1) {
					return from.whereAmI.get(SolitaireBoard.ACE_A);
				} else if (LEFTDIST1 < x && x <= LEFTDIST2) {
					return from.whereAmI.get(SolitaireBoard.ACE_B);
				} else if (LEFTDIST2 < x && x <= LEFTDIST3) {
					return from.whereAmI.get(SolitaireBoard.ACE_C);
				} else if (LEFTDIST3 < x && x <= LEFTDIST4) {
					return from.whereAmI.get(SolitaireBoard.ACE_D);
				}
			} else {
				if (LEFTDIST0 < x && x <= LEFTDIST1) {
					return from.whereAmI.get(SolitaireBoard.H1);
				} else if (LEFTDIST1 < x && x <= LEFTDIST2) {
					return from.whereAmI.get(SolitaireBoard.H2);
				} else if (LEFTDIST2 < x && x <= LEFTDIST3) {
					return from.whereAmI.get(SolitaireBoard.H3);
				} else if (LEFTDIST3 < x && x <= LEFTDIST4) {
					return from.whereAmI.get(SolitaireBoard.H4);
				} else if (LEFTDIST4 < x && x <= LEFTDIST5) {
					return from.whereAmI.get(SolitaireBoard.H5);
				} else if (LEFTDIST5 < x && x <= LEFTDIST6) {
					return from.whereAmI.get(SolitaireBoard.H6);
				} else if (LEFTDIST6 < x && x <= LEFTDIST7) {
					return from.whereAmI.get(SolitaireBoard.H7);
				}
			}
		} else {
			// Left hand mode <-- in to out
			if (y < TABLEAU_HOLDER_TOP_MARGIN) {
				// The foundation bands move to columns 3 to 6 so that they match the
				// LEFT_MARGINS_LH positions.
				if (LEFTDIST3 < x && x <= LEFTDIST4) {
					return from.whereAmI.get(SolitaireBoard.ACE_A);
				} else if (LEFTDIST4 < x && x <= LEFTDIST5) {
					return from.whereAmI.get(SolitaireBoard.ACE_B);
				} else if (LEFTDIST5 < x && x <= LEFTDIST6) {
					return from.whereAmI.get(SolitaireBoard.ACE_C);
				} else if (LEFTDIST6 < x && x <= LEFTDIST7) {
					return from.whereAmI.get(SolitaireBoard.ACE_D);
				}
			} else {
				// The tableau bands are the same in both hand modes; only the foundation row is
				// remapped.
				if (LEFTDIST0 < x && x <= LEFTDIST1) {
					return from.whereAmI.get(SolitaireBoard.H1);
				} else if (LEFTDIST1 < x && x <= LEFTDIST2) {
					return from.whereAmI.get(SolitaireBoard.H2);
				} else if (LEFTDIST2 < x && x <= LEFTDIST3) {
					return from.whereAmI.get(SolitaireBoard.H3);
				} else if (LEFTDIST3 < x && x <= LEFTDIST4) {
					return from.whereAmI.get(SolitaireBoard.H4);
				} else if (LEFTDIST4 < x && x <= LEFTDIST5) {
					return from.whereAmI.get(SolitaireBoard.H5);
				} else if (LEFTDIST5 < x && x <= LEFTDIST6) {
					return from.whereAmI.get(SolitaireBoard.H6);
				} else if (LEFTDIST6 < x && x <= LEFTDIST7) {
					return from.whereAmI.get(SolitaireBoard.H7);
			    }
			}
		}

		// Nothing matched, so the holder passed in is returned unchanged.
		return from;
	}

	/**
	 * Same decision tree as the portrait version, but with the landscape edges and the landscape
	 * tableau top. For example, with the sample landscape numbers, y 100 is below 168, and x 300
	 * falls in the range 256 to 404, so right-hand mode returns ACE_A.
	 */
	public CardHolder whereShouldIEndUpToLandScape(CardHolder from, int x, int y, boolean isLeftMode) {
		if(!isLeftMode){
		//landscape and right mode
		if (y < TABLEAU_HOLDER_TOP_MARGIN_LANDSCAPE) {
			if (LEFTDIST0_TOLANDSCAPE < x && x <= LEFTDIST1_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_A);
			} else if (LEFTDIST1_TOLANDSCAPE < x && x <= LEFTDIST2_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_B);
			} else if (LEFTDIST2_TOLANDSCAPE < x && x <= LEFTDIST3_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_C);
			} else if (LEFTDIST3_TOLANDSCAPE < x && x <= LEFTDIST4_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_D);
			}
		} else {
			if (LEFTDIST0_TOLANDSCAPE < x && x <= LEFTDIST1_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H1);
			} else if (LEFTDIST1_TOLANDSCAPE < x && x <= LEFTDIST2_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H2);
			} else if (LEFTDIST2_TOLANDSCAPE < x && x <= LEFTDIST3_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H3);
			} else if (LEFTDIST3_TOLANDSCAPE < x && x <= LEFTDIST4_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H4);
			} else if (LEFTDIST4_TOLANDSCAPE < x && x <= LEFTDIST5_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H5);
			} else if (LEFTDIST5_TOLANDSCAPE < x && x <= LEFTDIST6_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H6);
			} else if (LEFTDIST6_TOLANDSCAPE < x && x <= LEFTDIST7_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H7);
			}
		}
		}else{
			//Left hand mode <-- in to out
			if (y < TABLEAU_HOLDER_TOP_MARGIN_LANDSCAPE) {
				// In left-hand mode the first foundation band starts at the fourth landscape edge,
				// 700 in the sample.
				if (LEFTDIST3_TOLANDSCAPE < x && x <= LEFTDIST4_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_A);
				} else if (LEFTDIST4_TOLANDSCAPE < x && x <= LEFTDIST5_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_B);
				} else if (LEFTDIST5_TOLANDSCAPE < x && x <= LEFTDIST6_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_C);
				} else if (LEFTDIST6_TOLANDSCAPE < x && x <= LEFTDIST7_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.ACE_D);
				}
			} else {
				if (LEFTDIST0_TOLANDSCAPE < x && x <= LEFTDIST1_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H1);
				} else if (LEFTDIST1_TOLANDSCAPE < x && x <= LEFTDIST2_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H2);
				} else if (LEFTDIST2_TOLANDSCAPE < x && x <= LEFTDIST3_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H3);
				} else if (LEFTDIST3_TOLANDSCAPE < x && x <= LEFTDIST4_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H4);
				} else if (LEFTDIST4_TOLANDSCAPE < x && x <= LEFTDIST5_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H5);
				} else if (LEFTDIST5_TOLANDSCAPE < x && x <= LEFTDIST6_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H6);
				} else if (LEFTDIST6_TOLANDSCAPE < x && x <= LEFTDIST7_TOLANDSCAPE) {
				return from.whereAmI.get(SolitaireBoard.H7);
				}
			}
		}
		// No band matched, so the source holder comes back and the caller sees the card return to
		// where it started.
		return from;
	}
	
	/**
	 * Each of the three getters returns one of three fixed strings, chosen by the store flags in
	 * the same order. With the flags as declared, each returns its first branch.
	 */
	public static String getSudokuStoreLink() {
		if (IS_SAMSUNG) {
			return "samsungapps://ProductDetail/com.examplegames.sudoku";
		} else if (IS_AMAZON){
			return "https://play.google.com/store/apps/details?id=com.examplegames.sudoku";
		}else {
			return "market://details?id=com.examplegames.sudoku";
		}
	}
	
	public static String getFreecellStoreLink() {
		if (IS_SAMSUNG) {
			return "samsungapps://ProductDetail/com.examplegames.freecell";
		} else if (IS_AMAZON){
			return "amzn://apps/android?p=com.examplegames.freecell";
		}else {
			return "market://details?id=com.examplegames.freecell";
		}
	}
	
	public static String getSpiderStoreLink() {
		if (IS_SAMSUNG) {
			return "samsungapps://ProductDetail/com.examplegames.spider";
		} else if (IS_AMAZON){
			return "amzn://apps/android?p=com.examplegames.spider";
		}else {
			return "http://ads.example/spider";
		}
	}

	/**
	 * These three fixed links are not chosen by the flags here. They are public and not final, so
	 * any class can reassign them.
	 */
	public static String ABOUT_US_LINK_TO_STORE_GOOGLE = "market://details?id=com.examplegames.solitaire";
	public static String ABOUT_US_LINK_TO_STORE_AMAZON = "amzn://apps/android?p=com.examplegames.solitaire";
	public static String ABOUT_US_LINK_TO_STORE_SAMSUNG = "samsungapps://ProductDetail/com.examplegames.solitaire";
	
	/**
	 * Fills the left margins table for portrait mode
	 */
	private void initLeftMargins() {
		// Each foundation shares its left edge with the tableau column below it, and WASTE lines
		// up with H7. CACHE sits three quarters of a card to the left of the sixth column. For
		// example, 516 - 48 - 24 = 444 with the sample portrait numbers.
		LEFT_MARGINS = new Hashtable<String, Integer>();
		
		LEFT_MARGINS.put(SolitaireBoard.H1, LEFTDIST0);
		LEFT_MARGINS.put(SolitaireBoard.ACE_A, LEFTDIST0);

		LEFT_MARGINS.put(SolitaireBoard.H2, LEFTDIST1);
		LEFT_MARGINS.put(SolitaireBoard.ACE_B, LEFTDIST1);

		LEFT_MARGINS.put(SolitaireBoard.H3, LEFTDIST2);
		LEFT_MARGINS.put(SolitaireBoard.ACE_C, LEFTDIST2);

		LEFT_MARGINS.put(SolitaireBoard.H4, LEFTDIST3);
		LEFT_MARGINS.put(SolitaireBoard.ACE_D, LEFTDIST3);
		LEFT_MARGINS.put(SolitaireBoard.H5, LEFTDIST4);
		LEFT_MARGINS.put(SolitaireBoard.H6, LEFTDIST5);
		LEFT_MARGINS.put(SolitaireBoard.H7, LEFTDIST6);
		LEFT_MARGINS.put(SolitaireBoard.WASTE, LEFTDIST6);

		LEFT_MARGINS.put(SolitaireBoard.CACHE, LEFTDIST5 - CARDWIDTH / 2 - CARDWIDTH / 4);

	}

	/**
	 * Fills the left margins table for left-handed mode
	 */
	private void initLeftMarginsLeftHanded() {
		// Mirror of the portrait table: the foundations take columns 3 to 6, and WASTE and CACHE
		// move to the first two columns. The tableau columns keep their positions.
		LEFT_MARGINS_LH = new Hashtable<String, Integer>();

		LEFT_MARGINS_LH.put(SolitaireBoard.H1, LEFTDIST0);
		LEFT_MARGINS_LH.put(SolitaireBoard.ACE_A, LEFTDIST3);

		LEFT_MARGINS_LH.put(SolitaireBoard.H2, LEFTDIST1);
		LEFT_MARGINS_LH.put(SolitaireBoard.ACE_B, LEFTDIST4);

		LEFT_MARGINS_LH.put(SolitaireBoard.H3, LEFTDIST2);
		LEFT_MARGINS_LH.put(SolitaireBoard.ACE_C, LEFTDIST5);

		LEFT_MARGINS_LH.put(SolitaireBoard.H4, LEFTDIST3);
		LEFT_MARGINS_LH.put(SolitaireBoard.ACE_D, LEFTDIST6);

		LEFT_MARGINS_LH.put(SolitaireBoard.H5, LEFTDIST4);
		LEFT_MARGINS_LH.put(SolitaireBoard.H6, LEFTDIST5);
		LEFT_MARGINS_LH.put(SolitaireBoard.H7, LEFTDIST6);
		LEFT_MARGINS_LH.put(SolitaireBoard.WASTE, LEFTDIST0);
		LEFT_MARGINS_LH.put(SolitaireBoard.CACHE, LEFTDIST1);
	}

	/**
	 * Fills the left margins table for landscape mode
	 */
	private void initLeftMarginsLandscape() {
		// Same layout as the portrait table, but with the landscape edges. For example, CACHE
		// becomes 996 - 48 - 24 = 924 with the sample landscape numbers.
		LEFT_MARGINS_LANDSCAPE = new Hashtable<String, Integer>();

		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.H1, LEFTDIST0_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.ACE_A, LEFTDIST0_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.H2, LEFTDIST1_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.ACE_B, LEFTDIST1_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.H3, LEFTDIST2_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.ACE_C, LEFTDIST2_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.H4, LEFTDIST3_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.ACE_D, LEFTDIST3_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.H5, LEFTDIST4_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.H6, LEFTDIST5_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.H7, LEFTDIST6_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.WASTE, LEFTDIST6_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE.put(SolitaireBoard.CACHE, LEFTDIST5_TOLANDSCAPE - CARDWIDTH / 2 - CARDWIDTH / 4);
	}

	/**
	 * Fills the left margins table for landscape & left-handed mode
	 */
	private void initLeftMarginsLandscapeLeftHanded() {
		// Landscape version of the left-handed table. The foundations are on edges 3 to 6, and
		// WASTE and CACHE are on the first two landscape edges.
		LEFT_MARGINS_LANDSCAPE_LH = new Hashtable<String, Integer>();

		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.H1, LEFTDIST0_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.ACE_A, LEFTDIST3_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.H2, LEFTDIST1_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.ACE_B, LEFTDIST4_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.H3, LEFTDIST2_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.ACE_C, LEFTDIST5_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.H4, LEFTDIST3_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.ACE_D, LEFTDIST6_TOLANDSCAPE);

		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.H5, LEFTDIST4_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.H6, LEFTDIST5_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.H7, LEFTDIST6_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.WASTE, LEFTDIST0_TOLANDSCAPE);
		LEFT_MARGINS_LANDSCAPE_LH.put(SolitaireBoard.CACHE, LEFTDIST1_TOLANDSCAPE);
	}
}
