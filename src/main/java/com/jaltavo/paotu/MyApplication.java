/*
 * Keeps a static reference to the application for getApp() and runs Helper.install during
 * attachBaseContext.
 */
package com.jaltavo.paotu;

import android.app.Application;
import android.content.Context;

import com.secneo.mmb.Helper;

public class MyApplication extends Application {
    private static Context context;
    public static Context getApp(){
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // getApp() returns null until this runs.
        context = this;

        Helper.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
