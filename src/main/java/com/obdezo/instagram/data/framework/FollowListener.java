/*
 * Declares a callback that receives the User passed to onUnfollowUser.
 */
package com.obdezo.instagram.data.framework;

import com.obdezo.instagram.data.model.User;

public interface FollowListener {

    void onUnfollowUser(User user);
}
