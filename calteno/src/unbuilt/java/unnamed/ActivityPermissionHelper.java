/*
 * Binds permission requests to a host Activity, which the base class returns through getHost.
 * Requests and rationale checks go through ActivityCompat. The rationale prompt is a
 * RationaleDialogFragment shown with the activity's framework FragmentManager.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.RationaleDialogFragment;

/**
 * Helper to request permissions from an {@link Activity}.
 */
public class ActivityPermissionHelper extends BasePermissionRequest<Activity> {


    public ActivityPermissionHelper(Activity object) {
        super(object);
    }

    @Override
    public void requestPermissions(int requestCode,
                                   @NonNull String... permissions) {
        // The result arrives later through the activity's permission callback, carrying this
        // requestCode.
        ActivityCompat.requestPermissions(getHost(), permissions, requestCode);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public void showRationaleDialog(@NonNull String rationale,
                                    @NonNull String positiveButton, @NonNull String negativeButton,
                                    @StyleRes int theme, int requestCode, @NonNull String... perms) {

        // This is the framework android.app FragmentManager, not the support one, so only dialogs
        // added there are found by the tag lookup below.
        FragmentManager fragmentManager = getHost().getFragmentManager();

        // Check if fragment is already showing
        Fragment fragment = fragmentManager.findFragmentByTag("RationaleDialogFragment");
        // A fragment already under the tag means a rationale dialog is showing or pending, so a
        // second one is not added.
        if (fragment instanceof RationaleDialogFragment) {
            return;
        }

        // showAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, instead of throwing there.
        RationaleDialogFragment
                .newInstance(positiveButton, negativeButton, rationale, theme,
                        requestCode,
                        perms)
                .showAllowingStateLoss(fragmentManager, "RationaleDialogFragment");
    }
}
