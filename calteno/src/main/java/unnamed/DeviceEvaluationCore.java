package unnamed;

import java.util.function.Supplier;

/**
 * The device evaluation core, with the members that seer's knife asks for: the device's hardware level, which
 * DeviceLevelHelper reckons from the CPU cores and the memory ("0" high, "1" middle, "2" low).
 */
public final class DeviceEvaluationCore {
    public static final DeviceEvaluationCore INSTANCE = new DeviceEvaluationCore();
    public static final Supplier<DeviceEvaluationCore> instance = () -> INSTANCE;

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
}
