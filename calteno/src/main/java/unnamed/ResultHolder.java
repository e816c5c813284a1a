/*
 * Mutable holder for a list of SearchParams; its getter and setter forward to $ipChange dispatch
 * when support reports a handler, otherwise they use the field.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ResultHolder {
    private static transient IpChange $ipChange;
    public List<SearchParams> results;

    public List<SearchParams> getResults() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10072")) {
            return (List<SearchParams>) change.ipc$dispatch("10072", new Object[]{this});
        }
        // Returns the stored reference, so changes made through it show up in this holder.
        return this.results;
    }

    public void setResults(List<SearchParams> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10080")) {
            change.ipc$dispatch("10080", new Object[]{this, list});
        } else {
            this.results = list;
        }
    }
}
