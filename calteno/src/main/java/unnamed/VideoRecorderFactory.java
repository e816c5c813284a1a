/*
 * Chooses a video recorder implementation from a configured ImplementPlan, and setImplementPlan
 * must be called before createRecorder.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.ocean_record.core.implement.IVideoRecorder;
import com.calteno.ocean_record.core.schedule.ImplementPlan;

public class VideoRecorderFactory {
    private static transient IpChange $ipChange;
    public ImplementPlan implementPlan;

    /**
     * A switch on a null implementPlan throws NullPointerException, so createRecorder fails until
     * a plan is set. Only the ALIYUN_SDK and default paths pass the context on; the hardware and
     * software recorders are built without it.
     */
    public IVideoRecorder createRecorder(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14273")) {
            return (IVideoRecorder) ipChange.ipc$dispatch("14273", new Object[]{this, context});
        }
        switch (this.implementPlan) {
            case ALIYUN_SDK:
                return new AliyunVideoRecorder(context);
            case HARDWARE_CODE:
                return new HardwareVideoRecorder();
            case SOFTWARE_CODE:
                return new VideoRecorderImpl();
            // Any plan not listed above gets the same recorder as ALIYUN_SDK.
            default:
                return new AliyunVideoRecorder(context);
        }
    }

    public void setImplementPlan(ImplementPlan implementPlan) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14361")) {
            ipChange.ipc$dispatch("14361", new Object[]{this, implementPlan});
        } else {
            this.implementPlan = implementPlan;
        }
    }
}
