/*
 * Forwards subscription state changes to web pages as an event. It is registered through
 * AutoService as IJsSubscribeStateFireService. An empty list is skipped; otherwise it fires
 * subscribeStateChangedCallback with a JSON body that holds the page and the entries.
 */
package com.calteno.open.js;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.subscribe.IJsSubscribeStateFireService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.EventDispatcher;
import unnamed.JsonUtils;

@AutoService(IJsSubscribeStateFireService.class)
public class JsSubscribeStateFireServiceImpl implements IJsSubscribeStateFireService {

    @Override
    public void OnSubscribeStateChanged(String page,
                                        List<SubscribeInfo> list) {

        if (CollectionUtils3.isCollectionEmpty(list)) {
            return;
        }
        EventDispatcher.getInstance().fireEvent(
                "subscribeStateChangedCallback",
                JsonUtils.toJson(new JsSubscribeResult(page, list)));
    }

    public static class JsSubscribeResult {
        /**
         * Keep stops code shrinking from removing or renaming these fields, so the JSON conversion
         * still finds them as bizPage and data.
         */
        @Keep
        public String bizPage;
        @Keep
        public List<SubscribeInfo> data;

        public JsSubscribeResult(String p,
                                 List<SubscribeInfo> l) {
            bizPage = p;
            data = l;
        }

    }
}
