/*
 * Shows a task in a modal dialog with its icon, title, description and buttons, and passes its two
 * clickable areas to a TaskDialogListener. The five-argument constructor stores the task and both
 * listeners. onCreate then sets the layout, turns off cancel on an outside touch and binds the
 * views from the task, so the task must be set before the dialog is first shown. Window attach and
 * detach reach the TaskViewListener as onShow and onClose. Clicks reach the TaskDialogListener
 * with a flag that is true for the button and false for the close icon.
 */
package com.dorvalia.one.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.task.TaskViewListener;

import app.ads.TaskBean;
import app.ads.TaskContentBean;
import app.ads.TaskDialogListener;
import app.ads.TaskImageLoader;
import app.ads.TaskViewHelper;

public class TaskInterstitialVerticalDialog extends Dialog implements View.OnClickListener  {

    /**
     * Task drawn by initViewComponent and handed back on every click. It is null when the dialog
     * is built with the platform-style constructors, and then no views are bound.
     */
    private TaskBean mTask = null;
    private TaskDialogListener mListener = null;
    private TaskViewListener mViewListener = null;

    public TaskInterstitialVerticalDialog(@NonNull Context context) {
        super(context);
    }

    public TaskInterstitialVerticalDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only constructor that sets the task and listeners. The others leave them null, so the dialog
     * shows the bare layout and drops clicks and lifecycle events.
     */
    public TaskInterstitialVerticalDialog(Context context, int themeResId, TaskBean task, TaskDialogListener listener, TaskViewListener viewListener) {
        super(context, themeResId);
        mTask = task;
        mListener = listener;
        mViewListener = viewListener;
    }

    protected TaskInterstitialVerticalDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must run after setContentView, which onCreate ensures. A missing view or a null content bean
     * throws NullPointerException, which is caught and printed; if that happens before the last
     * two lines, no click listener is attached.
     */
    private void initViewComponent(){
        try {
            if (mTask!=null){
                ImageView close = (ImageView)this.findViewById(R.id.gameone_task_interstitial_vertical_close);
                ImageView icon = (ImageView)this.findViewById(R.id.gameone_task_interstitial_vertical_icon);
                ImageView center = (ImageView)this.findViewById(R.id.gameone_task_interstitial_vertical_center);
                TextView title = (TextView)this.findViewById(R.id.gameone_task_interstitial_vertical_title);
                TextView sdesc = (TextView)this.findViewById(R.id.gameone_task_interstitial_vertical_content);
                TextView left = (TextView)this.findViewById(R.id.gameone_task_interstitial_vertical_left);
                TextView right = (TextView)this.findViewById(R.id.gameone_task_interstitial_vertical_right);
                RelativeLayout button = (RelativeLayout)this.findViewById(R.id.gameone_task_interstitial_vertical_button);

                TaskContentBean tcb = mTask.getTaskContentBean();
                TaskImageLoader.getInstance().loadIcon(icon, tcb.getIcon());
                title.setText(tcb.getTitle());
                // The center image and the left and right texts all go to fillButtons; this class
                // sets only the title and icon itself.
                TaskViewHelper.getInstance().fillDesc(mTask, sdesc);
                TaskViewHelper.getInstance().fillButtons(mTask, left, center, right);

                close.setOnClickListener(this);
                button.setOnClickListener(this);
            }
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
    }



    /**
     * Runs each time the dialog's window is attached, so every show reports onShow.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewListener!=null){
            mViewListener.onShow();
        }
    }

    @Override
    public void onClick(View v) {
        if (v!=null){
            int id = v.getId();
            // The close icon reports false and the button area reports true. This class never
            // calls dismiss, so closing is up to the listener.
            if (id == R.id.gameone_task_interstitial_vertical_close){
                if (mListener!=null){
                    mListener.onClick(this, mTask, false);
                }
            }else if(id == R.id.gameone_task_interstitial_vertical_button){
                if (mListener!=null){
                    mListener.onClick(this, mTask, true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameone_task_interstitial_vertical_dialog);
        this.setCanceledOnTouchOutside(false);
        initViewComponent();
    }

    /**
     * Pairs with onAttachedToWindow and fires onClose however the dialog leaves. Back press can
     * still cancel it, since only outside-touch cancel is turned off.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mViewListener!=null){
            mViewListener.onClose();
        }
    }
}
