/*
 * Describes one config payload offered by a CDN: its version string, path and md5, plus public
 * timing fields that callers fill in.
 */
package com.alibaba.android.agua.model.bean;

import android.text.TextUtils;

import unnamed.StringUtils;

/**
 * 记录cdn 结构实体
 */
public class AguaCdnInfo {

    public long delayRandomTime;
    public long delayTime;
    public long innerStartExecuteTime;
    public String md5;
    public long probeTime;
    public long signCost;
    private final String cdnPath;
    private final String version;

    public AguaCdnInfo(String version, String cdnPath, String md5) {
        this.version = version;
        this.cdnPath = cdnPath;
        this.md5 = md5;
    }

    public String getCdnPath() {
        return cdnPath;
    }

    /**
     * Valid only when both version and path are non-empty; md5 is not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(version) && !TextUtils.isEmpty(cdnPath);
    }

    /**
     * Converts the version string to a number with StringUtils.parseVersion on each call.
     */
    public long version() {
        return StringUtils.parseVersion(version);
    }
}
