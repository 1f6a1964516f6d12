/*
 * Holds one promoted app's store link, caption text and drawable resource id. The setters are
 * private, so the values are fixed by the package-local constructor.
 */
package com.nornevik.solitaire.utility;

public class PromotedApp {

	private String linkURL;
	private String text;
	private int drawable;

	PromotedApp(String link, String txt, int pic){
		this.setLinkURL(link);
		this.setText(txt);
		this.setDrawable(pic);
	}

	public String getLinkURL() {
		return linkURL;
	}

	private void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}

	public String getText() {
		return text;
	}

	private void setText(String text) {
		this.text = text;
	}

	public int getDrawable() {
		return drawable;
	}

	private void setDrawable(int drawable) {
		this.drawable = drawable;
	}
}
