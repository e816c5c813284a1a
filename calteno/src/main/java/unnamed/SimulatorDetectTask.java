/*
 * Runs as a startup task that checks whether the app is running on an emulator. When it is, the
 * task shows a toast, logs a warning and reports the result. checkSimulator is called only after
 * isSimulatorDetected returns true, and its callback stores any details in simulatorInfo for the
 * log and the report. Any Exception is passed to AssertUtil.reportFatal instead of leaving
 * runTask.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.util.SimulatorCheckUtil;

/**
 * 检测app是否运行在模拟器上，检测到时提示并上报
 */
public
class SimulatorDetectTask extends BaseTask {
    private static transient IpChange $ipChange;
    @Nullable
    public String simulatorInfo;

    public SimulatorDetectTask() {
        super("inittask_simulator_detect", false);
    }

    @Override
    public void runTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33138")) {
            change.ipc$dispatch("33138", new Object[]{this});
        } else {
            boolean isSimulator = false;

            try {
                if (AppSecurityCheck.isSimulatorDetected(this.context)) {
                    isSimulator = AppSecurityCheck.checkSimulator(this.context, new SimulatorCheckUtil.SimulatorCheckCallback() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void findSimulator(@NonNull String info) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "33108")) {
                                change.ipc$dispatch("33108", new Object[]{this, info});
                            } else {
                                SimulatorDetectTask.this.simulatorInfo = info;
                                Logger4.log("simulator_info", SimulatorDetectTask.this.simulatorInfo);
                            }
                        }
                    });
                    // Nothing is shown or reported when isSimulatorDetected or checkSimulator
                    // returns false.
                    if (isSimulator) {
                        ToastManager.getInstance().showText(AppSecurityCheck.getSimulatorToastMessage(ResHelper.getString(StringResources.init_task_simulator_detect_tips)), Toast.LENGTH_SHORT);
                        RemoteLogger.warn("InitSimulatorDetectTask", "simulator_info", "模拟器检测结果：" + this.simulatorInfo);
                        SimulatorReporter.reportSimulatorCheck(isSimulator, this.simulatorInfo);
                    }
                }
            } catch (Exception e) {
                // A failure in detection is reported here rather than thrown, so runTask itself
                // completes.
                AssertUtil.reportFatal(e);
            }

        }
    }
}
