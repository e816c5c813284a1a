/*
 * Startup task that configures and starts the AliHa adapter with the APM and TLog plugins, then
 * connects the app's logging to it. run passes the inherited application to initHa, which reads
 * keys from app metadata and limits from the RemoteLogManager trigger config. It then sets the
 * TLog level and an optional TLog monitor. Finally it installs RemoteLogger's logger and uploader
 * and the TrackerLogger2 adapter, so RemoteLogger calls reach TrackerLogger2. buildUserTag is a
 * standalone helper that builds a device/user/corpus tag from the account service.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.adapter.service.appstatus.AsyncThreadPool;
import com.alibaba.ha.adapter.service.tlog.TLogLevel;
import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.logger.Logger;
import com.taobao.tao.log.TLogInitializer;
import com.taobao.tao.log.monitor.TLogMonitor;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import java.util.Arrays;

/**
 * emas ha init task
 */
public class EmasHaInitTask extends BaseTask {

    public EmasHaInitTask() {
        super("inittask_emas_ha", false);
    }

    @Override
    public void run() {
        // Uses the application field inherited from BaseTask, so it must be set before the task
        // runs.
        initHa(application);
    }

    @NonNull
    public static String buildUserTag(@NonNull String deviceId, @Nullable String corpusId) {
        String mUserTag;
        IAccountService loginManager = ServiceManager.instance.getService(IAccountService.class);
        String nickName = loginManager != null ? loginManager.getNickName() : "";
        StringBuilder sb = new StringBuilder();
        sb.append(deviceId);
        sb.append("@");
        if (StringUtils5.isNotEmpty(nickName)) {
            sb.append(nickName);
        }
        if (StringUtils5.isNotEmpty(corpusId)) {
            sb.append("##");
            sb.append(corpusId);
        }
        mUserTag = sb.toString();
        return mUserTag;
    }

    /**
     * The order matters: the config and plugin set must be complete before start. Log level,
     * monitor, logger, uploader and adapter are wired only afterwards.
     */
    public static void initHa(Application b) {
        DynamicConstants.needWeex = false;
        AsyncThreadPool asyncThreadPool = new AsyncThreadPool();
        // An empty task is started on the pool before the next line reads its static
        // threadPoolExecutor.
        asyncThreadPool.start(() -> {
            // do nothing
        });
        ExecutorTimeoutUtil.enableCoreThreadTimeout(AsyncThreadPool.threadPoolExecutor);
        // The app key, secret and RSA public key come from application metadata entries with these
        // names.
        String KEY = AppUtils.getMetaData(b, "emas_ha_key");
        String SECRET = AppUtils.getMetaData(b, "emas_ha_secret");
        String RSA_KEY = AppUtils.getMetaData(b, "emas_ha_rsaPubKey");

        Logger4.info("AliHaAdapter", "initHa");
        Logger.setDebug(false);
        AliHaConfig aliHaConfig = new AliHaConfig();
        //appKey
        aliHaConfig.appKey = KEY;
        aliHaConfig.appVersion = AppVersionUtil.getAppVersion();

        aliHaConfig.appSecret = SECRET;
        //渠道
        aliHaConfig.channel = "ccnews";

        aliHaConfig.application = b;
        aliHaConfig.context = b;
        aliHaConfig.isAliyunos = false;
        aliHaConfig.rsaPublicKey = RSA_KEY;

        //Tlog 日志文件最大尺寸(最大99)
        int maxTLogMB = Math.min(RemoteLogManager.getInstance().getTriggerConfig().tlogMaxSize,99);
        maxTLogMB = Math.max(maxTLogMB,0);
        aliHaConfig.tlogFileMaxSize = maxTLogMB;

        // Plugins are added and removed before start, so start runs with APM and TLog but without
        // telescope and crash reporting.
        AliHaAdapter.getInstance().addPlugin(Plugin.apm);
        AliHaAdapter.getInstance().addPlugin(Plugin.tlog);

        AliHaAdapter.getInstance().removePlugin(Plugin.telescope);
        AliHaAdapter.getInstance().removePlugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().start(aliHaConfig);

        // A comma list such as "a,b" becomes ["a", "b"] in ConfigDefaults.pendingKeywords. An
        // empty value leaves that field unchanged.
        String disableModules = RemoteLogManager.getInstance().getTriggerConfig().disableModules;
        if (!StringUtils5.isEmpty(disableModules)) {
            String[] splits = disableModules.split(",");
            if (splits != null) {
                ConfigDefaults.pendingKeywords = Arrays.asList(splits);
            }
        }

        // The raw upload level is stored as is, then mapped from Android Log priorities
        // (VERBOSE..ERROR) to TLog levels. Any other value, such as 0 or ASSERT, maps to INFO.
        int triggerLevel = RemoteLogManager.getInstance().getTriggerConfig().uploadLevel;
        ConfigDefaults.retryDelay = triggerLevel;
        TLogLevel logLevel;
        switch (triggerLevel) {
            case Log.VERBOSE:
                logLevel = TLogLevel.VERBOSE;
                break;
            case Log.DEBUG:
                logLevel = TLogLevel.DEBUG;
                break;
            case Log.INFO:
                logLevel = TLogLevel.INFO;
                break;
            case Log.WARN:
                logLevel = TLogLevel.WARN;
                break;
            case Log.ERROR:
                logLevel = TLogLevel.ERROR;
                break;
            default:
                logLevel = TLogLevel.INFO;
                break;
        }

        Logger4.debug("", "设置tlog level 为 " + logLevel);
        TLogService.updateLogLevel(logLevel);
        TLogService.OpenDebug(false);
        // The monitor is installed only when TLogService reports itself valid. It forwards each
        // stage event to RemoteLogger under tags "TLOG" and "TLOG_MONITOR".
        if (TLogService.isValid) {
            TLogInitializer.getInstance().settLogMonitor(new TLogMonitor() {
                private String tag = "TLOG";
                private String monitorTag = "TLOG_MONITOR";

                @Override
                public void stageError(String s, String phase, Throwable throwable) {
                    // The message has the form "s:phase". Null arguments print as "null" through
                    // string concatenation.
                    RemoteLogger.errorWithThrowable(tag, monitorTag, "" + s + ":" + phase, throwable);
                }

                @Override
                public void stageInfo(String s, String phase, String s2) {
                    RemoteLogger.debug(tag, monitorTag, "" + s + ":" + phase + ":" + s2);

                }

                @Override
                public void stageError(String s, String phase, String s2) {
                    RemoteLogger.error(tag, monitorTag, "" + s + ":" + phase + ":" + s2);

                }
            });
        }
        // Routes each RemoteLogger call to the TrackerLogger2 level that matches its Android
        // priority. Priorities outside VERBOSE..ERROR are dropped.
        RemoteLogger.setLogger(new RemoteLogger.ILogger() {
            @Override
            public void log(int priority, String tag, String tag2, String msg) {
                switch (priority) {
                    case Log.VERBOSE:
                        TrackerLogger2.verbose(tag, tag2).message(msg).commit();
                        break;
                    case Log.DEBUG:
                        TrackerLogger2.debug(tag, tag2).message(msg).commit();
                        break;
                    case Log.INFO:
                        TrackerLogger2.info(tag, tag2).message(msg).commit();
                        break;
                    case Log.WARN:
                        TrackerLogger2.warn(tag, tag2).message(msg).commit();
                        break;
                    case Log.ERROR:
                        TrackerLogger2.error(tag, tag2).message(msg).commit();
                        break;
                    default:
                        break;

                }
            }

            @Override
            public String getStackTraceString(Throwable tr) {
                return Log.getStackTraceString(tr);
            }
        });
        // Log uploads requested through RemoteLogger are passed on to TrackerLogger2.upload.
        RemoteLogger.setUploader(new RemoteLogger.IUploader() {
            @Override
            public void uploadLog(@NonNull String bizType, @Nullable String msg) {
                TrackerLogger2.upload(bizType, msg);
            }
        });
        // The TrackerLogger2 adapter is set last, after the logger and uploader that call into
        // TrackerLogger2 are installed.
        TrackerLogger2.setAdapter(new TlogTracker());
    }
}
