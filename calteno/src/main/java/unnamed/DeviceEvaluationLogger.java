/*
 * Sets up device evaluation logging and the DeviceEvaluationCore instance. LOGGER sends warnings
 * and errors both to DeviceEvaluationLogger2 and to android Log, and drops debug and info
 * messages. init gives the core its logger and context, registers a callback that passes config
 * updates to the core, and starts the core with the current config. It then may fetch server data
 * and notifies DeviceEvaluationHandler listeners.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.device.interfaces.ILogger;
import com.calteno.open.launcher.deviceevaluation.config.DeviceEvaluationConfigManager;

public class DeviceEvaluationLogger {
    public static final ILogger LOGGER = new ILogger() {
        @Override
        public void d(String tag, String message, Throwable throwable) {
        }

        @Override
        public void w(String tag, String message, Throwable throwable) {
            logMessage(tag, message, throwable);
            Log.w(tag, message, throwable);
        }

        @Override
        public void e(String tag, String message, Throwable throwable) {
            logMessage(tag, message, throwable);
            Log.e(tag, message, throwable);
        }

        @Override
        public void i(String tag, String message, Throwable throwable) {

        }
    };

    public static void logMessage(String tag, String message, Throwable throwable) {
        logInternal(tag, message, throwable);
    }

    public static void init(Application application) {
        logInternal("DeviceEvaluationLogger", "init  ", null);
        //日志的输出
        DeviceEvaluationCore.Core core = DeviceEvaluationCore.Companion;

        // The logger and context are set before the core's init call below, so both are in place
        // when it runs.
        core.getInstance().setLogger(LOGGER);
        core.getInstance().setContext(AppContextHolder3.getContext());
        PlayerConfig3 playerConfig = DeviceEvaluationConfigManager.getInstance().getConfig();
        // The callback is registered before init, so later updates go to updateConfig, while init
        // receives the config read just above.
        DeviceEvaluationConfigManager.getInstance().setConfigUpdateCallBack(new DeviceEvaluationConfigManager.ConfigUpdateCallBack() {
            @Override
            public void configUpdate(PlayerConfig3 playerConfig) {
                DeviceEvaluationLogger.logMessage("DeviceEvaluationLogger", "device_evaluation configUpdate", null);
                DeviceEvaluationCore.Core c = DeviceEvaluationCore.Companion;
                c.getInstance().updateConfig(playerConfig);
            }
        });
        //初始化内核
        core.getInstance().init(application, playerConfig,new DeviceEvaluationImpl());
        //请求服务端数据
        requestConfig();
        DeviceEvaluationHandler.getInstance().notifyListeners();
        logInternal("DeviceEvaluationLogger", "init end ", null);
    }

    public static void requestConfig() {
        // The default is Boolean.TRUE, so fetching stays on unless fetch_config_enable in
        // device_evaluation_config gives false.
        if (AguaEntry.getInstance().getDictValue("device_evaluation_config", "fetch_config_enable", Boolean.TRUE)) {
            DeviceEvaluationCore.Core core = DeviceEvaluationCore.Companion;
            core.getInstance().requestData();
        } else {
            logInternal("DeviceEvaluationLogger", "device_evaluation requestData switch is off", null);
        }
    }

    public static void logInternal(String tag, String msg, Throwable throwable) {
        // The throwable's message is appended with no separator. For example, "init " with message
        // "boom" gives "init boom", and a null message appends "null".
        String s = throwable != null ? msg + throwable.getMessage() : msg;
        DeviceEvaluationLogger2.log(tag, s);
    }

}
