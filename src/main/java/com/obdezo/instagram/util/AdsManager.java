/*
 * Shows an interstitial ad after every third call to onAdsEvent, but only when the stored app
 * configuration allows ads. The constructor reads that configuration once, each third event starts
 * a load, and the listener shows the ad as soon as loading finishes.
 */
package com.obdezo.instagram.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.data.repository.ServerApiRepository;

public class AdsManager {

    private AppConfigurationResponse.AppConfiguration appConfiguration;
    private InterstitialAd mInterstitialAd;
    private Context context;

    /**
     * Counts events since the last load request; it only rises while ads are enabled and goes back
     * to 0 once it reaches 3.
     */
    private int likeCounter = 0;

    public AdsManager(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        appConfiguration = ServerApiRepository.create().restoreUserParams();
        // mInterstitialAd is only created here, so it stays null when ads are off; onAdsEvent
        // checks the same field's flag before using it.
        if (appConfiguration.isShowAds()) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getString(R.string.admob_unit_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });
        }
    }

    public void onAdsEvent() {
        if (appConfiguration.isShowAds()) {
            ++likeCounter;
            // Example: events one and two only raise the counter; the third requests an ad and
            // resets it, so the fourth starts a new cycle.
            if (likeCounter == 3) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                likeCounter = 0;
            }
        }
    }
}
