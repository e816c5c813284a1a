package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.calteno.open.device.interfaces.IDeviceEvaluation;
import com.calteno.open.device.interfaces.IDeviceEvaluationListener;
import com.calteno.open.device.interfaces.ILogger;

import java.util.function.Supplier;

/**
 * The device evaluation core: the device's hardware level, which DeviceLevelHelper reckons from the CPU cores
 * and the memory ("0" high, "1" middle, "2" low), and the server's evaluation of the device, which it fetches
 * through the IDeviceEvaluation handed to init and keeps in DeviceEvaluationStorage for the configured time.
 */
public final class DeviceEvaluationCore {
    public static final DeviceEvaluationCore INSTANCE = new DeviceEvaluationCore();
    public static final Supplier<DeviceEvaluationCore> instance = () -> INSTANCE;
    public static final Core Companion = new Core();

    public static final class Core {
        public DeviceEvaluationCore getInstance() {
            return INSTANCE;
        }
    }

    public Context context;
    public PlayerConfig3 mConfig;
    public IDeviceEvaluation evaluation;
    public DeviceEvaluator evaluator;

    public enum DeviceLevel {
        HIGH("0"), MIDDLE("1"), LOW("2");

        private final String name;

        DeviceLevel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private DeviceEvaluationCore() {
    }

    public DeviceLevel getDeviceLevel() {
        String level = DeviceLevelHelper.getDeviceLevel();
        for (DeviceLevel deviceLevel : DeviceLevel.values()) {
            if (deviceLevel.name.equals(level)) {
                return deviceLevel;
            }
        }
        return DeviceLevel.LOW;
    }

    public void setLogger(ILogger logger) {
        DeviceEvaluationLogger3.instance.setLogger(logger);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void init(Application application, PlayerConfig3 config, IDeviceEvaluation evaluation) {
        if (context == null) {
            context = application;
        }
        this.mConfig = config;
        this.evaluation = evaluation;
        this.evaluator = new DeviceEvaluator(new DeviceEvaluationStorage(), config);
    }

    public void updateConfig(PlayerConfig3 config) {
        mConfig = config;
        if (evaluator != null) {
            evaluator.setConfig(config);
        }
    }

    /**
     * Asks the server again once the kept evaluation is older than the configured time or the system was updated.
     */
    public void requestData() {
        if (evaluator == null || evaluation == null
                || (!evaluator.isConfigExpired() && !evaluator.isSystemVersionChanged())) {
            return;
        }
        String chipset = SystemInfoHolder.systemInfo.getChipsetInfo();
        evaluation.requestDeviceEvaluationData(chipset == null ? "" : chipset, new IDeviceEvaluationListener() {
            @Override
            public void onRequestSuccess(String data) {
                evaluator.updateDeviceInfo(data == null ? "" : data);
                evaluator.saveSystemVersion(Build.VERSION.SDK_INT);
            }

            @Override
            public void onRequestError(int code, String message) {
                DeviceEvaluationLogger3.instance.log("DeviceEvaluationCore", "request failed: " + code + " " + message, null);
            }
        });
    }

    /**
     * The server's evaluation once one was kept, else what the config reckons from this device.
     */
    public DeviceEvaluationInfo getEvaluationInfo() {
        String deviceInfo = evaluator == null ? "" : evaluator.getDeviceInfo();
        if (deviceInfo.isEmpty()) {
            return (mConfig != null ? mConfig : PlayerConfig3.factory.create()).getCodecSettings();
        }
        return DeviceEvaluationParser.INSTANCE.parseDeviceEvaluation(deviceInfo);
    }
}
