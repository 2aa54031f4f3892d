// Part of the Mobvista SDK stand-in (com.mobvista.msdk.out): the SDK's full-screen ad, here the
// stand-ins' ad dialog (standin.AdDialog). A tap on the text is the ad's click; closing the dialog closes it.
package com.mobvista.msdk.out;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.AdDialog;

class AdScreen {
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void open(Context context, String text, View.OnClickListener click,
                     DialogInterface.OnDismissListener close) {
        AdDialog.show(context, text, click, close);
    }
}
