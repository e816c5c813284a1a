/*
 * Fills the sign-check dialog's layout when it is bound. It hides the divider and head image, and
 * styles the title and right button with the bold typeface. It sets the title to the sign-check
 * warning string and labels and colors the left button that ExitClickListener handles. The single
 * INSTANCE is passed to the dialog builder in PackageSignCheckTask.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;

import org.jetbrains.annotations.NotNull;

/**
 * 绑定签名校验的弹窗元素
 */
public final class SignDialogBinder implements OnBindViewListener {
    private static transient IpChange $ipChange;
    public static final SignDialogBinder INSTANCE = new SignDialogBinder();

    @Override
    public final void bindView(@NotNull DialogViewHolder viewHolder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35707")) {
            change.ipc$dispatch("35707", new Object[]{this, viewHolder});
        } else {
            View divider = viewHolder.findView(DialogViewIds.divider);
            // divider and btn_right are null-checked, but tv_title is used without a check, so the
            // layout must contain it.
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }

            TextView tvTitle = viewHolder.findView(DialogViewIds.tv_title);
            tvTitle.setMaxLines(3);
            // 5 is View.TEXT_ALIGNMENT_VIEW_START, which aligns the up-to-three-line title to the
            // view's start edge.
            tvTitle.setTextAlignment(5);
            tvTitle.setTypeface(FontLoader.getBoldTypeface());
            Button btnRight = viewHolder.findView(DialogViewIds.btn_right);
            if (btnRight != null) {
                btnRight.setTypeface(FontLoader.getBoldTypeface());
            }

            // 8 is View.GONE, so the head image takes no space; the title shows the same warning
            // string that the toast uses.
            viewHolder.setVisibility(DialogViewIds.iv_head_image, 8).setText2(DialogViewIds.tv_title, ResHelper.getString(StringResources.check_package_sign_valid)).setTextRes(DialogViewIds.btn_left, DialogStringResources.agreement_dialog_btn_negative).setTextColor2(DialogViewIds.btn_left, ResHelper.getColor(ColorResources.common_level3_color));
        }
    }
}
