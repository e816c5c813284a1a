/*
 * Trims a MiddlePageModel's top list. More than 10 entries are cut to the first 10 through a
 * subList view of the original. Fewer than 3 become an empty list, and 3 to 10 are kept as they
 * are. The model is rebuilt with a new empty bottom list and an empty result list.
 */
package unnamed;

import com.calteno.open.search.convert.ConvertInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤榜单
 */
public class TopListFilter implements ConvertInterface.IFilter {
    @Override
    public MiddlePageModel filter(MiddlePageModel middlePageModel) {

        List<SearchParams> topList = middlePageModel.topList;
        List<SearchParams> bottomList = new ArrayList<>();

        List<SearchParams> rList = new ArrayList<>();
        if (CollectionUtil2.isNotEmpty(topList)) {
            int count = topList.size();
            // For example, 12 entries become 10, 2 become none, and 5 stay at 5.
            if (count > 10) {
                topList = topList.subList(0, 10);
            } else if (count < 3) {
                topList = new ArrayList<>();
            }
        }
        List<SearchParams> resultList = rList;
        // bottomList is always empty at this point, so both branches give an empty result list.
        if (CollectionUtil2.isNotEmpty(topList) && CollectionUtil2.isCollectionEmpty(bottomList)) {
            resultList = new ArrayList<>();
        }
        return new MiddlePageModel(topList, bottomList, resultList);
    }
}
