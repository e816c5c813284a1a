/*
 * Fixed settings for search conversion: every parameter and environment URL getter returns null,
 * only the online environment flag is true, and the search head is not shown.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;

import java.util.Map;

public class SearchConvertConfig implements ConvertInterface.ConvertSwitch {

    @Override
    public Map<String, String> getCustomParams(@Nullable ConvertInterface.ISearchOptions args) {
        return null;
    }

    @Override
    public String getDevDailyUrl(@Nullable ConvertInterface.ISearchOptions args) {
        return null;
    }

    @Override
    public String getDevOnlineUrl(@Nullable ConvertInterface.ISearchOptions args) {
        return null;
    }

    @Override
    public String getDevPrepubUrl(@Nullable ConvertInterface.ISearchOptions args) {
        return null;
    }

    @Override
    public boolean isDevDaily() {
        return false;
    }

    @Override
    public boolean isDevOnline() {
        // Of the three environment checks, only this one returns true.
        return true;
    }

    @Override
    public boolean isDevPrepub() {
        return false;
    }

    @Override
    public boolean ishowSearchHead() {
        return false;
    }
}
