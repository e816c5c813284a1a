package com.alnonia.mobiledissector;

import android.content.Context;

import com.alnonia.mobiledissector.collector.PVHandler;
import com.alnonia.mobiledissector.collector.SessionManager;
import com.alnonia.mobiledissector.collector.provider.LaunchProvider;
import com.alnonia.mobiledissector.json.LaunchCommand;
import com.alnonia.mobiledissector.json.Record;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;
import com.alnonia.mobiledissector.sender.policy.PolicyManager;
import com.alnonia.mobiledissector.util.BasicHelper;
import com.alnonia.mobiledissector.util.CommandType;
import com.alnonia.mobiledissector.util.ConfigManager;
import com.alnonia.mobiledissector.util.ConfigService;
import com.alnonia.mobiledissector.util.TrackerLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's facade: a page view runs from onResume to onPause, an event is recorded when it
 * is tracked; each is stored as a command and sent, with the session's header, to the servers
 * that ConfigService reads from the manifest.
 */
public class MobileAppTracker {

    public static void trackEvent(String name, String label, String category, int type, Context context) {
        trackEvent(name, label, category, type, "", "", context);
    }

    public static void trackEvent(String name, String label, String category, int type, String extra1,
                                  String extra2, Context context) {
        Context app = context.getApplicationContext();
        try {
            JSONObject event = new JSONObject();
            event.put("__type", "event:entity");
            event.put("name", name);
            event.put("label", label);
            event.put("category", category);
            event.put("type", type);
            event.put("extra1", extra1);
            event.put("extra2", extra2);
            event.put("occurDate", System.currentTimeMillis());
            new WrapCache(app).addCommandInfo(event);
        } catch (JSONException e) {
            TrackerLog.e("GSTracker", e.getMessage());
            return;
        }
        send(CommandType.EVENT, app);
    }

    public static void onResume(Context context) {
        Context app = context.getApplicationContext();
        ConfigService.getInstance().load(app);
        if (SessionManager.getInstance().onResume()) {
            WrapCache cache = new WrapCache(app);
            Record last = LaunchProvider.generalLastRecord(app);
            if (last != null) {
                cache.addToRecords(last);
            }
            cache.clearLastSession();
            cache.writeSessionID(BasicHelper.generalSessionID());
            LaunchCommand launch = LaunchProvider.generalLaunchCommand(app);
            cache.writeLaunchInfo(launch);
            cache.addCommandInfo(launch);
            send(CommandType.LAUNCH, app);
        }
    }

    public static void onPause(Context context) {
        Context app = context.getApplicationContext();
        new PVHandler(context.getClass().getName()).processPolicy(app);
        WrapCache cache = new WrapCache(app);
        cache.writePVNumber(cache.readPVNumber() + 1);
        SessionManager.getInstance().onPause();
        send(CommandType.PV, app);
    }

    /** The signed-in user, sent with the launches that follow. */
    public static void setUserId(String userId, Context context) {
        ConfigManager.setProperty("userId", userId);
    }

    private static void send(CommandType type, Context app) {
        PolicyManager.getCurrentPolicy(app).execute(type, app);
    }
}
