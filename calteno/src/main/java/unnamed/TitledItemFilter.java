/*
 * CardRule subclass that reports an article item as titled only when its title is non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Passes the stage LaunchStageConstants.STAGE_INIT and the value 147 to CardRule.
 */
public class TitledItemFilter extends CardRule {


    private static transient IpChange $ipChange;

    public TitledItemFilter() {
        super(LaunchStageConstants.STAGE_INIT, 147);
    }

    @Override
    public boolean isTitled(ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25110")) {
            return ((Boolean) ipChange.ipc$dispatch("25110", new Object[]{this, item})).booleanValue();
        }
        // TextUtils.isEmpty treats null and "" alike, so an item with either returns false.
        return !TextUtils.isEmpty(item.title);
    }
}
