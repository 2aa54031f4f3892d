/*
 * Shows a reward message dialog with a congratulations heading, the reward text after a localized
 * prefix, a button and a close icon. The four-argument constructor stores the message and
 * listener. onCreate sets the layout and turns off outside-touch cancel. initView then finds and
 * labels the views, and fillViews writes the message. Button and close clicks go to the listener
 * with a null task, reporting true and false.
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
import android.widget.TextView;

import com.dorvalia.one.R;

import app.ads.TaskDialogListener;
import app.ads.TaskStrings;

public class TaskRewardsMsgDialog extends Dialog implements View.OnClickListener {

    private TextView tvButton;
    private TextView tvCongratulation;
    private TextView tvRewardsMsg;
    private ImageView ivClose;
    /**
     * Appended to the prefix by plain string concatenation, so a null message shows as the text
     * "null".
     */
    private String mMsg = null;
    /**
     * Set only by the four-argument constructor, and onClick calls it directly.
     */
    private TaskDialogListener dialogListener = null;

    public TaskRewardsMsgDialog(@NonNull Context context) {
        super(context);
    }

    public TaskRewardsMsgDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public TaskRewardsMsgDialog(Context context, int themeResId, String msg, TaskDialogListener listener) {
        super(context, themeResId);
        mMsg = msg;
        dialogListener = listener;
    }

    protected TaskRewardsMsgDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void fillViews(){
        if (tvRewardsMsg!=null){
            String rewards_prefix = TaskStrings.getRewardsPrefix();
            tvRewardsMsg.setText(rewards_prefix+mMsg);
        }
    }

    private void initView(){
        tvButton = (TextView)findViewById(R.id.gameone_tvButton);
        tvRewardsMsg = (TextView)findViewById(R.id.gameone_tv_rewards_msg);
        tvCongratulation = (TextView)findViewById(R.id.gameone_tv_congratulations);
        ivClose = (ImageView)findViewById(R.id.gameone_ivClose);

        if(tvCongratulation!=null){
            String congratulations = TaskStrings.getCongratulations();
            tvCongratulation.setText(congratulations);
        }

        if(tvButton!=null){
            String buttonText = TaskStrings.getButtonText();
            tvButton.setText(buttonText);
        }

        // These sit outside the null checks above, so both views must exist in the layout or
        // onCreate throws here.
        tvButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view!=null){
            if (view.getId()==R.id.gameone_tvButton){
                dialogListener.onClick(this, null, true);
            }else if(view.getId()==R.id.gameone_ivClose){
                dialogListener.onClick(this, null, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameone_rewardsmsg_dialog);
        this.setCanceledOnTouchOutside(false);
        initView();
        // Must follow initView, which assigns tvRewardsMsg. Before that the field is null and
        // fillViews does nothing.
        fillViews();
    }
}
