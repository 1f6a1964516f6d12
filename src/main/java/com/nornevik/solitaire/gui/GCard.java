package com.nornevik.solitaire.gui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornevik.solitaire.MainActivity;
import com.nornevik.solitaire.R;
import com.nornevik.solitaire.data.Board;
import com.nornevik.solitaire.data.Card;
import com.nornevik.solitaire.data.CardHolder;
import com.nornevik.solitaire.data.Deck;
import com.nornevik.solitaire.data.FoundationHolder;
import com.nornevik.solitaire.data.SolitaireBoard;
import com.nornevik.solitaire.data.TableauHolder;
import com.nornevik.solitaire.data.WasteHolder;
import com.nornevik.solitaire.utility.Constants;
import com.nornevik.solitaire.utility.HistoryElement;
import com.nornevik.solitaire.utility.HistoryQueue;
import com.nornevik.solitaire.utility.StatsManager;
import com.nineoldandroids.animation.Animator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GCard extends ImageView implements View.OnTouchListener, View.OnClickListener {

	public static Context ActivityCtx;
	// positions used by the move animations
	public static int fromLeft;
	public static int fromTop;
	public static int toLeft;
	public static int toTop;
	/**
	 * These copy MainActivity's values once, when GCard is initialized; later changes there do not
	 * reach them.
	 */
	public static int SW = MainActivity.SCREENWIDTH;
	public static int CW = MainActivity.CARDWIDTH;
	public static int CH = MainActivity.CARDHEIGHT;
	public static int SWL = MainActivity.SCREENWIDTHLAND;
	public static int aceDoubleClickCounter = 0;
	public static boolean isClickedYes = false;
	/**
	 * if the game is solved (automatically or manually) turns into true
	 */
	public static boolean isSolved = false;
	public static boolean isPossibleDoADoubleClick = false;
	public static boolean isACardUncovered = false;
	public static boolean isACardCovered = false;
	/**
	 * true when the player declined the autocomplete dialog
	 */
	public static boolean sayNoToAutoComplete = false;

	public int getFrontImage() {
		return frontImage;
	}

	private int _xDelta;
	private int _yDelta;
	private int frontImage;
	private int cardNumber;
	private int incrasePoint;
	// need this to check on landscape or not
	private boolean isGoingToLandscape = false;

	/**
	 * Read once per card, at construction.
	 */
	public boolean isLeftHanded = MainActivity.isLeftHanded;

	public long timeStart = 0, timeAtMove = 0, timeEnd = 0, timeDifference = 0;

	private SolitaireBoard currentBoard;
	private Card card;
	private GCardAnimatorListener animatorListener;
	private GCardAnimatorListenerNO animatorListenerNO;

	public CardHolder lastCardHolderClicked = (cH = new CardHolder("cH", currentBoard));

	CardHolder cH;
	public boolean isADoubleClick = false, isMovable = false;

	public CardHolder destinationAceDoubleClk;
	public Handler h;
	private Runnable runnable;
	long timeToAddNumber = 0;
	public Board board;

	public TextView pointsView;

	AlertDialog.Builder popUpMessage; // popup dialog

	/*
	 * Constructors
	 */

	public GCard(Context context) {
		super(context);

		// counts the final points up on the win panel
		this.runnable = new Runnable() {
			@Override
			public void run() {
				// Counts tvFinalPoint up to finalPointsText in steps of 50, then 10, then 1. For a
				// target of 237: 50, 100, 150, 200, 210, 220, 230, then 231 to 237. Exactly 50
				// left takes a 10 step.
				if(incrasePoint < MainActivity.finalPointsText){
					if(MainActivity.finalPointsText - incrasePoint > 50){
						incrasePoint += 50;
					}else if (MainActivity.finalPointsText - incrasePoint > 10 && MainActivity.finalPointsText - incrasePoint <= 50){
						incrasePoint += 10;
					}else{
						incrasePoint += 1;
					}
					MainActivity.tvFinalPoint.setText(String.valueOf(incrasePoint));
					// Reposts itself on h, so h must already exist. winPanelAnimation creates it
					// before the first run.
					h.post(runnable);
				}else{
					MainActivity.tvScore.setVisibility(View.VISIBLE);
					MainActivity.tvBonus.setVisibility(View.VISIBLE);
					h.removeCallbacks(runnable);
				}
			}
		};
	}

	public GCard(TextView tv, Context context, Context ctx, Card card, SolitaireBoard board) {
		this(context);
		
		// initialize the TextView points
		
		GCard.ActivityCtx = ctx;
		pointsView = tv;
		this.currentBoard = board;
		this.card = card;
		card.gCard = this;

		// get the front image
		findRightFrontImage();
		this.setSoundEffectsEnabled(false);
		
		// setLayerType exists from API 11 on.
		if(MainActivity.currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1)
			this.setLayerType(GCard.LAYER_TYPE_SOFTWARE, null);

		// set the front or back image depending on if the card is uncovered or
		// not
		if (card.isUncovered()) {
			this.setBackgroundResource(frontImage);
		} else {
			this.setBackgroundResource(R.drawable.card_back);
		}

		// if it is on the waste holder, then we have to find the right card
		// number and
		// and make it clickable to move up to 3 cards to the cache holder

		if (card.whereIam.name.equals(SolitaireBoard.WASTE)) {
			// find the right card number for the card to be dealt on the waste
			// instead of the image of the card back
			findRightCardNumber(card.whereIam.indexOf(card));
			// set the image we just found like the card number
			
			this.setImageResource(cardNumber);
			// if the card is the last one on the waste holder
			if (card == this.currentBoard.gethW().lastElement()) {
				// make it clickable
				this.setClickable(true);
				// make the listener for it
				this.setOnClickListener(this);
				// else disable the click
			} else {
				this.setClickable(false);
			}
		} else if (card.isUncovered()) {
			// make the view dragabble
			this.setOnTouchListener(this);
		}
		// API 11 and above uses the framework property animators, older versions the
		// nineoldandroids ones. Each card creates only the listener its flip path needs.
		if(MainActivity.currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1)
			animatorListener = new GCardAnimatorListener(this, this);
		else
			animatorListenerNO = new GCardAnimatorListenerNO(this, this);
	}

	/**
	 * @return the card
	 */
	public Card getCard() {
		return card;
	}

	// return the layoutparams that depends from the position that the card has
	// inside the board
	public RelativeLayout.LayoutParams getPosition(int index, int configOrientation) {

		// first get the space in function of the actual orientation
		int space = Constants.getInstance().VERTICAL_INTERVAL;
		// For tableau cards, index is the card's position in its holder. For the cache holder it
		// is a pixel shift added to the left margin, which is how adjustLayout uses it.
		int spaceC = Constants.getInstance().VERTICAL_INTERVAL_UNCOVERED;
		// Left-handed mode mirrors the holder columns through separate margin tables. A holder
		// name missing from the table makes the Integer unboxing below throw.
		Hashtable<String, Integer> margins = (isLeftHanded)?Constants.getInstance().LEFT_MARGINS_LH:Constants.getInstance().LEFT_MARGINS;
		int actualACETOPMARGIN = Constants.getInstance().ACE_TOP_MARGIN;
		int actualTABLEAUHOLDERTOPMARGIN = Constants.getInstance().TABLEAU_HOLDER_TOP_MARGIN;
		Log.i("SPACE" , "" + space);
		if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Within this class isGoingToLandscape is only ever set true, here. onTouch and
			// onClick use it to pick the landscape drop map and spacing.
			isGoingToLandscape = true;
			margins = (isLeftHanded)?Constants.getInstance().LEFT_MARGINS_LANDSCAPE_LH:Constants.getInstance().LEFT_MARGINS_LANDSCAPE;
			actualACETOPMARGIN = Constants.getInstance().ACE_TOP_MARGIN_LANDSCAPE;
			actualTABLEAUHOLDERTOPMARGIN = Constants.getInstance().TABLEAU_HOLDER_TOP_MARGIN_LANDSCAPE;
			spaceC = Constants.getInstance().VERTICAL_INTERVAL_UNCOVERED_LANDSCAPE;
			space = Constants.getInstance().VERTICAL_INTERVAL_LANDSCAPE;
		}

		// make the layout params
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// set the right left margin in function of the card
		params.leftMargin = margins.get(card.whereIam.name);
		// if the card is in the cache holder, then the displacement will depend
		// on the index of the card in the cache
		if (card.whereIam.name.equals(SolitaireBoard.CACHE)) {
			params.leftMargin += index;
		}
		// check if the card is on the waste holder
		if (card.whereIam.name.equals(SolitaireBoard.WASTE)
		// or on the cache holder
				|| card.whereIam.name.equals(SolitaireBoard.CACHE)
				// or in an aceholder
				|| card.whereIam.name.equals(SolitaireBoard.ACE_A)
				|| card.whereIam.name.equals(SolitaireBoard.ACE_B)
				|| card.whereIam.name.equals(SolitaireBoard.ACE_C)
				|| card.whereIam.name.equals(SolitaireBoard.ACE_D)) {
			// if the card is on the waste, cache (doesn't matter what index)
			// or on the aceholders it gets the ace top margin
			params.topMargin = actualACETOPMARGIN;
		} else {
			// on a tableau holder the top margin depends on the covered and
			// uncovered cards below it

			int numberOfCoveredCards = 0;
			int numberOfUnCoveredCards = 0;
			if (index > 0) {
				for (int i = 0; i < index; i++) {
					if (card.whereIam.get(i).isUncovered()) {
						numberOfUnCoveredCards++;
					} else {
						numberOfCoveredCards++;
					}
				}
			}

			// Example: index 4 over 3 face-down cards and 1 face-up card gives
			// TABLEAU_HOLDER_TOP_MARGIN + 3 * space + 1 * spaceC.
			params.topMargin = actualTABLEAUHOLDERTOPMARGIN
					+ (space * numberOfCoveredCards)
					+ (spaceC * numberOfUnCoveredCards);
			if(card.whereIam.name.equalsIgnoreCase("7")){
				Log.i("","");
			}
		}

		return params;
	}

	// toggle the card (uncoveredscard can be covered and
	// coveredcards can be uncovered)
	public void flipCard() {
		flipCardWithAnimation();
	}

	/*
	 * Drags the touched card together with the cards lying on it and drops
	 * them on the holder under the finger (or on a smart destination when the
	 * card is just clicked)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// view :) <- the card image view
		final GCard cardViewCasting = (GCard) view;
		// Index and holder are read at the start of every event, before ACTION_UP moves anything,
		// so they describe where the drag began.
		final int cardStartIndex = cardViewCasting.card.whereIam.indexOf(cardViewCasting.card);
		
		// this is very important to keep cause all the logic to move the other cards in the correct positions relies on this code
		final CardHolder from = cardViewCasting.card.whereIam;

		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			RelativeLayout.LayoutParams lParamsDown = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			// Keeps the finger's offset inside the card, so the card does not jump under the
			// finger while moving.
			_xDelta = X - lParamsDown.leftMargin;
			_yDelta = Y - lParamsDown.topMargin;
			// fromLeft and fromTop are static and shared by all cards. repositionCard and
			// animateAutoMove read the values from the latest ACTION_DOWN.
			fromLeft = cardViewCasting.getLeft();
			fromTop = cardViewCasting.getTop();
			Log.i("I AM IN DOWN?", "YES");
			
			// Takes the touch listener away from every other face-up card for the length of the
			// drag.
			holdOrNotUncoveredCards(cardViewCasting.card, MainActivity.currentBoard.getDeck(), true, false);
			break;
		case MotionEvent.ACTION_UP:
			
			MainActivity.specialUndo = false;
			MainActivity.doNothingUndo = false;
			
			// The drop holder is found from raw screen coordinates. The landscape map is used once
			// this view has been laid out in landscape.
			CardHolder to;
			if(!isGoingToLandscape)
			to = Constants.getInstance().whereShouldIEndUp(
					cardViewCasting.card.whereIam, X, Y, isLeftHanded);
			else
			to = Constants.getInstance().whereShouldIEndUpToLandScape(
					cardViewCasting.card.whereIam, X, Y, isLeftHanded);

			// check if you are just clicking
			if (to.name.equalsIgnoreCase(cardViewCasting.card.whereIam.name)) {
				// A drop on the starting holder counts as a tap. findSmartDestination then either
				// picks a target and starts the slide animations, or returns the same holder, and
				// repositionCard puts the cards back.
				to = findSmartDestination(cardViewCasting.card);
			}
			repositionCard(cardViewCasting, to, from, cardStartIndex);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int cardIndex = cardStartIndex; cardIndex < cardViewCasting.card.whereIam
					.size(); cardIndex++) {
				if (cardIndex == cardStartIndex) {
					GCard currentCard = cardViewCasting.card.whereIam
							.get(cardIndex).gCard;
					RelativeLayout.LayoutParams lParamsMove = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lParamsMove.leftMargin = X - _xDelta;
					lParamsMove.topMargin = Y - _yDelta;
					currentCard.setLayoutParams(lParamsMove);
					currentCard.bringToFront();
				} else {
					GCard currentCard = cardViewCasting.card.whereIam
							.get(cardIndex).gCard;
					RelativeLayout.LayoutParams lParamsMove = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lParamsMove.leftMargin = X - _xDelta;
					// Each card lying on the dragged one is drawn CH/4 lower per step. For
					// example, CH 120 gives offsets 0, 30, 60.
					lParamsMove.topMargin = Y - _yDelta + (CH / 4)
							* (cardIndex - cardStartIndex);
					currentCard.setLayoutParams(lParamsMove);
					// Bringing cards to front in index order keeps upper cards drawn over lower
					// ones.
					currentCard.bringToFront();
				}
			}
			break;
		}
		// Returning true consumes ACTION_DOWN, which is what lets this view receive the MOVE and
		// UP events.
		return true;
	}

	/**
	 * Moves the dragged card and the cards lying on it to the destination
	 * holder, or brings them back with an animation if they can't go there
	 * 
	 * @param cardViewCasting the dragged card
	 * @param to the destination holder
	 * @param from the holder the drag started from
	 * @param cardStartIndex the index of the dragged card in its holder
	 */
	private void repositionCard(final GCard cardViewCasting, CardHolder to,
			final CardHolder from, int cardStartIndex) {
		final int fromSize = cardViewCasting.card.whereIam.size();
		final CardHolder source = cardViewCasting.card.whereIam;
		boolean moved = false;
		// index of the next card to read from the source holder: it only
		// advances when a card stays there, since moved cards are removed
		int sourceIndex = cardStartIndex;
		GCard lastCardRepositioned = null;
		// fromSize is taken before anything is removed, so the loop visits every card of the run
		// even though source shrinks as cards leave it.
		for (int cardIndex = cardStartIndex; cardIndex < fromSize; cardIndex++) {
			GCard currentCard = source.get(sourceIndex).gCard;
			int index = cardIndex;
			// if the default holder doesn't correspond to the destination
			// holder
			// (meaning we can move it from one pile/holder to another pile/holder)
			if (to != source) {
				// moved keeps its last value. When to is source, the add is never tried and every
				// card goes back. Otherwise to.add decides, and a false result leaves this card
				// where it is.
				moved = to.add(currentCard.card);
			}
			if (moved) {
				index = to.size() - 1;
				currentCard.card.whereIam.remove(currentCard.card);
				currentCard.card.whereIam = to;
				// cardIndex equals sourceIndex only until the first card of the run moves, because
				// after that only cardIndex keeps advancing. This keeps the first moved card, the
				// one that is scored and saved in the history.
				if(cardIndex == sourceIndex){
					lastCardRepositioned = currentCard;
				}
			} else {
				// getLeft and getTop still report where the card was dropped, because
				// setLayoutParams below only moves the view home afterwards. The animation starts
				// at that offset and ends at 0, so the card glides back from where it was
				// released.
				toLeft = currentCard.getLeft();
				toTop = currentCard.getTop();
				TranslateAnimation ta = new TranslateAnimation(toLeft - fromLeft, 0f, toTop - fromTop, 0f);
				ta.setDuration(Constants.TIMETOMOVEACARD);
				currentCard.setAnimation(ta);
				ta.start();
				sourceIndex++;
			}
			// Cache cards are laid out by adjustLayout, which fans the last two. Every other
			// holder uses getPosition with the card's new index.
			if (currentCard.card.whereIam.name == SolitaireBoard.CACHE) {
				currentCard.adjustLayout(currentCard.card);
			} else {
				currentCard.setLayoutParams(currentCard.getPosition(index, getResources().getConfiguration().orientation));
				currentCard.bringToFront();
			}
		}
		// compute the history(if the cards went in different destinations)
		if (lastCardRepositioned != null) {
			// Scoring and history run only when at least one card really moved.
			int pointsEarned = ((SolitaireBoard) to.whereAmI)
					.scorePoint(lastCardRepositioned.card, source, to);
			pointsView.setText(""
					+ to.whereAmI.getPoints());
			Log.i("POINTS ",
					"" + to.whereAmI.getPoints());
			// flipBack is true when the source is left empty, or when its new top card is face
			// down or null.
			int lastIndex = source.size();
			boolean flipBack = false;
			if (lastIndex > 0) {
				Card lastCard = source.get(lastIndex - 1);
				flipBack = (lastCard == null || !lastCard
						.isUncovered());
			} else {
				// we should flipBack
				flipBack = true;
			}

			HistoryElement el = new HistoryElement(source, to,
					lastCardRepositioned.card, 
					pointsEarned, flipBack);
			HistoryQueue.getInstance().saveMove(el);
		}
		// check if the last uncoveredcard was moved(so that we can flip the top
		// one)
		// if there is any card left
		if (from.size() != 0) {
			// if the last card is really the most upper one (not the one in
			// the cache holder)
			if ( from.lastElement().gCard.card.whereIam != (currentBoard.gethC())) {
				// automatically flip the first card if there is one that is
				// covered
				if (!from.lastElement().gCard.card
						.isUncovered()) {
					from.lastElement().gCard
							.flipCard();
					
					// the flipped card has to be hidden again when this move
					// is undone
							HistoryElement historyElementOFromSize = HistoryQueue
									.getInstance()
									.getReferenceToTop();
							if (historyElementOFromSize != null) {
								historyElementOFromSize
										.setHidePreviousOnceBack(true);
							}
				} else {
					// if the from != to also the hidePreviousCards has to be
					// set to false
					if (moved && !to.name.equalsIgnoreCase(source.name)) {
						HistoryElement el = HistoryQueue.getInstance()
								.getReferenceToTop();
						if (el != null) {
							el.setHidePreviousOnceBack(false);
						}
					}
				}
			}
		}
		// if the positioning of the card's wrong or we didn't moved them cause
		// there is not a space available, shake the card
		if (!moved) {
			if(MainActivity.showExtraAnim)
				cardViewCasting.startAnimation(AnimationUtils.loadAnimation(
					this.getContext(), R.anim.shake));
		}
		areAllCardsUncoverd(MainActivity.currentBoard.getDeck());
		areAllTheCardInAcePlaceHolders(
				MainActivity.currentBoard.getHa().size(), MainActivity.currentBoard.getHb().size(), MainActivity.currentBoard.getHc().size(), MainActivity.currentBoard.getHd().size());
		// Autocomplete is offered only when every card is face up and the cache holder is empty.
		// isSolved keeps the offer from coming back.
		if (areAllCardsUncoverd(MainActivity.currentBoard.getDeck()) && !isSolved && MainActivity.currentBoard.gethC().isEmpty()) {
			cardViewCasting.showAutoSolvePanel();
		}
		// After autocomplete was declined, finishing by hand (all 52 cards on the foundations)
		// still ends the game through solveGame, which then skips board.solve.
		if(sayNoToAutoComplete && areAllTheCardInAcePlaceHolders(
				MainActivity.currentBoard.getHa().size(), MainActivity.currentBoard.getHb().size(), MainActivity.currentBoard.getHc().size(), MainActivity.currentBoard.getHd().size())){
			cardViewCasting.solveGame();
		}
		// Runs last, so the final layout decides which cards get their touch listener back.
		holdOrNotUncoveredCards(cardViewCasting.card, MainActivity.currentBoard
				.getDeck(), false, true);

	}

	/**
	 * made to check if the cards are only in the placeholder piles, if it is
	 * then you can autocomplete
	 */
	private boolean areAllTheCardInAcePlaceHolders(int sizeA, int sizeB,
			int sizeC, int sizeD) {
		// 13 cards on each of the four foundations means all 52 cards have been played up.
		if (sizeA == 13 && sizeB == 13 && sizeC == 13 && sizeD == 13) {
			Log.i("ARE ALL CARDS IN PLACE HOLDERS?", "YES");
			return true;
		} else {
			Log.i("ARE ALL CARDS IN PLACE HOLDERS?", "NO");
			return false;
		}
	}

	/**
	 * if at least one card is covered on the deck, we can say that the deck
	 * is not completly unCovered
	 * 
	 * @param deck
	 */
	private boolean areAllCardsUncoverd(Deck deck) {
		isACardCovered = false;
		isACardUncovered = false;

		// Assumes the deck holds at least 52 cards. It also leaves the static isACardCovered and
		// isACardUncovered flags describing the whole deck.
		for (int i = 0; i < 52; i++) {
			if (deck.get(i).isUncovered()) {
				isACardUncovered = true;
			} else {
				isACardCovered = true;
			}
		}
		Log.i("IS A CARD COVERED?", "" + isACardCovered);
		return !isACardCovered;
	}

	/**
	 * shows the sliding panel introducing the victory and then bring on front
	 * the dialog
	 */
	public void winPanelAnimation() {
		// Slides the panel down from 1000 px above its place in 200 ms. Fill-before holds it at
		// the start offset until the animation runs.
		TranslateAnimation ta = new TranslateAnimation(0f, 0f, -1000f, 0f);
		ta.setDuration(200);
		ta.setFillBefore(true);
		ta.setFillEnabled(true);
		MainActivity.winPanel.startAnimation(ta);

		// startAnimation only schedules the animation, so a listener attached right after still
		// receives onAnimationStart.
		ta.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				MainActivity.setWinPanelVisibility(true);
				MainActivity.winPanel.bringToFront();
				MainActivity.instance.displayInterstitialWithCondition("show_interstitial_on_win");
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// h is created on the calling thread's looper, and the count-up runnable depends
				// on it.
				h = new Handler();
				h.postDelayed(runnable, 0);
			}
		});
	}

	/**
	 * Check if aCard can go at least on one of the foundation holders
	 * 
	 * @param aCard
	 * @return the foundation holder the card can go on, or null
	 */
	private CardHolder canIMoveToFoundation(Card aCard) {
		if (aCard.whereIam instanceof FoundationHolder) {
			return null;
		}
		// Only the top card of its holder may go up to a foundation.
		if (aCard == aCard.whereIam.lastElement()) {
			CardHolder finalCardHolder = null;
			// An ace takes the first empty foundation in enumeration order.
			if (aCard.cardValue == Card.CardValue_ACE) {
				Enumeration<FoundationHolder> holders = ((SolitaireBoard) aCard.whereIam.whereAmI).foundationHolders
						.elements();
				CardHolder holder;
				while (holders.hasMoreElements()) {
					holder = holders.nextElement();
					if (holder.isEmpty()) {
						finalCardHolder = holder;
						break;
					}
				}
			} else {
				Enumeration<FoundationHolder> holders = ((SolitaireBoard) aCard.whereIam.whereAmI).foundationHolders
						.elements();
				CardHolder holder;
				while (holders.hasMoreElements()) {
					holder = holders.nextElement();
					// value runs 1 to 52 across the suits (see findRightFrontImage). So value - 1
					// with the same suit is the next rank: the two of diamonds (2) goes on the ace
					// of diamonds (1).
					if (!holder.isEmpty()
							&& holder.lastElement().value == aCard.value - 1
							&& holder.lastElement().suit == aCard.suit) {
						finalCardHolder = holder;
						break;
					}
				}
			}
			return finalCardHolder;
		}
		return null;
	}

	/**
	 * Check if aCard can go on one of the tableau holders: a king on an empty
	 * one, any other card on a card one value higher of the other color
	 * 
	 * @param aCard
	 * @return the tableau holder the card can go on, or null
	 */
	private CardHolder canIMoveToTableau(Card aCard) {
		CardHolder finalCardHolder = null;

		Enumeration<TableauHolder> holders = ((SolitaireBoard) aCard.whereIam.whereAmI).tableauHolders
				.elements();
		CardHolder holder = null;
		// Unlike the foundation check, the card need not be on top. The cards lying on it move
		// along with it.
		if (aCard.cardValue == Card.CardValue_KING) {

			while (holders.hasMoreElements()) {
				holder = holders.nextElement();
				if (holder.isEmpty()) {
					finalCardHolder = holder;
					return holder;
				}

			}

		} else {
			// Example: a 9 goes on a 10 of the other color.
			while (holders.hasMoreElements()) {
				holder = holders.nextElement();
				if (!holder.isEmpty()
						&& holder.lastElement().cardValue == aCard.cardValue + 1
						&& holder.lastElement().color != aCard.color) {
					finalCardHolder = holder;
					return holder;
				}
			}
		}

		return finalCardHolder;
	}

	/**
	 * Called to check automatically where could we move the card(no drop&move)
	 * 
	 * @param aCard
	 * @return
	 */
	private CardHolder findSmardDestinationI(Card aCard) {
		// The search order depends on the source. A tableau card tries foundations first, a
		// foundation card only tableaus, any other holder tableaus first. Returning the card's own
		// holder means no move.
		CardHolder destination;
		if (aCard.whereIam instanceof TableauHolder) {
			destination = canIMoveToFoundation(aCard);
			if (destination != null) {
				return destination;
			} else {
				destination = canIMoveToTableau(aCard);
				if (destination != null) {
					return destination;
				}
			}
		} else if (aCard.whereIam instanceof FoundationHolder) {
			destination = canIMoveToTableau(aCard);
			if (destination != null) {
				return destination;
			}
		} else if (aCard.whereIam instanceof CardHolder) {
			destination = canIMoveToTableau(aCard);
			if (destination != null) {
				return destination;
			}
			destination = canIMoveToFoundation(aCard);
			if (destination != null) {
				return destination;
			}
		}
		return aCard.whereIam;
	}

	/**
	 * Finds immediately where we can have a smart destination
	 * 
	 * @param aCard
	 * 
	 * @return the possible destination in which we can put our card. If ther
	 *         isn't anything, just return the same holder (so it wont move
	 */
	public CardHolder findSmartDestination(Card aCard) {
		CardHolder destination = findSmardDestinationI(aCard);
		if (destination != null && destination != aCard.whereIam) {
			// means it can find a place to be positioned
			// so do animation

			// get the card indexOf, and so even the start index for the card
			// holder to iterate
			int index = aCard.whereIam.indexOf(aCard);
			int cardHolderSize = aCard.whereIam.size();
			for (; index < cardHolderSize; index++) {
				Card currentCard = aCard.whereIam.get(index);
				if (currentCard != null) {
					// position and change start animation
					animateAutoMove(destination, currentCard.gCard);
				}
			}
			return destination;
		}
		return aCard.whereIam;
	}

	/**
	 * when clicking to autocomplete/double click to the ace
	 * 
	 * @param where
	 * @param gCard
	 */
	public void animateAutoMove(CardHolder where, GCard gCard) {
		// The target point is the empty holder's placeholder, or the destination's current top
		// card, read before the move. The card is then laid out there and slides in from fromLeft
		// and fromTop.
		if (where.isEmpty()) {
			if (where instanceof FoundationHolder) {
				// All four foundation placeholders share the first one's top. Tableau placeholders
				// likewise share H1's top.
				toTop = MainActivity.placeholder_ace1.getTop();
				if (where == currentBoard.getHa()) {
					toLeft = MainActivity.placeholder_ace1.getLeft();
				} else if (where == currentBoard.getHb()) {
					toLeft = MainActivity.placeholder_ace2.getLeft();
				} else if (where == currentBoard.getHc()) {
					toLeft = MainActivity.placeholder_ace3.getLeft();
				} else if (where == currentBoard.getHd()) {
					toLeft = MainActivity.placeholder_ace4.getLeft();
				}
			} else {
				toTop = MainActivity.placeholder_foundationH1.getTop();
				if (where == currentBoard.getH1()) {
					toLeft = MainActivity.placeholder_foundationH1.getLeft();
				} else if (where == currentBoard.getH2()) {
					toLeft = MainActivity.placeholder_foundationH2.getLeft();
				} else if (where == currentBoard.getH3()) {
					toLeft = MainActivity.placeholder_foundationH3.getLeft();
				} else if (where == currentBoard.getH4()) {
					toLeft = MainActivity.placeholder_foundationH4.getLeft();
				} else if (where == currentBoard.getH5()) {
					toLeft = MainActivity.placeholder_foundationH5.getLeft();
				} else if (where == currentBoard.getH6()) {
					toLeft = MainActivity.placeholder_foundationH6.getLeft();
				} else if (where == currentBoard.getH7()) {
					toLeft = MainActivity.placeholder_foundationH7.getLeft();
				}
			}
		} else {
			Card aCard = where.lastElement();
			toLeft = aCard.gCard.getLeft();
			toTop = aCard.gCard.getTop();
		}
		TranslateAnimation ta = new TranslateAnimation(fromLeft - toLeft, 0f, fromTop - toTop, 0f);
		ta.setDuration(Constants.TIMETOMOVEACARD);
		gCard.setAnimation(ta);
		ta.start();
	}

	// direcly reposition the card where it should be without animations
	public void repaintMePlease(int index) {
		this.setLayoutParams(GCard.this.getPosition(index, getResources().getConfiguration().orientation));
	}

	private void showAutoSolvePanel() {
		autoCompleteDialog();
	}

	/**
	 * Flips the card with two rotations around the Y axis, the listener
	 * changes the face of the card between them
	 */
	private void flipCardWithAnimation() {
		if (MainActivity.currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {

			// For a face-down card, the first half turns 0 to -90 (edge-on) and the second half
			// turns 90 to 0, 100 ms each. For a face-up card both halves stay at -90.
			float startValue = 0;
			float initialValue = 90;
			float destValue = 0;
			if (card.isUncovered()) {
				startValue = -90;
				initialValue = -90;
				destValue = -90;
			}
			ObjectAnimator oa90Degrees = ObjectAnimator.ofFloat(this, "rotationY", startValue, -90);
			oa90Degrees.setDuration(Constants.FLIP_CARD_ANIMATION_DURATION);
			oa90Degrees.setTarget(this);
			ObjectAnimator oa0Degrees = ObjectAnimator.ofFloat(this, "rotationY", initialValue, destValue);
			oa0Degrees.setDuration(Constants.FLIP_CARD_ANIMATION_DURATION);
			oa0Degrees.setTarget(this);
			// The listener sits on the second half only. Its onAnimationStart fires once
			// playSequentially starts that half, while the card is edge-on.
			oa0Degrees.addListener(animatorListener);
			AnimatorSet as90to0 = new AnimatorSet();
			as90to0.playSequentially(oa90Degrees, oa0Degrees);
			as90to0.start();
		} else {
			float startValue = 0;
			float initialValue = 90;
			float destValue = 0;
			if (card.isUncovered()) {
				startValue = -90;
				initialValue = -90;
				destValue = -90;
			}

			com.nineoldandroids.animation.ObjectAnimator oa90Degrees = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "rotationY", startValue, -90);
			oa90Degrees.setDuration(Constants.FLIP_CARD_ANIMATION_DURATION);
			oa90Degrees.setTarget(this);
			com.nineoldandroids.animation.ObjectAnimator oa0Degrees = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "rotationY", initialValue, destValue);
			oa0Degrees.setDuration(Constants.FLIP_CARD_ANIMATION_DURATION);
			oa0Degrees.setTarget(this);
			oa0Degrees.addListener(animatorListenerNO);
			com.nineoldandroids.animation.AnimatorSet as90to0 = new com.nineoldandroids.animation.AnimatorSet();
			as90to0.playSequentially(oa90Degrees, oa0Degrees);
			as90to0.start();
		}
	}

	/**
	 * Face-up cards get the touch listener. Face-down waste cards show the back plus their number
	 * overlay; other face-down cards show a bare back (image resource 0).
	 */
	public void updateBackground() {
		int background = 0;
		int imageResource = 0;
		if (this.card.isUncovered()) {
			background = frontImage;
			this.setOnTouchListener(GCard.this);
		} else {
			background = R.drawable.card_back;
			if (this.card.whereIam.name.equals(SolitaireBoard.WASTE)) {
				findRightCardNumber(card.whereIam.indexOf(card));
				imageResource = cardNumber;
			}
			this.setOnTouchListener(null);
		}
		this.setBackgroundResource(background);
		this.setImageResource(imageResource);
		this.bringToFront();
	}

	/**
	 * lays out all the cards of the holder when the given card is the last
	 * one, shifting the last two cards unless one card is dealt at a time
	 * @param card
	 */
	public void adjustLayout(Card card) {
		// Only the top card triggers the relayout, which then places every card of the holder.
		if (card.whereIam.lastElement() == card) {
				for (int cardIndex = 0; cardIndex < card.whereIam.size(); cardIndex++) {
					Card currentCard = card.whereIam.get(cardIndex);
					int shift = 0;
					// Except in mode 1, the last cache card is shifted CW/2 and the one under it
					// CW/4. With CW 100 the shifts are 0, 25, 50. They are passed to getPosition
					// as the index, which the cache adds to the left margin.
					if(MainActivity.mode != 1){
						if (cardIndex == card.whereIam.size() - 1) {
							shift = CW / 2;
						} else if (cardIndex == card.whereIam.size() - 2) {
							shift = CW / 4;
						}else{
							shift = 0;
						}
					}else{
						shift = 0;
					}
					RelativeLayout.LayoutParams currentCardlLayoutParams = currentCard.gCard
							.getPosition(
									shift,
									currentCard.gCard.getResources()
											.getConfiguration().orientation);
					currentCard.gCard.setLayoutParams(currentCardlLayoutParams);
					currentCard.gCard.bringToFront();
				}
		}
	}

	/**
	 * this class has only the purpose to get and set the ttransition part of
	 * the card from the back to the front and vice versa
	 * 
	 */
	class GCardAnimatorListenerNO implements Animator.AnimatorListener {

		// attributes
		GCard gCard;
		View.OnTouchListener touchListener;

		// constructor
		public GCardAnimatorListenerNO(GCard gCard, View.OnTouchListener touchListener) {
			this.gCard = gCard;
			this.touchListener = touchListener;
		}

		@Override
		public void onAnimationEnd(Animator arg0) {
			// After a flip, only the top cache card stays draggable and the top waste card gets
			// the click listener; then autocomplete is checked.
			if(!currentBoard.gethC().isEmpty()){
				setLastCacheCardOnTouch();
			}
			if (!currentBoard.gethW().isEmpty()) {
				currentBoard.gethW().lastElement().gCard
						.setOnClickListener(gCard);
			}

			holdOrNotUncoveredCards(this.gCard.card, MainActivity.currentBoard
					.getDeck(), false, true);

			Board b = gCard.card.whereIam.whereAmI;
			if(b != null){
				if (b.isSolvable() && b.wantToAutocomplete()) {
					gCard.showAutoSolvePanel();
				}
			}

		}

		@Override
		public void onAnimationStart(Animator arg0) {
			// Card state and face are swapped while the card is edge-on. Touch is removed for the
			// flip and handed back in onAnimationEnd through holdOrNotUncoveredCards.
			int background = R.drawable.card_back;
			if (GCard.this.card.isUncovered()) {
				GCard.this.card.setUncovered(false);
				this.gCard.setOnTouchListener(null);
			} else {
				background = GCard.this.frontImage;
				GCard.this.card.setUncovered(true);
				this.gCard.setOnTouchListener(null);
			}

			this.gCard.setBackgroundResource(background);
			// Clearing the image drops any waste number overlay.
			this.gCard.setImageResource(0);
		}

		@Override
		public void onAnimationCancel(Animator arg0) {
		}

		@Override
		public void onAnimationRepeat(Animator arg0) {
		}

	}

	/**
	 * Same as GCardAnimatorListenerNO, for the framework animators used on API 11 and above.
	 */
	class GCardAnimatorListener implements android.animation.Animator.AnimatorListener {

		// attributes
		GCard gCard;
		View.OnTouchListener touchListener;

		// constructor
		public GCardAnimatorListener(GCard gCard, View.OnTouchListener touchListener) {
			this.gCard = gCard;
			this.touchListener = touchListener;
		}

		@Override
		public void onAnimationEnd(android.animation.Animator arg0) {
			if(!currentBoard.gethC().isEmpty()){
				setLastCacheCardOnTouch();
			}
			if (!currentBoard.gethW().isEmpty()) {
				currentBoard.gethW().lastElement().gCard
						.setOnClickListener(gCard);
			}

			holdOrNotUncoveredCards(this.gCard.card, MainActivity.currentBoard
					.getDeck(), false, true);

			Board b = gCard.card.whereIam.whereAmI;
			if(b != null){
				if (b.isSolvable() && b.wantToAutocomplete()) {
					gCard.showAutoSolvePanel();
				}
			}			
		}

		@Override
		public void onAnimationStart(android.animation.Animator arg0) {
			int background = R.drawable.card_back;
			if (GCard.this.card.isUncovered()) {
				GCard.this.card.setUncovered(false);
				this.gCard.setOnTouchListener(null);
			} else {
				background = GCard.this.frontImage;
				GCard.this.card.setUncovered(true);
				this.gCard.setOnTouchListener(null);
			}

			this.gCard.setBackgroundResource(background);
			this.gCard.setImageResource(0);
		}

		@Override
		public void onAnimationCancel(android.animation.Animator arg0) {
		}

		@Override
		public void onAnimationRepeat(android.animation.Animator arg0) {
		}

	}

	// methods
	private void findRightCardNumber(int cardIndex) {
		// Indexes 0 to 23 map to the overlay images. Any other index leaves cardNumber as it was,
		// which is 0 (no image) on a new view.
		switch (cardIndex) {
		case 0:
			cardNumber = R.drawable.deck_one;
			break;
		case 1:
			cardNumber = R.drawable.deck_two;
			break;
		case 2:
			cardNumber = R.drawable.deck_three;
			break;
		case 3:
			cardNumber = R.drawable.deck_four;
			break;
		case 4:
			cardNumber = R.drawable.deck_five;
			break;
		case 5:
			cardNumber = R.drawable.deck_six;
			break;
		case 6:
			cardNumber = R.drawable.deck_seven;
			break;
		case 7:
			cardNumber = R.drawable.deck_eight;
			break;
		case 8:
			cardNumber = R.drawable.deck_nine;
			break;
		case 9:
			cardNumber = R.drawable.deck_ten;
			break;
		case 10:
			cardNumber = R.drawable.deck_eleven;
			break;
		case 11:
			cardNumber = R.drawable.deck_twelve;
			break;
		case 12:
			cardNumber = R.drawable.deck_thirteen;
			break;
		case 13:
			cardNumber = R.drawable.deck_fourteen;
			break;
		case 14:
			cardNumber = R.drawable.deck_fiveteen;
			break;
		case 15:
			cardNumber = R.drawable.deck_sixteen;
			break;
		case 16:
			cardNumber = R.drawable.deck_seventeen;
			break;
		case 17:
			cardNumber = R.drawable.deck_eighteen;
			break;
		case 18:
			cardNumber = R.drawable.deck_nineteen;
			break;
		case 19:
			cardNumber = R.drawable.deck_twenty;
			break;
		case 20:
			cardNumber = R.drawable.deck_twentyone;
			break;
		case 21:
			cardNumber = R.drawable.deck_twentytwo;
			break;
		case 22:
			cardNumber = R.drawable.deck_twentythree;
			break;
		case 23:
			cardNumber = R.drawable.deck_twentyfour;
			break;
		default:
			break;
		}
	}

	private void findRightFrontImage() {
		// Values 1–13 are diamonds, 14–26 spades, 27–39 hearts, 40–52 clubs, each running ace to
		// king. Any other value leaves frontImage as it was.
		switch (card.value) {
		case 1:
			frontImage = R.drawable.card_ace_diamond;
			break;
		case 2:
			frontImage = R.drawable.card_two_diamond;
			break;
		case 3:
			frontImage = R.drawable.card_three_diamond;
			break;
		case 4:
			frontImage = R.drawable.card_four_diamond;
			break;
		case 5:
			frontImage = R.drawable.card_five_diamond;
			break;
		case 6:
			frontImage = R.drawable.card_six_diamond;
			break;
		case 7:
			frontImage = R.drawable.card_seven_diamond;
			break;
		case 8:
			frontImage = R.drawable.card_eight_diamond;
			break;
		case 9:
			frontImage = R.drawable.card_nine_diamond;
			break;
		case 10:
			frontImage = R.drawable.card_ten_diamond;
			break;
		case 11:
			frontImage = R.drawable.card_jack_diamond;
			break;
		case 12:
			frontImage = R.drawable.card_queen_diamond;
			break;
		case 13:
			frontImage = R.drawable.card_king_diamond;
			break;
		case 14:
			frontImage = R.drawable.card_ace_spade;
			break;
		case 15:
			frontImage = R.drawable.card_two_spade;
			break;
		case 16:
			frontImage = R.drawable.card_three_spade;
			break;
		case 17:
			frontImage = R.drawable.card_four_spade;
			break;
		case 18:
			frontImage = R.drawable.card_five_spade;
			break;
		case 19:
			frontImage = R.drawable.card_six_spade;
			break;
		case 20:
			frontImage = R.drawable.card_seven_spade;
			break;
		case 21:
			frontImage = R.drawable.card_eight_spade;
			break;
		case 22:
			frontImage = R.drawable.card_nine_spade;
			break;
		case 23:
			frontImage = R.drawable.card_ten_spade;
			break;
		case 24:
			frontImage = R.drawable.card_jack_spade;
			break;
		case 25:
			frontImage = R.drawable.card_queen_spade;
			break;
		case 26:
			frontImage = R.drawable.card_king_spade;
			break;
		case 27:
			frontImage = R.drawable.card_ace_heart;
			break;
		case 28:
			frontImage = R.drawable.card_two_heart;
			break;
		case 29:
			frontImage = R.drawable.card_three_heart;
			break;
		case 30:
			frontImage = R.drawable.card_four_heart;
			break;
		case 31:
			frontImage = R.drawable.card_five_heart;
			break;
		case 32:
			frontImage = R.drawable.card_six_heart;
			break;
		case 33:
			frontImage = R.drawable.card_seven_heart;
			break;
		case 34:
			frontImage = R.drawable.card_eight_heart;
			break;
		case 35:
			frontImage = R.drawable.card_nine_heart;
			break;
		case 36:
			frontImage = R.drawable.card_ten_heart;
			break;
		case 37:
			frontImage = R.drawable.card_jack_heart;
			break;
		case 38:
			frontImage = R.drawable.card_queen_heart;
			break;
		case 39:
			frontImage = R.drawable.card_king_heart;
			break;
		case 40:
			frontImage = R.drawable.card_ace_club;
			break;
		case 41:
			frontImage = R.drawable.card_two_club;
			break;
		case 42:
			frontImage = R.drawable.card_three_club;
			break;
		case 43:
			frontImage = R.drawable.card_four_club;
			break;
		case 44:
			frontImage = R.drawable.card_five_club;
			break;
		case 45:
			frontImage = R.drawable.card_six_club;
			break;
		case 46:
			frontImage = R.drawable.card_seven_club;
			break;
		case 47:
			frontImage = R.drawable.card_eight_club;
			break;
		case 48:
			frontImage = R.drawable.card_nine_club;
			break;
		case 49:
			frontImage = R.drawable.card_ten_club;
			break;
		case 50:
			frontImage = R.drawable.card_jack_club;
			break;
		case 51:
			frontImage = R.drawable.card_queen_club;
			break;
		case 52:
			frontImage = R.drawable.card_king_club;
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		MainActivity.specialUndo = false;
		MainActivity.doNothingUndo = false;

		int INFRACARDSPACE;
		if (!isGoingToLandscape) {
			INFRACARDSPACE = Constants.getInstance().INFRACARDSPACE;
		}else{
			INFRACARDSPACE = Constants.getInstance().INFRACARDSPACE_TOLANDSCAPE;
		}

		// Horizontal slide of the dealt cards. Right-handed, it moves left by INFRACARDSPACE +
		// 1.75 CW: CW 100 and spacing 10 give -185. Left-handed, it moves right by INFRACARDSPACE
		// + CW.
		final int POSX = (!isLeftHanded) ? -(INFRACARDSPACE + GCard.CW + (GCard.CW/2) + (GCard.CW/4))
				: (INFRACARDSPACE + GCard.CW);
		
		// get the card clicked
		CardHolder to;
		CardHolder from = ((GCard) v).card.whereIam;
		Vector<Card> cardsTaken = new Vector<Card>();
		int mode = MainActivity.mode;
		// Takes up to mode cards from the top of the waste, top first. For example, mode 3 with
		// two cards left takes two. v's own card is in from, so at least one card is taken and
		// firstElement below finds it.
		for(int i = 0; i < mode; i++){
			int index = from.size() - 1 - i;
			if (index >= 0) {
				Card c = from.get(index);
				if(c != null){
					cardsTaken.add(c);
				}
			}
		}
		int index = 0;
		for(Enumeration<Card> enumerate = cardsTaken.elements() ; enumerate.hasMoreElements() ;){
			Card c = enumerate.nextElement();


			if (c != null) {
				to = currentBoard.gethC();

				WasteHolder wasteHolder = currentBoard.gethW();

				boolean hasToMove = to.add(c);
				if(hasToMove){
					c.whereIam.remove(c);
					c.whereIam = to;
					// after we moved the card over we have to calculate the points
					((SolitaireBoard) to.whereAmI).scorePoint(c, wasteHolder, to);
					c.gCard.pointsView.setText(""+ to.whereAmI.getPoints());
					Log.i("POINTS ",""+ to.whereAmI.getPoints());
				}
				// With an animation, MyAnimationListener gets the card and its position in the
				// deal. Otherwise the card is turned face up and laid out at once.
				if(MainActivity.currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1 || mode == 1){
					TranslateAnimation ta = new TranslateAnimation(0, POSX, 0, 0);
					ta.setDuration(Constants.TRANSLATION_CARD_ANIMATION_DURATION);
					ta.setFillBefore(true);
					ta.setFillEnabled(true);
					ta.setAnimationListener(new MyAnimationListener(c.gCard, index ));
					c.gCard.setEnabled(false);
					c.gCard.startAnimation(ta);
					c.gCard.setEnabled(true);
				}else{
					int lastindex = to.size() - 1;
					Card c2 = null;
					// Takes the touch listener off the top three cache cards, then gives it only
					// to the new card.
					for(int i = 0; i < 3 ; i++){
						int localIndex = lastindex - i;
						if(localIndex >= 0){
							c2 = to.get(localIndex);
						}
						if(c2 != null){
							c2.gCard.setOnTouchListener(null);
						}
					}
					c.gCard.getCard().setUncovered(true);
					c.gCard.setImageResource(0);
					c.gCard.setBackgroundResource(c.gCard.getFrontImage());
					c.gCard.bringToFront();
					c.gCard.setClickable(false);
					c.gCard.setOnTouchListener(c.gCard);
					Card c1 = c.gCard.getCard();
					if(c1.whereIam.lastElement() == c1){
						adjustLayout(c1);
					}
					// The waste placeholder is clickable only when the waste is empty.
					if(MainActivity.currentBoard.gethW().isEmpty()) MainActivity.placeholder_waste.setClickable(true);
					else
					MainActivity.placeholder_waste.setClickable(false);
					Log.i("IS THE BUTTON WASTE CLICKABLE?", ""+ MainActivity.placeholder_waste.isClickable());

				}
				

			}
			index++;
		}
		
		to = currentBoard.gethC();
		// One history entry covers the whole deal, keyed by the first card taken, the former waste
		// top.
		HistoryElement el = new HistoryElement(from,to,cardsTaken.firstElement(),0,true );
		HistoryQueue.getInstance().saveMove(el);
		if(!currentBoard.gethW().isEmpty()){
			currentBoard.gethW().lastElement().gCard.setOnClickListener(currentBoard.gethW().lastElement().gCard);
		}
	}

	// check if you have to reactivate the touch listener for the card on top of
	// the cache
	public void setLastCacheCardOnTouch() {
		// Only the top card of the cache may be dragged.
		if (currentBoard.gethC().size() >= 1) {
			// remove the touch listener from all the cards inside the cache
			// holder
			for (int i = 0; i < currentBoard.gethC().size(); i++) {
				currentBoard.gethC().get(i).gCard
						.setOnTouchListener(null);
			}
			// set the touch listener to the last card
			MainActivity.currentBoard.gethC().lastElement().gCard
					.setOnTouchListener(this);
		}
	}

	/**
	 * While dragging only the dragged card keeps its touch listener; once
	 * dropped every uncovered card gets it back
	 * 
	 * @param card the dragged card
	 * @param deck the deck of the current board
	 * @param dragging true when the drag starts
	 * @param dropped true when the card was dropped
	 */
	public void holdOrNotUncoveredCards(final Card card, final Deck deck,
			boolean dragging, boolean dropped) {
		// if the action is moving or start moving, then remove the possibility
		// to move other cards trough drag&move
		if (!dragging && dropped) {
			for (int i = 0; i < deck.size(); i++) {
				if (deck.get(i).isUncovered()
						&& deck.get(i).whereIam.equals(SolitaireBoard.CACHE)) {
					deck.get(i).gCard.setOnTouchListener(null);
				} else if (deck.get(i).isUncovered()) {
					deck.get(i).gCard.setOnTouchListener(this);
				} else {
					deck.get(i).gCard.setOnTouchListener(null);
				}
			}
			// if the last card is on cache holder
			// check in especial if the cache holder has more than 0 cards
			setLastCacheCardOnTouch();
		} else if (dragging && !dropped) {
			// The dragged card keeps its listener so the rest of the gesture reaches it. Any flag
			// pair other than these two changes nothing.
			for (int i = 0; i < deck.size(); i++) {
				if (deck.get(i).isUncovered() && deck.get(i) != card) {
					deck.get(i).gCard.setOnTouchListener(null);
				}
			}
		}
	}

	/**
	 * this method is calling the solve method of the currentBoard to add the
	 * moves to do to the autocomplete
	 */
	public void solveGame() {
		// repositionCard calls this with sayNoToAutoComplete set only once all 52 cards are on the
		// foundations, so no solve moves are added.
		if (!sayNoToAutoComplete) {
			board.solve();// add the autocomplete moves
		}
		isSolved = true;
		// this is to finish the time
		MainActivity.isTheGameFinished = true;
		// Holds minus the elapsed milliseconds.
		MainActivity.timeWhenChronometerStopped = MainActivity.chronometer.getBase()
				- SystemClock.elapsedRealtime();

		MainActivity.finalTimeText = MainActivity.chronometer.getText().toString();
		// pointsView must hold a plain integer, or parseInt throws.
		MainActivity.finalScoreText = Integer.parseInt(pointsView
				.getText().toString());

		// The timer text is read as minutes:seconds. For example, "02:05" is 125 s, which gives a
		// bonus of 700000 / 125 = 5600. 30 s or less gives no bonus.
		String[] finalTimeFormatted = MainActivity.finalTimeText.split(":");
		long totalSeconds = Long.valueOf(finalTimeFormatted[0]) * 60
				+ Long.valueOf(finalTimeFormatted[1]);
		// set the final bonus based on 700000/seconds
		MainActivity.finalBonusText = (totalSeconds > 30) ? 700000 / (int) totalSeconds
				: 0;
		// exact final points
		incrasePoint = 0;
		// The final total is score plus bonus. incrasePoint restarts from 0 for the count-up.
		MainActivity.finalPointsText = Integer.parseInt(GCard.this.pointsView
				.getText().toString())
				+ MainActivity.finalBonusText;

		timeToAddNumber = 3000 / MainActivity.finalPointsText;

		// record the won game in the stats
		StatsManager.instance(MainActivity.instance)
		.newGameWon(MainActivity.mode, MainActivity.finalPointsText, totalSeconds);
		//update the points
		MainActivity.tvFinalPoint.setText(String.valueOf(incrasePoint));
		MainActivity.tvFinalTime.setText(MainActivity.finalTimeText);
		MainActivity.tvScore.setText("" + MainActivity.finalScoreText);
		MainActivity.tvBonus.setText("" + MainActivity.finalBonusText);
		// Score and bonus stay hidden until the count-up reaches the total.
		MainActivity.tvScore.setVisibility(View.INVISIBLE);
		MainActivity.tvBonus.setVisibility(View.INVISIBLE);
		MainActivity.btRestart.setVisibility(View.INVISIBLE);
		MainActivity.btUndo.setVisibility(View.INVISIBLE);
		currentBoard.getHa().lastElement().gCard.bringToFront();
		currentBoard.getHb().lastElement().gCard.bringToFront();
		currentBoard.getHc().lastElement().gCard.bringToFront();
		currentBoard.getHd().lastElement().gCard.bringToFront();
		
		// The foundation top cards raised just before require all four foundations to be
		// non-empty.
		winPanelAnimation();
		// Every card loses its listeners and the waste stops reacting, so the board is frozen
		// behind the win panel.
		for (int i = 0; i < 52; i++) {
			currentBoard.getDeck().get(i).gCard.setOnClickListener(null);
			currentBoard.getDeck().get(i).gCard.setOnTouchListener(null);
		}
		MainActivity.placeholder_waste.setClickable(false);

	}

	/**
	 * This method make visible the auto solvable dialog to decide to solve
	 * quickly the game filling the aces placeholders
	 */
	public void autoCompleteDialog() {

		// The timer stops while the dialog is up.
		MainActivity.chronometer.stop();

		// board must be set before solveGame calls board.solve.
		board = card.whereIam.whereAmI;
		popUp(R.string.autocomplete_title, R.string.autocomplete);
		popUpMessage.setNegativeButton(R.string.popup_button_no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining leaves the game to be finished by hand. repositionCard then
						// calls solveGame once all cards reach the foundations.
						GCard.sayNoToAutoComplete = true;
						// The timer that stopped while the dialog was up runs again.
						MainActivity.chronometer.start();
						dialog.cancel();
					}
				});
		popUpMessage.setPositiveButton(R.string.popup_button_yes,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						GCard.sayNoToAutoComplete = false;
						solveGame();
						
					}
				});

		// isSolved is set right after showing, so the dialog appears at most once while it stays
		// true.
		if (!isSolved) {
			popUpMessage.show();
			isSolved = true;
		}
	}

	// this part is initializing the popup message when
	// it comes to solve the game automatically
	public void popUp(int title, int message) {

		// ActivityCtx is the static set by the card constructor; an AlertDialog needs an Activity
		// context.
		popUpMessage = new AlertDialog.Builder(ActivityCtx);
		// it replaces the string and the number with strings in the xml
		popUpMessage.setTitle(title);
		popUpMessage.setMessage(message);
		popUpMessage.setIcon(R.drawable.ic_launcher);
		// Not cancelable, so the player must pick a button.
		popUpMessage.setCancelable(false);
	}
}
