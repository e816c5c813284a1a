// Stand-in for the object-store SDK's client. It does the real work over HTTP: an upload is a PUT of the file's bytes to
// <endpoint>/<bucket>/<object key> (path style, so a store on this machine can answer), signed with the credential's
// key, repeated on a network error or a 5xx answer up to the configured retry count. Object URLs are built the same way.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint.contains("://") ? endpoint : "https://" + endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf == null ? new ClientConfiguration() : conf;
    }

    @Override
    public String uploadFile(String bucketName, String objectKey, String localFile, String callbackUrl, String callbackBody,
                             ProgressListener listener) throws ClientException, ServiceException {
        for (int attempt = 0; ; attempt++) {
            try {
                return putOnce(bucketName, objectKey, new File(localFile), callbackUrl, callbackBody, listener);
            } catch (ClientException | ServiceException e) {
                boolean retriable = e instanceof ClientException ? !(e.getCause() instanceof InterruptedIOException)
                        : ((ServiceException) e).getStatusCode() >= 500;
                if (!retriable || attempt >= conf.maxErrorRetry || Thread.currentThread().isInterrupted()) {
                    throw e;
                }
                OSSLog.logDebug("retry " + (attempt + 1) + " of " + objectKey + ": " + e);
            }
        }
    }

    private String putOnce(String bucketName, String objectKey, File file, String callbackUrl, String callbackBody,
                           ProgressListener listener) throws ClientException, ServiceException {
        HttpURLConnection connection = null;
        try {
            String date = String.valueOf(System.currentTimeMillis() / 1000);
            connection = (HttpURLConnection) new URL(objectUrl(bucketName, objectKey)).openConnection();
            connection.setConnectTimeout(conf.connectionTimeout);
            connection.setReadTimeout(conf.socketTimeout);
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            long total = file.length();
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Date", date);
            connection.setRequestProperty("Authorization", "OSS " + credentialProvider.accessKeyId() + ":"
                    + sign("PUT\n" + date + "\n/" + bucketName + "/" + objectKey));
            if (credentialProvider.securityToken() != null) {
                connection.setRequestProperty("x-oss-security-token", credentialProvider.securityToken());
            }
            if (callbackUrl != null) {
                connection.setRequestProperty("x-oss-callback-url", callbackUrl);
                connection.setRequestProperty("x-oss-callback-body", callbackBody == null ? "" : callbackBody);
            }
            OSSLog.logDebug("PUT " + connection.getURL() + " (" + total + " bytes)");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("upload canceled");
                    }
                    out.write(buffer, 0, read);
                    sent += read;
                    if (listener != null) {
                        listener.onProgress(sent, total);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                String body = read(connection.getErrorStream());
                Matcher code = Pattern.compile("<Code>(.*?)</Code>").matcher(body);
                throw new ServiceException(status, code.find() ? code.group(1) : String.valueOf(status),
                        "HTTP " + status + " " + body);
            }
            return read(connection.getInputStream());
        } catch (IOException e) {
            throw new ClientException(e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        }
    }

    private String sign(String text) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentialProvider.accessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IOException("cannot sign", e);
        }
    }

    private String objectUrl(String bucketName, String objectKey) {
        return endpoint + "/" + bucketName + "/" + objectKey;
    }

    @Override
    public String presignConstrainedObjectURL(String bucketName, String objectKey, long expiredTimeInSeconds)
            throws ClientException {
        String expires = String.valueOf(System.currentTimeMillis() / 1000 + expiredTimeInSeconds);
        try {
            return objectUrl(bucketName, objectKey) + "?Expires=" + expires
                    + "&OSSAccessKeyId=" + URLEncoder.encode(credentialProvider.accessKeyId(), "UTF-8")
                    + "&Signature=" + URLEncoder.encode(sign("GET\n" + expires + "\n/" + bucketName + "/" + objectKey), "UTF-8");
        } catch (IOException e) {
            throw new ClientException(e.toString(), e);
        }
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return objectUrl(bucketName, objectKey);
    }
}
