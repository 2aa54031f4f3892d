/*
 * Computes the pixel sizes from AdSize's static size and density and applies the text sizes.
 */
package app.ads;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.one.ads.common.AdSize;

/**
 * Sizes a native banner layout: 320x50 or, on wide screens, 728x90 dp, with the icon as tall as the
 * banner and the texts scaled with it. The container's params are read as containerParams and as
 * bannerParams; adjust fills both.
 */
public class LayoutParamsHolder {

    public ViewGroup.LayoutParams iconParams;
    public ViewGroup.LayoutParams containerParams;
    public ViewGroup.LayoutParams bannerParams;
    public TextView titleView;
    public TextView descView;

    public static void adjust(LayoutParamsHolder holder) {
        // Any size other than the 728 unit uses the 320x50 layout.
        boolean wide = AdSize.adSize == AdSize.BannerSize.ADSIZE_UNIT_728;
        // The dp size is multiplied by density and truncated; at density 2.75, 320 gives 880 px
        // and 50 gives 137 px.
        int width = (int) ((wide ? 728 : 320) * AdSize.density);
        int height = (int) ((wide ? 90 : 50) * AdSize.density);
        holder.containerParams = new ViewGroup.LayoutParams(width, height);
        // Both fields share one params object, so a change made through either one shows in the
        // other.
        holder.bannerParams = holder.containerParams;
        // Existing icon params are resized in place, which keeps their type and other values for
        // views that already hold them.
        if (holder.iconParams == null) {
            holder.iconParams = new ViewGroup.LayoutParams(height, height);
        } else {
            holder.iconParams.width = height;
            holder.iconParams.height = height;
        }
        // The wide banner scales the texts by 1.5, giving a 21 sp title and a 16.5 sp description.
        float scale = wide ? 1.5f : 1f;
        if (holder.titleView != null) {
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * scale);
        }
        if (holder.descView != null) {
            holder.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11 * scale);
        }
    }
}
