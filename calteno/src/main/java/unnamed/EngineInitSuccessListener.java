/*
 * Registers the app's Flutter plugins when the Flutter engine reports successful initialisation.
 */
package unnamed;

import com.calteno.open.flutter.interfaces.IEngineInitSuccessCallBack;

public class EngineInitSuccessListener implements IEngineInitSuccessCallBack {
    @Override
    public void onEngineInitSuccess() {
        FlutterPluginRegistry.registerPlugins();
    }
}
