// Stand-in for the ad SDK (see README): shows an interstitial ad.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAdDialog {
    private final Context context;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    /** A null ad (none loaded) shows nothing. */
    public void showAndRender(AppLovinAd ad) {
        if (ad != null) AppLovinSdk.show(context, null, null);
    }
}
