/*
 * Taps each Menu button at its centre through GdxHost, then checks the shown screen, the saved
 * level, the overlay on top of the menu's children and the sound state.
 */
package com.alvotia.KataPopStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alvotia.KataPopStar.game.Menu;
import com.alvotia.KataPopStar.game.MenuPresent;
import com.alvotia.KataPopStar.game.MenuShop;
import com.alvotia.KataPopStar.game.PopStar;
import host.GdxHost;
import org.junit.Test;

/** Each Menu button, tapped through the view. */
public class MenuTest extends GameTest {
    @Test
    public void startPlaysLevelOne() {
        Game.setting.saveLevel(4);
        // (240, 435) is Start's centre: x 140 plus 100, y 400 plus 35. The level 4 saved
        // beforehand must come back as 1.
        GdxHost.tap(240, 435);
        assertTrue(shown() instanceof PopStar);
        assertEquals(1, Game.setting.getSaveLevel());
        GdxHost.run(2.5f);
        assertEquals(100, savedGrid().replace("-", "").length());
    }

    @Test
    public void continueWithNothingSavedStartsAFreshGame() {
        GdxHost.tap(240, 345);
        assertTrue(shown() instanceof PopStar);
        assertEquals(1, Game.setting.getSaveLevel());
    }

    @Test
    public void shopHelpAndGiftsShowTheirDialogs() {
        Menu menu = (Menu) shown();
        // (240, 255) is the shop button's centre. peek returns the last child, which is the
        // overlay just added on top.
        GdxHost.tap(240, 255);
        assertTrue(menu.getChildren().peek() instanceof MenuShop);
        GdxHost.tap(344, 714);
        assertFalse(menu.getChildren().peek() instanceof MenuShop);
        GdxHost.tap(240, 165);
        assertEquals("Help", menu.getChildren().peek().getClass().getSimpleName());
        // This point falls inside Help's close button at 380 to 428 by 690 to 738. Once Help is
        // removed, the sound button, added last in initButton, is the top child again.
        GdxHost.tap(404, 714);
        assertEquals("Button", menu.getChildren().peek().getClass().getSimpleName());
        MenuPresent.PresentType[] types = MenuPresent.PresentType.values();
        // Each value is a gift's centre, its y plus 32; x 432 is 400 plus 32. The values() order
        // of Novice, Item and Super matches gift, gift_1 and gift_2.
        float[] ys = {752, 672, 592};
        for (int i = 0; i < 3; i++) {
            GdxHost.tap(432, ys[i]);
            assertSame(Menu.present, menu.getChildren().peek());
            assertEquals(types[i], MenuPresent.presentType);
            GdxHost.tap(354, 594);
        }
        assertFalse(menu.getChildren().contains(Menu.present, true));
    }

    @Test
    public void soundTurnsThePlayerAndMusicOffAndOn() {
        // (52, 52) is the sound button's centre. The first tap checks it, which means sound off,
        // and the second unchecks it.
        GdxHost.tap(52, 52);
        assertFalse(Game.player.isEnabled());
        assertFalse(Game.assets.music_bgm.isPlaying());
        GdxHost.tap(52, 52);
        assertTrue(Game.player.isEnabled());
        assertTrue(Game.assets.music_bgm.isPlaying());
    }
}
