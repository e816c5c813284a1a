/*
 * Supplies the download component's customizer objects, each held in a public field and, on first
 * request, filled with a default implementation. Each getter returns the field when it is set;
 * otherwise it locks on the class, checks again and creates the default. Because the fields are
 * public, a value assigned before the first getter call is returned instead of the default.
 * Outside callers get a maker only through newHolder, whose holder constructor creates it. Every
 * method first offers its call to $ipChange.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.customizer.interfaces.IApkSecurityCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.ICommonCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.IConnectCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.ICustomizerMaker;
import com.calteno.open.downloadx.customizer.interfaces.IDataBaseCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.IDownloadCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.IErrorMonitorCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.IStatMonitorCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.ITaskInfoCustomizer;

public class CustomizerMaker implements ICustomizerMaker {

    /**
     * When AndroidInstantRuntime.support reports this hook active for a method's key, that method
     * returns the result of ipc$dispatch and skips its own body. Instance methods pass the
     * receiver as the only argument.
     */
    private static transient IpChange $ipChange;

    /**
     * 通用配置
     */
    public ICommonCustomizer common;

    /**
     * 文件下载配置
     */
    public IDownloadCustomizer download;

    /**
     * 文件下载请求配置
     */
    public IConnectCustomizer connect;

    /**
     * 数据存储配置
     */
    public IDataBaseCustomizer dataBase;

    /**
     * Apk文件安全校验监听
     */
    public IApkSecurityCustomizer apkSecurity;

    /**
     * 任务信息配置
     */
    public ITaskInfoCustomizer taskInfo;

    /**
     * 崩溃监听配置
     */
    public IErrorMonitorCustomizer errorMonitor;

    /**
     * 统计监听配置
     */
    public IStatMonitorCustomizer statMonitor;

    /**
     * Each call builds a new holder and so a new maker; nothing here caches the holder, so callers
     * that want one shared maker must keep the holder themselves.
     */
    public static InstanceHolder newHolder() {
        if (AndroidInstantRuntime.support($ipChange, "23998")) {
            return (InstanceHolder) $ipChange.ipc$dispatch("23998", new Object[0]);
        }
        return new InstanceHolder();
    }

    @Override
    public IApkSecurityCustomizer apkSecurityCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "23962")) {
            return (IApkSecurityCustomizer) $ipChange.ipc$dispatch("23962", new Object[]{this});
        }
        // Lock-free fast path once the field is filled, whether by an earlier call or by direct
        // assignment.
        if (null != apkSecurity) {
            return apkSecurity;
        }
        // The lock is on the class, so every maker instance and every customizer field share it.
        // The null check is repeated inside because another thread may fill the field between the
        // outer check and taking the lock; without it, a second default would overwrite the first.
        synchronized (CustomizerMaker.class) {
            if (null == apkSecurity) {
                apkSecurity = new ApkSecurityCustomizer();
            }
        }
        return apkSecurity;
    }

    @Override
    public ICommonCustomizer commonCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "23972")) {
            return (ICommonCustomizer) $ipChange.ipc$dispatch("23972", new Object[]{this});
        }
        if (null != common) {
            return common;
        }
        synchronized (CustomizerMaker.class) {
            if (null == common) {
                // The common customizer defaults to a LoggerConfig.
                common = new LoggerConfig();
            }
        }
        return common;
    }

    @Override
    public IConnectCustomizer connectCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "23984")) {
            return (IConnectCustomizer) $ipChange.ipc$dispatch("23984", new Object[]{this});
        }
        if (null != connect) {
            return connect;
        }
        synchronized (CustomizerMaker.class) {
            if (null == connect) {
                connect = new DownloadConnectCustomizer();
            }
        }
        return connect;
    }

    @Override
    public IDataBaseCustomizer dataBaseCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "24023")) {
            return (IDataBaseCustomizer) $ipChange.ipc$dispatch("24023", new Object[]{this});
        }
        if (null != dataBase) {
            return dataBase;
        }
        synchronized (CustomizerMaker.class) {
            if (null == dataBase) {
                dataBase = new DownloadDatabaseCustomizer();
            }
        }
        return dataBase;
    }

    @Override
    public IDownloadCustomizer downloadCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "24074")) {
            return (IDownloadCustomizer) $ipChange.ipc$dispatch("24074", new Object[]{this});
        }
        if (null != download) {
            return download;
        }
        synchronized (CustomizerMaker.class) {
            if (null == download) {
                download = new DefaultDownloadCustomizer();
            }
        }
        return download;
    }

    @Override
    public IErrorMonitorCustomizer errorMonitorCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "24094")) {
            return (IErrorMonitorCustomizer) $ipChange.ipc$dispatch("24094", new Object[]{this});
        }
        if (null != errorMonitor) {
            return errorMonitor;
        }
        synchronized (CustomizerMaker.class) {
            if (null == errorMonitor) {
                // The error monitor defaults to an OutOfMemoryMonitor.
                errorMonitor = new OutOfMemoryMonitor();
            }
        }
        return errorMonitor;
    }

    @Override
    public IStatMonitorCustomizer statMonitorCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "24103")) {
            return (IStatMonitorCustomizer) $ipChange.ipc$dispatch("24103", new Object[]{this});
        }
        if (null != statMonitor) {
            return statMonitor;
        }
        synchronized (CustomizerMaker.class) {
            if (null == statMonitor) {
                statMonitor = new DownloadStatMonitor();
            }
        }
        return statMonitor;
    }

    @Override
    public ITaskInfoCustomizer taskInfoCustomizer() {
        if (AndroidInstantRuntime.support($ipChange, "24124")) {
            return (ITaskInfoCustomizer) $ipChange.ipc$dispatch("24124", new Object[]{this});
        }
        if (null != taskInfo) {
            return taskInfo;
        }

        synchronized (CustomizerMaker.class) {
            if (null == taskInfo) {
                taskInfo = new DownloadTaskInfoCustomizer();
            }
        }
        return taskInfo;
    }

    /**
     * Wraps the one maker created in its constructor; getMaker returns that same instance unless
     * the public field has been reassigned.
     */
    public static class InstanceHolder {
        private static transient IpChange $ipChange;

        public CustomizerMaker maker;

        public CustomizerMaker getMaker() {
            if (AndroidInstantRuntime.support($ipChange, "23754")) {
                return (CustomizerMaker) $ipChange.ipc$dispatch("23754", new Object[]{this});
            }
            return maker;
        }

        /**
         * Private, so newHolder is the only way in; the maker is created eagerly here.
         */
        private InstanceHolder() {
            maker = new CustomizerMaker();
        }
    }

    /**
     * Private, so only the nested holder can construct a maker.
     */
    private CustomizerMaker() {
    }

}
