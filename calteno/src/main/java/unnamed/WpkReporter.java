/*
 * Singleton entry point of a log reporting client. The first getInstance call checks its arguments
 * and stores the app id, key and config in LogReporter's static fields. It then posts an init
 * message to a handler on EfsThreads.baseThread, and that message registers data listeners, loads
 * config, sets up the upload sink and starts delayed flushing. Logs go through sendOrQueueLog.
 * Before initialized is set, they are posted behind the init message on the same handler. After
 * that, sendLog passes each log to the registered listeners and hands it to EventDispatcher2 on
 * TaskRunner.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.efs.sdk.base.core.util.ActivityLifeCycleManager;
import com.efs.sdk.base.listener.IWPKConfigListener;
import com.efs.sdk.base.listener.IWPKExceptionListener;
import com.efs.sdk.base.processor.action.ILogEncryptAction;
import com.efs.sdk.base.protocol.ILogProtocol;

public class WpkReporter implements Handler.Callback {

    /**
     * Volatile so the double-checked getInstance sees a fully built reporter.
     */
    public static volatile WpkReporter instance = null;
    public Handler handler;

    /**
     * Message codes for the handler, each taken from IdGenerator.nextId.
     */
    public final int initMsg = IdGenerator.nextId();
    public final int logMsg = IdGenerator.nextId();
    public final int flushMsg = IdGenerator.nextId();

    /**
     * 判断client是否初始化
     */
    public volatile boolean initialized = false;

    /**
     * Arguments count only on the first call. Once the instance exists they are ignored and not
     * checked, even when null or empty.
     */
    public static WpkReporter getInstance(Application application, String appId, String secret, boolean isDebug, LoginConfig logConfig) {
        // Double check for singleton
        if (WpkReporter.instance == null) {
            synchronized (WpkReporter.class) {
                if (WpkReporter.instance == null) {
                    if (application == null || TextUtils.isEmpty(appId)
                            || TextUtils.isEmpty(secret)) {
                        throw new RuntimeException(
                                "context cann't be null, appId and secret can not be empty");
                    }
                    EnvironmentFlags.setFirstFlagOverride(isDebug);

                    if (logConfig == null) {
                        logConfig = new LoginConfig();
                    }
                    WpkReporter.instance = new WpkReporter(application, appId, secret, logConfig);
                }
            }
        }
        return WpkReporter.instance;
    }

    /**
     * LogReporter's fields are filled before the handler is created and the init message is sent,
     * because handleMessage reads them from there. Since init is sent first, it stays ahead of any
     * log queued before initialization ends.
     */
    public WpkReporter(Application context, String appId, String appKey, LoginConfig logConfig) {
        LogReporter.application = context;
        LogReporter.appId = appId;
        LogReporter.appKey = appKey;
        LogReporter.logConfig = logConfig;

        ActivityLifeCycleManager.c().d(context);

        StorageHelper.init(logConfig.storageDir);

        // 使用专用线程进行初始化
        handler = new Handler(EfsThreads.baseThread.getLooper(), this);

        // 立即发送init消息
        handler.sendEmptyMessage(initMsg);
    }

    /**
     * 添加自定义参数
     */
    public void addCustomParam(String customSpecialKey, String customSpecialValue) {
        BizParams bizParamsInstance = BizParams.SingletonHolder.getInstance();
        final int MAX_PARAM = 30; // 最大param数，目前为30个
        // A new key is accepted while the map holds fewer than 30 entries, so the map stays at
        // 30 at most. An existing key is always updated.
        if (bizParamsInstance.params.size() < MAX_PARAM
                || bizParamsInstance.params.containsKey(customSpecialKey)) {
            bizParamsInstance.params.put(customSpecialKey, customSpecialValue);
        }
    }


    public void setExceptionListener(IWPKExceptionListener exceptionListener) {
        LogReporter.exceptionListener = exceptionListener;
    }
    // 手动上报日志
    public void log(ILogProtocol log) {
        // Manual logs always pass false for immediately.
        sendOrQueueLog(log, false);
    }

    public LoginConfig getConfig() {
        return LogReporter.logConfig;
    }

    public void setEncryptAction(ILogEncryptAction au) {
        LogReporter.logEncryptAction = au;
    }

    public void setUid(String uid) {
        // Writes into the shared config that LogReporter holds.
        LogReporter.logConfig.setUid(uid);
    }

    public static void notifyLogGenerate(ILogProtocol log) {
        // Each listener runs inside its own try block, so one that throws is logged and the rest
        // still run.
        for (int i = 0; i < LogReporter.logListeners.size(); i++) {
            try {
                LogReporter.logListeners.get(i).onLogGenerate(log);
            } catch (Throwable e) {
                WpkLog.logStackTrace("WPK.Log", e);
            }
        }
    }

    /**
     * 发送日志
     *
     * @param log         日志内容
     * @param immediately 是否立即上传
     */
    public final void sendLog(final ILogProtocol log, final boolean immediately) {
        // Null logs are dropped before any work is handed to another thread.
        if (log == null) {
            return;
        }

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every listener registered during init, such as BizParams and the device and
                    // app info collectors, gets the log first.
                    for (com.efs.sdk.base.b.a.b_2 listener : ListenerRegistry.SingletonHolder.getInstance().listeners) {
                        listener.a(log);
                    }

                    // WA不对外通知
                    if (!"wa".equalsIgnoreCase(log.getLogType())) {
                        notifyLogGenerate(log);
                    }

                    // With retryEnabled false, the log still reaches the listeners but is never
                    // turned into a DispatchEvent.
                    if (!LogReporter.logConfig.retryEnabled) {
                        return;
                    }

                    final DispatchEvent event = DispatchEvent.from(log);
                    event.setImmediate(immediately);
                    EventDispatcher2 dispatcher = EventDispatcher2.InstanceHolder.getInstance();
                    // Dispatch runs as a second task on TaskRunner rather than inline.
                    TaskRunner.execute(new DispatchTask(dispatcher, event));
                } catch (Throwable e) {
                    WpkLog.error("WPK.Reporter", "log send error", e);
                }
            }
        });
    }

    // 添加配置监听
    public void addConfigListener(IWPKConfigListener configListener) {
        ConfigManager.getInstance().listeners.add(configListener);
    }

    // 获取配置
    public String getRemoteConfig(String key, String defaultValue) {
        // Reads from ConfigManager, which load fills during the init message.
        return ConfigManager.getInstance().getString(key, defaultValue);
    }

    // 开启夸克配置
    public void enableQuarkHost() {
        // Switches the upload host, turns logging on and flushes right away.
        ConfigManager.getInstance().hostConfig.host = "px.wpk.quark.cn";
        LogReporter.logConfig.loggingEnabled = true;

        LogFacade.flush();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == initMsg) {
            // 第一步：注册数据源和提供器
            ListenerRegistry.SingletonHolder.getInstance().addListener(BizParams.SingletonHolder.getInstance());
            ListenerRegistry.SingletonHolder.getInstance().addListener(new DeviceInfoCollector(LogReporter.application));
            ListenerRegistry.SingletonHolder.getInstance().addListener(new SystemInfo());
            ListenerRegistry.SingletonHolder.getInstance().addListener(new AppInfoCollector(LogReporter.application));
            com.efs.sdk.base.core.b.d.b(LogReporter.application);
            com.efs.sdk.base.core.b.d dataSource = com.efs.sdk.base.core.b.d.a();
            dataSource.e.sendEmptyMessage(dataSource.b);
            ListenerRegistry.SingletonHolder.getInstance().addListener(com.efs.sdk.base.core.b.d.a());

            // 第二步：初始化服务注册表
            SdkRuntime.holder.getInstance();

            // 第三步：加载配置
            ConfigManager.getInstance().load();

            // 第四步：初始化日志上传器
            if (LogReporter.logConfig.httpsEnabled) {
                // The reporter is created only when httpsEnabled is set. Otherwise
                // LogFacade.sink stays as it was, and the flush branch below returns early if
                // it is null.
                LogFacade.sink = new EfsReporter2(LogReporter.appId, LogReporter.processName, LogReporter.application, WpkReporter.this);
                // LogFacade's debug output follows debugEnabled, and a flush runs at once only
                // when loggingEnabled is set.
                LogFacade.setEnabled(LogReporter.logConfig.debugEnabled);

                if (LogReporter.logConfig.loggingEnabled) {
                    LogFacade.flush();
                }

                // sink is read into a local, so the null check and the call use the same value.
                com.efs.sdk.base.b.b.b_2 reporter = LogFacade.sink;
                if (reporter != null) {
                    reporter.a();
                }
            }

            // 第五步：延迟发送一个刷新消息，用于定时尝试上报
            initialized = true;
            // initialized is set before scheduling, so logs from now on skip the queue. The
            // scheduler's flush and flushMsg are both delayed by readTimeout.
            FlushScheduler scheduler = FlushScheduler.getInstance();
            scheduler.sendEmptyMessageDelayed(FlushScheduler.FLUSH_WHAT, LogReporter.logConfig.readTimeout);
            scheduler.ready.set(true);

            handler.sendEmptyMessageDelayed(flushMsg, LogReporter.logConfig.readTimeout);
        } else if (msg.what == logMsg) {
            // Reached only for logs queued before initialization. By then init has run, so sendLog
            // handles them, and an arg1 of 1 means immediately.
            if (msg.obj != null && msg.obj instanceof ILogProtocol) {
                sendLog((ILogProtocol) msg.obj, msg.arg1 > 0);
            }
        } else if (msg.what == flushMsg) {
            com.efs.sdk.base.b.b.b_2 reporter = LogFacade.sink;
            if (reporter == null) {
                // No reporter found, we can't do anything
                return true;
            }

            reporter.b();
        }

        return true;
    }

    // 用于缓存未完成初始化前的日志
    public void sendOrQueueLog(ILogProtocol log, boolean immediately) {
        // 已初始化完成，直接发送即可
        if (initialized) {
            sendLog(log, immediately);
            return;
        }

        // Message.obtain reuses a pooled message. arg1 carries the immediately flag as 1 or 0,
        // since obj holds the log.
        Message message = Message.obtain();
        message.what = logMsg;
        message.obj = log;
        message.arg1 = immediately ? 1 : 0;
        handler.sendMessage(message);

        WpkLog.info("WPK.Cache", "reporter is initing");
    }
}
