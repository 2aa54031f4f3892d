// Stand-in for the Batmobi SDK's banner com.mnt.MntBanner: its view is a layout holding the ad's
// text; a click on it opens the ad.
package com.mnt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MntBanner {
    private final LinearLayout view;

    MntBanner(final MntBuild build) {
        view = new LinearLayout(build.context);
        TextView text = new TextView(build.context);
        text.setText("Batmobi banner " + build.placementId);
        view.addView(text);
        view.setOnClickListener(v -> build.listener.onAdClicked());
    }

    public View getView() {
        return view;
    }
}
