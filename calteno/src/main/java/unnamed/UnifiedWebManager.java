package unnamed;

import com.calteno.unified.web.embed.EmbedViewManager;
import com.calteno.unified.web.test.WebABTestManager;

/**
 * The unified web container's set-up, run once by the start task inittask_unified_web: the bridge names every page
 * may call are registered with the H5 container, and the embedded video view with its embed view types, and the
 * container's gray-release config is loaded (nothing else registers or loads them).
 */
public class UnifiedWebManager {

    private static final UnifiedWebManager INSTANCE = new UnifiedWebManager();

    public static UnifiedWebManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        JsBridgeManager.getInstance().registerPlugins();
        EmbedViewManager.getInstance().registerVideoView();
        WebABTestManager.getInstance().loadGrayConfig();
    }
}
