/*
 * Gson-mapped server configuration: a success flag wrapping an AppConfiguration that carries menu
 * flags, thresholds, ad settings, a SectionsConfig of per-section switches and a list of Popup
 * entries. Integer flags count as on only when they equal exactly 1. Several fields start at 1 or
 * hold a new object or empty list, so when their key is absent from the JSON, Gson leaves those
 * initial values in place. Popups are identified by id alone, and update copies a fresh Popup's
 * server fields into an existing one while keeping that one's own session counter.
 */
package com.obdezo.instagram.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppConfigurationResponse {
    @Expose
    @SerializedName("success")
    private boolean success;
    /**
     * Read from the JSON key "response"; it stays null when the key is absent, so callers reading
     * settings through it must check for null.
     */
    @Expose
    @SerializedName("response")
    private AppConfiguration appConfiguration;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    public void setAppConfiguration(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    @Override
    public String toString() {
        return "AppConfigurationResponse{" +
                "success=" + success +
                ", appConfiguration=" + appConfiguration +
                '}';
    }

    /**
     * Numeric switches here use 1 for on; isMenuLikes, isMenuSubscribers and isShowAds return true
     * only for that exact value, so 0, 2 or a missing key read as off unless the field has a
     * non-zero initializer.
     */
    public static class AppConfiguration {
        @Expose
        @SerializedName("version")
        private int version;
        @Expose
        @SerializedName("is_menu_likes")
        private int isMenuLikes;
        @Expose
        @SerializedName("is_menu_subscribers")
        private int isMenuSubscribers;
        @Expose
        @SerializedName("default_section")
        private String default_section;
        @Expose
        @SerializedName("min_count_subscriptions_to_show_menu")
        private int minCountSubscriptionsToShowMenu;
        @Expose
        @SerializedName("min_count_subscribers_to_show_menu")
        private int minCountSubscribersToShowMenu;
        @Expose
        @SerializedName("day_show_menu")
        private int dayShowMenu;
        /**
         * Starts at 1, so ads count as on when the server omits show_ads; only an explicit value
         * other than 1 turns them off.
         */
        @Expose
        @SerializedName("show_ads")
        private int showAds = 1;
        /**
         * Also starts at 1 when the key is missing; it is exposed only as the raw int, with no
         * boolean helper.
         */
        @Expose
        @SerializedName("is_followers_select_lang")
        private int is_followers_select_lang = 1;
        @Expose
        @SerializedName("show_ads_after_likes")
        private int showAdsAfterLikes;
        @Expose
        @SerializedName("max_version_for_likes_display")
        private int maxVersionForLikesDisplay;
        @Expose
        @SerializedName("max_version_for_subscribers_display")
        private int maxVersionForSubscribersDisplay;
        /**
         * Starts as a SectionsConfig whose switches are all 1, so a response without "sections"
         * leaves every section enabled instead of producing a null object.
         */
        @Expose
        @SerializedName("sections")
        private SectionsConfig sectionsConfig = new SectionsConfig();
        /**
         * Starts as an empty list so iteration works when "popups" is absent.
         */
        @Expose
        @SerializedName("popups")
        private List<Popup> popups = new ArrayList<>();

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public List<Popup> getPopups() {
            return popups;
        }

        public void setPopups(List<Popup> popups) {
            this.popups = popups;
        }

        public int getIsMenuLikes() {
            return isMenuLikes;
        }

        public void setIsMenuLikes(int isMenuLikes) {
            this.isMenuLikes = isMenuLikes;
        }

        public int getIsMenuSubscribers() {
            return isMenuSubscribers;
        }

        public void setIsMenuSubscribers(int isMenuSubscribers) {
            this.isMenuSubscribers = isMenuSubscribers;
        }

        public int getIs_followers_select_lang() {
            return is_followers_select_lang;
        }

        public void setIs_followers_select_lang(int is_followers_select_lang) {
            this.is_followers_select_lang = is_followers_select_lang;
        }

        public String getDefault_section() {
            return default_section;
        }

        public void setDefault_section(String default_section) {
            this.default_section = default_section;
        }

        public int getMinCountSubscriptionsToShowMenu() {
            return minCountSubscriptionsToShowMenu;
        }

        public void setMinCountSubscriptionsToShowMenu(int minCountSubscriptionsToShowMenu) {
            this.minCountSubscriptionsToShowMenu = minCountSubscriptionsToShowMenu;
        }

        public int getMinCountSubscribersToShowMenu() {
            return minCountSubscribersToShowMenu;
        }

        public void setMinCountSubscribersToShowMenu(int minCountSubscribersToShowMenu) {
            this.minCountSubscribersToShowMenu = minCountSubscribersToShowMenu;
        }

        public int getDayShowMenu() {
            return dayShowMenu;
        }

        public void setDayShowMenu(int dayShowMenu) {
            this.dayShowMenu = dayShowMenu;
        }

        public int getShowAds() {
            return showAds;
        }

        public boolean isShowAds() {
            return showAds == 1;
        }

        public void setShowAds(int showAds) {
            this.showAds = showAds;
        }

        /**
         * No setter exists, so outside this class the sections object is replaced only by
         * deserialization.
         */
        public SectionsConfig getSectionsConfig() {
            return sectionsConfig;
        }

        public int getShowAdsAfterLikes() {
            return showAdsAfterLikes;
        }

        public void setShowAdsAfterLikes(int showAdsAfterLikes) {
            this.showAdsAfterLikes = showAdsAfterLikes;
        }

        public boolean isMenuLikes() {
            return isMenuLikes == 1;
        }

        public boolean isMenuSubscribers() {
            return isMenuSubscribers == 1;
        }

        public int getMaxVersionForLikesDisplay() {
            return maxVersionForLikesDisplay;
        }

        /**
         * Takes an Integer that is unboxed into the int field; passing null throws
         * NullPointerException.
         */
        public void setMaxVersionForLikesDisplay(Integer maxVersionForLikesDisplay) {
            this.maxVersionForLikesDisplay = maxVersionForLikesDisplay;
        }

        public int getMaxVersionForSubscribersDisplay() {
            return maxVersionForSubscribersDisplay;
        }

        /**
         * Same unboxing as the likes setter: null here also throws NullPointerException.
         */
        public void setMaxVersionForSubscribersDisplay(Integer maxVersionForSubscribersDisplay) {
            this.maxVersionForSubscribersDisplay = maxVersionForSubscribersDisplay;
        }

        @Override
        public String toString() {
            return "AppConfiguration{" +
                    "version=" + version +
                    ", isMenuLikes=" + isMenuLikes +
                    ", isMenuSubscribers=" + isMenuSubscribers +
                    ", minCountSubscriptionsToShowMenu=" + minCountSubscriptionsToShowMenu +
                    ", minCountSubscribersToShowMenu=" + minCountSubscribersToShowMenu +
                    ", dayShowMenu=" + dayShowMenu +
                    ", showAds=" + showAds +
                    ", showAdsAfterLikes=" + showAdsAfterLikes +
                    ", maxVersionForLikesDisplay=" + maxVersionForLikesDisplay +
                    ", maxVersionForSubscribersDisplay=" + maxVersionForSubscribersDisplay +
                    ", default_section='" + default_section + '\'' +
                    ", sectionsConfig=" + sectionsConfig +
                    ", popups=" + popups +
                    '}';
        }
    }

    /**
     * Per-section on/off switches, each starting at 1 so an omitted key keeps that section
     * enabled. Each ...Enabled method returns true only when its value is exactly 1; 0 or 2 both
     * disable the section.
     */
    public static class SectionsConfig {
        @Expose
        @SerializedName("guests")
        private int guests = 1;
        @Expose
        @SerializedName("fans")
        private int fans = 1;
        @Expose
        @SerializedName("analysis")
        private int analysis = 1;
        @Expose
        @SerializedName("subscribers")
        private int subscribers = 1;
        @Expose
        @SerializedName("receiving_likes")
        private int receiving_likes = 1;
        @Expose
        @SerializedName("receiving_subscriptions")
        private int receiving_subscriptions = 1;
        @Expose
        @SerializedName("repost")
        private int repost = 1;
        @Expose
        @SerializedName("tape")
        private int tape = 1;

        public boolean isFansEnabled() {
            return fans == 1;
        }

        public boolean isSubscribersEnabled() {
            return subscribers == 1;
        }

        public boolean isGuestsEnabled() {
            return guests == 1;
        }

        public boolean isRepostEnabled() {
            return repost == 1;
        }

        public boolean isAnalysisEnabled() {
            return analysis == 1;
        }

        public boolean isReceivingLikesEnabled() {
            return receiving_likes == 1;
        }

        public boolean isReceivingSubscriptionsEnabled() {
            return receiving_subscriptions == 1;
        }

        public boolean isTapeEnabled() {
            return tape == 1;
        }
    }

    /**
     * A server-defined popup plus local session bookkeeping: countSessions holds the remaining
     * session count, decremented by sessionCounterDown, and eternalSession marks popups with no
     * such limit.
     */
    public static class Popup {
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("start_time")
        private long startTime;
        @Expose
        @SerializedName("can_close")
        private int canClose;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("object")
        private String object;
        @Expose
        @SerializedName("is_active")
        private int isActive;
        @Expose
        @SerializedName("count_sessions")
        private long countSessions;
        @Expose
        @SerializedName("type")
        private String type;
        /**
         * Read from the JSON key "package" and compared by isForCurrentAppID.
         */
        @Expose
        @SerializedName("package")
        private String forPackage;
        @Expose
        @SerializedName("max_version")
        private int maxVersion;
        /**
         * Has no Gson annotations; within this class it is set only by update and
         * setEternalSession, and it starts false.
         */
        private boolean eternalSession;

        /**
         * Copies title, start time, close flag, image, object, active flag and max version from
         * the given popup. id, type, package and this popup's own countSessions are left
         * untouched. eternalSession is recomputed from the incoming count: an incoming
         * countSessions of 0 makes it true, and 3 makes it false.
         */
        public void update(Popup popup) {
            title = popup.title;
            startTime = popup.startTime;
            canClose = popup.canClose;
            image = popup.image;
            object = popup.object;
            isActive = popup.isActive;
            maxVersion = popup.maxVersion;
            eternalSession = popup.countSessions == 0;
        }

        public boolean isEternalSession() {
            return eternalSession;
        }

        /**
         * True only for an exact, case-sensitive match of forPackage with the literal; a null
         * forPackage gives false because equals is called on the literal.
         */
        public boolean isForCurrentAppID() {
            return "com.obdezo".equals(forPackage);
        }

        /**
         * A maxVersion of 0 means no limit; otherwise the parsed constant 41 must not exceed it,
         * so maxVersion 40 gives false and 41 or 50 gives true. The single | evaluates both
         * comparisons, with the same result as ||.
         */
        public boolean isForCurrentVersion() {
            return maxVersion == 0 | Integer.parseInt("41") <= maxVersion;
        }

        public void setEternalSession(boolean eternalSession) {
            this.eternalSession = eternalSession;
        }

        /**
         * Decrements with no lower bound, so calls past zero drive the count negative;
         * isAvailableSessions then reports false unless eternalSession is set.
         */
        public void sessionCounterDown() {
            countSessions--;
        }

        /**
         * True when at most one session remains: a count of 2 gives false, and 1, 0 or a negative
         * count gives true. eternalSession is not consulted here.
         */
        public boolean isLastSession() {
            if (countSessions - 1 < 1) return true;
            return false;
        }

        /**
         * Eternal popups are always available; the others are available only while countSessions
         * is above zero.
         */
        public boolean isAvailableSessions() {
            return eternalSession || countSessions > 0;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getCanClose() {
            return canClose;
        }

        public void setCanClose(int canClose) {
            this.canClose = canClose;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public long getCountSessions() {
            return countSessions;
        }

        public void setCountSessions(long countSessions) {
            this.countSessions = countSessions;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Like canClose below, the int flag maps to true only for the exact value 1.
         */
        public boolean isActive() {
            return isActive == 1;
        }

        public boolean isCancelable() {
            return canClose == 1;
        }

        /**
         * Equality uses id only, so list lookups such as contains or indexOf match a popup from a
         * new response to a stored one with the same id even when the other fields differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Popup popup = (Popup) o;
            return id == popup.id;
        }

        /**
         * Hashes id alone to stay consistent with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id);
        }

        /**
         * Leaves forPackage, maxVersion and eternalSession out of the output.
         */
        @Override
        public String toString() {
            return "Popup{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", startTime=" + startTime +
                    ", canClose=" + canClose +
                    ", image='" + image + '\'' +
                    ", object='" + object + '\'' +
                    ", isActive=" + isActive +
                    ", countSessions=" + countSessions +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
