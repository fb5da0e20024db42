/*
 * Base for plugin packages, each of which names its own file.
 */
package com.meizu.gamesdk.update;

public abstract class PluginApk {
	public abstract String getFileName();
}
