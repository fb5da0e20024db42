/*
 * Checks that the started game activity holds a PayMz with two items, where item 1 is priced 650
 * and has the pay code mz_gold_65.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {

    @Test
    public void startKeepsPayMzWithItsItemsParsed() {
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();

        assertTrue(game.pay instanceof PayMz);
        assertEquals(2, game.pay.pays.size());
        assertEquals(650, game.pay.getPrice(1));
        assertEquals("mz_gold_65", game.pay.getPayCode(1));
    }
}
