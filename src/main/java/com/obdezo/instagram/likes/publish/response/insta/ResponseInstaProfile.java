/*
 * Gson model of an Instagram page's shared-data object, read along two paths. config.viewer gives
 * the logged-in account, and entry_data.ProfilePage gives the profile shown on the page, with its
 * follower count. The nested static classes each mirror one level of the JSON, so a reader walks
 * getEntry_data().getProfilePage().get(0).getGraphql().getUser(). Any level is null when the page
 * lacks that key, so every step needs a check.
 */
package com.obdezo.instagram.likes.publish.response.insta;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The window._sharedData object of an Instagram page: config.viewer is the logged-in user, and
 * entry_data.ProfilePage is present only on a profile page.
 */
public class ResponseInstaProfile {

    /**
     * Null if the page sends no config object.
     */
    @SerializedName("config")
    private Config config;
    /**
     * Only ProfilePage is mapped inside entry_data; Gson skips the other keys.
     */
    @SerializedName("entry_data")
    private Entry_data entry_data;

    public Config getConfig() {
        return config;
    }

    public Entry_data getEntry_data() {
        return entry_data;
    }

    public static class Config {
        @SerializedName("viewer")
        private Viewer viewer;

        public Viewer getViewer() {
            return viewer;
        }
    }

    /**
     * Holds the same four text fields as User, but without a follower count.
     */
    public static class Viewer {
        @SerializedName("id")
        private String id;
        @SerializedName("username")
        private String username;
        @SerializedName("full_name")
        private String full_name;
        @SerializedName("profile_pic_url_hd")
        private String profile_pic_url_hd;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getProfile_pic_url_hd() {
            return profile_pic_url_hd;
        }
    }

    public static class Entry_data {
        /**
         * The profile sits at index 0; a null or empty list means the page had no profile entry.
         */
        @SerializedName("ProfilePage")
        private List<Entry_dataEntry_dataProfilePage> ProfilePage;

        public List<Entry_dataEntry_dataProfilePage> getProfilePage() {
            return ProfilePage;
        }

        /**
         * The only setter in the model; it lets code replace or clear the list after parsing.
         */
        public void setProfilePage(List<Entry_dataEntry_dataProfilePage> profilePage) {
            ProfilePage = profilePage;
        }
    }

    public static class Entry_dataEntry_dataProfilePage {
        @SerializedName("graphql")
        private Graphql graphql;

        public Graphql getGraphql() {
            return graphql;
        }
    }

    public static class Graphql {
        @SerializedName("user")
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {
        @SerializedName("id")
        private String id;
        @SerializedName("username")
        private String username;
        @SerializedName("full_name")
        private String full_name;
        @SerializedName("profile_pic_url_hd")
        private String profile_pic_url_hd;
        /**
         * Only the count inside edge_followed_by is mapped.
         */
        @SerializedName("edge_followed_by")
        private Edge_followed_by edge_followed_by;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getProfile_pic_url_hd() {
            return profile_pic_url_hd;
        }

        public Edge_followed_by getEdge_followed_by() {
            return edge_followed_by;
        }
    }

    public static class Edge_followed_by {
        /**
         * Kept as text: it is shown with TextView.setText, where an int would be taken for a
         * resource id.
         */
        @SerializedName("count")
        private String count;

        public String getCount() {
            return count;
        }
    }
}
