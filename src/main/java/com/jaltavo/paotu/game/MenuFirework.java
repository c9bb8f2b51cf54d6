/*
 * An invisible actor that sets off a randomly coloured firework at a random point in a band above
 * the menu every 0.8 seconds of act time, with one of three sounds chosen at random. Five effect
 * templates are loaded once from internal particle files, and each one backs its own pool. act
 * takes an effect from one of the pools and adds it to a SnapshotArray. draw then advances and
 * renders every effect in that array and drops each one once it finishes.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.jaltavo.paotu.Game;

public class MenuFirework extends Actor	{
	public MenuFirework(){
		// Zero bounds give the actor no hit area; draw still renders effects at their own absolute
		// positions.
		this.setBounds(0, 0, 0, 0);
		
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
		
		// Each pool is created with an initial capacity of one and keeps at most five freed
		// effects; obtain makes a new copy of the template when none is free.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}

	private ParticleEffectPool.PooledEffect randomParticleEffectColor(){
		// MathUtils.random(int, int) includes both ends, so 1 to 5 maps one-to-one onto the cases;
		// the trailing return only satisfies the compiler.
		int type = MathUtils.random(1, 5);
		switch (type){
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
	
	private void randomPlaySound(){
		int type = MathUtils.random(1, 3);
		switch (type) {
		case 1:
			Game.player.playSound(Game.assets.sound_fireworks_01);
			break;

		case 2:
			Game.player.playSound(Game.assets.sound_fireworks_02);
			break;

		case 3:
			Game.player.playSound(Game.assets.sound_fireworks_03);
			break;

		default:
			break;
		}
	}
	
	private void showRandomParticleEffect(){
		ParticleEffectPool.PooledEffect effect = randomParticleEffectColor();
		int rect_w = 400;
		int rect_h = 190;
		// x spans 40..440 and y 570..760 inclusive; a roll of x=240, y=665 lands in the middle of
		// that band.
		int x = MathUtils.random(40, 40 + rect_w);
		int y = MathUtils.random(570, 570 + rect_h);
		effect.setPosition(x, y);
		particleChildren.add(effect);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// duration starts equal to fire_interval, so the first act call fires at once; resetting
		// to 0 instead of subtracting drops any time past 0.8 s.
		duration += delta;
		if (duration >= fire_interval){
			showRandomParticleEffect();
			randomPlaySound();
			duration = 0;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// begin() hands out a snapshot, so removeValue inside the loop edits the live array
		// without shifting the elements being walked; n is fixed at the starting size.
		PooledEffect[] effects = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect effect = effects[i];
			// Effects advance inside draw using the frame delta, so they only progress while this
			// actor is being drawn.
			effect.draw(batch, Game.graphics.getDeltaTime());
			// A finished effect is taken out of the list so it is no longer drawn on later frames.
			if (effect.isComplete()) {
				particleChildren.removeValue(effect, true);
			}
		}
		particleChildren.end();
	}
	private float duration = 0.8f;			//距上次烟花已过的时间
	private float fire_interval = 0.8f;	//烟花间隔
	
	private ParticleEffectPool effectPool_blue;		//烟花
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	
	private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
}
