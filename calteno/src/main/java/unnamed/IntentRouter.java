/*
 * Starts an activity and places the activity class registered for /home/main beneath it, unless
 * the intent already leads to home.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class IntentRouter {

    /**
     * Starts the intent directly when its data path ends with /home/main, when no home class
     * resolves, or when its component is already that class; otherwise it launches the home class
     * and the intent together.
     */
    public static void startWithHome(@NonNull Context context, @NonNull Intent intent) {

        if (pathEndsWith(intent, "/home/main")) {
            context.startActivity(intent);
        } else {
            Class<?> cls = RouterUris.resolveDestinationClass("/home/main");
            if (cls != null && !isTargetClass(intent, cls)) {
                Intent wrapped = new Intent(context, cls);
                wrapped.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{wrapped, intent});
            } else {
                context.startActivity(intent);
            }
        }
    }

    public static boolean isTargetClass(@NonNull Intent intent, @NonNull Class<?> cls) {
        return intent.getComponent() != null
                && intent.getComponent().getClassName().equals(cls.getName());
    }

    public static boolean pathEndsWith(@NonNull Intent intent, @NonNull String path) {
        return intent.getData() != null
                && intent.getData().getPath() != null
                && intent.getData().getPath().endsWith(path);
    }
}
