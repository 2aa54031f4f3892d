// Stand-in for the AppLovin SDK's helpers (com.applovin.sdk.AppLovinSdkUtils): shows the image the
// uri names, if any; it fetches nothing.
package com.applovin.sdk;

import android.net.Uri;
import android.widget.ImageView;

public class AppLovinSdkUtils {
    public static void safePopulateImageView(ImageView imageView, Uri uri, int maxSizePx) {
        if (imageView != null && uri != null && !Uri.EMPTY.equals(uri)) {
            imageView.setImageURI(uri);
        }
    }
}
