/*
 * Splash screen that shows activity_welcome full screen, then after three seconds opens
 * AndroidLauncher and finishes itself, unless onDestroy has cancelled the Timer first.
 */
package com.jaltavo.paotu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {
    /**
     * Kept in a field so onDestroy can reach the same Timer that holds the pending launch.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 定时任务
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own background thread, not the UI thread, and calls
            // startActivity and finish from there.
            public void run() {
                // 使用intent建立启动activity的意图
                Intent mainIntent = new Intent(WelcomeActivity.this, AndroidLauncher.class);
                // 启动AndroidLauncher
                startActivity(mainIntent);
                // 结束当前activity
                finish();
            }
        };
        // 指定延迟时间为3000毫秒
        timer = new Timer();
        timer.schedule(task, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash, or a rotation that recreates it, drops the pending start.
        timer.cancel();
        super.onDestroy();
    }
}
