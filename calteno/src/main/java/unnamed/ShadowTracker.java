/*
 * Sends tracking events for the shadow feature: a click on the shadow button, and the result of a
 * shadow attempt, each carrying the media source's key-value map as business arguments. Each
 * method first defers to the IpChange hook when one is registered for its id.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.video.bean.DeviceItem;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ShadowTracker {

  private static transient IpChange $ipChange;

  public static void trackShadowClick(Map<String, String> videoMediaSource) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "44125")){
      change.ipc$dispatch("44125", new Object[]{videoMediaSource});
    }
 else {
      ClickEvent clickEvent = new ClickEvent();
      clickEvent.setModule("play_area");
      clickEvent.setElement("shadow_btn");
      clickEvent.setBizArgs(videoMediaSource);
      Seer.getTracker().click(clickEvent);
    }
  }

  public static void trackShadowState(@Nullable Map<String, String> videoMediaSource, DeviceItem device, boolean success, String reason) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "44128")){
      change.ipc$dispatch("44128", new Object[]{videoMediaSource, device, success, reason});
    }
 else {
      // device must be non-null, since its client name is read. Because entries are added in
      // order, a media-source key named shadow_device or shadow_url replaces the device values,
      // and a non-empty reason, added last, replaces any reason from the source.
      Map<String, String> bizArgs = new HashMap<>();
      bizArgs.put("shadow_device", device.client.getName());
      bizArgs.put("shadow_url", device.videoUrl);
      if (videoMediaSource != null) {
        bizArgs.putAll(videoMediaSource);
      }
      if (!TextUtils.isEmpty(reason)) {
        bizArgs.put("reason", reason);
      }
      StateEvent stateEvent = new StateEvent();
      stateEvent.setBizArgs(bizArgs);
      stateEvent.setName("shadow_state");
      // The result is "0" on success and "1" on failure.
      String result = success ? String.valueOf(0) : String.valueOf(1);
      stateEvent.setResult(result);
      Seer.getTracker().state(stateEvent);
    }
  }

}
