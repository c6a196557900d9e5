/*
 * Accessor contract for user records: a numeric id plus profile picture URL, typename, username
 * and full name, each with a getter and setter.
 */
package com.obdezo.instagram.data.framework;

public interface UserImpl {
    long getUserId();

    void setUserId(long id);

    String getProfile_pic_url();

    void setProfile_pic_url(String avatar);

    String getTypename();

    void setTypename(String typename);

    String getUsername();

    void setUsername(String username);

    String getFull_name();

    void setFull_name(String full_name);
}
