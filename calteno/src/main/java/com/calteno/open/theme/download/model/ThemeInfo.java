/*
 * ThemeInfo extends ThemeMeta with local install state: a validity flag, a delete-on-next-startup
 * flag, a path, a mapping, an install time and a package name that fastjson leaves out when
 * serializing. The copy constructor carries all of these over, while building from a bare
 * ThemeMeta leaves them at their defaults.
 */
package com.calteno.open.theme.download.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 从{@link ThemeMeta}来的{@link ThemeInfo}会多以下字段：
 * <ol>
 * <li>valid</li>
 * <li>deleteOnNextStartup</li>
 * <li>path</li>
 * <li>mapping</li>
 * <li>installTime</li>
 * <li>packageName，不参与序列化</li>
 * </ol>
 */
public class ThemeInfo extends ThemeMeta {

	private boolean valid = false;
	private boolean deleteOnNextStartup = false;
	private String path = null;
	private long installTime = 0;
	private String mapping = null;
	/**
	 * Because fastjson skips this field, a ThemeInfo written to JSON and read back has a null
	 * packageName, so it must be set again after loading.
	 */
	@JSONField(serialize = false)
	private String packageName = null;

	public ThemeInfo() {
		super();
	}

	public ThemeInfo(ThemeInfo src) {
		super(src);
		// A null source leaves every extra field at its default, the same as the no-argument
		// constructor.
		if (src != null) {
			this.valid = src.valid;
			this.deleteOnNextStartup = src.deleteOnNextStartup;
			this.path = src.path;
			this.mapping = src.mapping;
			this.installTime = src.installTime;
			this.packageName = src.packageName;
		}
	}

	/**
	 * Only the ThemeMeta fields are copied, so valid and deleteOnNextStartup are false, path and
	 * mapping are null, and installTime is 0.
	 */
	public ThemeInfo(ThemeMeta src) {
		super(src);
	}

	public long getInstallTime() {
		return installTime;
	}

	public String getMapping() {
		return mapping;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPath() {
		return path;
	}

	public boolean isDeleteOnNextStartup() {
		return deleteOnNextStartup;
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * 设置在下次启动的时候是否删除主题
	 */
	public void setDeleteOnNextStartup(boolean deleteOnNextStartup) {
		this.deleteOnNextStartup = deleteOnNextStartup;
	}

	public void setInstallTime(long installTime) {
		this.installTime = installTime;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * 设置校验标志
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
