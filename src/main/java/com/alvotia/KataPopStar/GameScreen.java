package com.alvotia.KataPopStar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * One Stage over the fixed 480x800 layout that shows one MultiScreen at a time. While paused the
 * stage draws but does not act.
 */
public class GameScreen {
    private Stage stage;
    private MultiScreen shown;
    private boolean paused;

    public static GameScreen create() {
        return new GameScreen();
    }
    private GameScreen() {
        stage = new Stage(new StretchViewport(Game.width, Game.height));
        Gdx.input.setInputProcessor(stage);
    }

    public void setScreen(MultiScreen screen) {
        stage.clear();
        shown = screen;
        stage.addActor(screen);
    }

    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!paused) {
            stage.act();
        }
        stage.draw();
    }

    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    /**
     * The shown screen saves what it needs, then the music pauses.
     */
    public void pause() {
        if (Game.exist(shown)) {
            shown.pause();
        }
        Game.player.pause();
    }

    public void resume() {
        Game.player.resume();
    }

    /**
     * Back arrives on Android's main thread, so it is handed to the render thread before it
     * touches the stage.
     */
    public void onBackPressed() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                shown.onBackPressed();
            }
        });
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }

    /**
     * A whole screen, such as the Menu or the game. pause and onBackPressed do nothing unless a
     * screen overrides them.
     */
    public static class MultiScreen extends Group {
        public void pause() {}

        public void onBackPressed() {}
    }
}
