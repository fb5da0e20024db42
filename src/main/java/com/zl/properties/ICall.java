package com.zl.properties;

import android.app.Activity;

/**
 * Receives the result of a payment: whether it is paid, the channel's result code, the amount in
 * yuan and the channel's name.
 */
public interface ICall {
    /**
     * amount is whole yuan: the 650-fen item arrives as 6.
     */
    void call(Activity act, boolean paid, String code, int amount, String arg0, String arg1,
            String arg2, String channel);
}
