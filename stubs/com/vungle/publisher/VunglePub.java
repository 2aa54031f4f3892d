// Stand-in for the Vungle SDK (com.vungle.publisher.VunglePub): no network. init fails without an
// app id; the placements given to init are cached after init and again after each play (the SDK's
// auto-cache), loadAd caches any other known placement. playAd shows a dialog with the ad's text
// (standin.AdDialog): a tap is the call to action, closing it ends the ad. All callbacks go to the
// main looper.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.AdDialog;

/**
 * Every play ends with wasSuccessfulView true, however soon the dialog is closed, where the Vungle
 * SDK reports false for views cut short. The AdConfig passed to playAd is ignored. onResume and
 * onPause do nothing here, though the SDK uses them to follow the activity's lifecycle.
 */
public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final Set<String> placements = new HashSet<>();
    private final Set<String> playable = new HashSet<>();
    private Context context;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, final String appId, final String[] placementIds, final VungleInitListener listener) {
        this.context = context;
        handler.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onFailure(new IllegalArgumentException("no app id"));
                return;
            }
            placements.addAll(Arrays.asList(placementIds));
            listener.onSuccess();
            for (String placementId : placementIds) {
                cache(placementId);
            }
        });
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    public void loadAd(final String placementId) {
        handler.post(() -> {
            if (placements.contains(placementId)) {
                cache(placementId);
            } else {
                for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                    l.onAdAvailabilityUpdate(placementId, false);
                }
            }
        });
    }

    private void cache(String placementId) {
        if (playable.add(placementId)) {
            for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                l.onAdAvailabilityUpdate(placementId, true);
            }
        }
    }

    public void playAd(final String placementId, AdConfig config) {
        if (!playable.remove(placementId)) {
            handler.post(() -> {
                for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                    l.onUnableToPlayAd(placementId, "not playable");
                }
            });
            return;
        }
        handler.post(() -> {
            final boolean[] clicked = {false};
            AdDialog.show(context, "Vungle ad " + placementId, v -> clicked[0] = true, d -> {
                for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                    l.onAdEnd(placementId, true, clicked[0]);
                }
                handler.post(() -> cache(placementId));
            });
            for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                l.onAdStart(placementId);
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
