/*
 * Pause dialog that PopStar.onBackPressed adds or removes. All pause state is driven from
 * setParent. Attaching the dialog pauses the music and marks the game screen as paused, and
 * detaching it resumes both. This keeps any path that adds or removes the dialog in step with the
 * pause state. close, keep_circle and keep only remove the dialog, while back also leaves the game
 * for the main menu.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jaltavo.paotu.Game;

public class PopStarPause extends Group {
    private Button close,keep_circle,keep,back;
    private ClickListener listener;
    private Texture shadow;
    // 对话框背景
    private Texture pause_bg;
    private Texture title_pause;
    private Texture title_bg;
    public PopStarPause(){
        setBounds(0,0,Game.width,Game.height);
        shadow = Game.assets.dialog_shadow;
        pause_bg = Game.assets.dialog_bg;
        title_pause = Game.assets.dialog_title_pause;
        initButton();
    }

    private void initButton(){
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event,float x,float y){
                Actor actor = event.getListenerActor();
                if(actor == close){
                    PopStarPause.this.remove();
                }else if(actor == keep_circle){
                    PopStarPause.this.remove();
                }else if(actor == keep){
                    PopStarPause.this.remove();
                }else if(actor == back){
                    // The screen's pause hook runs first, while this screen is still current,
                    // before the dialog is removed and the menu takes over.
                    Game.screen.pause();
                    // Removing the dialog calls setParent(null), which resumes music and clears
                    // the pause flag before Menu.showScreen switches screens.
                    PopStarPause.this.remove();
                    Menu.showScreen();
                }
            }
        };
        // 关闭
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        // Coordinates are in the group's full-screen space; back and keep sit side by side at y
        // 215, with the round keep button above them.
        close.setBounds(390,460,48,48);
        close.addListener(listener);
        addActor(close);

        // 返回主菜单
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
        back = new Button(drawable,drawable);
        back.setBounds(65,215,164,64);
        back.addListener(listener);
        addActor(back);
        // 圆形的继续游戏按钮
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep_circle));
        keep_circle = new Button(drawable,drawable);
        keep_circle.setBounds(170,300,140,140);
        keep_circle.addListener(listener);
        addActor(keep_circle);
        // 继续游戏按钮
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep));
        keep = new Button(drawable,drawable);
        keep.setBounds(251,215,164,64);
        keep.addListener(listener);
        addActor(keep);
    }

    @Override
    public void draw(Batch batch, float alpha){
        // Shadow and background are drawn before super.draw, so the buttons appear on top of them.
        batch.draw(shadow,0,0,Game.width,Game.height);
        batch.draw(pause_bg,50,200,380,300);
        // title
        batch.draw(title_pause,185,455,110,54);
        super.draw(batch,alpha);
    }

    @Override
    protected void setParent(Group parent){
        super.setParent(parent);
        // A null parent means the dialog was just removed; a non-null parent means it was just
        // added.
        if(parent == null){
            Game.player.resume();
            Game.screen.setPause(false);
        }else{
            // 已经暂停了，暂停音乐播放
            Game.player.pause();
            Game.screen.setPause(true);
        }
    }
}
