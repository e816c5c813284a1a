/*
 * Converts a player info event into a MediaEventInfo that carries a MediaInfoCode, an extra
 * message and an extra value. fromInfoBean is the only way to build one, because the constructor
 * is private. toMediaInfoCode maps each listed player code to the constant of the same name and
 * every other code to Unknown.
 */
package unnamed;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.bean.MediaInfoCode;

public class MediaEventInfo {
    private static transient IpChange $ipChange;
    public MediaInfoCode code;
    /**
     * The values -1 and null stay in place when fromInfoBean receives a null bean.
     */
    public long extraValue = -1;
    public String extraMsg = null;

    private MediaEventInfo() {
    }

    public static MediaEventInfo fromInfoBean(InfoBean infoBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21767")) {
            return (MediaEventInfo) ipChange.ipc$dispatch("21767", new Object[]{infoBean});
        }
        MediaEventInfo result = new MediaEventInfo();
        // A null bean yields an instance whose code is null, not Unknown, so readers must handle
        // both cases.
        if (infoBean != null) {
            result.setCode(toMediaInfoCode(infoBean.getCode()));
            result.setExtraMsg(infoBean.getExtraMsg());
            result.setExtraValue(infoBean.getExtraValue());
        }
        return result;
    }

    public static MediaInfoCode toMediaInfoCode(InfoCode infoCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21935")) {
            return (MediaInfoCode) ipChange.ipc$dispatch("21935", new Object[]{infoCode});
        }
        // infoCode must not be null, because a switch on a null enum throws NullPointerException.
        switch (infoCode) {
            case LoopingStart:
                return MediaInfoCode.LoopingStart;
            case NetworkRetry:
                return MediaInfoCode.NetworkRetry;
            case CurrentPosition:
                return MediaInfoCode.CurrentPosition;
            case BufferedPosition:
                return MediaInfoCode.BufferedPosition;
            case AutoPlayStart:
                return MediaInfoCode.AutoPlayStart;
            case SwitchToSoftwareVideoDecoder:
                return MediaInfoCode.SwitchToSoftwareVideoDecoder;
            case AudioCodecNotSupport:
                return MediaInfoCode.AudioCodecNotSupport;
            case AudioDecoderDeviceError:
                return MediaInfoCode.AudioDecoderDeviceError;
            case VideoRenderInitError:
                return MediaInfoCode.VideoRenderInitError;
            case DemuxerTraceID:
                return MediaInfoCode.DemuxerTraceID;
            case CacheSuccess:
                return MediaInfoCode.CacheSuccess;
            case CacheError:
                return MediaInfoCode.CacheError;
            case LowMemory:
                return MediaInfoCode.LowMemory;
            // Any player code not listed above still produces an instance, with code Unknown.
            default:
                return MediaInfoCode.Unknown;
        }
    }

    public void setCode(MediaInfoCode code2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21815")) {
            ipChange.ipc$dispatch("21815", new Object[]{this, code2});
            return;
        }
        this.code = code2;
    }

    public void setExtraMsg(String extraMsg2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21822")) {
            ipChange.ipc$dispatch("21822", new Object[]{this, extraMsg2});
            return;
        }
        this.extraMsg = extraMsg2;
    }

    public void setExtraValue(long extraValue2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21909")) {
            ipChange.ipc$dispatch("21909", new Object[]{this, Long.valueOf(extraValue2)});
            return;
        }
        this.extraValue = extraValue2;
    }
}
