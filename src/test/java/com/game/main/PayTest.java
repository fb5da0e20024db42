/*
 * Drives purchases through the game activity against the billing platform's static answers and
 * records each result passed to the ICall. A before-step resets the platform to answer unpaid with
 * no pending order, so no test leaks an answer into another through that shared static state.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.utils.MD5Utils;
import com.zl.properties.ICall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final List<String> results = new ArrayList<>();
    /**
     * Joins four of the eight arguments with spaces, giving strings such as "false 1 6 mz".
     */
    private final ICall call = (act, paid, code, amount, a0, a1, a2, channel) ->
            results.add(paid + " " + code + " " + amount + " " + channel);

    @Before
    public void defaultAnswers() {
        MzGameCenterPlatform.setPayCode(MzGameCenterPlatform.CODE_UNPAID);
        MzGameCenterPlatform.setPendingOrder(null, 0);
    }

    private GameMain startGame() {
        return Robolectric.buildActivity(GameMain.class).setup().get();
    }

    @Test
    public void defaultAnswerReachesCallAsNotPaid() {
        startGame().pay(1, call);

        assertEquals(List.of("false 1 6 mz"), results);
    }

    @Test
    public void paidAndRepeatedCodesTakeTheirOwnBranches() {
        GameMain game = startGame();
        MzGameCenterPlatform.setPayCode(0);
        game.pay(0, call);
        MzGameCenterPlatform.setPayCode(6);
        // Code 6 leads to no ICall call at all, so only the first, paid result is recorded.
        game.pay(0, call);

        assertEquals(List.of("true 0 6 mz"), results);
    }

    @Test
    public void pendingOrderIsReportedWhenTheWindowAttaches() {
        ActivityController<GameMain> controller =
                Robolectric.buildActivity(GameMain.class).create().start().resume();
        controller.get().pay(0, call);
        // The order is set after the purchase, so only the later window attach can report it.
        MzGameCenterPlatform.setPendingOrder("order-1", 0);
        // Making the activity visible runs onAttachedToWindow, and the pending order then arrives
        // as a second, paid result.
        controller.visible();

        assertEquals(List.of("false 1 6 mz", "true 0 6 mz"), results);
    }

    @Test
    public void signIsLowercaseHexMd5OfUtf8() {
        // Known digest of "abc"; the other two cases cover a leading "00" and non-ASCII input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.sign("abc"));
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", MD5Utils.sign("363"));
        assertEquals("26b59f528b4b08dd102bf93025145179", MD5Utils.sign("支付"));
    }
}
