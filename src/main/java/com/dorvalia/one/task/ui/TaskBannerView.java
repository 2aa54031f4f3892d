/*
 * Builds a task banner. The constructor first sizes the view from a style code, then inflates a
 * layout, fills the icon, title, description and reward views from the task, and wires an open
 * button. initViewSize must run before initViewComponent because the icon sizing reads mHeight,
 * which only initViewSize sets. Clicking the button looks the task up again by id and opens it
 * unless TaskManager reports it as not openable. Attaching to a window reports a show for the
 * task, detaching reports a close, and each also notifies the listener.
 */
package com.dorvalia.one.task.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.task.TaskShowLocationType;
import com.dorvalia.one.task.TaskViewListener;

import app.ads.AppContext;
import app.ads.DisplayUtils;
import app.ads.Logger;
import app.ads.TaskBean;
import app.ads.TaskBranchBean;
import app.ads.TaskContentBean;
import app.ads.TaskImageLoader;
import app.ads.TaskManager;
import app.ads.TaskRepository;
import app.ads.TaskStrings;
import app.ads.TaskUtils;

public class TaskBannerView extends RelativeLayout {

    /**
     * Used only in the size log line of initViewSize.
     */
    private final String TAG = "TaskBannerView";
    /**
     * Pixel height chosen in initViewSize. It stays 0 with the one-argument constructor, and
     * setIConSize then leaves the icon as laid out.
     */
    private int mHeight = 0;
    /**
     * Task being shown. It is null with the one-argument constructor, so the attach and detach
     * hooks skip reporting.
     */
    private TaskBean mTask;
    private TaskViewListener mListener;

    /**
     * Inflated content, kept so setViewVisible can hide it. It is null if inflation failed.
     */
    private View showView;

    /**
     * Creates an empty banner with no size, content, task or listener set.
     */
    public TaskBannerView(Context context) {
        super(context);
    }

    public TaskBannerView(Context context, TaskBean task, int style, TaskViewListener listener) {
        super(context);
        mTask = task;
        mListener = listener;
        // Size comes first so that mHeight is already known when the icon is sized during content
        // setup.
        initViewSize(context, style);
        initViewComponent(context, task);
    }

    // Banner height chosen from the shorter screen side in dp
    private static int getSmartBannerHeight(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
        // For example, a 1080x1920 px screen at density 3 gives 1080 / 3 = 360 dp, which falls in
        // the first band and yields 50 * 3 = 150 px.
        int dpWidth = (int) (width / metrics.density);

        if (dpWidth >= 320 && dpWidth < 468) {
            return (int) (50 * metrics.density);
        } else if (dpWidth >= 468 && dpWidth < 728) {
            return (int) (60 * metrics.density);
        } else if (dpWidth >= 728) {
            return (int) (90 * metrics.density);
        } else {
            return (int) (50 * metrics.density);
        }
    }

    /**
     * 初始化奖励相关UI
     */
    private void initButtonValue(
            TaskBean task, TextView left, ImageView center, TextView right) {
        // Fills the reward row (left text, center icon, right count). A missing current branch
        // throws NullPointerException, which is caught and printed, leaving the views as the
        // layout defines them.
        try {
            if (task != null) {
                TaskBranchBean curTaskBranch = task.getCurTaskBranch();
                int rewardNum = curTaskBranch.getRewards_count();
                // During a holiday sale inside the branch's market time the count is doubled, so 5
                // becomes 10.
                if (task.isHolidaySale() && curTaskBranch.isMarketTime(task)) {
                    rewardNum *= 2;
                }
                String rewardText = curTaskBranch.getRewards_name();
                // A zero or negative count shows the no-reward text, and the icon and count views
                // are not made visible.
                if (rewardNum <= 0) {
                    left.setText(TaskStrings.getNoReward());
                } else {
                    String rewardIcon = curTaskBranch.getRewards_icon();
                    // With an icon URL, the count goes to the right view beside the loaded icon,
                    // and the left text is not set.
                    if (rewardNum > 0 && !TextUtils.isEmpty(rewardIcon)) {
                        center.setVisibility(View.VISIBLE);
                        TaskImageLoader.getInstance().load(center, rewardIcon);

                        right.setVisibility(View.VISIBLE);
                        right.setText(rewardNum + "");
                    } else if (rewardNum > 0) {
                        // Without an icon, the count and the reward name are joined by a space in
                        // the left text.
                        left.setText(rewardNum + " " + rewardText);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化UI布局
     */
    private View initContainerView() {

        // Stays null if inflation throws NullPointerException, and initViewComponent then adds
        // nothing.
        View view = null;
        try {

            // Inflates through the application context held by AppContext.app rather than the
            // constructor's context. There is no parent, so no layout params come from a root and
            // they are set explicitly below.
            view = ((LayoutInflater) AppContext.app
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gameone_task_banner_view, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * 初始化javaUI控件
     */
    private void initViewComponent(final Context context, final TaskBean task) {
        // Any NullPointerException while finding or filling views, such as from a task without
        // content, is caught and printed. The banner may then be left with no content added.
        try {
            showView = initContainerView();
            if (showView != null) {
                ImageView ivIcon = (ImageView) showView.findViewById(R.id.gameone_task_banner_icon);
                ImageView ivCenter = (ImageView) showView.findViewById(R.id.gameone_full_banner_center);
                TextView tvTitle = (TextView) showView.findViewById(R.id.gameone_task_banner_title);
                TextView tvDesc = (TextView) showView.findViewById(R.id.gameone_task_banner_desc);
                TextView tvRewardLeft = (TextView) showView.findViewById(R.id.gameone_full_banner_left);
                TextView tvRewardRight = (TextView) showView.findViewById(R.id.gameone_full_banner_right);
                RelativeLayout btnOpen = (RelativeLayout) showView.findViewById(R.id.gameone_full_banner_button);

                TaskContentBean taskDetail = task.getTaskContentBean();
                // An empty icon URL removes the icon from the layout. Otherwise the icon is
                // resized from mHeight before it is loaded.
                if (TextUtils.isEmpty(taskDetail.getIcon())) {
                    ivIcon.setVisibility(View.GONE);
                } else {
                    setIConSize(ivIcon);
                    TaskImageLoader.getInstance().load(ivIcon, taskDetail.getIcon());
                }
                tvTitle.setText(taskDetail.getTitle());
                tvDesc.setText(taskDetail.getSdesc());

                initButtonValue(task, tvRewardLeft, ivCenter, tvRewardRight);
                btnOpen.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (task != null) {
                            // Re-reads the task by id, so the open check uses the repository's
                            // current state rather than the object captured at construction.
                            TaskBean refreshTask = TaskRepository.getInstance().findById(task.getId());
                            if (TaskManager.getInstance().isNotOpenable(refreshTask)) {
                                Logger.log("TaskBannerView task is " + refreshTask.getTaskState() + " not to open");
                            } else {
                                // Opens with the enter type for the SDK banner location.
                                String enterType = TaskUtils.getEnterType(TaskShowLocationType.SDK_BANNER);
                                Logger.log("TaskBannerView banner enterType: " + enterType);
                                TaskManager.getInstance().open(context, refreshTask, enterType);
                            }
                        }
                    }
                });
                // addView runs last, so a failure earlier in this method leaves the banner without
                // content.
                setClickable(true);
                addView(showView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化UI尺寸
     */
    private void initViewSize(Context context, int style) {
        // Width fills the parent by default; only style 2 narrows it.
        int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // This local is copied into the field only after the switch. The default of
        // 50 is raw pixels, not dp, and is used for any style other than 1 or 2, with width
        // matching the parent.
        int height = 50;
        // 0 falls back to style 2 (fixed 320x50 dp); style 1 uses the smart banner height
        int bannerStyle = style == 0 ? 2 : style;
        switch (bannerStyle) {
            case 1:
                height = getSmartBannerHeight(context);
                break;
            case 2:
                height = DisplayUtils.dpToPx(context, 50);
                width = DisplayUtils.dpToPx(context, 320);
                break;
            default:
                break;
        }
        Logger.log("task " + TAG + " width:" + width
                + " height:" + height + " bannerStyle:" + bannerStyle);
        // Stored for setIConSize, which runs later in the constructor.
        this.mHeight = height;
        this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    @Override
    protected void onAttachedToWindow() {
        // Reports a show on every attach, so re-attaching the same banner reports again.
        if (mTask != null) {
            Logger.log("TaskBannerView show");
            String enterType = TaskUtils.getEnterType(TaskShowLocationType.SDK_BANNER);
            Logger.log("TaskBannerView banner enterType: " + enterType + " taskId:" + mTask.getId());
            TaskUtils.reportShow(mTask, enterType);
        }
        if (mListener != null) {
            mListener.onShow();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The enter type is written onto the task before reportClose, because reportClose receives
        // only the task.
        if (mTask != null) {
            Logger.log("TaskBannerView remove");
            String enterType = TaskUtils.getEnterType(TaskShowLocationType.SDK_BANNER);
            mTask.setEnterType(enterType);
            Logger.log("TaskBannerView banner enterType: " + enterType);
            TaskUtils.reportClose(mTask);
        }
        // In both attach and detach, the listener is notified before the superclass call.
        if (mListener != null) {
            mListener.onClose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The icon takes 80% of the banner height, and the remaining 20% is split into equal margins.
     * With mHeight 150, imgSize is 30, the icon is 120x120 and each margin is 15. The icon's
     * layout params must be LinearLayout params; a ClassCastException or any other exception is
     * caught and printed.
     */
    public void setIConSize(ImageView icon) {
        try {
            if (mHeight != 0) {
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams)
                        icon.getLayoutParams();
                if (layout != null) {
                    int imgSize = (int) (0.2 * mHeight);
                    layout.width = mHeight - imgSize;
                    layout.height = mHeight - imgSize;

                    int size = imgSize / 2;
                    layout.setMargins(size, size, size, size);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the inflated content with GONE, while the banner itself keeps its layout size.
     */
    public void setViewVisible() {
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
    }
}
