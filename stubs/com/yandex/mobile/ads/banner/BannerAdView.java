// Stand-in for Yandex's ads SDK, which this build cannot get: a plain view that keeps its ad unit id
// and loads no ad (there is no ad service here), so the banner stays empty.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {
    private String adUnitId;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Empty here; the SDK's loadAd fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
