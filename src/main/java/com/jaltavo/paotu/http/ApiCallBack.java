/*
 * Base Retrofit Callback: subclasses supply onSuccess and may override onFail, while onResponse
 * and onFailure sort every result into one of the two.
 */
package com.jaltavo.paotu.http;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A reply with a body goes to onSuccess. An error status, an empty body or a failed call goes to
 * onFail, with code -1 when the call itself failed.
 */
public abstract class ApiCallBack<T> implements Callback<T> {

    public abstract void onSuccess(T t);

    public void onFail(int code, String message) {
        Log.e("ApiCallBack", "onFail code=" + code + " message=" + message);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers status 200 to 299. A 2xx reply with no body, such as 204, still goes
        // to onFail with its status.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFail(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // t.getMessage() may be null, and onFail then receives null as the message.
        onFail(-1, t.getMessage());
    }
}
