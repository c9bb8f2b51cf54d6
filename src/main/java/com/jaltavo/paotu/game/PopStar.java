/*
 * Builds and shows the single game screen and holds every game actor in a static field, so other
 * classes reach them as PopStar.score, PopStar.prop and so on. The background, fireworks, star
 * grid, prop bar and score are added in the constructor in that draw order. The pause, over,
 * youhui and shop actors are created there but not added. showScreen builds the screen on first
 * use, asks the server for the diamond count, switches to the screen and calls start. start resets
 * score, grid and props, shows a TiShiDialog, then begins a new game or restores a saved one.
 */
package com.jaltavo.paotu.game;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;

import com.jaltavo.paotu.AndroidLauncher;
import com.jaltavo.paotu.Bean.DiamondBean;
import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.GameScreen;
import com.jaltavo.paotu.SharedPreferencesUtility;
import com.jaltavo.paotu.TiShiDialog;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.Bean.BaseResponse;
import com.jaltavo.paotu.http.HttpHelper;
import com.jaltavo.paotu.http.RxUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class PopStar extends GameScreen.MultiScreen {
    /**
     * The two start modes that start understands; any other value still resets the actors and
     * shows the dialog, but loads and starts nothing.
     */
    public static int Mode_NewGame = 0,Mode_CtnuGame = 1;
    public static MenuShop shop;
    public static PopStarScore score;
    public static PopStarBg bg;
    public static PopStarFirework firework;
    public static PopStarWorld starWorld;
    public static PopStarProp prop;
    public static PopStarPause pause;
    public static PopStarOver over;
    public static PopStarYouhui youhui;
    /**
     * Cached instance that showScreen reuses; exit clears it, so the next showScreen builds new
     * actors and reassigns every static field.
     */
    private static PopStar screen;


    private PopStar(){
        bg = new PopStarBg();
        firework = new PopStarFirework();
        starWorld = new PopStarWorld();
        prop = new PopStarProp();
        score = new PopStarScore();
        pause = new PopStarPause();
        over = new PopStarOver();
        youhui = new PopStarYouhui();
        shop = new MenuShop();

        // Add order is draw order: the background is drawn first and the score last, on top.
        addActor(bg);
        addActor(firework);
        addActor(starWorld);
        addActor(prop);
        addActor(score);
    }

    public static void exit(){
        screen = null;
    }
    /**
     * 从服务器获取钻石数量
     */
    private static void fetchDiamondAmount() {
        String uid = SharedPreferencesUtility.getUid(AndroidLauncher._activity);


        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        Log.e("tag","uid2222==="+uid);
        RequestBody body = RxUtil.getMapBody(params);

        // The reply comes back through the callback, not from this method, so the new count lands
        // in Game.setting after showScreen has already run start and prop.reset.
        HttpHelper.getApiService().getDiamond(body, "application/json").enqueue(new ApiCallBack<BaseResponse<DiamondBean>>() {
            @Override
            public void onFail(int status, String message) {
                super.onFail(status, message);

            }

            @Override
            public void onSuccess(BaseResponse<DiamondBean> response) {
                // Only response code 0 stores a value; onFail and any other code leave the saved
                // diamond count as it was.
                if (response.getRespCode() == 0) {

                    // The server value is cast to int before it is saved.
                    int diamond = (int)response.getData().getDiamond();

                    Log.e("tag","setDiamondAmount2222==="+diamond);
                    Game.setting.setDiamondAmount(diamond);

                }
            }
        });

    }

    public static void showScreen(int startMode){
        if(screen == null){
            screen = new PopStar();
        }
        // Runs on every showScreen, including when the cached screen is shown again.
        fetchDiamondAmount();
        Game.screen.setScreen(screen);
        screen.start(startMode);
    }

    @Override
    public void onBackPressed() {
        //暂停窗口不在屏幕中时显示，否则关闭。
        if(pause.getParent() == null){
            addActor(pause);
        }else{
            pause.remove();
        }
    }

    @Override
    public void pause() {
        // Saves score and grid state, which start restores later in continue mode.
        score.saveData();
        starWorld.saveData();
    }

    public void start(int startMode){
        score.reset();
        starWorld.reset();
        prop.reset();

        // A TiShiDialog with an empty argument bundle is shown on every start, whatever the mode.
        FragmentManager fragmentManager=AndroidLauncher._activity.getFragmentManager();
        TiShiDialog mTiShiDialog=new TiShiDialog();
        Bundle mbundle=new Bundle();
        mTiShiDialog.setArguments(mbundle);
        mTiShiDialog.show(fragmentManager,"mTiShiDialog");

        // A new game sets the saved level to 0, so a later continue is also treated as a fresh
        // game.
        if(startMode == Mode_NewGame){
            Game.setting.saveLevel(0);
            score.start();
        }else if(startMode == Mode_CtnuGame) {
            // Continue with saved level 0 runs like a new game; if the saved grid is still alive,
            // grid and score are both restored; otherwise only the score is restored and
            // score.start is called after it.
            if(Game.setting.getSaveLevel() == 0){
                score.start();
            }else if(Game.setting.starGridAlive()){
                starWorld.loadSaveData();
                score.loadSaveData();
            }else{
                score.loadSaveData();
                score.start();
            }
        }
    }
}
