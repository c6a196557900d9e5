/*
 * Plain holder of one account's details in public mutable fields, with a toString that prints all
 * of them.
 */
package com.obdezo.instagram.data.model;

public class UserData {
    public long userId;
    public String username;
    public String full_name;
    public String profile_pic_url;
    public String biography;
    public String language;
    public boolean is_private;

    /**
     * language is not a constructor parameter and stays null until setLanguage is called.
     */
    public UserData(long userId, String username, String full_name, String profile_pic_url, String biography, boolean is_private) {
        this.userId = userId;
        this.username = username;
        this.full_name = full_name;
        this.profile_pic_url = profile_pic_url;
        this.biography = biography;
        this.is_private = is_private;
    }

    public void setLanguage(String language){
        this.language = language;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "userId=" + userId +
                ", username='" + username + '\'' +
                ", full_name='" + full_name + '\'' +
                ", profile_pic_url='" + profile_pic_url + '\'' +
                ", biography='" + biography + '\'' +
                ", language='" + language + '\'' +
                ", is_private=" + is_private +
                '}';
    }
}
