/*
 * Supplies extra arguments for search page-view statistics through the IStatCustomHandler hooks.
 * The business type is read from the application's "appKey" metadata, and suggestion-item exposure
 * reporting is turned off. The middle, suggestion and result page-view maps each get the search
 * scope under "entrance" via addSearchScope; the result map also gets a "phid" from
 * PhoneIdProvider.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.search.convert.ConvertInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索 UT hook 实现
 */
public class SearchStatCustomHandler implements ConvertInterface.IStatCustomHandler {

    @Override
    public String getBizType() {
        return AppUtils.getMetaData(AppContextHolder3.getApplication(), "appKey");
    }

    @Override
    public boolean needReportSuggestionItemExposure() {
        return false;
    }

    @Override
    public Map<String, String> getMiddlePvExtraBizArgs(@Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        Map<String, String> ctMap = new HashMap<>(2);
        addSearchScope(ctMap, iSearchOptions);
        return ctMap;
    }

    @Override
    public Map<String, String> getSuggestionPvExtraBizArgs(@Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        Map<String, String> ctMap = new HashMap<>(2);
        addSearchScope(ctMap, iSearchOptions);
        return ctMap;
    }

    @Override
    public Map<String, String> getResultPvExtraBizArgs(@Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        Map<String, String> ctMap = new HashMap<>(3);
        String uuid = PhoneIdProvider.getInstance().getPhid();
        ctMap.put("phid", uuid);
        addSearchScope(ctMap, iSearchOptions);
        return ctMap;
    }

    /**
     * With null options the map is left as it is, so the middle and suggestion hooks return an
     * empty map and the result hook returns only "phid". Otherwise "searchScope" is read with "0"
     * passed as the default.
     */
    public final void addSearchScope(@NonNull Map<String, String> ctMap,
                                @Nullable ConvertInterface.ISearchOptions iSearchOptions) {
        if (iSearchOptions != null) {
            ctMap.put("entrance", iSearchOptions.get("searchScope", "0"));
        }
    }
}
