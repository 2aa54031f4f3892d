/*
 * Watches the close-system-dialogs broadcast and calls a HomeKeyCallback when its "reason" extra
 * is "homekey". register and unregister must be paired on the same context. The callback can be
 * swapped or cleared at any time, and while it is null, broadcasts do nothing.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class SystemDialogWatcher {

    private Context context;
    private IntentFilter intentFilter;
    private SystemDialogReceiver receiver;
    private HomeKeyCallback homeKeyCallback;

    public SystemDialogWatcher(Context context) {
        this.context = context;
        receiver = new SystemDialogReceiver();
        intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void setHomeKeyCallback(HomeKeyCallback callback) {
        homeKeyCallback = callback;
    }

    public void unregister() {
        if (receiver != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered, so
            // each call must follow a register.
            context.unregisterReceiver(receiver);
        }
    }

    public interface HomeKeyCallback {

        void onHomeKeyPressed();
    }

    class SystemDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no "reason" extra, or with any other reason, are ignored.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (homeKeyCallback != null) {
                        if (reason.equals("homekey")) {
                            homeKeyCallback.onHomeKeyPressed();
                        }
                    }
                }
            }
        }
    }
}
