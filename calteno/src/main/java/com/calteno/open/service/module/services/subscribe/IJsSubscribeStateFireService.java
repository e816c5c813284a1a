/*
 * Fires a JS subscribe-state event carrying a state string and its SubscribeInfo list.
 */
package com.calteno.open.service.module.services.subscribe;

import java.util.List;

/**
 * description: js订阅状态事件触发
 */
public interface IJsSubscribeStateFireService {

   void OnSubscribeStateChanged(String state,List<SubscribeInfo> dataList);
}
