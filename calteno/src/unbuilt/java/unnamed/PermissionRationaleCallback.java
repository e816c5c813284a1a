/*
 * Forwards the permission manager's rationale answer to a Flutter MethodChannel result as a boxed
 * Boolean.
 */
package unnamed;

import com.baseflow.permissionhandler.PermissionManager;

import io.flutter.plugin.common.MethodChannel;

public final class PermissionRationaleCallback implements PermissionManager.ShouldShowRequestPermissionRationaleSuccessCallback {
    public final MethodChannel.Result result;

    public PermissionRationaleCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override // com.baseflow.permissionhandler.PermissionManager.ShouldShowRequestPermissionRationaleSuccessCallback
    public final void onSuccess(boolean shouldShowRationale) {
        // This class only ever sends success, since it has no error path.
        this.result.success(Boolean.valueOf(shouldShowRationale));
    }
}
