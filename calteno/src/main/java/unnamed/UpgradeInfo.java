/*
 * Fastjson-mapped upgrade description with display text (title, content, confirm text,
 * cancelable), the package url with its md5 and size, and the target version and upgrade type. It
 * also holds a status string, a match flag with its rule and rule version, and a notify count.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class UpgradeInfo {
    @JSONField(name = "upgradeType")
    public String upgradeType;

    @JSONField(name = "version")
    public String version;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "confirmText")
    public String confirmText;

    @JSONField(name = "cancelable")
    public boolean cancelable;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "md5")
    public String md5;

    @JSONField(name = "fileSize")
    public long fileSize;

    @JSONField(name = "status")
    public String status;

    @JSONField(name = "match")
    public boolean match;

    @JSONField(name = "matchRule")
    public String matchRule;

    @JSONField(name = "matchRuleVersion")
    public String matchRuleVersion;

    @JSONField(name = "notifyCount")
    public int notifyCount;
}
