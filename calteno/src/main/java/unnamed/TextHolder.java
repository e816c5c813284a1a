/*
 * Holds a title and subtitle set through two setters; each setter hands the call to
 * $ipChange.ipc$dispatch when AndroidInstantRuntime.support accepts its id, and otherwise stores
 * the value.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TextHolder {
    private static transient IpChange $ipChange;
    public String title; // 标题
    public String subtitle; // 子标题

    public void setSubtitle(String subtitle) {
        if(AndroidInstantRuntime.support($ipChange, "7012")){
            $ipChange.ipc$dispatch("7012", new Object[]{this,subtitle});
            return;
        }

        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        if(AndroidInstantRuntime.support($ipChange, "7083")){
            $ipChange.ipc$dispatch("7083", new Object[]{this,title});
            return;
        }

        this.title = title;
    }
}
