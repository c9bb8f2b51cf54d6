/*
 * Builds the JSON bodies for ApiService's POST calls.
 */
package com.jaltavo.paotu.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request parameters into a JSON body.
 */
public class RxUtil {

    public static RequestBody getMapBody(Map<?, ?> map) {
        // A map of "uid" to "5" becomes the body {"uid":"5"}, typed as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
