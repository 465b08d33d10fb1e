// Stand-in for the ad SDK (see README): loads interstitial ads.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinAdService {
    private final Context context;

    AppLovinAdService(Context context) {
        this.context = context;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        AppLovinSdk.load(context, listener);
    }
}
