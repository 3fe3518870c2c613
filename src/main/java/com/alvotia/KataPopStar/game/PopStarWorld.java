package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.alvotia.KataPopStar.Game;

/**
 * The 10x10 star grid, 48-px cells filling y 0-480. The 100 stars are made once and reused:
 * grid[x][y] holds the star in column x and row y (row 0 at the bottom), or null for an empty cell.
 */
public class PopStarWorld extends Group {
	private PopStarStar[] stars = new PopStarStar[100];

	private PopStarStar[][] grid = new PopStarStar[10][10];

	private ClickListener listener;

	public PopStarWorld() {
		setBounds(0, 0, 480, 480);
		for (int i = 0; i < 100; i++) {
			stars[i] = new PopStarStar();
			addActor(stars[i]);
		}
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				if (actor instanceof PopStarStar) {
					touchStar((PopStarStar) actor);
				}
			}
		};
		addListener(listener);
	}

	/**
	 * Hides every star and empties the grid.
	 */
	public void reset() {
		for (PopStarStar star : stars) {
			star.clearActions();
			star.setVisible(false);
		}
		grid = new PopStarStar[10][10];
	}

	/**
	 * Every cell gets a fresh star of a random colour.
	 */
	public void birthGridStar() {
		for (int i = 0; i < 100; i++) {
			stars[i].rebirth(i / 10, i % 10);
			grid[i / 10][i % 10] = stars[i];
		}
	}

	public boolean starsAlive() {
		for (int i = 0; i < 100; i++) {
			if (grid[i / 10][i % 10] != null) return true;
		}
		return false;
	}

	private void touchStar(PopStarStar star) {
		int x = star.getGridX(), y = star.getGridY();
		if (PopStar.prop.getPropType() == PopStarProp.prop_bomb) {
			for (int i = Math.max(x - 1, 0); i <= Math.min(x + 1, 9); i++) {
				for (int j = Math.max(y - 1, 0); j <= Math.min(y + 1, 9); j++) {
					clearStar(i, j);
				}
			}
			propUsed(Game.assets.sound_propbomb);
		} else if (PopStar.prop.getPropType() == PopStarProp.prop_paint) {
			// One of the four other colours.
			star.setStarColor((star.getStarColor() + MathUtils.random(1, 4)) % 5);
			star.showHert();
			propUsed(Game.assets.sound_proppaint);
		} else {
			Array<PopStarStar> found = new Array<PopStarStar>();
			findSameColor(x, y, star.getStarColor(), found);
			if (found.size < 2) return;
			// Star k shows its part 10k - 5 of the 5n² that updateScore adds.
			for (int k = 0; k < found.size; k++) {
				found.get(k).showScore(k + 1);
				clearStar(found.get(k).getGridX(), found.get(k).getGridY());
			}
			Game.player.playSound(Game.assets.sound_pop);
			PopStar.score.updateScore(found.size);
			PopStar.score.showPrompt();
			settle();
		}
	}

	private void findSameColor(int x, int y, int color, Array<PopStarStar> found) {
		if (x < 0 || x > 9 || y < 0 || y > 9 || grid[x][y] == null) return;
		if (grid[x][y].getStarColor() != color || found.contains(grid[x][y], true)) return;
		found.add(grid[x][y]);
		findSameColor(x - 1, y, color, found);
		findSameColor(x + 1, y, color, found);
		findSameColor(x, y - 1, color, found);
		findSameColor(x, y + 1, color, found);
	}

	private void clearStar(int x, int y) {
		if (grid[x][y] != null) {
			grid[x][y].setVisible(false);
			grid[x][y] = null;
		}
	}

	/**
	 * Spends the prop's 5 diamonds and disarms it, then the stars settle as after a pop.
	 */
	private void propUsed(Sound sound) {
		PopStar.prop.spendDiamond(5);
		Game.player.playSound(sound);
		PopStar.prop.setPropTypeToNormal();
		PopStar.prop.fadePrompt();
		settle();
	}

	/**
	 * Every star on the grid takes a new random colour. The bar keeps its "Rotation" prompt until
	 * the next pop.
	 */
	public void rainbowClearStars() {
		for (int i = 0; i < 100; i++) {
			if (grid[i / 10][i % 10] != null) grid[i / 10][i % 10].setStarColor(MathUtils.random(0, 4));
		}
		PopStar.prop.spendDiamond(5);
		Game.player.playSound(Game.assets.sound_proprainbow);
		PopStar.prop.setPropTypeToNormal();
		settle();
	}

	/**
	 * Stars fall into the empty cells below them, then empty columns close to the left. When no
	 * group of 2 is left, the level ends with the surplus.
	 */
	private void settle() {
		int column = 0, alive = 0, moves = 0;
		for (int x = 0; x < 10; x++) {
			int row = 0;
			for (int y = 0; y < 10; y++) {
				PopStarStar star = grid[x][y];
				if (star == null) continue;
				grid[x][y] = null;
				grid[column][row] = star;
				if (star.getGridX() != column || star.getGridY() != row) {
					star.setGridX(column);
					star.setGridY(row);
					star.clearActions();
					star.addAction(Actions.sequence(Actions.moveTo(star.getX(), row * 48, 0.2f),
							Actions.moveTo(column * 48, row * 48, 0.2f), Actions.run(new Runnable() {
								@Override
								public void run() {
									star.reset();
								}
							})));
				}
				row++;
			}
			if (row > 0) column++;
		}
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				if (grid[x][y] == null) continue;
				alive++;
				int color = grid[x][y].getStarColor();
				if ((x < 9 && grid[x + 1][y] != null && grid[x + 1][y].getStarColor() == color)
						|| (y < 9 && grid[x][y + 1] != null && grid[x][y + 1].getStarColor() == color)) moves++;
			}
		}
		if (moves == 0) {
			PopStar.score.showSurplus(alive);
		}
	}

	/**
	 * Clears the stars left at the end of a level, then starts the next one.
	 */
	public void clearAll() {
		for (int i = 0; i < 100; i++) {
			clearStar(i / 10, i % 10);
		}
		Game.player.playSound(Game.assets.sound_clear);
		PopStar.score.nextLevel();
	}

	/**
	 * The grid's colours go to the setting, so that Continue brings back the same grid.
	 */
	public void saveData() {
		StringBuilder saved = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			PopStarStar star = grid[i / 10][i % 10];
			saved.append(star == null ? '-' : (char) ('0' + star.getStarColor()));
		}
		Game.setting.saveStarGrid(saved.toString());
	}

	public void loadSaveData() {
		String saved = Game.setting.getStarGrid();
		for (int i = 0; i < 100; i++) {
			if (saved.charAt(i) == '-') continue;
			stars[i].rebirth(i / 10, i % 10);
			stars[i].setStarColor(saved.charAt(i) - '0');
			grid[i / 10][i % 10] = stars[i];
		}
	}
}
