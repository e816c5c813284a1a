/*
 * Collects arguments for a playback report and sends it through the Seer tracker. Two maps keep
 * state between calls: baseArgs holds per-play settings and bizArgs holds business fields.
 * applyPlayInfo fills both from a MediaStatInfo, reportPlay builds one event from them, and clear
 * empties both.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.PlayEvent;

import java.util.HashMap;
import java.util.Map;

public class PlayTracker {

    @NonNull
    public Map<String, String> bizArgs = new HashMap<>(12);

    public Map<String, String> baseArgs = new HashMap<>(4);

    public void clear() {
        bizArgs.clear();
        baseArgs.clear();
    }

    /**
     * Returns null when biz_page is absent, and also when that key is mapped to null.
     */
    public final String getBizPage2() {
        if (bizArgs.containsKey("biz_page")) {
            return bizArgs.get("biz_page");
        }
        return null;
    }

    public void applyPlayInfo(@NonNull MediaStatInfo info) {
        baseArgs.put("is_auto", info.autoPlay ? "1" : "0");
        baseArgs.put("clarity", info.clarity);
        baseArgs.put("play_scene", info.playScene);
        if (info.extras != null) {
            bizArgs.putAll(info.extras);
        }
    }

    public void reportPlay(long playDuration,
                           String playerForm, long totalDuration, String trigger,
                           String playId, String clarity, String umsUrl) {
        // The event reads bizArgs when getBizPage is called, not when the event is built.
        PlayEvent stayedEvent = new PlayEvent() {
            @Override
            public String getBizPage() {
                return getBizPage2();
            }
        };
        // ums_url and clarity_before go into bizArgs itself, so they carry into later reports
        // until clear runs.
        bizArgs.put("ums_url", umsUrl);

        // Per-report values go into a copy, so baseArgs is unchanged; a non-empty clarity
        // overrides the value set by applyPlayInfo.
        Map<String, String> eventArgs = new HashMap<>(baseArgs);
        if (!TextUtils.isEmpty(clarity)) {
            eventArgs.put("clarity", clarity);
            bizArgs.put("clarity_before", clarity);
        }
        eventArgs.put("play_duration", String.valueOf(playDuration));
        eventArgs.put("player_form", playerForm);
        eventArgs.put("end_time", String.valueOf(System.currentTimeMillis()));
        eventArgs.put("duration", String.valueOf(totalDuration));
        eventArgs.put("trigger", trigger);
        eventArgs.put("play_id", playId);
        // The event gets a snapshot of bizArgs, so later changes here do not reach it.
        stayedEvent.setBizArgs(new HashMap<>(bizArgs));
        stayedEvent.setEventArgs(eventArgs);
        Seer.getTracker().play(stayedEvent);
    }
}
