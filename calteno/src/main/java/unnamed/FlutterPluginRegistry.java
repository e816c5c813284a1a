/*
 * Adds the app's Flutter plugins and channel handlers to the registry returned by
 * FlutterBoostUtils, then registers the event stream handler. If that registry is not yet
 * available, registerPlugins only logs, so it has to run after the registry exists. The first log
 * line ties the call to engine creation.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.produce.flutter.channel.manuscript.ManuscriptUploadPlugin;

public class FlutterPluginRegistry {
    private static transient /* synthetic */ IpChange $ipChange;

    public FlutterPluginRegistry() {
    }

    public static void registerPlugins() {
        // When the instant runtime supports this key, the call is handed to $ipChange and nothing
        // below runs.
        if (AndroidInstantRuntime.support($ipChange, "20112")) {
            $ipChange.ipc$dispatch("20112", new Object[0]);
            return;
        }
        Logger4.log("FlutterLoginPlugin", "flutter_tag onEngineCreated");
        // A null registry stops the method after logging, so no plugin is added and
        // EventStreamHandler.register is skipped too.
        if (FlutterBoostUtils.getPluginRegistry() == null) {
            Logger4.log("FlutterLoginPlugin", "flutter init error");
            return;
        }
        // Each of the 24 adds calls getPluginRegistry again instead of keeping the registry in a
        // local variable, so each one goes to whatever registry is current at that moment.
        FlutterBoostUtils.getPluginRegistry().add(new FlutterAccountPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterAppConfigPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterEventPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterStoragePlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterNetworkPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new LocationPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FavoriteChannelHandler());
        FlutterBoostUtils.getPluginRegistry().add(new LikeHistoryPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new SkinPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new UiDimensPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new StatisticsMethodHandler());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterLogPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new RequestPermissionsHandler());
        FlutterBoostUtils.getPluginRegistry().add(new MediaChannelHandler());
        FlutterBoostUtils.getPluginRegistry().add(new DraftPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new MediaUploadPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterGiftPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterSearchPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new ManuscriptUploadPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new ReportUploadPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new MyCommentPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new FlutterWebViewPlugin());
        FlutterBoostUtils.getPluginRegistry().add(new SettingsMethodChannelHandler());
        FlutterBoostUtils.getPluginRegistry().add(new ToastAndLogPlugin());
        // Reached only when the registry was present and all plugins above were added.
        EventStreamHandler.register();
    }
}
