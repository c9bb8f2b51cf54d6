/*
 * Countdown dialog that ends the round with a forced pass. Each time it is attached, setParent
 * restarts the timer at 10 seconds. act counts the timer down, and when the whole seconds reach
 * zero it tries to spend 5 diamonds through the prop bar. If that works, it forces a pass on the
 * score and removes itself. Either button ends the countdown at once and forces the pass without
 * spending diamonds.
 */
package com.jaltavo.paotu.game;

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

public class PopStarOver extends Group {
    private BitmapFont white_font,black_font;
    private Button close,keep;
    private ClickListener listener;
    private Texture shadow;
    private Texture over_bg;
    private Texture title;
    private Texture dialog_tongguan_title,dialog_dabaoji_title;
    // 倒计时的时长，10秒
    private float duration = 10;
    // 时长变为整型
    private int time = 10;
    public PopStarOver(){
        setBounds(0,0,Game.width,Game.height);
        white_font = Game.assets.white_font;
        black_font = Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        over_bg = Game.assets.dialog_bg;
        title = Game.assets.dialog_over_title;
        dialog_tongguan_title = Game.assets.dialog_tongguan_title;
        dialog_dabaoji_title = Game.assets.dialog_dabaoji_title;
        initButton();
    }

    /**
     * gameOver and paySuccess both force a pass and detach the dialog; the removal goes through
     * setParent, which resets the timer.
     */
    private void gameOver(){
        PopStar.score.forcedPass();
        remove();
    }

    private void initButton(){
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event,float x,float y){
                Actor actor = event.getListenerActor();
                if(actor == close){
                    // Setting time to 0 first stops act from running the countdown, even if the
                    // dialog is still attached.
                    time = 0;
                    paySuccess();
                }else if(actor == keep){

                    time = 0;
                    paySuccess();
                }
            }
        };
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        // Button coordinates are in this full-screen group's space, placed over the dialog
        // background drawn at (50,120).
        close.setBounds(405,440,48,48);
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
        keep = new Button(drawable,drawable);
        keep.setBounds(84,145,312,106);
        keep.addListener(listener);
        addActor(keep);
    }

    /**
     * 直接过关并关闭窗口
     */
    private void paySuccess() {
        PopStar.score.forcedPass();
        remove();
    }

    @Override
    public void act(float delta){
        super.act(delta);
        // Once time reaches 0 the countdown stops; it runs again only after setParent restarts it.
        if(time == 0)
            return;
        duration -= delta;
        // Truncation makes the display drop to 9 on the first frame: duration 9.98 gives 9. time
        // reaches 0 once duration falls below 1, about 9 seconds after the dialog is attached.
        time = (int)duration;
        if(time == 0){
            // 时间到了以后，扣除5枚钻石，钻石足够时才过关。
            if(PopStar.prop.spendDiamond(5)){
                gameOver();
            }
        }
    }

    @Override
    public void draw(Batch batch,float alpha){
        // Layers are drawn in order: dim shadow, dialog body, titles, then the buttons through
        // super.draw, then the text on top.
        batch.draw(shadow,0,0,Game.width,Game.height);
        batch.draw(over_bg,50,120,380,370);
        batch.draw(title,150,435,220,65);
        batch.draw(dialog_tongguan_title,110,340,310,65);
        batch.draw(dialog_dabaoji_title,110,270,310,65);
        super.draw(batch,alpha);

        white_font.draw(batch, time + "", 345, 215);

        white_font.getData().setScale(0.5f);
        white_font.draw(batch,Cons.popOverText_2, 160, 145);
    }

    @Override
    protected void setParent(Group parent){
        super.setParent(parent);
        // 重新从10秒开始倒计时
        duration = 10;
        time = 10;
    }
}
