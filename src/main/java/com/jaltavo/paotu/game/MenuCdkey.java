/*
 * A full-screen code-entry dialog that draws a dimmed backdrop, a panel, a title, a text-field
 * backing and wrapped prompt text at fixed coordinates. It ties a native text input owned by
 * AndroidLauncher to its own place on the stage: the input is shown when the group gains a parent
 * and hidden when it loses one. Button clicks are matched against the close and confirm fields.
 * The confirm path reads the native input and shows it in a toast after a Cons prefix, then
 * closes.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.utils.Align;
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
import com.jaltavo.paotu.AndroidLauncher;
import com.jaltavo.paotu.Game;

public class MenuCdkey extends Group {
	private BitmapFont black_font;
	private Texture shadow;
	private Texture cdkey_bg;
	private Texture title_bg;
	private Texture title_cdkey;
	private Texture text_bg;

	private Button close;
	private Button lingqu;
	
	private ClickListener listener;

	public MenuCdkey() {
		// Bounds cover the whole screen, so both the shadow and the hit area span the display.
		this.setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		cdkey_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_cdkey = Game.assets.dialog_title_cdkey;
		text_bg = Game.assets.dialog_text_bg;

		initButton();
		
		AndroidLauncher.cdkeyInput.getText();
		
		remove();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// One listener serves both buttons; getListenerActor returns the actor the
				// listener is attached to, so identity comparison picks the branch.
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				} else if (actor == lingqu) {
					// The text is read at click time, so it holds whatever the user typed; empty
					// input still produces a toast with just the Cons.text_2 prefix.
					String text = AndroidLauncher.cdkeyInput.getText();
					AndroidLauncher.showToast(Cons.text_2 + text);
					remove();
				}
			}
		};

		TextureRegionDrawable draw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(draw, draw);
		close.setBounds(335, 630, 48, 48);
		close.addListener(listener);
		addActor(close);
		removeActor(close);
		
		draw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(draw, draw);
		lingqu.setBounds(110, 290, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
		removeActor(lingqu);
		
		remove();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(cdkey_bg, 50, 275, 380, 365);
		batch.draw(title_bg, 17, 570, 446, 130);
		batch.draw(title_cdkey, 140, 635, 200, 60);
		batch.draw(text_bg, 100, 410, 280, 52);
		
		// The BitmapFont comes from Game.assets and is shared with the other dialogs, so its scale
		// is set here before every use; text_1 wraps within 290 px starting at y 570.
		black_font.getData().setScale(0.8f);
		black_font.draw(batch, Cons.text_1, 100, 570, 290, Align.left, true);

		super.draw(batch, parentAlpha);
	}
	
	/**
	 * scene2d calls setParent with the new group on addActor and with null on remove(), so the
	 * native input follows the dialog; both click paths hide it by calling remove().
	 */
	protected void setParent (Group parent){
		super.setParent(parent);
		if (parent == null){
			AndroidLauncher.fadeCdkeyInput();
		}else {
			AndroidLauncher.showCdkeyInput();
		}
	}
}
