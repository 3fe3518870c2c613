/*
 * Shows the game-over dialog: a dimmed full-screen backdrop, a panel with a hint line and a
 * countdown, a close button that returns to the menu, and a keep button that pays 5 diamonds to
 * force the stage to pass. act counts the timer down and calls KeepFailed when it reaches zero.
 * setParent restores the 10-second timer each time the dialog is added or removed, so every
 * showing starts from a full countdown.
 */
package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.alvotia.KataPopStar.AndroidLauncher;
import com.alvotia.KataPopStar.Game;

public class PopStarOver extends Group {
	private Button close, keep;

	private Texture shadow, over_bg, title;

	private BitmapFont white_font, black_font;

	private ClickListener listener;

	private float duration = 10.0f;
	private int time = 10;

	private String text_1 = "Continue clearance until stage clear";

	public PopStarOver() {
		setBounds(0, 0, Game.width, Game.height);
		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		over_bg = Game.assets.dialog_bg;
		title = Game.assets.dialog_over_title;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Clicks are acted on only while the launcher's ind field is 0; otherwise both
				// buttons do nothing.
				if (AndroidLauncher.getInstance().ind == 0) {
					Actor actor = event.getListenerActor();
					if (actor == close) {
						PopStarOver.this.remove();
						Menu.showScreen();
					} else if (actor == keep) {
						// If spendDiamond refuses, the dialog stays open and the countdown keeps
						// running.
						if (PopStar.prop.spendDiamond(5)) {
							PopStar.score.forcedPass();
							PopStarOver.this.remove();
						}
					}
				}
			}
		};

		TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_close_1));
		close = new Button(td, td);
		close.setBounds(405, 470, 48, 48);
		close.addListener(listener);
		addActor(close);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_over_keep));
		keep = new Button(td, td);
		keep.setBounds(84, 145, 312, 106);
		keep.addListener(listener);
		addActor(keep);
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(over_bg, 50, 120, 380, 370);
		batch.draw(title, 103, 380, 274, 228);

		black_font.getData().setScale(0.5f);
		black_font.draw(batch, text_1, 160, 360, 200, Align.left, true);

		// Buttons are drawn after the panel and hint text but before the countdown, so the seconds
		// label at (350, 215), which lies inside the keep button's bounds, appears on top of that
		// button.
		super.draw(batch, parentAlpha);

		black_font.getData().setScale(1.0f);
		black_font.draw(batch, time + "S", 350, 215);

		// The fonts are shared assets, so each scale set here stays in force for whatever draws
		// with them next; white_font is left at 0.5.
		white_font.getData().setScale(0.5f);
	}

	public void KeepSuccess() {
		PopStar.score.forcedPass();
		remove();
	}

	public void KeepFailed() {
		remove();
		Menu.showScreen();
	}

	public void act(float delta) {
		super.act(delta);
		// The guard stops the countdown once it has fired. Because time is the truncated duration,
		// it becomes 0 as soon as duration falls below 1.0: starting from 10.0, about 9 seconds of
		// deltas end the dialog, and the label reads 9 from the first frame.
		if (time != 0) {
			duration -= delta;
			time = (int) duration;
			if (time == 0) {
				KeepFailed();
			}
		}
	}

	/**
	 * remove() also passes through here with a null parent, so the timer is reset on both attach
	 * and detach.
	 */
	protected void setParent(Group parent) {
		super.setParent(parent);
		duration = 10.0f;
		time = 10;
	}
}
