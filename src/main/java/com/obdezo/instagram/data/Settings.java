/*
 * ActiveAndroid table of per-profile preferences: two feature toggles, both on by default, and
 * which drawer screen opens first. Each UserProfile references one row, and CurrentUser saves it
 * when it creates a new profile.
 */
package com.obdezo.instagram.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.util.BuildFlavorUtils;

/**
 * Model for data settings
 * default_screen: int    - ordinal of a NavigationActivity.DrawerMenuItem
 */

@Table(name = "Settings")
public class Settings extends Model
{
    @Column(name = "updates_app")
    private boolean updatesAppEnabled = true;
    @Column(name = "events")
    private boolean eventsEnabled = true;
    @Column(name = "default_screen")
    private int defaultScreenId = BuildFlavorUtils.DEFAULT_SCREEN.ordinal();

    public boolean isUpdatesAppEnabled()
    {
        return updatesAppEnabled;
    }

    public void setUpdatesAppEnabled(boolean updatesAppEnabled)
    {
        this.updatesAppEnabled = updatesAppEnabled;
    }

    public boolean isEventsEnabled()
    {
        return eventsEnabled;
    }

    public void setEventsEnabled(boolean eventsEnabled)
    {
        this.eventsEnabled = eventsEnabled;
    }

    public int getDefaultScreenId()
    {
        return defaultScreenId;
    }

    public void setDefaultScreenId(int defaultScreenId)
    {
        this.defaultScreenId = defaultScreenId;
    }

    public NavigationActivity.DrawerMenuItem getDefaultMenuItem(){
        // Indexes the enum by position, so an id outside 0..values().length-1 throws
        // ArrayIndexOutOfBoundsException.
        return NavigationActivity.DrawerMenuItem.values()[defaultScreenId];
    }

    @Override
    public String toString()
    {
        return "Settings{" +
                "updatesAppEnabled=" + updatesAppEnabled +
                ", eventsEnabled=" + eventsEnabled +
                ", defaultScreenId='" + defaultScreenId + '\'' +
                '}';
    }
}
