/*
 * Supplies the portrait-mode comment row layout by overriding getLayoutResId from
 * LandscapeCommentDelegate; when AndroidInstantRuntime.support accepts the stored $ipChange for
 * key "47232", the id comes from its dispatch instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 直播间竖屏评论流，样式与横屏不一样
 */

public class LivePortraitCommentItem extends LandscapeCommentDelegate {
    private static transient IpChange $ipChange;

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47232")) {
            return ((Integer) ipChange.ipc$dispatch("47232", new Object[]{this})).intValue();
        } else {
            return LayoutRes9.live_portait_comment_item_layout;
        }
    }
}
