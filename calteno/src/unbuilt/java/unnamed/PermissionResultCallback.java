/*
 * Passes the integer permission status from a successful permission check straight back to the
 * Flutter caller through the stored MethodChannel.Result.
 */
package unnamed;

import com.baseflow.permissionhandler.PermissionManager;

import io.flutter.plugin.common.MethodChannel;

public final class PermissionResultCallback implements PermissionManager.CheckPermissionsSuccessCallback {
    public final MethodChannel.Result result;

    public PermissionResultCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onSuccess(int permissionStatus) {
        result.success(permissionStatus);
    }
}
