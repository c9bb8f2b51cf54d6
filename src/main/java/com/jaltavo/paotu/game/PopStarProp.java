/*
 * Prop bar with three diamond-priced tools (bomb, paint, rainbow), a pause button, an add button
 * that opens the shop, and the diamond count drawn each frame. Clicking a tool only selects it in
 * propType and shows a hint, and only when at least 5 diamonds are held. getPropType exposes the
 * choice, setPropTypeToNormal clears it, and spendDiamond deducts and saves the cost.
 * diamondAmount is the count shown. It is reloaded from Game.setting in reset, obtainDiamond and
 * spendDiamond, while the server fetch writes only to Game.setting.
 */
package com.jaltavo.paotu.game;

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
import com.jaltavo.paotu.Bean.DiamondBean;
import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.SharedPreferencesUtility;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.Bean.BaseResponse;
import com.jaltavo.paotu.http.HttpHelper;
import com.jaltavo.paotu.http.RxUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

class PopStarProp extends Group {
    /**
     * Codes held in propType; prop_normal means no tool is selected.
     */
    public static final int prop_normal = 0,prop_bomb = 1,prop_paint = 2,prop_rainbow = 3;
    private Button bomb,paint,rainbow,pause,diamond,add;
    private ClickListener listener;
    private BitmapFont white_font,white_font_big;
    /**
     * Count shown on screen; it is copied from Game.setting and can differ from it until the next
     * reload.
     */
    private long diamondAmount = 0;
    // 当前选中的道具类型
    private int propType;
    private String temp;
    /**
     * One hint actor is shared by all three tools; the listener changes its text and x before
     * adding it.
     */
    private PropPrompt prompt = new PropPrompt();

    private String uid;

    public PopStarProp(){
        // The group spans x 0 to 480 and y 480 to 800; button coordinates are relative to that
        // origin, so the bomb at (245,132) sits at stage y 612.
        setBounds(0,480,480,320);
        // Reads the saved count when built; reset reads it again at each game start.
        diamondAmount = Game.setting.getDiamondAmount();
        white_font = Game.assets.white_font;
        white_font_big = Game.assets.white_font_big;
        initButton();
    }

    private void initButton(){
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if(actor == bomb){
                    // Tool buttons do nothing when the grid has no live stars.
                    if(!PopStar.starWorld.starsAlive()){
                        return;
                    }
                    // Clicking the selected bomb again cancels it and hides the hint; paint works
                    // the same way.
                    if(propType == PopStarProp.prop_bomb){
                        propType = prop_normal;
                        fadePrompt();
                    }else {
                        // Only checks that at least 5 diamonds are held; nothing is spent here.
                        if(diamondAmount >= 5){
                            propType = PopStarProp.prop_bomb;
                            prompt.setDetails(Cons.popStarPropText_1);
                            prompt.setX(285);
                            PopStar.score.fadePrompt();
                            addActor(prompt);
                        }
                    }
                }else if(actor == paint){
                    if(!PopStar.starWorld.starsAlive()){
                        return;
                    }
                    if(propType == PopStarProp.prop_paint){
                        propType = prop_normal;
                        fadePrompt();
                    }else {
                        if(diamondAmount >= 5){
                            propType = PopStarProp.prop_paint;
                            prompt.setDetails(Cons.popStarPropText_2);
                            prompt.setX(250);
                            PopStar.score.fadePrompt();
                            addActor(prompt);
                        }
                    }
                }else if(actor == rainbow){
                    if(!PopStar.starWorld.starsAlive()){
                        return;
                    }
                    // Rainbow has no toggle: with enough diamonds it sets the type and calls
                    // rainbowClearStars straight away.
                    if(diamondAmount >= 5){
                        propType = PopStarProp.prop_rainbow;
                        prompt.setDetails(Cons.popStarPropText_3);
                        prompt.setX(265);
                        PopStar.score.fadePrompt();
                        addActor(prompt);
                        PopStar.starWorld.rainbowClearStars();
                    }
                }else if(actor == pause){
                    Game.onBackPressed();
                }else if(actor == diamond){

                }else if(actor == add){
                    // The shop is added to this bar's parent, the game screen, so it is not
                    // confined to the bar's area.
                    getParent().addActor(PopStar.shop);
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
        bomb = new Button(drawable,drawable);
        bomb.addListener(listener);
        bomb.setBounds(245,132,60,56);
        addActor(bomb);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
        paint = new Button(drawable,drawable);
        paint.addListener(listener);
        paint.setBounds(314,132,60,56);
        addActor(paint);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
        rainbow = new Button(drawable,drawable);
        rainbow.addListener(listener);
        rainbow.setBounds(385,132,56,56);
        addActor(rainbow);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
        pause = new Button(drawable,drawable);
        pause.addListener(listener);
        pause.setBounds(32,130,48,48);
        addActor(pause);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
        add = new Button(drawable,drawable);
        add.addListener(listener);
        add.setBounds(410,218,40,40);
        addActor(add);
    }


    /**
     * 从服务器获取钻石数量
     */
    private void fetchDiamondAmount() {
        // Stores the uid in a field, then builds a request body with that single key.
        uid = SharedPreferencesUtility.getUid(AndroidLauncher._activity);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        RequestBody body = RxUtil.getMapBody(params);

        HttpHelper.getApiService().getDiamond(body, "application/json").enqueue(new ApiCallBack<BaseResponse<DiamondBean>>() {
            @Override
            public void onFail(int status, String message) {
                super.onFail(status, message);

            }

            @Override
            public void onSuccess(BaseResponse<DiamondBean> response) {
                // Only response code 0 is kept; it is saved to Game.setting as a long, and
                // diamondAmount picks it up on a later reload.
                if (response.getRespCode() == 0) {
                    long diamond = (long) response.getData().getDiamond();
                    Game.setting.setDiamondAmount(diamond);

                }
            }
        });

    }
    @Override
    public void draw(Batch batch,float alpha){
        super.draw(batch,alpha);
        white_font.getData().setScale(0.9f);
        temp = diamondAmount+"";
        // Rough right alignment: x moves 10 units left per digit, so 5 is drawn at x 355 and 120
        // at x 335.
        white_font.draw(batch,""+diamondAmount,365-temp.length()*10,728);
    }

    public void fadePrompt(){
        prompt.remove();
    }

    public int getPropType(){
        return propType;
    }

    /**
     * Reloads the count from Game.setting, then queues a server fetch whose result goes only to
     * Game.setting.
     */
    public void obtainDiamond(int num){
        diamondAmount = Game.setting.getDiamondAmount();
        fetchDiamondAmount();
    }

    public void refreshDiamondAmount(){
        fetchDiamondAmount();
    }

    /**
     * Called from PopStar.start: reloads the count, clears the selection and hides the hint.
     */
    public void reset(){
        diamondAmount = Game.setting.getDiamondAmount();
        propType = prop_normal;
        fadePrompt();
    }

    public void setPropTypeToNormal(){
        propType = prop_normal;
    }

    /**
     * Reloads from Game.setting, then deducts and saves only if the count is enough. With 7
     * diamonds, spendDiamond(5) leaves 2 and returns true. With 3 it returns false and opens the
     * shop.
     */
    public boolean spendDiamond(int num){
        diamondAmount = Game.setting.getDiamondAmount();
        if(diamondAmount >= num){
            diamondAmount -= num;
            Game.setting.setDiamondAmount(diamondAmount);
            return true;
        }

        // Needs a parent; the shop is added to the group that holds this bar.
        getParent().addActor(PopStar.shop);
        return false;

    }
    /**
     * Hint text actor; the listener sets only its x, and y is fixed at 85 inside the prop group.
     */
    class PropPrompt extends Actor{
        private String details;
        public PropPrompt(){
            details = "";
        }

        @Override
        public void draw(Batch batch, float alpha){
            // Uses the outer group's big font at 0.6 scale.
            PopStarProp.this.white_font_big.getData().setScale(0.6f);
            PopStarProp.this.white_font_big.draw(batch,details,getX(),85);
        }

        public void setDetails(String details){
            this.details = details;
        }
    }

}
