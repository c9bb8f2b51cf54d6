/*
 * libGDX application listener that keeps game-wide singletons in static fields and forwards each
 * lifecycle call to the current screen. create builds the screen, player, settings and assets,
 * then loads assets before Menu.showScreen so the menu can use them; dispose clears the fields and
 * exits Menu and PopStar.
 */
package com.jaltavo.paotu;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.jaltavo.paotu.game.Menu;
import com.jaltavo.paotu.game.PopStar;

public class Game extends Gdx implements ApplicationListener {

	/**
	 * Fixed game size in units of 480 by 800, separate from the size that resize receives.
	 */
	public static final int width = 480;
	public static final int height = 800;

	public static GameScreen screen;
	public static GamePlayer player;
	public static GameSetting setting;
	public static GameAssets assets;

	public static boolean exist(Object o) {
		return o != null;
	}

	public static void onBackPressed() {
		screen.onBackPressed();
	}

	@Override
	public void create () {
        screen = GameScreen.create();
        player = GamePlayer.create();
        setting = GameSetting.create();
        assets = GameAssets.create();
        assets.loadAssets();
        Menu.showScreen();
	}

	@Override
	public void dispose() {
	    screen = null;
	    player = null;
	    setting = null;
	    assets = null;
        Menu.exit();
        PopStar.exit();
	}

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

	@Override
	public void render() {
		screen.render();
	}

	@Override
	public void resize (int width, int height) {
		screen.resize(width, height);
	}
}
