package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.alvotia.KataPopStar.Game;

/**
 * Plays queued fireworks, at most one new burst every 0.6 s.
 */
public class PopStarFirework extends Actor {
    private ParticleEffectPool effectPool_blue;
    private ParticleEffectPool effectPool_green;
    private ParticleEffectPool effectPool_purple;
    private ParticleEffectPool effectPool_red;
    private ParticleEffectPool effectPool_yellow;

    private ParticleEffect effect_blue;
    private ParticleEffect effect_green;
    private ParticleEffect effect_purple;
    private ParticleEffect effect_red;
    private ParticleEffect effect_yellow;

    /**
     * Ordered array with an initial capacity of 4. Its snapshot lets draw remove finished effects
     * while it iterates.
     */
    private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren;
    /**
     * Starts at 0.6 so the first queued firework launches on the first act.
     */
    private float duration = 0.6f;

    /**
     * Number of fireworks still waiting to launch.
     */
    private int waitShowSum = 0;

    public PopStarFirework() {
        setBounds(0, 0, 0, 0);
        particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(true, 4, ParticleEffectPool.PooledEffect.class);

        effect_blue = new ParticleEffect();
        effect_green = new ParticleEffect();
        effect_purple = new ParticleEffect();
        effect_red = new ParticleEffect();
        effect_yellow = new ParticleEffect();

        effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
        effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
        effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
        effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
        effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));

        // Each color pool starts at 1 instance and holds at most 5 free instances.
        effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
        effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
        effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
        effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
        effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
    }

    /**
     * Requests add up. For example, add(2) followed by add(3) queues 5 bursts.
     */
    public void add(int sum) {
        waitShowSum += sum;
    }

    private void showRandomParticleEffect() {
        ParticleEffectPool.PooledEffect p = randomParticleEffectColor();
        // A random point is chosen in the band x 40–440, y 570–760.
        float x = MathUtils.random(40, 440);
        float y = MathUtils.random(570, 760);
        p.setPosition(x, y);
        particleChildren.add(p);
    }

    private ParticleEffectPool.PooledEffect randomParticleEffectColor() {
        ParticleEffectPool.PooledEffect p;
        // MathUtils.random(1, 5) is inclusive, so each value picks one of the five color pools.
        int k = MathUtils.random(1, 5);

        switch (k) {
            case 1:
                p = effectPool_blue.obtain();
                break;
            case 2:
                p = effectPool_green.obtain();
                break;
            case 3:
                p = effectPool_purple.obtain();
                break;
            case 4:
                p = effectPool_red.obtain();
                break;
            case 5:
                p = effectPool_yellow.obtain();
                break;
            default:
                p = effectPool_blue.obtain();
        }
        return p;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // begin() returns a snapshot whose length n is fixed at the start. removeValue changes
        // only the live array, and end() releases the snapshot.
        ParticleEffectPool.PooledEffect[] ps = particleChildren.begin();
        for (int i = 0, n = particleChildren.size; i < n; i++) {
            ParticleEffectPool.PooledEffect p = ps[i];
            // Effects advance by the frame's delta time inside draw, not in act.
            p.draw(batch, Game.graphics.getDeltaTime());
            if (p.isComplete()) {
                particleChildren.removeValue(p, true);
            }
        }
        particleChildren.end();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        duration += delta;
        // duration resets only when a burst fires. With 3 queued, bursts launch at t=0, 0.6 and
        // 1.2. Idle time keeps building, so the next queued burst fires at once.
        if (duration >= 0.6f) {
            if (waitShowSum > 0) {
                showRandomParticleEffect();
                randomPlaySound();
                duration = 0.0f;
                waitShowSum--;
            }
        }
    }

    private void randomPlaySound() {
        // Each burst plays one of three firework sounds, chosen at random from 1 to 3 inclusive.
        int k = MathUtils.random(1, 3);

        switch (k) {
            case 1:
                Game.player.playSound(Game.assets.sound_fireworks_01);
                break;
            case 2:
                Game.player.playSound(Game.assets.sound_fireworks_02);
                break;
            case 3:
                Game.player.playSound(Game.assets.sound_fireworks_03);
                break;
        }
    }
}
