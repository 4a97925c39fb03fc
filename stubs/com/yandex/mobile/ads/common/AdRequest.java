// Stand-in for Yandex's ads SDK, which this build cannot get: the ad request, which carries nothing.
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
