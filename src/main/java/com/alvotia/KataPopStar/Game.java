/*
 * libGDX application listener that keeps the game's shared objects in static fields. create builds
 * the screen, player, setting and asset holders, loads all assets and then opens the menu. render,
 * pause, resume and resize go straight to screen. dispose clears the statics and exits Menu and
 * PopStar, so screen is null before create and after dispose.
 */
package com.alvotia.KataPopStar;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.alvotia.KataPopStar.game.Menu;
import com.alvotia.KataPopStar.game.PopStar;

public class Game extends Gdx implements ApplicationListener {
    /**
     * Fixed 480 by 800 layout size.
     */
    public static final int width  = 480;
    public static final int height = 800;

    public static GameScreen  screen;
    public static GamePlayer  player;
    public static GameSetting setting;
    public static GameAssets  assets;

    /**
     * Needs screen to be non-null; AndroidLauncher checks this before calling.
     */
    public static void onBackPressed() {
        screen.onBackPressed();
    }
    public static boolean exist(Object object) {
        return object != null;
    }

    @Override
    public void create() {
        screen  = GameScreen.create();
        player  = GamePlayer.create();
        setting = GameSetting.create();
        assets  = GameAssets.create();
        assets.loadAssets();

        Menu.showScreen();
    }

    @Override
    public void render() {
        screen.render();
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

    @Override
    public void resize(int width, int height) {
        screen.resize(width, height);
    }

    @Override
    public void dispose() {
        screen  = null;
        player  = null;
        setting = null;
        assets  = null;

        Menu.exit();
        PopStar.exit();
    }

}
