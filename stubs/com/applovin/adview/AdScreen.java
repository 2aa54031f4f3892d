// Part of the AppLovin SDK stand-in (com.applovin.adview): the full-screen ad, a dialog showing the
// ad's text (standin.AdDialog). It reports displayed, video began/ended and the reward, in that
// order; a tap on the text is a click, and closing the dialog hides the ad.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

import standin.AdDialog;

final class AdScreen {
    private AdScreen() {
    }

    static void show(final Context context, final AppLovinAd ad, final AppLovinAdRewardListener reward,
                     final AppLovinAdVideoPlaybackListener playback, final AppLovinAdDisplayListener display,
                     final AppLovinAdClickListener click) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdDialog.show(context, ad.toString(), v -> {
                if (click != null) {
                    click.adClicked(ad);
                }
            }, d -> {
                if (display != null) {
                    display.adHidden(ad);
                }
            });
            if (display != null) {
                display.adDisplayed(ad);
            }
            if (playback != null) {
                playback.videoPlaybackBegan(ad);
                // Always 100 percent and fully watched; the real SDK reports how much was watched.
                playback.videoPlaybackEnded(ad, 100, true);
            }
            if (reward != null) {
                Map<String, String> response = new HashMap<>();
                // A fixed reward here; the real SDK's comes from its server.
                response.put("currency", "coins");
                response.put("amount", "1");
                reward.userRewardVerified(ad, response);
            }
        });
    }
}
