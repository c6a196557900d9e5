/*
 * The post a link points at: its id and shortcode, the address of its full image, and its owner.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class ShortcodeMedia {

    @SerializedName("id")
    private String id;
    @SerializedName("shortcode")
    private String shortcode;
    @SerializedName("display_url")
    private String displayUrl;
    /**
     * Null if the page omits owner, so check it before calling isIsPrivate.
     */
    @SerializedName("owner")
    private Owner owner;

    public String getId() {
        return id;
    }

    public String getShortcode() {
        return shortcode;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public Owner getOwner() {
        return owner;
    }
}
