/*
 * A PluginApk whose file name is fixed as offline-plugin.apk.
 */
package com.meizu.gamesdk.offline.plugin;

import com.meizu.gamesdk.update.PluginApk;

public final class OfflinePlugin extends PluginApk {
	@Override
	public final String getFileName() {
		return "offline-plugin.apk";
	}
}
