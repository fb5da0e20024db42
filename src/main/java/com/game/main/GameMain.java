/*
 * Activity built on BaseMain. It reports isOpen as false, supplies a PayMz bound to itself from
 * getPay2, and sends the back key to exitGame instead of the base key handling.
 */
package com.game.main;

import android.view.KeyEvent;

public class GameMain extends BaseMain {

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public IPay getPay2() {
        return new PayMz(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
