/*
 * Caches one ApiService in static fields; getApiService is the only way in and compares the wanted
 * address on every call.
 */
package com.jaltavo.paotu.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService. The base address is the system property "paotu.server", by default
 * this machine on port 8080; the service is built again when that property changes. Callbacks
 * run on the Android main looper.
 */
public class HttpHelper {

    private static ApiService apiService;
    private static String baseUrl;

    /**
     * synchronized so the compare, the build and both field writes happen together, and apiService
     * never pairs with another address's baseUrl.
     */
    public static synchronized ApiService getApiService() {
        // Read on every call, so changing the property, as PhoneTest does for each server, takes
        // effect on the next call without a restart.
        String url = System.getProperty("paotu.server", "http://localhost:8080/");
        if (apiService == null || !url.equals(baseUrl)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Each Retrofit callback is posted to the main thread, so ApiCallBack
                            // subclasses may touch views.
                            handler.post(command);
                        }
                    })
                    .build();
            apiService = retrofit.create(ApiService.class);
            // Set only after build succeeds. A malformed address makes baseUrl(...) throw, and the
            // old pair stays.
            baseUrl = url;
        }
        return apiService;
    }
}
