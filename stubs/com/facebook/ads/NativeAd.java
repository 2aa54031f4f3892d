// Stand-in for the Audience Network SDK's com.facebook.ads.NativeAd: no network. A non-empty
// placement id loads an ad with numbered texts, an empty one fails with no fill; callbacks are
// posted to the main looper. A registered view reports a click when tapped, and registering reports
// the impression.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private static int count;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final int number;
    private AdListener listener;
    boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
        this.number = ++count;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The cache flag is ignored here; the SDK uses it to choose which media to fetch before
     * reporting the ad loaded.
     */
    public void loadAd(MediaCacheFlag flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AdError(1, "No fill"));
                }
            }
        });
    }

    public String getAdTitle() {
        return "Native ad " + number;
    }

    public String getAdSubtitle() {
        return "Sponsored by placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image(Color.rgb(66, 103, 178));
    }

    public Image getAdCoverImage() {
        return new Image(Color.rgb(120, 150, 210));
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeAd.this);
            }
        });
        // The impression is posted as soon as the view is registered, even if it never appears;
        // the SDK logs it only once the ad view is visible on screen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoggingImpression(NativeAd.this);
            }
        });
    }

    /** Shows the image as its solid colour; nothing is downloaded. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }
}
