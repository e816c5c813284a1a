/*
 * Static helpers around the JS plugin callback; createEmptyRect returns a new Rect with all four
 * edges at zero, so each caller gets its own instance to change.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.live.task.LiveJsPluginImpl;

public final class JsCallbackUtils {

    @NonNull
    public static Rect createEmptyRect(LiveJsPluginImpl.IJsCallback callback) {
        return new Rect();
    }

    public static void notifyWithPayload(@NonNull LiveJsPluginImpl.IJsCallback callback, LiveOpEntry opEntry) {
    }

    public static void notifyWithMessage(@Nullable LiveJsPluginImpl.IJsCallback callback, String event) {
    }

    public static void notifyEmpty(LiveJsPluginImpl.IJsCallback callback) {
    }
}
