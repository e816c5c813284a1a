/*
 * Sends analytics for the live-streaming flow through Seer.getTracker. It sends click events with
 * module live_mdl for the beauty, filter and generic buttons, a start_now_btn click with module
 * "0", and state events whose result is "1" on success and "0" otherwise. Room IDs that
 * StringUtil.isEmpty reports as empty go out as an empty content_id string, so every method that
 * sends content_id includes the key. Every method first defers to the $ipChange handler when it
 * supports that method's key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.HashMap;
import java.util.Map;

public class LiveTrackUtil {
    private static transient IpChange $ipChange;

    /**
     * 打开美颜面板点击统计
     *
     * @param type 美颜类型
     */
    public static void trackBeautyClick(int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30210")) {
            change.ipc$dispatch("30210", new Object[]{type});
            return;
        }
        // The beauty type is sent as funct_type, alongside a fixed is_entry of "1".
        ClickEvent event = new ClickEvent();
        event.setModule("live_mdl").setElement("beauty_btn");
        Map<String, String> args = new HashMap<>();
        args.put("is_entry", "1");
        args.put("funct_type", String.valueOf(type));
        event.setBizArgs(args);
        Seer.getTracker().click(event);
    }

    /**
     * 普通点击统计
     *
     * @param function 功能名
     * @param bizArgs  扩展参数
     */
    public static void trackClick(String function, Map<String, String> bizArgs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30229")) {
            change.ipc$dispatch("30229", new Object[]{function, bizArgs});
            return;
        }
        ClickEvent event = new ClickEvent();
        // bizArgs is handed to the event unchanged, even when null; no is_entry or other default
        // keys are added.
        event.setModule("live_mdl").setElement(function).setBizArgs(bizArgs);
        Seer.getTracker().click(event);
    }

    /**
     * 滤镜点击统计
     *
     * @param filter 滤镜名称
     */
    public static void trackFilterClick(String filter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30239")) {
            change.ipc$dispatch("30239", new Object[]{filter});
            return;
        }
        // Maps the filter label to funct_type: "无" gives 1, the five named filters give 2 to 6 in
        // the order they are checked, and any other label falls back to 0. For example, "胶片" fails
        // the first test, so type becomes 0, then matches its branch and becomes 4.
        int type = 1;
        if (!StringUtil.isEqual(filter, "无")) {
            type = 0;
            if (StringUtil.isEqual(filter, "自然")) {
                type = 2;
            } else if (StringUtil.isEqual(filter, "风景")) {
                type = 3;
            } else if (StringUtil.isEqual(filter, "胶片")) {
                type = 4;
            } else if (StringUtil.isEqual(filter, "清新")) {
                type = 5;
            } else if (StringUtil.isEqual(filter, "黑白")) {
                type = 6;
            }
        }
        ClickEvent event = new ClickEvent();
        event.setModule("live_mdl").setElement("filter_btn");
        Map<String, String> args = new HashMap<>();
        args.put("is_entry", "1");
        args.put("funct_type", String.valueOf(type));
        event.setBizArgs(args);
        Seer.getTracker().click(event);
    }

    /**
     * 直播流程状态统计
     *
     * @param success 是否成功
     * @param data    直播间信息
     */
    public static void trackLiveFlowState(boolean success, StartLiveIntentBean data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30247")) {
            change.ipc$dispatch("30247", new Object[]{success, data});
            return;
        }
        Map<String, String> args = new HashMap<>();
        // Both a null data and a room ID that StringUtil.isEmpty judges empty yield an empty
        // string; otherwise getRoomId is sent.
        args.put("content_id", data != null ? !StringUtil.isEmpty(data.getRoomId()) ? data.getRoomId() : "" : "");

        StateEvent event = new StateEvent();
        event.setBizArgs(args);
        event.setName("live_flow_state");
        event.setResult(success ? String.valueOf(1) : String.valueOf(0));
        Seer.getTracker().state(event);
    }

    /**
     * 直播流程状态统计
     *
     * @param name      stage
     * @param isSuccess 是否成功
     * @param roomId    内容id
     */
    public static void trackState(String name, boolean isSuccess, String roomId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30271")) {
            change.ipc$dispatch("30271", new Object[]{name, isSuccess, roomId});
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("content_id", StringUtil.isEmpty(roomId) ? "" : roomId);

        StateEvent event = new StateEvent();
        event.setBizArgs(args);
        // Unlike trackLiveFlowState, the event name comes from the caller, so one method serves
        // any stage.
        event.setName(name);
        event.setResult(isSuccess ? String.valueOf(1) : String.valueOf(0));
        Seer.getTracker().state(event);
    }

    /**
     * 直播流程按钮点击
     *
     * @param roomId   内容id
     * @param isLiving 为 true 时 type 为 1，否则为 2
     */
    public static void trackStartNowClick(String roomId, boolean isLiving) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30286")) {
            change.ipc$dispatch("30286", new Object[]{roomId, isLiving});
            return;
        }
        ClickEvent event = new ClickEvent();
        // The module is the literal "0", not live_mdl. type is "1" when isLiving is true and "2"
        // otherwise.
        event.setModule("0").setElement("start_now_btn");
        Map<String, String> map = new HashMap<>();
        map.put("content_id", StringUtil.isEmpty(roomId) ? "" : roomId);
        map.put("type", isLiving ? "1" : "2");
        event.setBizArgs(map);
        Seer.getTracker().click(event);
    }

    /**
     * 开播流程的几个阶段
     */
    public static void trackStartLiveState(int liveStatus, boolean isSuccess, String roomId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30300")) {
            change.ipc$dispatch("30300", new Object[]{liveStatus, isSuccess, roomId});
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("content_id", StringUtil.isEmpty(roomId) ? "" : roomId);
        // -1 means no status: the live_status key is left out entirely rather than sent as "-1".
        // Any other value, such as 3, is sent as "3".
        if (liveStatus != -1) {
            args.put("live_status", String.valueOf(liveStatus));
        }

        StateEvent event = new StateEvent();
        event.setBizArgs(args);
        event.setName("start_live_state");
        event.setResult(isSuccess ? String.valueOf(1) : String.valueOf(0));
        Seer.getTracker().state(event);
    }
}
