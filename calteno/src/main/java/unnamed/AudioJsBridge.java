/*
 * Names a JS bridge plugin by the NAME constant and declares its audio method name and log tag.
 */
package unnamed;

import androidx.annotation.NonNull;

public class AudioJsBridge extends BaseJsPlugin {
    public static final String NAME = "TOCAudioJSBridge";
    public static final String METHOD_SET_AUDIO = "setNativeAudio";
    public static final String TAG = "pk2";

    @Override
    @NonNull
    public String jsClassName() {
        return NAME;
    }
}
