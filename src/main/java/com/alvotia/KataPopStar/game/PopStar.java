/*
 * Runs the game screen as a lazily created singleton that owns the background, fireworks, star
 * grid, props, score, pause, over and youhun components. These are published as static fields so
 * other classes can reach them. showScreen installs the screen and then calls start, which resets
 * score, grid and props before starting fresh or restoring saved data. pause() saves score and
 * grid, and the back key toggles the pause overlay.
 */
package com.alvotia.KataPopStar.game;

import com.alvotia.KataPopStar.Game;
import com.alvotia.KataPopStar.GameScreen;

public class PopStar extends GameScreen.MultiScreen {
    public static int Mode_NewGame = 0;
    public static int Mode_CtnuGame = 1;

    public static PopStarBg bg;
    public static PopStarFirework firework;
    public static PopStarWorld starWorld;
    public static PopStarProp prop;
    public static PopStarScore score;
    public static PopStarPause pause;
    public static PopStarOver over;
    public static PopStarYouhun youhun;

    /**
     * Cleared by exit(), so the next showScreen builds a new instance and replaces every static
     * component.
     */
    private static PopStar screen;

    public static void showScreen(int startMode) {
        if (screen == null) { screen = new PopStar(); }
        Game.screen.setScreen(screen);
        screen.start(startMode);
    }
    public static void exit() { screen = null; }

    /**
     * Only five components are added here. pause is added and removed by onBackPressed.
     */
    private PopStar() {
        bg = new PopStarBg();
        firework = new PopStarFirework();
        starWorld = new PopStarWorld();
        prop = new PopStarProp();
        score = new PopStarScore();
        pause = new PopStarPause();
        over = new PopStarOver();
        youhun = new PopStarYouhun();
        addActor(bg);
        addActor(firework);
        addActor(starWorld);
        addActor(prop);
        addActor(score);
    }

    /**
     * New game: save level 0 and start. Continue with saved level 0: start. Continue with a live
     * grid: load grid and score. Otherwise: load the score, then start. Any other mode value
     * leaves the reset state untouched.
     */
    public void start(int startMode) {
        score.reset();
        starWorld.reset();
        prop.reset();
        if (startMode == Mode_NewGame) {
            Game.setting.saveLevel(0);
            score.start();
        } else if (startMode == Mode_CtnuGame) {
            if (Game.setting.getSaveLevel() == 0) {
                score.start();
            } else if (Game.setting.starGridAlive()) {
                starWorld.loadSaveData();
                score.loadSaveData();
            } else {
                score.loadSaveData();
                score.start();
            }
        }
    }

    @Override
    public void pause() {
        // Score and grid are saved on every pause, so a continue can restore them.
        score.saveData();
        starWorld.saveData();
    }

    @Override
    public void onBackPressed() {
        // The parent check tells whether the overlay is showing, so one key toggles it both ways.
        if (pause.getParent() == null) {
            addActor(pause);
        } else {
            pause.remove();
        }
    }
}
