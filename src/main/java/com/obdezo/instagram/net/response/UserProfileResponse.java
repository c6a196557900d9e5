/*
 * Pairs a profile with its medias as two independent fields. Either is null until its setter runs,
 * and both are stored by reference.
 */
package com.obdezo.instagram.net.response;

import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.model.Media;

import java.util.List;

/**
 * Holds a profile (with its UserState) and the medias shown with it.
 */
public class UserProfileResponse {
  private UserProfile userProfile;
  private List<Media> medias;

  public UserProfile getUserProfile() {
    return userProfile;
  }

  public void setUserProfile(UserProfile userProfile) {
    this.userProfile = userProfile;
  }

  public List<Media> getMedias() {
    return medias;
  }

  public void setMedias(List<Media> medias) {
    this.medias = medias;
  }
}
