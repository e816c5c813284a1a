package unnamed;

import com.calteno.open.foundation.utils.app.AppUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the cached logs, oldest first, one a trigger: each is posted to the manifest's EFS_REPORT_URL, else to
 * ReportUrls.SERVER_URL, with the app's key through ReportBuilder's request, and its file is deleted once the server answers 200. SendTask then lets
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
        try {
            String server = AppUtils.getMetaData(LogReporter.application, "EFS_REPORT_URL");
            String url = (server == null || server.isEmpty() ? ReportUrls.SERVER_URL : server) + "?app="
                    + URLEncoder.encode(String.valueOf(LogReporter.appId), "UTF-8")
                    + "&type=" + URLEncoder.encode(event.logType, "UTF-8") + "&pv=" + event.logConfig.protocol;
            Map<String, String> headers = new HashMap<>();
            headers.put("wpk-key", ReportUrls.APP_KEY);
            headers.put("wpk-encoding", event.encoding);
            headers.put("wpk-de", String.valueOf(event.deVal));
            PostRequest2 request = new ReportBuilder(url).setHeaders(headers).build();
            if (event.dataType == 1) {
                request.request.file = event.file;
            } else {
                request.request.body = event.logBytes;
            }
            ReportPayload payload = request.postRequest();
            if (payload == null) {
                return new ReportPayload();
            }
            if (payload.success && event.file != null) {
                event.file.delete();
            }
            return payload;
        } catch (Exception e) {
            WpkLog.error("WPK.Upload", "upload error", e);
            return new ReportPayload();
        }
    }
}
