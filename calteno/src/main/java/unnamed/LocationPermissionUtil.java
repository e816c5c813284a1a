/*
 * Checks whether the GPS provider is on, requests fine and coarse location permission through
 * RxPermissions and reacts to the answer, and shows a guide dialog with cancel and confirm
 * buttons. requestLocation logs the outcome. On denial it asks the listener to close the keyboard
 * and show a guide dialog with code 2. On a grant it notifies the listener and asks the location
 * module service to relocate with that same listener. Errors from the permission stream are only
 * reported through TrackerLogger2. Each method and callback first checks AndroidInstantRuntime
 * and, when its key is supported, forwards its arguments to $ipChange and skips the body.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.live.emotions.listeners.IRequestLocationListener;
import com.calteno.open.live.emotions.utils.IGuideDialogListener;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.permission.view.PermissionGuideFragmentDialog;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationModuleService;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public class LocationPermissionUtil {

    private static transient IpChange $ipChange;

    public static boolean isGpsEnabled(@NonNull AppCompatActivity activity){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"42432")) {
            return (boolean) ipChange.ipc$dispatch("42432",new Object[]{activity});
        }
        // When getSystemService returns null, GPS is reported as off after an error-level log
        // line.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            EmotionProvider.getEmotionKeyboardLog().commonE("CHECK_GPS,获取locationManager成功，判断GPS是否开启");
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        EmotionProvider.getEmotionKeyboardLog().commonE("CHECK_GPS,获取locationManager 为null");
        return false;
    }

    public static void requestLocation(final AppCompatActivity activity, final IRequestLocationListener requestLocationListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"42448")) {
            ipChange.ipc$dispatch("42448", new Object[]{activity,requestLocationListener});
            return;
        }
        if (activity == null) {
            return;
        }
        // Both permissions go through one ensure call, and the single Boolean it emits chooses
        // between the denial and grant branches below.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        String content = "";
        Observable<Boolean> observable = RxPermissions.newInstance(activity).ensure(content, permissions);
        observable.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"42439")) {
                    ipChange.ipc$dispatch("42439", new Object[]{requestLocationListener,granted});
                    return;
                }
                EmotionProvider.getEmotionKeyboardLog().checkLocationPermission(granted);
                if (!granted) {
                    // With a null listener, a denial leaves only the log entry.
                    if (requestLocationListener != null) {
                        requestLocationListener.closeKeyboardThenShowGuideDialog(2);
                    }
                } else {
                    if (requestLocationListener != null) {
                        // The listener hears permissionGranted before liveRelocation is called, so
                        // it sees the grant ahead of anything relocation reports to it.
                        requestLocationListener.permissionGranted();
                    }
                    ILocationModuleService locationModuleService = ServiceManager.INSTANCE.getService(ILocationModuleService.class);
                    // If no location service is returned, relocation is skipped, but the listener
                    // has already been told of the grant.
                    if (locationModuleService != null) {
                        locationModuleService.liveRelocation(requestLocationListener,false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"42442")) {
                    ipChange.ipc$dispatch("42442", new Object[]{throwable});
                    return;
                }
                // The listener gets no callback on this path, so a caller waiting on it hears
                // nothing when the permission stream fails.
                TrackerLogger2.error("Emotion_Module", "get_location").message("获取地理位置异常！throwable = " + throwable.toString()).report();
            }
        });
    }

    public static void showPermissionGuideDialog(AppCompatActivity activity, String title, String content, final IGuideDialogListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"42450")) {
            ipChange.ipc$dispatch("42450", new Object[]{activity,title,content,listener});
            return;
        }
        if (activity == null) {
            return;
        }
        // A new dialog is built for each call. Both buttons dismiss it before notifying the
        // listener, and with a null listener they only dismiss.
        final PermissionGuideFragmentDialog dialog = new PermissionGuideFragmentDialog();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setCancelButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"42444")) {
                    // When the call is dispatched, the dismiss and the listener call below are
                    // skipped.
                    ipChange.ipc$dispatch("42444", new Object[]{dialog,listener,v});
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });
        dialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"42446")) {
                    ipChange.ipc$dispatch("42446", new Object[]{dialog,listener,v});
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        });
        // The dialog is added through the activity's support fragment manager under a fixed tag,
        // so repeated calls add dialogs under the same tag.
        dialog.show(activity.getSupportFragmentManager(), "PermissionGuideDialog");
    }
}
