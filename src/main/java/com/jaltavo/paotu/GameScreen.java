/*
 * Keeps the single active MultiScreen and forwards lifecycle calls to it. setScreen hides the old
 * screen, then shows, sizes and routes input to the new one's Stage. render clears the frame,
 * advances and draws the stage, then hands a pending back press to the screen. The pause flag and
 * the back-press flag are plain fields that render reads on each frame.
 */
package com.jaltavo.paotu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen {
    public static GameScreen create() {
        return new GameScreen();
    }

    public MultiScreen screen;
	private boolean onBackPressed;
	private boolean pause;

    private GameScreen() {
    }

    /**
     * The screen is hidden before its stage and the screen itself are disposed, then the reference
     * is cleared, so later calls find no screen and do nothing.
     */
    public void dispose() {
    	if (Game.exist(screen)) {
    		screen.hide();

    		screen.getStage().dispose();
            screen.dispose();

            screen = null;
    	}
    }

	public Screen getScreen() {
        return screen;
    }

    /**
     * Only records the press. The screen sees it at the end of the next render, which keeps the
     * handling on the render loop.
     */
    public void onBackPressed() {
    	onBackPressed = true;
    }

    public void pause() {
    	if (Game.exist(screen)) {
            screen.pause();
        }
    }

    /**
     * Stage actions advance only while not paused, but the stage is still drawn every frame, so a
     * paused screen stays visible. A pending back press is delivered once, after the frame has
     * been drawn, and dropped when no screen is set.
     */
    public void render() {
    	Game.gl.glClearColor(0, 0, 0, 0);
        Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (Game.exist(screen)) {
			if (!pause) {
				screen.getStage().act(Gdx.graphics.getDeltaTime());
			}

			screen.getStage().draw();
			screen.render(Gdx.graphics.getDeltaTime());
		}

		if (onBackPressed) {
			if (Game.exist(screen)) {
				screen.onBackPressed();
			}
			onBackPressed = false;
		}
    }

    public void resize(int width, int height) {
    	if (Game.exist(screen)) {
            screen.resize(width, height);
		}
    }

    public void resume() {
    	if (Game.exist(screen)) {
            screen.resume();
		}
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	/**
	 * Passing null leaves no screen and no input processor. A new screen always starts unpaused
	 * and is resized to the current window size before it gets input.
	 */
	public void setScreen(MultiScreen s) {
		if (Game.exist(screen)) {
			screen.hide();
			Game.input.setInputProcessor(null);
		}
		screen = s;
		if (Game.exist(screen)) {
			pause = false;
			screen.show();
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			Game.input.setInputProcessor(screen.getStage());
		}

	}

	/**
	 * A ScreenAdapter that owns one Stage. GameScreen acts and draws that stage and routes input
	 * to it, so subclasses only add actors and actions.
	 */
	public static class MultiScreen extends ScreenAdapter {
		private Stage stage;

        public MultiScreen() {
            // Scaling.stretch maps the fixed Game.width by Game.height world onto the whole
            // window, ignoring the window's aspect ratio.
            stage = new Stage(new ScalingViewport(Scaling.stretch, Game.width, Game.height, new OrthographicCamera()));
        }

    	public void addAction(Action action) {
			stage.addAction(action);
		}

		public void addActor(Actor actor) {
    		stage.addActor(actor);
		}

		/**
		 * Clearing the root group removes its children. Actions added through addAction live on
		 * that root, and libGDX's Group.clear removes them as well.
		 */
		public void clearActors() {
			stage.getRoot().clear();
		}

		public Stage getStage() {
			return stage;
		}

		/**
		 * Does nothing by default. Subclasses override it to react to the back press that
		 * GameScreen.render delivers.
		 */
		public void onBackPressed() {
		}
	}
}
