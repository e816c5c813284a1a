package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.flutter.interfaces.IOpenPageCallBack;

/**
 * Opens the pages a Flutter page asks for through flutter_boost: a native route through the router's
 * native path, a Flutter route through the Flutter router (which falls back to the native page when the
 * route is no Flutter page).
 */
public class OpenPageCallBack implements IOpenPageCallBack {
    @Override
    public void openNativePage(@NonNull BundleConfig bundleConfig) {
        FlutterRouter.getInstance17().openNativePage(bundleConfig.getKey(), bundleConfig.getExtras(), bundleConfig.getType());
    }

    @Override
    public void openFlutterPage(@NonNull BundleConfig bundleConfig) {
        FlutterRouter.getInstance17().openPage(bundleConfig);
    }
}
