/*
 * Host-side source of the current tab's title, id and icon URL; getCurrentTabInfo may return null,
 * but a returned TabInfo has a non-null tabId.
 */
package com.calteno.open.service.module.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 宿主提供当前tab信息
 */
public interface IHostTabInfoProvider {
    class TabInfo {
        @Nullable
        public String title;
        @NonNull
        public String tabId;
        @Nullable
        public String iconUrl;
    }
    @Nullable
    TabInfo getCurrentTabInfo();
}
