/*
 * Event carrying a UserState to subscribers that refresh media data.
 */
package com.obdezo.instagram.event;

import com.obdezo.instagram.data.UserState;

public class MediasUpdateEvent {
    public UserState userState;

    public MediasUpdateEvent(UserState userState) {
        this.userState = userState;
    }
}
