package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 版本检查的结果：新版本号、说明、下载地址，以及是否需要、是否必须升级
 */
public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String versionsNum;
	private String versionsName;
	private String versionsinfo;
	private String versionsUrl;
	private String versionsMin;
	private String versionsUpdate;
	private boolean mustUpdate;
	private boolean needUpdate;

	public String getVersionsNum() {
		return versionsNum;
	}

	public void setVersionsNum(String versionsNum) {
		this.versionsNum = versionsNum;
	}

	public String getVersionsName() {
		return versionsName;
	}

	public void setVersionsName(String versionsName) {
		this.versionsName = versionsName;
	}

	public String getVersionsinfo() {
		return versionsinfo;
	}

	public void setVersionsinfo(String versionsinfo) {
		this.versionsinfo = versionsinfo;
	}

	public String getVersionsUrl() {
		return versionsUrl;
	}

	public void setVersionsUrl(String versionsUrl) {
		this.versionsUrl = versionsUrl;
	}

	public String getVersionsMin() {
		return versionsMin;
	}

	public void setVersionsMin(String versionsMin) {
		this.versionsMin = versionsMin;
	}

	public String getVersionsUpdate() {
		return versionsUpdate;
	}

	public void setVersionsUpdate(String versionsUpdate) {
		this.versionsUpdate = versionsUpdate;
	}

	public boolean isMustUpdate() {
		return mustUpdate;
	}

	public void setMustUpdate(boolean mustUpdate) {
		this.mustUpdate = mustUpdate;
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

}
