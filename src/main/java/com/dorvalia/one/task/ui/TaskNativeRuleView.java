/*
 * Builds a fixed-size inline card that shows a task's rule: the icon, the title, a description
 * filled by TaskViewHelper, and the buttons. The task constructor sizes the view, inflates a
 * layout through the application context, binds the content and wires the button. Attach and
 * detach report the card to TaskUtil under the "sdk_native" enter type. Tapping the button reloads
 * the task from TaskManager by id and opens it through TaskViewHelper, unless the helper says it
 * is closed.
 */
package com.dorvalia.one.task.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.one.R;

import app.ads.AppContext;
import app.ads.Logger;
import app.ads.ScreenUtil;
import app.ads.TaskBean;
import app.ads.TaskContentBean;
import app.ads.TaskImageLoader;
import app.ads.TaskManager;
import app.ads.TaskUtil;
import app.ads.TaskViewHelper;

public class TaskNativeRuleView extends RelativeLayout {

    private final String TAG = "TaskNativeRuleView";

    /**
     * Used for the attach and detach reports. The click handler works from its own captured task
     * and reloads it by id.
     */
    private TaskBean mTask = null;

    public TaskNativeRuleView(Context context) {
        super(context);
    }

    public TaskNativeRuleView(Context context, TaskBean task) {
        super(context);
        mTask = task;
        initViewSize(context);
        initViewComponent(context, task);
        // This runs outside the try, so the card consumes taps on its empty area even when binding
        // failed.
        setClickable(true);
    }

    /**
     * Returns the inflated layout, sized to fill this card. Returns null if inflation hits a
     * NullPointerException, and then initViewComponent adds nothing.
     */
    private View initContainerView(){
        View view = null;
        try{
            int resId = R.layout.gameone_task_native_rule_view;
            LayoutInflater inflater = (LayoutInflater)AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(resId, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
        return view;
    }

    private void initViewComponent(Context context, TaskBean task){
        try{
            View container = initContainerView();
            if (container!=null){
                ImageView icon = (ImageView)container.findViewById(R.id.gameone_task_native_rule_icon);
                ImageView center = (ImageView)container.findViewById(R.id.gameone_task_native_rule_center);
                TextView title = (TextView)container.findViewById(R.id.gameone_task_native_rule_title);
                TextView desc = (TextView)container.findViewById(R.id.gameone_task_native_rule_content);
                TextView left = (TextView)container.findViewById(R.id.gameone_task_native_rule_left);
                TextView right = (TextView)container.findViewById(R.id.gameone_task_native_rule_right);
                RelativeLayout button = (RelativeLayout)container.findViewById(R.id.gameone_task_native_rule_button);

                TaskContentBean tcb = task.getTaskContentBean();
                // TextUtils.isEmpty treats both null and "" as no icon. GONE then frees the icon's
                // space instead of leaving an empty slot.
                if (TextUtils.isEmpty(tcb.getIcon())) {
                    icon.setVisibility(GONE);
                } else {
                    TaskImageLoader.getInstance().loadIcon(icon, tcb.getIcon());
                }
                title.setText(tcb.getTitle());
                // The description comes from the helper, not straight from the content bean as in
                // the description card.
                TaskViewHelper.getInstance().fillDesc(task, desc);
                TaskViewHelper.getInstance().fillButtons(task, left, center, right);
                setButtonListener(context, task, button, container);
                addView(container);
            }
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
    }

    private void initViewSize(Context context){
        // The same 320 by 250 dp box as the description card, turned into pixels by ScreenUtil.
        int widthPx = ScreenUtil.dpToPx(context, 320);
        int heightPx = ScreenUtil.dpToPx(context, 250);
        setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
    }

    private void setButtonListener(final Context context, final TaskBean task, final RelativeLayout button, final View view){
        try{
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (task!=null){
                        String taskId = task.getId();
                        // Reloads by id, so the closed check sees the state TaskManager holds at
                        // tap time, not the state when the card was built.
                        TaskBean tb = TaskManager.getInstance().getTask(taskId);
                        if(TaskViewHelper.getInstance().isTaskClosed(tb)){
                            Logger.d(TAG+" task is "+tb.getTaskState()+" not to open");
                        }else {
                            // Opens the task with the same native enter type used for the show and
                            // remove reports.
                            String enterType = TaskUtil.getEnterType("sdk_native");
                            TaskViewHelper.getInstance().openTask(context, tb, enterType);
                        }
                    }
                }
            });
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Reports before calling super, once for each attach.
        if (mTask!=null){
            Logger.d(TAG+" show");
            String enterType = TaskUtil.getEnterType("sdk_native");
            TaskUtil.onShow(mTask, enterType);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTask!=null){
            Logger.d(TAG+" remove");
            String enterType = TaskUtil.getEnterType("sdk_native");
            // onRemove takes only the task, so the enter type is carried on the bean itself.
            mTask.setEnterType(enterType);
            TaskUtil.onRemove(mTask);
        }
        super.onDetachedFromWindow();
    }
}
