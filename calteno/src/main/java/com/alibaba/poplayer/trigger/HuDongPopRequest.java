/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.trigger;

import android.app.Activity;

import com.alibaba.poplayer.layermanager.PopRequest;
import com.alibaba.poplayer.track.module.OnePopModule;

/** A request made from a config item on a page event. */
public class HuDongPopRequest extends PopRequest {
    private final BaseConfigItem mConfigItem;
    private final Event mEvent;
    private final OnePopModule mOnePopModule = new OnePopModule();

    public HuDongPopRequest(Activity activity, BaseConfigItem configItem, Event event) {
        super(activity);
        mConfigItem = configItem;
        mEvent = event;
    }

    public static BaseConfigItem getConfigFromRequest(PopRequest request) {
        return request instanceof HuDongPopRequest ? ((HuDongPopRequest) request).getConfigItem() : null;
    }

    public BaseConfigItem getConfigItem() {
        return mConfigItem;
    }

    public Event getEvent() {
        return mEvent;
    }

    public OnePopModule getOnePopModule() {
        return mOnePopModule;
    }
}
