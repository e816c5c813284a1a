/*
 * Bridges a Flutter method channel named "app/statistics" to the Seer tracker. onMethodCall sends
 * "exposure", "click" and "state" to handlers that each build the matching event, fill it from the
 * call arguments through fillEvent, hand it to the tracker and then report success. Any other
 * method name is answered as not implemented.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.AbstractEvent;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.port.config.LogCategory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class StatisticsMethodHandler extends BaseFlutterPlugin {
    public static final String TAG = "kw1";

    public final void handleClick(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        ClickEvent clickEvent = new ClickEvent();
        fillEvent(methodCall, clickEvent);

        Seer.getTracker().click(clickEvent);
        // Success is reported only after the tracker call returns, so an exception from the
        // tracker skips it.
        sendSuccess(result);
    }

    public final void handleExposure(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        ExposureEvent exposureEvent = new ExposureEvent();
        fillEvent(methodCall, exposureEvent);

        Seer.getTracker().exposure(exposureEvent);
        sendSuccess(result);
    }

    /**
     * Copies the "eventArgs" and "bizArgs" maps as given, possibly null, and sets a log category
     * only when "log_category" is present; that argument must be an Integer or the cast throws. A
     * null call or event leaves everything untouched.
     */
    public final void fillEvent(MethodCall methodCall, AbstractEvent abstractEvent) {
        if (abstractEvent == null || methodCall == null) {
            return;
        }

        Map eventArgs = (Map) methodCall.argument("eventArgs");
        Map bizArgs = (Map) methodCall.argument("bizArgs");
        abstractEvent.setEventArgs(eventArgs);
        abstractEvent.setBizArgs(bizArgs);

        Integer logCategory = (Integer) methodCall.argument("log_category");
        if (logCategory != null) {
            abstractEvent.setLogCategory(LogCategory.getCategory(logCategory));
        }
    }

    public final void handleState(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        StateEvent stateEvent = new StateEvent();
        fillEvent(methodCall, stateEvent);

        Seer.getTracker().state(stateEvent);
        sendSuccess(result);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        String method = methodCall.method;
        // Each incoming method name is logged under TAG before dispatch.
        Logger4.log(TAG, "onMethodCall=" + method);
        switch (method) {
            case "exposure":
                handleExposure(methodCall, result);
                break;
            case "click":
                handleClick(methodCall, result);
                break;
            case "state":
                handleState(methodCall, result);
                break;
            default:
                result.notImplemented();
        }
    }

    @Override
    @NonNull
    public String getChannelName() {
        return "app/statistics";
    }
}
