/*
 * Holds state shared across screens in one plain mutable holder: a string, a profile response, a
 * photo-page response and a list of billing purchases. Each field is written by its setter and
 * read back by its getter with no checks, copying or locking. Every field except the purchase list
 * stays null until it is set.
 */
package com.obdezo.instagram.likes.common.datasession;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.obdezo.instagram.likes.publish.response.insta.ResponseInstaProfile;
import com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink.ResponseInstaPhotoPageByLink;

import java.util.ArrayList;
import java.util.List;

public class CommonSession {
    private String js;
    private ResponseInstaProfile responseInstaProfilePageUser;
    private ResponseInstaPhotoPageByLink responseInstaPhotoPageByLink;
    /**
     * Starts as an empty list, so callers can iterate it before any purchases are stored.
     * setPurchaseList replaces the reference, and passing null makes getPurchaseList return null.
     */
    private List<Purchase> purchaseList = new ArrayList<>();

    public CommonSession(Context context) {
    }


    public void setJs(String js) {
        this.js = js;
    }

    public String getJs() {
        return js;
    }

    public void setResponseInstaProfilePageUser(ResponseInstaProfile responseInstaProfilePageUser) {
        this.responseInstaProfilePageUser = responseInstaProfilePageUser;
    }

    public ResponseInstaProfile getResponseInstaProfilePageUser() {
        return responseInstaProfilePageUser;
    }

    public void setResponseInstaPhotoPageByLink(ResponseInstaPhotoPageByLink responseInstaPhotoPageByLink) {
        this.responseInstaPhotoPageByLink = responseInstaPhotoPageByLink;
    }

    public ResponseInstaPhotoPageByLink getResponseInstaPhotoPageByLink() {
        return responseInstaPhotoPageByLink;
    }

    public void setPurchaseList(List<Purchase> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public List<Purchase> getPurchaseList() {
        return purchaseList;
    }
}
