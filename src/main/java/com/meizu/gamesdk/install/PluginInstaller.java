package com.meizu.gamesdk.install;

import android.util.Log;

public class PluginInstaller {
    private static final String TAG = PluginInstaller.class.getSimpleName();

    public static abstract class RetryTask {
        /**
         * Always calls doInstall three times, logging each attempt, and always returns false
         * whatever the attempts did.
         */
        public final boolean retryInstall() {
            for (int retryCount = 0; retryCount < 3; retryCount++) {
                Log.w(TAG, "retry install plugin count:" + (retryCount + 1));
                doInstall();
            }
            return false;
        }

        protected abstract void doInstall();
    }
}
