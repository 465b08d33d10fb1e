// Stand-in for the ad SDK (see README): a rewarded ad. The reward is verified when the ad's dialog
// is closed and rejected when it is cancelled; either way the ad is used up. Verifying needs the
// network: a close while offline fails the validation request instead.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public final class AppLovinIncentivizedInterstitial {
    private final Context context;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(Context context) {
        this.context = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public void preload(AppLovinAdLoadListener listener) {
        ad = AppLovinSdk.load(context, listener);
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd shown = ad;
        ad = null;
        boolean[] left = {false};
        AppLovinSdk.show(context, dialog -> left[0] = true, dialog -> {
            if (left[0]) rewardListener.userRewardRejected(shown, Collections.emptyMap());
            else if (AppLovinSdk.isConnected(context)) rewardListener.userRewardVerified(shown, Collections.emptyMap());
            else rewardListener.validationRequestFailed(shown, AppLovinSdk.NO_NETWORK);
            displayListener.adHidden(shown);
        });
        displayListener.adDisplayed(shown);
    }
}
