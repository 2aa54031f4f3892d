/*
 * Turns a clicked self ad into a view intent for its link, or for its package's market page, then
 * logs the link and starts the intent.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvalia.one.adboost.model.SelfAdData;

/**
 * Opens a clicked self ad: its link, or the market page of its package when it has none.
 */
public class AdClickHandler {

    public static void handleClick(Context context, SelfAdData adData, String type) {
        try {
            String link = TextUtils.isEmpty(adData.link) ? "market://details?id=" + adData.pkgname : adData.link;
            Logger.logEvent(Keys.TAG, type, adData.page, "open " + link);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // The context need not be an activity, and starting an activity from a non-activity
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A link with no app to handle it, or a null ad, ends here instead of crashing.
            Logger.logError("handleClick error", e);
        }
    }
}
