/*
 * Mutable holder of two string maps and a flag, both maps starting empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestParams2 {
    public Map<String, String> params = new HashMap<>();
    public Map<String, String> extras = new HashMap<>();
    public boolean enabled = false;
}
