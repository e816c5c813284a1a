// Stand-in for the MTOP gateway SDK's network request: what the SDK hands to a call factory to send.
package mtopsdk.network.domain;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public String url;
    public String method = "GET";
    public Map<String, String> headers = new HashMap<>();
    public RequestBody body;
    public String seqNo;
    public int retryTimes;
    public Object reqContext;

    @Override
    public String toString() {
        return "Request{url=" + url + ", method=" + method + ", seqNo=" + seqNo + "}";
    }
}
