/*
 * Stand-in for afinal's FinalHttp (net.tsz.afinal, not served by any registry here): GET and POST over
 * HttpURLConnection on a worker thread, and file downloads; the AjaxCallBack runs on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeout = 10000;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        get(url, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        String full = params == null ? url : url + (url.contains("?") ? "&" : "?") + params.getParamString();
        send("GET", full, null, callBack);
    }

    public void post(String url, AjaxCallBack<? extends Object> callBack) {
        post(url, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        send("POST", url, params, callBack);
    }

    @SuppressWarnings("unchecked")
    private void send(final String method, final String url, final AjaxParams body, AjaxCallBack<? extends Object> cb) {
        final AjaxCallBack<Object> callBack = (AjaxCallBack<Object>) cb;
        if (callBack != null) callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    final String result = request(method, url, body);
                    post(new Runnable() { public void run() { callBack.onSuccess(result); } });
                } catch (final HttpError e) {
                    post(new Runnable() { public void run() { callBack.onFailure(e, e.code, e.getMessage()); } });
                } catch (final Exception e) {
                    post(new Runnable() { public void run() { callBack.onFailure(e, 0, String.valueOf(e.getMessage())); } });
                }
            }

            private void post(Runnable r) {
                if (callBack != null) handler.post(r);
            }
        });
    }

    /** Saves what the address answers into the file target; the callback hears the file. */
    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        if (callBack != null) callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    byte[] data = fetch("GET", url, null);
                    final File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(data);
                    out.close();
                    post(new Runnable() { public void run() { callBack.onSuccess(file); } });
                } catch (final HttpError e) {
                    post(new Runnable() { public void run() { callBack.onFailure(e, e.code, e.getMessage()); } });
                } catch (final Exception e) {
                    post(new Runnable() { public void run() { callBack.onFailure(e, 0, String.valueOf(e.getMessage())); } });
                }
            }

            private void post(Runnable r) {
                if (callBack != null) handler.post(r);
            }
        });
    }

    private String request(String method, String url, AjaxParams body) throws Exception {
        return new String(fetch(method, url, body), "UTF-8");
    }

    private byte[] fetch(String method, String url, AjaxParams body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
        if (body != null && body.getFileParams().isEmpty()) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(body.getParamString().getBytes("UTF-8"));
            os.close();
        } else if (body != null) {
            String boundary = "----afinal" + System.currentTimeMillis();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream os = conn.getOutputStream();
            for (Map.Entry<String, String> e : body.getUrlParams().entrySet()) {
                os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> e : body.getFileParams().entrySet()) {
                os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(e.getValue());
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) os.write(b, 0, n);
                in.close();
                os.write("\r\n".getBytes("UTF-8"));
            }
            os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            os.close();
        }
        int code = conn.getResponseCode();
        if (code >= 300) {
            conn.disconnect();
            throw new HttpError(code, conn.getResponseMessage());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        conn.disconnect();
        return out.toByteArray();
    }

    private static class HttpError extends Exception {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
