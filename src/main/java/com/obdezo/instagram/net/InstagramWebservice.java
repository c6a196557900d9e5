package com.obdezo.instagram.net;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths start at the host root of INSTAGRAM_BASE_URL. Write calls take the CSRF token as an
 * X-CSRFToken header, and the cookie jar supplies the session cookies.
 */
public interface InstagramWebservice {


    @GET("/p/{shortcode}/")
    Call<okhttp3.ResponseBody> getMediaOwner(@Path("shortcode") String shortcode);

    @GET("/accounts/activity/")
    Call<ResponseBody> getActivities();

    /**
     * Retrofit percent-encodes path values, so a slash in the name is sent as %2F and stays in one
     * segment.
     */
    @GET("/{userName}/")
    Call<okhttp3.ResponseBody> getUserProfile(@Path("userName") String userName);

    @GET("/web/search/topsearch/")
    Call<ResponseBody> search(@Query("context") String context, @Query("rank_token") String rank_token, @Query("query") String query);

    /**
     * The fixed "__a=1" query is part of the relative URL.
     */
    @GET("/accounts/login/?__a=1")
    Call<okhttp3.ResponseBody> getCsrftoken();

    /**
     * Unlike the other graphql calls, this one passes a cookie header explicitly, alongside the
     * client's cookie jar.
     */
    @GET("/graphql/query/")
    Call<okhttp3.ResponseBody> getUserData(@Query("query_hash") String queryHash, @Query("variables") String variables, @Header("cookie") String cookie);

    @POST("/web/comments/{itemId}/add/")
    @FormUrlEncoded
    Call<okhttp3.ResponseBody> addComment(@Path("itemId") String itemId, @Field("comment_text") String text, @Header("X-CSRFToken") String csrftoken);

    /**
     * like and unlike send no form fields, only the path id and the token header.
     */
    @POST("/web/likes/{itemId}/like/")
    Call<ResponseBody> like(@Path("itemId") String itemIdStr, @Header("X-CSRFToken") String csrftoken);

    @POST("/web/likes/{itemId}/unlike/")
    Call<ResponseBody> unlike(@Path("itemId") String itemIdStr, @Header("X-CSRFToken") String csrftoken);

    @POST("/web/comments/{mediaId}/delete/{commentId}/")
    Call<ResponseBody> deleteComment(@Path("mediaId") String itemIdStr, @Path("commentId") String comment, @Header("X-CSRFToken") String csrftoken);

    /**
     * Long ids go into the path as decimal text.
     */
    @POST("/web/comments/like/{itemId}/")
    Call<ResponseBody> commentsLike(@Path("itemId") long comment_id, @Header("X-CSRFToken") String csrftoken);

    @POST("/web/comments/unlike/{itemId}/")
    Call<ResponseBody> commentsUnlike(@Path("itemId") long comment_id, @Header("X-CSRFToken") String csrftoken);

    @POST("/web/friendships/{userId}/block/")
    Call<ResponseBody> blockUser(@Path("userId") long userId, @Header("X-CSRFToken") String csrftoken);

    @POST("/web/friendships/{userId}/unblock/")
    Call<ResponseBody> unblockUser(@Path("userId") long userId, @Header("X-CSRFToken") String csrftoken);

    @POST("/web/friendships/{userId}/follow/")
    Call<ResponseBody> follow(@Path("userId") long userId, @Header("X-CSRFToken") String csrftoken);

    @POST("/web/friendships/{userId}/unfollow/")
    Call<ResponseBody> unfollow(@Path("userId") long userId, @Header("X-CSRFToken") String csrftoken);

    /**
     * These static headers are combined with the header map and the interceptor's headers. Because
     * the interceptor appends its own X-Instagram-AJAX, the request carries two values for that
     * name.
     */
    @FormUrlEncoded
    @Headers({"content-type:application/x-www-form-urlencoded", "origin:https://www.instagram.com",
            "referer:https://www.instagram.com/accounts/login/",
            "x-instagram-ajax:5a731cc42f1a", "x-requested-with:XMLHttpRequest"})
    @POST("/accounts/login/ajax/")
    Call<ResponseBody> login(@HeaderMap Map<String, String> headerMap, @Field("username") String username,
                             @Field("password") String password);

    /**
     * Takes the same header map as login, plus the username, verification code and identifier as
     * form fields.
     */
    @FormUrlEncoded
    @POST("/accounts/login/ajax/two_factor/")
    Call<ResponseBody> twoFactor(@HeaderMap Map<String, String> headerMap, @Field("username") String username,
                                 @Field("verificationCode") String code, @Field("identifier") String identifier);

    /**
     * The graphql methods differ only in name. query_hash selects the query, and variables is a
     * JSON string sent URL-encoded.
     */
    @GET("/graphql/query/")
    Call<okhttp3.ResponseBody> getUserStories(@Query("query_hash") String query_hash, @Query("variables") String variables);

    @GET("/graphql/query/")
    Call<okhttp3.ResponseBody> searchByHashtag(@Query("query_hash") String query_hash, @Query("variables") String variables);

    @GET("/graphql/query/")
    Call<okhttp3.ResponseBody> getPosts(@Query("query_hash") String query_hash, @Query("variables") String variables);

    /**
     * The boolean is sent as the form text "true" or "false".
     */
    @FormUrlEncoded
    @POST("/accounts/set_private/")
    Call<ResponseBody> setPrivate(@Field("is_private") boolean is_private, @Header("X-CSRFToken") String csrftoken);
}
