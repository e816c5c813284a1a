/*
 * A Gson-mapped push message record, with static helpers that turn its numeric source and bizType
 * codes into readable labels for logging. toLogString gives a short form with raw numbers, while
 * toString adds labels, the formatted receive time, the payload and the user list as JSON. Each
 * method first checks the $ipChange hook and hands the call to ipc$dispatch when
 * AndroidInstantRuntime.support accepts its key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.service.module.services.messenger.StringTypeAdapter;

import java.util.List;

public class PushMessage {
    private static transient IpChange $ipChange;

    @SerializedName("msgId")
    public String msgId;
    @SerializedName("source")
    public int source;
    @SerializedName("bizId")
    public String bizId;
    /**
     * Gson runs the no-argument constructor, so a message without bizType in its JSON keeps -1
     * here.
     */
    @SerializedName("bizType")
    public int bizType = -1;
    @SerializedName("version")
    public long version;
    @SerializedName("randomInterval")
    public long randomInterval;
    /**
     * bizPayload is read and written through StringTypeAdapter rather than Gson's default string
     * handling.
     */
    @JsonAdapter(StringTypeAdapter.class)
    @SerializedName("bizPayload")
    public String bizPayload;
    @SerializedName("userIds")
    public List<String> userIds;

    /**
     * Being transient, localId is skipped by Gson and exists only in memory.
     */
    public transient long localId;
    // 本地接收到数据的时间
    @SerializedName("receivedTimeTs")
    public long receivedTimeTs;

    /**
     * Codes without a case, such as 2, 13 or the default -1, fall through to their decimal text,
     * so 13 logs as "13".
     */
    public static String bizTypeName(int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10525")) {
            return (String) ipChange.ipc$dispatch("10525", new Object[]{Integer.valueOf(type)});
        }
        switch (type) {
            case 1:
                return "搜索底纹词";
            case 3:
                return "闪屏";
            case 4:
                return "agua";
            case 5:
                return "直播卡片状态变更";
            case 6:
                return "我的消息";
            case 7:
                return "我的奖品";
            case 8:
                return "我的信息";
            case 9:
                return "全站广播";
            case 10:
                return "互动面板";
            case 11:
                return "直播任务抽奖";
            case 12:
                return "信息流频道";
            case 14:
                return "应急处置";
            case 15:
                return "一键连电视强提醒";
            default:
                return String.valueOf(type);
        }
    }

    /**
     * Only 0, 1 and 2 have labels; any other source gives an empty string.
     */
    public static String sourceName(int source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10537")) {
            return (String) ipChange.ipc$dispatch("10537", new Object[]{Integer.valueOf(source)});
        }
        switch (source) {
            case 0:
                return "拉取";
            case 1:
                return "推送";
            case 2:
                return "探针";
            default:
                return "";
        }
    }

    /**
     * 消息详细描述， 用于打印日志
     */
    @NonNull
    public String toLogString() {
        // Prints source and bizType as raw numbers and leaves out the payload, the user list and
        // the times.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10601")) {
            return (String) ipChange.ipc$dispatch("10601", new Object[]{this});
        }
        return "id=" + this.msgId + ", source=" + this.source + ", bizId=" + this.bizId + ", bizType=" + this.bizType
                + ", ver=" + this.version;
    }

    @Override
    @NonNull
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10685")) {
            return (String) ipChange.ipc$dispatch("10685", new Object[]{this});
        }
        // Stays null when userIds is null, which string concatenation prints as "null".
        String userList = null;
        if (this.userIds != null) {
            userList = JsonUtils.toJson(this.userIds);
        }
        // The receive time is boxed to a Long because DateFormat.format takes an Object and
        // accepts Number values; the pattern keeps milliseconds.
        return "Message{" +
                "receivedTimeTs=" +
                DateFormatCache.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Long.valueOf(this.receivedTimeTs)) +
                ", msgId=" + this.msgId +
                ", source=" + sourceName(this.source) +
                ", bizId='" + this.bizId + '\'' +
                ", bizType=" + bizTypeName(this.bizType) +
                ", version=" + this.version +
                ", randomInterval=" + this.randomInterval +
                ", bizPayload='" + this.bizPayload + '\'' +
                ", userIds='" + userList + '\'' +
                '}';
    }
}
