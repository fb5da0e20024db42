package com.play.sdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: it shows no ad.
 */
public final class MySDK {

    private static final MySDK SDK = new MySDK();

    public static MySDK getSDK() {
        return SDK;
    }

    /**
     * Shows no ad and ends the game by finishing the activity.
     */
    public void exitAd(Activity activity, boolean showAd) {
        activity.finish();
    }
}
