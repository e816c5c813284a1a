/*
 * Holds a named list of SubscribeInfo entries with an update time, where -1 marks a group built
 * without one.
 */
package unnamed;

import com.calteno.open.service.module.services.subscribe.SubscribeInfo;

import java.util.List;

public class SubscribeGroup {
    public List<SubscribeInfo> subscribeInfos;
    public String name;
    public long updateTime;

    public SubscribeGroup(String name, List<SubscribeInfo> subscribeInfos) {
        this.updateTime = -1L;
        this.name = name;
        this.subscribeInfos = subscribeInfos;
    }

    /**
     * The two-argument form keeps updateTime at -1; this form replaces it with the given value.
     */
    public SubscribeGroup(String name, long updateTime, List<SubscribeInfo> subscribeInfos) {
        this.updateTime = -1L;
        this.name = name;
        this.updateTime = updateTime;
        this.subscribeInfos = subscribeInfos;
    }
}
