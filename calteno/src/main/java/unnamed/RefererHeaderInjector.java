/*
 * Supplies the extra HTTP headers for a video-cache request: a single Referer header whose value
 * is read from ReferrerConfig on every call, whatever the URL.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.videocache.http.headers.HeaderInjector;

import java.util.HashMap;
import java.util.Map;

public class RefererHeaderInjector implements HeaderInjector {

    private static transient IpChange $ipChange;


    @Override
    public Map<String, String> addHeaders(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44995")) {
            return (Map) ipChange.ipc$dispatch("44995", new Object[]{this, url});
        }
        HashMap<String, String> headers = new HashMap<>();
        // A new map is built on each call, so a change to ReferrerConfig.referer applies to later
        // requests.
        headers.put("Referer", ReferrerConfig.referer);
        return headers;
    }
}
