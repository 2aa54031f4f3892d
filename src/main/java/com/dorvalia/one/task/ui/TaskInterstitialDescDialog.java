/*
 * Shows an interstitial dialog describing a task. onCreate sets the layout, blocks cancelling on
 * outside touch and, when a task is present, fills the icon and title directly while TaskManager
 * binds the description and reward views. The close icon and the open button report to the dialog
 * listener with false and true. A separate view listener is told when the dialog's window is
 * attached and detached, marking show and close.
 */
package com.dorvalia.one.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import app.ads.TaskManager;

public class TaskInterstitialDescDialog extends Dialog implements View.OnClickListener {

    /**
     * Null unless the five-argument constructor is used; without it no views are filled and no
     * click listeners are wired.
     */
    private TaskBean mTask;
    private TaskDialogListener mListener;
    /**
     * Receives onShow and onClose from the window hooks, independent of the click listener.
     */
    private TaskViewListener mViewListener;

    public TaskInterstitialDescDialog(@NonNull Context context) {
        super(context);
    }

    public TaskInterstitialDescDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public TaskInterstitialDescDialog(Context context, int style, TaskBean task
            , TaskDialogListener listener, TaskViewListener viewListener) {
        super(context, style);
        mTask = task;
        mListener = listener;
        mViewListener = viewListener;
    }

    public TaskInterstitialDescDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Reward display is delegated to TaskManager.bindReward with the left text, center icon and
     * right count views, in that order.
     */
    private void initViewComponent() {
        try {
            if (mTask != null) {
                ImageView ivIcon = (ImageView) findViewById(R.id.gameone_task_interstitial_sdec_icon);
                ImageView ivClose = (ImageView) findViewById(R.id.gameone_task_interstitial_sdec_close);
                ImageView ivCenter = (ImageView) findViewById(R.id.gameone_task_interstitial_sdec_center);
                TextView tvTitle = (TextView) findViewById(R.id.gameone_task_interstitial_sdec_title);
                TextView tvDesc = (TextView) findViewById(R.id.gameone_task_interstitial_sdec_content);
                TextView tvRewardLeft = (TextView) findViewById(R.id.gameone_task_interstitial_sdec_left);
                TextView tvRewardRight = (TextView) findViewById(R.id.gameone_task_interstitial_sdec_right);
                RelativeLayout btnOpen = (RelativeLayout) findViewById(R.id.gameone_task_interstitial_sdec_button);

                // A task without content throws NullPointerException here. It is caught, so the
                // close icon and the open button get no listeners and taps on them do nothing.
                TaskContentBean taskDetail = mTask.getTaskContentBean();
                TaskImageLoader.getInstance().load(ivIcon, taskDetail.getIcon());

                tvTitle.setText(taskDetail.getTitle());
                TaskManager.getInstance().bindDesc(mTask, tvDesc);
                TaskManager.getInstance().bindReward(mTask, tvRewardLeft, ivCenter, tvRewardRight);

                ivClose.setOnClickListener(this);
                btnOpen.setOnClickListener(this);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewListener != null) {
            mViewListener.onShow();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the close icon and the open button are ignored.
        if (v != null) {
            int id = v.getId();
            if (id == R.id.gameone_task_interstitial_sdec_close) {
                if (mListener != null) {
                    mListener.onClick(this, mTask, false);
                }
            } else if (id == R.id.gameone_task_interstitial_sdec_button) {
                if (mListener != null) {
                    mListener.onClick(this, mTask, true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameone_task_interstitial_desc_dialog);
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because the views are looked up in that layout.
        initViewComponent();
    }

    @Override
    public void onDetachedFromWindow() {
        // onClose fires after the superclass call, once per detach.
        super.onDetachedFromWindow();
        if (mViewListener != null) {
            mViewListener.onClose();
        }
    }
}
