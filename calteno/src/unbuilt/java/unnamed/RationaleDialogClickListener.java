/*
 * Handles clicks on a permission rationale dialog. Each constructor stores the request, both
 * callback sets and a host: the parent fragment or the activity for the compat dialog, and the
 * activity alone for the framework dialog. A positive click notifies the rationale callbacks and
 * then asks PermissionRequester to request the permissions from the host. Any other click reports
 * the rationale as denied and then reports every requested permission as denied.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.RationaleDialogFragment;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class RationaleDialogClickListener implements DialogInterface.OnClickListener {

    public Object host;
    public PermissionRequest2 request;
    public EasyPermissions.PermissionCallbacks permissionCallbacks;
    public EasyPermissions.RationaleCallbacks rationaleCallbacks;

    public RationaleDialogClickListener(RationaleDialogFragmentCompat compat, PermissionRequest2 request,
                                        EasyPermissions.PermissionCallbacks permissionCallbacks,
                                        EasyPermissions.RationaleCallbacks rationaleCallbacks) {
        // Prefers the parent fragment as host and falls back to the activity.
        this.host = compat.getParentFragment() != null ? compat.getParentFragment() : compat.getActivity();
        this.request = request;
        this.permissionCallbacks = permissionCallbacks;
        this.rationaleCallbacks = rationaleCallbacks;
    }

    public RationaleDialogClickListener(RationaleDialogFragment compat, PermissionRequest2 request,
                                        EasyPermissions.PermissionCallbacks permissionCallbacks,
                                        EasyPermissions.RationaleCallbacks rationaleCallbacks) {

        // The framework dialog always uses its activity as host.
        this.host = compat.getActivity();
        this.request = request;
        this.permissionCallbacks = permissionCallbacks;
        this.rationaleCallbacks = rationaleCallbacks;
    }

    public final void notifyPermissionsDenied() {
        if (permissionCallbacks != null) {
            // Reports every requested permission as denied, as a list, under the original request
            // code.
            permissionCallbacks.onPermissionsDenied(request.requestCode, Arrays.asList(request.permissions));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button requests permissions; negative, neutral or any other value
        // counts as a refusal.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final int requestCode = request.requestCode;
            final String[] permissions = request.permissions;

            if (rationaleCallbacks != null) {
                rationaleCallbacks.onRationaleAccepted(requestCode);
            }

            // Request permission from the host
            if (host instanceof Fragment) {
                PermissionRequester.forFragment((Fragment) host).requestPermissions(requestCode, permissions);
            } else if (host instanceof Activity) {
                PermissionRequester.forActivity((Activity) host).requestPermissions(requestCode, permissions);
            } else {
                // A host that is neither type, such as a null activity, ends here with an
                // exception.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            // The rationale callback is told first, and then the permission callbacks through
            // notifyPermissionsDenied.
            if (rationaleCallbacks != null) {
                rationaleCallbacks.onRationaleDenied(request.requestCode);
            }

            notifyPermissionsDenied();
        }
    }
}
