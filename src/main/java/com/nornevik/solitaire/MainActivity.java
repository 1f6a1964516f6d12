/*
 * Runs the solitaire game screen: it measures cards and screen, builds the toolbar and thirteen
 * placeholder views, then builds a SolitaireBoard from a fresh Deck or from card values stored
 * through Handler_sqlite, and draws one GCard view per card. Game state is kept in static fields
 * such as currentBoard, mode, the screen sizes and the placeholder views, which stay reachable
 * from other classes. onCreate reads SharedPreferences through getLastGameStatus to choose between
 * a new and a resumed game, and onPause writes the chronometer offset, points and card layout back
 * so the next onCreate can restore them. Toolbar taps go through ToolBarClickListener, which
 * confirms new game and restart with a dialog, undoes through HistoryQueue, or returns to the
 * menu. Rotation is handled in onConfigurationChanged, which rebuilds the whole view tree and
 * redraws the board.
 */
package com.nornevik.solitaire;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornevik.ads.BrilliantAdsActivity;
import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.Deck;
import com.nornevik.solitaire.data.SolitaireBoard;
import com.nornevik.solitaire.database.Handler_sqlite;
import com.nornevik.solitaire.gui.GCard;
import com.nornevik.solitaire.utility.Constants;
import com.nornevik.solitaire.utility.HistoryElement;
import com.nornevik.solitaire.utility.HistoryQueue;
import com.nornevik.solitaire.utility.StatsManager;
import com.flurry.android.FlurryAgent;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class MainActivity extends BrilliantAdsActivity {

	Intent currentIntent;

	/* Variable who holds the current state of the game */
	public static SolitaireBoard currentBoard;
	/**
	 * Declared but never assigned or read by the code below; restart uses saveDeck instead.
	 */
	public SolitaireBoard startingGameBoard;

	/* Variables who hold the game mode */
	public static int mode;
	/**
	 * Set from mode in getLastGameStatus and compared there with oldMode to decide whether the
	 * stored game may be resumed; also passed to StatsManager when a new game starts.
	 */
	public static int currentMode;
	/**
	 * Mode of the game that was last saved, written under "oldMode" by saveLastGameStatus and read
	 * back at the next onCreate.
	 */
	public static int oldMode;

	/* Custom font from assets */
	Typeface typeFace;

	// Screen sizes
	public static int SCREENWIDTH;
	/**
	 * These four copy the width and height values that getSizes reads from the launching intent;
	 * backHome sends them back to the menu screen under different keys.
	 */
	public static int SCREENHEIGHT;
	public static int SCREENWIDTHLAND;
	public static int SCREENHEIGHTLAND;

	
	/* Notification bar height */
	public static int notificationBar;
	public static int CONVERTTODP;
	/* Screen orientations: Landscape / Portrait */
	int orientation;

	/* Left / Right handed settings */
	public static boolean isLeftHanded;
	/* Time visible on screen */
	boolean isTimeVisible;
	/* Extra animation settings */
	public static boolean showExtraAnim;

	/* ToolBar Linear Layouts */
	LinearLayout tool_new;
	LinearLayout tool_restart;
	LinearLayout tool_undo;
	LinearLayout tool_home;
	LinearLayout loNewGame;
	LinearLayout loRestart;
	LinearLayout loUndo;

	/* ToolBar icons TEXT Views */
	TextView tvNewGame;
	TextView tvRestart;
	TextView tvUndo;
	TextView tvHome;

	/* Toolbar buttons */
	public static Button btNewGame;
	public static Button btRestart;
	public static Button btUndo;
	public static Button btHome;

	/* Toolbar buttons OnclickListener class */
	ToolBarClickListener toolBarClickListener;
	/* Placeholders translation on X and Y axes */
	float traslateXYPlaceHolder;
	/**
	 * Card counts per holder: cardHoldersSizes fills them from currentBoard, saveCardHoldersSizes
	 * writes them under keys of the same name, and getCardHolderSizes reads them back before a
	 * saved deck is rebuilt.
	 */
	public static int sizeH1;
	public static int sizeH2;
	public static int sizeH3;
	public static int sizeH4;
	public static int sizeH5;
	public static int sizeH6;
	public static int sizeH7;
	public static int sizeFoundationHa;
	public static int sizeFoundationHb;
	public static int sizeFoundationHc;
	public static int sizeFoundationHd;
	public static int sizeWasteHW;
	public static int sizeCacheHC;

	/* Data variables to know the right space between placeholders */
	int width;
	int height;
	int widthLand;
	int heightLand;
	/**
	 * Pixel size of the card_ace_club bitmap, measured in getSizes; every placeholder column and
	 * row offset in drawPlaceHolders is derived from these two values.
	 */
	public static int CARDWIDTH;
	public static int CARDHEIGHT;
	/* ToolBar icon width */
	public static int BUTTONX;
	/* Placeholder width and height */
	public static int PLACEHOLDER_WIDTH;
	/**
	 * Measured from the toolbar_icon_new bitmap in getSizes, the same image used for BUTTONX.
	 */
	public static int PLACEHOLDER_HEIGHT;

	/* ScreenDensity */
	int screenDensity;

	/* Space between the placeholders in landscape */
	int space;
	/* Placeholders margins to lay it down in the required position */
	int x5, x6, x7, xAce1, xAce2, xAce3, xAce4, yAce, yFoundations;

	/* ToolBar buttons-texts visibility */
	Boolean isButtonTextVisible = true;
	/**
	 * Flipped on every configuration change; the orientation field is read only once in onCreate,
	 * so drawPlaceHolders combines the two to know the real orientation. Started in portrait and
	 * turned once, orientation is still PORTRAIT while isRotated is true, which selects the
	 * landscape formulas.
	 */
	Boolean isRotated = false;

	/* First time startup logic */
	boolean isFirstTime = true;

	/**
	 * Compared against GINGERBREAD_MR1 to choose between setTranslationY or setX and the older
	 * view animation fallbacks.
	 */
	public static int currentapiVersion;
	/**
	 * Scratch value used by SaveCardsValue to turn each uncovered flag into 1 or 0 before it is
	 * stored.
	 */
	public static int trueOrFalse;

	/**
	 * Persisted under "isTheGameFinished" with a default of false, so a first launch never opens
	 * on the win panel.
	 */
	public static boolean isTheGameFinished = false;
	Handler_sqlite databaseHelper;

	/* History Variables */

	Deck deckNew, saveDeck;

	/**
	 * Three parallel vectors rebuilt by SaveCardsValue: index i in each one describes the same
	 * card, in the holder order SaveCardsValue walks.
	 */
	public static Vector<Integer> vCardValue;
	public static Vector<Integer> vUncoverd;
	public static Vector<Boolean> vIsUncovered;

	/**
	 * Created once by setRealodListener and then reattached to each new waste placeholder view.
	 */
	RealoadListener reloadListener = null;

	public static long sistemclock = 0;
	 
	/**
	 * Read by setWinPanelTextViews to fill the final time label when the win panel is shown during
	 * the current session.
	 */
	public static String finalTimeText = "";

	public static int actualPoints;

	/**
	 * Read by setWinPanelTextViews (points and bonus) and by saveLastGameStatus (bonus), which
	 * stores the bonus from this field rather than from the label.
	 */
	public static int finalPointsText, finalBonusText, finalScoreText;
	public static FrameLayout winPanel;
	public static TextView tvFinalPoint, tvFinalTime, tvScore, tvBonus;
	TextView tvScoreL, tvBonusL, tvWinSentence;
	public static String tvFinalPointGet = "";
	public static String tvFinalTimeGet = "";
	public static String tvScoreGet = "";
	public static String tvBonusGet = "";
	/**
	 * Set when onCreate restores a game that had already been won; onConfigurationChanged uses it
	 * to refill the win panel from preferences instead of from the in-memory final values.
	 */
	public static boolean theGameStartedFinished;
	AlertDialog.Builder popUpMessage;

	public static Chronometer chronometer;
	/**
	 * Chronometer base minus the current elapsedRealtime, so zero or negative. With base 1000 ms
	 * and now 61000 ms it holds -60000; adding it to a later elapsedRealtime of 200000 gives base
	 * 140000, and the display resumes at 01:00.
	 */
	public static long timeWhenChronometerStopped;
	private static TextView pointsView;
	/**
	 * Points parsed from pointsView when saving and read back from the "points" preference in
	 * getLastGameStatus.
	 */
	private int pointsToSave;

	public static boolean specialUndo = false;
	public static boolean doNothingUndo = false;

	/**
	 * Holds the last zero-length TranslateAnimation built for a placeholder on older API levels.
	 */
	Animation correctPosition;

	/**
	 * Points at the most recently created instance of this activity, assigned at the start of
	 * onCreate.
	 */
	public static MainActivity instance;

	/**
	 * Built on the first call to showTipDialog and reused afterwards.
	 */
	private Dialog tipDialog;
	TextView tvDialogHeader;
	TextView tvDialogMessage;
	TextView tvDialogTitle;
	
	
	/**
	 * Starts an analytics session that onStop ends, so one session covers each time the activity
	 * is started.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Clears the score on both the board and the label through setPoints.
	 */
	private void resetPoints() {
		setPoints(0);
	}

	/**
	 * Keeps the board's score and the pointsView text in step; pointsView must already be bound by
	 * drawChronometerAndPointsView and currentBoard must be set, or this throws.
	 */
	private void setPoints(int points) {
		currentBoard.setPoints(points);
		pointsView.setText(points + "");
	}
	
	/**
	 * The preference key defaults to true, so the dialog appears on every launch until its OK
	 * control is touched, which writes false.
	 */
	public void showTipDialog() {
		if (!getBooleanFromSharedPreferences("tipDialogNeverShown")){
			return;
		}
		if (tipDialog == null) {
			tipDialog = new Dialog(this);
			tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			tipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			tipDialog.setContentView(R.layout.dialog_tips);
			tipDialog.setCanceledOnTouchOutside(false);
			// A touch listener rather than a click listener, so the first touch event (finger
			// down) already stores the flag and dismisses the dialog; returning false leaves the
			// event unconsumed.
			tipDialog.findViewById(R.id.dialog_ok).setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					putBooleanInSharedPreferences("tipDialogNeverShown", false);
					tipDialog.dismiss();
					return false;
				}
			});
			typeFace = Typeface.createFromAsset(getAssets(), "font/Neucha.ttf");
			
			tvDialogHeader = (TextView) tipDialog.findViewById(R.id.dialogTipsHeaderTV);
			tvDialogTitle = (TextView) tipDialog.findViewById(R.id.dialogTipsTitleTV);
			tvDialogMessage = (TextView) tipDialog.findViewById(R.id.dialogTipsMessageTV);
			
			tvDialogHeader.setTypeface(typeFace);
			tvDialogTitle.setTypeface(typeFace);
			tvDialogMessage.setTypeface(typeFace);
			
		}
		tipDialog.show();
	}

	/**
	 * Order matters here: sizes and settings are read before any view is built, setContentView
	 * precedes every findViewById, getLastGameStatus decides isFirstTime before the new-or-resume
	 * branch, and showTipDialog comes last so it opens over the finished board.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set first so that code reaching this activity through the static field during setup sees
		// the new instance.
		instance = this;

		// Getting the screen size
		getSizes();

		// Saving it into the screen size variables
		SCREENWIDTH = width;
		// getSizes must have run first, or these copy zeros (or the values of an earlier
		// instance).
		SCREENHEIGHT = height;
		SCREENWIDTHLAND = widthLand;
		SCREENHEIGHTLAND = heightLand;

		// Reads isTimeVisible, isLeftHanded and showExtraAnim, which drawChronometerAndPointsView
		// and drawPlaceHolders below depend on.
		getSettings();

		// System's API version
		currentapiVersion = Build.VERSION.SDK_INT;

		// getting the screen density
		screenDensity = getResources().getDisplayMetrics().densityDpi;

		// Needs screenDensity from the previous line; a density that matches none of the listed
		// cases leaves both values unchanged.
		getTraslateXYPlaceHolderAndNotificationBarHeight();

		// getting the screen orientation
		orientation = getScreenOrientation();

		// Initializing the database
		databaseHelper = new Handler_sqlite(this);
		// The database must be open before the resume branch below reads the saved deck from it.
		databaseHelper.openDataBase();

		// content views
		setContentView(R.layout.game_layout);

		// Binds pointsView and the chronometer; every later setPoints and chronometer call relies
		// on these references.
		drawChronometerAndPointsView();

		// Draw the toolbar ( New, Reload, Undo, Home )
		drawToolBar();

		// Create the Placeholders for Aces / Foundations / Cache / Waste
		createPlaceHolders();

		// Drawing the placeholders
		drawPlaceHolders(isRotated);

		// Fills isFirstTime, isTheGameFinished, pointsToSave and the chronometer offset from
		// preferences, and binds the win panel views that customTextFont needs further down.
		getLastGameStatus(mode);

		// Setting the onClickListener function to the toolbar buttons
		toolBarClickListener = new ToolBarClickListener(this);
		// The listener is created after drawToolBar so the four buttons it is attached to are
		// already bound.
		setToolBarButtonsInOnClickListener();

		// Buttons effect when pressed
		buttoneffectWhenPressed();

		// Logical code: if it is the first game it creates a
		// new deck of cards and initialize a new game!
		if (isFirstTime) {

			// A fresh game: the board receives a new Deck and isFirstTime is true.
			currentBoard = new SolitaireBoard(new Deck(), isFirstTime);
			// Kept so the Restart button can rebuild a board from the same Deck object this game
			// began with.
			saveDeck = currentBoard.getDeck();
			Configuration currentConfig = getResources().getConfiguration();

			// Creating the card views of the current solitaireBoard
			drawBoard(currentBoard, currentConfig);

			// Shows zero before the chronometer starts ticking so no stale text remains from the
			// layout.
			chronometer.setText("00:00");

			// Start counting time
			chronometer.start();

			// Reset the points value to 0
			resetPoints();

			// logical code: if the player has interrupted the game, or is not
			// playing the game
			// for the first time. It reopens the last state of the cards and
			// the last state of the points.
		} else {

			// Restores the per-holder card counts saved by saveCardHoldersSizes before the saved
			// deck is rebuilt.
			getCardHolderSizes();
			// The new Deck is emptied so writeValuesOnDeck can fill it with the 52 stored cards in
			// saved order.
			Deck deck = new Deck();
			deck.removeAllElements();
			Log.i("Deck size is empaty?", "YES is " + deck.size());
			// Reports whether the stored rows could be read into the deck; false sends the code to
			// a fresh game instead.
			boolean good = databaseHelper.writeValuesOnDeck(deck, 52);
			if (good) {
				Log.i("Deck size is empaty?", "NO is " + deck.size());
				Log.i("Deck?", "YES is " + deck);
				saveDeck = deck;
				// isFirstTime is false here, so the board is built from the stored card order
				// rather than as a new deal.
				currentBoard = new SolitaireBoard(deck, isFirstTime);
				Configuration currentConfig = getResources().getConfiguration();

				// Creating the card views of the current solitaireBoard
				drawBoard(currentBoard, currentConfig);

				// Adding the saved (negative) offset to the current time moves the base back, so
				// the elapsed time continues from where it was saved.
				chronometer.setBase(SystemClock.elapsedRealtime() + timeWhenChronometerStopped);

				// Start counting time
				chronometer.start();

				// Setting the points value
				setPoints(pointsToSave);
			} else {
				// Fallback when the stored deck could not be read: a new deal with isFirstTime
				// forced to true.
				currentBoard = new SolitaireBoard(new Deck(), true);
				saveDeck = currentBoard.getDeck();
				Configuration currentConfig = getResources().getConfiguration();

				// Creating the card views of the current solitaireBoard
				drawBoard(currentBoard, currentConfig);

				chronometer.setText("00:00");

				// Start counting time
				chronometer.start();

				// Reset the points value to 0
				resetPoints();
			}

		}

		// The toolbar keeps its layout-file position in portrait and is moved only in landscape.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setToolBarPositionLandscape();
		}

		// Every argument must be non-null; they are bound by drawChronometerAndPointsView,
		// drawToolBar and initializeWinPanel above.
		customTextFont(tvNewGame, tvRestart, tvUndo, tvHome, tvWinSentence, tvScore, tvScoreL, tvBonus, tvBonusL, tvFinalPoint, tvFinalTime, pointsView, chronometer);

		// A game that had already been won is reopened on the win panel: the chronometer, started
		// in the branches above, is stopped and shows the stored final time text.
		if (isTheGameFinished) {

			setWinPanelTextViews(getResources().getConfiguration(), true);
			String checkTime = getStringFromSharedPreferences("tvFinalTimeGet");
			chronometer.setText(checkTime);
			chronometer.stop();

		}

		// The waste placeholder takes taps only while the holder returned by gethW() is empty;
		// when cards lie on it, the cards receive the taps instead.
		if (currentBoard.gethW().isEmpty()) {
			placeholder_waste.setClickable(true);
		} else {
			placeholder_waste.setClickable(false);
		}

		// Attaches the handler that moves the cards of gethC() back to gethW() when the
		// placeholder is tapped.
		setRealodListener();
		// Needs drawBoard to have run, since it dereferences every card's gCard.
		removeSoundsViews(currentBoard.getDeck());

		Constants.getInstance();
		// Called after setContentView, because RL_Game must exist in the current layout.
		super.initAds(R.id.RL_Game);
		reloadAdView();

		Log.i("IS FIRST TIME?", "" + isFirstTime);
		Log.i("IS THE GAME FINISHED?", "" + isTheGameFinished);
		
		// Returns at once if the tip was already acknowledged.
		showTipDialog();
	}

	/**
	 * Turns off click sounds on each card view; the deck must hold at least 52 cards, each with
	 * its gCard created by drawBoard, or this throws.
	 */
	private void removeSoundsViews(final Deck deck) {
		for (int i = 0; i < 52; i++) {
			final Card tmpCard = deck.get(i);
			tmpCard.gCard.setSoundEffectsEnabled(false);
		}
	}

	/**
	 * Captures the chronometer offset and points, then commits them with the mode and flags to
	 * preferences; onPause passes false for isFirst, so the next onCreate resumes this game
	 * instead of dealing a new one.
	 */
	public void saveLastGameStatus(boolean isFirst, boolean isButtonTextVis) {

		timeWhenChronometerStopped = chronometer.getBase() - SystemClock.elapsedRealtime();
		// Relies on pointsView holding a plain integer; any other text makes parseInt throw.
		pointsToSave = Integer.parseInt(pointsView.getText().toString());
		isFirstTime = isFirst;
		isButtonTextVisible = isButtonTextVis;
		// Recording the mode lets getLastGameStatus detect that the next launch uses a different
		// mode.
		oldMode = mode;

		// Each put helper commits on its own, so these six values are written in six separate
		// commits.
		putLongInSharedPreferences("timeWhenChronometerStopped", timeWhenChronometerStopped);
		putIntInSharedPreferences("points", pointsToSave);
		putIntInSharedPreferences("currentMode", currentMode);
		putIntInSharedPreferences("oldMode", oldMode);
		putBooleanInSharedPreferences("isFirstTime", isFirstTime);
		putBooleanInSharedPreferences2("isTheGameFinished", isTheGameFinished);

		// Only a won game stores the four win panel values, which setWinPanelTextViews later reads
		// back.
		if (isTheGameFinished) {
			tvFinalTimeGet = tvFinalTime.getText().toString();
			tvBonusGet = tvBonus.getText().toString();
			tvScoreGet = tvScore.getText().toString();
			tvFinalPointGet = tvFinalPoint.getText().toString();

			// Replaces the bonus just read from the label, so the stored bonus comes from
			// finalBonusText.
			tvBonusGet = finalBonusText + "";
			putStringInSharedPreferences("tvFinalTimeGet", tvFinalTimeGet);
			putStringInSharedPreferences("tvBonusGet", tvBonusGet);
			putStringInSharedPreferences("tvScoreGet", tvScoreGet);
			putStringInSharedPreferences("tvFinalPointGet", tvFinalPointGet);
			putStringInSharedPreferences("tvBonusGet", tvBonusGet);
		}
	}

	/**
	 * Reads back what saveLastGameStatus stored, then decides whether the stored game may be
	 * resumed and whether the win panel starts visible.
	 */
	public void getLastGameStatus(int mode) {

		// Defaults to true, so with nothing stored a new game is dealt.
		isFirstTime = getBooleanFromSharedPreferences("isFirstTime");
		// Defaults to false, so with nothing stored the win panel stays hidden.
		isTheGameFinished = getBooleanFromSharedPreferences2("isTheGameFinished");
		currentMode = mode;

		// Both default to 0 when nothing has been stored.
		oldMode = getIntFromSharedPreferences("oldMode");
		pointsToSave = getIntFromSharedPreferences("points");

		// The stored offset is loaded only for the same mode; otherwise the value already in the
		// static field is kept, which is zero in a new process.
		if (currentMode == oldMode) {
			timeWhenChronometerStopped = getLongFromSharedPreferences("timeWhenChronometerStopped");
		}

		// A stored game is resumed only in the mode it was saved in: saved in mode 1 and reopened
		// in mode 2, isFirstTime becomes true and a fresh deal replaces it.
		if (!isFirstTime) {
			if (oldMode != currentMode) {
				isFirstTime = true;
			}
		}

		
		// Must come after setContentView, since it looks the win panel views up in the current
		// layout.
		initializeWinPanel();

		// A won game reopens with the panel shown, and theGameStartedFinished records that it was
		// restored from storage.
		if (!isTheGameFinished) {
			setWinPanelVisibility(false);
		} else {
			theGameStartedFinished = true;
			setWinPanelVisibility(true);
		}
	}

	/**
	 * Rebinds the win panel views from the current layout; after each setContentView the old
	 * references point at views that are no longer shown, so this must be called again.
	 */
	public void initializeWinPanel() {

		winPanel = (FrameLayout) findViewById(R.id.winPanelFrame);
		tvFinalPoint = (TextView) findViewById(R.id.finalPoints);
		tvFinalTime = (TextView) findViewById(R.id.finalTime);
		tvScore = (TextView) findViewById(R.id.scoreValue);
		tvBonus = (TextView) findViewById(R.id.bonusValue);
		tvWinSentence = (TextView) findViewById(R.id.winSentence);
		tvScoreL = (TextView) findViewById(R.id.scoreLabel);
		tvBonusL = (TextView) findViewById(R.id.bonusLabel);

		// The toolbar labels, pointsView and chronometer must already be bound, because
		// customTextFont sets a typeface on each of them.
		customTextFont(tvNewGame, tvRestart, tvUndo, tvHome, tvWinSentence, tvScore, tvScoreL, tvBonus, tvBonusL, tvFinalPoint, tvFinalTime, pointsView, chronometer);
	}

	/**
	 * INVISIBLE rather than GONE, so the panel keeps its place in the layout while hidden.
	 */
	public static void setWinPanelVisibility(boolean enable) {
		if (enable)
			winPanel.setVisibility(View.VISIBLE);
		else
			winPanel.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reuses one listener across calls; it is reattached each time because rotation replaces the
	 * placeholder_waste view.
	 */
	public void setRealodListener() {
		placeholder_waste.setSoundEffectsEnabled(false);
		if (reloadListener == null) {
			reloadListener = new RealoadListener();
		}
		placeholder_waste.setOnClickListener(reloadListener);
	}

	/**
	 * Handles taps on the waste placeholder by moving every card of gethC() back onto gethW() face
	 * down and recording the move for undo.
	 */
	class RealoadListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			moveCacheBackToWaste(v);

		}

		/**
		 * Does nothing when gethC() is empty, and in that case records nothing in the history.
		 */
		public void moveCacheBackToWaste(View v) {

			if (currentBoard.gethC().isEmpty()) {
				return;
			}

			Card fromCardH = null;

			// Walking from the last index to the first reverses the order: gethC() holding A, B, C
			// appends C, B, A to gethW().
			for (int i = currentBoard.gethC().size() - 1; i >= 0; i--) {

				fromCardH = currentBoard.gethC().get(i);
				// Each moved card is turned face down before it is appended.
				fromCardH.setUncovered(false);
				currentBoard.gethW().add(fromCardH);
				// The card's own holder reference is updated to match the holder it was added to.
				fromCardH.whereIam = currentBoard.gethW();

			}

			// The source is cleared only after the loop, because removing cards inside it would
			// shift the indices being read.
			currentBoard.gethC().removeAllElements();

			// adding the progress to the history queue
			HistoryElement he = new HistoryElement(currentBoard.gethC(), currentBoard.gethW(), currentBoard.gethW().firstElement(), 0, true);
			// The history entry uses the first card of gethW(), which exists because gethC() held
			// at least one card at the start.
			HistoryQueue.getInstance().saveMove(he);

			// Every card of gethW() gets a fresh background and position offset 0, so all of them
			// are drawn stacked at one spot.
			for (int i = 0; i < currentBoard.gethW().size(); i++) {

				fromCardH = currentBoard.gethW().get(i);
				fromCardH.gCard.updateBackground();

				RelativeLayout.LayoutParams relativeParam = fromCardH.gCard.getPosition(0, getResources().getConfiguration().orientation);

				fromCardH.gCard.setLayoutParams(relativeParam);

			}

			// Only the top card of gethW() is given its own GCard as click listener.
			currentBoard.gethW().lastElement().gCard.setOnClickListener(currentBoard.gethW().lastElement().gCard);

		}

	}

	/**
	 * Appends every card into deckNew holder by holder, in the same holder order SaveCardsValue
	 * uses; deckNew must be created before this is called.
	 */
	private void rebuildTheDeck() {

		// Each holder is copied bottom to top, keeping its internal order.
		for (int i = 0; i < currentBoard.getH1().size(); i++)
			deckNew.add(currentBoard.getH1().get(i));

		for (int i = 0; i < currentBoard.getH2().size(); i++)
			deckNew.add(currentBoard.getH2().get(i));

		for (int i = 0; i < currentBoard.getH3().size(); i++)
			deckNew.add(currentBoard.getH3().get(i));

		for (int i = 0; i < currentBoard.getH4().size(); i++)
			deckNew.add(currentBoard.getH4().get(i));

		for (int i = 0; i < currentBoard.getH5().size(); i++)
			deckNew.add(currentBoard.getH5().get(i));

		for (int i = 0; i < currentBoard.getH6().size(); i++)
			deckNew.add(currentBoard.getH6().get(i));

		for (int i = 0; i < currentBoard.getH7().size(); i++)
			deckNew.add(currentBoard.getH7().get(i));

		for (int i = 0; i < currentBoard.getHa().size(); i++)
			deckNew.add(currentBoard.getHa().get(i));

		for (int i = 0; i < currentBoard.getHb().size(); i++)
			deckNew.add(currentBoard.getHb().get(i));

		for (int i = 0; i < currentBoard.getHc().size(); i++)
			deckNew.add(currentBoard.getHc().get(i));

		for (int i = 0; i < currentBoard.getHd().size(); i++)
			deckNew.add(currentBoard.getHd().get(i));

		for (int i = 0; i < currentBoard.gethC().size(); i++)
			deckNew.add(currentBoard.gethC().get(i));

		for (int i = 0; i < currentBoard.gethW().size(); i++)
			deckNew.add(currentBoard.gethW().get(i));

	}

	/**
	 * Reads the 13 holder counts stored by saveCardHoldersSizes; missing keys give 0.
	 */
	private void getCardHolderSizes() {

		sizeH1 = getIntFromSharedPreferences("sizeH1");
		sizeH2 = getIntFromSharedPreferences("sizeH2");
		sizeH3 = getIntFromSharedPreferences("sizeH3");
		sizeH4 = getIntFromSharedPreferences("sizeH4");
		sizeH5 = getIntFromSharedPreferences("sizeH5");
		sizeH6 = getIntFromSharedPreferences("sizeH6");
		sizeH7 = getIntFromSharedPreferences("sizeH7");
		sizeFoundationHa = getIntFromSharedPreferences("sizeFoundationHa");
		sizeFoundationHb = getIntFromSharedPreferences("sizeFoundationHb");
		sizeFoundationHc = getIntFromSharedPreferences("sizeFoundationHc");
		sizeFoundationHd = getIntFromSharedPreferences("sizeFoundationHd");
		sizeWasteHW = getIntFromSharedPreferences("sizeWasteHW");
		sizeCacheHC = getIntFromSharedPreferences("sizeCacheHC");

	}


	/**
	 * Default true: an unset flag reads as true.
	 */
	private boolean getBooleanFromSharedPreferences(String key) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		return settings.getBoolean(key, true);
	}

	/**
	 * Same as the method above but with a default of false, for flags that must start off.
	 */
	private boolean getBooleanFromSharedPreferences2(String key) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		return settings.getBoolean(key, false);
	}

	/**
	 * A missing key reads as 0.
	 */
	private long getLongFromSharedPreferences(String key) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		return settings.getLong(key, 0);

	}

	/**
	 * A missing key reads as 0.
	 */
	private int getIntFromSharedPreferences(String key) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		return settings.getInt(key, 0);
	}

	/**
	 * A missing key reads as the string "0", so the parseInt in setWinPanelTextViews then yields 0
	 * rather than failing.
	 */
	private String getStringFromSharedPreferences(String key) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		return settings.getString(key, "0");
	}

	/**
	 * Each call opens its own editor and commits synchronously, so one value is written per call.
	 */
	private void putIntInSharedPreferences(String key, Integer value) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = settings.edit();
		e.putInt(key, value);
		e.commit();
	}

	private void putStringInSharedPreferences(String key, String value) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = settings.edit();
		e.putString(key, value);
		e.commit();
	}

	private void putBooleanInSharedPreferences(String key, boolean value) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = settings.edit();
		e.putBoolean(key, value);
		e.commit();
	}

	private void putBooleanInSharedPreferences2(String key, boolean value) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = settings.edit();
		e.putBoolean(key, value);
		e.commit();
	}

	private void putLongInSharedPreferences(String key, long value) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = settings.edit();
		e.putLong(key, value);
		e.commit();
	}

	/* Setting the custom font to our text */
	public void customTextFont(TextView tvNewGame, TextView tvRestart, TextView tvUndo, TextView tvHome, TextView tvWinSentence, TextView tvScore, TextView tvScoreL, TextView tvBonus, TextView tvBonusL, TextView tvFinalPoint, TextView tvFinalTime, TextView tvPoint,
			Chronometer chrono) {

		// The typeface is loaded again from assets on every call; all thirteen arguments must be
		// non-null or the first null one throws.
		typeFace = Typeface.createFromAsset(getAssets(), "font/Neucha.ttf");

		tvNewGame.setTypeface(typeFace);
		tvRestart.setTypeface(typeFace);
		tvUndo.setTypeface(typeFace);
		tvHome.setTypeface(typeFace);
		tvWinSentence.setTypeface(typeFace);
		tvScore.setTypeface(typeFace);
		tvScoreL.setTypeface(typeFace);
		tvBonus.setTypeface(typeFace);
		tvBonusL.setTypeface(typeFace);
		tvFinalPoint.setTypeface(typeFace);
		tvFinalTime.setTypeface(typeFace);
		tvPoint.setTypeface(typeFace);
		chrono.setTypeface(typeFace);

	}

	// getting the Right handed and left handed / Times on/off /
	// Animations on/off settings
	public void getSettings() {

		// Time visibility and handedness are read only when both extras are present; otherwise
		// they keep their current values, while showExtraAnim falls back to false.
		currentIntent = getIntent();
		if (currentIntent.hasExtra("isTimeVisible") && currentIntent.hasExtra("isLeftHanded")) {
			isTimeVisible = currentIntent.getExtras().getBoolean("isTimeVisible");
			isLeftHanded = currentIntent.getExtras().getBoolean("isLeftHanded");
		}

		if (currentIntent.hasExtra("showExtraAnim")) {
			showExtraAnim = currentIntent.getExtras().getBoolean("showExtraAnim");
		} else {
			showExtraAnim = false;

		}
	}

	/**
	 * Only prepares the builder; callers add the Yes and No buttons and then call show, and
	 * setCancelable(false) stops the back key from closing the dialog.
	 */
	public void popUp(int title, int message) {
		popUpMessage = new AlertDialog.Builder(this);
		popUpMessage.setTitle(title);
		popUpMessage.setMessage(message);
		popUpMessage.setIcon(R.drawable.ic_launcher);
		popUpMessage.setCancelable(false);
	}

	// getting the system screen sizes
	public void getSizes() {

		// With no extras the width, height and mode fields keep their previous values; with extras
		// but a missing key, getInt returns 0.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			width = extras.getInt("w2");
			widthLand = extras.getInt("wL2");
			height = extras.getInt("h2");
			heightLand = extras.getInt("hL2");
			mode = extras.getInt("modeSrc");
		}

		// getting the size of the card from the drawable file
		Drawable myDrawable = getResources().getDrawable(R.drawable.card_ace_club);
		// The card drawable must be a BitmapDrawable, or this cast throws; its pixel size already
		// reflects the density bucket the resource was loaded from.
		Bitmap btm = ((BitmapDrawable) myDrawable).getBitmap();

		CARDHEIGHT = btm.getHeight();

		CARDWIDTH = btm.getWidth();

		// getting the size of the button from the drawable file
		Drawable myDrawable2 = getResources().getDrawable(R.drawable.toolbar_icon_new);
		Bitmap btm2 = ((BitmapDrawable) myDrawable2).getBitmap();

		BUTTONX = btm2.getWidth();

		// The placeholder size is taken from the same toolbar icon bitmap as BUTTONX.
		Drawable myDrawable4 = getResources().getDrawable(R.drawable.toolbar_icon_new);
		Bitmap btm4 = ((BitmapDrawable) myDrawable4).getBitmap();

		PLACEHOLDER_WIDTH = btm4.getWidth();
		PLACEHOLDER_HEIGHT = btm4.getHeight();

	}

	// getting the screen orientation/device orientation
	public int getScreenOrientation() {

		// Read once from onCreate; later rotations are tracked through isRotated instead.
		Configuration config = getResources().getConfiguration();
		return config.orientation;
	}

	/*
	 * Getting the right traslate X and Y float amount and the amount of which
	 * the status bar show the time
	 */
	public void getTraslateXYPlaceHolderAndNotificationBarHeight() {

		// Picks a status bar height and a small negative shift per density bucket; XHIGH, for
		// instance, gives 50 and -2, which animationPlaceHoldersCorrectPosition applies to each
		// placeholder on both axes.
		switch (screenDensity) {
		case DisplayMetrics.DENSITY_XXHIGH:
			notificationBar = 75;
			traslateXYPlaceHolder = -3;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			notificationBar = 50;
			traslateXYPlaceHolder = -2;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			notificationBar = 37;
			traslateXYPlaceHolder = (float) -1.5;
			break;
		case DisplayMetrics.DENSITY_TV:
			notificationBar = 32;
			traslateXYPlaceHolder = -2;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			notificationBar = 25;
			traslateXYPlaceHolder = -1;
			break;
		case DisplayMetrics.DENSITY_LOW:
			notificationBar = 18;
			traslateXYPlaceHolder = (float) -0.75;
			break;
		}

	}

	/*
	 * After the Board is created, the function is called and it setup the
	 * setOnTouButton and the setOnUntouchButton of the uncovered and the
	 * uncovered cards / Cart holders.
	 */
	public void holdOrNotUncoveredCards(Deck originalDeck, boolean dragging, boolean dropped) {

		// Acts only after a drop ends a drag; each card that is uncovered and not in the
		// SolitaireBoard.CACHE holder gets its own GCard as touch listener, and every other card
		// loses its listener.
		if (dragging == false && dropped == true) {

			for (int k = 0; k < originalDeck.size(); k++) {

				if (originalDeck.get(k).isUncovered() && originalDeck.get(k).whereIam.equals(SolitaireBoard.CACHE)) {
					originalDeck.get(k).gCard.setOnTouchListener(null);
				} else if (originalDeck.get(k).isUncovered()) {

					originalDeck.get(k).gCard.setOnTouchListener(originalDeck.get(k).gCard);

				} else {
					originalDeck.get(k).gCard.setOnTouchListener(null);
				}
			}

			// Runs after the loop so the top card of gethC() is made draggable again even though
			// the loop cleared it.
			setLastCacheCardOnTouch();

		}

	}

	public void setLastCacheCardOnTouch() {

		// With an empty gethC() nothing changes.
		if (currentBoard.gethC().size() >= 1) {

			for (int i = 0; i < currentBoard.gethC().size(); i++) {
				currentBoard.gethC().get(i).gCard.setOnTouchListener(null);
			}

			// Of the cards in gethC(), only the last one, the card on top, can be touched.
			currentBoard.gethC().lastElement().gCard.setOnTouchListener(currentBoard.gethC().lastElement().gCard);

		}

	}

	/*
	 * Function to get screen height in dp. This function will help us to know
	 * the density of the device and help us to choose the right dimensions
	 * amounts to offset our graphic due to the toolbar, the placeholders and all
	 * the modifications
	 */
	private float getHeight_in_dp() {

		// Returns the display height in density-independent pixels, used by drawToolBar to pick a
		// larger bottom margin on tall screens.
		Display display = getWindowManager().getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		final float density = getResources().getDisplayMetrics().density;
		// Pixels divided by density: 1920 px at density 3.0 gives 640 dp.
		final float height_in_dp = outMetrics.heightPixels / density;
		return height_in_dp;
	}

	// Creating the toolbar / animating the
	// buttons texts
	public void drawToolBar() {

		// Binds the toolbar buttons and labels from the current layout; it runs again after each
		// setContentView, so all references are refreshed.
		loNewGame = (LinearLayout) findViewById(R.id.tool_new);
		loRestart = (LinearLayout) findViewById(R.id.tool_restart);
		loUndo = (LinearLayout) findViewById(R.id.tool_undo);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// One LayoutParams object is shared by the three button layouts; a SCREENHEIGHT of 1280
		// gives a right margin of 80 px.
		lp.rightMargin = SCREENHEIGHT / 16;

		float dp = getHeight_in_dp();
		// Screens taller than 720 dp also get a fixed 110 px bottom margin.
		if (dp > 720) {
			lp.bottomMargin = 110;
		}

		loNewGame.setLayoutParams(lp);

		btNewGame = (Button) findViewById(R.id.button1_NEWGAME);
		tvNewGame = (TextView) findViewById(R.id.textView1_NEWGM);
		// Both branches leave the label INVISIBLE; only the first attaches the fade animation, so
		// it plays on the first build and not after a rotation, which sets isButtonTextVisible to
		// false.
		if (isButtonTextVisible) {
			animationfadeOut(tvNewGame);
			tvNewGame.setVisibility(View.INVISIBLE);
		} else {
			tvNewGame.setVisibility(View.INVISIBLE);
		}

		loRestart.setLayoutParams(lp);

		btRestart = (Button) findViewById(R.id.button2_RESTART);
		tvRestart = (TextView) findViewById(R.id.textView2_RESTART);
		if (isButtonTextVisible) {
			animationfadeOut(tvRestart);
			tvRestart.setVisibility(View.INVISIBLE);
		} else {
			tvRestart.setVisibility(View.INVISIBLE);
		}

		loUndo.setLayoutParams(lp);

		btUndo = (Button) findViewById(R.id.button3_Undo);
		tvUndo = (TextView) findViewById(R.id.textView3_UNDO);

		// HistoryQueue is given the Undo button of the current layout; this repeats on every
		// rebuild so it never keeps a button from an old layout.
		HistoryQueue.getInstance().addRefereceToUndoButton(btUndo);
		if (isButtonTextVisible) {
			animationfadeOut(tvUndo);
			tvUndo.setVisibility(View.INVISIBLE);
		} else {
			tvUndo.setVisibility(View.INVISIBLE);
		}

		// The Home button layout keeps its layout-file parameters; only New, Restart and Undo
		// receive the shared margins.
		btHome = (Button) findViewById(R.id.button4_Home);
		tvHome = (TextView) findViewById(R.id.textView4_HOME);
		if (isButtonTextVisible) {
			animationfadeOut(tvHome);
			tvHome.setVisibility(View.INVISIBLE);
		} else {
			tvHome.setVisibility(View.INVISIBLE);
		}
	}

	// Setting to each toolbar button its onClickListener
	public void setToolBarButtonsInOnClickListener() {

		// A single listener serves all four buttons and tells them apart by view id.
		btNewGame.setOnClickListener(toolBarClickListener);
		btRestart.setOnClickListener(toolBarClickListener);
		btUndo.setOnClickListener(toolBarClickListener);
		btHome.setOnClickListener(toolBarClickListener);
	}

	/**
	 * Binds the score label and chronometer; the label is reset to "0" here, so callers set the
	 * real score afterwards.
	 */
	public void drawChronometerAndPointsView() {

		pointsView = (TextView) findViewById(R.id.points1);
		pointsView.setText("0");

		chronometer = (Chronometer) findViewById(R.id.chronometer1);

		// Visibility follows the isTimeVisible setting read from the intent; the chronometer keeps
		// running when hidden.
		if (!isTimeVisible) {
			chronometer.setVisibility(View.INVISIBLE);
		} else {
			chronometer.setVisibility(View.VISIBLE);
		}
	}

	// Creating a view for each card of the board and adding it to the layout
	void drawBoard(SolitaireBoard board, Configuration currentConfig) {

		// Each card view is placed by its index within its holder; callers must assign
		// currentBoard before calling, because each GCard is built with currentBoard rather than
		// the board argument.
		Enumeration holderKeys = board.keys();
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.RL_Game);

		while (holderKeys.hasMoreElements()) {

			// position restarts at 0 for each holder, so cards are placed at 0, 1, 2 and so on
			// within their column.
			Iterator<Card> cards = board.get(holderKeys.nextElement()).iterator();
			int position = 0;

			while (cards.hasNext()) {

				Card card = cards.next();

				// the last card of each H1..H7 holder is uncovered
				if (!cards.hasNext() && (card.whereIam.name.equals(SolitaireBoard.H1)
						|| card.whereIam.name.equals(SolitaireBoard.H2) || card.whereIam.name.equals(SolitaireBoard.H3)
						|| card.whereIam.name.equals(SolitaireBoard.H4) || card.whereIam.name.equals(SolitaireBoard.H5)
						|| card.whereIam.name.equals(SolitaireBoard.H6) || card.whereIam.name.equals(SolitaireBoard.H7))) {
					card.setUncovered(true);
				}

				// A card view left over from an earlier draw is detached first, so redrawing never
				// adds a second view for the same card.
				if (card.gCard != null) {
					mainLayout.removeView(card.gCard);
				}

				// A new GCard is created on every draw; it receives pointsView so it can update
				// the score label.
				card.gCard = new GCard(pointsView, getApplicationContext(), this, card, currentBoard);

				// the cache cards are all drawn in the same position
				if (card.whereIam == currentBoard.gethC()) {
					// Set to -1 before each cache card is added and then incremented to 0, so
					// every card of gethC() reaches getPosition with -1.
					position = -1;
				}

				// Cards are added after the placeholders, so they are drawn above them.
				mainLayout.addView(card.gCard, card.gCard.getPosition(position, currentConfig.orientation));
				position++;
			}
		}
	}

	// Removing the card views of the board from the layout
	void removeDrawBoard(SolitaireBoard board, Configuration currentConfig) {

		// Detaches every card view of the board from RL_Game; it also uncovers the top card of
		// each of the seven tableau holders, as drawBoard does.
		Enumeration holderKeys = board.keys();
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.RL_Game);

		while (holderKeys.hasMoreElements()) {

			Iterator<Card> cards = board.get(holderKeys.nextElement()).iterator();

			while (cards.hasNext()) {

				Card card = cards.next();

				if (!cards.hasNext() && (card.whereIam.name.equals(SolitaireBoard.H1)
						|| card.whereIam.name.equals(SolitaireBoard.H2) || card.whereIam.name.equals(SolitaireBoard.H3)
						|| card.whereIam.name.equals(SolitaireBoard.H4) || card.whereIam.name.equals(SolitaireBoard.H5)
						|| card.whereIam.name.equals(SolitaireBoard.H6) || card.whereIam.name.equals(SolitaireBoard.H7))) {
					card.setUncovered(true);
				}

				// Only the view is removed; the Card and its gCard reference stay, and drawBoard
				// will replace them on the next draw.
				mainLayout.removeView(card.gCard);
			}
		}
	}

	/**
	 * The database is reopened here because onPause closes it. The helper that onCreate opened is
	 * closed before it is replaced.
	 */
	protected void onResume() {

		// Initializing the database
		databaseHelper.closeDataBase();
		// A new helper replaces the one from onCreate, so every resume works on a freshly opened
		// connection.
		databaseHelper = new Handler_sqlite(this);
		databaseHelper.openDataBase();

		// Only a resumed, unfinished game takes its base from the saved offset; a fresh game keeps
		// the base set when it was dealt.
		if (!isFirstTime) {
			if (!isTheGameFinished) {
				chronometer.setBase(SystemClock.elapsedRealtime() + timeWhenChronometerStopped);
			}
		}

		// Same waste clickability rule as in onCreate, reapplied because cards may have moved
		// while the activity was paused.
		if (currentBoard.gethW().isEmpty()) {
			placeholder_waste.setClickable(true);
		} else {
			placeholder_waste.setClickable(false);
		}

		setRealodListener();

		// Started even for a finished game, where onCreate had stopped it after writing the final
		// time.
		chronometer.start();
		super.onResume();
	}

	protected void onPause() {

		// Stopped first so the offset saved next reflects the moment of pausing.
		chronometer.stop();

		// Passing false for isFirst makes the next onCreate resume this game.
		saveLastGameStatus(false, false);

		// Salvaiamo il deck
		SaveCardsValue();

		// The mode flag goes into the separate "SETTINGS" preference file, not the default
		// preferences used by the other helpers.
		if (mode == 1) {
			saveInSettingsPreferences("isMode1", true);
		} else
			saveInSettingsPreferences("isMode1", false);

		// Closed only after SaveCardsValue, which writes the card rows through this helper.
		databaseHelper.closeDataBase();
		super.onPause();
	}

	private void saveInSettingsPreferences(String key, boolean value) {
		// Writes to the private "SETTINGS" file and commits synchronously.
		SharedPreferences projectPrefs2 = getApplicationContext().getSharedPreferences("SETTINGS", MODE_PRIVATE);
		SharedPreferences.Editor editor = projectPrefs2.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Reads from the same "SETTINGS" file, returning the given default when the key is missing.
	 */
	private boolean getFromSettingsPreferences(String key, boolean value) {
		SharedPreferences pref = getApplicationContext().getSharedPreferences("SETTINGS", MODE_PRIVATE);
		return pref.getBoolean(key, value);
	}

	/**
	 * Writes the card layout and the mode flag again as the activity is destroyed, in addition to
	 * what onPause wrote.
	 */
	protected void onDestroy() {

		// Salvaiamo il deck
		SaveCardsValue();
		// Saving reopened the database that onPause closed, so it is closed again.
		databaseHelper.closeDataBase();

		// Same mode flag as in onPause, written again here.
		if (mode == 1) {
			saveInSettingsPreferences("isMode1", true);
		} else
			saveInSettingsPreferences("isMode1", false);

		super.onDestroy();
	}

	protected void onSaveInstanceState(Bundle outState) {
		// Nothing is added to the bundle; game state is kept in preferences and the database
		// instead.
		super.onSaveInstanceState(outState);
	}

	/**
	 * The placeholder views are replaced by createPlaceHolders on every layout rebuild, so these
	 * references always point at the current ones.
	 */
	public static ImageView placeholder_ace1;
	public static ImageView placeholder_ace2;
	public static ImageView placeholder_ace3;
	public static ImageView placeholder_ace4;

	public static ImageView placeholder_foundationH1;
	public static ImageView placeholder_foundationH2;
	public static ImageView placeholder_foundationH3;
	public static ImageView placeholder_foundationH4;
	public static ImageView placeholder_foundationH5;
	public static ImageView placeholder_foundationH6;
	public static ImageView placeholder_foundationH7;

	/**
	 * Drawn with the waste placeholder image and placed beside the deck placeholder in the top
	 * row.
	 */
	public static ImageView placeholder_cache;

	/**
	 * The view that RealoadListener is attached to; its clickability depends on whether gethW()
	 * holds cards.
	 */
	public static ImageView placeholder_waste;

	// placeholders
	public void createPlaceHolders() {

		// Adds 13 image views (four ace, seven foundation, cache and waste) to RL_Game with no
		// position; drawPlaceHolders gives each its margins. It must run before drawBoard so the
		// cards are stacked above these views.
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.RL_Game);

		// Built on the application context, not the activity.
		placeholder_ace1 = new ImageView(getApplicationContext());
		placeholder_ace1.setBackgroundResource(R.drawable.board_placeholder_ace);
		mainLayout.addView(placeholder_ace1);

		placeholder_ace2 = new ImageView(getApplicationContext());
		placeholder_ace2.setBackgroundResource(R.drawable.board_placeholder_ace);
		mainLayout.addView(placeholder_ace2);

		placeholder_ace3 = new ImageView(getApplicationContext());
		placeholder_ace3.setBackgroundResource(R.drawable.board_placeholder_ace);
		mainLayout.addView(placeholder_ace3);

		placeholder_ace4 = new ImageView(getApplicationContext());
		placeholder_ace4.setBackgroundResource(R.drawable.board_placeholder_ace);
		mainLayout.addView(placeholder_ace4);

		placeholder_foundationH1 = new ImageView(getApplicationContext());
		placeholder_foundationH1.setBackgroundResource(R.drawable.board_placeholder_foundation);
		mainLayout.addView(placeholder_foundationH1);

		placeholder_foundationH2 = new ImageView(getApplicationContext());
		placeholder_foundationH2.setBackgroundResource(R.drawable.board_placeholder_foundation);
		mainLayout.addView(placeholder_foundationH2);

		placeholder_foundationH3 = new ImageView(getApplicationContext());
		placeholder_foundationH3.setBackgroundResource(R.drawable.board_placeholder_foundation);
		mainLayout.addView(placeholder_foundationH3);

		placeholder_foundationH4 = new ImageView(getApplicationContext());
		placeholder_foundationH4.setBackgroundResource(R.drawable.board_placeholder_foundation);
		mainLayout.addView(placeholder_foundationH4);

		placeholder_foundationH5 = new ImageView(getApplicationContext());
		placeholder_foundationH5.setBackgroundResource(R.drawable.board_placeholder_foundation);
		mainLayout.addView(placeholder_foundationH5);

		placeholder_foundationH6 = new ImageView(getApplicationContext());
		placeholder_foundationH6.setBackgroundResource(R.drawable.board_placeholder_foundation);
		mainLayout.addView(placeholder_foundationH6);

		placeholder_foundationH7 = new ImageView(getApplicationContext());
		placeholder_foundationH7.setBackgroundResource(R.drawable.board_placeholder_foundation);
		mainLayout.addView(placeholder_foundationH7);

		placeholder_cache = new ImageView(getApplicationContext());
		placeholder_cache.setBackgroundResource(R.drawable.board_placeholder_waste);
		mainLayout.addView(placeholder_cache);

		placeholder_waste = new ImageView(getApplicationContext());
		placeholder_waste.setBackgroundResource(R.drawable.board_placeholder_deck);
		mainLayout.addView(placeholder_waste);

	}

	/**
	 * Positions the 13 placeholders with margins in RL_Game: a top row holding four ace slots plus
	 * cache and waste, and a second row of seven foundation slots. The portrait formulas spread
	 * seven columns across SCREENWIDTH; the landscape ones fit nine card widths across
	 * SCREENWIDTHLAND.
	 */
	public void drawPlaceHolders(Boolean isRotated) {

		RelativeLayout.LayoutParams parametersAce1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersAce2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersAce3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersAce4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams parametersFoundationH1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersFoundationH2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersFoundationH3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersFoundationH4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersFoundationH5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersFoundationH6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersFoundationH7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams parametersCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams parametersWaste = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Not rotated means the current orientation is still the one read in onCreate.
		if (isRotated == false) {

			if (orientation == Configuration.ORIENTATION_PORTRAIT) {

				// Setting the distance between horizontal toolbar and card
				// placeholders
				int space = (SCREENWIDTH - (CARDWIDTH * 7)) / 8;

				// The local space above shadows the field; with SCREENWIDTH 720 and CARDWIDTH 90,
				// space is (720-630)/8 = 11, so the columns start at 11, 112, 213 and so on up to
				// 617, leaving the last card ending at 707.
				xAce1 = space;
				xAce2 = (space + CARDWIDTH + space);
				xAce3 = (space + ((CARDWIDTH + space) * 2));
				xAce4 = (space + ((CARDWIDTH + space) * 3));
				x5 = (space + ((CARDWIDTH + space) * 4));
				x6 = (space + ((CARDWIDTH + space) * 5));
				x7 = (space + ((CARDWIDTH + space) * 6));
				// With CARDHEIGHT 126 the top row sits at 63 px and the foundation row at 252 px.
				yAce = CARDHEIGHT / 2;

				yFoundations = ( CARDHEIGHT ) * 2;

				// Left-handed play mirrors the top row: aces move to columns 4 to 7, cache to
				// column 2 and waste to column 1, while right-handed play uses aces 1 to 4, cache
				// 6 and waste 7.
				if (isLeftHanded) {
					parametersAce1.leftMargin = xAce4;
				} else {
					parametersAce1.leftMargin = space;
				}

				parametersAce1.topMargin = yAce;
				placeholder_ace1.setLayoutParams(parametersAce1);
				animationPlaceHoldersCorrectPosition(placeholder_ace1);

				if (isLeftHanded) {
					parametersAce2.leftMargin = x5;
				} else {
					parametersAce2.leftMargin = xAce2;
				}

				parametersAce2.topMargin = yAce;
				placeholder_ace2.setLayoutParams(parametersAce2);
				animationPlaceHoldersCorrectPosition(placeholder_ace2);

				if (isLeftHanded) {
					parametersAce3.leftMargin = x6;
				} else {
					parametersAce3.leftMargin = xAce3;
				}

				parametersAce3.topMargin = yAce;
				placeholder_ace3.setLayoutParams(parametersAce3);
				animationPlaceHoldersCorrectPosition(placeholder_ace3);

				if (isLeftHanded) {
					parametersAce4.leftMargin = x7;
				} else {
					parametersAce4.leftMargin = xAce4;
				}

				parametersAce4.topMargin = yAce;
				placeholder_ace4.setLayoutParams(parametersAce4);
				animationPlaceHoldersCorrectPosition(placeholder_ace4);

				// // // FOUNDATIONS

				parametersFoundationH1.leftMargin = xAce1;
				// The foundation row ignores handedness and always fills columns 1 to 7 from the
				// left.
				parametersFoundationH1.topMargin = yFoundations;
				placeholder_foundationH1.setLayoutParams(parametersFoundationH1);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH1);

				parametersFoundationH2.leftMargin = xAce2;
				parametersFoundationH2.topMargin = yFoundations;
				placeholder_foundationH2.setLayoutParams(parametersFoundationH2);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH2);

				parametersFoundationH3.leftMargin = xAce3;
				parametersFoundationH3.topMargin = yFoundations;
				placeholder_foundationH3.setLayoutParams(parametersFoundationH3);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH3);

				parametersFoundationH4.leftMargin = xAce4;
				parametersFoundationH4.topMargin = yFoundations;
				placeholder_foundationH4.setLayoutParams(parametersFoundationH4);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH4);

				parametersFoundationH5.leftMargin = x5;
				parametersFoundationH5.topMargin = yFoundations;
				placeholder_foundationH5.setLayoutParams(parametersFoundationH5);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH5);

				parametersFoundationH6.leftMargin = x6;
				parametersFoundationH6.topMargin = yFoundations;
				placeholder_foundationH6.setLayoutParams(parametersFoundationH6);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH6);

				parametersFoundationH7.leftMargin = x7;
				parametersFoundationH7.topMargin = yFoundations;
				placeholder_foundationH7.setLayoutParams(parametersFoundationH7);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH7);

				// The cache placeholder sits next to the waste, on the inner side for the chosen
				// hand.
				if (isLeftHanded) {
					parametersCache.leftMargin = xAce2;
				} else {
					parametersCache.leftMargin = x6;
				}

				parametersCache.topMargin = yAce;
				placeholder_cache.setLayoutParams(parametersCache);
				animationPlaceHoldersCorrectPosition(placeholder_cache);

				if (isLeftHanded) {
					parametersWaste.leftMargin = xAce1;
				} else {
					parametersWaste.leftMargin = x7;
				}

				parametersWaste.topMargin = yAce;
				placeholder_waste.setLayoutParams(parametersWaste);
				animationPlaceHoldersCorrectPosition(placeholder_waste);
			}

			else // LANDSCAPE
			{

				// With SCREENWIDTHLAND 1280, CARDWIDTH 90 and BUTTONX 80, space is (1280-810)/8 =
				// 58 and xAce1 = 90+116+90-40 = 256; each further column adds CARDWIDTH+space =
				// 148, so x7 is 1144.
				space = (SCREENWIDTHLAND - (CARDWIDTH * 9)) / 8;

				xAce1 = ((CARDWIDTH + (space * 2)) + (CARDWIDTH)) - (BUTTONX / 2);
				xAce2 = ((CARDWIDTH * 2) + (space * 3) + (CARDWIDTH)) - (BUTTONX / 2);
				xAce3 = ((CARDWIDTH * 3) + (space * 4) + (CARDWIDTH)) - (BUTTONX / 2);
				xAce4 = ((CARDWIDTH * 4) + (space * 5) + (CARDWIDTH)) - (BUTTONX / 2);
				x5 = ((CARDWIDTH * 5) + (space * 6) + (CARDWIDTH)) - (BUTTONX / 2);
				x6 = ((CARDWIDTH * 6) + (space * 7) + (CARDWIDTH)) - (BUTTONX / 2);
				x7 = ((CARDWIDTH * 7) + (space * 8) + (CARDWIDTH)) - (BUTTONX / 2);

				// With CARDHEIGHT 126 the top row sits at 12 px and the foundation row at
				// 126+12+12 = 150 px.
				yAce = (CARDHEIGHT / 10);
				yFoundations = (CARDHEIGHT) + (CARDHEIGHT / 10) + (CARDHEIGHT / 10);

				// The mirroring rule is the same as in portrait, but applied to the landscape
				// columns.
				if (isLeftHanded) {
					parametersAce1.leftMargin = xAce4;
				} else {
					parametersAce1.leftMargin = xAce1;
				}

				parametersAce1.topMargin = yAce;
				placeholder_ace1.setLayoutParams(parametersAce1);
				animationPlaceHoldersCorrectPosition(placeholder_ace1);

				if (isLeftHanded) {
					parametersAce2.leftMargin = x5;
				} else {
					parametersAce2.leftMargin = xAce2;
				}

				parametersAce2.topMargin = yAce;
				placeholder_ace2.setLayoutParams(parametersAce2);
				animationPlaceHoldersCorrectPosition(placeholder_ace2);

				if (isLeftHanded) {
					parametersAce3.leftMargin = x6;
				} else {
					parametersAce3.leftMargin = xAce3;
				}

				parametersAce3.topMargin = yAce;
				placeholder_ace3.setLayoutParams(parametersAce3);
				animationPlaceHoldersCorrectPosition(placeholder_ace3);

				if (isLeftHanded) {
					parametersAce4.leftMargin = x7;
				} else {
					parametersAce4.leftMargin = xAce4;
				}

				parametersAce4.topMargin = yAce;
				placeholder_ace4.setLayoutParams(parametersAce4);
				animationPlaceHoldersCorrectPosition(placeholder_ace4);

				// // // FOUNDATIONS

				parametersFoundationH1.leftMargin = xAce1;
				parametersFoundationH1.topMargin = yFoundations;
				placeholder_foundationH1.setLayoutParams(parametersFoundationH1);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH1);

				parametersFoundationH2.leftMargin = xAce2;
				parametersFoundationH2.topMargin = yFoundations;
				placeholder_foundationH2.setLayoutParams(parametersFoundationH2);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH2);

				parametersFoundationH3.leftMargin = xAce3;
				parametersFoundationH3.topMargin = yFoundations;
				placeholder_foundationH3.setLayoutParams(parametersFoundationH3);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH3);

				parametersFoundationH4.leftMargin = xAce4;
				parametersFoundationH4.topMargin = yFoundations;
				placeholder_foundationH4.setLayoutParams(parametersFoundationH4);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH4);

				parametersFoundationH5.leftMargin = x5;
				parametersFoundationH5.topMargin = yFoundations;
				placeholder_foundationH5.setLayoutParams(parametersFoundationH5);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH5);

				parametersFoundationH6.leftMargin = x6;
				parametersFoundationH6.topMargin = yFoundations;
				placeholder_foundationH6.setLayoutParams(parametersFoundationH6);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH6);

				parametersFoundationH7.leftMargin = x7;
				parametersFoundationH7.topMargin = yFoundations;
				placeholder_foundationH7.setLayoutParams(parametersFoundationH7);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH7);

				if (isLeftHanded) {
					parametersCache.leftMargin = xAce2;
				} else {
					parametersCache.leftMargin = x6;
				}

				parametersCache.topMargin = yAce;
				placeholder_cache.setLayoutParams(parametersCache);
				animationPlaceHoldersCorrectPosition(placeholder_cache);

				if (isLeftHanded) {
					parametersWaste.leftMargin = xAce1;
				} else {
					parametersWaste.leftMargin = x7;
				}

				parametersWaste.topMargin = yAce;
				placeholder_waste.setLayoutParams(parametersWaste);
				animationPlaceHoldersCorrectPosition(placeholder_waste);

			}

		} else { // ROTATED

			// Rotated and started in portrait means the screen is now landscape, so the landscape
			// formulas are used.
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {

				// Setting the distance between horizontal toolbar and card
				// placeholders
				space = (SCREENWIDTHLAND - (CARDWIDTH * 9)) / 8;

				// Same landscape column formulas as above, here assigning the space field.
				xAce1 = ((CARDWIDTH + (space * 2)) + (CARDWIDTH)) - (BUTTONX / 2);
				xAce2 = ((CARDWIDTH * 2) + (space * 3) + (CARDWIDTH)) - (BUTTONX / 2);
				xAce3 = ((CARDWIDTH * 3) + (space * 4) + (CARDWIDTH)) - (BUTTONX / 2);
				xAce4 = ((CARDWIDTH * 4) + (space * 5) + (CARDWIDTH)) - (BUTTONX / 2);
				x5 = ((CARDWIDTH * 5) + (space * 6) + (CARDWIDTH)) - (BUTTONX / 2);
				x6 = ((CARDWIDTH * 6) + (space * 7) + (CARDWIDTH)) - (BUTTONX / 2);
				x7 = ((CARDWIDTH * 7) + (space * 8) + (CARDWIDTH)) - (BUTTONX / 2);

				yAce = (CARDHEIGHT / 10);
				yFoundations = (CARDHEIGHT) + (CARDHEIGHT / 10) + (CARDHEIGHT / 10);

				if (isLeftHanded) {
					parametersAce1.leftMargin = xAce4;
				} else {
					parametersAce1.leftMargin = xAce1;
				}

				parametersAce1.topMargin = yAce;
				placeholder_ace1.setLayoutParams(parametersAce1);
				animationPlaceHoldersCorrectPosition(placeholder_ace1);

				if (isLeftHanded) {
					parametersAce2.leftMargin = x5;
				} else {
					parametersAce2.leftMargin = xAce2;
				}

				parametersAce2.topMargin = yAce;
				placeholder_ace2.setLayoutParams(parametersAce2);
				animationPlaceHoldersCorrectPosition(placeholder_ace2);

				if (isLeftHanded) {
					parametersAce3.leftMargin = x6;
				} else {
					parametersAce3.leftMargin = xAce3;
				}

				parametersAce3.topMargin = yAce;
				placeholder_ace3.setLayoutParams(parametersAce3);
				animationPlaceHoldersCorrectPosition(placeholder_ace3);

				if (isLeftHanded) {
					parametersAce4.leftMargin = x7;
				} else {
					parametersAce4.leftMargin = xAce4;
				}

				parametersAce4.topMargin = yAce;
				placeholder_ace4.setLayoutParams(parametersAce4);
				animationPlaceHoldersCorrectPosition(placeholder_ace4);

				// // // FOUNDATIONS

				parametersFoundationH1.leftMargin = xAce1;
				parametersFoundationH1.topMargin = yFoundations;
				placeholder_foundationH1.setLayoutParams(parametersFoundationH1);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH1);

				parametersFoundationH2.leftMargin = xAce2;
				parametersFoundationH2.topMargin = yFoundations;
				placeholder_foundationH2.setLayoutParams(parametersFoundationH2);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH2);

				parametersFoundationH3.leftMargin = xAce3;
				parametersFoundationH3.topMargin = yFoundations;
				placeholder_foundationH3.setLayoutParams(parametersFoundationH3);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH3);

				parametersFoundationH4.leftMargin = xAce4;
				parametersFoundationH4.topMargin = yFoundations;
				placeholder_foundationH4.setLayoutParams(parametersFoundationH4);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH4);

				parametersFoundationH5.leftMargin = x5;
				parametersFoundationH5.topMargin = yFoundations;
				placeholder_foundationH5.setLayoutParams(parametersFoundationH5);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH5);

				parametersFoundationH6.leftMargin = x6;
				parametersFoundationH6.topMargin = yFoundations;
				placeholder_foundationH6.setLayoutParams(parametersFoundationH6);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH6);

				parametersFoundationH7.leftMargin = x7;
				parametersFoundationH7.topMargin = yFoundations;
				placeholder_foundationH7.setLayoutParams(parametersFoundationH7);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH7);

				if (isLeftHanded) {
					parametersCache.leftMargin = xAce2;
				} else {
					parametersCache.leftMargin = x6;
				}

				parametersCache.topMargin = yAce;
				placeholder_cache.setLayoutParams(parametersCache);
				animationPlaceHoldersCorrectPosition(placeholder_cache);

				if (isLeftHanded) {
					parametersWaste.leftMargin = xAce1;
				} else {
					parametersWaste.leftMargin = x7;
				}

				parametersWaste.topMargin = yAce;
				placeholder_waste.setLayoutParams(parametersWaste);
				animationPlaceHoldersCorrectPosition(placeholder_waste);

			} else { // PORTRAIT

				// Setting the distance between horizontal toolbar and card
				// placeholders
				int space = (SCREENWIDTH - (CARDWIDTH * 7)) / 8;

				// Started in landscape and rotated means the screen is now portrait, so the
				// seven-column portrait layout is used.
				xAce1 = space;
				xAce2 = (space + CARDWIDTH + space);
				xAce3 = (space + ((CARDWIDTH + space) * 2));
				xAce4 = (space + ((CARDWIDTH + space) * 3));
				x5 = (space + ((CARDWIDTH + space) * 4));
				x6 = (space + ((CARDWIDTH + space) * 5));
				x7 = (space + ((CARDWIDTH + space) * 6));
				yAce = CARDHEIGHT / 2;

				yFoundations = ( CARDHEIGHT ) * 2;

				if (isLeftHanded) {
					parametersAce1.leftMargin = xAce4;
				} else {
					parametersAce1.leftMargin = space;
				}

				parametersAce1.topMargin = yAce;
				placeholder_ace1.setLayoutParams(parametersAce1);
				animationPlaceHoldersCorrectPosition(placeholder_ace1);

				if (isLeftHanded) {
					parametersAce2.leftMargin = x5;
				} else {
					parametersAce2.leftMargin = xAce2;
				}

				parametersAce2.topMargin = yAce;
				placeholder_ace2.setLayoutParams(parametersAce2);
				animationPlaceHoldersCorrectPosition(placeholder_ace2);

				if (isLeftHanded) {
					parametersAce3.leftMargin = x6;
				} else {
					parametersAce3.leftMargin = xAce3;
				}

				parametersAce3.topMargin = yAce;
				placeholder_ace3.setLayoutParams(parametersAce3);
				animationPlaceHoldersCorrectPosition(placeholder_ace3);

				if (isLeftHanded) {
					parametersAce4.leftMargin = x7;
				} else {
					parametersAce4.leftMargin = xAce4;
				}

				parametersAce4.topMargin = yAce;
				placeholder_ace4.setLayoutParams(parametersAce4);
				animationPlaceHoldersCorrectPosition(placeholder_ace4);

				// // // FOUNDATIONS

				parametersFoundationH1.leftMargin = xAce1;
				parametersFoundationH1.topMargin = yFoundations;
				placeholder_foundationH1.setLayoutParams(parametersFoundationH1);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH1);

				parametersFoundationH2.leftMargin = xAce2;
				parametersFoundationH2.topMargin = yFoundations;
				placeholder_foundationH2.setLayoutParams(parametersFoundationH2);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH2);

				parametersFoundationH3.leftMargin = xAce3;
				parametersFoundationH3.topMargin = yFoundations;
				placeholder_foundationH3.setLayoutParams(parametersFoundationH3);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH3);

				parametersFoundationH4.leftMargin = xAce4;
				parametersFoundationH4.topMargin = yFoundations;
				placeholder_foundationH4.setLayoutParams(parametersFoundationH4);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH4);

				parametersFoundationH5.leftMargin = x5;
				parametersFoundationH5.topMargin = yFoundations;
				placeholder_foundationH5.setLayoutParams(parametersFoundationH5);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH5);

				parametersFoundationH6.leftMargin = x6;
				parametersFoundationH6.topMargin = yFoundations;
				placeholder_foundationH6.setLayoutParams(parametersFoundationH6);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH6);

				parametersFoundationH7.leftMargin = x7;
				parametersFoundationH7.topMargin = yFoundations;
				placeholder_foundationH7.setLayoutParams(parametersFoundationH7);
				animationPlaceHoldersCorrectPosition(placeholder_foundationH7);

				if (isLeftHanded) {
					parametersCache.leftMargin = xAce2;
				} else {
					parametersCache.leftMargin = x6;
				}

				parametersCache.topMargin = yAce;
				placeholder_cache.setLayoutParams(parametersCache);
				animationPlaceHoldersCorrectPosition(placeholder_cache);

				if (isLeftHanded) {
					parametersWaste.leftMargin = xAce1;
				} else {
					parametersWaste.leftMargin = x7;
				}

				parametersWaste.topMargin = yAce;
				placeholder_waste.setLayoutParams(parametersWaste);
				animationPlaceHoldersCorrectPosition(placeholder_waste);

			}

		}

	}

	/*
	 * Function who handle all the buttons effects' whenever the buttons are
	 * being pressed: y transaltion of 10 point on Y axe over the user's finger.
	 * And on Untouch the button return its original translation X and y
	 */

	public static void buttonEffectWithMove(final View v) {

		// Replaces any touch listener on the view: a press shifts it 10 px down and tints its
		// background with the woodLabel color, and a release undoes both. The view must have a
		// background drawable.
		v.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only DOWN and UP are handled; other actions, such as moves, leave the view as it
				// is.
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					// setTranslationY needs API level 11, above GINGERBREAD_MR1, so older devices
					// get only the tint.
					if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {

						v.setTranslationY(10);
						// SRC_IN replaces the background's colors with the tint while keeping its
						// alpha shape.
						v.getBackground().setColorFilter(v.getResources().getColor(R.color.woodLabel), PorterDuff.Mode.SRC_IN);
						v.invalidate();

					} else {
						v.getBackground().setColorFilter(v.getResources().getColor(R.color.woodLabel), PorterDuff.Mode.SRC_IN);
						v.invalidate();
					}

					break;

				case MotionEvent.ACTION_UP:

					if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {

						v.setTranslationY(0);
						v.getBackground().clearColorFilter();
						v.invalidate();

					} else {
						v.getBackground().clearColorFilter();
						v.invalidate();

					}

					break;

				}

				// the event is not consumed
				return false;

			}
		});

	}

	/**
	 * Applies the press effect to all four toolbar buttons; it must run again after each layout
	 * rebuild since the buttons are new views.
	 */
	public void buttoneffectWhenPressed() {

		buttonEffectWithMove(btHome);
		buttonEffectWithMove(btNewGame);
		buttonEffectWithMove(btRestart);
		buttonEffectWithMove(btUndo);
	}


	/*
	 * Function who sets up the screen when the layout is being changed from
	 * landscape to portrait or vice-vversa
	 */

	public void setLayoutOnChangeOrientation() {

		// Replaces the entire view tree, so every view reference is fetched again and the
		// placeholders recreated; cards are not redrawn here, which callers do afterwards with
		// drawBoard.
		setContentView(R.layout.game_layout);
		// Set to false so the label fade plays only on the first build, not after rotation.
		isButtonTextVisible = false;

		drawChronometerAndPointsView();

		// An unfinished game restarts the chronometer and restores the score; a finished one hides
		// both.
		if (!isTheGameFinished) {

			// A zero offset leaves the new chronometer's base untouched; otherwise the base is
			// moved back by the saved offset so time continues.
			if (timeWhenChronometerStopped == 0) {
				chronometer.start();
				if (currentBoard != null) {
					setPoints(currentBoard.getPoints());
				} else {
					resetPoints();
				}
			} else {
				chronometer.setBase(SystemClock.elapsedRealtime() + timeWhenChronometerStopped);
				chronometer.start();
				if (currentBoard != null) {
					setPoints(currentBoard.getPoints());
				} else {
					resetPoints();
				}
			}
		} else {
			// With the game finished, the win panel shows the final values, so the live time and
			// score are hidden.
			chronometer.setVisibility(View.INVISIBLE);
			pointsView.setVisibility(View.INVISIBLE);
		}

		// Draw the toolbar ( New, Reload, Undo, Home )
		drawToolBar();

		// Create the Placeholders for Aces / Foundations / Cache / Waste
		createPlaceHolders();

		// Flips on each call, so two rotations in a row bring isRotated back to false.
		if (!isRotated) {
			isRotated = true;
		} else {
			isRotated = false;
		}

		// Drawing the placeholders
		drawPlaceHolders(isRotated);

		// Setting the onClickListener function to the toolbar buttons
		toolBarClickListener = new ToolBarClickListener(this);
		// A new listener is created for each rebuild, so its interstitial counter starts again at
		// 0.
		setToolBarButtonsInOnClickListener();

		// Buttons effect when pressed
		buttoneffectWhenPressed();

		// Setting the custom font to the text
		customTextFont(tvNewGame, tvRestart, tvUndo, tvHome, tvWinSentence, tvScore, tvScoreL, tvBonus, tvBonusL, tvFinalPoint, tvFinalTime, pointsView, chronometer);

	}

	/**
	 * Fades a view out over the second of a three-second set: the zero translation lasts 3000 ms,
	 * and the alpha runs 1000 ms starting at 1000 ms.
	 */
	public void animationfadeOut(View v) {

		// translation animation - keeps the view in place
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0);
		// Moves nothing; it only gives the set a 3000 ms span.
		translateAnimation.setDuration(3000);

		// alpha animation - makes it fade out
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());
		// Together with the 1000 ms duration, the view is fully transparent at 2000 ms.
		alphaAnimation.setStartOffset(1000);
		alphaAnimation.setDuration(1000);

		// set them both in a set and run the set
		AnimationSet animationSet = new AnimationSet(false); // false means
																// don't share
																// interpolators
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);

		// Attached with setAnimation, so it begins when the view is next drawn rather than at this
		// call.
		v.setAnimation(animationSet);

	}


	/**
	 * Shifts a placeholder by traslateXYPlaceHolder on both axes, for example -2 px each way on
	 * XHIGH screens.
	 */
	public void animationPlaceHoldersCorrectPosition(View v) {

		if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {

			// setX and setY subtract the view's current left and top; these views are newly
			// created and not yet laid out, so the result is an offset of the given amount on each
			// axis.
			v.setX(traslateXYPlaceHolder);
			v.setY(traslateXYPlaceHolder);

		} else {

			// On older API levels a zero-length translation kept after it ends gives the same
			// visual offset.
			correctPosition = new TranslateAnimation(0, traslateXYPlaceHolder, 0, traslateXYPlaceHolder);

			correctPosition.setFillAfter(true);
			correctPosition.setDuration(0);
			v.setAnimation(correctPosition);

		}

	}

	public void startNewGame() {

		// Deals a new game: the new board is built first, the old card views are removed, then the
		// new board is drawn and the timer, flags and history are reset.
		Configuration currentConfig = getResources().getConfiguration();
		// Uses the current isFirstTime; the New Game handler sets it to true before calling.
		SolitaireBoard newBoard = new SolitaireBoard(new Deck(), isFirstTime);

		// Removing the currentBoard before rebuilding another
		removeDrawBoard(currentBoard, currentConfig);

		// Assigned before drawBoard, which builds each GCard with currentBoard.
		currentBoard = newBoard;

		// saving a copy of the elements
		saveDeck = currentBoard.getDeck();

		// Creating the card views of the current solitaireBoard
		drawBoard(currentBoard, currentConfig);

		// setting the new condition to the placeholder waste
		setRealodListener();

		// Stop counting time
		chronometer.stop();

		// The score shown is whatever the new board reports.
		setPoints(currentBoard.getPoints());

		// The base is set to now, so the display restarts at 00:00.
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();

		// Reset this condition
		GCard.isACardCovered = false;
		GCard.isACardUncovered = false;
		GCard.isSolved = false;
		GCard.sayNoToAutoComplete = false;
		theGameStartedFinished = false;
		isTheGameFinished = false;

		// Reports the new game with currentMode, the mode read when the activity was created.
		StatsManager.instance(this).newGameStarted(currentMode);

		// Clears the undo history so Undo cannot step back into the previous game.
		HistoryQueue.getInstance().clearHistory();
	}

	// Drawing the board when the phone layout is being changed
	public void onConfigurationChanged(final Configuration currentConfig) {

		// The offset is captured before setLayoutOnChangeOrientation replaces the chronometer
		// view, so the new one can continue from it.
		timeWhenChronometerStopped = chronometer.getBase() - SystemClock.elapsedRealtime();
		chronometer.stop();

		// Both branches rebuild the layout; only landscape also moves the toolbar.
		if (currentConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			setLayoutOnChangeOrientation();

			// An unfinished game hides the win panel, redraws every card and reattaches the waste
			// tap handler.
			if (!isTheGameFinished) {
				initializeWinPanel();
				setWinPanelVisibility(false);
				setToolBarPositionLandscape();
				drawBoard(currentBoard, currentConfig);
				setRealodListener();
			} else {
				// A game won during this session fills the panel from the in-memory final values;
				// one restored from storage draws the board and then reads the panel values from
				// preferences.
				if (!theGameStartedFinished) {
					setWinPanelTextViews(currentConfig, false);

				} else {
					drawBoard(currentBoard, currentConfig);
					setWinPanelTextViews(currentConfig, true);
				}
			}

		} else {
			setLayoutOnChangeOrientation();

			if (!isTheGameFinished) {
				initializeWinPanel();
				setWinPanelVisibility(false);
				drawBoard(currentBoard, currentConfig);
				setRealodListener();

			} else {
				if (!theGameStartedFinished) {
					setWinPanelTextViews(currentConfig, false);
				} else {
					drawBoard(currentBoard, currentConfig);
					setWinPanelTextViews(currentConfig, true);
				}
			}

		}

		// Refreshes the ad view in the rebuilt layout.
		reloadAdView();

		super.onConfigurationChanged(currentConfig);
	}

	/**
	 * Shows the win panel and freezes the board. When not restored it fills the panel from
	 * finalPointsText, finalBonusText and finalTimeText; when restored it reads the four strings
	 * saved by saveLastGameStatus, and the caller must already have drawn the board.
	 */
	public void setWinPanelTextViews(Configuration currentConfig, boolean isRestored) {

		if (!isRestored) {

			initializeWinPanel();

			// setPoints writes finalPointsText into pointsView first, so the two labels below show
			// that same number as final points and score.
			setPoints(finalPointsText);
			tvFinalPoint.setText(pointsView.getText().toString());
			tvFinalTime.setText(finalTimeText);
			tvScore.setText(pointsView.getText().toString());
			tvBonus.setText(finalBonusText + "");

			setWinPanelVisibility(true);

			drawBoard(currentBoard, currentConfig);

			// drawBoard just added the card views above the panel, so it is brought to the front
			// again.
			winPanel.bringToFront();

			// Undo and Restart are hidden while the win panel is shown; the New Game handler shows
			// them again.
			btUndo.setVisibility(View.INVISIBLE);
			btRestart.setVisibility(View.INVISIBLE);

			// Removing both listeners from all 52 cards stops any further play on the won board.
			for (int i = 0; i < 52; i++) {
				currentBoard.getDeck().get(i).gCard.setOnClickListener(null);
				currentBoard.getDeck().get(i).gCard.setOnTouchListener(null);
			}

		}

		else {

			// Rebinds the panel views before filling them, since the layout may have just been
			// rebuilt.
			initializeWinPanel();

			tvFinalPointGet = getStringFromSharedPreferences("tvFinalPointGet");
			tvFinalTimeGet = getStringFromSharedPreferences("tvFinalTimeGet");
			tvScoreGet = getStringFromSharedPreferences("tvScoreGet");
			tvBonusGet = getStringFromSharedPreferences("tvBonusGet");

			// A missing key reads as "0", so this gives 0 rather than failing.
			setPoints(Integer.parseInt(getStringFromSharedPreferences("tvFinalPointGet")));
			tvFinalPoint.setText(tvFinalPointGet);
			tvFinalTime.setText(tvFinalTimeGet);
			tvScore.setText(tvScoreGet);
			tvBonus.setText(tvBonusGet);

			setWinPanelVisibility(true);
			winPanel.bringToFront();

			btUndo.setVisibility(View.INVISIBLE);
			btRestart.setVisibility(View.INVISIBLE);

			for (int i = 0; i < 52; i++) {
				currentBoard.getDeck().get(i).gCard.setOnClickListener(null);
				currentBoard.getDeck().get(i).gCard.setOnTouchListener(null);
			}

		}

	}

	// Home icon
	public void backHome() {

		// Sends the screen sizes to the menu activity under the keys w1, wL1, h1 and hL1, then
		// finishes this one; onPause still saves the game on the way out.
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		intent.putExtra("w1", SCREENWIDTH);
		intent.putExtra("wL1", SCREENWIDTHLAND);
		intent.putExtra("h1", SCREENHEIGHT);
		intent.putExtra("hL1", SCREENHEIGHTLAND);
		startActivity(intent);
		finish();
	}

	/**
	 * The back key behaves like the Home button.
	 */
	@Override
	public void onBackPressed() {
		backHome();
	}

	/* Modify the toolbar position for the Landscape layout */
	public void setToolBarPositionLandscape() {

		// Replaces the toolbar's layout params with new WRAP_CONTENT params that set only a left
		// margin; BUTTONX 80 and CARDHEIGHT 126 give 40 - 12 = 28 px.
		LinearLayout linearToolBarLayout = (LinearLayout) findViewById(R.id.LinearLayout1);
		RelativeLayout.LayoutParams rlpParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		rlpParam.leftMargin = ((BUTTONX / 2) - (CARDHEIGHT / 10));

		linearToolBarLayout.setLayoutParams(rlpParam);

	}

	/**
	 * Dispatches the four toolbar buttons and owns the interstitial counter that
	 * displayInterstitial updates.
	 */
	class ToolBarClickListener implements OnClickListener {

		/**
		 * Passed to displayInterstitial and replaced by its return value on each confirmed new
		 * game.
		 */
		long fullScrenCount = 0;
		MainActivity parent;

		public ToolBarClickListener(MainActivity par) {
			parent = par;
			fullScrenCount = 0;
		}

		@Override
		public void onClick(View v) {

			// R.id values are not constants, so the switch runs on the button's place in this list.
			switch (java.util.Arrays.asList(R.id.button1_NEWGAME, R.id.button2_RESTART, R.id.button3_Undo, R.id.button4_Home).indexOf(v.getId())) {

			// An id not in the list gives -1 and matches no case.
			case 0: // button1_NEWGAME

				// New Game: while a game is in progress it asks for confirmation; after a win it
				// skips the dialog and deals straight after sliding the win panel away.
				parent.popUp(R.string.popup_title_newgame, R.string.popup_txt_newgame);

				parent.popUpMessage.setNegativeButton(R.string.popup_button_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				parent.popUpMessage.setPositiveButton(R.string.popup_button_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// Forces a new deal even if the current board had been restored from
						// storage.
						isFirstTime = true;
						parent.startNewGame();

						FlurryAgent.logEvent("button1_NEWGAME");

						fullScrenCount = parent.displayInterstitial(fullScrenCount);
					}
				});

				// The dialog built above is shown only when the game is unfinished; after a win it
				// is left unused.
				if (isTheGameFinished != true) {
					parent.popUpMessage.show();

				} else {

					// Slides the panel up by its own height plus 100 px over 500 ms before the new
					// deal.
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -(winPanel.getHeight() + 100));
					anim.setDuration(500);
					anim.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

							winPanel.bringToFront();

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {

							// The reset here repeats startNewGame's steps inline, and also shows
							// Undo, Restart, the score and the chronometer again and clears the
							// history.
							winPanel.setVisibility(View.INVISIBLE);
							HistoryQueue.getInstance().clearHistory();
							chronometer.setVisibility(View.VISIBLE);
							pointsView.setVisibility(View.VISIBLE);
							isTheGameFinished = false;
							btRestart.setVisibility(View.VISIBLE);
							btUndo.setVisibility(View.VISIBLE);
							isFirstTime = true;

							Configuration currentConfig = parent.getResources().getConfiguration();
							SolitaireBoard newBoard = new SolitaireBoard(new Deck(), isFirstTime);

							// Removing the currentBoard before rebuilding another
							parent.removeDrawBoard(currentBoard, currentConfig);

							currentBoard = newBoard;
							parent.saveDeck = currentBoard.getDeck();
							parent.drawBoard(currentBoard, currentConfig);

							setRealodListener();

							chronometer.stop();
							// Writes the label directly, so the board's score is not set through
							// setPoints here.
							pointsView.setText("" + currentBoard.getPoints());
							chronometer.setBase(SystemClock.elapsedRealtime());
							chronometer.start();
							GCard.isACardCovered = false;
							GCard.isACardUncovered = false;
							GCard.isSolved = false;
							GCard.sayNoToAutoComplete = false;
							theGameStartedFinished = false;
							isTheGameFinished = false;

							StatsManager.instance(parent).newGameStarted(currentMode);

						}
					});
					winPanel.startAnimation(anim);

				}

				// Runs right after the click, on the deck in place at that moment, before the
				// dialog answer or the animation end.
				removeSoundsViews(currentBoard.getDeck());

				break;


			case 1: // button2_RESTART

				// Set before the dialog appears, so it holds true whichever answer is chosen.
				isFirstTime = true;

				parent.popUp(R.string.popup_title_restartgame, R.string.popup_txt_restartgame);

				parent.popUpMessage.setNegativeButton(R.string.popup_button_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				parent.popUpMessage.setPositiveButton(R.string.popup_button_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						Configuration currentConfig = parent.getResources().getConfiguration();

						// Removing the currentBoard before rebuilding another
						parent.removeDrawBoard(currentBoard, currentConfig);

						// Rebuilt from saveDeck, the same Deck object held since the current game
						// was dealt, with isFirstTime true.
						currentBoard = new SolitaireBoard(parent.saveDeck, isFirstTime);

						parent.drawBoard(currentBoard, currentConfig);

						// The score label shows the rebuilt board's score and the time restarts
						// from zero.
						pointsView.setText("" + currentBoard.getPoints());
						chronometer.stop();
						chronometer.setBase(SystemClock.elapsedRealtime());
						chronometer.start();
						GCard.isACardCovered = false;
						GCard.isACardUncovered = false;
						GCard.isSolved = false;
						GCard.sayNoToAutoComplete = false;
						theGameStartedFinished = false;
						isTheGameFinished = false;
						HistoryQueue.getInstance().clearHistory();

						FlurryAgent.logEvent("button2_RESTART");
						// The interstitial on restart is governed by the named condition rather
						// than the counter used for New Game.
						parent.displayInterstitialWithCondition("show_interstitial_on_restart");

					}
				});

				// The dialog is shown every time Restart is tapped, whether or not the game is
				// finished.
				parent.popUpMessage.show();

				removeSoundsViews(currentBoard.getDeck());

				break;

			case 2: // button3_Undo
				FlurryAgent.logEvent("button3_Undo");

				// Null when there is no recorded move, in which case Undo does nothing.
				HistoryElement last = HistoryQueue.getInstance().getLastMove();

				if (last != null) {
					// Returns the holder the cards were moved back into, or null, in which case
					// nothing is redrawn.
					CardHolder holder = last.restoreToLastMove();

					if (holder != null) {
						// Whether this move also needs the card backgrounds refreshed when it is
						// reverted.
						boolean revertHandle = last.getHidePreviousOnceBack();

						// The score is read from the holder's board after the move is restored,
						// then shown through setPoints below.
						String pointsString = "" + holder.whereAmI.getPoints();

						int offset;
						// Each card of the restored holder is redrawn at its index, then given the
						// listener that matches its place.
						for (int i = 0; i < holder.size(); i++) {
							Card currentCard = holder.get(i);

							// the waste cards always get their background updated
							if (revertHandle || holder == MainActivity.currentBoard.gethW()) {
								// Cards of gethW() always have their background refreshed, since
								// they go back face down.
								currentCard.gCard.updateBackground();
							}
							// Brought to the front so the returned cards are drawn over the cards
							// they were moved away from.
							currentCard.gCard.bringToFront();

							// Cache cards are stacked at offset 0, while all other holders fan out
							// by index.
							if (holder.name == SolitaireBoard.CACHE) {
								offset = 0;
							} else {
								offset = i;
							}
							final Configuration currentConfig = MainActivity.this.getResources().getConfiguration();
							final RelativeLayout.LayoutParams relativeParam = currentCard.gCard.getPosition(
									offset,
									currentConfig.orientation);

							currentCard.gCard.setLayoutParams(relativeParam);

							// Cards of the holder named WASTE react to clicks; other uncovered
							// cards become draggable.
							if (currentCard.whereIam.name.equals(SolitaireBoard.WASTE)) {
								currentCard.gCard.setClickable(true);
								currentCard.gCard.setOnClickListener(currentCard.gCard);
							} else if (currentCard.isUncovered()) {
								currentCard.gCard.setOnTouchListener(currentCard.gCard);
							}
						}

						// Recomputes the touch listener of every card in the deck after the undo.
						holdOrNotUncoveredCards(currentBoard.getDeck(), false, true);
						// Sets both the board's score and the label to the value read before the
						// loop.
						parent.setPoints(Integer.parseInt(pointsString));
						removeSoundsViews(currentBoard.getDeck());

					}
				}

				break;

			case 3: // button4_Home

				FlurryAgent.logEvent("button4_Home");

				backHome();
				break;
			}

		}
	}

	/**
	 * Writes the whole board to the database: holder sizes go to preferences, then every card's
	 * value and uncovered flag is stored in the fixed holder order H1 to H7, the four foundations,
	 * gethC() and gethW(). The database must be open, so onPause calls this before closing it.
	 */
	public void SaveCardsValue() {

		// The stored sizes tell where each holder's run starts: sizes 1 and 2 for the first two
		// holders put row 0 in H1 and rows 1 and 2 in H2.
		cardHoldersSizes();
		saveCardHoldersSizes();

		// New vectors on every save, so no values from an earlier save remain.
		vCardValue = new Vector<Integer>();
		vUncoverd = new Vector<Integer>();
		vIsUncovered = new Vector<Boolean>();

		populateVector(currentBoard.getH1(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getH2(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getH3(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getH4(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getH5(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getH6(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getH7(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getHa(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getHb(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getHc(), vCardValue, vIsUncovered);
		populateVector(currentBoard.getHd(), vCardValue, vIsUncovered);
		populateVector(currentBoard.gethC(), vCardValue, vIsUncovered);
		populateVector(currentBoard.gethW(), vCardValue, vIsUncovered);

		// Stores uncovered flags as 1 or 0, keeping the index of each card.
		for (int i = 0; i < vIsUncovered.size(); i++) {
			if (vIsUncovered.get(i))
				trueOrFalse = 1;
			else
				trueOrFalse = 0;
			vUncoverd.add(trueOrFalse);

		}

		// The table is emptied first, so after the loop it holds exactly the current board's
		// cards.
		databaseHelper.deleteAll();

		// One row per card, in the same order the values were collected.
		for (int i = 0; i < vCardValue.size(); i++) {
			databaseHelper.insertCard(vCardValue.get(i), vUncoverd.get(i));
		}

	}

	/**
	 * Copies the thirteen holder counts from currentBoard into the static size fields.
	 */
	public void cardHoldersSizes() {

		sizeH1 = currentBoard.getH1().size();
		sizeH2 = currentBoard.getH2().size();
		sizeH3 = currentBoard.getH3().size();
		sizeH4 = currentBoard.getH4().size();
		sizeH5 = currentBoard.getH5().size();
		sizeH6 = currentBoard.getH6().size();
		sizeH7 = currentBoard.getH7().size();
		sizeFoundationHa = currentBoard.getHa().size();
		sizeFoundationHb = currentBoard.getHb().size();
		sizeFoundationHc = currentBoard.getHc().size();
		sizeFoundationHd = currentBoard.getHd().size();
		sizeWasteHW = currentBoard.gethW().size();
		sizeCacheHC = currentBoard.gethC().size();

	}

	/**
	 * Commits each of the thirteen counts separately under keys that match the field names.
	 */
	public void saveCardHoldersSizes() {

		putIntInSharedPreferences("sizeH1", sizeH1);
		putIntInSharedPreferences("sizeH2", sizeH2);
		putIntInSharedPreferences("sizeH3", sizeH3);
		putIntInSharedPreferences("sizeH4", sizeH4);
		putIntInSharedPreferences("sizeH5", sizeH5);
		putIntInSharedPreferences("sizeH6", sizeH6);
		putIntInSharedPreferences("sizeH7", sizeH7);
		putIntInSharedPreferences("sizeFoundationHa", sizeFoundationHa);
		putIntInSharedPreferences("sizeFoundationHb", sizeFoundationHb);
		putIntInSharedPreferences("sizeFoundationHc", sizeFoundationHc);
		putIntInSharedPreferences("sizeFoundationHd", sizeFoundationHd);
		putIntInSharedPreferences("sizeWasteHW", sizeWasteHW);
		putIntInSharedPreferences("sizeCacheHC", sizeCacheHC);

	}

	/**
	 * Appends each card's value and uncovered flag from bottom to top, so both vectors stay the
	 * same length and aligned by index.
	 */
	public void populateVector(CardHolder cardHolder, Vector<Integer> vCardValue, Vector<Boolean> vIsUncovered) {
		for (int i = 0; i < cardHolder.size(); i++) {

			vCardValue.add(cardHolder.get(i).getValue());
			vIsUncovered.add(cardHolder.get(i).isUncovered());

		}

	}
}
