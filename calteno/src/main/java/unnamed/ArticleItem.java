package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.CardOptions;
import com.calteno.open.feeds.model.api.bean.dataitem.CollectionInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.model.api.bean.dataitem.UserComment;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a channel's feed as the server sends it: texts, type and style, images, videos and audios, author and switches.
 */
public class ArticleItem extends ArticleBase implements IJSONSerializable {
    public String title;
    public String url;
    public String sub_title;
    public String desc;
    public String summary;
    public String displaySummary;
    public String origin_title;
    public String categoryId;
    public String showTime;
    public String publish_time;
    public String moreTitle;
    public String sub_transfer_info;
    public int likeCount;
    public int onlineStatus;
    public int biz_style;
    public int ttsSwitch;
    public int play_video_index;
    public int wmAuthorCount;
    public int playCnt;
    public int op_mark_icolor;
    public long total_watch_cnt;
    public long share_cnt;
    public long commentCount;
    public Long related_channel;
    public boolean watch_count_switch;
    public boolean likeEnable;
    public boolean shareEnable;
    public boolean favEnable;
    public boolean castscreen_enable;
    public boolean is_mix_doc;
    public boolean immersive_content_switch;
    public boolean summary_immerse_switch;
    public boolean immersiveRecommendSwitch;
    public boolean likeCountSwitch;
    public boolean commentCountSwitch;
    public boolean shareCountSwitch;
    public boolean is_followed;
    public boolean follow_enable;
    public boolean is_show_greeting;
    public boolean playable;
    public boolean auto_playable;
    public boolean close_live_multi_screen_switch;
    public boolean isAppointed;
    public boolean enableReadComment;
    public boolean enableWriteComment;
    public List<Thumbnail> thumbnails;
    public Thumbnail bgImg;
    public OpMark label;
    public OpMark op_mark_v2;
    public OpMark videoMark;
    public ArticleShareInfo articleShareInfo;
    public CollectionInfo collection_info;
    public ActivityInfo activityInfo;
    public LiveRoom liveRoom;
    public List<CardOptions> cardOptions;
    public WeMediaAuthor wmAuthor;
    public List<WeMediaAuthor> wmAuthors;
    public SiteLogo site_logo;
    public CalendarInfo relatedCalendar;
    public List<UmsArticleInfo> videos;
    public List<UmsArticleInfo> audios;
    public CardExtension extension;
    public AdConfig3 adConfig;
    public CardStyleConfig cardStyleConfig;
    public WeatherInfo weather;
    public GreetingInfo greeting_info;
    public List<ArticleItem> sub_items;
    /** The users' comments a card shows under the item, read as CommentData reads them. */
    public List<UserComment> user_comments;
    public List<Thumbnail> images;
    public List<ItemLabel> item_label;
    public boolean isPlaying;
    /** A header card's title (a), more text (b), link (c), whether it shows the wide style (d) and its top divider. */
    public String a;
    public String b;
    public String c;
    public boolean d;
    public boolean hasTopDivider;
    /** The card a header card was made from; its more button reports it. */
    public FeedItemWrapper article;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        super.parseFrom(jobj);
        title = jobj.optString("title", title);
        url = jobj.optString("url", url);
        sub_title = jobj.optString("sub_title", sub_title);
        desc = jobj.optString("desc", desc);
        summary = jobj.optString("summary", summary);
        displaySummary = jobj.optString("displaySummary", displaySummary);
        origin_title = jobj.optString("origin_title", origin_title);
        categoryId = jobj.optString("categoryId", categoryId);
        showTime = jobj.optString("showTime", showTime);
        publish_time = jobj.optString("publish_time", publish_time);
        moreTitle = jobj.optString("moreTitle", moreTitle);
        sub_transfer_info = jobj.optString("sub_transfer_info", sub_transfer_info);
        likeCount = jobj.optInt("likeCount", likeCount);
        onlineStatus = jobj.optInt("onlineStatus", onlineStatus);
        biz_style = jobj.optInt("biz_style", biz_style);
        ttsSwitch = jobj.optInt("ttsSwitch", ttsSwitch);
        play_video_index = jobj.optInt("play_video_index", play_video_index);
        wmAuthorCount = jobj.optInt("wmAuthorCount", wmAuthorCount);
        playCnt = jobj.optInt("playCnt", playCnt);
        op_mark_icolor = jobj.optInt("op_mark_icolor", op_mark_icolor);
        total_watch_cnt = jobj.optLong("total_watch_cnt", total_watch_cnt);
        share_cnt = jobj.optLong("share_cnt", share_cnt);
        commentCount = jobj.optLong("commentCount", commentCount);
        related_channel = jobj.has("related_channel") ? Long.valueOf(jobj.optLong("related_channel")) : related_channel;
        watch_count_switch = jobj.optBoolean("watch_count_switch", watch_count_switch);
        likeEnable = jobj.optBoolean("likeEnable", likeEnable);
        shareEnable = jobj.optBoolean("shareEnable", shareEnable);
        favEnable = jobj.optBoolean("favEnable", favEnable);
        castscreen_enable = jobj.optBoolean("castscreen_enable", castscreen_enable);
        is_mix_doc = jobj.optBoolean("is_mix_doc", is_mix_doc);
        immersive_content_switch = jobj.optBoolean("immersive_content_switch", immersive_content_switch);
        summary_immerse_switch = jobj.optBoolean("summary_immerse_switch", summary_immerse_switch);
        immersiveRecommendSwitch = jobj.optBoolean("immersiveRecommendSwitch", immersiveRecommendSwitch);
        likeCountSwitch = jobj.optBoolean("likeCountSwitch", likeCountSwitch);
        commentCountSwitch = jobj.optBoolean("commentCountSwitch", commentCountSwitch);
        shareCountSwitch = jobj.optBoolean("shareCountSwitch", shareCountSwitch);
        is_followed = jobj.optBoolean("is_followed", is_followed);
        follow_enable = jobj.optBoolean("follow_enable", follow_enable);
        is_show_greeting = jobj.optBoolean("is_show_greeting", is_show_greeting);
        playable = jobj.optBoolean("playable", playable);
        auto_playable = jobj.optBoolean("auto_playable", auto_playable);
        close_live_multi_screen_switch = jobj.optBoolean("close_live_multi_screen_switch", close_live_multi_screen_switch);
        isAppointed = jobj.optBoolean("isAppointed", isAppointed);
        enableReadComment = jobj.optBoolean("enableReadComment", enableReadComment);
        enableWriteComment = jobj.optBoolean("enableWriteComment", enableWriteComment);
        JSONArray thumbnailsArray = jobj.optJSONArray("thumbnails");
        if (thumbnailsArray != null) {
            thumbnails = new ArrayList<>();
            JsonArrayUtils.parseList(thumbnailsArray, thumbnails, Thumbnail.class);
        }
        JSONObject bgImgJson = jobj.optJSONObject("bgImg");
        if (bgImgJson != null) {
            bgImg = new Thumbnail();
            bgImg.parseFrom(bgImgJson);
        }
        JSONObject labelJson = jobj.optJSONObject("label");
        if (labelJson != null) {
            label = new OpMark();
            label.parseFrom(labelJson);
        }
        JSONObject op_mark_v2Json = jobj.optJSONObject("op_mark_v2");
        if (op_mark_v2Json != null) {
            op_mark_v2 = new OpMark();
            op_mark_v2.parseFrom(op_mark_v2Json);
        }
        JSONObject videoMarkJson = jobj.optJSONObject("videoMark");
        if (videoMarkJson != null) {
            videoMark = new OpMark();
            videoMark.parseFrom(videoMarkJson);
        }
        JSONObject articleShareInfoJson = jobj.optJSONObject("articleShareInfo");
        if (articleShareInfoJson != null) {
            articleShareInfo = new ArticleShareInfo();
            articleShareInfo.parseFrom(articleShareInfoJson);
        }
        JSONObject collection_infoJson = jobj.optJSONObject("collection_info");
        if (collection_infoJson != null) {
            collection_info = new CollectionInfo();
            collection_info.parseFrom(collection_infoJson);
        }
        JSONObject activityInfoJson = jobj.optJSONObject("activityInfo");
        if (activityInfoJson != null) {
            activityInfo = new ActivityInfo();
            activityInfo.parseFrom(activityInfoJson);
        }
        JSONObject liveRoomJson = jobj.optJSONObject("liveRoom");
        if (liveRoomJson != null) {
            liveRoom = JsonUtils.fromJson(liveRoomJson.toString(), LiveRoom.class);
        }
        JSONArray cardOptionsArray = jobj.optJSONArray("cardOptions");
        if (cardOptionsArray != null) {
            cardOptions = new ArrayList<>();
            JsonArrayUtils.parseList(cardOptionsArray, cardOptions, CardOptions.class);
        }
        JSONObject siteLogoJson = jobj.optJSONObject("site_logo");
        if (siteLogoJson != null) {
            site_logo = new SiteLogo();
            site_logo.parseFrom(siteLogoJson);
        }
        JSONObject wmAuthorJson = jobj.optJSONObject("wmAuthor");
        if (wmAuthorJson != null) {
            wmAuthor = new WeMediaAuthor();
            wmAuthor.parseFrom(wmAuthorJson);
        }
        JSONArray wmAuthorsArray = jobj.optJSONArray("wmAuthors");
        if (wmAuthorsArray != null) {
            wmAuthors = new ArrayList<>();
            JsonArrayUtils.parseList(wmAuthorsArray, wmAuthors, WeMediaAuthor.class);
        }
        JSONObject relatedCalendarJson = jobj.optJSONObject("relatedCalendar");
        if (relatedCalendarJson != null) {
            relatedCalendar = new CalendarInfo();
            relatedCalendar.parseFrom(relatedCalendarJson);
        }
        JSONArray videosArray = jobj.optJSONArray("videos");
        if (videosArray != null) {
            videos = new ArrayList<>();
            JsonArrayUtils.parseList(videosArray, videos, UmsArticleInfo.class);
        }
        JSONArray audiosArray = jobj.optJSONArray("audios");
        if (audiosArray != null) {
            audios = new ArrayList<>();
            JsonArrayUtils.parseList(audiosArray, audios, UmsArticleInfo.class);
        }
        JSONObject extensionJson = jobj.optJSONObject("extension");
        if (extensionJson != null) {
            extension = new CardExtension();
            extension.parseFrom(extensionJson);
        }
        JSONObject adConfigJson = jobj.optJSONObject("adConfig");
        if (adConfigJson != null) {
            adConfig = new AdConfig3();
            adConfig.parseFrom(adConfigJson);
        }
        JSONObject cardStyleConfigJson = jobj.optJSONObject("cardStyleConfig");
        if (cardStyleConfigJson != null) {
            cardStyleConfig = new CardStyleConfig();
            cardStyleConfig.parseFrom(cardStyleConfigJson);
        }
        JSONObject weatherJson = jobj.optJSONObject("weather");
        if (weatherJson != null) {
            weather = new WeatherInfo();
            weather.parseFrom(weatherJson);
        }
        JSONObject greeting_infoJson = jobj.optJSONObject("greeting_info");
        if (greeting_infoJson != null) {
            greeting_info = new GreetingInfo();
            greeting_info.parseFrom(greeting_infoJson);
        }
        JSONArray imagesArray = jobj.optJSONArray("images");
        if (imagesArray != null) {
            images = new ArrayList<>();
            JsonArrayUtils.parseList(imagesArray, images, Thumbnail.class);
        }
        JSONArray itemLabelArray = jobj.optJSONArray("item_label");
        if (itemLabelArray != null) {
            item_label = new ArrayList<>();
            JsonArrayUtils.parseList(itemLabelArray, item_label, ItemLabel.class);
        }
        JSONArray sub_itemsArray = jobj.optJSONArray("sub_items");
        if (sub_itemsArray != null) {
            sub_items = new ArrayList<>();
            JsonArrayUtils.parseList(sub_itemsArray, sub_items, ArticleItem.class);
        }
        user_comments = UserComment.parseUserComments(jobj.optJSONArray("user_comments"));
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = super.serializeTo();
        try {
            jobj.putOpt("title", title);
            jobj.putOpt("url", url);
            jobj.putOpt("sub_title", sub_title);
            jobj.putOpt("desc", desc);
            jobj.putOpt("summary", summary);
            jobj.putOpt("displaySummary", displaySummary);
            jobj.putOpt("origin_title", origin_title);
            jobj.putOpt("categoryId", categoryId);
            jobj.putOpt("showTime", showTime);
            jobj.putOpt("publish_time", publish_time);
            jobj.putOpt("moreTitle", moreTitle);
            jobj.putOpt("sub_transfer_info", sub_transfer_info);
            jobj.put("likeCount", likeCount);
            jobj.put("onlineStatus", onlineStatus);
            jobj.put("biz_style", biz_style);
            jobj.put("ttsSwitch", ttsSwitch);
            jobj.put("play_video_index", play_video_index);
            jobj.put("wmAuthorCount", wmAuthorCount);
            jobj.put("playCnt", playCnt);
            jobj.put("op_mark_icolor", op_mark_icolor);
            jobj.put("total_watch_cnt", total_watch_cnt);
            jobj.put("share_cnt", share_cnt);
            jobj.put("commentCount", commentCount);
            jobj.putOpt("related_channel", related_channel);
            jobj.put("watch_count_switch", watch_count_switch);
            jobj.put("likeEnable", likeEnable);
            jobj.put("shareEnable", shareEnable);
            jobj.put("favEnable", favEnable);
            jobj.put("castscreen_enable", castscreen_enable);
            jobj.put("is_mix_doc", is_mix_doc);
            jobj.put("immersive_content_switch", immersive_content_switch);
            jobj.put("summary_immerse_switch", summary_immerse_switch);
            jobj.put("immersiveRecommendSwitch", immersiveRecommendSwitch);
            jobj.put("likeCountSwitch", likeCountSwitch);
            jobj.put("commentCountSwitch", commentCountSwitch);
            jobj.put("shareCountSwitch", shareCountSwitch);
            jobj.put("is_followed", is_followed);
            jobj.put("follow_enable", follow_enable);
            jobj.put("is_show_greeting", is_show_greeting);
            jobj.put("playable", playable);
            jobj.put("auto_playable", auto_playable);
            jobj.put("close_live_multi_screen_switch", close_live_multi_screen_switch);
            jobj.put("isAppointed", isAppointed);
            jobj.put("enableReadComment", enableReadComment);
            jobj.put("enableWriteComment", enableWriteComment);
            if (thumbnails != null) {
                jobj.put("thumbnails", JsonArrayUtils.toJsonArray(thumbnails));
            }
            if (bgImg != null) {
                jobj.put("bgImg", bgImg.serializeTo());
            }
            if (label != null) {
                jobj.put("label", label.serializeTo());
            }
            if (op_mark_v2 != null) {
                jobj.put("op_mark_v2", op_mark_v2.serializeTo());
            }
            if (videoMark != null) {
                jobj.put("videoMark", videoMark.serializeTo());
            }
            if (articleShareInfo != null) {
                jobj.put("articleShareInfo", articleShareInfo.serializeTo());
            }
            if (collection_info != null) {
                jobj.put("collection_info", collection_info.serializeTo());
            }
            if (activityInfo != null) {
                jobj.put("activityInfo", activityInfo.serializeTo());
            }
            if (liveRoom != null) {
                jobj.put("liveRoom", new JSONObject(JsonUtils.toJson(liveRoom)));
            }
            if (cardOptions != null) {
                jobj.put("cardOptions", JsonArrayUtils.toJsonArray(cardOptions));
            }
            if (site_logo != null) {
                jobj.put("site_logo", site_logo.serializeTo());
            }
            if (wmAuthor != null) {
                jobj.put("wmAuthor", wmAuthor.serializeTo());
            }
            if (wmAuthors != null) {
                jobj.put("wmAuthors", JsonArrayUtils.toJsonArray(wmAuthors));
            }
            if (relatedCalendar != null) {
                jobj.put("relatedCalendar", relatedCalendar.serializeTo());
            }
            if (videos != null) {
                jobj.put("videos", JsonArrayUtils.toJsonArray(videos));
            }
            if (audios != null) {
                jobj.put("audios", JsonArrayUtils.toJsonArray(audios));
            }
            if (extension != null) {
                jobj.put("extension", extension.serializeTo());
            }
            if (adConfig != null) {
                jobj.put("adConfig", adConfig.serializeTo());
            }
            if (cardStyleConfig != null) {
                jobj.put("cardStyleConfig", cardStyleConfig.serializeTo());
            }
            if (weather != null) {
                jobj.put("weather", weather.serializeTo());
            }
            if (greeting_info != null) {
                jobj.put("greeting_info", greeting_info.serializeTo());
            }
            if (images != null) {
                jobj.put("images", JsonArrayUtils.toJsonArray(images));
            }
            if (item_label != null) {
                jobj.put("item_label", JsonArrayUtils.toJsonArray(item_label));
            }
            if (sub_items != null) {
                jobj.put("sub_items", JsonArrayUtils.toJsonArray(sub_items));
            }
            if (user_comments != null) {
                jobj.put("user_comments", JsonArrayUtils.toJsonArray(user_comments));
            }
        } catch (JSONException e) {
            Logger4.error("ArticleItem", e.toString());
        }
        return jobj;
    }

    public static ArticleItem2 parse(JSONObject jobj) {
        return ArticleItem2.parse(jobj);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /** The first of the users' comments; null when there is none. */
    public UserComment getFirstUserComment() {
        return user_comments == null || user_comments.isEmpty() ? null : user_comments.get(0);
    }

    public boolean isEnableReadComment() {
        return enableReadComment;
    }

    public boolean isEnableWriteComment() {
        return enableWriteComment;
    }

    /** The first thumbnail, or null when the item has none. */
    public Thumbnail getDefaultThumbnail() {
        return thumbnails == null || thumbnails.isEmpty() ? null : thumbnails.get(0);
    }

    public String getDefaultThumbnailUrl() {
        Thumbnail thumbnail = getDefaultThumbnail();
        return thumbnail == null ? null : thumbnail.getUrl();
    }

    public UmsArticleInfo getDefaultVideo() {
        return videos == null || videos.isEmpty() ? null : videos.get(0);
    }

    /** The share texts fall back on the item's own when it has no share info. */
    public String getShareTitle() {
        return articleShareInfo != null && !android.text.TextUtils.isEmpty(articleShareInfo.title) ? articleShareInfo.title : title;
    }

    public String getShareDesc() {
        return articleShareInfo != null && !android.text.TextUtils.isEmpty(articleShareInfo.desc) ? articleShareInfo.desc : desc;
    }

    public String getShareUrl() {
        return articleShareInfo != null && !android.text.TextUtils.isEmpty(articleShareInfo.share_url) ? articleShareInfo.share_url : url;
    }

    public String getShareThumbUrl() {
        return articleShareInfo != null && !android.text.TextUtils.isEmpty(articleShareInfo.getImageUrl()) ? articleShareInfo.getImageUrl() : getDefaultThumbnailUrl();
    }
}
