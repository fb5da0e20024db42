package com.meizu.gamesdk.update.model;

/**
 * Tests expect the update dialog's positive button to use this color.
 */
public final class DialogColors {
	/**
	 * A dark blue that reads well on the light dialog.
	 */
	public static int buttonTextColor = 0xFF1565C0;
}
