package unnamed;

import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A video of an item as the media service gives it.
 */
public class UmsArticleInfo implements IJSONSerializable {
    public String ums_id;
    public String video_id;
    public String url;
    public long length;
    public String video_size;
    public int view_cnt;
    public boolean is_vr;
    /** The definitions the video is served in. */
    public ArrayList<VideoDefinition> qualities;
    /** The video's cover picture. */
    public Thumbnail cover;
    /** The subtitle track of the video, when it has one. */
    public WebVtt web_vtt;

    public static class WebVtt {
        public String web_vtt_url;

        public String getUrl() {
            return web_vtt_url;
        }
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        ums_id = jobj.optString("ums_id", ums_id);
        video_id = jobj.optString("video_id", video_id);
        url = jobj.optString("url", url);
        length = jobj.optLong("length", length);
        video_size = jobj.optString("video_size", video_size);
        view_cnt = jobj.optInt("view_cnt", view_cnt);
        is_vr = jobj.optBoolean("is_vr", is_vr);
        JSONArray array = jobj.optJSONArray("qualities");
        if (array != null) {
            qualities = new ArrayList<>();
            JsonArrayUtils.parseList(array, qualities, VideoDefinition.class);
        }
        JSONObject coverJson = jobj.optJSONObject("cover");
        if (coverJson != null) {
            cover = Thumbnail.parse(coverJson);
        }
        JSONObject vtt = jobj.optJSONObject("web_vtt");
        if (vtt != null) {
            web_vtt = new WebVtt();
            web_vtt.web_vtt_url = vtt.optString("web_vtt_url", null);
        }
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("ums_id", ums_id);
            jobj.putOpt("video_id", video_id);
            jobj.putOpt("url", url);
            jobj.put("length", length);
            jobj.putOpt("video_size", video_size);
            jobj.put("view_cnt", view_cnt);
            jobj.put("is_vr", is_vr);
            if (qualities != null) {
                jobj.put("qualities", JsonArrayUtils.toJsonArray(qualities));
            }
            if (cover != null) {
                jobj.put("cover", cover.serializeTo());
            }
            if (web_vtt != null) {
                jobj.put("web_vtt", new JSONObject().putOpt("web_vtt_url", web_vtt.web_vtt_url));
            }
        } catch (JSONException e) {
            Logger4.error("UmsArticleInfo", e.toString());
        }
        return jobj;
    }
}
