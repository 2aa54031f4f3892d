// Stand-in for the Inneractive (Fyber) SDK's com.fyber.inneractive.sdk.external.InneractiveAdSpotManager:
// no network; once the SDK is started with an app id (InneractiveAdManager.initialize), a request
// with a spot id fills; one without, or any before the start, fails. Callbacks are posted to the
// main looper.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InneractiveAdSpotManager {
    private static final InneractiveAdSpotManager instance = new InneractiveAdSpotManager();

    public static InneractiveAdSpotManager get() {
        return instance;
    }

    public InneractiveAdSpot createSpot() {
        return new Spot();
    }

    private static class Spot implements InneractiveAdSpot {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private InneractiveAdViewUnitController controller;
        private RequestListener listener;

        @Override
        public void addUnitController(InneractiveAdViewUnitController controller) {
            this.controller = controller;
            controller.spot = this;
        }

        @Override
        public void setRequestListener(RequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void requestAd(final InneractiveAdRequest request) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(InneractiveAdManager.appId) || TextUtils.isEmpty(request.spotId)) {
                        listener.onInneractiveFailedAdRequest(Spot.this, InneractiveErrorCode.NO_FILL);
                    } else {
                        controller.text = "Inneractive ad " + request.spotId;
                        listener.onInneractiveSuccessfulAdRequest(Spot.this);
                    }
                }
            });
        }

        @Override
        public Object getSelectedUnitController() {
            return controller;
        }
    }
}
