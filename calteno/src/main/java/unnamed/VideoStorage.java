/*
 * Holds one video source's data from a JSON payload: address, pixel size, file size, definition,
 * type, timeline address, title and HDR type, plus settings for offering a lower definition when
 * playback lags and the text shown around that offer. fastjson JSONField names tie several fields
 * to JSON keys that differ from the field names. Most fields are public and read directly;
 * defMultipleScreen, highBitrateId and appKey are private and reachable only through their
 * getters.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;

/**
 * 视频存储信息
 */
public class VideoStorage {
    /**
     * When set and AndroidInstantRuntime.support accepts a getter's id string, that getter returns
     * ipc$dispatch's result instead of the field.
     */
    private static transient IpChange $ipChange;

    /**
     * 视频url地址
     */
    public String url;

    /**
     * 视频尺寸
     */
    public int width;

    /**
     * 视频尺寸
     */
    public int height;

    /**
     * 视频体积
     */
    public long size;

    /**
     * 视频清晰度
     */
    public int resolution;

    /**
     * 类型
     */
    public int type;

    /**
     * 时间线
     */
    public String timeLineUrl;

    /**
     * 标题
     */
    public String title;

    /**
     * hdr类型
     */
    public int hdrType;

    /**
     * Read from the JSON key "defCastScreen" though the field is named defMultipleScreen; only
     * getDefMultipleScreen exposes it.
     */
    @JSONField(name = "defCastScreen")
    private int defMultipleScreen;

    /**
     * 用于降级时跳转的清晰度
     */
    @JSONField(name = "degrade_r")
    public int downGradeDefinitionType;

    /**
     * 弹出降级提示框时播放视频的卡顿次数
     */
    @JSONField(name = "play_block_count")
    public int downGradeLaggedCount;

    /**
     * 弹出降级提示框时每次播放视频的卡顿间隔
     */
    @JSONField(name = "blocking_over_time")
    public int downGradeLaggedNorm;

    /**
     * 获取更清晰视频前的提示文案
     */
    @JSONField(name = "degrade_p_t")
    public String downGradeTipsFront;

    /**
     * 获取更清晰视频后的提示文案
     */
    @JSONField(name = "degrade_h_t")
    public String downGradeTipsBack;

    /**
     * 高码率id
     */
    @JSONField(name = "high_bitrate_id")
    private String highBitrateId;

    /**
     * 应用key
     */
    @JSONField(name = "app_key")
    private String appKey;

    public String getAppKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27214")) {
            return (String)change.ipc$dispatch("27214", new Object[]{this});
        }
        return appKey;
    }

    /**
     * Int getters cast the dispatched object to Integer and unbox it; without a patch they just
     * return the field, which stays at Java's default 0 when nothing assigned it.
     */
    public int getDefMultipleScreen() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27223")) {
            return (Integer)change.ipc$dispatch("27223", new Object[]{this});
        }
        return defMultipleScreen;
    }

    public int getHdrType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27326")) {
            return (Integer)change.ipc$dispatch("27326", new Object[]{this});
        }
        return hdrType;
    }

    /**
     * highBitrateId is read from "high_bitrate_id" and appKey from "app_key"; both are private, so
     * these getters are their only readers shown.
     */
    public String getHighBitrateId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27357")) {
            return (String)change.ipc$dispatch("27357", new Object[]{this});
        }
        return highBitrateId;
    }

    public int getResolution() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27380")) {
            return (Integer)change.ipc$dispatch("27380", new Object[]{this});
        }
        return resolution;
    }

    public String getTimeLineUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27409")) {
            return (String)change.ipc$dispatch("27409", new Object[]{this});
        }
        return timeLineUrl;
    }

    public String getTitle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27415")) {
            return (String)change.ipc$dispatch("27415", new Object[]{this});
        }
        return title;
    }

    public int getType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27447")) {
            return (Integer)change.ipc$dispatch("27447", new Object[]{this});
        }
        return type;
    }

    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27471")) {
            return (String)change.ipc$dispatch("27471", new Object[]{this});
        }
        return url;
    }

    @Override
    @NotNull
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27813")) {
            return (String)change.ipc$dispatch("27813", new Object[]{this});
        }
        // Lists only the first nine public fields in declaration order; the downgrade fields,
        // highBitrateId, appKey and defMultipleScreen are not printed, and a null url prints as
        // the text null.
        return "VideoStorage{"
                + "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", resolution=" + resolution +
                ", type=" + type +
                ", timeLineUrl=" + timeLineUrl +
                ", title=" + title + '\'' +
                ", hdrType=" + hdrType + '\'' +
                '}';
    }
}
