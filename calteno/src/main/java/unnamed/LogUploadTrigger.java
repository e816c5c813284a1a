/*
 * Decides when log uploads run and sends them to a replaceable uploader. uploadLog reads the
 * remote trigger config, may report the scene at once, and then calls dispatchUpload.
 * dispatchUpload filters by scene, starts the main and/or backup upload as the request flags and
 * config switches allow, records the upload time and reports the scene if that has not happened
 * yet. Every method first checks the IpChange hook: when AndroidInstantRuntime.support returns
 * true for the method's key, the call goes through ipc$dispatch and the body below is skipped.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.launcher.log.trigger.ILogUploader;
import com.calteno.open.launcher.log.trigger.TriggerConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 日志上传触发类
 */
public final class LogUploadTrigger {

    /**
     * Hook object read at the top of each method; while it supports a key, that method's body is
     * bypassed.
     */
    private static transient IpChange $ipChange;
    @NotNull
    public static final LogUploadTrigger instance = new LogUploadTrigger();
    /**
     * Shared static uploader that setLogUploader can replace at any time; the default simply
     * delegates both calls to ILogUploader.DefaultImpls.
     */
    public static ILogUploader logUploader = new ILogUploader() {

        private static transient IpChange $ipChange;

        @Override // com.calteno.open.launcher.log.trigger.ILogUploader
        public void uploadByBackUp() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "35481")) {
                ipChange.ipc$dispatch("35481", new Object[]{this});
                return;
            }
            ILogUploader.DefaultImpls.uploadByBackUp(this);
        }

        @Override // com.calteno.open.launcher.log.trigger.ILogUploader
        public void uploadByMain(@Nullable String source) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "35486")) {
                ipChange.ipc$dispatch("35486", new Object[]{this, source});
                return;
            }
            ILogUploader.DefaultImpls.uploadByMain(this, source);
        }
    };

    private LogUploadTrigger() {
    }

    /**
     * With enable_seer on, the scene is reported here before any filtering, so it is reported even
     * when dispatchUpload later returns false; with it off, reporting happens only inside
     * dispatchUpload after an upload request.
     */
    public final boolean uploadLog(@NotNull String source, @Nullable String event, @Nullable String detail, boolean uploadMain, boolean uploadBackup) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35498")) {
            return ((Boolean) ipChange.ipc$dispatch("35498", new Object[]{this, source, event, detail, Boolean.valueOf(uploadMain), Boolean.valueOf(uploadBackup)})).booleanValue();
        }
        TriggerConfig config = RemoteLogManager.getInstance().getTriggerConfig();
        if (config.enable_seer) {
            MonitorReporter.instance.reportSceneTrigger(source, event, detail);
        }
        return dispatchUpload(source, event, detail, uploadMain, uploadBackup);
    }

    public final void setLogUploader(@NotNull ILogUploader iLogUploader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35506")) {
            ipChange.ipc$dispatch("35506", new Object[]{this, iLogUploader});
            return;
        }
        logUploader = iLogUploader;
    }

    /**
     * Returns false when shouldReportScene rejects the source or when neither flag is set.
     * Otherwise it returns true, records the upload time and may report the scene, even if the
     * config switches stopped both uploads: uploadMain=true with enable_log_upload=false still
     * counts as an upload here.
     */
    public final boolean dispatchUpload(String source, String event, String detail, boolean uploadMain, boolean uploadBackup) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35508")) {
            return ((Boolean) ipChange.ipc$dispatch("35508", new Object[]{this, source, event, detail, Boolean.valueOf(uploadMain), Boolean.valueOf(uploadBackup)})).booleanValue();
        }
        MonitorReporter monitorReporter = MonitorReporter.instance;
        if (!monitorReporter.shouldReportScene(source)) {
            return false;
        }
        TriggerConfig config = RemoteLogManager.getInstance().getTriggerConfig();
        if (uploadMain && config.enable_log_upload) {
            RemoteLogger.debug("LogTrigger", "uploadMain", source);
            logUploader.uploadByMain(source);
        }
        if (uploadBackup && config.enable_backup_upload) {
            RemoteLogger.debug("LogTrigger", "uploadBackup", source);
            logUploader.uploadByBackUp();
        }
        // Checks only the request flags, not whether an upload actually ran.
        if (!uploadMain && !uploadBackup) {
            return false;
        }
        monitorReporter.recordUploadTime();
        // Skipped when enable_seer is on, because uploadLog has already reported the scene, which
        // keeps a single report per call.
        if (!config.enable_seer) {
            monitorReporter.reportSceneTrigger(source, event, detail);
        }
        return true;
    }
}
