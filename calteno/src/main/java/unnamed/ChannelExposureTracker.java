/*
 * Turns media-card exposure commands into analytics events sent through the Seer tracker.
 * processCommand intercepts command 1317 and reads module, element and business arguments from the
 * sender bundle. It then chooses the event class from the callback's channel type and still hands
 * every command on to the parent handler.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.Map;

public class ChannelExposureTracker extends BaseCardShowHandler {

    /**
     * Log tag used when the business-argument cast fails.
     */
    public static final String TAG = "wj1";

    public ChannelExposureTracker(Context context, IChannelContentCallback callback,
                                  IObserver observer) {
        super(callback);
    }

    public ChannelExposureTracker(Context context, IChannelContentCallback callback,
                                  IObserver observer, IFeedsCardTracker tracker) {
        super(callback, tracker);
    }

    /**
     * Subscribe and single-channel pages use a plain ExposureEvent, as do a missing callback or
     * channel type. Other channel types use HomeExposureEvent.
     */
    public final void reportExposure(RecyclableBundle playerEvent) {
        String module = (String) playerEvent.getValue(ExposureParamKeys.EXPOSURE_MODULE);
        String element = (String) playerEvent.getValue(ExposureParamKeys.EXPOSURE_ELEMENT);
        Map<String, String> bizArgs = null;
        // A value that is not a Map throws ClassCastException here. The exception is logged,
        // bizArgs stays null, and the event is still sent without business arguments.
        try {
            bizArgs = (Map<String, String>) playerEvent.getValue(ExposureParamKeys.EXPOSURE_BIZ_ARGS);
        } catch (Exception e) {
            Logger4.error(TAG, Logger4.getStackTraceString(e));
        }
        ExposureEvent exposureEvent = null;
        // A null callback or a null channel type both fall back to a plain ExposureEvent rather
        // than failing.
        if (callback != null && callback.getChannelType() != null) {
            int type = callback.getChannelType().type;
            //订阅页或者是单个频道页埋点
            if (type == FeedsChannelType.SUBSCRIBE.type || type == FeedsChannelType.SINGLE_CHANNEL.type) {
                exposureEvent = new ExposureEvent();
            } else {
                exposureEvent = new HomeExposureEvent();
            }
        } else {
            exposureEvent = new ExposureEvent();
        }
        exposureEvent.setModule(module);
        exposureEvent.setElement(element);
        //上报全部业务透传的变量
        if (!CollectionUtil2.isEmpty(bizArgs)) {
            exposureEvent.setBizArgs(bizArgs);
        }
        Seer.getTracker().exposure(exposureEvent);
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle sender, RecyclableBundle event) {
        // Command 1317 is reported here but not consumed: the return value always comes from the
        // parent handler, so it also sees this command.
        if (command == 1317) {
            //媒体卡片曝光
            reportExposure(sender);
        }
        return super.processCommand(command, sender, event);
    }

}
