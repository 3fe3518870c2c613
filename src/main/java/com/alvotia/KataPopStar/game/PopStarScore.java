/*
 * Tracks the player's score, level and target, draws them, and runs the banners that mark each
 * step of a level. updateScore adds points for each popped group and shows the level-clear badge
 * once the target is met. showSurplus adds the leftover-star bonus and slides its prompt in before
 * the board is cleared. nextLevel then slides that prompt out and calls start, which either raises
 * the level and, through LevelStart, announces the new target and refills the grid, or ends the
 * game. Progress is written to Game.setting by saveData, nextLevelComplete and start, and
 * loadSaveData reads it back; all inner prompts share white_font and temp from this instance.
 */
package com.alvotia.KataPopStar.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.alvotia.KataPopStar.AndroidLauncher;
import com.alvotia.KataPopStar.Game;

/**
 * 分数
 */
public class PopStarScore extends Actor {

	/**
	 * Scratch string shared by the prompt actors, used to count a number's digits when offsetting
	 * text.
	 */
	private String temp;

	/**
	 * scoreTemp is the score shown on screen; act moves it toward score one frame at a time.
	 */
	private long score = 0, bestScore = 0, target = 0, scoreTemp = 0;

	private int level = 0;

	/**
	 * surplus and awardScore feed SurplusPrompt; findStarSum is the last popped group size, read
	 * by HitPrompt and showPrompt.
	 */
	private int surplus = 0, awardScore = 0, findStarSum = 0;

	private HitPrompt hitPrompt = new HitPrompt();

	private SurplusPrompt surplusPrompt = new SurplusPrompt();

	private LevelPrompt levelPrompt = new LevelPrompt();

	private TargetPrompt targetPrompt = new TargetPrompt();

	private LevelClear levelClear = new LevelClear();

	private Prompt prompt = new Prompt();

	/**
	 * One font is shared by this actor and every inner prompt, so each draw sets its own scale
	 * first.
	 */
	private BitmapFont white_font = Game.assets.white_font;

	public PopStarScore() {
		// Zero size: draw ignores the bounds and writes text at fixed screen coordinates.
		setBounds(0, 0, 0, 0);
	}

	/**
	 * Function of loading parameters from the save file
	 */
	public void loadSaveData() {
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		scoreTemp = Game.setting.getSaveScore();
		// Saved levels 0 and 1 both start at level 1 with target 1000; the formula below would
		// give only 520 for level 1.
		if (level == 0 || level == 1) {
			level = 1;
			target = 1000;
		} else {
			// Quadratic target: level 2 gives 40 + 3900 - 1440 = 2500, and level 3 gives 90 + 5850
			// - 1440 = 4500.
			target = level * 10 * level + level * 1950 - 1440;
		}
	}

	/**
	 * Function to save parameters to the save file
	 */
	public void saveData() {
		Game.setting.saveScore(score); //Save score
	}

	/**
	 * Record level parameters after passing the level
	 */
	public void nextLevelComplete() {
		// The score saved here is what forcedPass restores when it replays a level.
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		//Scoring display
		white_font.getData().setScale(0.9f);
		white_font.draw(batch, "History: " + bestScore, 120, 770);
		white_font.draw(batch, "Level:" + level, 20, 710);
		white_font.draw(batch, "Target: " + target, 20, 680);
		//Current level scores
		white_font.getData().setScale(1.4f);
		white_font.draw(batch, scoreTemp + "", 120, 630);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Counts up by 40 while the gap exceeds 60, then by one per frame: a gap of 125 becomes
		// 85, then 45, then takes 45 more frames. If score is lower, it snaps straight down.
		if (scoreTemp + 60 < score) scoreTemp += 40;
		else if (scoreTemp < score) scoreTemp += 1;
		else scoreTemp = score;
	}

	/**
	 * Scoring increments
	 *
	 * @param findStarSum gets the total number of stars that should be added
	 */
	public void updateScore(int findStarSum) {
		PopStar.prop.fadePrompt();
		this.findStarSum = findStarSum;
		// A group of N stars scores 5·N², so 5 stars give 125 and 10 give 500.
		score += findStarSum * findStarSum * 5;
		// Meeting the target passes, as in start(). The parent check shows the clear banner and plays
		// its sound only once per level.
		if (score >= target && levelClear.getParent() == null) {
			//cleared
			getParent().addActorAfter(PopStar.starWorld, levelClear);
			Game.player.playSound(Game.assets.sound_nextgame);
		}
		//Display the total number of tips when clearing
		getParent().addActor(hitPrompt);
	}

	/**
	 * Pass level remaining stars
	 *
	 * @param surplus gets the number of remaining stars
	 */
	public void showSurplus(int surplus) {
		this.surplus = surplus;
		// Bonus only for fewer than 10 leftovers: 3 left gives 2000 - 180 = 1820, 9 left gives
		// 380, and 10 or more give 0.
		if (surplus < 10) {
			awardScore = 2000 - surplus * surplus * 20;
			score += awardScore;
		}
		else awardScore = 0;

		Action action = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});

		// Clearing first stops any earlier slide still running; the prompt enters from x 480, and
		// the board is cleared only once it reaches 0.
		surplusPrompt.clearActions();
		surplusPrompt.setPosition(480, 0);
		surplusPrompt.addAction(sequence(moveTo(0, 0, 0.4f), action));
		getParent().addActor(surplusPrompt);
	}

	/**
	 * Slide the remaining stars prompt away, then start the next round
	 */
	public void nextLevel() {

		Action action = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStarScore.this.start();
				surplusPrompt.remove();
			}
		});

		surplusPrompt.clearActions();
		// Fewer leftovers keep the prompt up longer: 5 left waits 1.2 - 0.4 = 0.8 s, 14 left waits
		// 0.08 s, and 15 or more slide out at once. start runs only after the slide.
		if (surplus < 15)
			surplusPrompt.addAction(sequence(delay(1.2f - surplus * 0.08f), moveTo(-480, 0, 0.4f), action));

		else surplusPrompt.addAction(sequence(moveTo(-480, 0, 0.4f), action));

		getParent().addActor(surplusPrompt);
	}

	/**
	 * Start the game, determine whether the game is over or go to the next level
	 */
	public void start() {
		// Clears the hit prompts and the level-clear badge before either branch adds new actors.
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		levelClear.remove();

		// This check decides the outcome; the badge added in updateScore is only a display.
		if (score >= target) {
			level++;
			nextLevelComplete();
			// Levels 2, 5, 8 and so on also call ShowAD after starting.
			if (level % 3 == 2) {
				LevelStart();
				AndroidLauncher.getInstance().ShowAD();
			}else {
				LevelStart();
			}

		} else {
			// Game over: the best score is saved only if it was beaten, and level 0 is saved so
			// that loadSaveData restarts at level 1.
			AndroidLauncher.getInstance().ShowAD();
			if (score > Game.setting.getBestScore())
				Game.setting.saveBestScore(score);
			Game.setting.saveLevel(0);
			getParent().addActor(PopStar.over);
		}
	}

	/**
	 * Next level start
	 */
	public void LevelStart(){
		// Same target rule as loadSaveData; when called from start, level has just been raised to
		// at least 1.
		if (level == 1 || level == 0) {
			level = 1;
			target = 1000;
		} else {
			target = level * 10 * level + level * 1950 - 1440;
		}
		Action action = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.birthGridStar();
				levelPrompt.remove();
				targetPrompt.remove();
			}
		});

		Action play_go = Actions.run(new Runnable() {
			@Override
			public void run() {
				Game.player.playSound(Game.assets.sound_readygo);
			}
		});

		levelPrompt.clearActions();
		levelPrompt.setPosition(480, 0);
		// Level banner: 0.4 s in from the right, a 1.2 s hold and 0.4 s out, 2 s in all.
		levelPrompt.addAction(Actions.sequence(
				moveTo(0, 0, 0.4f, Interpolation.pow2In),
				Actions.delay(1.2f),
				moveTo(-480, 0, 0.4f, Interpolation.pow2Out)
		));
		getParent().addActor(levelPrompt);

		targetPrompt.setPosition(480, 0);
		targetPrompt.clearActions();
		// The target banner starts 0.4 s later and plays the ready-go sound on arrival. At 2 s it
		// spawns the new grid and removes both banners, so play begins only after both have left.
		targetPrompt.addAction(Actions.sequence(
				Actions.delay(0.4f),
				moveTo(-50, 0, 0.4f, Interpolation.pow2In),
				play_go,
				Actions.delay(0.8f),
				moveTo(-480, 0, 0.4f, Interpolation.pow2Out),
				action
		));
		getParent().addActor(targetPrompt);
		Menu.present.remove();
	}

	/**
	 * 强制跳关，无论成功与否，只加载游戏
	 */
	public void forcedPass() {
		// Below level 2 the values are zeroed, so start sees 0 >= 0, raises level to 1 and begins
		// with target 1000.
		if (level < 2) {
			level = 0;
			score = target = 0;
		} else {
			// Otherwise it steps back to the previous level and its target, using the score saved
			// on reaching this level. If that score meets the target, start raises the level again
			// and replays this level from it.
			score = Game.setting.getLastScore();
			level--;
			if (level == 1) {
				target = 1000;
			} else {
				target = level * 10 * level + level * 1950 - 1440;
			}
		}
		start();
	}

	/**
	 * Prompt for cancellation
	 */
	public void fadePrompt() {
		hitPrompt.remove();
	}

	/**
	 * Reset function
	 */
	public void reset() {
		// Zeroes progress, then stops and detaches every prompt so no pending run action fires
		// into the new game.
		bestScore = Game.setting.getBestScore();
		score = target = scoreTemp = 0;
		level = 0;

		hitPrompt.clearActions(); //Actions that clear Prompt
		hitPrompt.remove();

		surplusPrompt.clearActions(); //Clear the actions of the SurPrompt hint
		surplusPrompt.remove();

		levelPrompt.clearActions(); //Clear the LevPrompt tip operation
		levelPrompt.remove();

		targetPrompt.clearActions(); //Clear the target prompt actions
		targetPrompt.remove();
		levelClear.clearActions(); //Clear the passing cue action
		levelClear.remove();

		prompt.clearActions(); //Cheer tips cancel action
		prompt.remove();
	}

	/**
	 * Display cheers or formal words
	 */
	public void showPrompt() {
		// Only groups of 5 or more; the firework count is findStarSum·1.2 truncated, so 5 gives 6
		// and 7 gives 8.
		if (findStarSum > 4) {
			getParent().addActor(prompt);
			PopStar.firework.add((int) (findStarSum * 1.2f));
		}
	}

	/**
	 * Shows the last group's size and its 5·N² points.
	 */
	class HitPrompt extends Actor {

		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1);
			white_font.draw(batch, findStarSum + " disappear" + (findStarSum * findStarSum * 5) + " score", 50, 545);
		}
	}

	class SurplusPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1);
			temp = awardScore + "";
			// Shifts left 15 px per digit as it slides with getX; an award of 1820 moves 60 px.
			white_font.draw(batch, "Award of " + awardScore + " score", getX() + 155 - temp.length() * 15, 460);
			temp = surplus + "";
			white_font.draw(batch, "The remaining " + surplus + " Star", getX() + 100 - temp.length() * 15, 380);
		}
	}

	class LevelPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			temp = level + "";
			white_font.draw(batch, "Level " + level, getX() + 185 - temp.length() * 15, 460);
		}
	}

	class TargetPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.6f);
			temp = target + "";
			white_font.draw(batch, "Goal Score " + target, getX() + 150 - temp.length() * 15, 380);
		}
	}

	/**
	 * Level-clear badge; it replays its animation each time it is added to a parent.
	 */
	class LevelClear extends Actor {

		private Texture levelClear = Game.assets.prompt_level_clear;

		private Color color;

		public LevelClear() {

		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Copies the batch tint so the badge's alpha from the fades does not leak into later
			// draws.
			color = batch.getColor().cpy();
			batch.setColor(getColor());
			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}

		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			// Runs only on attach: fades in, flashes four times, then shrinks to half size while
			// moving to 310,515.
			if (parent != null) {
				clearActions();
				setSize(260, 160);
				setPosition(110, 320);
				addAction(
						sequence(
								fadeIn(0.1f),
								repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
								parallel(
										moveTo(310, 515, 0.3f, Interpolation.pow2In),
										sizeTo(130, 80, 0.3f)
								)
						)
				);
			}
		}
	}

	/**
	 * Cheer image chosen at random on each attach; it removes itself after fading out.
	 */
	class Prompt extends Actor {
		private Texture prompt;
		private Color color;

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor().cpy();
			batch.setColor(getColor());
			batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}

		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if (parent != null) {
				clearActions();

				Action action = Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
					}
				});

				// random(1, 3) includes both ends, so any of the three cases can occur, each
				// setting its own texture, size and sound.
				switch (MathUtils.random(1, 3)) {
					case 1: //Hit the sky
						setSize(480, 236);
						setPosition(0, 282);
						prompt = Game.assets.prompt_diaozhatian;
						addAction(
								sequence(
										fadeIn(0.1f),
										repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
										parallel(
												moveTo(51, 307, 0.3f),
												sizeTo(378, 186, 0.3f)
										),
										fadeOut(0.5f),
										action
								)
						);
						Game.player.playSound(Game.assets.sound_combo_3);
						break;
					case 2: //fucking great
						setSize(480, 300);
						setPosition(0, 250);
						prompt = Game.assets.prompt_niub;
						addAction(
								sequence(
										fadeIn(0.1f),
										repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
										parallel(
												moveTo(94, 307, 0.3f),
												sizeTo(292, 186, 0.3f)
										),
										fadeOut(0.5f),
										action
								)
						);
						Game.player.playSound(Game.assets.sound_combo_2);
						break;
					case 3: //战
						prompt = Game.assets.prompt_zhan;
						setSize(480, 356);
						setPosition(0, 222);
						addAction(
								sequence(
										fadeIn(0.1f),
										repeat(4, sequence(fadeOut(0.04f), fadeIn(0.04f))),
										parallel(
												moveTo(114, 307, 0.3f),
												sizeTo(252, 186, 0.3f)
										),
										fadeOut(0.5f),
										action
								)
						);
						Game.player.playSound(Game.assets.sound_combo_1);
						break;
				}
			}
		}
	}

}
