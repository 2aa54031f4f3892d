// Stand-in for the Mobvista SDK's reward video com.mobvista.msdk.out.MVRewardVideoHandler (ad
// service, not rebuilt): a load fills when the SDK is started and the unit id is set; show opens
// the ad (standin.AdDialog, with no video to skip, so it counts as watched) and reports shown, a
// click as it happens, and on close the reward named by the reward id, amount 1. Before the SDK is
// started the SDK's mediation fills instead: it loads the adapter com.mobvista.msdk.reward.a.b
// (AppLovin's rewarded video) by class name through the reflection helper
// com.mobvista.msdk.mvjscommon.a.a_2, reports its load result, shows through it and reports its
// shown, click and close (watched: the reward) as its own ad's.
package com.mobvista.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mobvista.msdk.mvjscommon.a.a_2;
import com.mobvista.msdk.reward.a.c;
import com.mobvista.msdk.reward.a.f;

import java.lang.reflect.InvocationTargetException;

import standin.AdDialog;

public class MVRewardVideoHandler {
    private static final String ADAPTER = "com.mobvista.msdk.reward.a.b";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;
    /** The mediation's adapter and its show method, set while the SDK is not started. */
    private Object adapter;
    private a_2.d adapterShow;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        adapter = null;
        if (TextUtils.isEmpty(unitId)) {
            loaded(false, "no fill");
        } else if (MobVistaSDKFactory.getMobVistaSDK().isInitialized()) {
            loaded(true, null);
        } else {
            loadAdapter();
        }
    }

    private void loadAdapter() {
        try {
            a_2.c<Object> type = a_2.a(getClass().getClassLoader(), ADAPTER);
            a_2.d setListener = type.a("a", c.class);
            a_2.d load = type.a("a", Activity.class, String.class, String.class);
            adapterShow = type.a("a", f.class);
            adapter = load.a().getDeclaringClass().getConstructor(String.class).newInstance(unitId);
            setListener.a(adapter, new c() {
                @Override
                public void a() {
                    loaded(true, null);
                }

                @Override
                public void b() {
                    loaded(false, "mediation: no fill");
                }
            });
            load.a(adapter, activity, null, unitId);
        } catch (a_2.b.a_3 | ReflectiveOperationException e) {
            adapter = null;
            loaded(false, "mediation: " + e);
        }
    }

    private void loaded(final boolean fill, final String error) {
        handler.post(() -> {
            ready = fill;
            if (fill) {
                listener.onVideoLoadSuccess(unitId);
            } else {
                listener.onVideoLoadFail(error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        show(rewardId, null);
    }

    public void show(final String rewardId, String userId) {
        handler.post(() -> {
            if (!ready) {
                listener.onShowFail("no video loaded");
                return;
            }
            ready = false;
            if (adapter != null) {
                showAdapter(rewardId);
                return;
            }
            AdDialog.show(activity, "Mobvista video " + unitId,
                    v -> listener.onVideoAdClicked(unitId), d -> listener.onAdClose(true, rewardId, 1f));
            listener.onAdShow();
        });
    }

    private void showAdapter(final String rewardId) {
        try {
            adapterShow.a(adapter, new f() {
                @Override
                public void a() {
                    listener.onAdShow();
                }

                @Override
                public void a(boolean fullyWatched, String message) {
                    listener.onAdClose(fullyWatched, rewardId, 1f);
                }

                @Override
                public void b(String placement) {
                    listener.onVideoAdClicked(placement);
                }
            });
        } catch (InvocationTargetException e) {
            listener.onShowFail("mediation: " + e.getCause());
        }
    }
}
