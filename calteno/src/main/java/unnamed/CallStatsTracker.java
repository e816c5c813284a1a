/*
 * Collects app-start and foreground/background statistics and sends them as CallEvent objects to
 * the Seer tracker. onLaunch stores the start time and registers an app state listener. On each
 * switch to background, reportBackground tracks a BACKGROUND event timed from the last foreground
 * report. On each switch to foreground, reportForeground attaches parameters from buildParams to
 * currentEvent, tracks it and resets it to a STANDARD event. parseLaunchBundle can first replace
 * currentEvent with a PUSH or OUTER event, so the next foreground report carries the launch
 * source. The shared singleton holds startTime, backgroundTime and currentEvent across these
 * calls.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.calteno.open.onepush.aliyun.ThirdPushPopupActivity;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.CallEvent;

import java.util.HashMap;
import java.util.Map;

public class CallStatsTracker {
    /**
     * When $ipChange supports a method's id string, that method hands its call and arguments to
     * ipc$dispatch and skips its own body; this check opens most methods below.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "sr2";
    /**
     * Set by onLaunch and reset to 0 by the first buildParams call, so only one report carries the
     * launch duration.
     */
    public long startTime;
    /**
     * Set at the end of each foreground report and reset by createBackgroundEvent; 0 means no
     * mark.
     */
    public long backgroundTime;

    /**
     * The event sent at the next foreground report; it starts as STANDARD and is replaced by
     * parseLaunchBundle.
     */
    public CallEvent currentEvent = newStandardEvent();

    private CallStatsTracker() {
    }

    /**
     * Holder class: the instance is created when the holder is first initialized, and JVM class
     * initialization guarantees a single instance across threads.
     */
    public static class InstanceHolder {
        public static final CallStatsTracker instance = new CallStatsTracker();

        private InstanceHolder() {
        }

        public static CallStatsTracker getInstance() {
            return instance;
        }
    }

    public static CallStatsTracker getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34220")) {
            return (CallStatsTracker) change.ipc$dispatch("34220", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    public static CallEvent newStandardEvent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34264")) {
            return (CallEvent) change.ipc$dispatch("34264", new Object[0]);
        }
        CallEvent callEvent = new CallEvent();
        callEvent.setType(CallEvent.CallType.STANDARD);
        return callEvent;
    }

    @NonNull
    public final Map<String, String> buildParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34209")) {
            return (Map) change.ipc$dispatch("34209", new Object[]{this});
        }
        Map<String, String> bizArgs = new HashMap<>(2);
        long startTime = 0;
        // startTime is consumed here. For example, a start at 1000 ms and now at 1800 ms gives
        // l_duration "800" with seer_is_hot "1", and later calls get "2" with "0".
        if (this.startTime > 0) {
            startTime = SystemClock.elapsedRealtime() - this.startTime;
            this.startTime = 0;
        }
        if (startTime > 0) {
            bizArgs.put("seer_is_hot", String.valueOf(1));
            // 添加安装标记, 是否有升级
            addInstallInfo(bizArgs);

            // 编译环境
            String buildEnv = AppUtils.getMetaData(AppContextHolder3.getContext(), "build_env");
            String preBuildEnv = updateBuildEnv(buildEnv);
            // A switch is recorded only when a previous value exists; on the first run the stored
            // value is the empty default, so nothing is added.
            if (!TextUtils.equals(preBuildEnv, buildEnv) && !TextUtils.isEmpty(preBuildEnv)) {
                bizArgs.put("env_switched", preBuildEnv + "," + buildEnv);
                Logger4.r(TAG, "build_env_switched: " + "from " + preBuildEnv + " to " + buildEnv);
            }
            // 记录编译序号
            bizArgs.put("build_seq", CrashWrapper.getBuildSeq(AppContextHolder3.getContext()));
        } else {
            bizArgs.put("seer_is_hot", String.valueOf(2));
        }
        bizArgs.put("l_duration", String.valueOf(startTime));
        return bizArgs;
    }

    /**
     * 新安装或升级时添加安装标记
     */
    public final boolean addInstallInfo(@NonNull Map<String, String> bizArgs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34215")) {
            return (Boolean) change.ipc$dispatch("34215", new Object[]{this, bizArgs});
        }
        boolean isNewInstall = AppVersionUtil.isNewInstall(); // 新安装
        boolean isUpdate = false;
        // Upgrade is only checked when this is not a new install; if it is neither, no keys are
        // added and false is returned.
        if (!isNewInstall) {
            isUpdate = AppVersionUtil.isUpgrade(); // 升级
            if (!isUpdate) {
                return false;
            }
        }

        int[] vers = AppVersionUtil.getHistoryVersions();
        // Without a version history nothing is added, even on a new install or upgrade.
        if (vers != null) {
            String subSource;
            if (isNewInstall) {
                subSource = "new";
            } else if (isUpdate) {
                subSource = "update";
            } else {
                subSource = "";
            }
            bizArgs.put("install", subSource);
            String history = joinVersions(vers);
            bizArgs.put("his_vers", history);
            Logger4.i(TAG, "Call stat when version changed by " + subSource + " installed, hisVersions:" + history);
            return true;
        }
        return false;
    }

    public final CallEvent createBackgroundEvent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34223")) {
            return (CallEvent) change.ipc$dispatch("34223", new Object[]{this});
        }
        long nowTime = SystemClock.elapsedRealtime();
        // Measures the time since markBackgroundTime. When backgroundTime is 0 the difference
        // equals nowTime and is reported as 0, and a negative difference is also clamped to 0.
        long bgDuration = nowTime - backgroundTime;
        if (bgDuration == nowTime || bgDuration < 0) {
            bgDuration = 0;
        }
        CallEvent backgroundEvent = new CallEvent();
        backgroundEvent.setType(CallEvent.CallType.BACKGROUND);
        backgroundEvent.setDuration(bgDuration);
        // Resetting means a second background event with no foreground mark in between reports 0.
        backgroundTime = 0;
        return backgroundEvent;
    }


    public void onLaunch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34227")) {
            change.ipc$dispatch("34227", new Object[]{this});
            return;
        }
        // elapsedRealtime is used so the start time is unaffected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        // A new listener is added on each call.
        registerAppStateListener();
    }

    public final void markBackgroundTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34229")) {
            change.ipc$dispatch("34229", new Object[]{this});
            return;
        }
        backgroundTime = SystemClock.elapsedRealtime();
    }

    public void handleLaunchBundle(Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34243")) {
            change.ipc$dispatch("34243", new Object[]{this, bundle});
            return;
        }
        // Launch intents pass no extra argument string here, so no intent_param is attached.
        parseLaunchBundle(bundle, null);
    }

    public void parseLaunchBundle(Bundle bundle, @Nullable String bizArgs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34235")) {
            change.ipc$dispatch("34235", new Object[]{this, bundle, bizArgs});
            return;
        }
        if (bundle == null) {
            return;
        }
        String sourceId = ActivityParams.getParamFromBundle(bundle, "toc_source_id");
        String from = ActivityParams.getParamFromBundle(bundle, "source");
        String source = ActivityParams.getParamFromBundle(bundle, "sub_source");
        // Without toc_source_id, currentEvent is left unchanged, so the next foreground report
        // stays STANDARD.
        if (!TextUtils.isEmpty(sourceId)) {
            CallEvent callEvent = new CallEvent();
            // Any id beginning with "push" counts as a push launch and ignores source and bizArgs;
            // any other id is an OUTER launch whose source comes from the bundle.
            if (sourceId.startsWith("push")) {
                callEvent.setType(CallEvent.CallType.PUSH);
                callEvent.setSource("push_call");
            } else {
                callEvent.setType(CallEvent.CallType.OUTER);
                callEvent.setSource(from);
                if (!TextUtils.isEmpty(bizArgs)) {
                    Map<String, String> toParams = new HashMap<>(2);
                    toParams.put("intent_param", bizArgs);
                    callEvent.setBizArgs(toParams);
                }
            }
            callEvent.setSubSource(source);
            setCurrentEvent(callEvent);
        }
    }

    public final void registerAppStateListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34247")) {
            change.ipc$dispatch("34247", new Object[]{this});
            return;
        }
        TopActivityTracker.addAppStateListener(new AppStateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onEnterBackground() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "34160")) {
                    change.ipc$dispatch("34160", new Object[]{this});
                    return;
                }
                handleBackground(CallStatsTracker.this);
            }

            @Override
            public void onEnterForeground() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "34165")) {
                    change.ipc$dispatch("34165", new Object[]{this});
                    return;
                }
                // Opening the push popup activity counts as a push launch: a synthetic bundle sets
                // currentEvent to PUSH before the foreground report sends it.
                if (TopActivityTracker.getCurrentActivity() instanceof ThirdPushPopupActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("toc_source_id", "push");
                    handleLaunchBundle(bundle);
                }
                handleForeground(CallStatsTracker.this);
            }
        });
    }

    /**
     * 更新buildEnv，并返回上次的值
     */
    public final String updateBuildEnv(String env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34250")) {
            return (String) change.ipc$dispatch("34250", new Object[]{this, env});
        }
        // Reads the stored value with "" as the default and writes only on change. For example,
        // stored "a" and env "b" stores "b" and returns "a", which buildParams turns into
        // env_switched "a,b".
        String preBuildEnv = SharedPrefsProvider.getDefault().getString("last_build_env", "");
        if (!TextUtils.equals(preBuildEnv, env)) {
            SharedPrefsProvider.getDefault().putString("last_build_env", env);
        }
        return preBuildEnv;
    }

    /**
     * Static bridges from the anonymous listener to the instance report methods.
     */
    public static void handleBackground(CallStatsTracker tracker) {
        tracker.reportBackground();
    }

    public static void handleForeground(CallStatsTracker tracker) {
        tracker.reportForeground();
    }

    public final void setCurrentEvent(CallEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34254")) {
            change.ipc$dispatch("34254", new Object[]{this, event});
            return;
        }
        this.currentEvent = event;
    }

    /**
     * 给事件附加通用参数
     */
    public final void attachBizArgs() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34258")) {
            change.ipc$dispatch("34258", new Object[]{this});
            return;
        }
        Map<String, String> params = buildParams();
        // Event-specific arguments are added after the common ones, so on a shared key the event's
        // value wins.
        if (!CollectionUtils3.isMapEmpty(currentEvent.getBizArgs())) {
            params.putAll(currentEvent.getBizArgs());
        }
        currentEvent.setBizArgs(params);
    }

    /**
     * 把多个整型，用,拼接成字符串
     */
    public final String joinVersions(@NonNull int[] vers) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34269")) {
            return (String) change.ipc$dispatch("34269", new Object[]{this, vers});
        }
        StringBuilder sb = new StringBuilder();
        // Appends a comma after every version and then removes the last one: {3, 5, 7} gives
        // "3,5,7", and an empty array gives "".
        for (int ver : vers) {
            sb.append(ver);
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public final void reportBackground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34273")) {
            change.ipc$dispatch("34273", new Object[]{this});
            return;
        }
        CallEvent backgroundEvent = createBackgroundEvent();
        // The background event is tracked before the lifecycle manager is told the app went to
        // background.
        Seer.getTracker().track(backgroundEvent);
        Seer.getLifecycleManager().doEnterBackground();
    }

    public final void reportForeground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34277")) {
            change.ipc$dispatch("34277", new Object[]{this});
            return;
        }
        // Order matters. attachBizArgs takes startTime (if set) through buildParams, then the
        // event is tracked, then currentEvent is reset and backgroundTime is marked so the next
        // background event is timed from here.
        Seer.getLifecycleManager().doEnterForeground();
        attachBizArgs();
        Seer.getTracker().track(currentEvent);
        currentEvent = newStandardEvent();
        markBackgroundTime();
    }

}
