/*
 * Static helpers: join glues strings together with commas, and getMetaData fetches the manifest
 * meta-data Bundle of the running package. Each method first asks AndroidInstantRuntime.support
 * whether the static $ipChange handler takes the call. If it does, the method returns what
 * ipc$dispatch gives back and skips its own body.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AppUtils2 {
    private transient static IpChange $ipChange;

    public static final String TAG = "mk3";

    private AppUtils2() { }

    public static String join(String... contents) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "14617")) {
            return (String) change.ipc$dispatch("14617", new Object[]{contents});
        } else {
            // Every element, null included, is appended with a trailing comma, and the last comma
            // is cut below. So join("a","b") gives "a,b" and join() gives "". A null array throws
            // at contents.length.
            StringBuilder sb = new StringBuilder();
            String[] array = contents;
            int length = contents.length;

            for(int i = 0; i < length; ++i) {
                String content = array[i];
                sb.append(content);
                sb.append(",");
            }

            if(sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.toString();
        }
    }

    @Nullable
    public static Bundle getMetaData(Context context) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "14786")) {
            return (Bundle) change.ipc$dispatch("14786", new Object[]{context});
        } else {
            PackageManager pm = context.getPackageManager();

            try {
                // 128 is the value of PackageManager.GET_META_DATA; without it,
                // ApplicationInfo.metaData is not filled in. The result can still be null when the
                // manifest declares no meta-data.
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 128);
                return info.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                Logger4.error(TAG, "getMetaData exception: ", e);
                return null;
            }
        }
    }
}
