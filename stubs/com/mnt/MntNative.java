// Stand-in for the Batmobi SDK's native batch com.mnt.MntNative: registerView makes the view open
// the ad on a click and reports the impression.
package com.mnt;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MntNative {
    private final List<Ad> ads = new ArrayList<Ad>();
    private final IAdListener listener;

    MntNative(MntBuild build, int count) {
        listener = build.listener;
        for (int i = 1; i <= count; i++) {
            ads.add(new Ad("Batmobi ad " + i, "Batmobi native ad " + i + " of " + build.placementId));
        }
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void registerView(ViewGroup view, Ad ad) {
        view.setOnClickListener(v -> listener.onAdClicked());
        new Handler(Looper.getMainLooper()).post(listener::onAdShowed);
    }
}
