/*
 * Records remote-log monitoring events and decides whether a log upload may be triggered.
 * reportRemoteLog and reportSceneTrigger build monitor targets and send them through
 * monitorOrQueue. Until Seer is initialized, monitorOrQueue holds each target in its own static
 * queue and sends the queue first once Seer is ready. shouldReportScene combines the account-flag
 * rule in canReport, a time gap since the last upload and a dev-config check. The time gap depends
 * on recordUploadTime having stored the last upload time in the "LogTrigger" preferences.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.log.trigger.TriggerConfig;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.seer.adapter.spm.SpmModel;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MonitorReporter {
    private static transient IpChange $ipChange;
    /**
     * Single shared instance; the constructor is private.
     */
    @NotNull
    public static final MonitorReporter instance = new MonitorReporter();

    /**
     * Queue for remote-log targets created before Seer is initialized. It is shared across threads
     * and drained by monitorOrQueue.
     */
    public static final CopyOnWriteArrayList<MonitorTarget> logTargets = new CopyOnWriteArrayList<>();

    /**
     * Queue for scene-trigger targets, kept apart from log targets so each kind flushes only with
     * its own reports.
     */
    public static final CopyOnWriteArrayList<MonitorTarget> triggerTargets = new CopyOnWriteArrayList<>();

    private MonitorReporter() {
    }

    /**
     * Holding the list's lock makes the initialized check plus add, and the flush plus clear,
     * happen as one step. A target can then neither be lost nor sent twice between those calls.
     * Once Seer is ready, queued targets go out in insertion order before the new one.
     */
    public final void monitorOrQueue(MonitorTarget target, List<MonitorTarget> pending) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35071")) {
            change.ipc$dispatch("35071", new Object[]{this, target, pending});
            return;
        }
        synchronized (pending) {
            if (!Seer.isInitialized()) {
                pending.add(target);
                return;
            }
            if (!pending.isEmpty()) {
                Iterator<MonitorTarget> iterator = pending.iterator();
                while (iterator.hasNext())
                    Seer.getMonitorTracker().monitor(iterator.next());
                pending.clear();
            }
            Seer.getMonitorTracker().monitor(target);
        }
    }

    /**
     * Example: "waf_blocked" skips the time-gap check, so it needs only canReport and
     * isDevConfigAbsent to pass. Any other scene must also wait out the gap.
     */
    public final boolean shouldReportScene(@NotNull String scene) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35079")) {
            return (Boolean) change.ipc$dispatch("35079", new Object[]{this, scene});
        }
        Intrinsics.checkNotNullParameter(scene, "scene");
        if (!canReport())
            return false;
        if (!Intrinsics.areEqual("waf_blocked", scene) && !isUploadGapElapsed())
            return false;
        return isDevConfigAbsent();
    }

    /**
     * Checks the code against the configured WAF-blocked codes; a null code is looked up as given.
     */
    public final boolean isWafBlockedCode(@Nullable String code) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35083")) {
            return (Boolean) change.ipc$dispatch("35083", new Object[]{this, code});
        }
        TriggerConfig triggerConfig = RemoteLogManager.getInstance().getTriggerConfig();
        Intrinsics.checkNotNullExpressionValue(triggerConfig, "LogTrigger.instance().config()");
        return triggerConfig.getWafBlockedCodes().contains(code);
    }

    /**
     * If onlyVip is off, the start value true is kept, so reporting is allowed. If it is on, the
     * result is flag 1, or flag 2 when internal positive upload is enabled. Example: onlyVip true,
     * flag 1 false, internal upload on, flag 2 true gives true.
     */
    public final boolean canReport() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35086")) {
            return (Boolean) change.ipc$dispatch("35086", new Object[]{this});
        }
        TriggerConfig triggerConfig = RemoteLogManager.getInstance().getTriggerConfig();
        Intrinsics.checkNotNullExpressionValue(triggerConfig, "LogTrigger.instance().config()");
        boolean onlyVip = true;
        if (triggerConfig.onlyVip)
            onlyVip = hasAccountFlagOne();
        if (triggerConfig.enableInternalPositiveUpload)
            return (onlyVip || hasAccountFlagTwo());
        return onlyVip;
    }

    public final boolean hasAccountFlagTwo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35090")) {
            return (Boolean) change.ipc$dispatch("35090", new Object[]{this});
        }
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        // A missing account service gives null, which never equals "2", so the result is false.
        return Intrinsics.areEqual(accountService != null ? accountService.getQueryFlag() : null, "2");
    }

    public final boolean isDevConfigAbsent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35092")) {
            return (Boolean) change.ipc$dispatch("35092", new Object[]{this});
        }
        // True only when no dev-config service is registered and the app is not in the foreground.
        return ((ServiceManager.instance.getService(IDevConfigService.class) != null) ? false : (!AppContextHolder3.isAppForeground()));
    }

    public final boolean isUploadGapElapsed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35095")) {
            return (Boolean) change.ipc$dispatch("35095", new Object[]{this});
        }
        // 0 when no upload time was ever recorded, so the first check passes once the current time
        // exceeds the gap.
        long lastUploadTime = SharedPrefsProvider.getPreferencesByName("LogTrigger").getLong("last_upload_time", 0L);
        long now = System.currentTimeMillis();
        // Example: timeGapSec 60 gives 60000 ms. An upload stored 30 s ago fails and one stored 61
        // s ago passes.
        return ((now - lastUploadTime) > RemoteLogManager.getInstance().getTriggerConfig().timeGapSec * 1000L);
    }

    public final boolean hasAccountFlagOne() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35098")) {
            return (Boolean) change.ipc$dispatch("35098", new Object[]{this});
        }
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        // TextUtils.equals tolerates a null flag. The log line is written only when flag 1 is set.
        if (accountService != null && TextUtils.equals("1", accountService.getQueryFlag())) {
            Logger4.log("LogTrigger", "FLAG_1:true");
            return true;
        }
        return false;
    }

    /**
     * One event per log line. The level and module are dimensions; the size measure is the total
     * character count.
     */
    public final void reportRemoteLog(int level, @NotNull String logModule, @NotNull String logTag, @NotNull String content) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35101")) {
            change.ipc$dispatch("35101", new Object[]{this, level, logModule, logTag, content});
            return;
        }
        Intrinsics.checkNotNullParameter(logModule, "logModule");
        Intrinsics.checkNotNullParameter(logTag, "logTag");
        Intrinsics.checkNotNullParameter(content, "content");
        MonitorTarget monitorTarget = new MonitorTarget();
        monitorTarget.setModule("apm");
        monitorTarget.setPoint("remote_log_num");
        monitorTarget.setDimensionSet(DimensionSet.create(MapsKt.mapOf(TuplesKt.to("module", logModule), TuplesKt.to("level", String.valueOf(level)))));
        // Example: module "net" (3), tag "http" (4), content "timeout" (7) gives size 14.0.
        monitorTarget.setMeasureSet(MeasureSet.create(MapsKt.mapOf(TuplesKt.to("size", Double.valueOf((logModule.length() + logTag.length() + content.length()))))));
        monitorOrQueue(monitorTarget, logTargets);
    }

    /**
     * The page and page id come from the current SPM model. The optional biz fields are added only
     * when non-null, so null values never reach the dimension set.
     */
    public final void reportSceneTrigger(@NotNull String source, @Nullable String bizModule, @Nullable String bizTag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35106")) {
            change.ipc$dispatch("35106", new Object[]{this, source, bizModule, bizTag});
            return;
        }
        Intrinsics.checkNotNullParameter(source, "source");
        SpmModel spmModel = SpmManager.getInstance().getSpm(0);
        Intrinsics.checkNotNullExpressionValue(spmModel, "spmModel");
        Pair[] pairs = new Pair[3];
        pairs[0] = TuplesKt.to("page", spmModel.getPage());
        pairs[1] = TuplesKt.to("pageId", spmModel.getPageId());
        pairs[2] = TuplesKt.to("source", source);
        Map dimensions = MapsKt.mutableMapOf(pairs);
        if (bizModule != null)
            dimensions.put("bizModule", bizModule);
        if (bizTag != null)
            dimensions.put("bizTag", bizTag);
        MonitorTarget monitorTarget = new MonitorTarget();
        monitorTarget.setModule("apm");
        monitorTarget.setPoint("scene_trigger");
        monitorTarget.setDimensionSet(DimensionSet.create(dimensions));
        // The event carries no measures; only its dimensions and the count of events matter.
        monitorTarget.setMeasureSet(MeasureSet.create(new HashMap()));
        monitorOrQueue(monitorTarget, triggerTargets);
    }

    public final void recordUploadTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35111")) {
            change.ipc$dispatch("35111", new Object[]{this});
            return;
        }
        // Stores the current time as the start of the next gap checked by isUploadGapElapsed.
        SharedPrefsProvider.getPreferencesByName("LogTrigger").putLong("last_upload_time", System.currentTimeMillis());
    }
}
