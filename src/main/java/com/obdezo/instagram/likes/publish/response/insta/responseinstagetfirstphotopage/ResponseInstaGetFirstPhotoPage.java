/*
 * Gson model of a profile page's shared data, with only entry_data mapped. EntryData resolves from
 * this same package.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

/**
 * The window._sharedData object of the viewer's profile page.
 */
public class ResponseInstaGetFirstPhotoPage {

    @SerializedName("entry_data")
    private EntryData entryData;

    public EntryData getEntryData() {
        return entryData;
    }
}
