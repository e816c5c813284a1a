/*
 * Adds the current page url to a page event's biz args, taking it from the entry SpmManager
 * returns for index 0.
 */
package com.calteno.open.seer.adapter.tracker;

import android.text.TextUtils;

import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.seer.port.tracker.IEventItem;

import java.util.Map;

public class PageTracker<T extends IEventItem> extends BaseSpmTracker<T> {

    @Override
    public Map<String, String> handleBizArgs(Map<String, String> bizArgs) {
        // A null map stays null rather than being created; an existing page_url key is overwritten
        // in place on the caller's map.
        if (bizArgs != null) {
            String curPageUrl = SpmManager.getInstance().getSpm(0).getPageUrl();
            if (!TextUtils.isEmpty(curPageUrl)){
                bizArgs.put("page_url", curPageUrl);
            }
        }
        return bizArgs;
    }


}
