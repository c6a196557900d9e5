/*
 * Holds one push message's display fields as Gson reads them. Keys missing from the JSON leave the
 * strings null, version 0.0 and timeShowing 0. The show window texts and the version are compared
 * by callers; nothing here parses or checks them.
 */
package com.obdezo.instagram.likes.common.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the content of a push message. The show window times are "HH:mm" texts; url is
 * the package name of the advertised app for the ads type.
 */
public class NotificationContent {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("button")
    private String button;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Read as a double, so JSON values such as 2 and 2.5 both fit; when the key is absent it is
     * 0.0.
     */
    @Expose
    @SerializedName("version")
    private double version;

    /**
     * Milliseconds the notification stays shown.
     */
    @Expose
    @SerializedName("time_showing")
    private long timeShowing;

    /**
     * Kept as raw text; a value not in HH:mm form is not rejected here.
     */
    @Expose
    @SerializedName("show_start_time")
    private String showStartTime;

    @Expose
    @SerializedName("show_stop_time")
    private String showStopTime;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }

    public String getUrl() {
        return url;
    }

    public double getVersion() {
        return version;
    }

    public long getTimeShowing() {
        return timeShowing;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public String getShowStopTime() {
        return showStopTime;
    }
}
