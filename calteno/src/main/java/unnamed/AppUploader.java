package unnamed;

import com.calteno.open.foundation.utils.app.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Uploads the cached logs, oldest first, one a trigger: each is posted to the manifest's EFS_REPORT_URL, else to
 * ReportUrls.SERVER_URL, with the app's key, and its file is deleted once the server answers 200. SendTask then lets
 * FlushScheduler go on or back off.
 */
public final class AppUploader implements com.efs.sdk.base.core.e.c_2 {
    private static final AppUploader INSTANCE = new AppUploader();

    public static AppUploader getInstance() {
        return INSTANCE;
    }

    public void triggerUpload() {
        TaskRunner.execute(this::uploadNext);
    }

    public void uploadNext() {
        if (LogReporter.application == null) {
            return;
        }
        File[] files = LogDirs.getLogDir(LogReporter.application, LogReporter.appId).listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        File file = files[0];
        DispatchEvent event = LogFileStore.parse(file);
        if (event == null) {
            file.delete();
            return;
        }
        com.efs.sdk.base.core.c.e handler = SdkRuntime.holder.getInstance().handlers.getModule(event.logConfig.protocol);
        if (handler != null && handler.a(file, event)) {
            new SendTask(event, this).run();
        }
    }

    @Override
    public ReportPayload a(DispatchEvent event, boolean immediately) {
        ReportPayload payload = new ReportPayload();
        HttpURLConnection connection = null;
        try {
            byte[] body = event.dataType == 1 ? Files.readAllBytes(event.file.toPath()) : event.logBytes;
            String server = AppUtils.getMetaData(LogReporter.application, "EFS_REPORT_URL");
            String url = (server == null || server.isEmpty() ? ReportUrls.SERVER_URL : server) + "?app=" + URLEncoder.encode(String.valueOf(LogReporter.appId), "UTF-8")
                    + "&type=" + URLEncoder.encode(event.logType, "UTF-8") + "&pv=" + event.logConfig.protocol;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout((int) LogReporter.logConfig.connectTimeout);
            connection.setReadTimeout((int) LogReporter.logConfig.readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("wpk-key", ReportUrls.APP_KEY);
            connection.setRequestProperty("wpk-encoding", event.encoding);
            connection.setRequestProperty("wpk-de", String.valueOf(event.deVal));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            payload.code = connection.getResponseCode();
            payload.success = payload.code == HttpURLConnection.HTTP_OK;
            try (InputStream in = payload.success ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                    payload.body = buffer.toString("UTF-8");
                }
            }
            if (payload.success && event.file != null) {
                event.file.delete();
            }
        } catch (Exception e) {
            WpkLog.error("WPK.Upload", "upload error", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return payload;
    }
}
