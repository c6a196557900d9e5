/*
 * Event carrying a user plus the listener to notify after the unfollow request.
 */
package com.obdezo.instagram.event;

import com.obdezo.instagram.data.framework.ResponseSuccessListener;
import com.obdezo.instagram.data.model.User;

public class UnfollowUserEvent {
    public User user;
    public ResponseSuccessListener responseSuccessListener;

    public UnfollowUserEvent(User user, ResponseSuccessListener listener) {
        this.user = user;
        this.responseSuccessListener = listener;

    }
}
