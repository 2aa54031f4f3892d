// Not a stand-in itself: the full-screen ad of the ad SDK stand-ins, a dialog over the given context
// showing the ad's text. It stays until the user closes it; a tap on the text is the ad's click.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public final class AdDialog {
    private AdDialog() {
    }

    public static Dialog show(Context context, String text, View.OnClickListener click,
                              DialogInterface.OnDismissListener close) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setId(android.R.id.text1);
        view.setText(text);
        view.setOnClickListener(click);
        dialog.setContentView(view);
        dialog.setOnDismissListener(close);
        dialog.show();
        return dialog;
    }
}
