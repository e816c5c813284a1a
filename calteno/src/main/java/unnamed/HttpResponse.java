/*
 * Mutable holder for an HTTP result: status code, message, body bytes and headers, filled through
 * setters and read through getters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpResponse {
    public byte[] data = null;
    public Map<String, String> headers = new HashMap();
    public String message = null;
    public int statusCode = 0;

    public HttpResponse() {
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public void putHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public byte[] getData() {
        return this.data;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Only exactly 200 counts; 204, any other 2xx and the default 0 all give false.
     */
    public boolean isSuccess() {
        return this.statusCode == 200;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
