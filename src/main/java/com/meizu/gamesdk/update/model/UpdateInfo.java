package com.meizu.gamesdk.update.model;

/**
 * The dialog shows mVersionDesc with its tags stripped: "<b>New</b> levels" becomes "New levels".
 */
public class UpdateInfo {
	/**
	 * The update's description, in HTML.
	 */
	public String mVersionDesc;
}
