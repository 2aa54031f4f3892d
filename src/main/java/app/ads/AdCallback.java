/*
 * Gives every ad event an empty default, so a listener overrides only the events it handles. The
 * two onAdLoadSucceeded overloads do not call each other, so a listener must override the one its
 * sender calls.
 */
package app.ads;

import com.dorvalia.one.ads.model.AdBase;

/**
 * Receives the ad events of every network. All events do nothing by default, so a listener
 * overrides only what it needs.
 */
public abstract class AdCallback {

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdLoadSucceeded(AdBase ad, AbstractVungleAd adapter) {
    }

    public void onAdInit(AdBase ad, String id) {
    }

    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdError(AdBase ad, String msg, Exception e) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdView(AdBase ad) {
    }

    public void onAdViewEnd(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }
}
