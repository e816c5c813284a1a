/*
 * Passes every source URL through unchanged as the real URL to fetch.
 */
package unnamed;

import com.calteno.open.video.videocache.http.headers.HttpSourceInjector;

public class IdentitySourceInjector implements HttpSourceInjector {
    @Override
    public String getRealUrl(String sourceUrl) {
        return sourceUrl;
    }
}
