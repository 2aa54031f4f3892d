/*
 * Builds a fixed-size inline card for a task from an inflated layout that shows the icon, title,
 * short description and buttons, and reports its display lifecycle through TaskUtil. The
 * two-argument constructor sizes the view, inflates the content and wires the button. The
 * one-argument constructor leaves an empty layout with no task. Tapping the button looks the task
 * up again in TaskManager by id and opens it unless the helper reports it closed. Attach and
 * detach call TaskUtil.onShow and TaskUtil.onRemove with the "sdk_native" enter type.
 */
package com.dorvalia.one.task.ui;

import android.content.Context;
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

public class TaskNativeDescView extends RelativeLayout {

    private final String TAG = "TaskNativeDescView";

    /**
     * Set only by the task constructor. Attach and detach reporting is skipped while it is null.
     */
    private TaskBean mTask = null;

    public TaskNativeDescView(Context context) {
        super(context);
    }

    public TaskNativeDescView(Context context, TaskBean task) {
        super(context);
        mTask = task;
        // The card's own size is set here; the inflated child added later fills it.
        initViewSize(context);
        initViewComponent(context, task);
    }

    /**
     * Inflates through the application-wide AppContext.context, not the constructor's context, and
     * with no parent, so the layout's root parameters are dropped and set here by hand. Returns
     * null if a NullPointerException is thrown.
     */
    private View initContainerView(){
        View view = null;
        try{
            int resId = R.layout.gameone_task_native_sdec_view;
            LayoutInflater inflater = (LayoutInflater)AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(resId, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * The description is the content bean's raw short description, not the helper's fillDesc used
     * by the rule card. A null task or content bean throws inside the try and leaves the card
     * empty, because addView is the last step.
     */
    private void initViewComponent(Context context, TaskBean task){
        try{
            View container = initContainerView();
            if (container!=null){
                ImageView icon = (ImageView)container.findViewById(R.id.gameone_task_native_sdec_icon);
                ImageView center = (ImageView)container.findViewById(R.id.gameone_task_native_sdec_center);
                TextView title = (TextView)container.findViewById(R.id.gameone_task_native_sdec_title);
                TextView desc = (TextView)container.findViewById(R.id.gameone_task_native_sdec_content);
                TextView left = (TextView)container.findViewById(R.id.gameone_task_native_sdec_left);
                TextView right = (TextView)container.findViewById(R.id.gameone_task_native_sdec_right);
                RelativeLayout button = (RelativeLayout)container.findViewById(R.id.gameone_task_native_sdec_button);

                TaskContentBean tcb = task.getTaskContentBean();
                TaskImageLoader.getInstance().loadIcon(icon, tcb.getIcon());
                title.setText(tcb.getTitle());
                desc.setText(tcb.getSdesc());
                TaskViewHelper.getInstance().fillButtons(task, left, center, right);
                setButtonListener(context, task, button);

                setClickable(true);
                addView(container);
            }
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
    }

    private void initViewSize(Context context){
        // A box of 320 by 250 dp, turned into pixels by ScreenUtil for this context.
        int widthPx = ScreenUtil.dpToPx(context, 320);
        int heightPx = ScreenUtil.dpToPx(context, 250);
        this.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
    }

    private void setButtonListener(final Context context, final TaskBean task, final RelativeLayout button){
        try{
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (task!=null){
                        String taskId = task.getId();
                        // The task is fetched again by id instead of using the captured bean, so
                        // the closed check reads whatever state TaskManager holds at tap time.
                        TaskBean tb = TaskManager.getInstance().getTask(taskId);
                        if(TaskViewHelper.getInstance().isTaskClosed(tb)){
                            // Only logs. A closed task makes the tap do nothing visible.
                            Logger.d(TAG+" task is "+tb.getTaskState()+" not to open");
                        }else {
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
            // onRemove takes only the task, so the enter type is written onto the bean first,
            // whereas onShow receives it as an argument.
            mTask.setEnterType(enterType);
            TaskUtil.onRemove(mTask);
        }
        super.onDetachedFromWindow();
    }
}
