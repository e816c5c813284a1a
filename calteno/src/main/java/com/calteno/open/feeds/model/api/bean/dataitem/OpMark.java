/*
 * Models a label with text, an icon url, colors, a type code and a position code. Each color is
 * kept twice, as an int and as an optional ARGB string. The getResolved methods prefer the parsed
 * string and fall back to the int, made opaque. Instances are filled from JSON by parseFrom, or by
 * parseList for an array under a key the caller chooses, and are written back with serializeTo.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils5;

/***
 * open Mark model
 */
public class OpMark implements IJSONSerializable, InfoFlowJsonConstDef {

    @SerializedName("type")
    public int type;

    /**
     * content text
     */
    @SerializedName("content")
    @Nullable
    public String content;

    /**
     * content text color
     */
    @SerializedName("color")
    public int color;

    /**
     * icon image url
     */
    @SerializedName("icon_url")
    @Nullable
    public String iconUrl;

    /**
     * icon color
     */
    @SerializedName("icon_color")
    public int iconColor;

    /**
     * background color
     */
    @SerializedName("background_color")
    public int backgroundColor;

    /**
     * argb color with alpha channel
     */
    @SerializedName("argb_color")
    @Nullable
    private String argbColor;

    /**
     * argb icon color with alpha channel
     */
    @SerializedName("argb_icon_color")
    @Nullable
    private String argbIconColor;

    /**
     * argb background color with alpha channel
     */
    @SerializedName("argb_background_color")
    @Nullable
    private String argbBackgroundColor;

    @SerializedName("position")
    private int position;

    /**
     * Builds one OpMark per object entry in the array under key, skipping non-object entries. It
     * returns null when the key is missing, is not an array, or the array is empty.
     */
    @Nullable
    public static List<OpMark> parseList(@NonNull JSONObject json, @NonNull String key) {
        JSONArray jsonArr = json.optJSONArray(key);
        if (jsonArr != null && jsonArr.length() > 0) {
            List<OpMark> opMarkList = new ArrayList<>();
            for (int i = 0; i < jsonArr.length(); ++i) {
                OpMark opMark = new OpMark();
                JSONObject jsonObject = jsonArr.optJSONObject(i);
                if (jsonObject != null) {
                    opMark.parseFrom(jsonObject);
                    opMarkList.add(opMark);
                }
            }
            return opMarkList;
        }
        return null;
    }

    @Nullable
    @SuppressWarnings("unused")
    public String getArgbBackgroundColor() {
        return argbBackgroundColor;
    }

    @SuppressWarnings("unused")
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * A parseable argbBackgroundColor wins as is. Otherwise a positive backgroundColor gets full
     * alpha, so 0x336699 becomes 0xFF336699. Zero or a negative value is returned unchanged, so 0
     * stays fully transparent.
     */
    @ColorInt
    public int getResolvedBackgroundColor() {
        final Integer parsedArgbColor = parseColor(argbBackgroundColor);
        if (parsedArgbColor != null) {
            return parsedArgbColor;
        }
        if (backgroundColor > 0) {
            return toOpaqueColor(backgroundColor);
        }
        return backgroundColor;
    }

    @SuppressWarnings("unused")
    public int getColor() {
        return color;
    }

    @NonNull
    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Unlike the background, color 0 is made opaque here and resolves to 0xFF000000, solid black,
     * when no argbColor parses.
     */
    @ColorInt
    public int getResolvedColor() {
        final Integer parsedArgbColor = parseColor(argbColor);
        if (parsedArgbColor != null) {
            return parsedArgbColor;
        }
        return toOpaqueColor(color);
    }

    @SuppressWarnings("unused")
    public int getIconColor() {
        return iconColor;
    }

    /**
     * Uses the same fallback as getResolvedColor, applied to argbIconColor and iconColor.
     */
    @ColorInt
    public int getResolvedIconColor() {
        final Integer parsedArgbColor = parseColor(argbIconColor);
        if (parsedArgbColor != null) {
            return parsedArgbColor;
        }
        return toOpaqueColor(iconColor);
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * Type MARK_TYPE_2 never reports an icon, even with an iconUrl set. Any other type has one
     * exactly when iconUrl is non-empty.
     */
    public boolean hasIcon() {
        if (type == Type.MARK_TYPE_2) {
            return false;
        }
        return !StringUtils5.isEmpty(iconUrl);
    }

    public boolean isPositionDefault() {
        return position == Position.MARK_POSITION_DEFAULT;
    }

    public boolean isPositionCover() {
        return position == Position.MARK_POSITION_COVER;
    }

    /**
     * Only types 1 to 4 count as known; a missing type parses as 0 and so is unknown.
     */
    public boolean isKnownType() {
        return type == Type.MARK_TYPE_1 || type == Type.MARK_TYPE_2 ||
               type == Type.MARK_TYPE_3 || type == Type.MARK_TYPE_4;
    }

    /**
     * Returns null for a null or empty value, which is what parseFrom stores for a missing key, so
     * callers fall back to the int color. Color.parseColor accepts forms such as #RRGGBB and
     * #AARRGGBB. Other text throws, is passed to AssertUtil.reportFatal, and also yields null.
     */
    @ColorInt
    @Nullable
    public final Integer parseColor(@Nullable String value) {
        if (StringUtils5.isEmpty(value)) {
            return null;
        }
        Integer color = null;
        try {
            color = android.graphics.Color.parseColor(value);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        return color;
    }

    /**
     * Sets the alpha byte to 0xFF and keeps the RGB bytes, so 0x00FF0000 and 0x80FF0000 both
     * become 0xFFFF0000.
     */
    @ColorInt
    public final int toOpaqueColor(int clr) {
        return clr | 0xff000000;
    }

    @SuppressWarnings("unused")
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @SuppressWarnings("unused")
    public void setColor(int color) {
        this.color = color;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    @SuppressWarnings("unused")
    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    @SuppressWarnings("unused")
    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @SuppressWarnings("unused")
    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null jsonObj leaves all fields unchanged. The isNull check keeps a missing or JSON-null
     * content as null instead of a string. The other strings become empty when missing, and ints
     * become 0, which for position means MARK_POSITION_DEFAULT.
     */
    @Override
    public void parseFrom(JSONObject jsonObj) {
        if (jsonObj != null) {
            type = jsonObj.optInt("type");
            content = jsonObj.isNull("content")
                    ? null : jsonObj.optString("content");
            color = jsonObj.optInt("color");
            iconUrl = jsonObj.optString("icon_url");
            iconColor = jsonObj.optInt("icon_color");
            backgroundColor = jsonObj.optInt("background_color");
            argbColor = jsonObj.optString("argb_color");
            argbIconColor = jsonObj.optString("argb_icon_color");
            argbBackgroundColor = jsonObj.optString("argb_background_color");
            position = jsonObj.optInt("position");
        }
    }

    /**
     * org.json drops keys whose value is null, so a null content or iconUrl is left out of the
     * output rather than written as JSON null.
     */
    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("type", type);
        jsonObj.put("content", content);
        jsonObj.put("color", color);
        jsonObj.put("icon_url", iconUrl);
        jsonObj.put("icon_color", iconColor);
        jsonObj.put("background_color", backgroundColor);
        jsonObj.put("argb_color", argbColor);
        jsonObj.put("argb_icon_color", argbIconColor);
        jsonObj.put("argb_background_color", argbBackgroundColor);
        jsonObj.put("position", position);
        return jsonObj;
    }

    @Override
    public @NonNull String toString() {
        return "{" +
                "type:" + type +
                ",content:" + content +
                ",color:" + color +
                ",argbColor:" + argbColor +
                ",iconUrl:" + iconUrl +
                ",argbIconColor:" + argbIconColor +
                ",backgroundColor:" + backgroundColor +
                ",argbBackgroundColor:" + argbBackgroundColor +
                ",position:" + position +
                "}";
    }

    /**
     * This annotation carries no IntDef, so position values are not lint-checked; 0, which is also
     * what a missing key parses to, is the default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
        //非封面
        int MARK_POSITION_DEFAULT = 0;
        //置于封面上
        int MARK_POSITION_COVER = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int MARK_TYPE_1 = 1;
        int MARK_TYPE_2 = 2;
        int MARK_TYPE_3 = 3;
        int MARK_TYPE_4 = 4;
    }
}
