// Stand-in for the Mobvista SDK's connectivity receiver
// com.mobvista.msdk.videocommon.download.NetStateOnReceive (it resumed video downloads; the
// stand-in downloads nothing, so it only takes the broadcast).
package com.mobvista.msdk.videocommon.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetStateOnReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
