/*
 * Handles payments through MzGameCenterPlatform. action builds a signed order Bundle for the
 * product at an index, starts singlePay, and turns the SDK result code into an ICall report tagged
 * "mz" that carries the whole-unit price. The ICall and price of the latest action stay in fields,
 * so onAttachedToWindow, which asks the SDK to confirm orders, reports through the same callback.
 * Product names, codes and prices come from the inherited pays list, and init calls the inherited
 * parse with the activity. exit hands control either to the given listener or to MySDK's exit ad.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.utils.MD5Utils;
import com.play.sdk.MySDK;
import com.zl.properties.ICall;

import java.text.DecimalFormat;

public class PayMz extends IPay {

    /**
     * Activity used for SDK calls, ConstantManager lookups and as the first argument of every
     * ICall report.
     */
    private Activity act;
    /**
     * Set only by action; the confirm listener in onAttachedToWindow also reports through it.
     */
    private ICall call;
    private int amount;//元

    public PayMz(Activity act) {
        this.act = act;
    }

    /**
     * Builds the order from the pays entry at index, signs it with the game secret, and packs the
     * signed values into the Bundle that singlePay takes.
     */
    private Bundle generatePayInfo(int index) {
        String productName = getPayName(index);
        String appId = ConstantManager.getInstance(act).getMZ_GAME_ID();
        String amount = getPriceFmt(index);
        // The order id is the current time in milliseconds as text; create_time comes from a
        // second clock read.
        String cpOrderId = System.currentTimeMillis() + "";
        String productId = getPayCode(index);
        long currentTimeMillis = System.currentTimeMillis();
        String userInfo = "demostudio";

        // The sign input is the key=value pairs in alphabetical key order joined by "&", followed
        // by ":" and the game secret, and MD5Utils.sign hashes the whole string.
        StringBuilder sb = new StringBuilder();
        String sign;
        sb.append("app_id=" + appId + "&");
        sb.append("cp_order_id=" + cpOrderId + "&");
        sb.append("create_time=" + currentTimeMillis + "&");
        sb.append("pay_type=" + 0 + "&");
        sb.append("product_body=" + productName + "&");
        sb.append("product_id=" + productId + "&");
        sb.append("product_subject=" + productName + "&");
        sb.append("total_price=" + amount + "&");
        sb.append("user_info=" + userInfo);
        sb.append(":" + ConstantManager.getInstance(act).getMZ_GAME_SECRET());
        sign = MD5Utils.sign(sb.toString());
        // Each string field carries the same value that went into the signature, so the two stay
        // consistent.
        Bundle data = new Bundle();
        data.putString("orderAppid", appId);
        data.putString("cpInfo", userInfo);
        data.putString("amount", amount);
        data.putString("orderId", cpOrderId);
        data.putString("productBody", productName);
        data.putString("productId", productId);
        data.putString("productSubject", productName);
        data.putInt("payType", 0);
        data.putString("sign", sign);
        data.putString("signType", "md5");
        data.putBoolean("dis_sms", true);
        data.putLong("createTime", currentTimeMillis);
        data.putInt("payChannel", 0);

        return data;
    }

    /**
     * Turns a price in cents into a string with two decimals: 150 gives "1.5" from DecimalFormat,
     * padded to "1.50"; 100 gives "1", which becomes "1.00"; 1234 stays "12.34".
     */
    private String getPriceFmt(int index) {
        String str;
        float per = getPrice(index) / 100f;
        str = new DecimalFormat("##.##").format(per);
        if (str.indexOf(".") == -1) {
            str += ".00";
        } else {
            // The substring from the last "." includes the dot, so ".5" has length 2 and needs one
            // "0".
            int zeroL = 3 - str.substring(str.lastIndexOf(".")).length();
            for (int i = 0; i < zeroL; i++) {
                str += "0";
            }
        }
        return str;
    }

    @Override
    public void action(int index, final ICall call) {
        Bundle bundle = generatePayInfo(index);
        if (bundle != null) {
            // Both fields are stored before singlePay so that this payment's callback and price
            // are used for its result and for any later confirmation.
            this.call = call;
            this.amount = getPriceL(index);
            MzGameCenterPlatform.singlePay(act, bundle,
                    new MzPayListener() {
                        @Override
                        public void onPayResult(int code, Bundle info, String message) {
                            String orderId = null;
                            if (info != null) {
                                orderId = info.getString("orderId");
                            }
                            // Codes 0 and -1 report success, code 2 and any unlisted code report
                            // failure, and codes 6 and 5 only log without calling ICall.
                            switch (code) {
                                case 0:

                                    appendMsg("支付成功:" + orderId);
                                    call.call(act, true, code + "", amount, "", "", "", "mz");
                                    break;
                                case -1:
                                    appendMsg("短信支付:" + orderId);
                                    call.call(act, true, code + "", amount, "", "", "", "mz");
                                    break;
                                case 2:
                                    appendMsg("用户取消:" + orderId);
                                    call.call(act, false, code + "", amount, "", "", "", "mz");
                                    break;
                                case 6:
                                    appendMsg("重复支付:" + orderId);
                                    break;
                                case 5:
                                    appendMsg(message);
                                    break;
                                default:
                                    call.call(act, false, code + "", amount, "", "", "", "mz");
                                    appendMsg("支付失败:" + code + "," + message);
                                    break;
                            }
                            // Logged for every code, including those that send no ICall report.
                            Log.i("MzGameSDK", message + code);
                        }
                    });
        }
    }

    void appendMsg(String msg) {
        Log.i("", msg);
    }

    @Override
    public void exit(ExitListener el) {
        // The base exit runs first, then either the listener or MySDK's exit ad, never both.
        super.exit(el);
        if (el != null) {
            el.exit();
        } else {
            MySDK.getSDK().exitAd(act, false);
        }
    }

    @Override
    public String getPayCode(int index) {
        return pays.get(index).getPayId(1);
    }

    @Override
    public int getPayType() {
        return 4;
    }

    /**
     * Integer division keeps whole units only: 150 cents gives 1, and 1234 gives 12.
     */
    public int getPriceL(int index) {
        return pays.get(index).getPrice() / 100;
    }

    @Override
    public void init() {
        super.parse(act);
    }

    @Override
    public void onAttachedToWindow() {
        try {
            // Asks the SDK to confirm orders. Any exception thrown here is caught and ignored, so
            // the attach step goes on without a report.
            MzGameCenterPlatform.orderQueryConfirm(act, new MzPayListener() {
                @Override
                public void onPayResult(int code, Bundle info, String message) {
                    String orderId = null;
                    if (info != null) {
                        orderId = info.getString("orderId");
                    }
                    // Same mapping as in action, using the callback and price stored by the most
                    // recent action.
                    switch (code) {
                        case 0:

                            appendMsg("支付成功:" + orderId);
                            call.call(act, true, code + "", amount, "", "", "", "mz");
                            break;
                        case -1:
                            appendMsg("短信支付:" + orderId);
                            call.call(act, true, code + "", amount, "", "", "", "mz");
                            break;
                        case 2:
                            appendMsg("用户取消:" + orderId);
                            call.call(act, false, code + "", amount, "", "", "", "mz");
                            break;
                        case 6:
                            appendMsg("重复支付:" + orderId);
                            break;
                        case 5:
                            appendMsg(message);
                            break;
                        default:
                            call.call(act, false, code + "", amount, "", "", "", "mz");
                            appendMsg("支付失败:" + code + "," + message);
                            break;
                    }
                    Log.i("MzGameSDK", message + code);
                }
            });
        } catch (Exception ex) {

        }
    }

}
