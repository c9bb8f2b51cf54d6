/*
 * Retrofit interface whose methods each return a Call, to be run with an ApiCallBack.
 * HttpHelper.getApiService supplies the implementation. The POST methods take a JSON body from
 * RxUtil.getMapBody plus a Content-Type header value given by the caller.
 */
package com.jaltavo.paotu.http;

import com.jaltavo.paotu.Bean.BaseResponse;
import com.jaltavo.paotu.Bean.DiamondBean;
import com.jaltavo.paotu.Bean.LoginBean;
import com.jaltavo.paotu.Bean.OnlinBean;
import com.jaltavo.paotu.Bean.PolicyBean;
import com.jaltavo.paotu.Bean.SetBean;
import com.jaltavo.paotu.Bean.UserBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The game server's calls. Paths are relative to the base address set in HttpHelper.
 */
public interface ApiService {

    @POST("user/diamond")
    Call<BaseResponse<DiamondBean>> getDiamond(@Body RequestBody body, @Header("Content-Type") String contentType);

    @GET("agreement")
    Call<PolicyBean> getAgreement();

    @GET("policy")
    Call<PolicyBean> getPolicy();

    /**
     * uid goes as a query parameter, so uid "42" requests user/online?uid=42.
     */
    @GET("user/online")
    Call<OnlinBean> setOnline(@Query("uid") String uid);

    @POST("user/login")
    Call<BaseResponse<LoginBean>> loginFromWx(@Body RequestBody body, @Header("Content-Type") String contentType);

    @POST("user/register")
    Call<UserBean> registerFromWx(@Body RequestBody body, @Header("Content-Type") String contentType);

    @GET("set")
    Call<SetBean> getSet();
}
