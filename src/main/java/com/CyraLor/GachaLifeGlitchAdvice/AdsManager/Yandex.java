/*
 * Gives the caller's BannerAdView the unit id from the yandex_banner_id string, then requests an
 * ad with an empty request. The activity is kept only to read that string.
 */
package com.CyraLor.GachaLifeGlitchAdvice.AdsManager;

import android.app.Activity;

import com.CyraLor.GachaLifeGlitchAdvice.R;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

/**
 * Loads the app's banner ad.
 */
public class Yandex {
    private Activity activity;

    public Yandex(Activity activity) {
        this.activity = activity;
    }

    public void showYandexBanner(BannerAdView banner) {
        banner.setAdUnitId(activity.getString(R.string.yandex_banner_id));
        banner.loadAd(new AdRequest.Builder().build());
    }
}
