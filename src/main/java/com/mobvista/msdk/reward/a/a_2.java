package com.mobvista.msdk.reward.a;

import android.app.Activity;

/**
 * A mediated reward video adapter as the reward video module drives it: set the load listener,
 * load, ask whether it is ready, show.
 */
public interface a_2 {
    void a(c listener);

    void a(Activity activity, String appId, String placementId);

    boolean b();

    void a(f listener);
}
