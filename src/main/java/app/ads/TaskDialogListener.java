/*
 * Single callback through which a task dialog reports its button clicks, passing the dialog so the
 * listener can dismiss it.
 */
package app.ads;

import android.app.Dialog;

/**
 * Clicks in a task dialog: positive is the open button, negative the close icon. The task is null
 * for the reward notice. The dialogs never dismiss themselves; the listener does.
 */
public interface TaskDialogListener {

    void onClick(Dialog dialog, TaskBean task, boolean positive);
}
