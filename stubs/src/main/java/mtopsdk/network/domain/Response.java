// Stand-in for the MTOP gateway SDK's network response, made with its builder by the app's HTTP adapter.
package mtopsdk.network.domain;

import java.util.List;
import java.util.Map;

public class Response {
    public Request request;
    public int code;
    public String message;
    public Map<String, List<String>> headers;
    public ResponseBody body;
    public NetworkStats stat;

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + "}";
    }

    public static class Builder {
        private final Response response = new Response();

        public Builder request(Request request) {
            response.request = request;
            return this;
        }

        public Builder code(int code) {
            response.code = code;
            return this;
        }

        public Builder message(String message) {
            response.message = message;
            return this;
        }

        public Builder headers(Map<String, List<String>> headers) {
            response.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            response.body = body;
            return this;
        }

        public Builder stat(NetworkStats stat) {
            response.stat = stat;
            return this;
        }

        public Response build() {
            return response;
        }
    }
}
