/*
 * Describes one branch of a task: display texts and images, rule, reward name, icon, base count
 * and rate, verification flags, and the index TaskBean uses to pick the active branch.
 * getRewards_count scales the stored count by the rate. isMarketTime reads the parent task's
 * holiday flag and marketing window, and TaskBean uses it to decide whether to double that reward.
 */
package app.ads;

import android.text.TextUtils;

import java.io.Serializable;

public class TaskBranchBean implements Serializable {

	public enum BranchIndex {
		INDEX1, INDEX2, INDEX3
	}

	/**
	 * TaskBean compares this index against its current branch, and a null index matches no lookup.
	 */
	private BranchIndex index;
	private String action_name;
	private String rule;
	private long exprienceTime = 0;
	private String rewards_name;
	/**
	 * Starts at 1 so an unset rate leaves the count unchanged.
	 */
	private double rewards_rate = 1d;
	private String rewards_icon;

	private boolean isShowRule;
	private String detail_describe_title;
	private String detail_describe;
	private String detail_describe_img;
	private String detail_templet;
	private boolean isDownTemplate = false;
	private String detail_guide_img;
	private String detail_copy;
	/**
	 * The base count; it is read back only through getRewards_count, which scales it by the rate.
	 */
	private int rewards_count;
	private long startTime; // 任务开始时间
	private boolean isShowDetail;
	private boolean isVerificationByApp;
	private boolean isVerificationByWeb;
	private String verification;
	private String appstore_webUrl;

	public String getAction_name() {
		return action_name;
	}

	public String getAppstore_webUrl() {
		return appstore_webUrl;
	}

	public String getDetail_copy() {
		return detail_copy;
	}

	public String getDetail_describe() {
		return detail_describe;
	}

	public String getDetail_describe_img() {
		return detail_describe_img;
	}

	public String getDetail_describe_title() {
		return detail_describe_title;
	}

	public String getDetail_guide_img() {
		return detail_guide_img;
	}

	public String getDetail_templet() {
		return detail_templet;
	}

	public long getExprienceTime() {
		return exprienceTime;
	}

	public BranchIndex getIndex() {
		return index;
	}

	/**
	 * Multiplies the count by the rate, narrows the result to float, then casts it to int, which
	 * truncates toward zero: 10 at 1.25 gives 12, 3 at 0.5 gives 1, and -3 at 0.5 gives -1.
	 */
	public int getRewards_count() {
		return (int) ((float) (rewards_count * rewards_rate));
	}

	public String getRewards_icon() {
		return rewards_icon;
	}

	public String getRewards_name() {
		return rewards_name;
	}

	public double getRewards_rate() {
		return rewards_rate;
	}

	public String getRule() {
		return rule;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getVerification() {
		return verification;
	}

	public boolean isDownTemplate() {
		return isDownTemplate;
	}

	/**
	 * parentTask must not be null. The result is true only for a holiday sale whose marketing time
	 * splits on "-" into exactly two parts. TaskHelper.parseDateTime must turn both into non-zero
	 * values, and the current time must lie between them, both ends included. An empty string, one
	 * part, three or more parts, or a zero from either parse all give false, so a bound written
	 * with its own hyphens never matches.
	 */
	public boolean isMarketTime(TaskBean parentTask) {
		boolean inMarketTime = false;
		if (parentTask.isHolidaySale()) {
			String marketTime = parentTask.getMarketingTime();
			Logger.log("Task_marketTime:" + marketTime);
			if (!TextUtils.isEmpty(marketTime)) {
				// marketing time holds a start and an end separated by "-"
				String[] marketSplitTime = marketTime.split("-");
				if (marketSplitTime != null && marketSplitTime.length > 0) {
					if (marketSplitTime.length == 2) {
						long startTime = TaskHelper
								.parseDateTime(marketSplitTime[0]);
						long endTime = TaskHelper
								.parseDateTime(marketSplitTime[1]);
						long curTime = TaskHelper.getCurrentTime(AppConstants.TimeType.DATE);
						if (startTime != 0 && endTime != 0 && curTime >= startTime
								&& curTime <= endTime) {
							inMarketTime = true;
						}
					}
				}
			}
		}
		return inMarketTime;
	}

	public boolean isShowDetail() {
		return isShowDetail;
	}

	public boolean isShowRule() {
		return isShowRule;
	}

	public boolean isVerificationByApp() {
		return isVerificationByApp;
	}

	public boolean isVerificationByWeb() {
		return isVerificationByWeb;
	}

	public void setAction_name(String action_name) {
		this.action_name = action_name;
	}

	public void setAppstore_webUrl(String appstore_webUrl) {
		this.appstore_webUrl = appstore_webUrl;
	}

	public void setDetail_copy(String detail_copy) {
		this.detail_copy = detail_copy;
	}

	public void setDetail_describe(String detail_describe) {
		this.detail_describe = detail_describe;
	}

	public void setDetail_describe_img(String detail_describe_img) {
		this.detail_describe_img = detail_describe_img;
	}

	public void setDetail_describe_title(String detail_describe_title) {
		this.detail_describe_title = detail_describe_title;
	}

	public void setDetail_guide_img(String detail_guide_img) {
		this.detail_guide_img = detail_guide_img;
	}

	public void setDetail_templet(String detail_templet) {
		this.detail_templet = detail_templet;
	}

	public void setDownTemplate(boolean isDownTemplate) {
		this.isDownTemplate = isDownTemplate;
	}

	public void setExprienceTime(long exprienceTime) {
		this.exprienceTime = exprienceTime;
	}

	public void setIndex(BranchIndex index) {
		this.index = index;
	}

	public void setRewards_count(int rewards_count) {
		this.rewards_count = rewards_count;
	}

	public void setRewards_icon(String rewards_icon) {
		this.rewards_icon = rewards_icon;
	}

	public void setRewards_name(String rewards_name) {
		this.rewards_name = rewards_name;
	}

	/**
	 * A NaN rate would make every reward count 0 after the int cast, so it falls back to 1.0.
	 * Infinite, zero and negative rates are stored as given.
	 */
	public void setRewards_rate(double rewards_rate) {
		if (Double.isNaN(rewards_rate)) {
			this.rewards_rate = 1.0d;
		} else {
			this.rewards_rate = rewards_rate;
		}
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public void setShowDetail(boolean isShowDetail) {
		this.isShowDetail = isShowDetail;
	}

	public void setShowRule(boolean isShowRule) {
		this.isShowRule = isShowRule;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}

	public void setVerificationByApp(boolean isVerificationByApp) {
		this.isVerificationByApp = isVerificationByApp;
	}

	public void setVerificationByWeb(boolean isVerificationByWeb) {
		this.isVerificationByWeb = isVerificationByWeb;
	}

}
