// Part of the Mobvista SDK stand-in (com.mobvista.msdk.out): the SDK's full-screen ad, here a
// Dialog showing the ad's text. A tap on the text is the ad's click; closing the dialog closes it.
package com.mobvista.msdk.out;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

class AdScreen {
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void open(Context context, String text, View.OnClickListener click,
                     DialogInterface.OnDismissListener close) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setId(android.R.id.text1);
        view.setText(text);
        view.setOnClickListener(click);
        dialog.setContentView(view);
        dialog.setOnDismissListener(close);
        dialog.show();
    }
}
