// Stand-in for the AppLovin SDK's video callback (com.applovin.sdk.AppLovinAdVideoPlaybackListener).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
