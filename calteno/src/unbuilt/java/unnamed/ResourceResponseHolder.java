/*
 * Holds one ZCacheResourceResponse in a public field, null until assigned.
 */
package unnamed;

import com.taobao.zcache.model.ZCacheResourceResponse;

public class ResourceResponseHolder {
    public ZCacheResourceResponse response = null;
}
