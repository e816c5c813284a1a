/*
 * A GroupItem over SearchParams that reports kind 1, label "4" and depth 1, and can reverse its
 * item order in place. reverse and the three getters each defer to $ipChange.ipc$dispatch when a
 * patch supports their key, skipping their own body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collections;
import java.util.List;

public class ReversedItemList extends GroupItem {
    transient private static IpChange $ipChange;

    public ReversedItemList(List<SearchParams> list) {
        super(list);
    }

    public void reverse() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27323")) {
            ipChange.ipc$dispatch("27323", new Object[]{this});
            return;
        }
        // Reverses whatever list getItems returns, in place; [a, b, c] becomes [c, b, a].
        Collections.reverse(getItems());
    }

    @Override
    public int getKind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27271")) {
            return ((Integer) ipChange.ipc$dispatch("27271", new Object[]{this})).intValue();
        }
        // These values are constants that do not depend on the items, so reversing changes none of
        // them.
        return 1;
    }

    @Override
    public String getLabel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27310")) {
            return (String) ipChange.ipc$dispatch("27310", new Object[]{this});
        }
        return "4";
    }

    @Override
    public int getDepth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27316")) {
            return ((Integer) ipChange.ipc$dispatch("27316", new Object[]{this})).intValue();
        }
        return 1;
    }
}
