/*
 * Starts performance monitoring and lazily builds the shared EfsReporter that the upload task
 * reaches through a supplier. startMonitor stores the package level, then configures a builder
 * with the context, build sequence, timeout and listener and starts its monitor. The reporter's
 * parameter lambda reads the stored level each time it runs, and the listener writes checkEnabled.
 * Each method, and each lambda, consults the IpChange hook first and goes through ipc$dispatch
 * instead when AndroidInstantRuntime.support returns true.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.efs.sdk.base.EfsReporter;
import com.efs.sdk.pa.PATraceListener;
import com.efs.sdk.pa.config.PackageLevel;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * 性能监测
 */
public final class PaMonitor {

    private static transient IpChange $ipChange;
    /**
     * Written only by setCheckEnabled, which the listener's onCheck calls.
     */
    public static boolean checkEnabled;
    /**
     * Set by startMonitor before the builder is made; read by the reporter's map lambda, so a null
     * level turns into the string "null".
     */
    public static PackageLevel paLevel;
    @Nullable
    public static EfsReporter reporter;
    /**
     * Only onCheck changes state here; onAnrTrace and onUnexcept do nothing unless the hook takes
     * the call.
     */
    public static final PATraceListener traceListener = new PATraceListener() {

        private static transient IpChange $ipChange;

        @Override
        public void onCheck(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8249")) {
                ipChange.ipc$dispatch("8249", new Object[]{this, Boolean.valueOf(enabled)});
                return;
            }
            PaMonitor.setCheckEnabled(enabled);
        }

        @Override
        public void onAnrTrace() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8168")) {
                ipChange.ipc$dispatch("8168", new Object[]{this});
            }
        }

        @Override
        public void onUnexcept(Object obj) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8318")) {
                ipChange.ipc$dispatch("8318", new Object[]{this, obj});
            }
        }
    };

    /**
     * Returns its argument so the caller can store and test the flag in one expression.
     */
    public static boolean setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
        return enabled;
    }

    @NonNull
    public static EfsReporter getReporter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8435")) {
            return (EfsReporter) ipChange.ipc$dispatch("8435", new Object[0]);
        }
        EfsReporter efsReporter = reporter;
        if (efsReporter != null) {
            return efsReporter;
        }
        EfsReporter.Builder builder = new EfsReporter.Builder(AppContextHolder2.getContext(), CrashWrapper.appId, CrashWrapper.appSecret);
        PaMonitor.reporter = builder.g(UTDevice.getUtdid(AppContextHolder2.getContext()))
                .c(false).e(false).d(false).f(() -> {
                    IpChange fieldIpChange = $ipChange;
                    if (AndroidInstantRuntime.support(fieldIpChange, "8453")) {
                        return (Map) fieldIpChange.ipc$dispatch("8453", new Object[0]);
                    }
                    // Capacity 1 fits the single "pa_level" entry, whose value is String.valueOf
                    // of the current paLevel.
                    HashMap hashMap = new HashMap(1);
                    hashMap.put("pa_level", String.valueOf(PaMonitor.paLevel));
                    return hashMap;
                }).b();
        return PaMonitor.reporter;
    }

    /**
     * paLevel must be assigned before the builder exists, because both setPackageLevel and the
     * reporter's map lambda read it. The supplier lambda calls getReporter only when the builder
     * invokes it, so the reporter is not created here directly. The timeout is forwarded
     * unchanged.
     */
    public static void startMonitor(@NonNull PackageLevel packageLevel, int timeout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8442")) {
            ipChange.ipc$dispatch("8442", new Object[]{packageLevel, Integer.valueOf(timeout)});
            return;
        }
        paLevel = packageLevel;
        UploadTaskFactory.UploadTaskBuilder uploadTaskBuilder = new UploadTaskFactory.UploadTaskBuilder(AppContextHolder2.getContext().getApplicationContext(), () -> {
            IpChange reporterIpChange = $ipChange;
            if (AndroidInstantRuntime.support(reporterIpChange, "8540")) {
                return (WpkReporter) reporterIpChange.ipc$dispatch("8540", new Object[0]);
            }
            return PaMonitor.getReporter().c();
        });
        uploadTaskBuilder.setPackageLevel(paLevel);
        uploadTaskBuilder.setBuildSeq(CrashWrapper.getBuildSeq(AppContextHolder2.getContext()));
        uploadTaskBuilder.setTimeout(timeout);
        uploadTaskBuilder.setTraceListener(traceListener);
        uploadTaskBuilder.build().getMonitor().start();
    }
}
