/*
 * Answers the middle-page element controller interface with fixed values: a hot-topic string read
 * from resources, and true for all three list checks. Each method first asks AndroidInstantRuntime
 * whether $ipChange supports that method's key. When it does, the dispatched result is returned
 * and the body below is skipped.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class MiddlePageElementController implements ConvertInterface.IMiddlePageElementController {
    transient private static IpChange $ipChange;

    @Override
    public String getMiddlePageHotString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12609")) {
            return (String) ipChange.ipc$dispatch("12609", new Object[]{this});
        }
        // The string is looked up through ResHelper on every call rather than cached here.
        return ResHelper.getString3(StringRes5.st_search_hot_topic_word);
    }

    @Override
    public boolean containHistorySearchList(@Nullable ConvertInterface.ISearchOptions isearchoptions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12482")) {
            return ((Boolean) ipChange.ipc$dispatch("12482", new Object[]{this, isearchoptions})).booleanValue();
        }
        // Without a patch, the options argument is ignored, so history, hot-search and hot-word
        // lists are all reported as present.
        return true;
    }

    @Override
    public boolean containHotSearchList(@Nullable ConvertInterface.ISearchOptions isearchoptions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12523")) {
            return ((Boolean) ipChange.ipc$dispatch("12523", new Object[]{this, isearchoptions})).booleanValue();
        }
        return true;
    }

    @Override
    public boolean containHotWordList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12528")) {
            return ((Boolean) ipChange.ipc$dispatch("12528", new Object[]{this})).booleanValue();
        }
        return true;
    }
}
