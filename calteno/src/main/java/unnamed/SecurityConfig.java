/*
 * Gson-mapped settings for device checks: toast texts, on/off switches for the root, simulator,
 * hook, enable_frida and UI-hijack checks, and a nested set of simulator sub-checks. Gson builds
 * these objects through their no-argument constructors, so any key missing from the JSON keeps the
 * field's initial value, which leaves every check switched on by default.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class SecurityConfig {
    @SerializedName("simulator_toast_message")
    public String simulatorToastMessage;

    @SerializedName("unsafe_toast_message")
    public String unsafeToastMessage;

    @SerializedName("hook_toast_message")
    public String hookToastMessage;

    @SerializedName("device_white_list")
    @Deprecated
    public String deviceWhiteList;

    /**
     * Each enable flag here stays true unless the JSON sets it to false.
     */
    @SerializedName("enable_root_check")
    public boolean enableRootCheck = true;

    @SerializedName("enable_simulator_check")
    public boolean enableSimulatorCheck = true;

    @SerializedName("enable_hook_check")
    public boolean enableHookCheck = true;

    /**
     * Null when the key is absent; SimulatorCheckConfig.create gives an instance with all
     * defaults.
     */
    @SerializedName("simulator_condition")
    public SimulatorCheckConfig simulatorCondition;

    /**
     * Default toast text kept when the JSON has no ui_hijack_toast_message.
     */
    @SerializedName("ui_hijack_toast_message")
    public String uiHijackToastMessage = "示例应用进入后台运行";

    /**
     * Defaults to 400 when the key is absent.
     */
    @SerializedName("ui_hijack_delay")
    public int uiHijackDelay = 400;

    @SerializedName("enable_frida")
    public boolean enableFrida = true;

    @SerializedName("enable_ui_hijack")
    public boolean enableUIHijack = true;

    public static class SimulatorCheckConfig {
        private static transient IpChange $ipChange;

        /**
         * Defaults to 3; every enable_ flag below defaults to true.
         */
        @SerializedName("suspect_count")
        public int suspectCount = 3;

        @SerializedName("enable_security_guard")
        public boolean enableSecurityGuard = true;

        @SerializedName("enable_hardware")
        public boolean enableHardware = true;

        @SerializedName("enable_flavor")
        public boolean enableFlavor = true;

        @SerializedName("enable_model")
        public boolean enableModel = true;

        @SerializedName("enable_manufacturer")
        public boolean enableManufacturer = true;

        @SerializedName("enable_board")
        public boolean enableBoard = true;

        @SerializedName("enable_platform")
        public boolean enablePlatform = true;

        @SerializedName("enable_base_band")
        public boolean enableBaseBand = true;

        @SerializedName("enable_sensor_number")
        public boolean enableSensorNumber = true;

        @SerializedName("enable_support_camera")
        public boolean enableSupportCamera = true;

        @SerializedName("enable_support_camera_flash")
        public boolean enableSupportCameraFlash = true;

        @SerializedName("enable_support_bluetooth")
        public boolean enableSupportBluetooth = true;

        @SerializedName("enable_light_sensor")
        public boolean enableLightSensor = true;

        @SerializedName("enable_c_group")
        public boolean enableCGroup = true;

        /**
         * Returns a new instance each call, so callers can change it without affecting other
         * holders.
         */
        @NonNull
        public static SimulatorCheckConfig create() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "27723")) {
                return (SimulatorCheckConfig) change.ipc$dispatch("27723", new Object[0]);
            }
            return new SimulatorCheckConfig();
        }
    }
}
