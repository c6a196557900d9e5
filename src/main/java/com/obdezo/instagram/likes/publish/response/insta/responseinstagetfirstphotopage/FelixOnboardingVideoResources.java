package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

/**
 * Holds two strings parsed by Gson from the keys "mp4" and "poster". Unlike its neighbours it has
 * no P payload, and a missing key leaves its field null.
 */
public class FelixOnboardingVideoResources{

    @SerializedName("mp4")
    private String mp4;
    public void setMp4(String mp4){
        this.mp4  = mp4;
    }
    public String getMp4(){
        return  mp4;
    }

    @SerializedName("poster")
    private String  poster;
    public void setPoster(String  poster){
        this.poster  = poster;
    }
    public String  getPoster(){
        return   poster;
    }

    @Override
    public String toString() {
        return "FelixOnboardingVideoResources{mp4 = '" + mp4 + "',poster = '" + poster + "'}";
    }
}
