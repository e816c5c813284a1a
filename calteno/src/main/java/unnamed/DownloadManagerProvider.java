/*
 * Supplies the IDownloadManager used for downloads: getDefault passes a fixed business key to
 * getByBusiness, which returns DownloadManagerFactory.getInstance().
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.support.plugin.download.IDownloadManager;

public class DownloadManagerProvider {
    /**
     * Checked first in each method; when AndroidInstantRuntime.support accepts it for the method's
     * key, ipc$dispatch receives the arguments and the body is skipped.
     */
    private static transient IpChange $ipChange;

    public static IDownloadManager getDefault() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3319")) {
            return (IDownloadManager) change.ipc$dispatch("3319", new Object[0]);
        }
        return getByBusiness("business_xuexi");
    }

    public static IDownloadManager getByBusiness(String business) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3407")) {
            return (IDownloadManager) change.ipc$dispatch("3407", new Object[]{business});
        }
        return DownloadManagerFactory.getInstance();
    }
}
