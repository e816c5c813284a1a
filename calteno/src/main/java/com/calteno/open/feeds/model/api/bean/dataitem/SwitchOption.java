/*
 * Models one switch option (type, id, string content) and reads the write-comment switch from a
 * list of them. Options come from JSON through parseSwitchOptions or parseFrom and go back out
 * through serializeTo. isListEnabled passes the list to findFirstCommentOption, which tests each
 * item with isWriteCommentOption, and then hands the result to isContentEnabled.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CollectionSearch;
import unnamed.CollectionUtils3;
import unnamed.JsonArrayUtils;

public class SwitchOption implements IJSONSerializable, InfoFlowJsonConstDef {

    @SerializedName("type")
    public int type;
    @SerializedName("id")
    public long id;
    @SerializedName("content")
    public String content;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Id {

        long WRITE_COMMENT = 1;

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Content {

        String ENABLED = "1";

        String DISABLED = "0";

    }

    /**
     * Sets type 3 and Id.WRITE_COMMENT, the pair isWriteCommentOption checks for; true gives
     * content "1" and false gives "0".
     */
    @SuppressWarnings("all")
    public static SwitchOption fromBoolean(boolean enabled) {
        final SwitchOption option = new SwitchOption();
        option.type = 3;
        option.id = Id.WRITE_COMMENT;
        option.content = enabled ? Content.ENABLED : Content.DISABLED;
        return option;
    }

    /**
     * Null is the fallback passed to CollectionSearch.findOrDefault, so callers must handle a null
     * result.
     */
    @Nullable
    @SuppressWarnings("all")
    public static SwitchOption findFirstCommentOption(@Nullable List<SwitchOption> optionList) {
        return CollectionSearch.findOrDefault(
                optionList,
                item -> isWriteCommentOption(item),
                null
        );
    }

    @SuppressWarnings("all")
    public static boolean isListEnabled(@Nullable List<SwitchOption> optionList) {
        if (CollectionUtils3.isCollectionEmpty(optionList))
            return false;

        // With no match, option is null and the result is false. Example: [{type 3, id 1, content
        // "1"}] gives true, but the same option with content "true" gives false, because only the
        // exact string "1" counts.
        final SwitchOption option = findFirstCommentOption(optionList);
        return isContentEnabled(option);
    }

    @VisibleForTesting
    public static boolean isContentEnabled(@Nullable SwitchOption option) {
        // A null option or null content gives false instead of an exception.
        return option != null && Content.ENABLED.equals(option.content);
    }

    @VisibleForTesting
    public static boolean isWriteCommentOption(@Nullable SwitchOption option) {
        return option != null && option.type == 3
                && option.id == Id.WRITE_COMMENT;
    }

    public void setContent(boolean enabled) {
        content = enabled ? Content.ENABLED : Content.DISABLED;
    }

    /**
     * Returns null, never an empty list, when jobj is null or "switch_options" is missing, not an
     * array or empty.
     */
    @Nullable
    public static List<SwitchOption> parseSwitchOptions(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }
        JSONArray jarr = jobj.optJSONArray("switch_options");
        if (jarr != null && jarr.length() > 0) {
            List<SwitchOption> list = new ArrayList<>();
            JsonArrayUtils.fillList(jarr, list, SwitchOption.class);
            return list;
        }
        return null;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        // Absent keys become 0 or the empty string, so an option without "content" reads as
        // disabled.
        this.type = jobj.optInt("type");
        this.id = jobj.optLong("id");
        this.content = jobj.optString("content");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("type", type);
        ret.put("id", id);
        ret.put("content", content);
        return ret;
    }

}
