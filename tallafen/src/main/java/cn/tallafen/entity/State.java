/*
 * Records the loading status of the data behind one URL: whether a cache read and a network fetch
 * are running, finished or successful, whether display succeeded, and when the last successful
 * update happened. It is a plain serializable holder; nothing here ties the flags together, so
 * callers must keep them consistent themselves.
 */
package cn.tallafen.entity;

import java.io.Serializable;

public class State implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 数据对应的url */
	private String url;
	/** 是否有缓存 */
	private boolean isCacheSuccess;
	/** 缓存获取完成 */
	private boolean isCacheComplete;
	/** 是否获取缓存中状态 */
	private boolean isCacheLoading;
	/** 网络获取数据成功 */
	private boolean isNetSuccess;
	/** 网络获取数据完成 */
	private boolean isNetComplete;
	/** 是否当前获取网络数据中 */
	private boolean isNetLoading;
	/** 是否显示成功 */
	private boolean isShowSuccess;
	/** 最后一次更新成功时候的毫秒数，1970以来 */
	private long lastUpdateMills;

	/**
	 * All flags start false and lastUpdateMills starts at 0 until set.
	 */
	public State() {
	}

	public State(String url) {
		super();
		this.url = url;
	}

	/**
	 * Lets a caller mark a cache read or network fetch as started in the same step that creates
	 * the state; the success and complete flags stay false.
	 */
	public State(String url, boolean isCacheLoading, boolean isNetLoading) {
		super();
		this.url = url;
		this.isCacheLoading = isCacheLoading;
		this.isNetLoading = isNetLoading;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isCacheSuccess() {
		return isCacheSuccess;
	}

	public void setCacheSuccess(boolean isCacheSuccess) {
		this.isCacheSuccess = isCacheSuccess;
	}

	public boolean isCacheComplete() {
		return isCacheComplete;
	}

	public void setCacheComplete(boolean isCacheComplete) {
		this.isCacheComplete = isCacheComplete;
	}

	public boolean isNetSuccess() {
		return isNetSuccess;
	}

	public void setNetSuccess(boolean isNetSuccess) {
		this.isNetSuccess = isNetSuccess;
	}

	public boolean isNetComplete() {
		return isNetComplete;
	}

	public void setNetComplete(boolean isNetComplete) {
		this.isNetComplete = isNetComplete;
	}

	public boolean isCacheLoading() {
		return isCacheLoading;
	}

	public void setCacheLoading(boolean isCacheLoading) {
		this.isCacheLoading = isCacheLoading;
	}

	public boolean isNetLoading() {
		return isNetLoading;
	}

	public void setNetLoading(boolean isNetLoading) {
		this.isNetLoading = isNetLoading;
	}

	public void setShowSuccess(boolean isShowSuccess) {
		this.isShowSuccess = isShowSuccess;
	}

	public boolean isShowSuccess() {
		return isShowSuccess;
	}

	public long getLastUpdateMills() {
		return lastUpdateMills;
	}

	/**
	 * The parameter name aside, this stores the last successful update time, the same value
	 * getLastUpdateMills returns.
	 */
	public void setLastUpdateMills(long cacheMills) {
		this.lastUpdateMills = cacheMills;
	}

}
