/*
 * Builds the absolute path of a hidden .game_sdk folder inside a meizu folder at the root of the
 * device's external storage.
 */
package com.meizu.gamesdk.install;

import android.os.Environment;

import java.io.File;

public final class InstallPaths {
	private static final String DIR_NAME = "meizu" + File.separatorChar + ".game_sdk";
	
	public static String getPluginDirPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() 
				+ File.separator 
				+ DIR_NAME;
	}
}
