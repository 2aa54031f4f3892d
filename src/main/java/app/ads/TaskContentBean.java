/*
 * Carries a task's display content: icon, title, promotion texts and media, target app details,
 * offer texts, store and web links, and the list of branch beans. TaskBean reads the branch list
 * to count branches and to find the active one. It copies many of the other strings into its JSON
 * and passes the image fields through TaskHelper.toLocalUrl. Every accessor is a plain field read
 * or write with no checks.
 */
package app.ads;

import java.io.Serializable;
import java.util.List;

public class TaskContentBean implements Serializable {

	/**
	 * TaskBean.getTaskJson maps icon, icon_tips, promote_img and target_icon to local URLs, and
	 * writes the other strings it uses unchanged.
	 */
	private String icon;
	private String title;
	private String icon_tips; // 任务icon上的tips
	private String promote;
	private String promote_img;
	private String promote_video; // 视频地址

	private boolean isRunByWebView;
	private String sdesc;
	private String tasktype;
	private String target_id;
	private String target_pkgname; // 包名
	private String target_icon;
	private String target_feature;

	// offer 属性
	private String offer_title;
	private String offer_sdesc;
	private String offer_ldesc;
	private String webUrl;
	private String pubaccount;
	/**
	 * Order matters: TaskBean takes the first entry whose index matches. The list size drives
	 * getLastBranch, where only sizes 1 to 3 map to their own branch, and a null list acts the
	 * same as an empty one.
	 */
	private List<TaskBranchBean> taskBranchBeans;
	private String uri;
	private String appstore_uri;
	/**
	 * Written to the task JSON under the key "appstore".
	 */
	private String appstore;
	private String appstoreName;
	private String browser;



	public String getAppstore() {
		return appstore;
	}

	public String getAppstoreName() {
		return appstoreName;
	}

	public String getAppstore_uri() {
		return appstore_uri;
	}

	public String getBrowser() {
		return browser;
	}

	public String getIcon() {
		return icon;
	}

	public String getIcon_tips() {
		return icon_tips;
	}

	public String getOffer_ldesc() {
		return offer_ldesc;
	}

	public String getOffer_sdesc() {
		return offer_sdesc;
	}

	public String getOffer_title() {
		return offer_title;
	}

	public String getPromote() {
		return promote;
	}

	public String getPromote_img() {
		return promote_img;
	}

	public String getPromote_video() {
		return promote_video;
	}

	public String getPubaccount() {
		return pubaccount;
	}

	public String getSdesc() {
		return sdesc;
	}

	public String getTarget_feature() {
		return target_feature;
	}

	public String getTarget_icon() {
		return target_icon;
	}

	public String getTarget_id() {
		return target_id;
	}

	public String getTarget_pkgname() {
		return target_pkgname;
	}

	/**
	 * Returns the stored list itself, which may be null; TaskBean checks for both null and empty
	 * before it iterates.
	 */
	public List<TaskBranchBean> getTaskBranchBeans() {
		return taskBranchBeans;
	}

	public String getTasktype() {
		return tasktype;
	}

	public String getTitle() {
		return title;
	}

	public String getUri() {
		return uri;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public boolean isRunByWebView() {
		return isRunByWebView;
	}

	public void setAppstore(String appstore) {
		this.appstore = appstore;
	}

	public void setAppstoreName(String appstoreName) {
		this.appstoreName = appstoreName;
	}

	public void setAppstore_uri(String appstore_uri) {
		this.appstore_uri = appstore_uri;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIcon_tips(String icon_tips) {
		this.icon_tips = icon_tips;
	}

	public void setOffer_ldesc(String offer_ldesc) {
		this.offer_ldesc = offer_ldesc;
	}

	public void setOffer_sdesc(String offer_sdesc) {
		this.offer_sdesc = offer_sdesc;
	}

	public void setOffer_title(String offer_title) {
		this.offer_title = offer_title;
	}

	public void setPromote(String promote) {
		this.promote = promote;
	}

	public void setPromote_img(String promote_img) {
		this.promote_img = promote_img;
	}

	public void setPromote_video(String promote_video) {
		this.promote_video = promote_video;
	}

	public void setPubaccount(String pubaccount) {
		this.pubaccount = pubaccount;
	}

	public void setRunByWebView(boolean isRunByWebView) {
		this.isRunByWebView = isRunByWebView;
	}

	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}

	public void setTarget_feature(String target_feature) {
		this.target_feature = target_feature;
	}

	public void setTarget_icon(String target_icon) {
		this.target_icon = target_icon;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public void setTarget_pkgname(String target_pkgname) {
		this.target_pkgname = target_pkgname;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list change what TaskBean's branch
	 * lookups see.
	 */
	public void setTaskBranchBeans(List<TaskBranchBean> taskBranchBeans) {
		this.taskBranchBeans = taskBranchBeans;
	}

	public void setTasktype(String tasktype) {
		this.tasktype = tasktype;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

}
