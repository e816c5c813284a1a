/*
 * Serves the Flutter method channel app/request_permissions. It routes three method names to
 * permission checks and requests made through RxPermissions, using the activity that
 * TopActivityTracker reports as current. Each handled path reads the list from the call argument
 * permissions. Each reply is a map sent through result.success, so denials and stream errors reach
 * Dart as data rather than as channel errors. Unknown names get notImplemented.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.permission.RxPermissions;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestPermissionsHandler  extends BaseFlutterPlugin {
    public static final String TAG3="aw1";

    public static String getTag() {
        return TAG3;
    }

    @NonNull
    @Override
    public String getChannelName() {
        return "app/request_permissions";
    }

    /**
     * Replies whether all requested permissions are already granted.
     */
    public final void checkPermissions(MethodCall call, final MethodChannel.Result result) {
        Activity activity = TopActivityTracker.getCurrentActivity();
        List<String> permissions = call.argument("permissions");
        boolean isGranted = false;
        // A null or empty list replies result false without asking RxPermissions, so an empty
        // request never counts as granted.
        if (!CollectionUtils3.isCollectionEmpty(permissions)) {
            isGranted = RxPermissions.hasPermissions(activity, permissions.toArray(new String[0]));
        }

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", isGranted);
        result.success(resultMap);
    }

    /**
     * Requests the permissions and replies with the outcome.
     */
    public final void requestPermissions(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {
        List<String> permissions = call.argument("permissions");
        Activity activity = TopActivityTracker.getCurrentActivity();
        // The cast means this path needs the top activity to be a FragmentActivity. The reply is
        // sent later, from whichever subscriber callback fires.
        RxPermissions.newInstance(((FragmentActivity) activity)).ensure(permissions).subscribe(aBoolean -> {
            this.onPermissionsResult(result, activity, permissions, aBoolean);
        }, throwable -> {
            this.onPermissionsError(activity, permissions, result, throwable);
        });
    }

    private void onPermissionsResult(final MethodChannel.Result result, Activity activity, List<String> permissions, Boolean isGranted) throws Throwable {
        Logger4.debug(TAG3, "ensurePermissions-result:" + isGranted);
        // A grant replies with the base class's success map built from 1; a denial goes to the
        // same permanent-denial report used for errors.
        if (isGranted) result.success(super.createSuccessMap(1));
        else {
            reportPermanentDenial(activity, permissions, result);
        }
    }

    private void onPermissionsError(Activity activity, List<String> permissions, final MethodChannel.Result result, Throwable throwable) throws Throwable {
        // The throwable is not inspected, so an error reaches Dart exactly like a denial.
        reportPermanentDenial(activity, permissions, result);
    }

    public void reportPermanentDenial(Activity activity, @Nullable List<String> permissions, @NonNull MethodChannel.Result result) {
        // Short-circuits on a null or empty list, so RxPermissions is asked only when there is
        // something to check.
        boolean someDenied = !CollectionUtils3.isCollectionEmpty(permissions)
                && RxPermissions.somePermissionPermanentlyDenied(activity, permissions);
        // The error map, built from code 3 with an empty message, gets the extra
        // isPermanentlyDenied flag and is still delivered through success.
        final Map<String, Object> resultMap = super.createErrorMap(3, "");
        resultMap.put("isPermanentlyDenied", someDenied);
        result.success(resultMap);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull final MethodChannel.Result result) {
        String methodName = methodCall.method;
        Logger4.info(TAG3, "onMethodCall=" + methodName);
        // Each name maps to one handler, and any other name gets notImplemented, so Dart can tell
        // an unsupported call from a denial.
        switch (methodName) {
            case "request_sensitive_permissions":
                requestSensitivePermissions(methodCall,result);
                break;
            case "request_permissions":
                this.requestPermissions(methodCall, result);
                break;
            case "had_permissions":
                this.checkPermissions(methodCall, result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    public final void requestSensitivePermissions(MethodCall call, MethodChannel.Result result) {
        Activity activity = TopActivityTracker.getCurrentActivity();
        List<String> permissions = call.argument("permissions");//传一个
        String title = call.argument("title");
        String content = call.argument("content");
        Map<String, Object> resultMap = new HashMap<>();
        // Exactly one permission is accepted; a null, empty or longer list replies result false
        // and starts no request.
        if (CollectionUtils3.isCollectionEmpty(permissions) || permissions.size() != 1) {
            resultMap.put("result", false);
            result.success(resultMap);
            return;
        }
        // This is set before the request runs, so true means only that the request was started,
        // not that it was granted.
        resultMap.put("result", true);
        RxPermissions.newInstance(activity).ensureSensitive(title, content, permissions.get(0)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                // the reply has already been sent below
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // Failures are only logged, because the channel reply does not wait for this
                // request.
                Logger4.error(getTag(), "requestPermissions:Throwable", throwable);
            }
        });
        // Replies right after subscribing, so this call never carries the user's choice;
        // had_permissions can be queried afterwards.
        result.success(resultMap);
    }

}
