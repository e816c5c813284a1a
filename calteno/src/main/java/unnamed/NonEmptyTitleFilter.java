/*
 * A card rule registered for the load stage that accepts an article only when its title is
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NonEmptyTitleFilter extends CardRule {
    private static transient IpChange $ipChange;

    public NonEmptyTitleFilter() {
        super(LaunchStageConstants.STAGE_LOAD, 148);
    }

    @Override
    public boolean matches(ArticleItem2 item) {
        if (AndroidInstantRuntime.support($ipChange, "25139")) {
            return ((Boolean) $ipChange.ipc$dispatch("25139", new Object[]{this, item})).booleanValue();
        }
        // TextUtils.isEmpty treats null and "" alike, so both fail the rule.
        return !TextUtils.isEmpty(item.title);
    }
}
