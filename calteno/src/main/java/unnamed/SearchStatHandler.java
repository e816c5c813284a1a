/*
 * Supplies the search statistics settings required by ConvertInterface.IStatCustomHandler. The
 * business type is named "search", no extra page-view arguments are added for the result,
 * suggestion or middle pages, and exposure reporting for suggestion items is turned off. Each
 * method first checks the static $ipChange hook; when the hook supports that method's key, the
 * method returns the hook's dispatch result cast to its declared type instead.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import java.util.Map;

public class SearchStatHandler implements ConvertInterface.IStatCustomHandler {
    private static transient IpChange $ipChange;

    @Override
    public String getBizType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10762")) {
            return (String) change.ipc$dispatch("10762", new Object[]{this});
        }
        return "search";
    }

    @Override
    public Map<String, String> getResultPvExtraBizArgs(@Nullable ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10881")) {
            return (Map) change.ipc$dispatch("10881", new Object[]{this, options});
        }
        // Null means no extra arguments; options, which may be null, is never read.
        return null;
    }

    @Override
    public Map<String, String> getSuggestionPvExtraBizArgs(@Nullable ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11143")) {
            return (Map) change.ipc$dispatch("11143", new Object[]{this, options});
        }
        return null;
    }

    @Override
    public boolean needReportSuggestionItemExposure() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11199")) {
            // The hook must return a Boolean here, since its result is cast and unboxed.
            return (Boolean) change.ipc$dispatch("11199", new Object[]{this});
        }
        // Individual suggestion items are not reported as exposed.
        return false;
    }

    @Override
    public Map<String, String> getMiddlePvExtraBizArgs(@Nullable ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10873")) {
            return (Map) change.ipc$dispatch("10873", new Object[]{this, options});
        }
        // Same as the result and suggestion pages: null, no extra arguments.
        return null;
    }
}
