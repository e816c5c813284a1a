/*
 * Sends analytics events through the Seer tracker. trackClick builds a ClickEvent from moduleName,
 * the element key given and the business arguments, and trackState builds a StateEvent with a
 * name, a result and optional arguments. The public static String fields hold the key values that
 * callers pass in. These fields are not final, so any code can reassign them. Each method first
 * hands the call to $ipChange when AndroidInstantRuntime reports support for its id, and then
 * skips its own body.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.Map;

public class AudioFloatingTracker {
    private static transient IpChange $ipChange = null;
    /**
     * 悬浮窗模块
     */
    public static String moduleName = "audio_floating_mdl";

    public static String showEvent = "audio_floating_show";
    public static String playButton = "audio_floating_play_btn";
    public static String pauseButton = "audio_floating_pause_btn";
    public static String nextButton = "audio_floating_next_btn";
    public static String prevButton = "audio_floating_prev_btn";
    public static String stopButton = "audio_floating_stop_btn";
    public static String expandEvent = "audio_floating_expand";


    public static void trackClick(String keyEvent, Map<String, String> bizArgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29229")) {
            ipChange.ipc$dispatch("29229", new Object[]{keyEvent, bizArgs});
            return;
        }
        // A click with arguments that CollectionUtils3 reports as empty is not sent at all.
        // trackState, by contrast, still sends its event.
        if (CollectionUtils3.isMapEmpty(bizArgs)) {
            return;
        }
        // moduleName is read at call time, so a reassignment of the static field changes the
        // module for every later click.
        String module = AudioFloatingTracker.moduleName;
        ClickEvent clickEvent = new ClickEvent();
        clickEvent
                .setModule(module)
                .setElement(keyEvent)
                .setBizArgs(bizArgs);
        Seer.getTracker().click(clickEvent);
    }



    /**
     * 状态轨道
     *
     * @param actionName 行为名称
     * @param event      事件
     * @param bizArgs    业务字段
     */
    public static void trackState(@Nullable String actionName, @Nullable String event, @Nullable Map<String, String> bizArgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29236")) {
            ipChange.ipc$dispatch("29236", new Object[]{actionName, event, bizArgs});
            return;
        }
        StateEvent stateEvent = new StateEvent();
        // The arguments are optional here, and the state event goes out with or without them.
        if (!CollectionUtils3.isMapEmpty(bizArgs)) {
            stateEvent.setBizArgs(bizArgs);
        }
        // actionName and event may be null, and they pass to the StateEvent unchecked.
        stateEvent.setName(actionName);
        stateEvent.setResult(event);
        Seer.getTracker().state(stateEvent);
    }
}
