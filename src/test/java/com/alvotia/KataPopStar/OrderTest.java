/*
 * Buys through the shop row, a menu gift and the in-game diamond offer with PayService set unpaid
 * or paid. Then checks diamonds, props, the last toast and the launcher's ind field.
 */
package com.alvotia.KataPopStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alvotia.KataPopStar.game.PopStar;
import host.GdxHost;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import pay.PayService;

/** Purchases through order() and the payment stand-in. */
public class OrderTest extends GameTest {
    /**
     * Resets activity.lasttime to 0 before each tap and runs one frame after it. The assertions
     * that follow read the purchase's outcome.
     */
    private void get(float x, float y) {
        activity.lasttime = 0;
        GdxHost.tap(x, y);
        GdxHost.frames(1);
    }

    @Test
    public void shopGetGrantsNothingUnpaidAndTheRowsDiamondsPaid() {
        GdxHost.tap(240, 255);
        get(377, 586);
        assertEquals(0, Game.setting.getDiamondAmount());
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        // The test expects ind to be 1 right after the failed payment and back at 0 once 3.1
        // seconds have run.
        assertEquals(1, activity.ind);
        GdxHost.run(3.1f);
        assertEquals(0, activity.ind);
        PayService.setPaid(true);
        get(377, 496);
        assertEquals(55, Game.setting.getDiamondAmount());
    }

    @Test
    public void giftGetGrantsItsProps() {
        PayService.setPaid(true);
        GdxHost.tap(432, 672);
        get(240, 255);
        assertEquals(4, Game.setting.GetProp_bomb());
        assertEquals(4, Game.setting.GetProp_paint());
        assertEquals(0, Game.setting.getDiamondAmount());
    }

    @Test
    public void diamondButtonOpensTheOfferWhoseGetOrdersTheBigRow() {
        PayService.setPaid(true);
        GdxHost.tap(240, 435);
        GdxHost.tap(334, 699);
        assertNotNull(PopStar.youhun.getParent());
        get(240, 255);
        assertEquals(180, Game.setting.getDiamondAmount());
    }
}
