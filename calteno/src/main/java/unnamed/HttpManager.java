package unnamed;

import com.efs.sdk.base.core.util.concurrent.IListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reporter's HTTP client, and the listeners told of every request it makes.
 */
public final class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private final HttpClient httpClient = new HttpClient();
    private final List<IListener<ReportPayload>> globalListeners = new ArrayList<>();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public List<IListener<ReportPayload>> getGlobalListeners() {
        return globalListeners;
    }

    /** Each request sends the given headers; a failed request answers with success false. */
    public static final class HttpClient {
        public ReportPayload get(String url, Map<String, String> headers) {
            return request("GET", url, headers, null, null);
        }

        public ReportPayload post(String url, Map<String, String> headers, byte[] body) {
            return request("POST", url, headers, body, "application/octet-stream");
        }

        public ReportPayload post(String url, Map<String, String> headers, File file) {
            byte[] body = FileUtils6.readBytes(file);
            if (body == null) {
                WpkLog.info("WPK.Http", "read file error: " + file);
                return new ReportPayload();
            }
            return post(url, headers, body);
        }

        /** Sends the body as the file part of a multipart form. */
        public ReportPayload postAsFile(String url, Map<String, String> headers, byte[] body) {
            String boundary = "wpk" + System.nanoTime();
            byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"log\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            form.write(head, 0, head.length);
            form.write(body, 0, body.length);
            form.write(tail, 0, tail.length);
            return request("POST", url, headers, form.toByteArray(), "multipart/form-data; boundary=" + boundary);
        }

        private ReportPayload request(String method, String url, Map<String, String> headers, byte[] body, String type) {
            ReportPayload payload = new ReportPayload();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                LoginConfig config = LogReporter.logConfig;
                if (config != null) {
                    connection.setConnectTimeout((int) config.connectTimeout);
                    connection.setReadTimeout((int) config.readTimeout);
                }
                connection.setRequestMethod(method);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", type);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                payload.code = connection.getResponseCode();
                payload.success = payload.code == HttpURLConnection.HTTP_OK;
                byte[] answer = FileUtils6.readBytes(
                        payload.success ? connection.getInputStream() : connection.getErrorStream());
                if (answer != null) {
                    payload.body = new String(answer, StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                WpkLog.error("WPK.Http", method + " " + url + " error", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return payload;
        }
    }
}
