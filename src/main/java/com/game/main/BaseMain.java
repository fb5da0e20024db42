/*
 * Base game activity that gets its payment object from getPay2 in onCreate, initialises it, then
 * hands buying by item index, exiting and window attachment on to it.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;

import com.zl.properties.ICall;

public abstract class BaseMain extends Activity {

    protected IPay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each forwarding method below uses pay, so none of them may run before onCreate has set
        // it.
        pay = getPay2();
        pay.init();
    }

    public abstract boolean isOpen();

    public abstract IPay getPay2();

    /**
     * Pays for the item at index; the result reaches call.
     */
    public void pay(int index, ICall call) {
        pay.action(index, call);
    }

    public void exitGame() {
        pay.exit(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        pay.onAttachedToWindow();
    }
}
