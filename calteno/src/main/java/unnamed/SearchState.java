/*
 * Holds one search state shared across the process: the current text, a list of items, named
 * groups of lists and extra values. getInstance returns the same object every time, and callers
 * read and change its public fields directly.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchState {

    private static transient IpChange $ipChange;

    public String text;

    public List<String> items = new ArrayList<>();

    public Map<String, List<String>> groups = new HashMap<>();

    public Map<String, ?> extras = new HashMap<>();

    public static class SearchStateHolder {
        /**
         * The JVM creates this once, when SearchStateHolder is first accessed.
         */
        public static final SearchState instance = new SearchState();

        private SearchStateHolder() {
        }

        public static SearchState get() {
            return instance;
        }
    }

    @NonNull
    public static SearchState getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29753")) return (SearchState) change.ipc$dispatch("29753", new Object[]{});
        return SearchStateHolder.get();
    }

    public String getText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29812")) return (String) change.ipc$dispatch("29812", new Object[]{this});
        // Nothing here assigns text, so it stays null until a caller sets it.
        return text;
    }

}
