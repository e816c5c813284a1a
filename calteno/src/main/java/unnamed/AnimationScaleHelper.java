/*
 * Reads the system animator duration scale in the way each Android version stores it, falling back
 * to a shared default on versions below 16.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimationScaleHelper {
    public static float defaultDurationScale = 1.0f;

    public AnimationScaleHelper() {
    }

    public float getDurationScale(@NonNull ContentResolver contentResolver) {
        // API 17 and above keeps the setting in Settings.Global, API 16 in Settings.System; both
        // return 1.0 when the setting is absent.
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        } else if (Build.VERSION.SDK_INT == 16) {
            return Settings.System.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        } else {
            // Versions below 16 return this public static field, so whatever value was last
            // assigned to it elsewhere is used.
            return defaultDurationScale;
        }
    }
}
