/*
 * Decides which drawer sections appear and which screen opens by default, from the server-provided
 * app configuration. Each section flag adds one item, and the likes and followers items also need
 * the version code, fixed at 41 here, to be no higher than a configured maximum.
 * onDefaultScreenUpdated stores the chosen default screen and posts it on the EventBus so
 * listeners can switch to it.
 */
package com.obdezo.instagram.util;

import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.data.repository.SettingRepository;
import com.obdezo.instagram.event.SetUpDefaultScreenEvent;
import com.obdezo.instagram.ui.activity.NavigationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuildFlavorUtils {

    public static final NavigationActivity.DrawerMenuItem DEFAULT_SCREEN = NavigationActivity.DrawerMenuItem.GUESTS;
    public static final boolean POPUP_DEFAULT_SELECTION_ENABLED = false;

    /**
     * Items are added in this method's fixed order, so the drawer order follows the code, not the
     * enum. A null configuration returns every enum value in declaration order, as a fixed-size
     * list from Arrays.asList that callers cannot add to or remove from.
     */
    public static List<NavigationActivity.DrawerMenuItem> getEnabledDrawerMenuItems(AppConfigurationResponse.AppConfiguration appConfiguration) {
        List<NavigationActivity.DrawerMenuItem> drawerMenuItems = new ArrayList<>();
        if (appConfiguration != null) {
            AppConfigurationResponse.SectionsConfig config = appConfiguration.getSectionsConfig();
            if (config.isFansEnabled()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.FANS);
            }
            if (config.isAnalysisEnabled()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.ANALYSIS);
            }
            if (config.isGuestsEnabled()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.GUESTS);
            }
            if (config.isRepostEnabled()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.REPOST);
            }
            if (config.isSubscribersEnabled()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.SUBSCRIBERS);
            }
            if (config.isTapeEnabled()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.FEED);
            }

            int currentVersionCode = Integer.parseInt("41");
            // Example: with the likes flag on and a maximum of 40, 41 <= 40 is false and LIKES is
            // left out; a maximum of 41 or more shows it.
            if (config.isReceivingLikesEnabled() && currentVersionCode <= appConfiguration.getMaxVersionForLikesDisplay()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.LIKES);
            }

            if (config.isReceivingSubscriptionsEnabled() && currentVersionCode <= appConfiguration.getMaxVersionForSubscribersDisplay()) {
                drawerMenuItems.add(NavigationActivity.DrawerMenuItem.FOLLOWERS);
            }
        } else {
            drawerMenuItems = Arrays.asList(NavigationActivity.DrawerMenuItem.values());
        }
        return drawerMenuItems;
    }

    public static void onDefaultScreenUpdated(AppConfigurationResponse.AppConfiguration appConfiguration) {
        int currentVersionCode = Integer.parseInt("41");
        AppConfigurationResponse.SectionsConfig config = appConfiguration.getSectionsConfig();
        // The server default is only used when both receiving sections are on, and then only the
        // likes maximum gates it; if the version is above it, nothing is stored or posted.
        // Otherwise DEFAULT_SCREEN, GUESTS, is stored. Unlike getEnabledDrawerMenuItems, this
        // needs a non-null configuration.
        boolean sectionsEnabled = config.isReceivingLikesEnabled() && config.isReceivingSubscriptionsEnabled();
        if (sectionsEnabled) {
            if (currentVersionCode <= appConfiguration.getMaxVersionForLikesDisplay()) {
                SettingRepository.create().updateDefaultScreen(appConfiguration.getDefault_section());
                EventBus.getDefault().post(new SetUpDefaultScreenEvent(appConfiguration.getDefault_section()));
            }
        } else {
            String defaultScreenName = BuildFlavorUtils.DEFAULT_SCREEN.getDefaultScreenName();
            SettingRepository.create().updateDefaultScreen(defaultScreenName);
            EventBus.getDefault().post(new SetUpDefaultScreenEvent(defaultScreenName));
        }
    }
}
