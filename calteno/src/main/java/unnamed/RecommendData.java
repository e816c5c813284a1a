package unnamed;

import java.util.List;

/**
 * The middle page's hot list: the model as served, and the rows built from it after trimming,
 * with the counts of its top and other entries.
 */
public class RecommendData {
    public MiddlePageModel middlePage;
    public List<GroupItem> items;
    public int topListCount;
    public int normalListCount;

    public RecommendData(MiddlePageModel middlePage) {
        this.middlePage = middlePage;
        MiddlePageModel trimmed = HotSearchHelper.trimHotSearchData(middlePage == null ? new MiddlePageModel() : middlePage);
        items = HotSearchHelper.buildHotSearchList(trimmed);
        topListCount = CollectionUtil2.getSizeSafe(trimmed.topList);
        normalListCount = CollectionUtil2.getSizeSafe(trimmed.otherList);
    }
}
