/*
 * Process-wide singleton that collects configuration through chained setters, then initializes the
 * security guard, TocEncryptor and TocSignChecker once. Callers set the context and app data, and
 * optionally dev mode and the public-key update settings, before calling init. init validates them
 * and, guarded by the initializing and initialized flags, runs doInit on the calling thread, or
 * for init(listener) on a new single-thread executor. TocEncryptor calls checkInitialized before
 * each operation, so encrypt and decrypt throw until initialized is set.
 */
package com.calteno.open.signer.init;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.signer.encrypt.TocEncryptor;
import com.calteno.open.signer.sign.TocSignChecker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringUtils3;
import unnamed.TocSignLogger;
import unnamed.TocSignerConfig;

/**
 * @Description: toc安全初始化
 */
public class TocDataSecurityInitializerImpl implements ITocDataSecurityInitializer {

    /**
     * Every method that consults this hook hands the call to ipc$dispatch, and returns its result,
     * when AndroidInstantRuntime.support accepts the method's key.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private TocDataSecurityInitializerImpl() {
    }

    /**
     * Interface fields are implicitly static final, so the instance is built on the first
     * getInstance call.
     */
    public interface InstanceHolder {
        TocDataSecurityInitializerImpl instance = new TocDataSecurityInitializerImpl();
    }

    /**
     * 单例
     */
    public static TocDataSecurityInitializerImpl getInstance() {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7161")) {
            return (TocDataSecurityInitializerImpl)ipChange0.ipc$dispatch("7161", new Object[0]);
        }
        return InstanceHolder.instance;
    }

    /**
     * Context
     */
    public Context context;
    /**
     * 应用标识
     */
    public String appKey;
    /**
     * 授权码
     */
    public String authCode;
    /**
     * 是否允许更新公钥
     */
    public boolean publicKeyUpdatable = true;
    /**
     * 更新公钥地址
     */
    public String updateUrl;

    /**
     * 是否正在初始化
     */
    public AtomicBoolean initializing = new AtomicBoolean();
    /**
     * 是否已经初始化
     */
    public AtomicBoolean initialized = new AtomicBoolean();

    /**
     * 保存上下文
     *
     * @param context 上下文
     */
    public TocDataSecurityInitializerImpl setContext(@NonNull Context context) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7247")) {
            return (TocDataSecurityInitializerImpl)ipChange0.ipc$dispatch("7247", new Object[] { this, context });
        }
        // Stored as given; init later wraps its application context, so only the application
        // context reaches the components.
        this.context = context;
        return this;
    }

    /**
     * 保存APP信息
     *
     * @param appKey   AppKey
     * @param authCode 授权码
     */
    public TocDataSecurityInitializerImpl setAppData(@NonNull String appKey, @NonNull String authCode) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7324")) {
            return (TocDataSecurityInitializerImpl)ipChange0.ipc$dispatch("7324", new Object[] { this, appKey, authCode });
        }
        this.appKey = appKey;
        // An empty authCode is replaced by the same fixed default that configAppData(appKey)
        // passes.
        this.authCode = StringUtils3.isEmpty(authCode) ? "1527" : authCode;
        return this;
    }

    @Override
    public ITocDataSecurityInitializer configAppData(@NonNull String appKey) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7651")) {
            return (ITocDataSecurityInitializer)ipChange0.ipc$dispatch("7651", new Object[] { this, appKey });
        }
        return setAppData(appKey, "1527");
    }

    @Override
    public ITocDataSecurityInitializer configAppData(@NonNull String appKey, @NonNull String authCode) {
        // Delegates without consulting the hook here; setAppData still offers the call to it.
        return setAppData(appKey, authCode);
    }

    @Override
    public ITocDataSecurityInitializer configContext(@NonNull Context context) {
        return setContext(context);
    }

    /**
     * 是否开发者模式
     *
     * @param devMode 是否开发模式
     */
    public TocDataSecurityInitializerImpl setDevMode(boolean devMode) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7366")) {
            return (TocDataSecurityInitializerImpl)ipChange0.ipc$dispatch("7366", new Object[] { this, devMode });
        }
        // Writes a static flag on TocSignerConfig, so the setting applies process-wide rather than
        // to this instance.
        TocSignerConfig.devMode = devMode;
        return this;
    }

    @Override
    public ITocDataSecurityInitializer configDevMode(boolean devMode) {
        return setDevMode(devMode);
    }

    @Override
    public ITocDataSecurityInitializer configPublicKeyUpdatable(boolean updatable) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7785")) {
            return (ITocDataSecurityInitializer)ipChange0.ipc$dispatch("7785", new Object[] { this, updatable });
        }
        // Defaults to true. Like updateUrl, it is read only by doInit, so changes after
        // initialization do not reach TocSignChecker.
        this.publicKeyUpdatable = updatable;
        return this;
    }

    @Override
    public ITocDataSecurityInitializer configPublicKeyUpdateUrl(@NonNull String url) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7937")) {
            return (ITocDataSecurityInitializer)ipChange0.ipc$dispatch("7937", new Object[] { this, url });
        }
        this.updateUrl = url;
        return this;
    }

    /**
     * 检查是否完成初始化
     */
    public void checkInitialized() {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7479")) {
            ipChange0.ipc$dispatch("7479", new Object[] { this });
            return;
        }
        // Reads only initialized, which is still false while doInit runs, so calls made during
        // that time throw.
        if (!initialized.get()) {
            throw new IllegalStateException("TocDataSecuritySdk has not been initialized !");
        }
    }

    /**
     * Runs the security guard setup first, then TocEncryptor.init and TocSignChecker.init with the
     * stored settings.
     */
    public final void doInit(Context context) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7389")) {
            ipChange0.ipc$dispatch("7389", new Object[] { this, context });
            return;
        }
        // init security guard
        initSecurityGuard(context);
        // init encryptor
        TocEncryptor.getInstance().init(context, appKey, authCode);
        // init signer
        TocSignChecker.getInstance().init(context, appKey, authCode, updateUrl, publicKeyUpdatable);
    }

    @Override
    public void init() {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "8006")) {
            ipChange0.ipc$dispatch("8006", new Object[] { this });
            return;
        }
        // check params
        if (context == null) {
            // Missing configuration fails fast with IllegalArgumentException before either flag is
            // touched.
            throw new IllegalArgumentException("toc-signer must config none-null context!");
        }
        if (StringUtils3.isEmpty(appKey)) {
            throw new IllegalArgumentException("toc-signer must config none-empty appKey!");
        }
        if (StringUtils3.isEmpty(appKey)) {
            throw new IllegalArgumentException("toc-signer must config none-empty authCode!");
        }
        // init if not
        if (!initialized.get() && initializing.compareAndSet(false, true)) {
            // Example: if an Activity was configured, doInit still receives a ContextWrapper over
            // its application context.
            doInit(new ContextWrapper(context.getApplicationContext()));
            // initialized is set before initializing is cleared, so the two flags are never both
            // false once doInit has returned. If doInit throws, neither flag is reset, and later
            // init calls do nothing.
            initialized.set(true);
            initializing.set(false);
        }
    }

    @Override
    public void init(final ITocInitFinishListener finishListener) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7955")) {
            ipChange0.ipc$dispatch("7955", new Object[] { this, finishListener });
            return;
        }
        // check params
        if (context == null) {
            throw new IllegalArgumentException("toc-signer must config none-null context!");
        }
        if (StringUtils3.isEmpty(appKey)) {
            throw new IllegalArgumentException("toc-signer must config none-empty appKey!");
        }
        if (StringUtils3.isEmpty(appKey)) {
            throw new IllegalArgumentException("toc-signer must config none-empty authCode!");
        }
        // init if not
        if (!initialized.get() && initializing.compareAndSet(false, true)) {
            // Captured before the task starts, so the worker uses the application context as it
            // was at this call.
            final Context appContext = new ContextWrapper(context.getApplicationContext());
            // A new executor is made per call and shut down right after execute, so its thread
            // ends once doInit finishes.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {

                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange0 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange0, "8045")) {
                        ipChange0.ipc$dispatch("8045", new Object[] { this });
                        return;
                    }
                    // Runs on the executor thread; the listener is called there after both flags
                    // are updated.
                    doInit(appContext);
                    initialized.set(true);
                    initializing.set(false);
                    // The listener fires only when this call started initialization; if the SDK is
                    // already initialized or initializing, it is never invoked.
                    if (finishListener != null) {
                        finishListener.onInitFinish();
                    }
                }
            });
            executor.shutdown();
        }
    }

    /**
     * 初始化SecurityGuard
     *
     * @param context 上下文
     */
    public final void initSecurityGuard(Context context) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "7603")) {
            ipChange0.ipc$dispatch("7603", new Object[] { this, context });
            return;
        }
        IInitializeComponent initializer = SecurityGuardManager.getInitializer();
        try {
            initializer.initialize(context);
        }
        catch (SecException e) {
            // A SecException is logged by its message and swallowed, so doInit goes on to the
            // encryptor and sign checker.
            TocSignLogger.log("TocDataSecurityInitializer", "securityGuardInitFail:" + e.getLocalizedMessage());
        }
    }
}
