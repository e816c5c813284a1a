/*
 * Exposes device evaluation results through IDeviceEvaluationService and is registered with
 * @AutoService so a ServiceLoader lookup can find it. The UTag upload switch comes from the Agua
 * dictionary device_evaluation_config. The tag itself and the change listeners are delegated to
 * the shared DeviceEvaluationHandler, so registering a listener here is the same as registering it
 * on the handler.
 */
package com.calteno.open.launcher.deviceevaluation.service;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationChange;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationService;

import unnamed.AguaManagerImpl;
import unnamed.DeviceEvaluationHandler;
import unnamed.DeviceEvaluationInfo;

@AutoService(IDeviceEvaluationService.class)
public class DeviceEvaluationService implements IDeviceEvaluationService {
    private static transient IpChange $ipChange;

    /**
     * Simple name of the interface, "IDeviceEvaluationService", not of this class.
     */
    public static final String serviceName = IDeviceEvaluationService.class.getSimpleName();

    /**
     * agua key
     * 分段上报设备评估数据开关
     */
    @Override
    public boolean enableUploadUTag() {
        // If the runtime supports this id, $ipChange handles the call instead; every method here
        // opens with this guard.
        if (AndroidInstantRuntime.support($ipChange, "13619")) {
            return (boolean) $ipChange.ipc$dispatch("13619", new Object[]{this});
        }

        // A missing enable_upload_utag entry reads as true, so uploading stays on by default.
        return AguaManagerImpl.getInstance().getDictValue("device_evaluation_config", "enable_upload_utag", true);
    }

    /**
     * 返回通过设备评估得到的UTag标签
     */
    @Override
    public int getEvaluationUTag() {
        if (AndroidInstantRuntime.support($ipChange, "13649")) {
            return (int) $ipChange.ipc$dispatch("13649", new Object[]{this});
        }

        DeviceEvaluationInfo info = DeviceEvaluationHandler.getInstance().getEvaluation();
        // 0 is returned when there is no evaluation yet, since a null info has no tag.
        if (info != null) {
            return info.getUTag();
        }
        return 0;
    }

    @Override
    public void registerEvaluationChangeListener(@NonNull IDeviceEvaluationChange iDeviceEvaluationChange) {
        if (AndroidInstantRuntime.support($ipChange, "13675")) {
            $ipChange.ipc$dispatch("13675", new Object[]{this, iDeviceEvaluationChange});
            return;
        }

        DeviceEvaluationHandler.getInstance().addListener(iDeviceEvaluationChange);
    }

    @Override
    public void unregisterEvaluationChangeListener(@NonNull IDeviceEvaluationChange iDeviceEvaluationChange) {
        if (AndroidInstantRuntime.support($ipChange, "13773")) {
            $ipChange.ipc$dispatch("13773", new Object[]{this, iDeviceEvaluationChange});
            return;
        }

        DeviceEvaluationHandler.getInstance().removeListener(iDeviceEvaluationChange);
    }
}
