/*
 * Turns a NetworkRequest into an HttpRequest, runs it through a new HttpCaller stored on the
 * request, and returns the HttpResponse, converting IOException to NetworkException. Simple
 * requests pick the HTTP method from a numeric code. Uploads post a multipart body wrapped for
 * progress reporting. Downloads issue a GET and write the response to the request's directory and
 * file name.
 */
package unnamed;

import com.meizu.network.NetworkException;

import java.io.File;
import java.io.IOException;

public final class RequestPerformer {
    public static String userAgent;

    /**
     * The request's own user agent wins; otherwise the static fallback is used and is also saved
     * onto the request.
     */
    public static void addHeaders(HttpRequest.Builder builder, NetworkRequest request) {
        if (request.getUserAgent() != null) {
            builder.addHeader("User-Agent", request.getUserAgent());
        } else if (userAgent != null) {
            request.setUserAgent(userAgent);
            builder.addHeader("User-Agent", userAgent);
        }
        HttpHeaders headers = request.getHeaders();
        if (headers != null) {
            builder.headers(headers);
            // When the request's header set has no User-Agent entry, the chosen agent is added
            // after that set is applied.
            if (request.getUserAgent() != null && !headers.names().contains("User-Agent")) {
                builder.addHeader("User-Agent", request.getUserAgent());
            }
        }
    }

    public static HttpResponse performSimpleRequest(NetworkRequest request) throws NetworkException {
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder().url(request.getUrl());
            addHeaders(builder, request);
            // Codes 0 to 5 map to GET, POST, PUT, DELETE, HEAD and PATCH; any other code makes no
            // method call on the builder.
            int p = request.getMethod();
            if (p == 0) {
                builder = builder.get();
            } else if (p == 1) {
                builder = builder.post(request.getBody());
            } else if (p == 2) {
                builder = builder.put(request.getBody());
            } else if (p == 3) {
                builder = builder.delete(request.getBody());
            } else if (p == 4) {
                builder = builder.head();
            } else if (p == 5) {
                builder = builder.patch(request.getBody());
            }
            HttpRequest httpRequest = builder.build();
            // The caller is stored on the request before executing, so the request holds the
            // caller that runs it.
            request.setCaller(new HttpCaller());
            return request.getCaller().execute(httpRequest);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public static HttpResponse performUploadRequest(NetworkRequest request) throws NetworkException {
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder().url(request.getUrl());
            addHeaders(builder, request);
            // ProgressBody wraps the multipart body together with the request's upload progress
            // listener.
            HttpRequest httpRequest = builder.post(new ProgressBody(request.getMultipartBody(), request.getUploadProgressListener())).build();
            request.setCaller(new HttpCaller());
            return request.getCaller().execute(httpRequest);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public static HttpResponse performDownloadRequest(NetworkRequest request) throws NetworkException {
        boolean saving = false;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder().url(request.getUrl());
            addHeaders(builder, request);
            HttpRequest httpRequest = builder.get().build();
            request.setCaller(new HttpCaller());
            HttpResponse response = request.getCaller().execute(httpRequest);
            // This is set only once the response has arrived, so a failed execute never deletes a
            // file that already had that name.
            saving = true;
            ResponseUtils.saveResponseToFile(response, request.getDirPath(), request.getFileName());
            return response;
        } catch (IOException e) {
            // remove the partially written file
            try {
                File file = new File(request.getDirPath() + File.separator + request.getFileName());
                if (saving && file.exists()) {
                    file.delete();
                }
            } catch (Exception ignored) {
            }
            throw new NetworkException(e);
        }
    }
}
