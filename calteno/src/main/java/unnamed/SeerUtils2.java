/*
 * Returns the shared immutable empty map from Collections whatever service is passed; the argument
 * is never read.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.base.service.ISeerService;

import java.util.Collections;
import java.util.Map;

public final class SeerUtils2 {

  @NonNull
  public static Map getEmptyMap(ISeerService instance) {
    return Collections.emptyMap();
  }
}
