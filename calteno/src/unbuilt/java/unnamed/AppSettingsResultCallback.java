/*
 * Passes the success flag from opening the app settings screen back to Flutter through the stored
 * MethodChannel result.
 */
package unnamed;

import com.baseflow.permissionhandler.AppSettingsManager;

import io.flutter.plugin.common.MethodChannel;

public final class AppSettingsResultCallback implements AppSettingsManager.OpenAppSettingsSuccessCallback {
  public final MethodChannel.Result result;

  public AppSettingsResultCallback(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void onSuccess(boolean result) {
    this.result.success(result);  }
}
