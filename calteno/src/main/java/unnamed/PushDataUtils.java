/*
 * Carries a Parcelable push payload between components in broadcast Intents under one extra key,
 * which getPushData reads back. Both send methods tag the Intent with the app's package name as a
 * category. One sends to a single receiver named by ComponentName, the other limits delivery to
 * receivers in the app's own package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class PushDataUtils {
    private static transient IpChange $ipChange;

    private PushDataUtils() {
    }

    public static <T extends Parcelable> T getPushData(Intent intent) {
        IpChange change = $ipChange;
        // Returns null when the extra is absent. The cast to T is unchecked, so a payload of the
        // wrong type fails with ClassCastException where the caller assigns the result.
        return (T) (AndroidInstantRuntime.support(change, "15160") ? change.ipc$dispatch("15160", new Object[]{intent}) : intent.getParcelableExtra("com.calteno.open.onepush.utils.push_data"));
    }

    public static void sendPushToComponent(Context context, String action, @NonNull ComponentName pushReceiver, Parcelable pushData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15269")) {
            change.ipc$dispatch("15269", new Object[]{context, action, pushReceiver, pushData});
        } else {
            Intent intent = new Intent(action);
            intent.putExtra("com.calteno.open.onepush.utils.push_data", pushData);
            intent.setComponent(pushReceiver);
            intent.addCategory(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    public static void sendPushToPackage(Context context, String action, Parcelable pushData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15208")) {
            change.ipc$dispatch("15208", new Object[]{context, action, pushData});
        } else {
            Intent intent = new Intent(action);
            intent.putExtra("com.calteno.open.onepush.utils.push_data", pushData);
            // setPackage keeps the broadcast inside this app, while sendPushToComponent names the
            // receiver class directly.
            intent.setPackage(context.getPackageName());
            intent.addCategory(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
