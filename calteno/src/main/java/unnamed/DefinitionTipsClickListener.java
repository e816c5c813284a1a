/*
 * Forwards single-click events to a PlayerDefinitionTipsView by calling its onTipsClick with the
 * clicked view; the listener holds only that view and adds no logic of its own.
 */
package unnamed;

import android.view.View;

import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.torch.video.adapter.widget.PlayerDefinitionTipsView;

public final class DefinitionTipsClickListener implements OnSingleClickListener {

    public final PlayerDefinitionTipsView tipsView;

    public DefinitionTipsClickListener(PlayerDefinitionTipsView tipsView) {
        this.tipsView = tipsView;
    }

    @Override
    public final void onSingleClick(View v) {
        tipsView.onTipsClick(v);
    }
}
