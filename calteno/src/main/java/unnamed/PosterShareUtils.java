/*
 * Turns article, live-room and feed data into a PosterShareInfo and reads poster fields back out
 * of it through null-tolerant getters, most of which fall back to an empty string or zero. As the
 * converters fill it, posterLink carries the article title and posterDesc carries the share URL.
 * The image getters feed buildImageUrlMap, which keys each usable URL by a digit code.
 * preloadPosterImages sends those entries through Glide and reports each outcome to the poster
 * callback, and mapDownloadError turns a failed key into a message and an error code.
 * buildShareText puts an optional styled tag in front of the share title.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.poster.widget.AbsPosterView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PosterShareUtils {
    private PosterShareUtils() {
    }

    /********************* start 分享信息相关 *********************/

    /**
     * 获取海报分享标题
     */
    public static String getShareTitle(PosterShareInfo shareInfo) {
        // Null input is reported through AssertUtil.dieEmpty and yields ""; otherwise the text
        // comes from resolveShareTitle, so the share copy takes priority over the article title.
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }
        return resolveShareTitle(shareInfo);
    }

    /**
     * 获取海报标题
     */
    public static String getPosterTitle(PosterShareInfo shareInfo) {
        // Unlike getShareTitle, this ignores posterShareTitle and reads the raw title field.
        if (shareInfo == null) {
            AssertUtil.failWith("posterShareInfo is null");
            return "";
        } else {
            // Returns posterLink (the title) as it stands and may be null; getShareTitle falls back to
            // it only when posterShareTitle is empty.
            return shareInfo.posterLink;
        }
    }

    /**
     * 获取海报摘要
     */
    public static String getPosterSummary(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.failWith("posterShareInfo is null");
            return "";
        }
        // Both converters fill this from the article's desc field, and it is returned unchanged,
        // so it may be null.
        return shareInfo.posterSummary;
    }

    /**
     * 获取分享链接，为空时取默认地址
     */
    public static String getShareUrl(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }
        String shareUrl = shareInfo.posterDesc;
        // An empty or null share URL is replaced by a fixed default app address, so a non-null
        // shareInfo never yields an empty link.
        if (StringUtils5.isEmpty(shareUrl)) {
            return "https://app.news.example/index.html#/";
        }
        return shareUrl;
    }

    /**
     * 获取作者描述
     */
    public static String getAuthorDescription(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }
        PosterAuthor authorInfo = shareInfo.weMediaShareInfo;
        // A missing author yields "" rather than null, but an author that is present returns its
        // desc as it stands, which may be null.
        if (authorInfo == null) {
            return "";
        }
        return authorInfo.desc;
    }

    /**
     * 获取作者名称
     */
    public static String getAuthorName(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }
        PosterAuthor authorInfo = shareInfo.weMediaShareInfo;
        // Uses the same fallback as getAuthorDescription: "" only when the author object itself is
        // missing.
        if (authorInfo == null) {
            return "";
        }
        return authorInfo.name;
    }

    /**
     * 获取作者头像
     */
    public static String getAuthorAvatarUrl(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }
        PosterAuthor authorInfo = shareInfo.weMediaShareInfo;
        if (authorInfo == null) {
            return "";
        }
        // toAuthorInfo leaves avatarUrl null when the avatar URL is blank, so this can return null
        // rather than "".
        return authorInfo.avatarUrl;
    }

    /**
     * 获取封面图的URL
     */
    @NonNull
    public static String getCoverImageUrl(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }

        // Requires both a non-empty URL and a positive width and height. For example, a cover with
        // a URL but width 0 gives ratio 0 and therefore "", which keeps the @NonNull contract.
        if (!hasCoverImage(shareInfo) || getCoverAspectRatio(shareInfo) <= 0) {
            return "";
        }

        // hasCoverImage has already guaranteed a non-empty URL at this point.
        return shareInfo.posterCoverImage.getUrl();
    }

    /**
     * 获取封面图的高宽比
     */
    public static float getCoverAspectRatio(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return 0f;
        }

        // Stays null when posterCoverImage is absent; isValidThumbnail then rejects it and the ratio is 0.
        Thumbnail thumbnail = null;

        if (shareInfo.posterCoverImage != null) {
            thumbnail = shareInfo.posterCoverImage;
        }

        // Multiplying by 1.0f first makes the division floating-point, so a cover 600 wide and 900
        // high gives 1.5 (height over width).
        if (isValidThumbnail(thumbnail)) {
            return 1.0f * thumbnail.height / thumbnail.width;
        } else {
            return 0;
        }
    }

    /********************* end 分享信息相关 *********************/

    /**
     * 获取海报的Logo图片地址
     *
     * @param shareInfo 分享信息
     * @return 地址
     */
    public static String getLogoImageUrl(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }
        Thumbnail ti = shareInfo.posterThumbnail;
        // The thumbnail must exist and have a non-empty URL; a thumbnail with an empty URL falls
        // through to "".
        if (ti != null && !StringUtils5.isEmpty(ti.getUrl())) {
            return shareInfo.posterThumbnail.getUrl();
        }
        return "";
    }


    /********************* start 背景图片、颜色相关 *********************/

    /**
     * 获取顶部背景图的URL
     */
    public static String getTopBgImageUrl(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.failWith("posterShareInfo is null");
            return "";
        }
        // Both converters fill posterBackImage from the article's posterTopBgImg.
        Thumbnail ti = shareInfo.posterBackImage;
        if (ti != null && !StringUtils5.isEmpty(ti.getUrl())) {
            return shareInfo.posterBackImage.getUrl();
        }
        return "";
    }

    /**
     * 获取底部背景图地址
     */
    public static String getBottomBgImageUrl(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.failWith("posterShareInfo is null");
            return "";
        }
        // posterShareImage holds the bottom background (posterBottomBgImg), not the cover; the
        // cover lives in posterCoverImage.
        Thumbnail ti = shareInfo.posterShareImage;
        if (ti != null && !StringUtils5.isEmpty(ti.getUrl())) {
            return shareInfo.posterShareImage.getUrl();
        }
        return "";
    }

    /********************* end 背景图片、颜色相关 *********************/

    /********************* start 二维码相关 *********************/

    /**
     * 分享信息中缺少文案，取标题替代
     */
    public static String resolveShareTitle(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.failWith("posterShareInfo is null");
            return "";
        }
        // 如果海报文案不为空，则取海报文案；否则取海报标题
        String shareTitle = shareInfo.posterShareTitle;
        // Example: with posterShareTitle "" and posterLink "Headline", this returns "Headline".
        // The fallback itself may be null.
        if (!StringUtils5.isEmpty(shareTitle)) {
            return shareTitle;
        } else {
            return shareInfo.posterLink;
        }
    }

    /**
     * 判断封面图是否存在
     */
    public static boolean hasCoverImage(PosterShareInfo shareInfo) {
        // Checks only that a URL is present, not the image size; getCoverImageUrl adds the size
        // check through getCoverAspectRatio.
        if (shareInfo != null && shareInfo.posterCoverImage != null && !StringUtils5.isEmpty(shareInfo.posterCoverImage.getUrl())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断海报引导文案是否为空
     */
    public static boolean hasEmptyQrHint(PosterShareInfo shareInfo) {
        // Null input counts as empty. Otherwise, one blank hint out of the two (press hint or
        // effect hint) is enough to return true.
        if (shareInfo == null) {
            AssertUtil.failWith("posterShareInfo is null");
            return true;
        } else {
            return StringUtils5.isBlank(shareInfo.posterTag) || StringUtils5.isBlank(shareInfo.posterSubtitle);
        }
    }

    /********************* end 二维码相关 *********************/

    public static boolean isValidThumbnail(Thumbnail ti) {
        // Null thumbnails and non-positive sizes are rejected, so getCoverAspectRatio never
        // divides by zero.
        return ti != null && ti.width > 0 && ti.height > 0;
    }

    /********************* start 模型转换相关 *********************/

    /**
     * 转换为PosterShareInfo
     */
    public static PosterShareInfo toPosterShareInfo(ArticleShareInfo shareInfo) {
        // A null source gives null rather than an empty object, so callers such as fromLiveRoom
        // must check the result.
        if (shareInfo == null) {
            return null;
        }

        PosterShareInfo posterShareInfo = new PosterShareInfo();
        // posterTimestamp is copied from dataVersion here; fromLiveRoom and fromFeedItem set it to a time
        // instead.
        posterShareInfo.posterEnabled = PosterHelper.isPosterEnabled(shareInfo.allowPosterShare);

        // The author comes from extraData here. fromFeedItem uses the item's wmAuthor instead, and
        // fromLiveRoom overwrites this value with the replay info.
        posterShareInfo.weMediaShareInfo = toAuthorInfo(shareInfo.extraData);
        // copy ArticleShareInfo
        posterShareInfo.posterSummary = shareInfo.desc;
        posterShareInfo.posterDesc = shareInfo.share_url;
        posterShareInfo.posterLink = shareInfo.title;
        posterShareInfo.posterStyleType = shareInfo.posterStyleType;
        posterShareInfo.posterShareTitle = shareInfo.posterShareTitle;
        posterShareInfo.posterCoverImage = shareInfo.posterShareImage;
        posterShareInfo.posterShareFlag = shareInfo.posterType;
        // The two QR hints land in posterTag and posterSubtitle, and hasEmptyQrHint checks them
        // together.
        posterShareInfo.posterTag = shareInfo.qrCodePressHint;
        posterShareInfo.posterSubtitle = shareInfo.qrCodeEffectHint;

        posterShareInfo.posterBackImage = shareInfo.posterTopBgImg;
        posterShareInfo.posterShareImage = shareInfo.posterBottomBgImg;
        posterShareInfo.posterTimestamp = shareInfo.dataVersion;
        posterShareInfo.posterMark = shareInfo.posterLabel;
        // shareLogoImg becomes posterThumbnail, which is the source for getLogoImageUrl.
        posterShareInfo.posterThumbnail = shareInfo.shareLogoImg;
        return posterShareInfo;
    }

    @Nullable
    public static PosterShareInfo fromLiveRoom(@Nullable LiveRoom liveRoom) {
        if (liveRoom == null) {
            return null;
        }
        // Reuses the article mapping, then replaces author and timestamp only when the room
        // carried share info; a room without share info yields null.
        PosterShareInfo posterShareInfo = toPosterShareInfo(liveRoom.getArticleShareInfo());
        if (posterShareInfo != null) {
            // toAuthorInfo returns null for a room with no replay info, which replaces the
            // article's author with null.
            posterShareInfo.weMediaShareInfo = toAuthorInfo(liveRoom.getReplayInfo());
            // The start time becomes posterTimestamp, which formatShareTime turns into a Date as
            // epoch milliseconds.
            posterShareInfo.posterTimestamp = liveRoom.getStartTime();
        }

        return posterShareInfo;
    }

    /**
     * 转换为PosterShareInfo
     */
    public static PosterShareInfo fromFeedItem(ArticleItem2 articleItem) {
        // Returns null when the item or its share info is missing. Otherwise it repeats
        // toPosterShareInfo's field mapping except for author and timestamp, so any new field must
        // be added in both places.
        PosterShareInfo posterShareInfo = null;
        if (articleItem != null) {
            ArticleShareInfo shareInfo = articleItem.articleShareInfo;
            if (shareInfo != null) {
                posterShareInfo = new PosterShareInfo();

                // Live items with a room use the room start time; all others parse showTime, so posterTimestamp
                // can be 0 when that string does not parse.
                if (ShareUtils.isLiveItemType(articleItem.item_type) && articleItem.liveRoom != null) {
                    posterShareInfo.posterTimestamp = articleItem.liveRoom.getStartTime();
                } else {
                    posterShareInfo.posterTimestamp = StringUtils5.toLong(articleItem.showTime);
                }

                posterShareInfo.weMediaShareInfo = toAuthorInfo(articleItem.wmAuthor);
                posterShareInfo.posterSummary = shareInfo.desc;
                posterShareInfo.posterDesc = shareInfo.share_url;
                posterShareInfo.posterLink = shareInfo.title;
                posterShareInfo.posterStyleType = shareInfo.posterStyleType;
                posterShareInfo.posterShareTitle = shareInfo.posterShareTitle;
                posterShareInfo.posterCoverImage = shareInfo.posterShareImage;
                posterShareInfo.posterShareFlag = shareInfo.posterType;
                posterShareInfo.posterTag = shareInfo.qrCodePressHint;
                posterShareInfo.posterSubtitle = shareInfo.qrCodeEffectHint;
                posterShareInfo.posterEnabled = PosterHelper.isPosterEnabled(shareInfo.allowPosterShare);
                posterShareInfo.posterBackImage = shareInfo.posterTopBgImg;
                posterShareInfo.posterShareImage = shareInfo.posterBottomBgImg;
                posterShareInfo.posterMark = shareInfo.posterLabel;
                posterShareInfo.posterThumbnail = shareInfo.shareLogoImg;
            }
        }
        return posterShareInfo;
    }

    @Nullable
    public static PosterAuthor toAuthorInfo(@Nullable WeMediaAuthor weMediaAuthor) {
        // A null author gives null, which the author getters turn into "".
        if (weMediaAuthor == null) {
            return null;
        }

        PosterAuthor posterAuthor = new PosterAuthor();
        // Name and description are copied as they stand, so either may be null.
        posterAuthor.name = weMediaAuthor.name;
        posterAuthor.desc = weMediaAuthor.desc;
        // 替换业务的头像信息
        Thumbnail thumbnail = weMediaAuthor.authorIcon;
        // Blank avatar URLs are skipped, so avatarUrl stays null instead of holding an empty string.
        if (thumbnail != null && !StringUtils5.isBlank(thumbnail.getUrl())) {
            posterAuthor.avatarUrl = weMediaAuthor.authorIcon.getUrl();
        }
        return posterAuthor;
    }

    /********************* end 模型转换相关 *********************/

    public static int getPosterType(PosterViewState state) {
        // Reads the share flag from the state's helper field; a null state or helper is reported
        // and yields 0.
        if (state != null && state.helper != null) {
            return state.helper.posterShareFlag;
        } else {
            AssertUtil.failWith("posterShareInfo is null");
            return 0;
        }
    }

    public static int getPosterStyleType(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.failWith("posterShareInfo is null");
            return 0;
        }
        return shareInfo.posterShareFlag;
    }

    public static Map<String, String> buildImageUrlMap(PosterShareInfo shareInfo) {
        // A fresh map is always returned, empty for null input, so callers can test it without a
        // null check.
        Map<String, String> map = new HashMap<>();
        if (shareInfo == null) {
            return map;
        }

        String topBgUrl = getTopBgImageUrl(shareInfo);
        String bottomBgUrl = getBottomBgImageUrl(shareInfo);
        // 封面图url
        String coverUrl = getCoverImageUrl(shareInfo);
        // 作者头像
        String authorAvatarUrl = getAuthorAvatarUrl(shareInfo);
        // app的logo图片
        String logoUrl = getLogoImageUrl(shareInfo);

        // 图片资源地址有效，则放入下载任务（键：0 封面，1 头像，2 顶部背景，3 底部背景，4 Logo）
        if (!StringUtils5.isBlank(topBgUrl)) {
            // Each getter already returns "" for a missing image, and the avatar may be null;
            // isBlank drops both cases. Example: if only a cover and a logo are present, the map
            // holds keys "0" and "4" and has size 2.
            map.put("2", topBgUrl);
        }
        if (!StringUtils5.isBlank(bottomBgUrl)) {
            map.put("3", bottomBgUrl);
        }
        if (!StringUtils5.isBlank(coverUrl)) {
            map.put("0", coverUrl);
        }
        if (!StringUtils5.isBlank(authorAvatarUrl)) {
            map.put("1", authorAvatarUrl);
        }
        if (!StringUtils5.isBlank(logoUrl)) {
            map.put("4", logoUrl);
        }
        return map;
    }

    /**
     * 预加载图片
     *
     * @param imageUrl 图片地址
     * @param key      图片种类的键
     */
    public static void preloadImage(String imageUrl, String key, @NonNull AbsPosterView.PosterShareCallback posterShareCallback) {
        // A blank URL starts no load, so no listener fires for it; buildImageUrlMap has already
        // removed such URLs.
        if (StringUtils5.isBlank(imageUrl)) {
            return;
        }
        final RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // 图片下载失败上报出错信息
                Pair errorInfo = getDownloadError(key);
                // The raw Pair is cast back to Strings, which holds because mapDownloadError
                // builds it from two Strings.
                posterShareCallback.logEvent((String) errorInfo.first, (String) errorInfo.second);
                // Returning false lets Glide carry on with its own failure handling; the key
                // selects the message and code that are reported.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource != null) {
                    // Each image that loads successfully triggers one onStart call on the shared
                    // callback.
                    posterShareCallback.onStart();
                } else {
                    AssertUtil.failWith("生成的resource资源为空,imageUrl=" + imageUrl);
                    posterShareCallback.logEvent("onResourceReady() 生成的resource为空！imageUrl=" + imageUrl, "-1");
                }
                return false;
            }
        };

        // preload() fetches the image into Glide's cache without binding a view, so results arrive
        // only through the listener above.
        Glide.with(AppContextHolder3.getContext())
            .load(imageUrl)
            .listener(listener)
            .preload();
    }

    /**
     * 图片预加载
     */
    public static void preloadPosterImages(PosterViewState helper, AbsPosterView.PosterShareCallback posterShareCallback) {
        // Does nothing unless both a state and a callback are given; the URLs come from the
        // state's helper field.
        if (helper == null || posterShareCallback == null) {
            return;
        }
        Map<String, String> imageUrlMap = buildImageUrlMap(helper.helper);
        // 如果为空，结束预加载
        if (CollectionUtils3.isMapEmpty(imageUrlMap)) {
            // With no image to fetch, the share params get targetIndex 0 and sourceIndex 1001, and
            // the callback is released at once because no listener will fire.
            if (posterShareCallback.getShareParams() != null) {
                posterShareCallback.getShareParams().targetIndex = 0;
                posterShareCallback.getShareParams().sourceIndex = 1001;
            }
            posterShareCallback.onRelease();
            return;
        }
        if (posterShareCallback.getShareParams() != null) {
            // Once any image exists, sourceIndex becomes 1000. targetIndex becomes 1 only when a
            // top or bottom background (key 2 or 3) is present; otherwise it keeps its previous
            // value.
            posterShareCallback.getShareParams().sourceIndex = 1000;
        }
        if (imageUrlMap.containsKey("2") || imageUrlMap.containsKey("3")) {
            if (posterShareCallback.getShareParams() != null) {
                posterShareCallback.getShareParams().targetIndex = 1;
            }
        }
        // The expected count is passed before the loop so it is in place before any listener
        // callback runs. HashMap iteration gives no fixed load order.
        posterShareCallback.setStatus(imageUrlMap.size());
        for (Map.Entry<String, String> entry : imageUrlMap.entrySet()) {
            preloadImage(entry.getValue(), entry.getKey(), posterShareCallback);
        }
    }

    public static Pair<String, String> mapDownloadError(String key) {
        String ex;
        String code;
        // Keys match those of buildImageUrlMap. For example, "1" maps to the avatar message with
        // code 4006, and any key not listed maps to code -1.
        if (StringUtils5.isEqual(key, "2")) {
            ex = "顶部背景图下载失败";
            code = "4002";
        } else if (StringUtils5.isEqual(key, "3")) {
            ex = "底部背景图下载失败";
            code = "4003";
        } else if (StringUtils5.isEqual(key, "0")) {
            ex = "封面图下载失败";
            code = "4001";
        } else if (StringUtils5.isEqual(key, "1")) {
            ex = "作者头像下载失败";
            code = "4006";
        } else if (StringUtils5.isEqual(key, "4")) {
            ex = "平台Logo下载失败";
            code = "4007";

        } else {
            ex = "其他类型下载失败";
            code = "-1";
        }
        return new Pair<>(ex, code);
    }

    public static Pair getDownloadError(String key) {
        // Returns the same pair without type parameters, so callers cast its parts to String.
        return mapDownloadError(key);
    }

    /**
     * 格式化分享时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatShareTime(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return "";
        }
        // Creating a new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. It formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = shareInfo.posterTimestamp;
        // Zero or negative timestamps, such as an unparsed showTime, give "" instead of the epoch.
        if (time <= 0) {
            return "";
        }
        return sdf.format(new Date(time));
    }

    /**
     * 构建带标签的分享文案
     */
    public static SpannableStringBuilder buildShareText(PosterShareInfo shareInfo) {
        if (shareInfo == null) {
            // Unlike buildLabelSpan, null input here yields null rather than an empty builder.
            AssertUtil.dieEmpty();
            return null;
        }
        // The tag, if any, is built first at offset 0 and the title is appended after it, so the
        // title shares no span with the tag.
        SpannableStringBuilder labelTxt = buildLabelSpan(shareInfo);
        // 获取分享标题文案
        String shareText = resolveShareTitle(shareInfo);
        labelTxt.append(shareText);
        return labelTxt;
    }

    public static void appendTagSpan(SpannableStringBuilder stringBuilder, String label) {
        // A null builder or an empty label adds nothing, so posters without a mark get no tag.
        if (stringBuilder == null || StringUtils5.isEmpty(label)) {
            return;
        }
        int length = label.length();
        // Colours, sizes and typeface are read from app resources on each call, so every label
        // gets a newly built tag drawable.
        RoundedTagDrawable labelTagDrawable = new RoundedTagDrawable.Builder()
                .textColor(ResHelper.getColor(ColorResourceIds.common_primary1_color))
                .backgroundColor(ResHelper.getColor(ColorResourceIds.common_white_color))
                .cornerRadius(ResHelper.getDimenAsInt(DimensionResIds.tag_radius))
                .iconSize((int) DimenUtils.getIconSizeSmall())
                .horizontalPadding(ResHelper.getDimenAsInt(DimensionResIds.design_token_label_padding_h))
                .strokeWidth(ResHelper.dpToPxInt(DimenUtils.getStrokeWidth()))
                .textSize((int) DimenUtils.getTextSizeSmall())
                .typeface(FontLoader.getTypeface())
                .build();
        // The spans use offsets 0 to length, so they cover only the label when the builder was
        // empty before this call, as the fresh builder from buildLabelSpan is. EXCLUSIVE_EXCLUSIVE
        // keeps text appended later out of these spans.
        stringBuilder.append(label, 0, length);
        stringBuilder.setSpan(labelTagDrawable, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 标签后追加不可见的连接符
        stringBuilder.append("\u2060");
    }


    public static SpannableStringBuilder buildLabelSpan(PosterShareInfo shareInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (shareInfo == null) {
            AssertUtil.dieEmpty();
            return builder;
        }
        OpMark opMark = shareInfo.posterMark;
        // Only a non-null mark adds a tag, and the mark's content text becomes the label.
        if (opMark != null) {
            appendTagSpan(builder, opMark.getContent());
        }
        return builder;
    }

}
