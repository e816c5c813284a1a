package unnamed;

import android.util.Base64;

/**
 * Reads the bytes a data key ("data:image/jpg;base64,<payload>") holds; a key it cannot read gives
 * a result with no data.
 */
public class KeyFetcher {
    private final String key;

    public KeyFetcher(String key) {
        this.key = key;
    }

    public HttpResponse load() {
        HttpResponse response = new HttpResponse();
        int comma = key == null ? -1 : key.indexOf(',');
        if (comma < 0) {
            response.message = "no payload";
            return response;
        }
        try {
            response.data = Base64.decode(key.substring(comma + 1), Base64.DEFAULT);
            response.statusCode = 200;
        } catch (IllegalArgumentException e) {
            response.message = e.getMessage();
        }
        return response;
    }
}
