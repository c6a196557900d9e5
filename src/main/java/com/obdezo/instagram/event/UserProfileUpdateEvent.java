/*
 * Event carrying the current user's profile to subscribers, passed by reference.
 */
package com.obdezo.instagram.event;

import com.obdezo.instagram.data.UserProfile;

public class UserProfileUpdateEvent {
    public UserProfile userProfile;

    public UserProfileUpdateEvent(UserProfile currentUserProfile) {
        this.userProfile = currentUserProfile;
    }
}
