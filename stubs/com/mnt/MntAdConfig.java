// Stand-in for the Batmobi SDK's start settings com.mnt.MntAdConfig: how many native ads a load
// brings (the rest is kept and unused here).
package com.mnt;

public class MntAdConfig {
    int adsNum = 1;
    String creatives;
    String channel;

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public void setCreatives(String creatives) {
        this.creatives = creatives;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
