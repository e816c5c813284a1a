/*
 * Holds a single lazily built manager that keeps the "remote_log_config" TriggerConfig from
 * AguaEntry and forwards network monitor items to a LogTrigger reporter. The constructor registers
 * a change listener that reloads the config, loads it once, and installs this object as
 * LogUploadTrigger's uploader, which reaches uploadByMain and uploadByBackUp. start runs once: it
 * schedules LogTrigger2 registration on the main thread and creates the reporter only when the
 * config enables network logging. Until then reportItem drops every item, and getPendingItems
 * relies on start having created the reporter.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.launcher.log.trigger.ILogUploader;
import com.calteno.open.launcher.log.trigger.SimpleDiagnosis;
import com.calteno.open.launcher.log.trigger.TriggerConfig;
import com.calteno.open.uninet.api.monitor.MonitorItem;

import java.util.List;

public class RemoteLogManager implements ILogUploader {
    private static transient IpChange $ipChange;

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time Holder is touched, which
     * is the first getInstance call, and JVM class initialization makes this happen once.
     */
    public static final class Holder {
        public final static RemoteLogManager INSTANCE = new RemoteLogManager();

        private Holder() {}
    }

    public static @NonNull RemoteLogManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16301")) {
            return (RemoteLogManager) ipChange.ipc$dispatch("16301", new Object[0]);
        }
        return Holder.INSTANCE;
    }

    /**
     * Stays null until start runs with enableNetWork set; reportItem checks for that.
     */
    public LogTrigger reporter;

    /**
     * Store remote log config
     */
    public TriggerConfig triggerConfig;

    /**
     * Guards start so that repeat calls return without scheduling a second registration.
     */
    public boolean started = false;

    private RemoteLogManager() {
        // The lambda calls onRemoteConfigChanged, so every later change to this key reloads
        // triggerConfig.
        AguaEntry.getInstance().registerListener(info -> onRemoteConfigChanged(info), "remote_log_config");

        loadConfig();
        // LogUploadTrigger calls back into uploadByMain and uploadByBackUp on this instance.
        LogUploadTrigger.instance.setLogUploader(this);
    }

    private void onRemoteConfigChanged(AguaInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16331")) {
            ipChange.ipc$dispatch("16331", new Object[]{this, info});
            return;
        }
        loadConfig();
    }

    @NonNull
    public TriggerConfig getTriggerConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16182")) {
            return (TriggerConfig) ipChange.ipc$dispatch("16182", new Object[]{this});
        }
        // A null field, from an empty config value, is replaced by TriggerConfig.DEFAULT and
        // cached until the next loadConfig overwrites it.
        if (triggerConfig == null) {
            triggerConfig = TriggerConfig.DEFAULT;
        }
        return triggerConfig;
    }

    public List<LogTrigger.RequestRecord> getPendingItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16254")) {
            return (List<LogTrigger.RequestRecord>) ipChange.ipc$dispatch("16254", new Object[]{this});
        }
        return reporter.getRecords();
    }

    public void reportItem(MonitorItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16358")) {
            ipChange.ipc$dispatch("16358", new Object[]{this, item});
            return;
        }

        if (item != null && reporter != null) {
            // Items whose mUrl appears in the config's ignoreApi collection are dropped before
            // reaching the reporter.
            if (getTriggerConfig().ignoreApi().contains(item.mUrl)) {
                return;
            }

            // mSuccess decides which reporter callback receives the item.
            if (item.mSuccess) {
                reporter.onRequestBlocked(item);
            } else {
                reporter.onRequestFail(item);
            }
        }
    }

    /**
     * Register the network log strategies
     */
    public void start() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16379")) {
            ipChange.ipc$dispatch("16379", new Object[]{this});
            return;
        }
        if (started) {
            return;
        }

        // Set before the main-thread task is posted, so a second call returns even while the first
        // registration is still pending.
        started = true;

        // Register trigger for api call
        ThreadManager.runOnMainThread(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "16133")) {
                    ipChange.ipc$dispatch("16133", new Object[]{this});
                    return;
                }
                LogTrigger2.getInstance().register();
            }
        });

        // Reads the config through getTriggerConfig, so with no remote config the DEFAULT setting
        // decides whether a reporter exists.
        if (getTriggerConfig().enableNetWork) {
            reporter = new LogTrigger();
        }
    }

    public final void loadConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16460")) {
            ipChange.ipc$dispatch("16460", new Object[]{this});
            return;
        }
        String config = AguaEntry.getInstance().getValue("remote_log_config");

        // A null or empty value sets triggerConfig to null, and TriggerConfig.onUpdated receives
        // that null too.
        triggerConfig = TextUtils.isEmpty(config) ? null : JsonUtils.fromJson(config, TriggerConfig.class);
        TriggerConfig.onUpdated(triggerConfig);
    }

    @Override
    public void uploadByBackUp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16481")) {
            ipChange.ipc$dispatch("16481", new Object[]{this});
            return;
        }
        // Backup route: starts SimpleDiagnosis instead of uploading a given log.
        SimpleDiagnosis.startDiagnosis();
    }

    @Override
    public void uploadByMain(String log) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16499")) {
            ipChange.ipc$dispatch("16499", new Object[]{this, log});
            return;
        }
        // Main route: hands the log text to RemoteLogger.upload.
        RemoteLogger.upload(log);
    }
}
