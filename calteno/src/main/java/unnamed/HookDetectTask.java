/*
 * An init task that runs XposedDetect once AppSecurityCheck.isHookDetected returns true for the
 * context, and judges the result in a callback. A hook-environment result fails the check;
 * otherwise FridaDetector decides when AppSecurityCheck.isFridaEnabled. A failure shows a toast,
 * reports through SimulatorReporter and logs remotely, while a pass only logs.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.safety.hook.XposedDetect;

public class HookDetectTask extends BaseTask {
    private static transient IpChange $ipChange;

    public HookDetectTask() {
        super("inittask_hook_detect", false);
    }

    @Override
    public void execute() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31803")) {
            change.ipc$dispatch("31803", new Object[]{this});
            return;
        }
        // Used as a gate: false skips detection entirely.
        if (!AppSecurityCheck.isHookDetected(context)) {
            return;
        }
        try {
            XposedDetect.getInstance().detect(res -> {
                IpChange callbackChange = $ipChange;
                if (AndroidInstantRuntime.support(callbackChange, "31789")) {
                    callbackChange.ipc$dispatch("31789", new Object[]{res});
                    return;
                }
                boolean isSafe = true;
                // A null result does not fail the check by itself; it falls through to the Frida
                // branch.
                if (res != null && res.isHookEnv()) {
                    isSafe = false;
                } else if (AppSecurityCheck.isFridaEnabled()) {
                    isSafe = !FridaDetector.isFridaDetected();
                }
                if (isSafe) {
                    RemoteLogger.debug("safety", "XposedDetect", "hook 检查结果通过");
                    return;
                }
                String tips = AppSecurityCheck.getHookToastMessage(ResHelper.getString3(StringResources5.init_task_hook_detect_tips));
                ToastManager.getInstance().showText(tips, 0);
                SimulatorReporter.reportHookDetected();
                RemoteLogger.debug("safety", "XposedDetect", "hook 检查结果不通过");
            });
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
    }
}
