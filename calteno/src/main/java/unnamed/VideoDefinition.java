/*
 * Holds one playable variant of a video and converts it to and from JSON. The variant's data
 * covers the stream address, dimensions, size, quality type, HDR type and bitrate, plus the
 * downgrade, cast, tts and preload values. The key names in the Gson @SerializedName annotations
 * are the same ones parseFrom reads and serializeTo writes, so both paths use one JSON shape.
 * Every method first offers its call to the static hot-patch hook and runs its own body only when
 * no patch supports that method's key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDefinition implements IJSONSerializable,InfoFlowJsonConstDef{

    // hot-patch hook; when a patch supports a method, the call is dispatched to it
    private static transient IpChange $ipChange;

    /**
     * 视频地址，实际需要play的视频地址，
     */
    @SerializedName("url")
    private String url;

    /**
     * 视频的宽。
     */
    @SerializedName("width")
    private int width;

    /**
     * 视频的高
     */
    @SerializedName("height")
    private int height;

    /**
     *  视频的size
     */
    @SerializedName("size")
    private long size;

    /**
     * 分辨率
     */
    @SerializedName("resolution")
    private int resolution;

    /**
     * 清晰度类型
     */
    @SerializedName("type")
    private int type;

    /** 视频标题
     * */
    @SerializedName("title")
    private String title;

    /** hdr类型
     * */
    @SerializedName("hdr_type")
    private int hdrType;

    /**
     * 拖动进度条显示的timeline图片地址
     */
    @SerializedName("timeLineUrl")
    private String timeLineUrl;

    /**
     * 视频清晰度的码率
     */
    @SerializedName("bitRate")
    private String bitRate;

    /**
     * 标识清晰度：是否是默认
     */
    @SerializedName("is_default")
    private boolean isDefault;


    /**
     * 	降档类型
     */
    @SerializedName("degrade_r")
    private int downGradeDefinitionType = 0;//default to 0

    /**
     * 降档前缀
     */
    @SerializedName("degrade_p_t")
    private String downGradeTipsFront;

    /**
     * 降档后缀
     */
    @SerializedName("degrade_h_t")
    private String downGradeTipsBack;


    /**
     * 偶现卡顿告警-卡顿次数
     */
    @SerializedName("play_block_count")
    private int downGradeLaggedCount;//default to 0

    /**
     * 偶现卡顿告警-卡顿时间
     */
    @SerializedName("blocking_over_time")
    private int downGradeLaggedNorm;//default to 0


    /**
     * 投屏期间-默认清晰度
     */
    @SerializedName("defCastScreen")
    private int defMultipleScreen = 0;
    
    /**
     * vtts 清晰度标识
     */
    @SerializedName("def_tts")
    public int def_tts=0;

    /**
     * Read from "preload_t"; parseFrom leaves it at 0 when the key is absent, and serializeTo
     * writes it back under the same key.
     */
    @SerializedName("preload_t")
    private long preloadDuration;

    /**
     * Like every method below, this asks the hot-patch hook first. When the hook supports this
     * method's key, the call goes to the patch together with this instance, and the patch's Object
     * result is cast to the return type. Otherwise the stored field is returned. Each method in
     * this class passes a different key.
     */
    public String getBitRate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30793")) {
            return (String) change.ipc$dispatch("30793", new Object[]{this});
        }
        // Kept as a string rather than a number; after parseFrom it is "" when "bitRate" is
        // missing.
        return bitRate;
    }


    /**
     * The field initializer gives 0, and parseFrom also stores 0 when "defCastScreen" is absent.
     */
    public int getDefMultipleScreen() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30805")) {
            return (Integer) change.ipc$dispatch("30805", new Object[]{this});
        }
        return defMultipleScreen;
    }

    /**
     * The initializer value 0 only lasts until parseFrom runs, which overwrites it. parseFrom
     * gives 0 again when "degrade_r" is missing.
     */
    public int getDownGradeDefinitionType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30809")) {
            return (Integer) change.ipc$dispatch("30809", new Object[]{this});
        }
        return downGradeDefinitionType;
    }

    /**
     * Returns a plain int read from "play_block_count"; this class applies no comparison to it or
     * to the value from "blocking_over_time".
     */
    public int getDownGradeLaggedCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30816")) {
            return (Integer) change.ipc$dispatch("30816", new Object[]{this});
        }
        return downGradeLaggedCount;
    }

    public int getDownGradeLaggedNorm() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30833")) {
            return (Integer) change.ipc$dispatch("30833", new Object[]{this});
        }
        return downGradeLaggedNorm;
    }

    public String getDownGradeTipsBack() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30840")) {
            return (String) change.ipc$dispatch("30840", new Object[]{this});
        }
        return downGradeTipsBack;
    }

    /**
     * The front and back tip texts are stored apart and never joined here. A caller that builds a
     * message picks the order and must handle the "" that parseFrom stores for a missing key.
     */
    public String getDownGradeTipsFront() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30857")) {
            return (String) change.ipc$dispatch("30857", new Object[]{this});
        }
        return downGradeTipsFront;
    }

    public int getHdrType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30869")) {
            return (Integer) change.ipc$dispatch("30869", new Object[]{this});
        }
        return hdrType;
    }

    public int getHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30881")) {
            return (Integer) change.ipc$dispatch("30881", new Object[]{this});
        }
        return height;
    }

    /**
     * The patch result is cast to Long and then unboxed into the long return value.
     */
    public long getPreloadDuration() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30893")) {
            return (Long) change.ipc$dispatch("30893", new Object[]{this});
        }
        return preloadDuration;
    }

    public int getResolution() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30899")) {
            return (Integer) change.ipc$dispatch("30899", new Object[]{this});
        }
        return resolution;
    }

    public long getSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30901")) {
            return (Long) change.ipc$dispatch("30901", new Object[]{this});
        }
        return size;
    }

    public String getTitle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30915")) {
            return (String) change.ipc$dispatch("30915", new Object[]{this});
        }
        return title;
    }

    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30926")) {
            return (String) change.ipc$dispatch("30926", new Object[]{this});
        }
        return url;
    }

    public int getWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30939")) {
            return (Integer) change.ipc$dispatch("30939", new Object[]{this});
        }
        return width;
    }

    /**
     * False unless "is_default" is present and true.
     */
    public boolean isDefault() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30943")) {
            return (Boolean) change.ipc$dispatch("30943", new Object[]{this});
        }
        return isDefault;
    }

    @Override
    public void parseFrom(JSONObject cJsonObj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30965")) {
            change.ipc$dispatch("30965", new Object[]{this, cJsonObj});
            return;
        }
        // A null object returns early and leaves every field as it was; a missing key, by
        // contrast, resets that field.
        if(cJsonObj==null)
            return;
        // The opt calls return a fallback instead of throwing: "" for strings, 0 for numbers and
        // false for booleans. So every field is overwritten even when its key is absent. Example:
        // parsing {"width":"720"} on an instance whose url was "a" sets width to 720, because the
        // numeric string is coerced, and sets url to "".
        url = cJsonObj.optString("url");
        width = cJsonObj.optInt("width");
        height = cJsonObj.optInt("height");
        size = cJsonObj.optLong("size");
        resolution = cJsonObj.optInt("resolution");
        type = cJsonObj.optInt("type");
        title = cJsonObj.optString("title");
        hdrType = cJsonObj.optInt("hdr_type");
        timeLineUrl = cJsonObj.optString("timeLineUrl");
        // The explicit false is the same as the default of the one-argument optBoolean.
        isDefault =  cJsonObj.optBoolean("is_default",false);
        bitRate = cJsonObj.optString("bitRate");

        downGradeDefinitionType = cJsonObj.optInt("degrade_r");
        downGradeTipsFront = cJsonObj.optString("degrade_p_t");
        downGradeTipsBack = cJsonObj.optString("degrade_h_t");
        downGradeLaggedCount = cJsonObj.optInt("play_block_count");
        downGradeLaggedNorm = cJsonObj.optInt("blocking_over_time");
        bitRate = cJsonObj.optString("bitRate");
        defMultipleScreen = cJsonObj.optInt("defCastScreen");
        // def_tts is a public field, so callers can also set it directly between a parse and a
        // serialize.
        def_tts = cJsonObj.optInt("def_tts");
        preloadDuration = cJsonObj.optLong("preload_t", 0L);
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30978")) {
            return (JSONObject) change.ipc$dispatch("30978", new Object[]{this});
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url",url);
        jsonObject.put("width",width);
        jsonObject.put("height",height);
        jsonObject.put("size",size);
        jsonObject.put("resolution",resolution);
        jsonObject.put("type",type);
        jsonObject.put("title",title);
        jsonObject.put("hdr_type",hdrType);
        jsonObject.put("timeLineUrl",timeLineUrl);
        jsonObject.put("is_default",isDefault);
        jsonObject.put("bitRate", bitRate);
        jsonObject.put("degrade_r",downGradeDefinitionType);
        jsonObject.put("degrade_p_t",downGradeTipsFront);
        jsonObject.put("degrade_h_t",downGradeTipsBack);
        jsonObject.put("play_block_count",downGradeLaggedCount);
        jsonObject.put("blocking_over_time",downGradeLaggedNorm);

        jsonObject.put("defCastScreen",defMultipleScreen);
        jsonObject.put("def_tts", def_tts);
        jsonObject.put("preload_t", preloadDuration);
        return jsonObject;
    }


    /**
     * @return {@link String} representing this VideoDefinition.
     */
    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31236")) {
            return (String) change.ipc$dispatch("31236", new Object[]{this});
        }
        // Prints only url, the dimensions, size, resolution, type, timeLineUrl, title, hdrType,
        // def_tts and preloadDuration. It leaves out bitRate, isDefault, the downgrade fields and
        // defCastScreen, so it is not a full dump of the object.
        return "VideoStorage{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", resolution=" + resolution +
                ", type=" + type +
                ", timeLineUrl=" + timeLineUrl +
                ", title=" +  title+
                "', hdrType=" + hdrType +
                "', def_tts=" + def_tts +
                "', preloadDuration=" + preloadDuration + "'" +
                '}';
    }
}
