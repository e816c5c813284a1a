/*
 * Carries the sharing data for an article: text and link fields, a preview image and the material
 * for building a share poster. parse creates an instance and calls parseFrom, which reads the
 * basic fields and then passes the same object to parsePosterFields for the poster keys.
 * serializeTo writes all of these back under the same key names. isPosterReady uses
 * posterStyleType to choose which parsed fields must be non-empty. extraData and dataVersion are
 * not touched by parsing or serialization.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonFieldUtil;
import unnamed.StringUtils;
import unnamed.WeMediaAuthor;

/**
 * 文章分享信息
 */
public class ArticleShareInfo implements IJSONSerializable, InfoFlowJsonConstDef {
    @SerializedName("image")
    public Thumbnail image;

    @SerializedName("desc")
    public String desc;

    @SerializedName("title")
    public String title;

    @SerializedName("share_url")
    public String share_url;

    /**
     * 分享海报图片
     */
    @SerializedName("share_poster_image")
    public Thumbnail posterShareImage;

    /**
     * Read from background_type; separate from posterStyleType, which is the field that selects
     * the readiness rule.
     */
    @SerializedName("background_type")
    public int posterType;

    @SerializedName("qr_code_press_hint")
    public String qrCodePressHint;

    @SerializedName("qr_code_effect_hint")
    public String qrCodeEffectHint;

    /**
     * 是否存在分享海报
     */
    @SerializedName("allow_poster_share")
    public boolean allowPosterShare;

    /**
     * 分享类型
     *
     * @see PosterStyleType
     */
    @SerializedName("poster_style_type")
    public int posterStyleType;

    /**
     * 分享文案
     */
    @SerializedName("poster_share_title")
    public String posterShareTitle;

    @SerializedName("poster_top_bg_img")
    public Thumbnail posterTopBgImg;

    @SerializedName("poster_bottom_bg_img")
    public Thumbnail posterBottomBgImg;

    @SerializedName("poster_op_mark_v2")
    public OpMark posterLabel;

    @SerializedName("share_logo_img")
    public Thumbnail shareLogoImg;

    /**
     * Has no SerializedName and is not handled by parseFrom or serializeTo.
     */
    public WeMediaAuthor extraData;

    public long dataVersion;



    /**
     * Always returns a non-null instance; with a null json, every field keeps its default because
     * parseFrom returns early.
     */
    public static ArticleShareInfo parse(JSONObject json) {
        ArticleShareInfo info = new ArticleShareInfo();
        info.parseFrom(json);

        return info;
    }

    /**
     * Null when no image object is set. After parseFrom with non-null input, image is always a
     * Thumbnail, so the result then depends on Thumbnail.getUrl.
     */
    public @Nullable String getImageUrl() {
        return image != null ? image.getUrl() : null;
    }

    /**
     * 海报生成素材是否准备好
     */
    public boolean isPosterReady() {
        // TEMPLATE needs both QR hints. CUSTOM needs a poster image with a non-empty URL.
        // Any other style is never ready.
        if (posterStyleType == PosterStyleType.TEMPLATE) {
            // For example, style 1 with qrCodePressHint set but an empty qrCodeEffectHint gives
            // false.
            return StringUtils.isNotEmpty(qrCodePressHint) && StringUtils.isNotEmpty(qrCodeEffectHint);
        } else if (posterStyleType == PosterStyleType.CUSTOM) {
            // Checks the URL as well as the object: parsePosterFields always creates
            // posterShareImage, so without the URL check a missing share_poster_image would still
            // count as ready.
            return posterShareImage != null && StringUtils.isNotEmpty(posterShareImage.getUrl());
        }

        // optInt returns 0 when poster_style_type is absent, so an object without that key ends
        // here.
        return false;
    }

    /**
     * Final, so subclasses cannot override it. It has no null check of its own, so direct callers
     * must pass a non-null object. The Thumbnail fields are always replaced with new instances,
     * which stay empty when their key is missing. posterLabel is assigned only when
     * poster_op_mark_v2 is present; otherwise it keeps its previous value.
     */
    public final void parsePosterFields(JSONObject json) {
        posterShareImage = new Thumbnail();
        JSONObject item = json.optJSONObject("share_poster_image");
        if (item != null) {
            posterShareImage.parseFrom(item);
        }

        posterType = json.optInt("background_type");

        qrCodePressHint = JsonFieldUtil.getString(json, "qr_code_press_hint");
        qrCodeEffectHint = JsonFieldUtil.getString(json, "qr_code_effect_hint");
        allowPosterShare = json.optBoolean("allow_poster_share");

        posterTopBgImg = new Thumbnail();
        item = json.optJSONObject("poster_top_bg_img");
        if (item != null) {
            posterTopBgImg.parseFrom(item);
        }

        posterBottomBgImg = new Thumbnail();
        item = json.optJSONObject("poster_bottom_bg_img");
        if (item != null) {
            posterBottomBgImg.parseFrom(item);
        }

        item = json.optJSONObject("poster_op_mark_v2");
        if (item != null) {
            posterLabel = new OpMark();
            posterLabel.parseFrom(item);
        }

        shareLogoImg = new Thumbnail();
        item = json.optJSONObject("share_logo_img");
        if (item != null) {
            shareLogoImg.parseFrom(item);
        }

        posterStyleType = json.optInt("poster_style_type");
        posterShareTitle = JsonFieldUtil.getString(json, "poster_share_title");
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Returns before any field is touched, so a reused instance passed null keeps its old
        // values.
        if (json == null) return;

        image = new Thumbnail();
        JSONObject item = json.optJSONObject("image");
        if (item != null) {
            image.parseFrom(item);
        }

        // Missing keys become empty strings, so these three fields are non-null after parsing.
        desc = json.optString("desc");
        title = json.optString("title");
        share_url = json.optString("share_url");

        // 分享样式
        parsePosterFields(json);
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        // image is skipped when null, while the other Thumbnail and OpMark fields are put as null.
        // org.json's put with a null value removes the key, so in both cases the key ends up
        // absent.
        if (image != null) {
            json.put("image", image.serializeTo());
        }
        // For the same reason, a String field left null, for example on an instance that was never
        // parsed, is dropped from the output rather than written as JSON null.
        json.put("desc", desc)
            .put("title", title)
            .put("share_url", share_url)
            .put("share_poster_image", posterShareImage == null ? null : posterShareImage.serializeTo())
            .put("background_type", posterType)
            .put("qr_code_press_hint", qrCodePressHint)
            .put("qr_code_effect_hint", qrCodeEffectHint)
            .put("allow_poster_share", allowPosterShare)
            .put("poster_top_bg_img", posterTopBgImg == null ? null : posterTopBgImg.serializeTo())
            .put("poster_bottom_bg_img", posterBottomBgImg == null ? null : posterBottomBgImg.serializeTo())
            .put("poster_op_mark_v2", posterLabel == null ? null : posterLabel.serializeTo())
            .put("share_logo_img", shareLogoImg == null ? null : shareLogoImg.serializeTo())
            .put("poster_style_type", posterStyleType)
            .put("poster_share_title", posterShareTitle)
        ;

        return json;
    }

    /**
     * Source-retained constants for posterStyleType; parsing stores whatever int arrives and does
     * not restrict it to these two values.
     */
    @IntDef({
        ArticleShareInfo.PosterStyleType.TEMPLATE,
        ArticleShareInfo.PosterStyleType.CUSTOM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PosterStyleType {
        /**
         * 系统统一模板样式
         */
        int TEMPLATE = 1;

        /**
         * 自定义扩展模板
         */
        int CUSTOM = 2;
    }
}
