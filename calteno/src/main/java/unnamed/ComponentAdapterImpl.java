package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.ComponentAdapter;

/**
 * Loads the media engine's component for the Flutter media pages. The engine ships inside the app
 * (no part of it is downloaded), so loading always succeeds at once and the callback is told so.
 */
public class ComponentAdapterImpl extends ComponentAdapter {
    public final Context context;

    public ComponentAdapterImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean loadComponent() {
        notifyCompleted(true);
        return true;
    }
}
