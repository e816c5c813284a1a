/*
 * Holds three lists of SearchParams mapped from the JSON keys top_search, hot_special and
 * other_search, with an emptiness check and a size-only text form.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

public class MiddlePageModel {

    //头部推荐词
    @JSONField(name = "top_search")
    public List<SearchParams> topList = Collections.EMPTY_LIST;

    //专题热词
    @JSONField(name = "hot_special")
    public List<SearchParams> topicList = Collections.EMPTY_LIST;

    //"其他大家都在搜 "
    @JSONField(name = "other_search")
    public List<SearchParams> otherList = Collections.EMPTY_LIST;

    /**
     * Kept out of serialization so fastjson writes no "empty" property; true only when all three
     * lists are empty.
     */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        return CollectionUtil2.isCollectionEmpty(topList) &&
                CollectionUtil2.isCollectionEmpty(topicList) &&
                CollectionUtil2.isCollectionEmpty(otherList);
    }

    @Override
    public String toString() {
        // Prints list sizes, not contents, for example topList=3.
        return "RecommendBean{" +
                "topList=" + CollectionUtil2.getSizeSafe(topList) +
                ", topicList=" + CollectionUtil2.getSizeSafe(topicList) +
                ", otherList=" + CollectionUtil2.getSizeSafe(otherList) +
                '}';
    }

    public MiddlePageModel(List<SearchParams> topList, List<SearchParams> topicList, List<SearchParams> otherList) {
        this.topList = topList;
        this.topicList = topicList;
        this.otherList = otherList;
    }

    public MiddlePageModel() {
    }
}
