/*
 * Sends a string as a debug entry to RemoteLogger under two fixed category strings.
 */
package unnamed;

import com.calteno.open.foundation.utils.log.RemoteLogger;

public class MatrixLog {
    public static void logMatrix(String content){
        RemoteLogger.debug("app_mobile_produce_module","matrix_list",content);
    }
}
