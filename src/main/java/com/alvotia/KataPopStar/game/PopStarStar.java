/*
 * One star tile on a 48-pixel grid: it stores a colour index from 0 to 4 and a grid cell, and
 * draws the matching plain or heart texture at its actor bounds. rebirth gives it a random colour
 * and places it in a cell, reset snaps it back to its cell, and showScore floats a points label
 * from it toward the score area. Stars start invisible until rebirth shows them.
 */
package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.alvotia.KataPopStar.Game;

/**
 *Stars
 */
public class PopStarStar extends Actor {

	public static final int color_blue = 0;
	public static final int color_green = 1;
	public static final int color_purple = 2;
	public static final int color_red = 3;
	public static final int color_yellow = 4;

	private int color = color_blue;

	private Score score = new Score();

	/**
	 * Once set by showHert, draw uses the heart textures until rebirth clears the flag.
	 */
	private boolean showHert = false; //Special props show the heart

	/**
	 * Grid cell; the pixel position is the cell times 48.
	 */
	private int gridX = 0, gridY = 0;

	//Specify colors based on different colors
	private static Texture getColor(PopStarStar star) {
		Texture texture = null;
		switch (star.getStarColor()) {
			case color_blue:
				texture = Game.assets.star_blue;
				break;
			case color_green:
				texture = Game.assets.star_green;
				break;
			case color_purple:
				texture = Game.assets.star_purple;
				break;
			case color_red:
				texture = Game.assets.star_red;
				break;
			case color_yellow:
				texture = Game.assets.star_yellow;
				break;
			// Any index outside 0 to 4 draws blue, and the heart lookup does the same.
			default:
				texture = Game.assets.star_blue;
				break;
		}
		return texture;
	}

	private static Texture getHeartColor(PopStarStar star) {
		Texture texture = null;
		switch (star.getStarColor()) {
			case color_blue:
				texture = Game.assets.star_blue_heart;
				break;
			case color_green:
				texture = Game.assets.star_green_heart;
				break;
			case color_purple:
				texture = Game.assets.star_purple_heart;
				break;
			case color_red:
				texture = Game.assets.star_red_heart;
				break;
			case color_yellow: 
				texture = Game.assets.star_yellow_heart;
				break;
			default:
				texture = Game.assets.star_blue_heart;
				break;
		}
		return texture;
	}

	public PopStarStar() {
		setSize(48, 48);
		// Hidden until rebirth places it.
		setVisible(false);
	}

	public int getStarColor() {
		return color;
	}

	public void setStarColor(int color) {
		this.color = color;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public void setGridX(int gridX) {
		this.gridX = gridX;
	}

	public void setGridY(int gridY) {
		this.gridY = gridY;
	}

	public void showHert() {
		showHert = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (showHert) {
			batch.draw(getHeartColor(this), getX(), getY(), getWidth(), getHeight());
		} else {
			batch.draw(getColor(this), getX(), getY(), getWidth(), getHeight());
		}
	}

	/**
	 * The scores of the explosions added on separate stars
	 *
	 * @param starSum gets the total number of stars in the same color area
	 */
	public void showScore(int starSum) {
		// Clearing first restarts the label if it is still flying from an earlier call.
		score.clearActions();
		score.setPosition(getX(), getY());
		// The label is 10·n - 5, so n = 5 shows 45; for n from 1 to N these values sum to 5·N²,
		// matching updateScore.
		score.setScore((starSum * 10 - 5) + "");

		// Floats to 120,607 in 0.5 s, then the run action detaches the label.
		MoveToAction moveTo = Actions.moveTo(120, 607, 0.5f);
		Action remove = Actions.run(new Runnable() {
			@Override
			public void run() {
				score.remove();
			}
		});

		score.addAction(Actions.sequence(moveTo, remove));
		getParent().addActor(score);
	}

	/**
	 * Move the star back to its grid position
	 */
	public void reset() {
		clearActions();
		// Cell 3,2 goes to 144,96; clearing actions stops any move in progress first.
		setBounds(gridX * 48, gridY * 48, 48, 48);
	}

	/**
	 * Function to reposition the stars in the area
	 */
	public void rebirth(int gridX, int gridY) {
		clearActions();
		// random(0, 4) includes both ends, so all five colours can occur.
		color = MathUtils.random(0, 4);
		this.gridX = gridX;
		this.gridY = gridY;
		setPosition(gridX * 48, gridY * 48);
		setSize(48, 48);
		// Clears the heart flag and makes the star visible again.
		showHert = false;
		setVisible(true);
	}

	private class Score extends Actor {
		private String score;
		private BitmapFont white_font = Game.assets.white_font;

		public Score() {
			setSize(0, 0);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			white_font.draw(batch, score, getX() + 24, getY() + 24);
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}
