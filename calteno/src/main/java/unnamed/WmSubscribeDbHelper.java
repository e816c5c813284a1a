/*
 * Sets WM_SUBSCRIBE_STATE to 1 or 0 in one update, for every row of the given table whose WM_ID
 * and WM_TYPE match any author in the list. An empty list writes nothing.
 */
package unnamed;

import android.content.ContentValues;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.base.database.IDatabase;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.List;

public class WmSubscribeDbHelper {
    private static transient IpChange $ipChange;

    public static void updateSubscribeState(IDatabase iDatabase, String table, List<WeMediaAuthor> list, boolean subscribed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51427")) {
            ipChange.ipc$dispatch("51427", new Object[]{iDatabase, table, list, subscribed});
            return;
        }
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            String[] strArr = new String[list.size() * 2];
            for (int i = 0; i < list.size(); i++) {
                WeMediaAuthor weMediaAuthor = list.get(i);
                if (i > 0) {
                    sb.append(" OR ");
                }
                sb.append("(");
                sb.append("WM_ID");
                sb.append(" = ? AND ");
                sb.append("WM_TYPE");
                sb.append(" = ?)");
                // Each author fills two argument slots in order, so two authors give "(WM_ID = ?
                // AND WM_TYPE = ?) OR (WM_ID = ? AND WM_TYPE = ?)" with arguments id0, type0, id1,
                // type1.
                strArr[i * 2] = weMediaAuthor.wmId;
                strArr[(i * 2) + 1] = String.valueOf(weMediaAuthor.wmType);
            }
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("WM_SUBSCRIBE_STATE", Integer.valueOf(subscribed ? 1 : 0));
                iDatabase.update(table, contentValues, sb.toString(), strArr);
            } catch (Exception e) {
                // A failed update is passed to AssertUtil and not rethrown, so the caller gets no
                // sign of the failure.
                AssertUtil.e(e);
            }
        }
    }
}
