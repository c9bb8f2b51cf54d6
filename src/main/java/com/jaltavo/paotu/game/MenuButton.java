/*
 * Builds the main-menu buttons and routes all their clicks through one shared listener, which
 * compares the event's listener actor with each field. Start and continue open the game in new or
 * continued mode. Shop, help, cdkey and the gift icon attach the matching static panel from Menu
 * to this group's parent, and sound toggles the music and the saved setting. A server request
 * later decides whether the shop button and the pulsing gift icon become visible, and draw adds a
 * badge when a saved level exists.
 */
package com.jaltavo.paotu.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jaltavo.paotu.Bean.SetBean;
import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.http.HttpHelper;

public class MenuButton extends Group {
    private Button start;
    private Button ctnu;
    private Button shop;
    private Button help;
    private Button sound;
    private Button cdkey;

    private ClickListener listener;
    private Actor presentActor;
    private Button newPeo;
    /**
     * Holds the mall value from a successful settings response. It stays 0 until then, and only
     * the value 1 reveals the shop button and gift icon.
     */
    private int Mall=0;
    private Texture present;
    private Texture bg_menu_gamelevel;

    public MenuButton() {
        setBounds(0, 0, Game.width, Game.height);
        present = Game.assets.button_present;
        bg_menu_gamelevel = Game.assets.bg_menu_gamelevel;
        // initButton must run first, because setShop's callback and the two setVisible calls below
        // both use the shop and presentActor fields.
        initButton();
        setShop();
        // Both are hidden right after the request is queued, so they stay hidden on failure, on a
        // non-zero errcode, or for any mall value other than 1.
        shop.setVisible(false);
        presentActor.setVisible(false);
    }

    private void setShop() {
        HttpHelper.getApiService().getSet().enqueue(new ApiCallBack<SetBean>() {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(SetBean setBean) {
                if (setBean.getErrcode()==0){
                    Log.e("TAG","getMall====="+setBean.getMall());
                    Mall = setBean.getMall();
                    if (Mall!=0){
                        if (Mall == 1){
                            shop.setVisible(true);
                            presentActor.setVisible(true);
                        }else {

                        }
                    }
                }
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The badge is drawn after the children, so it appears above the buttons whenever a level
        // above 0 is saved.
        if(Game.setting.getSaveLevel()>0){
            batch.draw(bg_menu_gamelevel, 340, 360,60,50);
        }
    }

    public void fadePresent() {
        presentActor.remove();
    }

    public void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // One listener serves all seven actors, so the clicked actor is identified by
                // comparing references with each field.
                Actor listenerActor = event.getListenerActor();
                if (listenerActor == start) {
                    PopStar.showScreen(PopStar.Mode_NewGame);
                } else if (listenerActor == ctnu) {
                    PopStar.showScreen(PopStar.Mode_CtnuGame);
                } else if (listenerActor == shop) {
                    // The panel joins this group's parent, so it draws as an overlay next to the
                    // buttons rather than inside this group; this requires the group to already be
                    // attached.
                    getParent().addActor(Menu.shop);
                } else if (listenerActor == help) {
                    getParent().addActor(Menu.help);
                } else if (listenerActor == sound) {
                    // The Button's own click handling toggles its checked state before this
                    // listener runs, so isChecked already reflects the new state: checked turns
                    // the music on and saves true.
                    if (sound.isChecked()) {
                        Game.player.setEnabled(true);
                        Game.player.playMusic(Game.assets.music_bgm);
                        Game.setting.setPlayerEnabled(true);
                    } else {
                        Game.player.setEnabled(false);
                        Game.player.stopMusic();
                        Game.setting.setPlayerEnabled(false);
                    }
                } else if (listenerActor == cdkey) {
                    getParent().addActor(Menu.cdkey);
                } else if (listenerActor == presentActor) {
                    getParent().addActor(Menu.present);
                }else {
                    PopStar.showScreen(PopStar.Mode_NewGame);
                }
            }
        };

        TextureRegionDrawable region = new TextureRegionDrawable(new TextureRegion(Game.assets.button_start));
        start = new Button(region, region);
        region = new TextureRegionDrawable(new TextureRegion(Game.assets.button_ctnu));
        ctnu = new Button(region, region);
        region = new TextureRegionDrawable(new TextureRegion(Game.assets.button_shop));
        shop = new Button(region, region);
        region = new TextureRegionDrawable(new TextureRegion(Game.assets.button_help));
        help = new Button(region, region);
        region = new TextureRegionDrawable(new TextureRegion(Game.assets.button_cdkey));
        cdkey = new Button(region, region);
        // Sound uses the off image for both up and down and the on image for checked, so a checked
        // button shows the music as on.
        region = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off));
        TextureRegionDrawable region2 = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on));
        sound = new Button(region, region, region2);
        if (Game.setting.isPlayerEnabled()) sound.setChecked(true);

        this.presentActor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(present, getX(), getY(), getWidth(), getHeight());
            }
        };
        // Both steps keep the icon centred on (422, 487): 380.5 + 83/2 = 422 and 449.5 + 75/2 =
        // 487, and likewise 370 + 104/2 and 440 + 94/2. The icon therefore pulses in place,
        // shrinking over one second and growing back over the next.
        ParallelAction action_1 = Actions.parallel(Actions.sizeTo(83, 75, 1f), Actions.moveTo(380.5f, 449.5f, 1));
        ParallelAction action_2 = Actions.parallel(Actions.sizeTo(104, 94, 1.0f), Actions.moveTo(370, 440, 1));
        presentActor.addAction(Actions.forever(Actions.sequence(action_1, action_2)));


        start.setBounds(106, 400, 268, 71);
        ctnu.setBounds(106, 300, 268, 71);
        shop.setBounds(106, 200, 268, 71);
        help.setBounds(30, 30, 64, 64);
        sound.setBounds(30, 100, 64, 64);
        cdkey.setBounds(380, 30, 77, 67);
        presentActor.setBounds(370, 440, 104, 94);

        start.addListener(listener);
        ctnu.addListener(listener);
        shop.addListener(listener);
        help.addListener(listener);
        sound.addListener(listener);
        cdkey.addListener(listener);
        presentActor.addListener(listener);

        addActor(start);
        addActor(ctnu);
        addActor(shop);
        addActor(help);
        addActor(sound);
        // The gift icon is attached only when the setting allows it, but its listener, animation
        // and visibility are set up either way.
        if(Game.setting.showPresent()){
            addActor(presentActor);
        }
    }
}
