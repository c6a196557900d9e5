/*
 * Plain holder of the activity list. The setter stores the caller's list itself, so later changes
 * to that list show through the getter.
 */
package com.obdezo.instagram.net.response;

import com.obdezo.instagram.data.model.Activity;

import java.util.List;

/**
 * Holds the activities read from the activity feed page, follow requests included.
 */
public class UserActivityResponse {
  private List<Activity> activityList;

  public List<Activity> getActivityList() {
    return activityList;
  }

  public void setActivityList(List<Activity> activityList) {
    this.activityList = activityList;
  }
}
