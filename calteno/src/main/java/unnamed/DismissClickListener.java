/*
 * Dialog click handler that closes the dialog it was clicked in; one shared stateless instance
 * serves every dialog it is registered on.
 */
package unnamed;

import android.view.View;

import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;

public final class DismissClickListener implements OnViewClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();


    @Override
    public final void onViewClick(DialogViewHolder dialogViewHolder, View view, CommonDialogFragment dialogFragment) {
        // A null fragment is ignored, so the click does nothing.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
