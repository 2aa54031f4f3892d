/*
 * Forwards each tap to the icon ad's reportClick and ignores which view was tapped.
 */
package app.ads;

import android.view.View;

/**
 * A tap on the floating icon's image.
 */
public class IconClickListener implements View.OnClickListener {
    final IconAd ad;

    public IconClickListener(IconAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        ad.reportClick();
    }
}
