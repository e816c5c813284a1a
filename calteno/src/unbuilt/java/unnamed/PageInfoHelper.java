/*
 * Gives static page-info access for a trigger controller; here getPageInfo always returns null and
 * setPageInfo does nothing.
 */
package unnamed;

import com.alibaba.poplayer.trigger.adapter.ITriggerControllerInfo;

public final class PageInfoHelper {

    public static ITriggerControllerInfo.PageInfo getPageInfo(ITriggerControllerInfo controllerInfo) {
        return null;
    }

    public static void setPageInfo(ITriggerControllerInfo controllerInfo, ITriggerControllerInfo.PageInfo pageInfo) {
    }

}
