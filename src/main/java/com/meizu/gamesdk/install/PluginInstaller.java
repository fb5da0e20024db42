package com.meizu.gamesdk.install;

import android.util.Log;

public class PluginInstaller {
    private static final String TAG = PluginInstaller.class.getSimpleName();

    public static abstract class RetryTask {
        /**
         * Calls doInstall up to three times, logging each attempt; returns true at the first
         * attempt that succeeds, and false after three failures.
         */
        public final boolean retryInstall() {
            for (int retryCount = 0; retryCount < 3; retryCount++) {
                Log.w(TAG, "retry install plugin count:" + (retryCount + 1));
                if (doInstall()) {
                    return true;
                }
            }
            return false;
        }

        protected abstract boolean doInstall();
    }
}
