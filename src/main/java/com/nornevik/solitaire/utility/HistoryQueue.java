/*
 * Undo stack of HistoryElement moves held in one lazily created instance. Pushing a move enables
 * the undo button, and popping the last move or clearing the stack disables it. Button updates are
 * skipped until addRefereceToUndoButton supplies the button.
 */
package com.nornevik.solitaire.utility;

import android.widget.Button;

import java.util.Stack;

public class HistoryQueue extends Stack{

	
	private static HistoryQueue instance = null;
	private Button undoButton;
	
	public static HistoryQueue getInstance(){
		if (instance==null)
			instance = new HistoryQueue();
		
		return instance;
		
	}
	public void addRefereceToUndoButton(Button undo){
		undoButton = undo;
	}
	public void saveMove(HistoryElement newHistoryElement){
		this.push(newHistoryElement);
		if (undoButton!=null)
			undoButton.setEnabled(true);
	}
	public void clearHistory(){
		this.removeAllElements();
		if (undoButton!=null)
			undoButton.setEnabled(false);
	}
	/**
	 * Returns null on an empty stack instead of letting pop throw.
	 */
	public HistoryElement getLastMove(){
		HistoryElement tmp=null;
		
		if(!this.isEmpty()) 
			tmp = (HistoryElement)this.pop();

		if(this.isEmpty() && undoButton!=null) 
			undoButton.setEnabled(false);
		return tmp;
	}
	public HistoryElement getReferenceToTop(){
		if(this.isEmpty())
			return null;

		return (HistoryElement)this.peek();
	}
}
