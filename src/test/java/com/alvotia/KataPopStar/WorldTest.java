/*
 * Drives the star grid through taps on saved grids and checks the results through the saved grid
 * string, score, level and dialogs. Cell (x, y) is tapped at 48x plus 24, 48y plus 24, so (24, 24)
 * hits the bottom-left star. Covers pops, falling and closing columns, level ends, game over with
 * its close and keep choices, and the three props with their diamond cost.
 */
package com.alvotia.KataPopStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvotia.KataPopStar.game.PopStar;
import com.alvotia.KataPopStar.game.PopStarOver;
import com.alvotia.KataPopStar.game.PopStarProp;
import host.GdxHost;
import org.junit.Test;

/** The star grid: pops, falls, level ends, game over and props, tapped through the view. */
public class WorldTest extends GameTest {
    /**
     * Column 0 holds a pair at rows 0 and 1, and column 1 holds noMoves' column 1 colours
     * 1,3,0,2,4,1,3,0,2,4. Once the pair pops, the ten stars left have no move.
     */
    private static final String tenLeft = "00--------" + noMoves().substring(10, 20) + "-".repeat(80);

    @Test
    public void popScoresFallsAndClosesColumnsButALoneStarDoesNothing() {
        continueWith(1, 0, twoPairs());
        // Cell (5, 5) of noMoves has no same-coloured neighbour, so the tap leaves the grid and
        // the score unchanged.
        GdxHost.tap(264, 264);
        assertEquals(twoPairs(), savedGrid());
        assertEquals(0, savedScore());
        // The pair at (1, 3) and (1, 4) scores 5 plus 15, which is 20. The three stars above it in
        // column 1 fall two rows.
        GdxHost.tap(72, 168);
        assertEquals(afterColumnOnePair(), savedGrid());
        assertEquals(20, savedScore());
        // Popping the column 0 pair empties that column, so every column shifts left by one: the
        // old string from index 10, then ten dashes. The score reaches 40.
        GdxHost.tap(24, 24);
        assertEquals(afterColumnOnePair().substring(10) + "----------", savedGrid());
        assertEquals(40, savedScore());
    }

    @Test
    public void noMoveLeftGivesTheSurplusThenTheNextLevel() {
        // The only pair pops for 20 and leaves no stars. The test expects a 2000 surplus on top,
        // saved as the last score, and level 2.
        continueWith(1, 990, "00" + "-".repeat(98));
        GdxHost.tap(24, 24);
        GdxHost.run(3);
        assertEquals(2, Game.setting.getSaveLevel());
        assertEquals(990 + 20 + 2000, Game.setting.getLastScore());
        GdxHost.run(2.5f);
        assertTrue(PopStar.starWorld.starsAlive());
    }

    /**
     * Popping the pair in tenLeft leaves ten stars and no move. With the given level and score,
     * the over dialog is expected to be shown after 3 seconds.
     */
    private void gameOver(int level, long score) {
        continueWith(level, score, tenLeft);
        GdxHost.tap(24, 24);
        GdxHost.run(3);
        assertNotNull(PopStar.over.getParent());
    }

    @Test
    public void targetMissedEndsTheGameUntilTheCountdownShowsTheMenu() {
        gameOver(1, 0);
        // Game over clears the saved level to 0 and keeps the 20 scored as the best score.
        assertEquals(0, Game.setting.getSaveLevel());
        assertEquals(20, Game.setting.getBestScore());
        GdxHost.run(10);
        assertTrue(menuShown());
    }

    @Test
    public void buildingTheGameOverDialogLeavesTheGameShown() {
        GdxHost.tap(240, 435);
        new PopStarOver();
        assertTrue(shown() instanceof PopStar);
    }

    @Test
    public void gameOverCloseShowsTheMenu() {
        gameOver(1, 0);
        GdxHost.tap(429, 494);
        assertTrue(menuShown());
    }

    @Test
    public void gameOverKeepReplaysTheLevelFromItsFirstScore() {
        // The saved last score of 1500 is where level 2 restarts. Keep costs 5 of the 10 diamonds,
        // closes the dialog and keeps level 2.
        Game.setting.saveLastScore(1500);
        Game.setting.setDiamondAmount(10);
        gameOver(2, 1600);
        GdxHost.tap(240, 198);
        assertNull(PopStar.over.getParent());
        assertEquals(5, Game.setting.getDiamondAmount());
        assertEquals(2, Game.setting.getSaveLevel());
        assertEquals(1500, savedScore());
        GdxHost.run(2.5f);
        assertTrue(PopStar.starWorld.starsAlive());
    }

    @Test
    public void propsActOnTheNextStarAndCostFiveDiamonds() {
        Game.setting.setDiamondAmount(10);
        continueWith(1, 0, noMoves());
        // Two taps on the bomb button arm and then disarm it. The third tap arms it, and the bomb
        // at (5, 5) clears the full 3x3 block, 100 minus 9 giving 91, for 5 diamonds.
        GdxHost.tap(315, 614);
        GdxHost.tap(315, 614);
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
        GdxHost.tap(315, 614);
        GdxHost.tap(264, 264);
        assertEquals(91, savedGrid().replace("-", "").length());
        assertEquals(5, Game.setting.getDiamondAmount());
        String grid = savedGrid();
        // Paint recolours only cell (0, 0), to one of the four other colours, and spends the last
        // 5 diamonds.
        GdxHost.tap(378, 614);
        GdxHost.tap(24, 24);
        assertNotEquals(grid.charAt(0), savedGrid().charAt(0));
        assertEquals(grid.substring(1), savedGrid().substring(1));
        assertEquals(0, Game.setting.getDiamondAmount());
        // The test expects the rainbow button, tapped with 0 diamonds, to leave 100. The next tap
        // recolours the 91 stars for 5 and disarms the prop.
        GdxHost.tap(441, 614);
        assertEquals(100, Game.setting.getDiamondAmount());
        grid = savedGrid();
        GdxHost.tap(441, 614);
        assertEquals(95, Game.setting.getDiamondAmount());
        assertEquals(91, savedGrid().replace("-", "").length());
        assertNotEquals(grid, savedGrid());
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
    }
}
