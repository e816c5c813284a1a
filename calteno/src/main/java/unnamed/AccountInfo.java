/*
 * Holds a user's account and session fields as a plain fastjson-mapped object, where each field is
 * read from and written to the JSON key named in its JSONField annotation.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountInfo {
    @JSONField(name = "userId")
    public long userId;

    @JSONField(name = "avatarUrl")
    @Deprecated
    public String avatarUrl;

    @JSONField(name = "nickName")
    @Deprecated
    public String nickName;

    @JSONField(name = "sessionId")
    public String sessionId;

    @JSONField(name = "refreshToken")
    public String refreshToken;

    @JSONField(name = "ahasSign")
    public String ahasSign;

    @JSONField(name = "ahasAid")
    public String ahasAid;

    @JSONField(name = "ahasFlag")
    public int ahasFlag;

    @JSONField(name = "ahasExpire")
    public long ahasExpire;

    @JSONField(name = "expire")
    public long expire = 100;

    @JSONField(name = "avatarUrlAuditing")
    public String avatarUrlAuditing;

    @JSONField(name = "avatarUrlAudited")
    public String avatarUrlAudited;

    @JSONField(name = "nickNameAuditing")
    public String nickNameAuditing;

    @JSONField(name = "nickNameAudited")
    public String nickNameAudited;

    @JSONField(name = "accountId")
    public long accountId;

    @JSONField(name = "queryFlag")
    public String queryFlag = "0";
}
