/*
 * Converts a minute count to milliseconds with int arithmetic; for example, 5 minutes gives
 * 300000.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TimeUtil2 {
    private static transient IpChange $ipChange;

    /**
     * 分钟转换毫秒数
     * @param minute 分钟
     * @return  毫秒数
     */
    public static int minutesToMillis(int minute){
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch =  $ipChange),"19301")){
            return (int) ipc$dispatch.ipc$dispatch("19301", new Object[]{minute});
        }else {
            // The multiplication stays in int, so any minute value above 35791 overflows and
            // wraps; for example, 35792 gives a negative result.
            return minute*60*1000;
        }

    }
}
