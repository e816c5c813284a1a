/*
 * Turns a JSON string of device evaluation data into a DeviceEvaluationInfo. An empty string, or
 * JSON that yields no bean, gives a fixed default object. Otherwise each field is read from the
 * parsed DeviceEvaluationBean, and a missing abbreviation text, play-info block or level tag is
 * replaced by a fixed string or by a value from DeviceHelper. Callers share the parser through
 * INSTANCE.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.device.bean.DeviceEvaluationBean;
import com.calteno.open.device.bean.PlayInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 机型评估参数解析
 */
public final class DeviceEvaluationParser {
    private static transient IpChange $ipChange;

    public static final DeviceEvaluationParser INSTANCE = new DeviceEvaluationParser();

    private DeviceEvaluationParser() {

    }

    @NotNull
    public final DeviceEvaluationInfo parseDeviceEvaluation(@NotNull String jsonStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10808")) {
            return (DeviceEvaluationInfo) ipChange.ipc$dispatch("10808", new Object[]{this, jsonStr});
        } else {
            Intrinsics.checkParameterIsNotNull(jsonStr, "jsonStr");

            // This default, with an empty abbreviation, all flags false and level 0, is what the
            // early returns hand back.
            DeviceEvaluationInfo deviceEvaluationInfo = new DeviceEvaluationInfo("", false, false, false, false, false, 0, null, 254, null);
            if (jsonStr.length() == 0) {
                return deviceEvaluationInfo;
            }

            // A null result is handled below, but a parse error from malformed text is not caught
            // in this method.
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            DeviceEvaluationBean deviceEvaluationBean = jsonObject != null ? jsonObject.toJavaObject(DeviceEvaluationBean.class) : null;
            if (deviceEvaluationBean == null) {
                return deviceEvaluationInfo;
            }
            // missing values fall back to the locally detected device capabilities
            String abbrInfo;
            PlayInfoBean playInfo;
            Integer uTag;
            // getPlayInfo is read again for each of the five flags. When it is null, every flag
            // falls back to its DeviceHelper counterpart by position, for example supportHevc to
            // isBlockedChipset. The level falls back to getDefaultLevel when uTag is null. The
            // device name never comes from the JSON.
            return new DeviceEvaluationInfo((abbrInfo = deviceEvaluationBean.getAbbrInfo()) != null
                    ? abbrInfo : "hevc\\/false hardCode\\/false deviceHardCode\\/false vr\\/false multiPlayer\\/false",
                    (playInfo = deviceEvaluationBean.getPlayInfo()) != null ? playInfo.getSupportHevc() : DeviceHelper.INSTANCE.isBlockedChipset(),
                    (playInfo = deviceEvaluationBean.getPlayInfo()) != null ? playInfo.getSupportHardDecode() : DeviceHelper.INSTANCE.isBlockedDevice(),
                    (playInfo = deviceEvaluationBean.getPlayInfo()) != null ? playInfo.getSupportHardDecodeTotal() : DeviceHelper.INSTANCE.isBlockedHardware(),
                    (playInfo = deviceEvaluationBean.getPlayInfo()) != null ? playInfo.getSupportVR() : DeviceHelper.INSTANCE.isLollipopOrLater(),
                    (playInfo = deviceEvaluationBean.getPlayInfo()) != null ? playInfo.getSupportMultiPlayer() : DeviceHelper.INSTANCE.isLargeMemoryDevice(),
                    (uTag = deviceEvaluationBean.getUTag()) != null ? uTag.intValue() : DeviceHelper.INSTANCE.getDefaultLevel(),
                    DeviceHelper.INSTANCE.getDeviceName());
        }
    }
}
