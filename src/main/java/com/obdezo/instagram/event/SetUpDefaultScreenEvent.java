/*
 * Event carrying the name of the screen to use as default.
 */
package com.obdezo.instagram.event;

public class SetUpDefaultScreenEvent {
    public String defaultScreenName;

    public SetUpDefaultScreenEvent(String screenName) {
        this.defaultScreenName = screenName;
    }
}
