/*
 * Adds no HTTP headers for any URL; each call returns a new, empty, mutable map.
 */
package unnamed;

import com.calteno.open.video.videocache.http.headers.HeaderInjector;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeaderInjector implements HeaderInjector {

  @Override
  public Map<String, String> addHeaders(String url) {
    return new HashMap<>();
  }
}
