/*
 * Adapter item style for live-stream comments whose type is 4. It picks a dark, dark-landscape or
 * light layout from two flags fixed at construction. onBindView saves the RecyclerView and sets
 * the item background; onBindData colors the nickname and effect name and passes the data together
 * with the saved list width. Every method first asks the static IpChange hook whether it supports
 * that method's key, and if it does, the method returns the hook's dispatch result instead of
 * running its own body.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.live.widget.LiveEffectCommentItemView;

public class LiveEffectCommentItem extends LiveCommentItemStyle {

    public LiveEffectCommentItem(boolean isDark) {
        this(isDark, false);
    }

    public LiveEffectCommentItem(boolean isDark, boolean isLandscape) {
        this.isDark = isDark;

        this.isLandscape = isLandscape;
    }

    public final boolean isDark;
    public final boolean isLandscape;
    /**
     * Filled in by onBindView and kept for later binds; it stays null until then.
     */
    @Nullable
    public RecyclerView recyclerView;

    @Override
    public boolean isDarkTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47104")) {
            return (Boolean) ipChange.ipc$dispatch("47104", new Object[]{this});
        }
        return isDark;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<CommentBean> holder, @NonNull CommentBean data, int position, int diff) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "47109")){
            ipChange.ipc$dispatch("47109", new Object[]{this, holder, data, Integer.valueOf(position),Integer.valueOf(diff)});
            return;
        }
        // Item views that are not LiveEffectCommentItemView are left unchanged.
        if(holder.getItemView() instanceof LiveEffectCommentItemView){
            LiveEffectCommentItemView liveEffectCommentItemView = (LiveEffectCommentItemView) holder.getItemView();
            liveEffectCommentItemView.setNicknameColor(getNameColor(data));
            liveEffectCommentItemView.setEffectNameColor(getTextColor());
            // The width comes from the RecyclerView saved by onBindView; if none was saved,
            // Integer.MAX_VALUE (2147483647) is passed instead.
            ViewGroup parent = recyclerView;
            liveEffectCommentItemView.setData(data, parent != null ? parent.getWidth() :2147483647);
        }
    }

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "47102")){
            return (((Integer)ipChange.ipc$dispatch("47102", new Object[]{this})));
        }
        // isLandscape only matters for the dark theme, so a light landscape item still gets the
        // light layout.
        if(isDark){
            return isLandscape ? LayoutRes9.live_effect_comment_item_layout_landscape_dark: LayoutRes9.live_effect_comment_item_layout_dark ;
        }else {
            return LayoutRes9.live_effect_comment_item_layout_light;
        }
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "47106")){
            return (((Boolean)ipChange.ipc$dispatch("47106", new Object[]{this, item, Integer.valueOf(position)})));
        }
        if(item instanceof CommentBean){
            // Only CommentBean items of type 4 belong to this style; any other object, including
            // null, is rejected.
            return ((CommentBean)item).getType() == 4;
        }
        return false;
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CommentBean> holder) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "47115")){
            ipChange.ipc$dispatch("47115", new Object[]{this, recyclerView, holder});
            return;
        }
        this.recyclerView = recyclerView;
        if(holder.getItemView() instanceof LiveEffectCommentItemView){
            ((LiveEffectCommentItemView)holder.getItemView()).setBackground(getBackground());
        }
    }
    /**
     * Static hook read at the start of each method; when support() accepts it for that method's
     * key, the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
}
