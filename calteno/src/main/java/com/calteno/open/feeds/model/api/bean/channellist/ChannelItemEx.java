/*
 * Holds per-channel display and subscription state for a channel list entry and moves part of it
 * to and from org.json objects. parseFrom and serializeTo use the same six keys: opMarkClicked,
 * isEditByUser, old, order, is_subscribed and refresh_time. The current-channel fields, mIsTemp
 * and channelTypeBelongsTo are neither read from nor written to JSON. copyFrom duplicates the
 * whole object in memory.
 */
package com.calteno.open.feeds.model.api.bean.channellist;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelItemEx implements IJSONSerializable, Cloneable, Serializable {
    private static final long serialVersionUID = 5057709371937691525L;
    private static final String OLD = "old";
    private static final String OP_MARK_CLICKED = "opMarkClicked";
    private static final String IS_EDIT_BY_USER = "isEditByUser";
    private static final String ORDER = "order";
    private static final String IS_SUBSCRIBED = "is_subscribed";
    private static final String REFRESH_TIME = "refresh_time";
    private static final String CURRENT_CHANNEL_ID = "currentChannelId";
    private static final String CURRENT_CHANNEL_NAME = "currentChannelName";
    private static final String CURRENT_SELECT = "currentSelect";

    public long refresh_time;
    public String currentChannelName;
    /**
     * Starts at -1, unlike every other numeric field here, which starts at 0, so an id that was
     * never set can be told apart.
     */
    public long currentChannelId = -1;
    public boolean currentSelect;
    public int order;
    public boolean old;
    public boolean is_subscribed;
    public boolean opMarkClicked;
    public boolean isEditByUser;
    public boolean mIsTemp;

    public ChannelType channelTypeBelongsTo;
    public static final String LOCAL_INFO = "local_info";

    /**
     * Shallow copy via Object.clone: primitive fields are copied, while currentChannelName and
     * channelTypeBelongsTo refer to the same objects as the original. The class implements
     * Cloneable, so the catch branch returning null is not expected to run.
     */
    public ChannelItemEx copyFrom() {
        try {
            return (ChannelItemEx) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void parseFrom(JSONObject json) {
        // A null object leaves every field unchanged. For a non-null object, the opt getters reset
        // missing keys to false or 0; for example, {"order":3} sets order to 3 and clears old,
        // is_subscribed and the other four.
        if (json == null) return;
        opMarkClicked = json.optBoolean(OP_MARK_CLICKED);
        isEditByUser = json.optBoolean(IS_EDIT_BY_USER);
        old = json.optBoolean(OLD);
        order = json.optInt(ORDER);
        is_subscribed = json.optBoolean(IS_SUBSCRIBED);
        refresh_time = json.optLong(REFRESH_TIME);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject json = new JSONObject();
        try {
            // None of these puts takes a double, so the exception path is not expected; if it were
            // hit, the object is returned with only the keys put before it.
            json.put(OP_MARK_CLICKED, opMarkClicked)
                .put(IS_EDIT_BY_USER, isEditByUser)
                .put(OLD, old)
                .put(ORDER, order)
                .put(IS_SUBSCRIBED, is_subscribed)
                .put(REFRESH_TIME, refresh_time);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
