/*
 * Shows a task's rule in a dialog: the title, the icon, the current branch's rule text and a line
 * saying what finishing it earns. A close icon and an action button are passed to a
 * TaskDialogListener. The four-argument constructor stores the task and listener. onCreate sets
 * the layout and turns off outside-touch cancel, initView looks up and wires the views, and
 * fillViews fills them from the task. Reward figures come from the task's current branch, and the
 * count is doubled when the task is a holiday sale and the branch reports market time.
 */
package com.dorvalia.one.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.one.R;

import app.ads.ImageLoader;
import app.ads.Logger;
import app.ads.TaskBean;
import app.ads.TaskBranchBean;
import app.ads.TaskContentBean;
import app.ads.TaskDialogListener;
import app.ads.TaskHelper;
import app.ads.TaskStrings;

public class TaskRuleHorizontalDialog extends Dialog implements View.OnClickListener {


    private ImageView ivClose;
    private ImageView ivIcon;
    private ImageView ivRewardsIcon;
    private TextView tvTitle;
    private TextView tvRule;
    private TextView tvEarns;
    private TextView tvRewardsCount;
    private LinearLayout button;
    private RelativeLayout leftContainer;
    /**
     * Source of every value fillViews shows. While it is null the layout stays as inflated, and
     * clicks still pass null back to the listener.
     */
    private TaskBean mTask = null;
    private TaskDialogListener mListener = null;

    public TaskRuleHorizontalDialog(@NonNull Context context) {
        super(context);
    }

    public TaskRuleHorizontalDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public TaskRuleHorizontalDialog(Context context, int themeResId, TaskBean task, TaskDialogListener listener) {
        super(context, themeResId);
        mTask = task;
        mListener = listener;
    }

    protected TaskRuleHorizontalDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A missing view, content bean or branch, or a null rule, throws NullPointerException. It is
     * caught and logged, and filling stops at that point, so views filled earlier keep their text.
     */
    private void fillViews(){
        try {
            if (mTask!=null){
                String taskName = "";
                String rule = "";
                String rewardsIcon = "";
                String rewardsName = "";
                int rewardsCount = 0;

                TaskContentBean taskContentBean = mTask.getTaskContentBean();
                taskName = taskContentBean.getTitle();
                tvTitle.setText(taskName);

                String icon = taskContentBean.getIcon();
                if (!TextUtils.isEmpty(icon)){
                    // The stored icon name is made into a URL by TaskHelper.buildUrl before
                    // ImageLoader loads it into the view.
                    String url = TaskHelper.buildUrl("icons.example", icon);
                    ImageLoader.getInstance().load(url, ivIcon);
                }else{
                    // With no icon the image is removed, and the left container centres what is
                    // left.
                    ivIcon.setVisibility(View.GONE);
                    leftContainer.setGravity(Gravity.CENTER);
                }

                TaskBranchBean branchBean = mTask.getCurTaskBranch();
                rule = branchBean.getRule();
                // Each "<br>" marker becomes a newline for the plain TextView. For example, "Step
                // one<br>Step two" prints on two lines.
                tvRule.setText(rule.replace("<br>", "\n"));

                String earnPrefix = TaskStrings.getEarnPrefix();
                rewardsIcon = branchBean.getRewards_icon();
                // With a rewards icon, the line shows the prefix, the icon and the count, doubled
                // like below during a holiday sale's market time.
                if(!TextUtils.isEmpty(rewardsIcon)){
                    tvEarns.setText(earnPrefix);
                    ivRewardsIcon.setVisibility(View.VISIBLE);
                    String riconUrl = TaskHelper.buildUrl("icons.example", rewardsIcon);
                    ImageLoader.getInstance().load(riconUrl, ivRewardsIcon);

                    rewardsCount = branchBean.getRewards_count();
                    // Example: a branch count of 5 shows "5", or "10" during a holiday sale's
                    // market time.
                    if (mTask.isHolidaySale() && branchBean.isMarketTime(mTask)) {
                        rewardsCount = rewardsCount*2;
                    }
                    // The count view is made visible only on this path. The text-only path leaves
                    // it and the rewards icon as the layout defines them.
                    tvRewardsCount.setVisibility(View.VISIBLE);
                    tvRewardsCount.setText(""+rewardsCount);
                }else{
                    rewardsCount = branchBean.getRewards_count();
                    // A count of zero or below falls through to the earn-none string.
                    if(rewardsCount>0){
                        rewardsName = branchBean.getRewards_name();
                        // a holiday sale doubles the reward during market time
                        if (mTask.isHolidaySale()){
                            if(branchBean.isMarketTime(mTask)){
                                rewardsCount = rewardsCount*2;
                            }
                        }
                        // Example: with prefix P, a count of 3 and the name "coins" during holiday
                        // market time, this gives "P 6 coins".
                        String earnMsg = earnPrefix+" "+rewardsCount+" "+rewardsName;
                        tvEarns.setText(earnMsg);
                    }else{
                        String earnNone = TaskStrings.getEarnNone();
                        tvEarns.setText(earnNone);
                    }
                }
            }
        }catch (NullPointerException ex){
            // Only the exception message is logged, with no stack trace.
            Logger.e("TaskRuleVerticalDialog doLoginEvent error:"+ex.getMessage());
        }
    }

    private void initView(){
        ivClose = (ImageView)findViewById(R.id.gameone_rule_horizontal_close);
        ivIcon = (ImageView)findViewById(R.id.gameone_rule_horizontal_icon);
        ivRewardsIcon = (ImageView)findViewById(R.id.gameone_rule_horizontal_rewardsIcon);
        tvTitle = (TextView)findViewById(R.id.gameone_rule_horizontal_title);
        tvRule = (TextView)findViewById(R.id.gameone_rule_horizontal_content);
        tvEarns = (TextView)findViewById(R.id.gameone_rule_horizontal_earn);
        tvRewardsCount = (TextView)findViewById(R.id.gameone_rule_horizontal_rewardsCount);
        leftContainer = (RelativeLayout)findViewById(R.id.gameone_left_container);
        button = (LinearLayout)findViewById(R.id.gameone_rule_bottom_button);

        // Both views must exist in the layout. A missing one throws here during onCreate, outside
        // any catch.
        ivClose.setOnClickListener(this);
        button.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if (v!=null){
            int id = v.getId();
            // Close reports false and the bottom button reports true; dismissing is left to the
            // listener.
            if (id == R.id.gameone_rule_horizontal_close){
                if (mListener!=null){
                    mListener.onClick(this, mTask, false);
                }
            }else if(id == R.id.gameone_rule_bottom_button){
                if (mListener!=null){
                    mListener.onClick(this, mTask, true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameone_rule_horizontal_dialog);
        // Touching outside never cancels. Back press still can, because cancelable is left
        // unchanged.
        this.setCanceledOnTouchOutside(false);
        initView();
        // Must follow initView, which assigns every view that fillViews writes.
        fillViews();
    }
}
