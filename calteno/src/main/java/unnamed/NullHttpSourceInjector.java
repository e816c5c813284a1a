/*
 * Returns null from getRealUrl for every URL it is given.
 */
package unnamed;

import com.calteno.open.video.videocache.http.headers.HttpSourceInjector;

/**
 * Http请求资源注入器的空实现
 */
public class NullHttpSourceInjector implements HttpSourceInjector {
    @Override
    public String getRealUrl(String url) {
        return null;
    }
}
