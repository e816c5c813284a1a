/*
 * Holds a mutable map of header names to values, empty when built.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {
    public Map<String, String> headers = new HashMap<>();
}
