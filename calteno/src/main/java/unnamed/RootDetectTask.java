/*
 * An init task that warns the user on a rooted device. The warning needs both
 * AppSecurityCheck.isRootDetected for the task's context and AppSecurityCheck.isRooted to be true.
 * It then shows a short toast and reports the finding through SimulatorReporter. Any exception
 * goes to AssertUtil.reportFatal instead of escaping run.
 */
package unnamed;

import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.initbase.BaseTask;

public class RootDetectTask extends BaseTask {
    private static transient IpChange $ipChange;

    public RootDetectTask() {
        super("inittask_root_detect", false);
    }

    @Override
    public void run() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32816")) {
            change.ipc$dispatch("32816", new Object[]{this});
            return;
        }
        try {
            if (AppSecurityCheck.isRootDetected(context) && AppSecurityCheck.isRooted()) {
                // The localized tip text is passed through getUnsafeToastMessage to build the
                // final message.
                String toastMessage = AppSecurityCheck.getUnsafeToastMessage(
                        ResourceUtils.getString(R.string.init_task_root_detect_tips)
                );
                ToastManager.getInstance().showText(toastMessage, Toast.LENGTH_SHORT);
                SimulatorReporter.reportRootDetected();
            }
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
    }
}
