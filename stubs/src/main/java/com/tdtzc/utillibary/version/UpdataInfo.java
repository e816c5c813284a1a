/*
 * Stand-in for the tdtzc utility library's UpdataInfo (com.tdtzc.utillibary, not served by any registry here): the
 * update server's version code, name, description and download address, as a parser sets them.
 */
package com.tdtzc.utillibary.version;

public class UpdataInfo {
    private int versionCode;
    private String versionName;
    private String description;
    private String url;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
