/*
 * Holds per-user settings parsed from JSON: uid, app and start timestamps, language, the default
 * section under the key "default_section", and whether the sections popup was shown. All fields
 * are public and are written directly.
 */
package com.obdezo.instagram.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserData {
    @Expose
    @SerializedName("uid")
    public long uid;
    @Expose
    @SerializedName("app_time")
    public long appTime;
    @Expose
    @SerializedName("start_time")
    public long startTime;
    @Expose
    @SerializedName("language")
    public String language;
    @Expose
    @SerializedName("default_section")
    public String defaultScreen;

    @Expose
    @SerializedName("popup_sections_shown")
    public int popupSectionsShown;
    /**
     * Only the exact value 1 counts as shown; 0, 2 or a missing key all read as false.
     */
    public boolean isPopupSectionsShown() {
        return popupSectionsShown == 1;
    }

    @Override
    public String toString() {
        return "GetUserData{" +
                "uid=" + uid +
                ", appTime=" + appTime +
                ", startTime=" + startTime +
                ", language='" + language + '\'' +
                ", defaultScreen='" + defaultScreen + '\'' +
                ", popupSectionsShown=" + popupSectionsShown +
                '}';
    }
}
