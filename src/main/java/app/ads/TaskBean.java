/*
 * Describes one promotional task: its identity, flags, timing, revive settings, a content bean
 * carrying branch beans, and a runtime state and current branch. getCurTaskBranch matches the
 * current TaskBranch to the same-numbered BranchIndex in the content's branch list, and
 * getTaskJson flattens content, that branch and the state into a JSONObject, using helpers for URL
 * mapping, logging and localized texts. setWeight reads isTopTask and isPerfectTask when it is
 * called, so those flags must be set first or the stored band is wrong. Without a content bean,
 * branch lookups give null or zero and the JSON stays empty.
 */
package app.ads;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskBean implements Serializable {

	public enum TaskState {
		INACTIVITY, ACTIVITY, RUNNING, COMPLETED, CLOSE
	}

	public enum TaskBranch {
		BRANCH1, BRANCH2, BRANCH3
	}

	/**
	 * Public, so it is read directly as well as through getWeight; setWeight fills it with a value
	 * banded by the task flags, and it starts at 0.
	 */
	public int weight = 0;
	private String id;
	private String name;
	private String enterType;
	private String expireTime;
	private String marketingTime;
	private String showLocation;
	private String realBrowser;
	/**
	 * The top and perfect flags drive setWeight's banding and also go into the JSON; isHolidaySale
	 * also gates the reward doubling there.
	 */
	private boolean isTopTask = false;
	private boolean isPerfectTask = false;
	private boolean isHolidaySale;
	private TaskContentBean taskContentBean;
	private long taskStartTime;
	private long taskCloseTime;
	private long taskSaveTime;
	private int reliveTimes = 0; // 任务复活次数
	private int reLiveCount;
	private int reliveInterval = 24;

	private int version = 0;
	private boolean isDefaultTask = false;
	private boolean isSingleShow = false;

	private TaskTacticsBean taskTacticsBean;

	/**
	 * A new task starts INACTIVITY; getTaskJson adds a state label only for RUNNING, COMPLETED and
	 * CLOSE.
	 */
	private TaskState taskState = TaskState.INACTIVITY;

	/**
	 * Starts on the first branch, and getCurTaskBranch resolves it against the content's branch
	 * list on every call.
	 */
	private TaskBranch nowTaskBranch = TaskBranch.BRANCH1;

	/**
	 * Pairs nowTaskBranch with an index, BRANCH1 with INDEX1, BRANCH2 with INDEX2 and BRANCH3 with
	 * INDEX3, and returns the first list entry with that index, so later duplicates are ignored.
	 * It returns null when the content bean is missing, the list is null or empty, nothing
	 * matches, or nowTaskBranch is null. A bean with a null index never matches.
	 */
	public TaskBranchBean getCurTaskBranch() {
		TaskBranchBean taskBranchBean = null;
		TaskContentBean taskContentBean = getTaskContentBean();
		if (taskContentBean != null) {
			List<TaskBranchBean> taskBranchBeans = taskContentBean
					.getTaskBranchBeans();
			if (taskBranchBeans != null && taskBranchBeans.size() > 0) {
				TaskBranch nowTaskBranch = getNowTaskBranch();
				TaskBranchBean.BranchIndex branchIndex1 = TaskBranchBean.BranchIndex.INDEX1;
				TaskBranchBean.BranchIndex branchIndex2 = TaskBranchBean.BranchIndex.INDEX2;
				TaskBranchBean.BranchIndex branchIndex3 = TaskBranchBean.BranchIndex.INDEX3;
				TaskBranchBean.BranchIndex tempBranchIndex;
				for (TaskBranchBean temp : taskBranchBeans) {
					tempBranchIndex = temp.getIndex();
					if ((TaskBranch.BRANCH1.equals(nowTaskBranch) && branchIndex1
							.equals(tempBranchIndex))
							|| (TaskBranch.BRANCH2.equals(nowTaskBranch) && branchIndex2
									.equals(tempBranchIndex))
							|| (TaskBranch.BRANCH3.equals(nowTaskBranch) && branchIndex3
									.equals(tempBranchIndex))) {
						taskBranchBean = temp;
						break;
					}
				}
			}
		}
		return taskBranchBean;
	}

	public String getEnterType() {
		return enterType;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public String getId() {
		return id;
	}

	/**
	 * Maps the number of branch beans to the branch of that position: 1, 2 and 3 give BRANCH1,
	 * BRANCH2 and BRANCH3. Any other count, including 0 or 4, falls back to BRANCH1, so a list of
	 * four beans gives BRANCH1.
	 */
	public TaskBranch getLastBranch() {
		TaskBranch taskBranch = null;
		int branchCount = getBranchCount();
		if (branchCount == 1) {
			taskBranch = TaskBranch.BRANCH1;
		} else if (branchCount == 2) {
			taskBranch = TaskBranch.BRANCH2;
		} else if (branchCount == 3) {
			taskBranch = TaskBranch.BRANCH3;
		} else {
			taskBranch = TaskBranch.BRANCH1;
		}
		return taskBranch;
	}

	public String getMarketingTime() {
		return marketingTime;
	}

	public String getName() {
		return name;
	}

	public TaskBranch getNowTaskBranch() {
		return nowTaskBranch;
	}

	/**
	 * A missing content bean and a null branch list both count as 0.
	 */
	public int getBranchCount() {
		int size = 0;
		TaskContentBean taskContentBean = getTaskContentBean();
		if (taskContentBean != null) {
			List<TaskBranchBean> taskBranchBeans = taskContentBean
					.getTaskBranchBeans();
			if (taskBranchBeans != null) {
				size = taskBranchBeans.size();
			}
		}
		return size;
	}

	public int getReLiveCount() {
		return reLiveCount;
	}

	public String getRealBrowser() {
		return this.realBrowser;
	}

	public int getReliveInterval() {
		return reliveInterval;
	}

	public int getReliveTimes() {
		return reliveTimes;
	}

	/**
	 * Returns null unless the URL is non-empty and TaskHelper reports it as cached. Only the part
	 * after the last slash is kept: an input ending in "/img/pic.png" keeps "pic.png", a URL with
	 * no slash is used whole, and one ending in a slash gives an empty name. That part is passed
	 * through StringUtils.encodeName and prefixed with AppConstants.SHARE_IMG_PREFIX.
	 */
	public String getShareImgUrl(String imgUrl) {
		String localUrl = null;
		if (!TextUtils.isEmpty(imgUrl)) {
			if (TaskHelper.getInstance().isImageCached(imgUrl)) {
				int index = imgUrl.lastIndexOf("/");
				if (index == -1) {
					index = 0;
				} else {
					index = index + 1;
				}
				localUrl = imgUrl.substring(index);
				localUrl = AppConstants.SHARE_IMG_PREFIX
						+ StringUtils.encodeName(localUrl);
			}
		}
		return localUrl;
	}

	public String getShowLocation() {
		return showLocation;
	}

	/**
	 * index must not be null, since equals is called on it. Returns the first match in list
	 * order, or null when none matches.
	 */
	public TaskBranchBean getTaskBranch(TaskBranchBean.BranchIndex index) {
		// Also stays null when there is no content bean or when the branch list is null or empty.
		TaskBranchBean taskBranchBean = null;
		TaskContentBean taskContentBean = getTaskContentBean();
		if (taskContentBean != null) {
			List<TaskBranchBean> taskBranchBeans = taskContentBean
					.getTaskBranchBeans();
			if (taskBranchBeans != null && taskBranchBeans.size() > 0) {
				for (TaskBranchBean temp : taskBranchBeans) {
					if (index.equals(temp.getIndex())) {
						taskBranchBean = temp;
						break;
					}
				}
			}
		}
		return taskBranchBean;
	}

	public long getTaskCloseTime() {
		return taskCloseTime;
	}

	public TaskContentBean getTaskContentBean() {
		return taskContentBean;
	}

	/**
	 * Returns an empty object when there is no content bean. Otherwise the task flags and content
	 * fields go in first, with image fields mapped through TaskHelper.toLocalUrl. The branch
	 * fields, rewards, state label and tips follow only when getCurTaskBranch finds a branch.
	 * putOpt skips null values, so a missing field leaves no key. A JSONException stops the
	 * filling, and the partly built object is still returned.
	 */
	public JSONObject getTaskJson() {
		JSONObject taskJson = new JSONObject();
		TaskContentBean currentTaskContentBean;
		TaskBranchBean currentTaskBranchBean;
		try {
			currentTaskContentBean = getTaskContentBean();
			if (currentTaskContentBean != null) {
				// taskContentBean parser
				taskJson.putOpt("id", this.getId());
				taskJson.putOpt("isTopTask", this.isTopTask());
				taskJson.putOpt("isPerfectTask", this.isPerfectTask());
				taskJson.putOpt("isHolidaySale", this.isHolidaySale());
				taskJson.putOpt("marketingTime", getMarketingTime());
				taskJson.putOpt("icon", TaskHelper
						.toLocalUrl(currentTaskContentBean.getIcon()));
				taskJson.putOpt("title", currentTaskContentBean.getTitle());
				taskJson.putOpt("icon_tips", TaskHelper
						.toLocalUrl(currentTaskContentBean.getIcon_tips()));
				taskJson.putOpt("promote", currentTaskContentBean.getPromote());
				taskJson.putOpt("promote_img", TaskHelper
						.toLocalUrl(currentTaskContentBean.getPromote_img()));
				taskJson.putOpt("promote_video",
						currentTaskContentBean.getPromote_video());
				taskJson.putOpt("sdesc", currentTaskContentBean.getSdesc());
				taskJson.putOpt("tasktype",
						currentTaskContentBean.getTasktype());
				taskJson.putOpt("target_feature",
						currentTaskContentBean.getTarget_feature());
				taskJson.putOpt("target_pkgname",
						currentTaskContentBean.getTarget_pkgname());
				taskJson.putOpt("target_icon", TaskHelper
						.toLocalUrl(currentTaskContentBean.getTarget_icon()));
				taskJson.putOpt("target_id",
						currentTaskContentBean.getTarget_id());
				taskJson.putOpt("webUrl", currentTaskContentBean.getWebUrl());
				taskJson.putOpt("appstore",
						currentTaskContentBean.getAppstore());
				// 获取当前任务分支
				currentTaskBranchBean = getCurTaskBranch();
				// Logs id, state, weight, version and show location on each build, whether or not
				// a branch is found.
				StringBuilder sb = new StringBuilder();
				sb.append("task show task: ").append("id: ").append(getId())
						.append(" sate: ").append(getTaskState())
						.append(" weight:").append(getWeight())
						.append(" version:").append(getVersion())
						.append(" locationType:").append(getShowLocation());
				Logger.log(sb.toString());
				if (currentTaskBranchBean != null) {
					taskJson.putOpt("action_name",
							currentTaskBranchBean.getAction_name());
					taskJson.putOpt("rule", currentTaskBranchBean.getRule());
					taskJson.putOpt("exprienceTime",
							currentTaskBranchBean.getExprienceTime());
					taskJson.putOpt("rewards_name",
							currentTaskBranchBean.getRewards_name());
					taskJson.putOpt("rewards_icon", TaskHelper
							.toLocalUrl(currentTaskBranchBean.getRewards_icon()));
					taskJson.put("isShowRule",
							currentTaskBranchBean.isShowRule());
					taskJson.putOpt("detail_describe_title",
							currentTaskBranchBean.getDetail_describe_title());
					taskJson.putOpt("detail_describe",
							currentTaskBranchBean.getDetail_describe());
					// Starts empty, so a branch without description images still writes the key,
					// with an empty string.
					String detail_describe_img = "";
					List<String> detailDesImgList = TaskHelper
							.splitImages(currentTaskBranchBean.getDetail_describe_img());
					if (detailDesImgList != null && detailDesImgList.size() > 0) {
						for (String str : detailDesImgList) {
							// Entries are mapped through toLocalUrl and joined with commas. While
							// the text is still empty the next entry replaces it instead of being
							// appended, so leading entries that map to empty add no leading comma.
							if (TextUtils.isEmpty(detail_describe_img)) {
								detail_describe_img = TaskHelper
										.toLocalUrl(str);
							} else {
								detail_describe_img = detail_describe_img + ","
										+ TaskHelper.toLocalUrl(str);
							}
						}
					}
					taskJson.putOpt("detail_describe_img", detail_describe_img);
					taskJson.putOpt(
							"detail_guide_img",
							TaskHelper.toLocalUrl(currentTaskBranchBean
									.getDetail_guide_img()));
					taskJson.putOpt("detail_copy",
							currentTaskBranchBean.getDetail_copy());
					// getRewards_count already applies the branch's rate, and during an active
					// holiday sale the result is doubled: a count of 10 at rate 1.5 gives 15 and
					// then 30.
					int rewards_count = currentTaskBranchBean
							.getRewards_count();
					if (isHolidaySale() && currentTaskBranchBean.isMarketTime(this)) {
						rewards_count = rewards_count * 2;
						taskJson.putOpt("rewards_count", rewards_count);
					} else {
						taskJson.putOpt("rewards_count", rewards_count);
					}
					// RUNNING gets the running text. CLOSE and COMPLETED also set the finished
					// flag and get the done text. Any other state, null included, puts a null
					// label, and put with null removes the key from the object.
					TaskState taskState = getTaskState();
					if (TaskState.RUNNING.equals(taskState)) {
						taskJson.put("taskStateLanguage",
								TaskStrings.getRunningText());
					} else if (TaskState.CLOSE.equals(taskState)
							|| TaskState.COMPLETED.equals(taskState)) {
						taskJson.put(AppConstants.KEY_TASK_FINISHED, true);
						taskJson.put("taskStateLanguage",
								TaskStrings.getDoneText());
					} else {
						taskJson.put("taskStateLanguage", null);
					}
					taskJson.put("TaskDescTips", TaskStrings.getDescTips());
					taskJson.put("TaskPicDescTips",
							TaskStrings.getPicDescTips());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return taskJson;
	}

	public long getTaskSaveTime() {
		return taskSaveTime;
	}

	public long getTaskStartTime() {
		return taskStartTime;
	}

	public TaskState getTaskState() {
		return taskState;
	}

	public TaskTacticsBean getTaskTacticsBean() {
		return taskTacticsBean;
	}

	public int getVersion() {
		return version;
	}

	public Integer getWeight() {
		return weight;
	}

	public boolean isDefaultTask() {
		return isDefaultTask;
	}

	public boolean isHolidaySale() {
		return isHolidaySale;
	}

	public boolean isPerfectTask() {
		return isPerfectTask;
	}

	public boolean isSingleShow() {
		return isSingleShow;
	}

	public boolean isTopTask() {
		return isTopTask;
	}

	public void setDefaultTask(boolean isDefaultTask) {
		this.isDefaultTask = isDefaultTask;
	}

	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setHolidaySale(boolean isHolidaySale) {
		this.isHolidaySale = isHolidaySale;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMarketingTime(String marketingTime) {
		this.marketingTime = marketingTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNowTaskBranch(TaskBranch nowTaskBranch) {
		this.nowTaskBranch = nowTaskBranch;
	}

	public void setPerfectTask(boolean isPerfectTask) {
		this.isPerfectTask = isPerfectTask;
	}

	public void setReLiveCount(int reLiveCount) {
		this.reLiveCount = reLiveCount;
	}

	public void setRealBrowser(String realBrowser) {
		this.realBrowser = realBrowser;
	}

	public void setReliveInterval(int reliveInterval) {
		this.reliveInterval = reliveInterval;
	}

	public void setReliveTimes(int reliveTimes) {
		this.reliveTimes = reliveTimes;
	}

	public void setShowLocation(String showLocation) {
		this.showLocation = showLocation;
	}

	public void setSingleShow(boolean isSingleShow) {
		this.isSingleShow = isSingleShow;
	}

	public void setTaskCloseTime(long taskCloseTime) {
		this.taskCloseTime = taskCloseTime;
	}

	public void setTaskContentBean(TaskContentBean taskContentBean) {
		this.taskContentBean = taskContentBean;
	}

	public void setTaskSaveTime(long taskSaveTime) {
		this.taskSaveTime = taskSaveTime;
	}

	public void setTaskStartTime(long taskStartTime) {
		this.taskStartTime = taskStartTime;
	}

	public void setTaskState(TaskState taskState) {
		this.taskState = taskState;
	}

	public void setTaskTacticsBean(TaskTacticsBean taskTacticsBean) {
		this.taskTacticsBean = taskTacticsBean;
	}

	public void setTopTask(boolean isTopTask) {
		this.isTopTask = isTopTask;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	// top tasks weigh above 1000, perfect tasks 100-200, other tasks at most 100
	public void setWeight(int weight) {
		// Input of 0 or less stores 0 whatever the flags, and other input is capped at 1000 first.
		// A top task given 5000 stores 2000, and given 5 stores 1005. A perfect task given 50
		// stores 150, and given 150 stores 200 after its cap. Any other task given 300 stores 100.
		// isTopTask wins when both flags are set.
		if (weight <= 0) {
			this.weight = 0;
		} else {
			if (weight > 1000) {
				weight = 1000;
			}
			if (isTopTask) {
				this.weight = 1000 + weight;
			} else if (isPerfectTask) {
				this.weight = 100 + weight;
				if (this.weight > 200) {
					this.weight = 200;
				} else if (this.weight < 100) {
					this.weight = 100;
				}
			} else {
				this.weight = weight;
				if (this.weight > 100) {
					this.weight = 100;
				}
			}
		}
	}
}
