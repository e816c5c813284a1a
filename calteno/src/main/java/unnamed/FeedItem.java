/*
 * Wraps an ArticleItem as a feed entry and exposes its fields through getters. Almost every method
 * first asks AndroidInstantRuntime whether the dispatcher in $ipChange handles that method's key;
 * if it does, the dispatcher's result is cast and returned, and the local body does not run. Items
 * come from JSON through fromJson or from an existing ArticleItem. selectSubItem clones the item,
 * replaces its content with one sub-item and stores that sub-item's position as the rank. Most
 * getters read a field from getContent() with no null check.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.util.List;

import org.json.JSONObject;

public class FeedItem extends FeedItemWrapper2<ArticleItem> implements Cloneable {
    /**
     * Shared by every instance and consulted through AndroidInstantRuntime.support before each
     * local body runs; it is never assigned here.
     */
    private static transient IpChange $ipChange;

    public FeedItem() {
        // Starts with an empty ArticleItem, so a default-built item still has content.
        this(new ArticleItem());
    }

    public static FeedItem fromJson(JSONObject json) {
        if (AndroidInstantRuntime.support($ipChange, "17979")) {
            return (FeedItem)$ipChange.ipc$dispatch("17979", new Object[]{json});
        } else {
            // The parsed ArticleItem becomes the content as-is.
            return new FeedItem(ArticleItem.parse(json));
        }
    }

    @Override
    public String getUrl() {
        if (AndroidInstantRuntime.support($ipChange, "17796")) {
            return (String)$ipChange.ipc$dispatch("17796", new Object[]{this});
        } else {
            return ((ArticleItem)this.getContent()).url;
        }
    }

    @Override
    public FeedItem clone() {
        FeedItem feedItem = null;
        if (AndroidInstantRuntime.support($ipChange, "16606")) {
            feedItem = (FeedItem)$ipChange.ipc$dispatch("16606", new Object[]{this});
        } else {
            try {
                // If super.clone() throws CloneNotSupportedException, the catch drops it and the
                // method returns null.
                feedItem = (FeedItem)super.clone();
            } catch (CloneNotSupportedException e) {
            }
        }

        return feedItem;
    }

    public FeedItem selectSubItem(ArticleItem info) {
        if (AndroidInstantRuntime.support($ipChange, "16672")) {
            return (FeedItem)$ipChange.ipc$dispatch("16672", new Object[]{this, info});
        } else {
            // All changes go to the clone, so the rank and content of this item stay as they were.
            FeedItem o = this.clone();
            // The rank defaults to the clone's current rank. It changes only when content exists,
            // has a non-empty sub_items list, and that list contains info. For example, with
            // sub_items [a, b, c] and info b the rank becomes 1. If info is missing from the list,
            // the old rank is kept. indexOf uses equals and takes the first match.
            int rank = o.getRank();
            if (o.content != null && !CollectionUtils3.isCollectionEmpty(((ArticleItem)o.content).sub_items) && ((ArticleItem)o.content).sub_items.contains(info)) {
                rank = ((ArticleItem)o.content).sub_items.indexOf(info);
            }

            o.setRank(rank);
            // Content is swapped only after the lookup, because the lookup reads the parent's
            // sub_items.
            o.content = info;
            return o;
        }
    }

    public Thumbnail getBackgroundImage() {
        return AndroidInstantRuntime.support($ipChange, "16708") ? (Thumbnail)$ipChange.ipc$dispatch("16708", new Object[]{this}) : ((ArticleItem)this.getContent()).bgImg;
    }

    @Nullable
    public Thumbnail getDefaultThumbnail2() {
        return AndroidInstantRuntime.support($ipChange, "16864") ? (Thumbnail)$ipChange.ipc$dispatch("16864", new Object[]{this}) : this.getContent().getDefaultThumbnail();
    }

    @Nullable
    public String getDefaultThumbnailUrl2() {
        return AndroidInstantRuntime.support($ipChange, "16935") ? (String)$ipChange.ipc$dispatch("16935", new Object[]{this}) : this.getContent().getDefaultThumbnailUrl();
    }

    public UmsArticleInfo getDefaultVideo2() {
        return AndroidInstantRuntime.support($ipChange, "17006") ? (UmsArticleInfo)$ipChange.ipc$dispatch("17006", new Object[]{this}) : this.getContent().getDefaultVideo();
    }

    public int getLikeCount() {
        return AndroidInstantRuntime.support($ipChange, "17305") ? (Integer)$ipChange.ipc$dispatch("17305", new Object[]{this}) : ((ArticleItem)this.getContent()).likeCount;
    }

    public Long getRelatedChannel() {
        return AndroidInstantRuntime.support($ipChange, "17346") ? (Long)$ipChange.ipc$dispatch("17346", new Object[]{this}) : ((ArticleItem)this.getContent()).related_channel;
    }

    public List<ArticleItem> getSubItems() {
        return AndroidInstantRuntime.support($ipChange, "17515") ? (List)$ipChange.ipc$dispatch("17515", new Object[]{this}) : ((ArticleItem)this.getContent()).sub_items;
    }

    public String getSubTitle() {
        // Unlike the other getters, this one returns "" when there is no content instead of
        // dereferencing null.
        return AndroidInstantRuntime.support($ipChange, "17523") ? (String)$ipChange.ipc$dispatch("17523", new Object[]{this}) : this.getContent() == null ? "" : ((ArticleItem)this.getContent()).sub_title;
    }

    public String getSummary() {
        return AndroidInstantRuntime.support($ipChange, "17571") ? (String)$ipChange.ipc$dispatch("17571", new Object[]{this}) : ((ArticleItem)this.getContent()).summary;
    }

    public List<Thumbnail> getThumbnails() {
        return AndroidInstantRuntime.support($ipChange, "17665") ? (List)$ipChange.ipc$dispatch("17665", new Object[]{this}) : ((ArticleItem)this.getContent()).thumbnails;
    }

    public boolean isAutoPlayable() {
        return AndroidInstantRuntime.support($ipChange, "17838") ? (Boolean)$ipChange.ipc$dispatch("17838", new Object[]{this}) : ((ArticleItem)this.getContent()).auto_playable;
    }

    public boolean isReadCommentEnabled() {
        return AndroidInstantRuntime.support($ipChange, "17869") ? (Boolean)$ipChange.ipc$dispatch("17869", new Object[]{this}) : this.getContent().isEnableReadComment();
    }

    public boolean isWriteCommentEnabled() {
        return AndroidInstantRuntime.support($ipChange, "17953") ? (Boolean)$ipChange.ipc$dispatch("17953", new Object[]{this}) : this.getContent().isEnableWriteComment();
    }

    public boolean isFollowEnabled() {
        return AndroidInstantRuntime.support($ipChange, "17958") ? (Boolean)$ipChange.ipc$dispatch("17958", new Object[]{this}) : ((ArticleItem)this.getContent()).follow_enable;
    }

    public boolean isFollowed() {
        return AndroidInstantRuntime.support($ipChange, "17963") ? (Boolean)$ipChange.ipc$dispatch("17963", new Object[]{this}) : ((ArticleItem)this.getContent()).is_followed;
    }

    @Override
    public int getInvalidId() {
        // Supplies the base class value from the article's item_type field.
        return AndroidInstantRuntime.support($ipChange, "17235") ? (Integer)$ipChange.ipc$dispatch("17235", new Object[]{this}) : ((ArticleItem)this.getContent()).item_type;
    }

    public boolean isLikeEnabled() {
        return AndroidInstantRuntime.support($ipChange, "17972") ? (Boolean)$ipChange.ipc$dispatch("17972", new Object[]{this}) : ((ArticleItem)this.getContent()).likeEnable;
    }

    public void setFollowed(boolean isFollowed) {
        if (AndroidInstantRuntime.support($ipChange, "18041")) {
            $ipChange.ipc$dispatch("18041", new Object[]{this, isFollowed});
        } else {
            ((ArticleItem)this.getContent()).is_followed = isFollowed;
        }
    }

    public int getThumbnailCount() {
        // A null thumbnails list counts as 0 rather than throwing.
        return AndroidInstantRuntime.support($ipChange, "18170") ? (Integer)$ipChange.ipc$dispatch("18170", new Object[]{this}) : (((ArticleItem)this.getContent()).thumbnails != null ? ((ArticleItem)this.getContent()).thumbnails.size() : 0);
    }

    @Override
    public int getInvalidIndex() {
        // Supplies the base class value from the article's style_type field.
        return AndroidInstantRuntime.support($ipChange, "17434") ? (Integer)$ipChange.ipc$dispatch("17434", new Object[]{this}) : ((ArticleItem)this.getContent()).style_type;
    }

    @Override
    public String getTitle() {
        return AndroidInstantRuntime.support($ipChange, "17791") ? (String)$ipChange.ipc$dispatch("17791", new Object[]{this}) : ((ArticleItem)this.getContent()).title;
    }

    public FeedItem(@NonNull ArticleItem content) {
        super(content);
    }

    // The forms other callers use for the getters above.
    public Thumbnail getDefaultThumbnail() { return getDefaultThumbnail2(); }

    /**
     * Forwards to getDefaultVideo2, so the dispatcher check still applies through this name.
     */
    public UmsArticleInfo getDefaultVideo() { return getDefaultVideo2(); }

    /**
     * isEnableReadComment and isCommentInputEnabled map to the read-comment and write-comment
     * flags.
     */
    public boolean isEnableReadComment() { return isReadCommentEnabled(); }

    public boolean isCommentInputEnabled() { return isWriteCommentEnabled(); }
}
