package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

/**
 * Lists default to the shared immutable empty list, so keys absent from the JSON stay non-null,
 * but adding to them throws.
 */
public class MiddlePageModel {

    //头部推荐词
    @JSONField(name = "top_search")
    public List<HotSearchItem> topList = Collections.EMPTY_LIST;

    //专题热词
    @JSONField(name = "hot_special")
    public List<HotSearchItem> topicList = Collections.EMPTY_LIST;

    //"其他大家都在搜 "
    @JSONField(name = "other_search")
    public List<HotSearchItem> otherList = Collections.EMPTY_LIST;

    /**
     * Excluded from serialization so fastjson does not write an "empty" property.
     */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        return CollectionUtils2.isCollectionEmpty(topList) &&
                CollectionUtils2.isCollectionEmpty(topicList) &&
                CollectionUtils2.isCollectionEmpty(otherList);
    }

    @Override
    public String toString() {
        return "RecommendBean{" +
                "topList=" + CollectionUtils2.getSizeSafe(topList) +
                ", topicList=" + CollectionUtils2.getSizeSafe(topicList) +
                ", otherList=" + CollectionUtils2.getSizeSafe(otherList) +
                '}';
    }

    /**
     * Lists are stored as given, null included.
     */
    public MiddlePageModel(List<HotSearchItem> topList, List<HotSearchItem> topicList, List<HotSearchItem> otherList) {
        this.topList = topList;
        this.topicList = topicList;
        this.otherList = otherList;
    }

    public MiddlePageModel() {
    }
}
