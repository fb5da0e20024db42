package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzPayListener;

/**
 * Stand-in for the game center's billing platform, which is not rebuilt here: no pay screen and
 * no network. singlePay answers unpaid and there is no pending order, unless a test's own call sets
 * another answer.
 */
public final class MzGameCenterPlatform {

    /** Not a code that PayMz counts as paid. */
    public static final int CODE_UNPAID = 1;

    private static int payCode = CODE_UNPAID;
    private static int pendingCode;
    private static String pendingOrderId;

    /** For tests: the code that singlePay answers from now on. */
    public static void setPayCode(int code) {
        payCode = code;
    }

    /** For tests: an order that the next orderQueryConfirm reports with the given code. */
    public static void setPendingOrder(String orderId, int code) {
        pendingOrderId = orderId;
        pendingCode = code;
    }

    public static void singlePay(Activity activity, Bundle payInfo, MzPayListener listener) {
        listener.onPayResult(payCode, orderInfo(payInfo.getString("orderId")), "stand-in billing");
    }

    public static void orderQueryConfirm(Activity activity, MzPayListener listener) {
        if (pendingOrderId != null) {
            Bundle info = orderInfo(pendingOrderId);
            pendingOrderId = null;
            listener.onPayResult(pendingCode, info, "stand-in billing");
        }
    }

    private static Bundle orderInfo(String orderId) {
        Bundle info = new Bundle();
        info.putString("orderId", orderId);
        return info;
    }
}
