/*
 * Draws the in-game toolbar of pause, bomb, paint and rainbow buttons plus a diamond counter, and
 * keeps the diamond balance in step with Game.setting. propType holds the armed tool: bomb and
 * paint clicks toggle it and show a PropPrompt line. Other code reads propType with getPropType
 * and clears it with setPropTypeToNormal or reset. spendDiamond and obtainDiamond write each
 * change back to the setting store, and spendDiamond reloads the stored balance first.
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
import com.alvotia.KataPopStar.AndroidLauncher;
import com.alvotia.KataPopStar.Game;

public class PopStarProp extends Group {
	private Button bomb, paint, rainbow, diamond, pause,  add;

	private ClickListener listener;

	private Texture diamond_bg;

	private BitmapFont white_font;

	/**
	 * Cached copy of the stored balance, drawn every frame.
	 */
	private long diamondAmount = 0;

	private PropPrompt p;

	/**
	 * Holds one of the prop_* constants below; it starts at prop_normal (0).
	 */
	private int propType;

	public static final int prop_normal = 0;

	public static final int prop_bomb = 1;

	public static final int prop_paint = 2;

	public static final int prop_rainbow=3;
	public int bombAmount, paintAmount,rainAmount;

	public PopStarProp() {
		p=new PropPrompt();
		setBounds(0, 480, 480, 320);
		diamondAmount = Game.setting.getDiamondAmount();
		bombAmount = Game.setting.GetProp_bomb();
		paintAmount = Game.setting.GetProp_paint();
		rainAmount=Game.setting.GetProp_rainbow();
		white_font = Game.assets.white_font;
		diamond_bg = Game.assets.prop_diamond_bg;

		initButton();
	}

	public int getPropType() {
		return propType;
	}

	public void setPropTypeToNormal() {
		propType = prop_normal;
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == bomb) {
					if (PopStar.starWorld.starsAlive()) {
						// A second click on the armed bomb disarms it and removes the prompt.
						if (propType == prop_bomb) {
							propType = prop_normal;
							fadePrompt();
						} else
						{
							// Arming needs a balance of at least 5 but deducts nothing here; with
							// less, 100 diamonds are added instead.
							if (diamondAmount >= 5) {
						
							propType = prop_bomb;
							p.setDetails("Blow up 3*3 stars");
							p.setX(115);
							// The score's prompt is cleared before this prompt is added.
							PopStar.score.fadePrompt();
							addActor(p);
						}else
						{
							obtainDiamond(100);
						}

						}
					}
				} else if (actor == paint) {
					if (PopStar.starWorld.starsAlive()) {
						if (propType == prop_paint) {
							propType = prop_normal;
							fadePrompt();
						} else {

						if (diamondAmount >= 5) {
							propType = prop_paint;
							p.setDetails("Choose the stars");
							p.setX(100);
							PopStar.score.fadePrompt();
							addActor(p);
						}else
						{
							obtainDiamond(100);
						}
						}
					}
				} else if (actor == rainbow) {
					// Rainbow is not a toggle: with 5 or more diamonds it clears stars at once
					// through rainbowClearStars.
					if (PopStar.starWorld.starsAlive()) {
						
						if (diamondAmount >= 5) {
							propType = prop_paint;
							p.setDetails("Rotation");
							p.setX(150);
							PopStar.score.fadePrompt();
							addActor(p);
							PopStar.starWorld.rainbowClearStars();
						}
						
						else
						{
							obtainDiamond(100);
						}
					}
				} else if (actor == pause) {
					
					// Asks the launcher to show an ad, then runs the game's back handling.
					AndroidLauncher.getInstance().ShowAdmobAD();
					Game.onBackPressed();
				} else if (actor == diamond) {
					// Adds the shared PopStar.youhun actor to this toolbar's parent, so it sits
					// beside the toolbar rather than inside it.
					getParent().addActor(PopStar.youhun);
				}
			}
		};

		TextureRegionDrawable td = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_bomb));
		bomb = new Button(td, td);
		bomb.addListener(listener);
		bomb.setBounds(291, 110, 48, 48);
		addActor(bomb);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.prop_paint));
		paint = new Button(td, td);
		paint.addListener(listener);
		paint.setBounds(354, 110, 48, 48);
		addActor(paint);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.prop_rainbow));
		rainbow = new Button(td, td);
		rainbow.addListener(listener);
		rainbow.setBounds(417, 110, 48, 48);
		addActor(rainbow);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.prop_pause));
		pause = new Button(td, td);
		pause.addListener(listener);
		pause.setBounds(32, 110, 48, 48);
		addActor(pause);

		td = new TextureRegionDrawable(new TextureRegion(
				Game.assets.prop_diamond));
		diamond = new Button(td, td);
		diamond.addListener(listener);
		diamond.setBounds(310, 195, 48, 48);
		addActor(diamond);
		
	}

	/**
	 * Holds the balance as text only so that its length can place the number.
	 */
	private String temp;

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(diamond_bg, 315, 675, 155, 48);

		super.draw(batch, parentAlpha);
		
		
		white_font.getData().setScale(0.9f);
		temp = String.valueOf(diamondAmount);
		// Right-aligns the count by hand: each digit moves the start 10 units left, so 7 starts at
		// x 390 and 105 at x 370. The 0.9 scale stays on the shared font.
		white_font.draw(batch, diamondAmount + "", 400 - temp.length() * 10, 710);
	
	}

	public void fadePrompt() {
		p.remove();
	}

	public void obtainDiamond(int amount) {
		diamondAmount += amount;
		Game.setting.setDiamondAmount(diamondAmount);
		// Reading the value back makes the field match whatever the setting store kept.
		diamondAmount = Game.setting.getDiamondAmount();
	}

	public boolean spendDiamond(int amount) {
		// Reloads first so that diamonds changed elsewhere are counted; for example, a stored 12
		// minus 5 leaves 7 saved and returns true.
		diamondAmount = Game.setting.getDiamondAmount();
		boolean enough;
		if (diamondAmount >= amount) {
			diamondAmount -= amount;
			Game.setting.setDiamondAmount(diamondAmount);
			enough = true;
		} else {
			// not enough diamonds: the balance is set to 100
			diamondAmount = 100;
			Game.setting.setDiamondAmount(diamondAmount);
			enough = false;
		}
		return enough;
	}

	public void reset() {
		diamondAmount = Game.setting.getDiamondAmount();
		propType = prop_normal;
		// Removing a prompt that is not attached does nothing, so reset works whether or not a
		// tool was armed.
		fadePrompt();
	}

	/**
	 * One-line hint drawn with the outer white_font at the x given by setX and a fixed y of 65;
	 * the toolbar adds and removes its single instance p.
	 */
	class PropPrompt extends Actor {

		private String details = "";

		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.0f);
			white_font.draw(batch, details, getX(), 65);
		}

		public void setDetails(String details) {
			this.details = details;
		}

	}
}
