/*
 * Decides whether the app is running on an emulator by running a configurable series of checkers
 * against a Context and combining their results into a verdict and a JSON-style detail string.
 * createCheckers builds the checker list in a fixed order from the config's enable flags.
 * performCheck runs the checkers in that order and stops at the first definite hit. Otherwise it
 * sums the suspect values and compares the total with the config threshold. One shared instance is
 * held by a nested holder class, and the detail string reaches the caller only through the
 * optional callback.
 */
package com.calteno.open.launcher.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;
import com.calteno.open.launcher.safety.simulator.checker.ISimulatorChecker;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasebandChecker;
import unnamed.BluetoothCheck;
import unnamed.BoardChecker;
import unnamed.CGroupChecker;
import unnamed.CameraFlashCheck;
import unnamed.CameraSimulatorCheck;
import unnamed.EmulatorChecker;
import unnamed.FlavorChecker;
import unnamed.HardwareSimulatorChecker;
import unnamed.LightSensorChecker;
import unnamed.ManufacturerSimulatorChecker;
import unnamed.SecurityConfig;
import unnamed.SensorSizeCheck;
import unnamed.SimulatorPlatformChecker;
import unnamed.SimulatorSafetyCheck;

/**
 * 模拟器检测工具类
 */
public class SimulatorCheckUtil {
    /**
     * Consulted at the start of each method: when AndroidInstantRuntime.support accepts it for
     * that method's id, the call goes to ipc$dispatch and that result is returned instead of
     * running the body.
     */
    private static transient IpChange $ipChange;
    
    public interface SimulatorCheckCallback {
        /**
         * 发现模拟器
         *
         * @param detail 详情
         */
        void findSimulator(@NonNull String detail);
    }
    
    @NonNull
    public static SimulatorCheckUtil getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34670")) {
            return (SimulatorCheckUtil) change.ipc$dispatch("34670", new Object[0]);
        }
        
        return InstanceHolder.get();
    }
    
    public static class InstanceHolder {
        /**
         * Created when the holder class is first initialized, so getInstance needs no locking to
         * hand out a single instance.
         */
        public final static SimulatorCheckUtil instance = new SimulatorCheckUtil();
        
        public static SimulatorCheckUtil get() {
            return instance;
        }
        
        private InstanceHolder() {
        }
    }
    
    private SimulatorCheckUtil() {
    }
    
    /**
     * 模拟器判断
     *
     * @param context  context
     * @param config   配置
     * @param callback 回调
     */
    public boolean performCheck(@NonNull Context context, @NonNull SecurityConfig.SimulatorCheckConfig config,
                                @Nullable SimulatorCheckCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34651")) {
            return (Boolean) change.ipc$dispatch("34651", new Object[]{this, context, config, callback});
        }
        
        // Checked explicitly because the annotation alone does not stop a null from reaching the
        // checkers.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        
        // List order matters: an earlier checker returning code 1 keeps the later ones from
        // running at all.
        List<ISimulatorChecker> list = createCheckers(config);
        
        int i = 0;
        int suspectCount = 0;
        
        StringBuilder builder = new StringBuilder();
        builder.append("{\"checkers\":[");
        
        for (i = 0; i < list.size(); i++) {
            ISimulatorChecker checker = list.get(i);
            CheckResult checkResult = checker.check(context);
            
            // The comma goes only between entries, so a single checker yields a one-element array
            // with no stray separator.
            if (i > 0) {
                builder.append(",");
            }
            
            builder.append("{\"checkerName\":\"")
                    .append(checker.getCheckerName()).append("\"")
                    .append(",\"code\":").append(checkResult.code)
                    .append(",\"message\":\"").append(checkResult.message).append("\"")
                    .append(",\"suspectValue\":").append(checkResult.suspectValue)
                    .append("}");
            
            // 1：判定为模拟器，直接结束检测
            if (checkResult.code == 1) {
                // On an early exit the array is closed without a suspectCount field, so callers
                // see a shorter detail shape for definite hits.
                builder.append("]")
                        .append("}");
                
                if (callback != null) {
                    callback.findSimulator(builder.toString());
                }
                
                return true;
            }
            // 2：疑似模拟器，累计疑似值
            else if (checkResult.code == 2) {
                // Codes other than 1 and 2 add nothing. Example: two code-2 results with
                // suspectValue 3 and 2 give 5, which returns true with config.suspectCount 4 and
                // false with 5, because the test is strictly greater.
                suspectCount += checkResult.suspectValue;
            }
        }
        
        // Final shape, e.g. {"checkers":[{...},{...}], "suspectCount":5}. With no checkers enabled
        // it is {"checkers":[], "suspectCount":0}, and the result is then true only for a negative
        // threshold.
        builder.append("], \"suspectCount\":").append(suspectCount)
                .append("}");
        
        // Called on the no-hit path as well, so the callback receives the detail whether or not an
        // emulator was found.
        if (callback != null) {
            callback.findSimulator(builder.toString());
        }
        
        return suspectCount > config.suspectCount;
    }
    
    @NonNull
    public final List<ISimulatorChecker> createCheckers(@NonNull SecurityConfig.SimulatorCheckConfig config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34662")) {
            return (List) change.ipc$dispatch("34662", new Object[]{this, config});
        }
        
        // A new list with fresh checker instances is built on every call. If every flag is false,
        // the list is empty.
        List<ISimulatorChecker> list = new ArrayList<>();
        if (config.enableSecurityGuard) {
            list.add(new SimulatorSafetyCheck());
        }
        if (config.enableHardware) {
            list.add(new HardwareSimulatorChecker());
        }
        if (config.enableFlavor) {
            list.add(new FlavorChecker());
        }
        if (config.enableModel) {
            list.add(new EmulatorChecker());
        }
        if (config.enableManufacturer) {
            list.add(new ManufacturerSimulatorChecker());
        }
        if (config.enableBoard) {
            list.add(new BoardChecker());
        }
        if (config.enablePlatform) {
            list.add(new SimulatorPlatformChecker());
        }
        if (config.enableBaseBand) {
            list.add(new BasebandChecker());
        }
        if (config.enableSensorNumber) {
            list.add(new SensorSizeCheck());
        }
        if (config.enableSupportCamera) {
            list.add(new CameraSimulatorCheck());
        }
        if (config.enableSupportCameraFlash) {
            list.add(new CameraFlashCheck());
        }
        if (config.enableSupportBluetooth) {
            list.add(new BluetoothCheck());
        }
        if (config.enableLightSensor) {
            list.add(new LightSensorChecker());
        }
        if (config.enableCGroup) {
            list.add(new CGroupChecker());
        }
        
        return list;
    }
}
