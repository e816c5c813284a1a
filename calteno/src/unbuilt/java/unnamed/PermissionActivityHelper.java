/*
 * Adapts PermissionRationaleHelper to an AppCompatActivity host: permission requests and rationale
 * checks go through ActivityCompat with the host, which also serves as the Context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

public class PermissionActivityHelper extends PermissionRationaleHelper<AppCompatActivity> {

    public PermissionActivityHelper(AppCompatActivity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(),
                perm);
    }

    /**
     * Returns the host's support FragmentManager rather than the framework one.
     */
    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getSupportFragmentManager();
    }
}
