package com.alvotia.KataPopStar;

import static org.junit.Assert.assertTrue;

import com.alvotia.KataPopStar.game.Menu;
import com.alvotia.KataPopStar.game.PopStar;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import host.GdxHost;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pay.PayService;

/** Starts the game under Robolectric before each test; helpers to reach its state. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected AndroidLauncher activity;

    @Before
    public void launch() {
        activity = GdxHost.launch();
    }

    @After
    public void unpaid() {
        PayService.setPaid(false);
    }

    /** The screen the stage shows. */
    protected static Actor shown() {
        return ((Stage) Game.input.getInputProcessor()).getRoot().getChild(0);
    }

    /** Continue from a saved level, score and grid: column x, row y is grid.charAt(10 * x + y). */
    protected static void continueWith(int level, long score, String grid) {
        Game.setting.saveLevel(level);
        Game.setting.saveScore(score);
        Game.setting.saveStarGrid(grid);
        GdxHost.tap(240, 345);
        assertTrue(shown() instanceof PopStar);
    }

    /** A full grid in which no two touching stars share a colour. */
    protected static String noMoves() {
        StringBuilder grid = new StringBuilder();
        for (int i = 0; i < 100; i++) grid.append((i / 10 + 2 * (i % 10)) % 5);
        return grid.toString();
    }

    /** noMoves() but for two pairs: (0,0)-(0,1), with column 0 empty above, and (1,3)-(1,4). */
    protected static String twoPairs() {
        return "00--------" + noMoves().substring(10, 14) + "2" + noMoves().substring(15);
    }

    /** twoPairs() once the pair in column 1 has popped and the stars above it have fallen. */
    protected static String afterColumnOnePair() {
        return "00--------" + noMoves().substring(10, 13) + noMoves().substring(15, 20) + "--" + noMoves().substring(20);
    }

    protected static String savedGrid() {
        PopStar.starWorld.saveData();
        return Game.setting.getStarGrid();
    }

    protected static long savedScore() {
        PopStar.score.saveData();
        return Game.setting.getSaveScore();
    }

    protected static boolean menuShown() {
        return shown() instanceof Menu;
    }
}
