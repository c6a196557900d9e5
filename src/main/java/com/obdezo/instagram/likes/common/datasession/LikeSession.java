package com.obdezo.instagram.likes.common.datasession;

import android.content.Context;

import com.obdezo.instagram.likes.common.entity.PhotoItem;
import com.obdezo.instagram.likes.publish.params.likes.ParamsAppGetPhoto;
import com.obdezo.instagram.likes.publish.params.likes.ParamsAppPhotoLike;
import com.obdezo.instagram.likes.publish.params.likes.ParamsInstaPhotoLike;
import com.obdezo.instagram.likes.publish.response.insta.ResponseInstaLikeOK;
import com.obdezo.instagram.likes.publish.response.insta.ResponseInstaProfile;
import com.obdezo.instagram.likes.publish.response.insta.responseInstaFollow.ResponseInstaFollowOk;
import com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.ResponseInstaGetFirstPhotoPage;
import com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer.ResponseInstaProfilePageContainer;
import com.obdezo.instagram.likes.publish.response.likes.ResponseOrdersGet;
import com.obdezo.instagram.likes.publish.response.likes.responcebalanceget.ResponseBalanceGet;
import com.obdezo.instagram.likes.publish.response.likes.responseappgetphoto.ResponseAppGetPhoto;
import com.obdezo.instagram.likes.publish.response.likes.responseappinit.ResponseAppInit;
import com.obdezo.instagram.likes.publish.response.likes.responseappphotolike.ResponseAppLikePhoto;

import java.util.ArrayList;
import java.util.HashMap;

public class LikeSession {

    /**
     * Stays 0 until setLoginProvider runs. The getter is named getIdLoginProvider, so a search for
     * getLoginProvider will not find it.
     */
    private int loginProvider;
    /**
     * Starts false and is read and written only through isUserDataSending and setUserDataSending.
     * It is neither volatile nor guarded by a lock, so a write on one thread is not guaranteed to
     * be visible on another.
     */
    private boolean isUserDataSending = false;
    /**
     * Declared as HashMap rather than Map, so callers must pass a HashMap. The map held is the
     * caller's own instance, so later changes to it show through getCookie.
     */
    private HashMap<String, String> cookie;
    /**
     * Initialised empty, so getPhotoItems returns a usable list before any set. setPhotoItems
     * swaps in the whole list, and mutating the returned list changes the list held here in place.
     */
    private ArrayList<PhotoItem> photoItems = new ArrayList<>();
    private ParamsAppGetPhoto paramsAppGetPhoto;
    private ParamsAppPhotoLike paramsAppPhotoLike;
    private ParamsInstaPhotoLike paramsInstaPhotoLike;
    private ResponseAppGetPhoto responseAppGetPhoto;
    private ResponseAppInit responseAppInit;
    private ResponseInstaLikeOK responseInstaLikeOK;
    private ResponseAppLikePhoto responseAppLikePhoto;
    private ResponseBalanceGet responseBalanceGet;
    private ResponseInstaFollowOk responseInstaFollowOk;
    /**
     * Stored as a plain String rather than a parsed object. It is written through
     * setParamsInstaPhotoPageUser, whose parameter is named key.
     */
    private String paramsInstaPhotoPageUser;
    /**
     * Separate from the FollowersSession field of the same type, so each session keeps its own
     * value.
     */
    private ResponseOrdersGet responseOrdersGet;

    private ResponseInstaGetFirstPhotoPage responseInstaGetFirstPhotoPage;
    private ResponseInstaProfile responseInstaProfilePageDefault;

    /**
     * Stored as a raw string alongside the typed ResponseInstaProfilePageContainer field below.
     * The two are set independently, so neither setter changes the other.
     */
    private String profilePageContainer;
    private ResponseInstaProfilePageContainer responseInstaProfilePageContainer;

    /**
     * A plain string with no default, returned exactly as passed to setQueryHash.
     */
    private String queryHash;

    public LikeSession(Context context) {
    }


    /**
     * The parameter is named idLoginProvider, but it is stored straight into loginProvider, which
     * getIdLoginProvider returns.
     */
    public void setLoginProvider(int idLoginProvider) {
        this.loginProvider = idLoginProvider;

    }

    public int getIdLoginProvider() {
        return loginProvider;
    }

    public boolean isUserDataSending() {
        return isUserDataSending;
    }

    public void setUserDataSending(boolean userDataSending) {
        isUserDataSending = userDataSending;
    }


    public void setCookie(HashMap<String, String> cookie) {
        this.cookie = cookie;
    }

    public HashMap<String, String> getCookie() {
        return cookie;
    }


    public void setResponseInstaProfilePageDefault(ResponseInstaProfile responseInstaProfilePageDefault) {
        this.responseInstaProfilePageDefault = responseInstaProfilePageDefault;
    }

    public ResponseInstaProfile getResponseInstaProfilePageDefault() {
        return responseInstaProfilePageDefault;
    }

    public void setResponseInstaGetFirstPhotoPage(ResponseInstaGetFirstPhotoPage responseInstaGetFirstPhotoPage) {
        this.responseInstaGetFirstPhotoPage = responseInstaGetFirstPhotoPage;
    }

    public ResponseInstaGetFirstPhotoPage getResponseInstaGetFirstPhotoPage() {
        return responseInstaGetFirstPhotoPage;
    }

    public ArrayList<PhotoItem> getPhotoItems() {
        return photoItems;
    }

    /**
     * Accepts null as well; after that, getPhotoItems returns null and the empty-list default no
     * longer applies.
     */
    public void setPhotoItems(ArrayList<PhotoItem> photoItems) {
        this.photoItems = photoItems;
    }

    public void setProfilePageContainer(String profilePageContainer) {
        this.profilePageContainer = profilePageContainer;
    }

    public String getProfilePageContainer() {
        return profilePageContainer;
    }

    public void setQueryHash(String queryHash) {
        this.queryHash = queryHash;
    }

    public String getQueryHash() {
        return queryHash;
    }

    public void setResponseInstaProfilePageContainer(ResponseInstaProfilePageContainer responseInstaProfilePageContainer) {
        this.responseInstaProfilePageContainer = responseInstaProfilePageContainer;
    }

    public ResponseInstaProfilePageContainer getResponseInstaProfilePageContainer() {
        return responseInstaProfilePageContainer;
    }

    public void setResponseAppInit(ResponseAppInit responseAppInit) {
        this.responseAppInit = responseAppInit;
    }

    public ResponseAppInit getResponseAppInit() {
        return responseAppInit;
    }

    public void setResponseAppGetPhoto(ResponseAppGetPhoto responseAppGetPhoto) {
        this.responseAppGetPhoto = responseAppGetPhoto;
    }

    public ResponseAppGetPhoto getResponseAppGetPhoto() {
        return responseAppGetPhoto;
    }

    public void setParamsAppGetPhoto(ParamsAppGetPhoto paramsAppGetPhoto) {
        this.paramsAppGetPhoto = paramsAppGetPhoto;
    }

    public ParamsAppGetPhoto getParamsAppGetPhoto() {
        return paramsAppGetPhoto;
    }

    public ParamsAppPhotoLike getParamsAppPhotoLike() {
        return paramsAppPhotoLike;
    }

    public void setParamsAppPhotoLike(ParamsAppPhotoLike paramsAppPhotoLike) {
        this.paramsAppPhotoLike = paramsAppPhotoLike;
    }

    public ParamsInstaPhotoLike getParamsInstaPhotoLike() {
        return paramsInstaPhotoLike;
    }

    public void setParamsInstaPhotoLike(ParamsInstaPhotoLike paramsInstaPhotoLike) {
        this.paramsInstaPhotoLike = paramsInstaPhotoLike;
    }

    public void setResponseInstaLikeOK(ResponseInstaLikeOK responseInstaLikeOK) {
        this.responseInstaLikeOK = responseInstaLikeOK;
    }

    public ResponseInstaLikeOK getResponseInstaLikeOK() {
        return responseInstaLikeOK;
    }

    public void setResponseAppLikePhoto(ResponseAppLikePhoto responseAppLikePhoto) {
        this.responseAppLikePhoto = responseAppLikePhoto;
    }

    public ResponseAppLikePhoto getResponseAppLikePhoto() {
        return responseAppLikePhoto;
    }

    public void setResponseBalanceGet(ResponseBalanceGet responseBalanceGet) {
        this.responseBalanceGet = responseBalanceGet;
    }

    public ResponseBalanceGet getResponseBalanceGet() {
        return responseBalanceGet;
    }

    public void setResponseInstaFollowOk(ResponseInstaFollowOk responseInstaFollowOk) {
        this.responseInstaFollowOk = responseInstaFollowOk;
    }

    public ResponseInstaFollowOk getResponseInstaFollowOk() {
        return responseInstaFollowOk;
    }

    /**
     * Stores the argument named key as paramsInstaPhotoPageUser, and getParamsInstaPhotoPageUser
     * returns it unchanged.
     */
    public void setParamsInstaPhotoPageUser(String key) {
        this.paramsInstaPhotoPageUser = key;
    }

    public String getParamsInstaPhotoPageUser() {
        return paramsInstaPhotoPageUser;
    }

    public void setResponseOrdersGet(ResponseOrdersGet responseOrdersGet) {
        this.responseOrdersGet = responseOrdersGet;
    }

    public ResponseOrdersGet getResponseOrdersGet() {
        return responseOrdersGet;
    }

}
