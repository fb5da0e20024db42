/*
 * Checks the game activity's two exit paths. The back key finishes it, while calling the pay
 * object's exit with a listener runs that listener and leaves the activity open.
 */
package com.game.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void backEndsTheGame() {
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(game.isFinishing());
    }

    @Test
    public void exitWithListenerCallsItAndKeepsTheGame() {
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        AtomicBoolean called = new AtomicBoolean();
        // The listener runs before exit returns, since the flag is read straight afterwards with
        // no waiting.
        game.pay.exit(() -> called.set(true));

        assertTrue(called.get());
        assertFalse(game.isFinishing());
    }
}
