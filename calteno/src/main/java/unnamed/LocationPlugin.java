/*
 * Serves the Flutter method channel "app/location": onMethodCall maps each method name to an
 * action code. Each action then does one of four things: checks the location providers through the
 * system LocationManager, shows a dialog leading to the location source settings, opens this app's
 * details settings page, or asks the location module service for a fresh location. Every path
 * answers the caller through the given Result. A missing service or a failed lookup is reported as
 * an error map passed to result.success, not as a channel error.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationChangedListener;
import com.calteno.open.service.module.services.location.ILocationModuleService;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class LocationPlugin extends BaseFlutterPlugin {
    /**
     * Provider states written by checkLocationEnabled and read back only there; both stay false
     * until it first runs.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;

    public static void logMessage(@NonNull String msg) {
        TrackerLogger2.info("location", msg)
                .setModuleId("LocationPlugin")
                .send();
    }

    public final boolean checkGpsEnabled() {
        // "location" is the system service name for LocationManager; a null manager counts as GPS
        // off.
        LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
        return locationManager != null && locationManager.isProviderEnabled("gps");
    }

    public final boolean checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
        if (locationManager != null) {
            this.gpsEnabled = locationManager.isProviderEnabled("gps");
            this.networkEnabled = locationManager.isProviderEnabled("network");
        } else {
            this.gpsEnabled = this.networkEnabled = false;
        }

        // Either provider is enough: with GPS off but network on this is false || true, so
        // inspectionGPS replies with success.
        return this.gpsEnabled || this.networkEnabled;
    }

    public final boolean openAppSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            // The package: URI opens the settings screen on this app's own details page rather
            // than a general list.
            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
            // NEW_TASK, NO_HISTORY, EXCLUDE_FROM_RECENTS
            intent.addFlags(268435456);
            intent.addFlags(1073741824);
            intent.addFlags(8388608);
            this.context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only the GPS provider is checked here, so network location alone does not suppress the
     * prompt, unlike checkLocationEnabled.
     */
    public final void showGpsDialog() {
        if (this.checkGpsEnabled()) {
            Logger4.debug("LocationPlugin", "check gps true");
        } else {
            // The dialog is built on the tracked top activity, not the plugin context, since an
            // AlertDialog needs an activity window.
            new AlertDialog.Builder(TopActivityTracker.getCurrentActivity())
                    .setTitle("open GPS")
                    .setMessage("go to open")
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Logger4.debug("LocationPlugin", "close gps dialog");
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("setting", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Intent callGPSSettingIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            TopActivityTracker.getCurrentActivity().startActivityForResult(callGPSSettingIntent, 1);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    public final void requestLocation(@NonNull MethodChannel.Result result) {
        // Without a network connection the location service is never asked, and the caller is
        // answered through sendError instead.
        if (NetworkStatus.isNetworkConnected()) {
            ILocationModuleService locationModuleService = ServiceManager.instance.getService(ILocationModuleService.class);
            if (locationModuleService != null) {
                // The reply is sent from whichever listener callback the service invokes, so this
                // method returns without answering the Result itself.
                locationModuleService.forceUpdateWhenExpired(new ILocationChangedListener() {
                    @Override
                    public void onLocationChanged(STLocation oldLocation, STLocation newLocation) {
                        Logger4.info("LocationPlugin", "城市码=" + newLocation.adCode);
                        // Only the adCode of the new location is passed back; the old location is
                        // ignored.
                        Map<String, Object> data = LocationPlugin.this.createSuccessMap(3);
                        data.put("adCode", newLocation.adCode);
                        result.success(data);
                    }

                    @Override
                    public void onLocationFailed(String errorCode) {
                        Map<String, Object> data = LocationPlugin.this.createErrorMap(3, "");
                        result.success(data);
                    }
                });
            } else {
                result.success(this.createErrorMap(3, ""));
            }
        } else {
            this.sendError(result, "当前网络不可用");
            logMessage("initLocation: 当前网络不可用");
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        Logger4.info("LocationPlugin", "onMethodCall=" + method);
        int action;
        // Names are first mapped to codes 0 to 3, with -1 for any unknown name, and the second
        // switch dispatches on that code.
        switch (method) {
            case "openGPS":
                action = 0;
                break;
            case "getLocation":
                action = 1;
                break;
            case "openAppSettings":
                action = 2;
                break;
            case "inspectionGPS":
                action = 3;
                break;
            default:
                action = -1;
                break;
        }

        boolean gpsEnabled;
        switch (action) {
            case 0:
                this.showGpsDialog();
                // Success is sent right after the dialog is shown, without waiting for the user's
                // choice or for GPS to be turned on.
                this.sendSuccess(result);
                break;
            case 1:
                this.requestLocation(result);
                break;
            case 2:
                // Replies with the plain boolean from openAppSettings rather than a success or
                // error map.
                result.success(this.openAppSettings());
                break;
            case 3:
                gpsEnabled = this.checkLocationEnabled();
                if (gpsEnabled) {
                    this.sendSuccess(result);
                } else {
                    // Reached only when neither GPS nor network location is enabled.
                    result.success(this.createErrorMap(2, "GPS未开启"));
                }
                break;
            default:
                result.notImplemented();
        }
    }

    @Override
    @NonNull
    public String getChannelName() {
        return "app/location";
    }
}
