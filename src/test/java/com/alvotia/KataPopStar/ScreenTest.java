/*
 * Covers the pause dialog, Back on the game screen, saving through the dialog and through Android
 * pause, and whether GameSetting values survive a new GameSetting object.
 */
package com.alvotia.KataPopStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvotia.KataPopStar.game.PopStar;
import host.GdxHost;
import org.junit.Test;

/** The game screen's pause, Back and saving, and the setting that keeps them. */
public class ScreenTest extends GameTest {
    @Test
    public void pauseDialogStopsTheGameUntilItIsClosed() {
        GdxHost.tap(240, 435);
        GdxHost.tap(56, 614);
        assertNotNull(PopStar.pause.getParent());
        // While the dialog is shown, 3 seconds pass without any star on the grid. Once it is
        // closed, 2.5 seconds are enough for the stars to be alive.
        GdxHost.run(3);
        assertFalse(PopStar.starWorld.starsAlive());
        GdxHost.tap(344, 514);
        assertNull(PopStar.pause.getParent());
        GdxHost.run(2.5f);
        assertTrue(PopStar.starWorld.starsAlive());
    }

    @Test
    public void backOpensAndClosesThePauseDialog() {
        GdxHost.tap(240, 435);
        GdxHost.back();
        assertNotNull(PopStar.pause.getParent());
        GdxHost.back();
        assertNull(PopStar.pause.getParent());
    }

    @Test
    public void pauseDialogBackSavesAndContinueResumesLevelScoreAndGrid() {
        // Tapping (72, 168) hits cell (1, 3), one of the twoPairs pair in column 1. Popping 2
        // stars adds 20, so the score goes from 5000 to 5020. Back opens the dialog, and (147,
        // 247) returns to the menu.
        continueWith(3, 5000, twoPairs());
        GdxHost.tap(72, 168);
        GdxHost.back();
        GdxHost.tap(147, 247);
        assertTrue(menuShown());
        GdxHost.tap(240, 345);
        assertEquals(afterColumnOnePair(), savedGrid());
        assertEquals(5020, savedScore());
        // Popping the column 0 pair leaves no group of two. The level ends, and after 3 seconds
        // the saved level has moved from 3 to 4.
        GdxHost.tap(24, 24);
        GdxHost.run(3);
        assertEquals(4, Game.setting.getSaveLevel());
    }

    @Test
    public void androidPauseSavesScoreAndGrid() {
        continueWith(1, 0, twoPairs());
        GdxHost.tap(72, 168);
        // Pausing the app saves the score and grid without leaving the game screen: the score is
        // 20, from 0 plus one popped pair.
        GdxHost.pause();
        assertEquals(20, Game.setting.getSaveScore());
        assertEquals(afterColumnOnePair(), Game.setting.getStarGrid());
    }

    @Test
    public void settingOutlivesItsObject() {
        Game.setting.setDiamondAmount(42);
        Game.setting.saveBestScore(900);
        Game.setting.addProps(2);
        // A new object reads the same preferences. addProps(2) from 0 gives 2 rainbow. No grid was
        // saved, so getStarGrid is empty and starGridAlive is false.
        GameSetting setting = GameSetting.create();
        assertEquals(42, setting.getDiamondAmount());
        assertEquals(900, setting.getBestScore());
        assertEquals(2, setting.GetProp_rainbow());
        assertFalse(setting.starGridAlive());
    }
}
