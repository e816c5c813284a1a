package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Finds a web page's layers (the ids its layout holder gives them) in the activity's window.
 */
public class LayerViewUtils {

    @Nullable
    public static View findTopLayer(@Nullable Context context) {
        return findLayer(context, ViewIds28.TOP_LAYER_VIEW_ID);
    }

    @Nullable
    public static View findContentLayer(@Nullable Context context) {
        return findLayer(context, ViewIds28.CONTENT_LAYER_VIEW_ID);
    }

    @Nullable
    public static View findBottomLayer(@Nullable Context context) {
        return findLayer(context, ViewIds28.BOTTOM_LAYER_VIEW_ID);
    }

    @Nullable
    private static View findLayer(@Nullable Context context, int id) {
        Activity activity = context == null ? null : ViewUtils3.getActivity(context);
        return activity == null ? null : activity.findViewById(id);
    }
}
