/*
 * Stand-in for the hot-patch runtime's patch description (not served by any registry here): the fields a patch
 * is known by, as the patch server describes it.
 */
package com.android.alibaba.ip.common;

public class PatchInfo {
    public int patchVersion;
    public String baseVersion;
    public String baseBuildId;
    public String patchUrl;
    public String md5;
    public int priority;
    public String type;
    public long size;

    public int getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setBaseBuildId(String baseBuildId) {
        this.baseBuildId = baseBuildId;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
