/*
 * Gathers what is known about a jump to a feed article from a RecyclableBundle: the article,
 * related article, card, channel item, referrer, author and channel id. fromParams creates an
 * instance and calls initFromParams, which reads each key and resolves the channel id last,
 * because the log message for that step needs the article id. The getters fall back between
 * fields. getSourceId uses the article URL when sourceId is empty. getContentType and getRecoId
 * prefer the article and use the stored contentType and recoId only when article is null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.log.RemoteLogger;

public class FeedJumpInfo {
    /**
     * When the runtime supports a method's string key, that method hands its arguments to this
     * object and returns the result, skipping its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * 来源渠道id
     */
    public long channelId = -1;

    /**
     * position and index stay -1 unless a caller sets them, since initFromParams does not read
     * them.
     */
    public int position = -1;

    public int index = -1;

    /**
     * 文章id
     */
    public String articleId;

    public String sourceId;

    public int channelType;

    /**
     * 当前文章的wmId {@link WeMediaAuthor#wmId}
     */
    public String authorId;

    /**
     * 当前文章的wmType {@link WeMediaAuthor#wmType}
     */
    public int authorType;

    /**
     * 当前文章 {@link FeedItemWrapper}
     */
    @Nullable
    public FeedItemWrapper article;

    @Nullable
    public FeedItemWrapper relatedArticle;
    /**
     * 当前对应的卡片
     */
    @Nullable
    public AbstractCard card;
    /**
     * 来源渠道
     */
    public ChannelItem channelItem;

    public String referrer;

    /**
     * Stays true unless a caller clears it, because initFromParams does not touch it.
     */
    public boolean reportEnabled = true;

    /**
     * 没有当前文章时使用的内容类型
     */
    public int contentType;

    /**
     * 没有当前文章时使用的recoid
     */
    public String recoId;

    /**
     * 解析传过来的跳转信息
     */
    @Nullable
    public static FeedJumpInfo fromParams(@Nullable RecyclableBundle params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30394")) {
            return (FeedJumpInfo)ipChange.ipc$dispatch("30394", new Object[]{params});
        } else if (params == null) {
            // A null bundle yields null rather than an empty instance, so callers must check the
            // result.
            return null;
        } else {
            FeedJumpInfo info = new FeedJumpInfo();
            info.initFromParams(params);
            return info;
        }
    }

    public long getChannelId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30467") ? (long) ipChange.ipc$dispatch("30467", new Object[]{this}) : this.channelId;
    }

    @Nullable
    public String getSourceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30504")) {
            return (String) ipChange.ipc$dispatch("30504", new Object[]{this});
        } else if (StringUtils5.isNotEmpty(this.sourceId)) {
            return this.sourceId;
        } else {
            FeedItemWrapper currentArticle = this.article;
            return currentArticle != null ? currentArticle.getUrl() : null;
        }
    }

    /**
     * Tries four sources in a fixed order and stops at the first one that is not -1:
     * SUB_CHANNEL_ID, CHANNEL_ID, the ARTICLE's getTimestamp, then the CHANNEL_ITEM's
     * getCurrentChannelId. Each hit is logged with its source. articleId is used only in that log
     * text. For example, with no SUB_CHANNEL_ID and a CHANNEL_ID of 5, the result is 5 and the log
     * reads "from Params.ChannelId". params must not be null.
     */
    public final long resolveChannelId(RecyclableBundle params, String articleId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30439")) {
            return (long) ipChange.ipc$dispatch("30439", new Object[]{this, params, articleId});
        } else {
            long cId = -1L;
            // A SUB_CHANNEL_ID key that is present but holds -1 falls through to CHANNEL_ID, the
            // same as an absent key.
            if (params.containsKey(EventKeys.SUB_CHANNEL_ID)) {
                cId = params.getValueOrDefault(EventKeys.SUB_CHANNEL_ID, -1L);
                if (cId != -1L) {
                    String message = "from Params.SubChannelId, cId:" + cId + ", aId:" + articleId;
                    RemoteLogger.debug("feeds", "jumpChannelIdSrc", message);
                }
            }

            if (cId == -1L) {
                cId = params.getValueOrDefault(EventKeys.CHANNEL_ID, -1L);
                if (cId != -1L) {
                    String message = "from Params.ChannelId, cId:" + cId + ", aId:" + articleId;
                    RemoteLogger.debug("feeds", "jumpChannelIdSrc", message);
                }
            }

            if (cId == -1L) {
                FeedItemWrapper paramArticle = (FeedItemWrapper) params.getValue(EventKeys.ARTICLE);
                // The article's getTimestamp value is used as the channel id here. A value of -1
                // moves on to the channel item.
                if (paramArticle != null && paramArticle.getTimestamp() != -1L) {
                    cId = paramArticle.getTimestamp();
                    if (cId != -1L) {
                        String message = "from Params.article, cId:" + cId + ", aId:" + articleId;
                        RemoteLogger.debug("feeds", "jumpChannelIdSrc", message);
                    }
                }
            }

            if (cId == -1L) {
                ChannelItem paramChannelItem = (ChannelItem) params.getValue(EventKeys.CHANNEL_ITEM);
                if (paramChannelItem != null) {
                    cId = paramChannelItem.getCurrentChannelId();
                    if (cId != -1L) {
                        String message = "from Params.channelItem, cId:" + cId + ", aId:" + articleId;
                        RemoteLogger.debug("feeds", "jumpChannelIdSrc", message);
                    }
                }
            }

            return cId;
        }
    }

    public int getContentType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30475")) {
            return (int) ipChange.ipc$dispatch("30475", new Object[]{this});
        } else {
            FeedItemWrapper currentArticle = this.article;
            int type;
            // The article's content source always wins over the stored contentType once an article
            // is present.
            if (currentArticle != null) {
                type = currentArticle.getContentSource();
            } else {
                type = this.contentType;
            }

            return type;
        }
    }

    public String getRecoId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30490")) {
            return (String) ipChange.ipc$dispatch("30490", new Object[]{this});
        } else {
            FeedItemWrapper currentArticle = this.article;
            String result;
            if (currentArticle != null) {
                // With an article present, getContent() is dereferenced directly, so the result
                // comes from its recoid even when the recoId field is set.
                result = currentArticle.getContent().recoid;
            } else {
                result = this.recoId;
            }

            return result;
        }
    }

    /**
     * Overwrites each field it reads. Keys read with getValue are cast directly, so a key holding
     * another type throws ClassCastException. sourceId and articleId default to the empty string
     * and channelType to -1. position, index, reportEnabled, contentType and recoId are left
     * untouched.
     */
    public void initFromParams(RecyclableBundle params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30516")) {
            ipChange.ipc$dispatch("30516", new Object[]{this, params});
        } else {
            this.article = (FeedItemWrapper) params.getValue(EventKeys.ARTICLE);
            this.sourceId = params.getValueOrDefault(EventKeys.SOURCE_ID, "");
            this.articleId = params.getValueOrDefault(EventKeys.ARTICLE_ID, "");
            this.channelType = params.getValueOrDefault(EventKeys.CHANNEL_TYPE, -1);
            this.relatedArticle = (FeedItemWrapper) params.getValue(EventKeys.RELATED_ARTICLE);
            this.card = (AbstractCard) params.getValue(EventKeys.CARD);
            this.channelItem = (ChannelItem) params.getValue(EventKeys.CHANNEL_ITEM);
            this.referrer = (String) params.getValue(EventKeys.REFERRER);
            Object sourceItem = params.getValue(EventKeys.SOURCE_ITEM);
            // The author fields are set only when SOURCE_ITEM is a FeedItem whose article item has
            // a wmAuthor. Otherwise they keep their earlier values, which are null and 0 on a
            // fresh instance.
            if (sourceItem instanceof FeedItem) {
                ArticleItem2 articleItem = ((FeedItem) sourceItem).getArticleItem();
                if (articleItem != null) {
                    WeMediaAuthor wmAuthor = articleItem.wmAuthor;
                    if (wmAuthor != null) {
                        this.authorId = wmAuthor.wmId;
                        this.authorType = wmAuthor.wmType;
                    }
                }
            }

            FeedItemWrapper currentArticle = this.article;
            // Runs after article is assigned, so the logged id comes from the article field rather
            // than the articleId key, and is empty when there is no article.
            this.channelId = this.resolveChannelId(params, currentArticle != null ? currentArticle.getId() : "");
        }
    }

    public FeedJumpInfo() {
    }
}
