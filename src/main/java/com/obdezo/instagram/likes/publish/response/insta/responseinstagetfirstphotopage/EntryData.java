/*
 * Gson target for a JSON object whose "ProfilePage" key holds an array, with each element parsed
 * into a ProfilePageItem. If the key is absent, the list stays null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntryData{

    @SerializedName("ProfilePage")
    private List<ProfilePageItem> profilePage;
    public void setProfilePage(List<ProfilePageItem> profilePage){
        this.profilePage  = profilePage;
    }
    public List<ProfilePageItem> getProfilePage(){
        return   profilePage;
    }


    @Override
    public String toString() {
        return "EntryData{profilePage = '" + profilePage + "'}";
    }
}
