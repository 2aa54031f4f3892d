// Stand-in for the Mobvista SDK's mediated reward video adapter type com.mobvista.msdk.reward.a.a_2:
// the adapter as the SDK's mediation (MVRewardVideoHandler) drives it.
package com.mobvista.msdk.reward.a;

import android.app.Activity;

/**
 * A mediated reward video adapter as the reward video module drives it: set the load listener,
 * load, show.
 */
public interface a_2 {
    void a(c listener);

    void a(Activity activity, String appId, String placementId);

    void a(f listener);
}
