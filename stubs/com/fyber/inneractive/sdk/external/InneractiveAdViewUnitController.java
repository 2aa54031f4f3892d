// Stand-in for the Inneractive (Fyber) SDK's com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController:
// binding puts a text view with the ad into the container; a tap on it is the ad's click.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InneractiveAdViewUnitController {
    InneractiveAdSpot spot;
    String text;
    private InneractiveAdViewEventsListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        this.listener = listener;
    }

    public void bindView(ViewGroup container) {
        TextView adView = new TextView(container.getContext());
        adView.setText(text);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(spot);
            }
        });
        container.removeAllViews();
        container.addView(adView);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdImpression(spot);
            }
        });
    }
}
