/*
 * Search-conversion filter that passes each MiddlePageModel to HotSearchHelper.trimHotSearchData
 * and returns its result.
 */
package unnamed;

import com.calteno.open.search.convert.ConvertInterface;

/**
 * 搜索数据过滤器
 */
public class SearchResultFilter implements ConvertInterface.IFilter {

    /**
     * 过滤数据
     *
     * @return 处理后的数据
     */
    @Override
    public MiddlePageModel filter(MiddlePageModel model) {
        return HotSearchHelper.trimHotSearchData(model);
    }
}
