/*
 * Carries a page of browse history records, a hasMore flag, and extra day and num values.
 */
package com.calteno.open.history;

import com.calteno.open.database.table.BrowseHistory;

import java.util.List;

public class GetBrowseHistoryListResponse {
    public boolean hasMore;
    public List<BrowseHistory> itemList;
    public ExtraInfo extraInfo;

    public static class ExtraInfo {
        public String day;
        public int num;
    }
}
