/*
 * Queues firework bursts and plays them one at a time. Callers add a count of pending fireworks.
 * act releases one every 0.6 seconds, with a random color and a random sound. draw advances and
 * renders the live effects and drops those that are finished. Each of the five colors has its own
 * pool, and obtain hands out effects copied from that color's loaded template.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.jaltavo.paotu.Game;

public class PopStarFirework extends Actor {
    private ParticleEffect effect_blue,effect_green,effect_purple,effect_red,effect_yellow;
    private ParticleEffectPool effectPool_blue,effectPool_green,effectPool_purple,effectPool_red,effectPool_yellow;
    // 两次烟花上升的间隔时间
    private float duration = 0.6f;
    // 等待升起的烟花数量
    private int waitShowSum = 0;
    /**
     * Ordered array of live effects; draw uses begin and end so entries can be removed while it
     * loops over them.
     */
    private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(true, 4, ParticleEffectPool.PooledEffect.class);

    public PopStarFirework(){
        // The actor's size plays no part; each effect is drawn at the position set on it.
        setBounds(0,0,0,0);
        effect_blue =  new ParticleEffect();
        effect_green =  new ParticleEffect();
        effect_purple =  new ParticleEffect();
        effect_red =  new ParticleEffect();
        effect_yellow =  new ParticleEffect();

        // Each load reads the effect file and finds its images in the particle directory.
        effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
        effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
        effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
        effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
        effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));

        // Initial capacity 1 and at most 5 free effects kept; obtain returns a copy of the loaded
        // effect.
        effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
        effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
        effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
        effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
        effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
    }

    // 从5种颜色中随机一种烟花颜色
    private ParticleEffectPool.PooledEffect randomParticleEffectColor(){
        // MathUtils.random(1, 5) includes both ends, so every case can be reached; the return
        // after the switch only satisfies the compiler.
        int c = MathUtils.random(1, 5);
        switch (c){
            case 1:
                return effectPool_blue.obtain();
            case 2:
                return effectPool_green.obtain();
            case 3:
                return effectPool_purple.obtain();
            case 4:
                return effectPool_red.obtain();
            case 5:
                return effectPool_yellow.obtain();
        }
        return effectPool_blue.obtain();
    }

    // 烟花的声音有三个，随机播放。
    private void randomPlaySound(){
        // Range 1 to 3 includes both ends, one sound for each case.
        int s = MathUtils.random(1, 3);
        switch (s){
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

    private void showRandomParticleEffect(){
        ParticleEffectPool.PooledEffect effect = randomParticleEffectColor();
        // Random spot with x from 40 to 440 and y from 570 to 760.
        effect.setPosition(MathUtils.random(40,440),MathUtils.random(570,760));
        particleChildren.add(effect);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Time keeps adding up while nothing is queued, so after an idle spell the next add fires
        // at once. For example, add(3) fires one immediately and the others about 0.6 s and 1.2 s
        // later.
        duration += delta;
        if(duration >= 0.6f && waitShowSum > 0){
            showRandomParticleEffect();
            randomPlaySound();
            duration = 0;
            waitShowSum--;
        }
    }

    /**
     * Adds to the pending count; calls add up, so add(2) then add(3) gives five fireworks.
     */
    public void add(int num){
        waitShowSum += num;
    }

    @Override
    public void draw(Batch batch,float alpha){
        // begin returns a snapshot, so removeValue inside the loop changes the live array without
        // shifting the entries being walked; end releases the snapshot.
        ParticleEffectPool.PooledEffect[] particleEffects = particleChildren.begin();
        int size = particleChildren.size;
        for (int i = 0; i < size; i++) {
            ParticleEffectPool.PooledEffect effect = particleEffects[i];
            // Effects advance by the frame's delta time while they are drawn, not in act.
            effect.draw(batch, Game.graphics.getDeltaTime());
            // A completed effect is found by identity and dropped from the list.
            if (effect.isComplete()) particleChildren.removeValue(effect, true);
        }
        particleChildren.end();
    }
}
