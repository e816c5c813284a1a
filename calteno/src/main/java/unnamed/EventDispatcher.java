package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.IPluginManager;

/**
 * The one plug-in manager of the web container, through which bridges are registered and events fired to pages.
 */
public final class EventDispatcher {

    private static final class Holder {
        static final IPluginManager INSTANCE = new JsPluginManager();
    }

    private EventDispatcher() {
    }

    @NonNull
    public static IPluginManager getInstance() {
        return Holder.INSTANCE;
    }
}
