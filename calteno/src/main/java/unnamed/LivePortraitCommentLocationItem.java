/*
 * Binds portrait live comments to a dark-themed location layout. It claims only CommentBean items
 * whose type is 1 or 3, and reports a fixed layout type of 3. Its maximum width is the comment
 * list width dimension minus 16dp. Each override first defers to ipc$dispatch when the runtime
 * supports its key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 竖屏评论信息位置包装
 */
public class LivePortraitCommentLocationItem extends AbsLocationItemBinder {

    private static transient IpChange $ipChange;

    //--------------------------------------------------------------------------------------
    //
    // 基本方法
    //
    //--------------------------------------------------------------------------------------

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47235")) {
            return ((Integer) ipChange.ipc$dispatch("47235", new Object[]{this})).intValue();
        } else {
            return R.layout.live_portait_comment_location_item;
        }
    }



    //--------------------------------------------------------------------------------------
    //
    // 实现方法
    //
    //--------------------------------------------------------------------------------------

    @Override
    public boolean isForViewType(@androidx.annotation.NonNull Object bean, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47238")) {
            return ((Boolean) ipChange.ipc$dispatch("47238", new Object[]{this, bean, Integer.valueOf(position)})).booleanValue();
        }
        if (bean instanceof CommentBean) {
            CommentBean commentBean = (CommentBean) bean;
            // Any other comment type, and any object that is not a CommentBean, goes to another
            // binder. For example, a CommentBean of type 2 returns false.
            return commentBean.getType() == 1 || commentBean.getType() == 3;
        }
        return false;
    }



    @Override
    public int getMaxWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47233")) {
            return ((Integer) ipChange.ipc$dispatch("47233", new Object[]{this})).intValue();
        }
        // The 16dp is converted to pixels before subtracting. If the dimension resolves to 300px
        // on a density-3 screen, 16dp becomes 48px and the result is 252.
        return ResHelper.getDimenAsInt(DimenResources.live_portrait_comment_list_width) - DisplayUtils.dpToPxFromResources(16.0f);
    }



    @Override
    public boolean isDarkTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47237")) {
            return ((Boolean) ipChange.ipc$dispatch("47237", new Object[]{this})).booleanValue();
        }
        // Always dark, whatever the item.
        return true;
    }

    @Override
    public int getLayoutType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47234")) {
            return ((Integer) ipChange.ipc$dispatch("47234", new Object[]{this})).intValue();
        }
        return 3;
    }
}
