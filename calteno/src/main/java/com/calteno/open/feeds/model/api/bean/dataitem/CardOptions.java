/*
 * Models one card option as a type/value pair of strings. parseList reads the card_options array
 * of a card object and fills a list through JsonArrayUtils, while parseFrom and serializeTo handle
 * one option's two keys. Type and Value name the known codes, for example type "13"
 * (MULTI_VOTE_CHART) with value "1" (ENABLED).
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

public class CardOptions implements IJSONSerializable, InfoFlowJsonConstDef {
    public String type;
    public String value;

    @StringDef({CardOptions.Type.KING_KONG_CARD_SUB_ITEM_TITLE, CardOptions.Type.LIVE_START_TIME, CardOptions.Type.MULTI_VOTE_CHART})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String KING_KONG_CARD_SUB_ITEM_TITLE = "20";
        String LIVE_START_TIME = "1";
        String MULTI_VOTE_CHART = "13";
    }

    @StringDef({CardOptions.Value.ENABLED, CardOptions.Value.DISABLED,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Value {
        String DISABLED = "0";
        String ENABLED = "1";
    }

    /**
     * Returns null for a null object and also for a missing or empty array, so callers must check
     * for null rather than for an empty list.
     */
    @Nullable
    public static List<CardOptions> parseList(JSONObject json) {
        if (json == null) {
            return null;
        }

        List<CardOptions> list = null;
        JSONArray jsonArray = json.optJSONArray("card_options");
        if (jsonArray != null && jsonArray.length() > 0) {
            list = new ArrayList<>();
            JsonArrayUtils.fill(jsonArray, list, CardOptions.class);
        }

        return list;
    }

    @Override
    public void parseFrom(JSONObject json) {
        if (json == null) return;

        // Missing keys become empty strings, which match neither DISABLED "0" nor ENABLED "1".
        type = json.optString("type");
        value = json.optString("value");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put removes the key when the value is null, so an option that was never
        // parsed serializes to an empty object.
        json.put("type", type)
            .put("value", value)
        ;
        return json;
    }
}
