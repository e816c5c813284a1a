package unnamed;

import com.taobao.weaver.prefetch.PrefetchHandler;

/**
 * 默认预请求实现。
 */
public class DefaultPrefetchHandler implements PrefetchHandler {
}
