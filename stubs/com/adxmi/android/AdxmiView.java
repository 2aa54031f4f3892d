// Stand-in for the Adxmi SDK's media view com.adxmi.android.AdxmiView: shows the ad's title.
package com.adxmi.android;

import android.content.Context;
import android.widget.TextView;

public class AdxmiView extends TextView {

    public AdxmiView(Context context) {
        super(context);
    }

    public void load(AdxmiNativeAd ad) {
        setText(ad.getTitle());
    }
}
