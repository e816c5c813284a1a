/*
 * Builds the unified search parameter map from the inherited tracking parameters, renaming two
 * keys for the full map and merging caller extras into both maps.
 */
package unnamed;

import java.util.Map;

/**
 * Description 统一搜索参数请求
 *
 */
public class SearchParamsRequest extends TrackingParams {

    public Map<String, String> extraParams2;

    @Override
    public Map<String, String> toParamMap() {
        Map<String, String> paramMap = super.toParamMap();
        // keyWords / termType 改名为 query / word_type
        paramMap.put("query", paramMap.get("keyWords"));
        paramMap.remove("keyWords");
        paramMap.put("word_type", paramMap.get("termType"));
        paramMap.remove("termType");
        // putAll runs after the renames, so an extra named query or word_type replaces the renamed
        // value.
        if (!CollectionUtils3.isMapEmpty(extraParams2)) {
            paramMap.putAll(extraParams2);
        }
        return paramMap;
    }

    @Override
    public Map<String, String> toShortParamMap() {
        // Unlike toParamMap, this keeps keyWords and termType under their original names.
        Map<String, String> paramMap = super.toParamMap();
        if (!CollectionUtils3.isMapEmpty(extraParams2)) {
            paramMap.putAll(extraParams2);
        }
        return paramMap;
    }

    /**
     * Stores the given map reference, so later changes to that map appear in the next built map.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        extraParams2 = extraParams;
    }
}
