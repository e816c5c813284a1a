/*
 * Maps a user profile JSON object onto public fields for fastjson, with each @JSONField name
 * giving the JSON key. Nickname and avatar each appear twice, once as an Audited value and once as
 * an Auditing value, beside the older deprecated avatarUrl and nickName. Several flags are ints
 * rather than booleans. The nested classes map the entries of statusList and the
 * realPersonCertificationInfo object. Keys missing from the JSON leave Java defaults: 0 for
 * numbers and null for strings and objects.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserProfileInfo {

    @JSONField(name = "canUpdateNickName")
    public int canUpdateNickName;

    @JSONField(name = "canUpdateAvatar")
    public int canUpdateAvatar;

    @JSONField(name = "avatarUrl")
    @Deprecated
    public String avatarUrl;

    @JSONField(name = "nickName")
    @Deprecated
    public String nickName;

    @JSONField(name = "avatarUrlAudited")
    public String avatarUrlAudited;

    @JSONField(name = "avatarUrlAuditing")
    public String avatarUrlAuditing;

    @JSONField(name = "nickNameAudited")
    public String nickNameAudited;

    @JSONField(name = "nickNameAuditing")
    public String nickNameAuditing;

    @JSONField(name = "gender")
    public int gender;

    @JSONField(name = "accountId")
    public long accountId;

    @JSONField(name = "province")
    public String province;

    @JSONField(name = "city")
    public String city;

    @JSONField(name = "birth")
    public String birth;

    @JSONField(name = "isDefaultNickName")
    public int isDefaultNickName;

    @JSONField(name = "realPersonCertificationInfo")
    public RealPersonCertificationInfo realPersonCertificationInfo;

    @JSONField(name = "statusList")
    public List<StatusItem> statusList;

    /**
     * One entry of statusList; its duration fields are all longs and are stored exactly as
     * received.
     */
    public static class StatusItem {

        @JSONField(name = "status")
        public int status;

        @JSONField(name = "msg")
        public String msg;

        @JSONField(name = "duration")
        public long duration;

        @JSONField(name = "durationUnit")
        public long durationUnit;

        @JSONField(name = "durationEndTime")
        public long durationEndTime;

    }

    /**
     * Its two idCard fields hold identity data as plain strings.
     */
    public static class RealPersonCertificationInfo {

        @JSONField(name = "isVerified")
        public int isVerified;

        @JSONField(name = "idCardName")
        public String idCardName;

        @JSONField(name = "idCardNumber")
        public String idCardNumber;

    }

}
