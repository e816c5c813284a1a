package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a feed server call: the call's own, and the identity ones (such as the
 * user's dn) that every call carries.
 */
public class ChannelParams {

    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> commonParams = new HashMap<>();

    public void put(String key, Object value) {
        params.put(key, String.valueOf(value));
    }

    public void putIdentity(String key, String value) {
        commonParams.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }
}
