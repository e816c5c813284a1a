/*
 * Gathers process and app identity once at construction and writes it, with log config values,
 * into the "app_info" section of each log passed to a. The constructor also stores the wid in
 * LogReporter.processName. When no uid is configured, it copies the wid as the uid, so later logs
 * carry that value. Version fields prefer the configured appVersion over the installed version
 * name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.efs.sdk.base.protocol.ILogProtocol;

/**
 * AppInfoCollector 用于收集Application级别的信息：进程、包名、发布版本等等，并写入日志的 app_info
 */
public final class AppInfoCollector implements com.efs.sdk.base.b.a.b_2 {

    public Context context;
    public int processId;
    public String processName;
    public String defaultVersion;
    public String packageName;
    public int versionCode;

    /**
     * Reads pid, process name, package name and version from the running process. context must be
     * non-null since getPackageName is called on it.
     */
    public AppInfoCollector(Context context) {
        this.context = context;
        processId = android.os.Process.myPid();
        processName = ProcessUtils.getProcessNameByPid(processId);
        packageName = context.getPackageName();
        defaultVersion = AppVersionUtil.getVersionName();
        versionCode = AppVersionUtil.getVersionCode();

        LogReporter.processName = WidHelper.getWid(context);

        // 未配置 uid 时，默认使用 wid
        if (TextUtils.isEmpty(LogReporter.logConfig.getUid())) {
            LogReporter.logConfig.setUid(LogReporter.processName);
        }
    }

    /**
     * Called once per log. pid, process name, package and version code come from fields fixed at
     * construction, while app id, uid, session id, versions and times are read fresh on each call.
     */
    @Override
    public final void a(ILogProtocol logProtocol) {
        logProtocol.insertInfo("app_info", "appid", LogReporter.appId);
        logProtocol.insertInfo("app_info", "wid", LogReporter.processName);
        logProtocol.insertInfo("app_info", "uid", LogReporter.logConfig.getUid());
        logProtocol.insertInfo("app_info", "pid", processId);
        logProtocol.insertInfo("app_info", "app.launch_sessionid", UuidHolder.getUuid());
        logProtocol.insertInfo("app_info", "ps", processName);
        logProtocol.insertInfo("app_info", "pkg", packageName);
        // ver and bver always get the same value from resolveVersion.
        logProtocol.insertInfo("app_info", "ver", resolveVersion());
        logProtocol.insertInfo("app_info", "bver", resolveVersion());
        logProtocol.insertInfo("app_info", "vcode", versionCode);
        logProtocol.insertInfo("app_info", "sdk_ver", "1.6.12");
        // The optional bsver and bserial keys are written only when their config values are
        // non-empty.
        if (!TextUtils.isEmpty(LogReporter.logConfig.bsVersion)) {
            logProtocol.insertInfo("app_info", "bsver", LogReporter.logConfig.bsVersion);
        }

        if (!TextUtils.isEmpty(LogReporter.logConfig.bSerial)) {
            logProtocol.insertInfo("app_info","bserial", LogReporter.logConfig.bSerial);
        }

        TimeHelper.getInstance();
        // stime is the current time minus the CPU time this process has used so far. ctime and
        // w_tm are the current time in whole seconds, e.g. 123456789 ms gives 123456.
        logProtocol.insertInfo("app_info", "stime", TimeHelper.currentTimeMillis() - android.os.Process.getElapsedCpuTime());
        TimeHelper.getInstance();
        logProtocol.insertInfo("app_info", "ctime", TimeHelper.currentTimeMillis() / 1000);
        TimeHelper.getInstance();
        logProtocol.insertInfo("app_info", "w_tm", TimeHelper.currentTimeMillis() / 1000);
    }

    /**
     * 获取版本号，若未配置，默认用{@link #defaultVersion}
     */
    public final String resolveVersion() {
        return TextUtils.isEmpty(LogReporter.logConfig.appVersion) ? defaultVersion : LogReporter.logConfig.appVersion;
    }

}
