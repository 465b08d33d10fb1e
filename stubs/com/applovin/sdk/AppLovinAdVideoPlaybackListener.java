// Stand-in for the ad SDK (see README).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
