/*
 * A full-screen dialog that dims the screen, draws a panel with title, diamond icons and text,
 * then draws its child actors on top. The close button removes the dialog; the lingqu button first
 * grants 180 diamonds through PopStar.prop and then removes it. A third child pulses the zengsong
 * image forever.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jaltavo.paotu.Game;

public class PopStarYouhui extends Group {
	private Texture shadow, dialog_bg,title_bg,title_privilege,zengsong,diamond;
	private BitmapFont black_font,white_font;
	private Button close,lingqu;
	
	final private String text_1 = Cons.popStarYouhuText1;
	
	public PopStarYouhui() {
		// Screen-sized bounds mean touches that miss the buttons hit this group, not actors
		// beneath it.
		setBounds(0, 0, Game.width, Game.height);
		
		black_font = Game.assets.black_font;
		white_font = Game.assets.white_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_privilege = Game.assets.dialog_title_privilege;
		
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		
		initButton();
	}
	
    private ClickListener listener;

    private void initButton() {
        // One listener serves both buttons and tells them apart by the actor it is attached to.
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor listenerActor = event.getListenerActor();
                if (listenerActor == close) {
                    remove();
                   
                } else if (listenerActor == lingqu) {
                	// The diamonds are granted before the dialog removes itself.
                	PopStar.prop.obtainDiamond(180);
                	remove();
                } 
            }
        };

        TextureRegionDrawable drawable;
        TextureRegion region;

        region = new TextureRegion(Game.assets.dialog_close);
        drawable = new TextureRegionDrawable(region);
        // The same drawable is used for the up and down states, so pressing shows no visual
        // change.
        close = new Button(drawable, drawable);
        close.setBounds(400, 530, 48, 48);
        close.addListener(listener);
        addActor(close);
        
        region = new TextureRegion(Game.assets.dialog_lingqu);
        drawable = new TextureRegionDrawable(region);
        lingqu = new Button(drawable, drawable);
        lingqu.setBounds(110, 210, 260, 70);
        lingqu.addListener(listener);
        addActor(lingqu);
        
        Actor actor = new Actor(){
        	@Override
        	public void draw(Batch batch, float parentAlpha) {
        		batch.draw(zengsong, getX(), getY(),getWidth(),getHeight());
        	}
        };
        actor.setBounds(100, 350, 146, 146);
        // Pulses between 146 and 100 px, 1 s each way, with the centre fixed at (173, 423): 100 +
        // 146/2 = 123 + 100/2 = 173.
        actor.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.sizeTo(100, 100, 1.0f),Actions.moveTo(123, 373, 1.0f)),
        								Actions.parallel(Actions.sizeTo(146, 146, 1.0f),Actions.moveTo(100, 350, 1.0f))   )));//实现缩放效果
        addActor(actor);
    }

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Background and panel come first, and super.draw comes last so the buttons and pulsing
		// image sit above them.
		batch.draw(shadow, 0, 0,Game.width,Game.height);
		batch.draw(dialog_bg, 50, 200,380,400);
		batch.draw(title_privilege, 153, 535,174,54);
		
		batch.draw(diamond,250,430,48,48);
	    batch.draw(diamond,274,380,48,48);
		
		white_font.getData().setScale(1.0f);
		white_font.draw(batch, Cons.MenuPresentText_4, 250, 520);
		white_font.draw(batch, Cons.MenuPresentText_5, 300,480);
		white_font.draw(batch, Cons.MenuPresentText_6, 324, 430);
		
		white_font.getData().setScale(0.4f);
		// Wrapped to 240 px and left aligned at scale 0.4; that scale stays on the shared font
		// until another drawer changes it.
		white_font.draw(batch,text_1,130, 335, 240, Align.left, true);
		super.draw(batch, parentAlpha);
	}
}
