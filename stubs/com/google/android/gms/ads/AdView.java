// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// a banner view that shows the ad's text once loaded. A tap on a loaded ad opens it and leaves the
// app (onAdOpened, then onAdLeftApplication).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null && getText().length() > 0) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored here; the SDK lays out the banner by it and requires it before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        final boolean fill = StubAds.fills(adUnitId);
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    setText("AdMob ad " + adUnitId);
                }
                if (adListener != null) {
                    if (fill) {
                        adListener.onAdLoaded();
                    } else {
                        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            }
        });
    }

    /**
     * Empty here; the SDK pauses and resumes the ad's refresh and processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    /** A destroyed ad view shows no ad any more. */
    public void destroy() {
        setText("");
    }
}
