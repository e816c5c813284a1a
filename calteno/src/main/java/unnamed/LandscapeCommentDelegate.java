/*
 * Binds type-0 comment items into a landscape layout as a single line of text. Each override first
 * checks AndroidInstantRuntime with $ipChange and returns the dispatched value when supported.
 * Otherwise the layout and the dark-theme flag are fixed here, the colors come from the
 * LiveCommentItemStyle hooks, and onBindData joins nickname and content with separate colors.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

public class LandscapeCommentDelegate extends LiveCommentItemStyle {
    private static transient IpChange $ipChange;

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47200")) {
            return ((Integer) ipChange.ipc$dispatch("47200", new Object[]{this})).intValue();
        }
        return LiveLayouts.landscape_comment_item_layout;
    }

    /**
     * Claims only CommentBean objects whose type is 0. Any other object or type is left to other
     * binders.
     */
    @Override
    public boolean isForViewType(@NonNull Object obj, int i2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47203")) {
            return ((Boolean) ipChange.ipc$dispatch("47203", new Object[]{this, obj, Integer.valueOf(i2)})).booleanValue();
        } else if (!(obj instanceof CommentBean) || ((CommentBean) obj).getType() != 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isDarkTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47201")) {
            return ((Boolean) ipChange.ipc$dispatch("47201", new Object[]{this})).booleanValue();
        }
        return true;
    }

    /**
     * Outside the dispatch path this does nothing, so all view content is set in onBindData.
     */
    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CommentBean> baseViewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47205")) {
            ipChange.ipc$dispatch("47205", new Object[]{this, recyclerView, baseViewHolder});
        }
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<CommentBean> baseViewHolder, @NonNull CommentBean commentItem, int i2, int i3) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47204")) {
            ipChange.ipc$dispatch("47204", new Object[]{this, baseViewHolder, commentItem, Integer.valueOf(i2), Integer.valueOf(i3)});
            return;
        }
        // A null or empty nickname counts as length 0 and takes the plain-text branch.
        int length = TextUtils.isEmpty(commentItem.getNickname()) ? 0 : commentItem.getNickname().length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (length > 0) {
            // Example: nickname "Ann" and content "hi" build "Ann hi"; the name color covers 0 to
            // 3, the text color covers 4 to 6, and the padding span covers the space at 3 to 4.
            spannableStringBuilder.append((CharSequence) commentItem.getNickname()).append((CharSequence) " ").append((CharSequence) commentItem.getContent());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getNameColor(commentItem)), 0, length, 18);
            // The content span starts after the space, so the space itself gets neither color.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getTextColor()), length + 1, spannableStringBuilder.length(), 18);
            SpanHelper.setPaddingSpan(spannableStringBuilder, length, length + 1);
            baseViewHolder.setText(CommentResIds.tv_comment, (CharSequence) spannableStringBuilder);
            return;
        }
        // Without a nickname there are no spans, so the text color is set on the whole view
        // instead.
        baseViewHolder.setText(CommentResIds.tv_comment, (CharSequence) commentItem.getContent());
        baseViewHolder.setTextColor(CommentResIds.tv_comment, getTextColor());
    }
}
