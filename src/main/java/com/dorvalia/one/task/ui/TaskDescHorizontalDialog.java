/*
 * Shows a dialog describing one task. onCreate sets the layout, turns off cancelling on outside
 * touch, looks up the views and then fills them from the task's content and current branch. The
 * dialog shows the title, description, task icon and a reward line, and the reward count is
 * doubled during a holiday sale inside the branch's market time. Taps on the action button or the
 * close icon go to the dialog listener with true or false. The dialog does not dismiss itself.
 */
package com.dorvalia.one.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalia.one.R;

import app.ads.ImageLoader;
import app.ads.TaskBean;
import app.ads.TaskBranchBean;
import app.ads.TaskContentBean;
import app.ads.TaskDialogListener;
import app.ads.TaskHelper;
import app.ads.TaskStrings;

public class TaskDescHorizontalDialog extends Dialog implements View.OnClickListener {

    private TextView rewardsText;
    private TextView taskTitle;
    private TextView taskDesc;
    private ImageView taskIcon;
    private ImageView taskClose;
    private ImageView ivRewardsIcon;
    private TextView tvRewardsCount;
    private LinearLayout button;
    /**
     * Set only by the four-argument constructor, and passed back to the listener on every click.
     */
    private TaskBean task;
    private TaskDialogListener dialogListener;


    public TaskDescHorizontalDialog(@NonNull Context context) {
        super(context);
    }

    public TaskDescHorizontalDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TaskDescHorizontalDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets the task and listener. With the others both stay null, so
     * fillViews fills nothing and clicks are ignored.
     */
    public TaskDescHorizontalDialog(Context context, int style, TaskBean task, TaskDialogListener dialogListener) {
        super(context, style);
        this.task = task;
        this.dialogListener = dialogListener;
    }

    /**
     * Fills nothing when the task or its content is null. When the current branch is null, only
     * the title is set before returning.
     */
    private void fillViews() {
        if (task != null) {
            try {
                TaskContentBean taskDetail = task.getTaskContentBean();
                if (taskDetail != null) {
                    taskTitle.setText(taskDetail.getTitle());
                    TaskBranchBean branch = task.getCurTaskBranch();
                    if (branch == null) {
                        return;
                    }

                    // The task icon path is combined with a fixed host string by
                    // TaskHelper.buildUrl before display.
                    String iconUrl = TaskHelper.buildUrl(
                            "assets.example", taskDetail.getIcon());
                    ImageLoader.getInstance().display(iconUrl, taskIcon);
                    taskDesc.setText(taskDetail.getSdesc());
                    int rewardNum = branch.getRewards_count();
                    // For example, a count of 3 shows as 6 during a holiday sale in market time.
                    if (task.isHolidaySale() && branch.isMarketTime(task)) {
                        rewardNum *= 2;
                    }
                    String rewardText = branch.getRewards_name();
                    // A non-positive count shows only the no-reward text, and the icon and count
                    // views are not made visible.
                    if (rewardNum <= 0) {
                        rewardsText.setText(TaskStrings.getNoReward());
                    } else {
                        String rewardIcon = branch.getRewards_icon();
                        // With a reward icon, the text shows only the reward label, and the icon
                        // and count views are made visible.
                        if (rewardNum > 0 && !TextUtils.isEmpty(rewardIcon)) {
                            rewardsText.setText(TaskStrings.getReward());
                            ivRewardsIcon.setVisibility(View.VISIBLE);
                            iconUrl = TaskHelper.buildUrl(
                                    "assets.example", rewardIcon);
                            ImageLoader.getInstance().display(iconUrl, ivRewardsIcon);

                            tvRewardsCount.setVisibility(View.VISIBLE);
                            tvRewardsCount.setText(rewardNum + "");
                        } else if (rewardNum > 0) {
                            // Without an icon, the label, count and reward name are joined by
                            // spaces into one text.
                            rewardsText.setText(TaskStrings.getReward() + " " + rewardNum
                                    + " " + rewardText);
                        }
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException, such as from a view missing in the layout, is caught and
                // printed, and the views after it stay unfilled.
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks views up in the content view set in onCreate, so this must follow setContentView. If
     * the button is missing, the NullPointerException is caught and neither click listener is set.
     */
    private void initView() {
        try {
            rewardsText = (TextView) findViewById(R.id.gameone_desc_horizontal_rewards);
            taskTitle = (TextView) findViewById(R.id.gameone_desc_horizonyal_title);
            taskDesc = (TextView) findViewById(R.id.gameone_desc_horizonyal_content);
            taskIcon = (ImageView) findViewById(R.id.gameone_desc_horizontal_icon);
            taskClose = (ImageView) findViewById(R.id.gameone_desc_horizontal_close);
            ivRewardsIcon = (ImageView) findViewById(R.id.gameone_desc_horizontal_rewardsIcon);
            tvRewardsCount = (TextView) findViewById(R.id.gameone_desc_horizontal_rewardsCount);

            button = (LinearLayout) findViewById(R.id.gameone_desc_horizonyal_button);
            button.setOnClickListener(this);
            taskClose.setOnClickListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The action button reports true and the close icon reports false; the listener
            // decides whether to dismiss.
            if (v.getId() == R.id.gameone_desc_horizonyal_button) {
                if (dialogListener != null) {
                    dialogListener.onClick(this, task, true);
                }
            } else if (v.getId() == R.id.gameone_desc_horizontal_close) {
                if (dialogListener != null) {
                    dialogListener.onClick(this, task, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameone_sdec_horizontal_dialog);
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        // initView must run before fillViews, which writes to the views it found.
        initView();
        fillViews();
    }
}
