package unnamed;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.RpcResponse;

/**
 * Log of the business tasks (task triggers, probes and their retries), written through Logger4 under one tag.
 */
public final class LogManager2 {

    public static final LogManager2 INSTANCE = new LogManager2();

    private static final String TAG = "BizTask";

    public void log(String msg) {
        i(msg);
    }

    public static void i(String msg) {
        Logger4.info(TAG, msg);
    }

    public static void e(String msg) {
        Logger4.error(TAG, msg);
    }

    /** The api of the response that a log line is about, as "[api] ". */
    public static String getTag(RpcResponse response) {
        Object result = response == null ? null : response.getResult();
        String api = result instanceof CommonCallback.Response ? ((CommonCallback.Response) result).getApi() : null;
        return "[" + api + "] ";
    }
}
