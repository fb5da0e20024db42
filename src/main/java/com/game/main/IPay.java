/*
 * Base for payment channels: parse fills a list of items from the asset pays.json, and the
 * index-based getters read that list, so parse must run before them. Subclasses supply init,
 * action, the pay code and type, and the window-attach handling. exit does nothing unless
 * overridden.
 */
package com.game.main;

import android.content.Context;
import android.util.Log;

import com.zl.properties.ICall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public abstract class IPay {

    public interface ExitListener {
        void exit();
    }

    public static class PayItem {
        private final String name;
        private final int price;//分
        private final JSONArray payIds;

        /**
         * Each entry needs name, price and payIds, or this throws JSONException.
         */
        PayItem(JSONObject obj) throws JSONException {
            name = obj.getString("name");
            price = obj.getInt("price");
            payIds = obj.getJSONArray("payIds");
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        /**
         * Gives an empty string, as optString does, when index is past the end of payIds.
         */
        public String getPayId(int index) {
            return payIds.optString(index);
        }
    }

    protected List<PayItem> pays = new ArrayList<>();

    /**
     * Reads the pay items from the asset "pays.json".
     */
    public void parse(Context context) {
        try (InputStream is = context.getAssets().open("pays.json")) {
            // The \\A delimiter matches only at the start of input, so next returns the whole
            // asset as one string.
            JSONArray items = new JSONArray(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < items.length(); i++) {
                // A bad entry ends the loop, but the items added before it stay in the list.
                pays.add(new PayItem(items.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            Log.w("IPay", e);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the parsed items.
     */
    public String getPayName(int index) {
        return pays.get(index).getName();
    }

    public int getPrice(int index) {
        return pays.get(index).getPrice();
    }

    public void exit(ExitListener el) {
    }

    public abstract void action(int index, ICall call);

    public abstract String getPayCode(int index);

    public abstract int getPayType();

    public abstract void init();

    public abstract void onAttachedToWindow();
}
