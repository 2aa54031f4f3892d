/*
 * Shows a horizontal interstitial dialog for a task. onCreate sets the layout, stops outside
 * touches from cancelling, and fills the views only when a task was given: the icon and title are
 * set here, and TaskManager binds the description and the reward row. The close icon forwards
 * false and the open button forwards true to the dialog listener. A view listener hears onShow
 * when the window is attached and onClose when it is detached.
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

public class TaskInterstitialHorizontalDialog extends Dialog implements View.OnClickListener {

    /**
     * Only the five-argument constructor sets this field. When it stays null, initViewComponent
     * wires nothing.
     */
    private TaskBean mTask;
    private TaskDialogListener mListener;
    /**
     * Lifecycle listener for show and close, separate from the click listener.
     */
    private TaskViewListener mViewListener;

    public TaskInterstitialHorizontalDialog(@NonNull Context context) {
        super(context);
    }

    public TaskInterstitialHorizontalDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public TaskInterstitialHorizontalDialog(Context context, int style, TaskBean task
            , TaskDialogListener listener, TaskViewListener viewListener) {
        super(context, style);
        mTask = task;
        mListener = listener;
        mViewListener = viewListener;
    }

    protected TaskInterstitialHorizontalDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Looks views up in the layout set in onCreate. A NullPointerException from a missing view or
     * from a task without content is caught and printed before any click listener is set.
     */
    private void initViewComponent() {
        try {
            if (mTask != null) {
                ImageView ivClose = (ImageView) findViewById(R.id.gameone_task_interstitial_horizontal_close);
                ImageView ivIcon = (ImageView) findViewById(R.id.gameone_task_interstitial_horizontal_icon);
                ImageView ivCenter = (ImageView) findViewById(R.id.gameone_task_interstitial_horizontal_center);
                TextView tvTitle = (TextView) findViewById(R.id.gameone_task_interstitial_horizontal_title);
                TextView tvDesc = (TextView) findViewById(R.id.gameone_task_interstitial_horizontal_content);
                TextView tvRewardLeft = (TextView) findViewById(R.id.gameone_task_interstitial_horizontal_left);
                TextView tvRewardRight = (TextView) findViewById(R.id.gameone_task_interstitial_horizontal_right);
                RelativeLayout btnOpen = (RelativeLayout) findViewById(R.id.gameone_task_interstitial_horizontal_button);

                TaskContentBean taskDetail = mTask.getTaskContentBean();
                TaskImageLoader.getInstance().load(ivIcon, taskDetail.getIcon());

                tvTitle.setText(taskDetail.getTitle());
                // Description text and reward views are filled by TaskManager rather than from the
                // content bean directly.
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
        // The view listener's onShow runs after the superclass handles the attach.
        super.onAttachedToWindow();
        if (mViewListener != null) {
            mViewListener.onShow();
        }
    }

    @Override
    public void onClick(View v) {
        // A null view or an unknown id is ignored. The close icon reports false and the open
        // button reports true.
        if (v != null) {
            int id = v.getId();
            if (id == R.id.gameone_task_interstitial_horizontal_close) {
                if (mListener != null) {
                    mListener.onClick(this, mTask, false);
                }
            } else if (id == R.id.gameone_task_interstitial_horizontal_button) {
                if (mListener != null) {
                    mListener.onClick(this, mTask, true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameone_task_interstitial_horizontal_dialog);
        // Outside touches do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        initViewComponent();
    }

    @Override
    public void onDetachedFromWindow() {
        // onClose follows the superclass detach, once per detach.
        super.onDetachedFromWindow();
        if (mViewListener != null) {
            mViewListener.onClose();
        }
    }
}
