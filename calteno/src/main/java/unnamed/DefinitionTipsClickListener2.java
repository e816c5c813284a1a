/*
 * Forwards a single-click on the clicked view to the held PlayerDefinitionTipsView's cancel
 * handler, passing that view along unchanged.
 */
package unnamed;

import android.view.View;

import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.torch.video.adapter.widget.PlayerDefinitionTipsView;

public final class DefinitionTipsClickListener2 implements OnSingleClickListener {
    public final PlayerDefinitionTipsView tipsView;

    public DefinitionTipsClickListener2(PlayerDefinitionTipsView tipsView) {
        this.tipsView = tipsView;
    }

    @Override
    public final void onSingleClick(View view) {
        this.tipsView.onCancelClick(view);
    }
}
