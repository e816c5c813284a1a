/*
 * Wraps a content object of type T and adds the list-level state each feed item needs: rank,
 * style, display type, expose flag, selection, channel, index, timestamp, priority and loose
 * extras. Id, recoid, transfer info, grab time, on-top state and the aggregation fields are not
 * stored here but read and written straight on the content. Fields that only ad content carries
 * are reached through an AdInfo2 type check. convertFrom and serializeTo map an article to and
 * from an ItemInfo record, with the content's own serialized form kept in the record's extras. Two
 * articles are equal when their id and aggregated style match.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.innermodel.article.parser.INewsDataSerializable;

import java.util.HashMap;
import java.util.Map;

/**
 * Every accessor except toSimpleString dereferences content without a null check, so content must
 * be set before any of them is called.
 */
public abstract class Article<T extends ArticleBase> implements INewsDataSerializable {

    public int rank;
    public int style;
    public int displayType;
    /**
     * Holds a raw int: only the value 1 reads as enabled, and the int overload of setExposeFlag
     * and convertFrom can store any other value.
     */
    public int exposeFlag;
    public T content;
    public boolean selected;
    public boolean exposed;
    public String channel;
    /**
     * index, timestamp and priority start at -1 until a setter or convertFrom assigns them.
     */
    public int index = -1;
    public long timestamp = -1;
    public String tabName = "default";
    public int priority = -1;
    /**
     * Stays null until the first putExtra call, and getExtra copes with the null map.
     */
    public Map<String, Object> extras;

    public Article(T content) {
        // If content is null here, the delegating getters and setters throw NullPointerException.
        this.content = content;
    }

    public String getUrl() {
        return content.getUrl();
    }

    public boolean isExposeFlagEnabled() {
        return exposeFlag == 1;
    }

    public void setExposeFlagEnabled(boolean exposeFlag) {
        this.exposeFlag = exposeFlag ? 1 : 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExposed() {
        return exposed;
    }

    public boolean isOnTop() {
        // On-top state lives on the content, and serializeTo encodes it as item index 1 for pinned
        // and 2 otherwise.
        return content.onTop;
    }

    public void setOnTop(boolean onTop) {
        content.onTop = onTop;
    }

    public void putExtra(@NonNull String k, Object v) {
        if (extras == null) {
            // Created lazily with a small capacity, so articles that never get extras keep no map.
            extras = new HashMap<>(4);
        }
        extras.put(k, v);
    }

    public void setPriority(int priority) { this.priority = priority; }

    public AdConfig3 getAdConfig(){
        // Ad config exists only for AdInfo2 content; any other content yields null.
        if(content instanceof AdInfo2){
            return ((AdInfo2) content).adConfig;
        }
        return null;
    }

    /**
     * 设置在聚合卡片列表中的 index
     *
     * @param aggregatedIdIndexOfList 当前item在列表中的位置
     */
    public void setAggregatedIdIndexOfList(int aggregatedIdIndexOfList) {
        content.aggregatedIdIndexOfList = aggregatedIdIndexOfList;
    }

    /**
     * 获取当前item在列表中的位置, @see setAggregatedIdIndexOfList
     * @return 当前item在列表中的位置
     */
    public int getAggregatedIdIndexOfList()  {
        return content.aggregatedIdIndexOfList;
    }
    /**
     * 设置该卡片所聚合的id
     *
     * @param aggregatedId 聚合id
     */
    public void setAggregatedId(String aggregatedId) {
        content.aggregatedId = aggregatedId;
    }

    /**
     * 获取该卡片的聚合id
     *
     * @return String
     */
    public String getAggregatedId() {
        return content.aggregatedId;
    }

    /**
     * 设置所属聚合卡片的title
     *
     * @param aggregatedTitle 该聚合卡片的title
     */
    public void setAggregatedTitle(String aggregatedTitle) {
        content.aggregatedTitle = aggregatedTitle;
    }

    /**
     * 获取所属聚合卡片的title
     *
     * @return String
     */
    public String getAggregatedTitle() {
        return content.aggregatedTitle;
    }
    /**
     * 设置该卡片聚合的样式
     *
     * @param aggregatedStyle 聚合样式
     */
    public void setAggregatedStyle(int aggregatedStyle) {
        content.aggregatedStyle = aggregatedStyle;
    }

    /**
     * 获取该卡片的聚合样式
     */
    public int getAggregatedStyle() { return content.aggregatedStyle; }


    public void setAggregateType (int s) {
        content.aggregateType = s;
    }

    public int getAggregateType() {
        return content.aggregateType;
    }


    public void setStyle(int s) {
        this.style = s;
    }

    public int getStyle() {
        return style;
    }

    public void setCardCategory(int cardCategory) {
        // Does nothing for non-ad content, whose getCardCategory then stays 0.
        if (content instanceof AdInfo2) {
            ((AdInfo2) content).cardCategory = cardCategory;
        }
    }

    @NonNull
    public T getContent() {
        return content;
    }

    public int getCardCategory() {
        if (content instanceof AdInfo2) {
            return ((AdInfo2) content).cardCategory;
        }
        return 0;
    }
    public void setIndex(int index) {
        this.index = index;
    }


    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public int getIndex() {
        return index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getContentSource() {
        return content.content_source;
    }

    //统一整理扩展字段并取值的方法
    public <K> K getExtra(@NonNull String k, K defaultValue) {
        // containsKey is checked rather than a null result, so a key mapped to null returns null,
        // not defaultValue.
        if (null != extras && extras.containsKey(k)) {
            try {
                // The cast is unchecked, so a value of another type is returned as it is and fails
                // only where the caller uses it as K.
                return (K) extras.get(k);
            } catch (Exception e) {}
        }
        return defaultValue;
    }

    public void setGrabTime(long grabtime) {
        content.grab_time = grabtime;
    }

    public long getGrabTime() {
        return content.grab_time;
    }

    public void setId(String id) {
        content.id = id;
    }

    public String getId() {
        return content.id;
    }

    public int getSubType() {
        // Returns -1 at this level; the method is not final, so subclasses can return their own
        // value.
        return -1;
    }

    public int getTemplateType() {
        return -1;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() { return rank; }

    public void setExposeFlag(int exposeFlag) {
        // Stores the value unchanged, while the boolean overload writes only 0 or 1.
        this.exposeFlag = exposeFlag;
    }

    public void setExposeFlag(boolean exposeFlag) {
        setExposeFlagEnabled(exposeFlag);
    }

    public void setRecoid(String recoid) {
        content.recoid = recoid;
    }

    public String getRecoid() {
        return content.recoid;
    }

    public void setTransferInfo(String info) {
        content.transfer_info = info;
    }

    public String getTransferInfo() {
        return content.transfer_info;
    }

    @Override
    public void convertFrom(ItemInfo itemInfo) {
        // Content parses the stored extras first; id and aggregatedId are then overwritten from
        // the record's source and label, so those columns win over anything the extras held.
        content.parseFrom(itemInfo.getExtras());
        content.id = itemInfo.getSource();
        content.aggregatedId = itemInfo.getLabel();
        timestamp = itemInfo.getTimestamp();
        exposeFlag = itemInfo.getState();
        // exposed becomes true only when the config's "expose" string is exactly "1".
        exposed = TextUtils.equals(itemInfo.getConfig().optString("expose"), "1");
    }


    @Override
    public void serializeTo(ItemInfo itemInfo) {
        // Writes the same columns that convertFrom reads: id to source, aggregatedId to label,
        // exposeFlag to state and the content's serialized form to extras.
        itemInfo.setSource(content.id);
        itemInfo.setLabel(content.aggregatedId);
        itemInfo.setState(exposeFlag);
        itemInfo.setExtras(content.serializeTo());
        itemInfo.setIndex(isOnTop() ? 1 : 2);
        itemInfo.setType(ClassNameUtil.getClassName(content.getClass()));
    }

    public String getTitle() {
        return content.getTitle();
    }

    public int getPriority() { return priority; }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Article) {
            // Rank, channel, timestamp and the other wrapper fields take no part in equality, so
            // one id in two aggregation styles counts as two articles, and two null ids compare
            // equal.
            return TextUtils.equals(getId(), ((Article) obj).getId()) && getAggregatedStyle() == ((Article) obj).getAggregatedStyle();
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = getId();
        // Combines the same two fields as equals to stay consistent with it; for example, a null
        // id with aggregated style 3 hashes to 3.
        return 31 * (id == null ? 0 : id.hashCode()) + getAggregatedStyle();
    }

    public String toSimpleString() {
        // The only accessor that tolerates a missing content, returning an empty string in that
        // case.
        return content == null ? "" : content.toSimpleString();
    }
}
