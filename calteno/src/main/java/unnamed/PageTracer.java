/*
 * Keeps an in-memory trail of page navigation as text lines and uploads it as a custom crash log.
 * recordPushPage, recordPopPage and recordPostcard append to the shared static history list.
 * uploadFlutterPageInfo joins the current stack trace, the caller's text, every history line and
 * the activity task stack into one log, sends it asynchronously and then clears the history, so
 * each upload holds only entries recorded since the previous one.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.uc.crashsdk.export.CustomLogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PageTracer {
    private static transient IpChange $ipChange;
    /**
     * Shared by all three record methods and emptied only by uploadFlutterPageInfo.
     */
    public static List<String> history = new ArrayList<>();

    public static void recordPopPage(String route) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12012")) {
            change.ipc$dispatch("12012", new Object[]{route});
            return;
        }
        // Routes without text are ignored, so nothing is logged or recorded for them.
        if (StringUtils.hasText(route)) {
            Logger.info("UserActionTracer", "popPage route url:" + route);
            history.add("popPage: " + route);
        }
    }

    public static void recordPushPage(String route, Map params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12021")) {
            change.ipc$dispatch("12021", new Object[]{route, params});
            return;
        }
        if (StringUtils.hasText(route)) {
            StringBuilder sb = new StringBuilder();
            if (params != null) {
                Set keySet = params.keySet();
                // Pairs are written in the map's key-set iteration order, each followed by a
                // space.
                for (Object key : keySet) {
                    Object value = params.get(key);
                    sb.append(key).append(":").append(value).append(" ");
                }
            }
            // Suffix appears only when at least one param was written, e.g. {id=3} gives "
            // &param:id:3 ".
            String param = StringUtils.isEmpty(sb.toString())  ? "": (" &param:" +  sb.toString());
            Logger.info("UserActionTracer", "pushPage route url:" + route + param);
            history.add("pushPage: " + route + param);
        }
    }

    public static void recordPostcard(com.alibaba.android.arouter.facade.Postcard postcard) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12042")) {
            change.ipc$dispatch("12042", new Object[]{postcard});
            return;
        }
        if (postcard == null) return;
        // Only activity routes with a path are recorded; unlike recordPushPage this writes no log
        // line and always appends " param:", even when there are no extras.
        if (postcard.getType() == RouteType.ACTIVITY && StringUtils.hasText(postcard.getPath())) {
            StringBuilder sb = new StringBuilder();
            Bundle extras = postcard.getExtras();
            if (extras != null) {
                Set keySet = extras.keySet();
                for (Object key : keySet) {
                    Object value = extras.get((String) key);
                    sb.append(key).append(":").append(value).append(" ");
                }
            }
            history.add("pushPage: " + postcard.getPath() + " param:" + sb.toString());
        }
    }

    public static void uploadFlutterPageInfo(String now) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12168")) {
            change.ipc$dispatch("12168", new Object[]{now});
            return;
        }
        StringBuilder sb = new StringBuilder();
        // A fresh Throwable captures the caller's current stack, showing where the upload was
        // triggered.
        sb.append("trace:").append(Log.getStackTraceString(new Throwable())).append("\n");
        sb.append(now).append("\n");
        for (Object object : history) {
            sb.append(object).append("\n");
        }
        String stack = CrashWrapper.dumpActivityTaskStack();
        if (!TextUtils.isEmpty(stack)) {
            sb.append(stack).append('\n');
        }

        // The log key is the hash of the caller's text, so two uploads with equal now strings
        // share a key.
        CustomLogInfo customLogInfo = new CustomLogBuilder("flutter_default_page")
                .setKey(String.valueOf(now.hashCode()))
                .setContent(sb.toString())
                .setReport(true)
                .build();
        Logger.debug("UserActionTracer", "uploadFlutterPageDefaultInfo: " + sb);
        CrashWrapper.generateCustomLogAsync(customLogInfo);
        // The content string was built before this point, so clearing here leaves the log being
        // sent intact.
        history.clear();
    }
}
