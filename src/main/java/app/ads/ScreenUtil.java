/*
 * Density lookups from the context's display metrics.
 */
package app.ads;

import android.content.Context;

/**
 * Screen density helper; ScreenUtils and DisplayUtils are its other names.
 */
public class ScreenUtil {

    public static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
        // 0.5, cast to 8.
        return (int) (dp * density(context) + 0.5f);
    }
}
