/*
 * Shows the pause dialog over a dimmed screen, with close, back, a large round keep button and a
 * small keep button. Attaching the group pauses the player and marks the screen paused. Detaching
 * undoes both, because remove() routes through setParent with a null parent. Close and both keep
 * buttons only remove the dialog and so resume play; back also calls Game.screen.pause() and then
 * opens the menu.
 */
package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.alvotia.KataPopStar.Game;

public class PopStarPause extends Group {
	private Button close, back, keep_circle, keep;

	private Texture shadow, pause_bg, title_bg, title_pause;

	private ClickListener listener;

	public PopStarPause() {
		setBounds(0, 0, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		pause_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_pause = Game.assets.dialog_title_pause;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					PopStarPause.this.remove();
				} else if (actor == keep_circle) {
					PopStarPause.this.remove();
				} else if (actor == keep) {
					PopStarPause.this.remove();
				} else if (actor == back) {
					// Runs before remove(), whose setParent(null) then resumes the player and
					// clears the screen's pause flag on the way to the menu.
					Game.screen.pause();
					PopStarPause.this.remove();
					Menu.showScreen();
				}
			}
		};

		TextureRegionDrawable td = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(td, td);
		close.setBounds(320, 490, 48, 48);
		close.addListener(listener);
		addActor(close);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_pause_back));
		back = new Button(td, td);
		back.setBounds(65, 215, 164, 64);
		back.addListener(listener);
		addActor(back);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_pause_keep_circle));
		keep_circle = new Button(td, td);
		keep_circle.setBounds(170, 300, 140, 140);
		keep_circle.addListener(listener);
		addActor(keep_circle);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_pause_keep));
		keep = new Button(td, td);
		keep.setBounds(251, 215, 164, 64);
		keep.addListener(listener);
		addActor(keep);
	}

	/**
	 * Panel, title ribbon and label are drawn first so the buttons added in initButton render over
	 * them.
	 */
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(pause_bg, 50, 200, 380, 300);
		batch.draw(title_bg, 17, 430, 446, 130);
		batch.draw(title_pause, 185, 495, 110, 54);
		super.draw(batch, parentAlpha);
	}

	protected void setParent(Group parent) {
		super.setParent(parent);
		// A null parent means the dialog has just been removed from the stage.
		if (parent == null) {
			Game.player.resume();
			Game.screen.setPause(false);
		} else {
			Game.player.pause();
			Game.screen.setPause(true);
		}
	}
}
