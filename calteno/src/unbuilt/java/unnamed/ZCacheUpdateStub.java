package unnamed;

import com.taobao.zcache.config.IZCacheUpdate;

/**
 * zcache 实现
 */
public class ZCacheUpdateStub implements IZCacheUpdate {
}
