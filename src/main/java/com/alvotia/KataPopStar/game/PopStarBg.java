/*
 * Paints the game background texture stretched over the full screen each frame.
 */
package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvotia.KataPopStar.Game;

public class PopStarBg extends Actor {
    private Texture bg_popstar;

    public PopStarBg() {
        setBounds(0, 0, Game.width, Game.height);
        bg_popstar = Game.assets.bg_popstar;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bg_popstar,0,0,Game.width,Game.height);
    }
}
