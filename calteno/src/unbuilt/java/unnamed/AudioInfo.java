/*
 * Describes one audio item and converts it to and from org.json objects, including a nested
 * Thumbnail poster and CutPoints data. parseList reads the "audios" array of a content object into
 * a list and builds each element through parseFrom. serializeTo writes the same keys back, so its
 * output can be fed to parseFrom again. The SerializedName annotations declare those same key
 * names for Gson mapping.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioInfo implements IJSONSerializable, InfoFlowJsonConstDef {

    /**
     * When AndroidInstantRuntime.support accepts a method's id, that method hands its call and
     * arguments to $ipChange and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * 音频播放url
     */
    @SerializedName("url")
    public String url;

    /**
     * 音频时长
     */
    @SerializedName("length")
    public long length;

    /**
     * 音频大小
     */
    @SerializedName("size")
    public long size;

    /**
     * 音频标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 栏目名称
     */
    @SerializedName("column_name")
    public String column_name;

    /**
     * 音频id
     */
    @SerializedName("audio_id")
    public String audio_id;

    /**
     * 专辑id
     */
    @SerializedName("album_id")
    public String album_id;

    /**
     * ums id
     */
    @SerializedName("ums_id")
    public String ums_id;

    /**
     * 音频内容可选头图
     */
    @SerializedName("poster")
    public Thumbnail poster;

    /**
     * 剪切点信息
     */
    @SerializedName("cut_points")
    public CutPoints cut_points;

    @Nullable
    public static List<AudioInfo> parseList(JSONObject content) {
        if (AndroidInstantRuntime.support($ipChange, "23704")) {
            return (List) $ipChange.ipc$dispatch("23704", new Object[]{content});
        }
        List<AudioInfo> audios = null;
        // A null content, or an absent or empty "audios" array, gives null instead of an empty
        // list, so callers must check for null.
        if (content == null) {
            return null;
        }
        JSONArray jsonArray = content.optJSONArray("audios");
        if (jsonArray != null && jsonArray.length() > 0) {
            audios = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so the list can be shorter than
                // the array: three entries of which one is a plain string yield two AudioInfo
                // objects.
                if (jsonObject != null) {
                    AudioInfo audio = new AudioInfo();
                    audio.parseFrom(jsonObject);
                    audios.add(audio);
                }
            }
        }
        return audios;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        if (AndroidInstantRuntime.support($ipChange, "23663")) {
            $ipChange.ipc$dispatch("23663", new Object[]{this, jsonObject});
        } else if (jsonObject != null) {
            // optString and optLong fill missing keys with "" and 0, so parsing overwrites every
            // scalar field rather than keeping earlier values.
            this.url = jsonObject.optString("url");
            this.length = jsonObject.optLong("length");
            this.size = jsonObject.optLong("size");
            this.title = jsonObject.optString("title");
            this.column_name = jsonObject.optString("column_name");
            this.audio_id = jsonObject.optString("audio_id");
            this.album_id = jsonObject.optString("album_id");
            this.ums_id = jsonObject.optString("ums_id");
            // Each nested object is handed to its own parser, which receives null when the key is
            // missing or not an object.
            this.poster = Thumbnail.parse(jsonObject.optJSONObject("poster"));
            this.cut_points = CutPoints.fromJson(jsonObject.optJSONObject("cut_points"));
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        if (AndroidInstantRuntime.support($ipChange, "23753")) {
            return (JSONObject) $ipChange.ipc$dispatch("23753", new Object[]{this});
        }
        JSONObject jsonObject = new JSONObject();
        // Strings are put directly; a null field leaves its key out, since JSONObject.put with a
        // null value removes the name.
        jsonObject.put("url", this.url);
        jsonObject.put("length", this.length);
        jsonObject.put("size", this.size);
        jsonObject.put("title", this.title);
        jsonObject.put("column_name", this.column_name);
        jsonObject.put("audio_id", this.audio_id);
        jsonObject.put("album_id", this.album_id);
        jsonObject.put("ums_id", this.ums_id);
        // The poster and cut_points are nested as their own serialized objects only when present.
        if (this.poster != null) {
            jsonObject.put("poster", this.poster.serializeTo());
        }
        if (this.cut_points != null) {
            jsonObject.put("cut_points", this.cut_points.serializeTo());
        }
        return jsonObject;
    }
}
