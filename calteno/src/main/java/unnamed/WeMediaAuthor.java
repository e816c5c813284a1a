package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An author (we-media account) of an item, with the reader's follow state.
 */
public class WeMediaAuthor implements IJSONSerializable, Cloneable {
    public String wmId;
    public int wmType;
    public String name;
    public String desc;
    public Thumbnail authorIcon;
    public boolean isFollowed;
    public long followTimeStamp;
    public long itemTime;
    public long lastItemTimestamp;
    public boolean hasFollowState;
    public String certificationInfo;
    public String urlDomain;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        wmId = jobj.optString("wmId", wmId);
        wmType = jobj.optInt("wmType", wmType);
        name = jobj.optString("name", name);
        desc = jobj.optString("desc", desc);
        JSONObject authorIconJson = jobj.optJSONObject("authorIcon");
        if (authorIconJson != null) {
            authorIcon = new Thumbnail();
            authorIcon.parseFrom(authorIconJson);
        }
        isFollowed = jobj.optBoolean("isFollowed", isFollowed);
        followTimeStamp = jobj.optLong("followTimeStamp", followTimeStamp);
        itemTime = jobj.optLong("itemTime", itemTime);
        lastItemTimestamp = jobj.optLong("lastItemTimestamp", lastItemTimestamp);
        hasFollowState = jobj.optBoolean("hasFollowState", hasFollowState);
        certificationInfo = jobj.optString("certificationInfo", certificationInfo);
        urlDomain = jobj.optString("urlDomain", urlDomain);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("wmId", wmId);
            jobj.put("wmType", wmType);
            jobj.putOpt("name", name);
            jobj.putOpt("desc", desc);
            if (authorIcon != null) {
                jobj.put("authorIcon", authorIcon.serializeTo());
            }
            jobj.put("isFollowed", isFollowed);
            jobj.put("followTimeStamp", followTimeStamp);
            jobj.put("itemTime", itemTime);
            jobj.put("lastItemTimestamp", lastItemTimestamp);
            jobj.put("hasFollowState", hasFollowState);
            jobj.putOpt("certificationInfo", certificationInfo);
            jobj.putOpt("urlDomain", urlDomain);
        } catch (JSONException e) {
            Logger4.error("WeMediaAuthor", e.toString());
        }
        return jobj;
    }

    public boolean isSubscribeStatusChanged;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSubTitle() {
        return desc;
    }

    public boolean isValid() {
        return !android.text.TextUtils.isEmpty(wmId);
    }

    @Override
    public WeMediaAuthor clone() {
        try {
            return (WeMediaAuthor) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
