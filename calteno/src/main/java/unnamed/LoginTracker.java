/*
 * Reports login page views, login button clicks and login outcomes to the Seer trackers. Outcomes
 * and cancellations go through trackLoginState as real-time state events, with state_result "1"
 * for success, "0" for failure or "2" for cancel. monitorLoginResult sends a monitor event
 * instead. Each login type string is turned into a numeric code by loginTypeCode.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.port.config.LogCategory;

import java.util.HashMap;
import java.util.Map;

public class LoginTracker {
    public static void trackLoginPage(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The page name is attached to the decor view before registerPageView, so the registered
        // view already carries it.
        TrackerHelper.putBizPage(decorView, "onelogin_page");
        Seer.getTracker().registerPageView(decorView);
    }

    public static void trackLoginCancel(String loginType) {
        Map<String, String> map = new HashMap<>();
        map.put("state_result", "2");
        map.put("state_msg", "用户放弃登录");
        trackLoginState(loginType, map);
    }

    public static void trackLoginClick(String loginType) {
        ClickEvent event = new ClickEvent();
        event.setModule("toolbar_bottom");
        event.setModulePosition("0");
        event.setElement("login_btn");
        event.setElementPosition("0");
        Map<String, String> bizArgs = new HashMap<>();
        bizArgs.put("login_type", loginTypeCode(loginType));
        event.setBizArgs(bizArgs);
        Seer.getTracker().click(event);
    }

    /**
     * This adds state_name to the caller's map, so the map passed in must be modifiable.
     */
    public static void trackLoginState(String loginType, Map<String, String> eventArgs) {
        eventArgs.put("state_name", "login_result_state");
        Map<String, String> bizArgs = new HashMap<>();
        bizArgs.put("login_type", loginTypeCode(loginType));

        StateEvent event = new StateEvent();
        event.setEventArgs(eventArgs);
        event.setBizArgs(bizArgs);
        event.setLogCategory(LogCategory.RealTime);
        Seer.getTracker().state(event);
    }

    public static void trackLoginResult(String loginType, boolean result, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("state_result", result ? "1" : "0");
        // msg is stored as given, including null.
        map.put("state_msg", msg);
        trackLoginState(loginType, map);
    }

    /**
     * Although it is named track, this sends a monitor event with an empty result code rather than
     * a state event.
     */
    public static void trackLoginResultSimple(String loginType, boolean result) {
        monitorLoginResult(loginType, result, "");
    }

    /**
     * The login type becomes the monitor state and errorMsg the result code, and true is sent as
     * "1".
     */
    public static void monitorLoginResult(String loginType, boolean result, String errorMsg) {
        MonitorEvent event = MonitorEvent.Builder.create()
                .withState(loginType)
                .withResult(String.valueOf(result ? 1 : 0))
                .withResultCode(errorMsg)
                .build();
        Seer.getMonitorTracker().monitor(event);
    }

    public static String loginTypeCode(String loginType) {
        String code;
        // A null loginType throws NullPointerException. Unknown values such as "apple" map to "7",
        // and "phone_simple" shares "3" with "phone".
        switch (loginType) {
            case "aliauth":
                code = "1";
                break;
            case "password":
                // 密码
                code = "2";
                break;
            case "phone_simple":
            case "phone":
                code = "3";
                break;
            case "qq":
                // qq
                code = "4";
                break;
            case "wechat":
                // 微信
                code = "5";
                break;
            case "weibo":
                // 微博
                code = "6";
                break;
            default:
                // 未知
                code = "7";
                break;
        }
        return code;
    }
}
