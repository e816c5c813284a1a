/*
 * Shows a permission rationale as a RationaleDialogFragmentCompat on the FragmentManager each
 * subclass supplies, unless one is already registered under the same tag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public abstract class PermissionRationaleHelper<T> extends BasePermissionRequest<T> {

    public PermissionRationaleHelper(@NonNull T host) {
        super(host);
    }

    public abstract FragmentManager getFragmentManager();

    @Override
    public void showRationale(
            @NonNull String rationale,
            @NonNull String positiveButton,
            @NonNull String negativeButton,
            @StyleRes int theme,
            int requestCode,
            @NonNull String... perms) {
        // Show the rationale
        FragmentManager fm = getFragmentManager();

        // Avoid re-adding the fragment
        if (fm.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
            return;
        }

        // showAllowingStateLoss commits the dialog even after the host has saved its state. Its
        // tag matches the lookup above, which is how an already shown dialog is found on the next
        // call.
        RationaleDialogFragmentCompat
                .newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragmentCompat");
    }
}
