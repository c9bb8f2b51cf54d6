/*
 * A full-screen help dialog that draws a shadowed panel, two illustration images, three prop icons
 * and wrapped Cons text, all at fixed coordinates. It has a single close button, which removes the
 * group from its parent. The shared font's scale switches between 0.6 and 0.5 part-way through the
 * drawing. The child button is drawn last, so it appears above the painted panel.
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
import com.jaltavo.paotu.Game;

public class MenuHelp extends Group{
	private Texture shadow;
	private Texture help_bg;
	private Texture title_bg;
	private Texture title_help;
	private BitmapFont black_font;
	private Texture help_1;
	private Texture help_2;
	private Texture paint;
	private Texture bomb;
	private Texture rainbow;
	
	private Button close;
	
	private ClickListener listener;
	
	public MenuHelp(){
		this.setBounds(0, 0, Game.width, Game.height);
		
		shadow = Game.assets.dialog_shadow;
		help_bg = Game.assets.dialog_bg;
		black_font = Game.assets.black_font;
		title_help = Game.assets.dialog_title_help;
		help_1 = Game.assets.dialog_help_1;
		help_2 = Game.assets.dialog_help_2;
		paint = Game.assets.prop_paint;
		bomb = Game.assets.prop_bomb;
		rainbow = Game.assets.prop_rainbow;
		
		initButton();
	}
	
	private void initButton(){
		// The listener reacts only to the close button; any other actor it might be attached to is
		// ignored.
		listener = new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == close) {
                	remove();
                }
            }
        };
        
        TextureRegionDrawable draw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(draw,draw);
        // The close button covers x 420..468 and y 650..698, at the top-right of the panel, which
        // is drawn at x 20..460 and y 100..720.
        close.setBounds(420, 650, 48, 48);
        close.addListener(listener);
        addActor(close);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(help_bg, 20, 100, 440, 620);
		batch.draw(title_help, 185, 645, 110, 54);
		
		batch.draw(help_1, 160, 480, 160, 100);
		batch.draw(help_2, 160, 345, 160, 100);
		batch.draw(bomb, 50, 295, 48, 48);
		batch.draw(paint, 50, 235, 48, 48);
		batch.draw(rainbow, 50, 175, 48, 48);
		
		// The font scale is shared state, so it is set before each group of text. The width
		// argument with wrap on bounds each block; MenuHelptext_3 wraps at 100 px so it ends at x
		// 150, left of help_2 at x 160.
		black_font.getData().setScale(0.6f);
		black_font.draw(batch, Cons.MenuHelptext_1, 50, 630, 380, Align.left, true);
		
		black_font.draw(batch, Cons.MenuHelptext_2, 50, 475, 380, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_3, 50, 375, 100, Align.left, true);
		
		
		black_font.getData().setScale(0.5f);
		// Each prop entry pairs a name line with MenuHelptext_7 20 px below it, at x 110, right of
		// the icon column. The pairs step down by 60 px to match the bomb, paint and rainbow icons
		// at y 295, 235 and 175.
		black_font.draw(batch, Cons.MenuHelptext_4, 110, 340, 360, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_7, 110, 320, 360, Align.left, true);

		black_font.draw(batch, Cons.MenuHelptext_5, 110, 280, 360, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_7, 110, 260, 360, Align.left, true);

		black_font.draw(batch, Cons.MenuHelptext_6, 110, 220, 360, Align.left, true);
		black_font.draw(batch, Cons.MenuHelptext_7, 110, 200, 360, Align.left, true);
		
		// The scale goes back to 0.6 for the closing lines, including SERVER_NUM.
		black_font.getData().setScale(0.6f);
		black_font.draw(batch, Cons.MenuHelptext_8, 50, 165, 360, Align.left, true);
		
		black_font.draw(batch, Cons.SERVER_NUM, 50, 140, 360, Align.left, true);
		
		// Children are drawn after the painted panel so the close button appears on top of it.
		super.draw(batch, parentAlpha);
		
	}
}
