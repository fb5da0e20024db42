/*
 * Loads the asset config.properties once into a shared Properties and hands out the game id and
 * secret from it. A missing or unreadable asset is only logged, so both getters then return null.
 */
package com.game.main;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's ids, read once from the asset "config.properties".
 */
public class ConstantManager {

    private static ConstantManager instance;
    private final Properties config = new Properties();

    private ConstantManager(Context context) {
        try (InputStream is = context.getAssets().open("config.properties")) {
            config.load(is);
        } catch (IOException e) {
            Log.w("ConstantManager", e);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ConstantManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to the activity
            // that first asked for it.
            instance = new ConstantManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getMZ_GAME_ID() {
        return config.getProperty("mz_game_id");
    }

    public String getMZ_GAME_SECRET() {
        return config.getProperty("mz_game_secret");
    }
}
