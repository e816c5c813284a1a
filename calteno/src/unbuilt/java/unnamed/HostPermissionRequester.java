/*
 * Permission requester whose request and rationale methods always throw and which never asks for a
 * rationale. Only getContext returns something useful, taken from an Activity or Fragment host.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

/**
 * Permission requester for hosts running below API 23, where runtime permissions are never requested.
 */
public class HostPermissionRequester<T> extends BasePermissionRequest<T> {
    public HostPermissionRequester(@NonNull T host) {
        super(host);
    }
    @Override
    public void requestPermissions(int requestCode, @NonNull String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
    @Override
    public Context getContext() {
        // An Activity host is itself the Context. A Fragment host yields its own getContext(),
        // which can be null when the fragment is detached. Any other host type throws.
        if (getHost() instanceof Activity) {
            return (Context) getHost();
        } else if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getContext();
        }
        throw new IllegalStateException("Unknown host: " + getHost());
    }
    @Override
    public boolean shouldShowRationale(@NonNull String permission) {
        return false;
    }
    @Override
    public void showRationale(@NonNull String rationale, @NonNull String settings, @NonNull String positiveButton, @StyleRes int theme, int requestCode, @NonNull String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
