/*
 * Static hooks that take an activity callback with an incoming intent or activity result, and
 * return without using any of their arguments.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.base.IActivityCallback;

public final class ActivityCallbacks {
    public static void onNewIntent(IActivityCallback self, Intent intent) {
    }

    public static void onActivityResult(IActivityCallback self, int requestCode, @Nullable int resultCode, Intent data) {
    }

}
