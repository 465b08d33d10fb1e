// Stand-in for the ad SDK (see README): a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
