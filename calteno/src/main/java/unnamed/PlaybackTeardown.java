/*
 * Shuts down media playback across services. It posts a ServiceEvent on the default EventBus, then
 * releases the audio business service, then removes the video and live floating windows. Each
 * service is looked up from ServiceManager and skipped when the lookup returns null.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;

import org.greenrobot.eventbus.EventBus;

public class PlaybackTeardown{
    private static transient IpChange $ipChange;

    /**
     * 清理各个播放器。
     */
    public static void releaseAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33335")) {
            change.ipc$dispatch("33335", new Object[0]);
            return;
        }
        // The event goes out before any service is released or removed.
        EventBus.getDefault().post(new ServiceEvent());

        ServiceManager serviceManager = ServiceManager.INSTANCE;
        IAudioBizService audioBizService = serviceManager.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.release();
        }

        IVideoFloatingService videoFloatingService = serviceManager.getService(IVideoFloatingService.class);
        // Each floating window is removed only while shown; one that is not shown is left alone.
        if (videoFloatingService != null && videoFloatingService.isShown()) {
            videoFloatingService.remove();
        }

        ILiveFloatingService liveFloatingService = serviceManager.getService(ILiveFloatingService.class);
        if (liveFloatingService != null && liveFloatingService.isShown()) {
            liveFloatingService.remove();
        }
    }
}
