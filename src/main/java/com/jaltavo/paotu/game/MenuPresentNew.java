/*
 * A full-screen gift dialog that paints a shadowed panel, a title, a diamond icon and Cons text.
 * It has a close button and a pay button that share one listener. Any click on either button first
 * removes the dialog. The pay button then calls AndroidLauncher.purchase.order with a fixed pay
 * code, a 64-character random string and quantity 1, and results go to AndroidLauncher.mListener.
 * Exceptions from the order call are caught and printed, so they do not leave the click handler.
 */
package com.jaltavo.paotu.game;

import android.content.Context;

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

public class MenuPresentNew extends Group{
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_privilege;
	private Texture title_bg;
	private Texture zengsong;
	private BitmapFont black_font;
	private Texture diamond;
	private Button close;
	private BitmapFont white_font;
	
	private ClickListener listener;
	private Button lingqu;
	public static Context context;
	
	public MenuPresentNew(){
		this.setBounds(0, 0, Game.width, Game.height);
		
		black_font = Game.assets.black_font;
		white_font = Game.assets.white_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_privilege = Game.assets.dialog_title_present;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                // remove() runs before the branch, so the pay path also closes the dialog; the
                // second remove() on the close path returns without effect once the parent is
                // gone.
                remove();
                if (actor == close) {
                	remove();
                }else if(actor == lingqu){
                	try {
        				AndroidLauncher.purchase.order(AndroidLauncher._activity, "30001185854506", AndroidLauncher.getRandomString(64), 1, false, AndroidLauncher.mListener);
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
                }
            }
        };
        
        TextureRegionDrawable draw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(draw,draw);
        close.setBounds(400, 530, 48, 48);
        close.addListener(listener);
        addActor(close);
        
        draw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pay));
		lingqu = new Button(draw, draw);
		// The pay button covers x 110..370 and y 210..280, inside the bottom of the panel, which
		// spans y 200..600.
		lingqu.setBounds(110, 210, 260, 70);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_privilege, 153, 525, 174, 54);
		batch.draw(diamond, 214, 370, 48, 48);
		
		// white_font is shared, so its scale is set to 1.0 for the headline and then to 0.4 for
		// the body text, which wraps at 240 px.
		white_font.getData().setScale(1.0f);
		white_font.draw(batch, Cons.MenuPresentText_5, 110, 450);
		
		white_font.getData().setScale(0.4f);
		white_font.draw(batch, Cons.MenuPresentText_1, 130, 335, 240, Align.left, true);
		
		super.draw(batch, parentAlpha);
		
	}
}
