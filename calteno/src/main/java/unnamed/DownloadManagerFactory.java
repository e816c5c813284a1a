package unnamed;

import android.app.Application;
import android.content.Context;

import com.calteno.open.downloadadapter.DownloadTask;
import com.calteno.open.downloadadapter.IDownloadListener;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.support.plugin.download.IDownloadManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the download manager of the /internal/download service: each task runs on the FlyStream
 * engine through downloadadapter's DownloadTask and is answered once, like DownloadManager's own
 * replies, with "result" "success" (and the file's "path") or "failed". Tasks are known by their
 * "url" and may belong to a "groupId".
 */
public class DownloadManagerFactory implements IDownloadManager {
    private static final DownloadManagerFactory INSTANCE = new DownloadManagerFactory();

    public final Map<String, DownloadConfig> tasksByUrl = new ConcurrentHashMap<>();
    public final Map<String, List<String>> urlsByGroup = new ConcurrentHashMap<>();

    public static IDownloadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
        DownloadManager3.init3((Application) context.getApplicationContext());
    }

    @Override
    public void downloadTask(Map map, final ServiceCallback callback) {
        final String url = (String) map.get("url");
        final String groupId = (String) map.get("groupId");
        if (StringUtils5.isEmpty(url)) {
            reply(callback, false, null);
            return;
        }
        if (groupId != null) {
            synchronized (urlsByGroup) {
                List<String> urls = urlsByGroup.get(groupId);
                if (urls == null) {
                    urls = new CopyOnWriteArrayList<>();
                    urlsByGroup.put(groupId, urls);
                }
                urls.add(url);
            }
        }
        DownloadConfig config = new DownloadTask().setDownloadUrl(url)
                .setDownloadFilePath((String) map.get("path"))
                .setMd5((String) map.get("md5"))
                .setWifiOnly(Boolean.TRUE.equals(map.get("wifiOnly")))
                .setDownloadListener(new IDownloadListener() {
                    @Override
                    public void onCancel(String tag) {
                        finish(url, groupId, callback, false, null);
                    }

                    @Override
                    public void onFailure(String tag, String code, String filePath) {
                        finish(url, groupId, callback, false, null);
                    }

                    @Override
                    public void onProgressChanged(String tag, long downloaded, long total) {
                    }

                    @Override
                    public void onStart(String tag) {
                    }

                    @Override
                    public void onSuccess(String tag, String filePath) {
                        finish(url, groupId, callback, true, filePath);
                    }
                })
                .start();
        tasksByUrl.put(url, config);
    }

    @Override
    public void cancelTask(Map map, ServiceCallback callback) {
        reply(callback, cancel((String) map.get("url")), null);
    }

    @Override
    public void cancelTaskGroup(Map map, ServiceCallback callback) {
        List<String> urls = urlsByGroup.remove(String.valueOf(map.get("groupId")));
        if (urls == null) {
            reply(callback, false, null);
            return;
        }
        for (String url : urls) {
            cancel(url);
        }
        reply(callback, true, null);
    }

    public final boolean cancel(String url) {
        DownloadConfig config = url == null ? null : tasksByUrl.remove(url);
        if (config == null) {
            return false;
        }
        DownloadManager2.getInstance().removeTask(config);
        return true;
    }

    public final void finish(String url, String groupId, ServiceCallback callback, boolean success, String path) {
        tasksByUrl.remove(url);
        List<String> urls = groupId == null ? null : urlsByGroup.get(groupId);
        if (urls != null) {
            urls.remove(url);
        }
        reply(callback, success, path);
    }

    public static void reply(ServiceCallback callback, boolean success, String path) {
        Map<String, String> result = new HashMap<>();
        result.put("result", success ? "success" : "failed");
        if (path != null) {
            result.put("path", path);
        }
        if (callback != null) {
            callback.onSuccess(ObjectHolder.of(result));
        }
    }
}
