/*
 * Runnable that hides the icon through IconManager and logs any exception, so a failure never
 * escapes run.
 */
package app.ads;

import com.dorvalia.one.adboost.IconManager;

public final class HideIconTask implements Runnable {
    @Override
    public void run() {
        try {
            IconManager.getInstance().hideIcon();
        } catch (Exception e) {
            Logger.error("hideIcon error", e);
        }
    }
}
