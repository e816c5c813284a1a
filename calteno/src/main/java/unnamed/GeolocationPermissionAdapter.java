/*
 * Answers a web view's geolocation permission prompt through the shared permission adapter. The
 * target is a pair of the requesting origin and the web view's callback. permissionsFor asks for
 * fine and coarse location. After the base class handles the grant or denial, the callback is told
 * the outcome for that origin. Every method except the constructor first offers the call to the
 * hot-patch hook and returns straight away when the hook takes it.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.webview.client.permission.PermissionAdapter;
import com.uc.webview.export.GeolocationPermissions;

import java.util.Arrays;
import java.util.List;

public class GeolocationPermissionAdapter extends PermissionAdapter<Pair<String, GeolocationPermissions.Callback>> {
    // Hot-patch hook: when set, calls are forwarded to the loaded patch.
    private static transient IpChange $ipChange;

    public GeolocationPermissionAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void onDenied() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22677")) {
            ipChange.ipc$dispatch("22677", new Object[]{this});
            return;
        }
        // The base handling runs before the web view is answered, so any work the base class does
        // on denial happens first.
        super.onDenied();
        Object target = this.target;
        // A missing target or a null callback means nobody waits for an answer, so the reply is
        // skipped. The arguments are origin, allowed = false and retain = false, so the denial is
        // not remembered for later prompts.
        if (target != null && ((Pair) target).second != null) {
            ((GeolocationPermissions.Callback) ((Pair) target).second).invoke(getOrigin(), false, false);
        }
    }

    @Override
    public void onGranted(@NonNull List<String> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22724")) {
            ipChange.ipc$dispatch("22724", new Object[]{this, list});
            return;
        }
        super.onGranted(list);
        Object target = this.target;
        if (target != null && ((Pair) target).second != null) {
            ((GeolocationPermissions.Callback) ((Pair) target).second).invoke(getOrigin(), true, false);
        }
    }

    public String getOrigin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22690")) {
            return (String) ipChange.ipc$dispatch("22690", new Object[]{this});
        }
        // Without a target there is no origin, and the callbacks above would then pass null as the
        // origin.
        if (this.target == null) {
            return null;
        }
        return (String) ((Pair) this.target).first;
    }

    @Override
    public List<String> permissionsFor(@NonNull Pair<String, GeolocationPermissions.Callback> pair) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22771")) {
            return (List) ipChange.ipc$dispatch("22771", new Object[]{this, pair});
        }
        // The list is the same for every pair; the origin and callback play no part in choosing
        // permissions.
        return Arrays.asList(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }
}
