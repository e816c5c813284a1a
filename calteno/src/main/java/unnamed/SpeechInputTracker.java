/*
 * Sends speech-input analytics events through Seer's tracker under the module "speech_input".
 * Clicks on the speech button and on its finish button are each tagged with the entrance that
 * opened them, and a failed recognition sends an exposure event. The methods are static and share
 * no state.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音输入追踪类
 */
public class SpeechInputTracker {
    private static transient IpChange $ipChange;

    /**
     * 语音点击公共埋点
     */
    public static void trackSpeechEntrance(@NonNull String entrance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7523")) {
            change.ipc$dispatch("7523", new Object[]{entrance});
            return;
        }

        final ClickEvent event = new ClickEvent();
        event.setModule("speech_input");
        event.setElement("speech_btn");

        // Holds only the single entrance entry, so a small initial capacity is enough.
        Map<String, String> kv = new HashMap<>(2);
        kv.put("entrance", entrance);

        event.setBizArgs(kv);

        // One click event is sent per call, with entrance passed through as given.
        Seer.getTracker().click(event);
    }

    /**
     * 语音点击完成按钮公共埋点
     */
    public static void trackSpeechFinish(@NonNull String entrance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7573")) {
            change.ipc$dispatch("7573", new Object[]{entrance});
            return;
        }
        // Same shape as trackSpeechEntrance, differing only in the element name.
        ClickEvent event = new ClickEvent();
        event.setModule("speech_input");
        event.setElement("speech_finish_btn");

        Map<String, String> kv = new HashMap<>(2);
        kv.put("entrance", entrance);

        event.setBizArgs(kv);
        Seer.getTracker().click(event);
    }


    /**
     * 语音识别失败属于异常情况,这里埋点监控
     *
     * @param map 需要上报的参数
     */
    public static void trackRecogFailure(Map<String, String> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7581")) {
            change.ipc$dispatch("7581", new Object[]{map});
            return;
        }
        // Uses the exposure channel, unlike the two click methods.
        final ExposureEvent event = new ExposureEvent();
        event.setModule("speech_input");
        event.setElement("recog_fail");

        // Business arguments are attached only when CollectionUtils3.isMapEmpty reports the map
        // non-empty; otherwise the event is still sent, without them.
        if (!CollectionUtils3.isMapEmpty(map)) {
            event.setBizArgs(map);
        }

        Seer.getTracker().exposure(event);
    }

}
