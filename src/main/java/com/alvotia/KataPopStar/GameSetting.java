package com.alvotia.KataPopStar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Saved game state, kept in libGDX Preferences so that it outlives the process. Every write is
 * flushed at once.
 */
public class GameSetting {
    private Preferences preferences;

    public static GameSetting create() {
        return new GameSetting();
    }
    private GameSetting() {
        preferences = Gdx.app.getPreferences("KataPopStar");
    }

    /**
     * Level 0 means no game is saved.
     */
    public void saveLevel(int level) {
        preferences.putInteger("level", level).flush();
    }

    public int getSaveLevel() {
        return preferences.getInteger("level", 0);
    }

    public void saveScore(long score) {
        preferences.putLong("score", score).flush();
    }

    public long getSaveScore() {
        return preferences.getLong("score", 0);
    }

    public void saveLastScore(long score) {
        preferences.putLong("lastScore", score).flush();
    }

    public long getLastScore() {
        return preferences.getLong("lastScore", 0);
    }

    public void saveBestScore(long score) {
        preferences.putLong("bestScore", score).flush();
    }

    public long getBestScore() {
        return preferences.getLong("bestScore", 0);
    }

    public void setDiamondAmount(long amount) {
        preferences.putLong("diamond", amount).flush();
    }

    public long getDiamondAmount() {
        return preferences.getLong("diamond", 0);
    }

    public int GetProp_bomb() {
        return preferences.getInteger("bomb", 0);
    }

    public int GetProp_paint() {
        return preferences.getInteger("paint", 0);
    }

    public int GetProp_rainbow() {
        return preferences.getInteger("rainbow", 0);
    }

    /**
     * Adds amount to each of the three prop counts.
     */
    public void addProps(int amount) {
        preferences.putInteger("bomb", GetProp_bomb() + amount);
        preferences.putInteger("paint", GetProp_paint() + amount);
        preferences.putInteger("rainbow", GetProp_rainbow() + amount).flush();
    }

    /**
     * The grid as 100 characters, column by column from the bottom: a colour digit, or '-' for an
     * empty cell.
     */
    public void saveStarGrid(String grid) {
        preferences.putString("grid", grid).flush();
    }

    public String getStarGrid() {
        return preferences.getString("grid", "");
    }

    public boolean starGridAlive() {
        return getStarGrid().replace("-", "").length() > 0;
    }
}
