/*
 * Handles clicks in the sign-check dialog. A click on the left button dismisses the dialog and
 * then, through PackageSignCheckTask's AppKiller, finishes the activity's affinity group and ends
 * the process. Clicks on any other view id do nothing.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单按钮，点击事件就是杀死应用
 */
public final class ExitClickListener implements OnViewClickListener {
    private static transient IpChange $ipChange;
    /**
     * Activity handed to AppKiller. If it is null, the process is still ended but no activities
     * are finished first.
     */
    public final FragmentActivity activity;

    @Override
    public final void onViewClick(@Nullable DialogViewHolder viewHolder, @NotNull View view, @NotNull CommonDialogFragment dialog) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35720")) {
            change.ipc$dispatch("35720", new Object[]{this, viewHolder, view, dialog});
        } else {
            int viewId = view.getId();
            if (DialogViewIds.btn_left == viewId) {
                dialog.dismiss();
                PackageSignCheckTask.AppKiller.finishAndKill(PackageSignCheckTask.APP_KILLER, activity);
            }
        }
    }

    public ExitClickListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
