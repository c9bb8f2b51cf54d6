/*
 * Stores settings and game progress in the libGDX Preferences file "setting". Every setter flushes
 * at once, so each value survives an abrupt exit. On the first run, construction starts an
 * asynchronous request for the diamond balance and turns sound on. It then copies the stored sound
 * flag into Game.player, so Game.app and Game.player must exist before create() is called. Getters
 * for keys never written return libGDX defaults, such as 0 or false.
 */
package com.jaltavo.paotu;

import android.util.Log;

import com.badlogic.gdx.Preferences;
import com.jaltavo.paotu.Bean.DiamondBean;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.Bean.BaseResponse;
import com.jaltavo.paotu.http.HttpHelper;
import com.jaltavo.paotu.http.RxUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class GameSetting {
    public static GameSetting create() {
        return new GameSetting();
    }

    private Preferences preferences;
    private String preferencesName;

    private GameSetting() {
        preferencesName = "setting";
        preferences = Game.app.getPreferences(preferencesName);

        // isFirstRun writes the flag as a side effect, so within one installation only this first
        // call sees true.
        if (isFirstRun()) {
            fetchDiamondAmount();
            setPlayerEnabled(true);
        }

        // PlayerEnabled defaults to false, but the first-run branch above writes true, so a fresh
        // install starts with sound on.
        if (isPlayerEnabled()) {
            Game.player.setEnabled(true);
        } else {
            Game.player.setEnabled(false);
        }
    }

    /**
     * Sends the stored uid as a JSON body and returns at once. On a later success with response
     * code 0, the amount is written through Game.setting. Any other code, and onFail, leave the
     * stored amount unchanged.
     */
    private void fetchDiamondAmount() {
        String uid = SharedPreferencesUtility.getUid( AndroidLauncher._activity);
        Map map = new HashMap<>();
        map.put("uid", uid);
        Log.e("tag", "uid2222===" + uid);
        RequestBody body = RxUtil.getMapBody(map);
        HttpHelper.getApiService().getDiamond(body, "application/json")
                .enqueue(new ApiCallBack<BaseResponse<DiamondBean>>() {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DiamondBean> baseResponse) {
                        if (baseResponse.getRespCode() == 0) {
                            // The amount is cast to int before being stored as a long, so any
                            // fraction is dropped; for example, 12.9 is stored as 12.
                            int count = (int) baseResponse.getData().getDiamond();
                            Log.e("tag", "setDiamondAmount2222===" + count);
                            Game.setting.setDiamondAmount(count);
                        }
                    }
                });
    }

    /**
     * Once this flag is set, showPresent returns false from then on.
     */
    public void fadePresent() {
        preferences.putBoolean("fadePresent", true);
        preferences.flush();
    }

    public long getBestScore() {
        return preferences.getLong("BestScore");
    }

    public long getDiamondAmount() {
        return preferences.getLong("DiamondAmount");
    }

    public long getLastScore() {
        return preferences.getLong("LastScore");
    }

    public int getSaveLevel() {
        return preferences.getInteger("Level");
    }

    public long getSaveScore() {
        return preferences.getLong("Score");
    }

    public String getSaveStarGrid() {
        return preferences.getString("StarGrid");
    }

    /**
     * Reads the flag and then sets it to true. It returns true only when the flag was never set
     * before, for example on a fresh install.
     */
    public boolean isFirstRun() {
        boolean run = preferences.getBoolean("FirstRun");
        preferences.putBoolean("FirstRun", true);
        preferences.flush();

        return !run;
    }

    public boolean isPlayerEnabled() {
        return preferences.getBoolean("PlayerEnabled");
    }

    public void saveBestScore(long bestScore) {
        preferences.putLong("BestScore", bestScore);
        preferences.flush();
    }

    public void saveLastScore(long lastScore) {
        preferences.putLong("LastScore", lastScore);
        preferences.flush();
    }

    public void saveLevel(int level) {
        preferences.putInteger("Level", level);
        preferences.flush();
    }

    public void saveScore(long score) {
        preferences.putLong("Score", score);
        preferences.flush();
    }

    public void saveStarGrid(String starGrid) {
        preferences.putString("StarGrid", starGrid);
        preferences.flush();
    }

    public void setDiamondAmount(long count) {
        preferences.putLong("DiamondAmount", count);
        preferences.flush();
    }

    public void setPlayerEnabled(boolean enabled) {
        preferences.putBoolean("PlayerEnabled", enabled);
        preferences.flush();
    }

    /**
     * Stored under the key StarGridAlive and read back by starGridAlive().
     */
    public void setStarGridAlive(boolean enabled) {
        preferences.putBoolean("StarGridAlive", enabled);
        preferences.flush();
    }

    /**
     * Returns true until fadePresent has been called once.
     */
    public boolean showPresent() {
        return !preferences.getBoolean("fadePresent");
    }

    public boolean starGridAlive() {
        return preferences.getBoolean("StarGridAlive");
    }
}
