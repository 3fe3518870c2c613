/*
 * Full-screen dialog offering a diamond pack: it draws a shadow, panel, title, diamond icon and
 * wrapped tip text, then its close and lingqu buttons on top. One click listener serves both
 * buttons and tells them apart by the listener actor. Clicks do nothing unless AndroidLauncher's
 * ind is 0. Close detaches the dialog; lingqu, when TimeDifference() is true, sets ind to 1, calls
 * ResetLastTime and then order(2).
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

public class PopStarYouhun extends Group {

	private Texture shadow, dialog_bg, title_bg, title_privilege, diamond;
	private Button close,lingqu;
	private String text_1 = "Tip: grab the gift packs containing 180 diamonds!! you will click to receive via SMS to pay";
	private BitmapFont black_font;

	private ClickListener listener;

	public PopStarYouhun() {
		// Covers the whole screen, so touches anywhere hit this group rather than the actors
		// beneath it.
		setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_privilege;
		diamond = Game.assets.prop_diamond;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// While ind is not 0, both buttons are ignored, close included.
				if(AndroidLauncher.getInstance().ind == 0){
					Actor actor = event.getListenerActor();
					if (actor == close) {
						remove();
					}else if(actor == lingqu) {
						if(AndroidLauncher.getInstance().ind == 0){
							if(AndroidLauncher.getInstance().TimeDifference()){
								// ind becomes 1 before order(2), so later clicks on either button
								// are ignored while it stays 1.
								AndroidLauncher.getInstance().ind=1;
								AndroidLauncher.getInstance().ResetLastTime();
								AndroidLauncher.getInstance().order(2);
							}
						}
					}
				}
			}
		};

		// Button Setting
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close_1));
		// The same drawable serves the up and down states, so the button does not change when
		// pressed.
		close = new Button(drawable, drawable);
		close.setBounds(330, 570, 48, 48);
		close.addListener(listener);
		addActor(close);

		TextureRegionDrawable lingqu_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(lingqu_drawable, lingqu_drawable);
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Screen shading dialog
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_bg, 17, 510, 446, 130);
		batch.draw(title_privilege, 153, 575, 174, 54);
		batch.draw(diamond, 250, 430, 48, 48);
		//Text
		black_font.getData().setScale(1); //Setting Font size
		black_font.draw(batch, "Buy ", 250, 520);
		black_font.draw(batch, "180 ", 300, 480);
		// The scale and colour set here stay on the shared black_font after this draw.
		black_font.getData().setScale(0.4f);
		black_font.setColor(0, 165, 255, 0.5f);
		// Wraps at 240 px wide, starting at x 130.
		black_font.draw(batch, text_1, 130, 345, 240, Align.left, true);
		// Children are drawn last so the buttons sit over the panel.
		super.draw(batch, parentAlpha);
	}
}
