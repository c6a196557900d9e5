package com.obdezo.instagram.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Backend endpoints, resolved against Config.API_BASE_URL. The leading slash makes each path start
 * at the host root. Every call returns the raw body for the caller to parse.
 */
public interface ApiWebservice {
    @GET("/script/auth")
    Call<ResponseBody> getAuthScript();

    /**
     * Tokens travel as query parameters of a GET.
     */
    @GET("/fcm/add-token/")
    Call<ResponseBody> addToken(@Query("token") String token);

    @GET("/fcm/change-token/")
    Call<ResponseBody> changeToken(@Query("token") String token);

    @Deprecated
    @GET("/app/get-params/")
    Call<ResponseBody> getParams();

    @GET("/app/log/")
    Call<ResponseBody> sentLogAction(@Query("action") String action);

    @GET("/user/get-user-data/")
    Call<ResponseBody> getUserData(@Query("data") String data);

    @GET("/user/save-popup-sections-shown")
    Call<ResponseBody> savePopupSectionsShown();

    @GET("/user/set-default-section")
    Call<ResponseBody> setDefaultSection(@Query("section") String name);

    @GET("/api/app-configuration/")
    Call<ResponseBody> getAppConfiguration();
}
