/*
 * Gson model of a post page's shared data. Only entry_data is mapped, through this package's
 * EntryData class.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

/**
 * The window._sharedData object of a post page.
 */
public class ResponseInstaPhotoPageByLink {

    @SerializedName("entry_data")
    private EntryData entryData;

    public EntryData getEntryData() {
        return entryData;
    }
}
