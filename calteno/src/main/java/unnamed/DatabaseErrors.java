/*
 * Handles database failures. closeStatement closes a statement and turns any exception into a
 * logged and reported error, while logDatabaseError logs under the STDataBase tag and passes the
 * throwable to AssertUtil.reportFatal.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.base.database.ISQLiteStatement;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class DatabaseErrors {
    private static transient IpChange $ipChange;

    public static void closeStatement(ISQLiteStatement statement) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "36700")) {
            change.ipc$dispatch("36700", new Object[]{statement});
            return;
        }
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            // Close failures carry an empty class name, giving a message like "DataBase Error.
            // Class:, Method:close statement, Error:...".
            logDatabaseError("", "close statement", e);
        }
    }

    public static void logDatabaseError(String className, String methodName, Throwable error) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "36709")) {
            change.ipc$dispatch("36709", new Object[]{className, methodName, error});
            return;
        }
        // error must be non-null, since its toString is read to build the message.
        LogUtils.logError("STDataBase", String.format("DataBase Error. Class:%s, Method:%s, Error:%s", className, methodName, error.toString()), error);
        AssertUtil.reportFatal(error);
    }

}
