package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calteno.open.video.videocache.cache.sourcestorage.PreloadInfoStorage;
import com.calteno.open.video.videocache.file.OnFileDeleteListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the video cache's entries in the app's preferences, one JSON record a URL. */
public class PreloadInfoStorageImpl implements PreloadInfoStorage {
    private final SharedPreferences preferences;
    private volatile OnFileDeleteListener onFileDeleteListener;

    public PreloadInfoStorageImpl(Context context) {
        preferences = context.getSharedPreferences("video_preload_info", Context.MODE_PRIVATE);
    }

    @Override
    public void put(String url, CacheEntry entry) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", entry.url);
            json.put("length", entry.length);
            json.put("mimeType", entry.mimeType);
            json.put("fileName", entry.fileName);
            json.put("finished", entry.finished);
            json.put("keyFlag", entry.keyFlag);
            json.put("timestamp", entry.timestamp);
            preferences.edit().putString(url, json.toString()).apply();
        } catch (JSONException e) {
            DebugLog4.error("PreloadInfoStorage", "put", e);
        }
    }

    @Override
    public CacheEntry get(String url) {
        String stored = preferences.getString(url, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            CacheEntry entry = new CacheEntry();
            entry.url = json.optString("url", null);
            entry.length = json.optLong("length");
            entry.mimeType = json.optString("mimeType", null);
            entry.fileName = json.optString("fileName", null);
            entry.finished = json.optInt("finished");
            entry.keyFlag = json.optInt("keyFlag");
            entry.timestamp = json.optLong("timestamp");
            return entry;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void delete(String url) {
        CacheEntry entry = get(url);
        preferences.edit().remove(url).apply();
        OnFileDeleteListener listener = onFileDeleteListener;
        if (entry != null && entry.fileName != null && listener != null) {
            listener.onFileDelete(entry.fileName);
        }
    }

    @Override
    public void setOnFileDeleteListener(OnFileDeleteListener listener) {
        onFileDeleteListener = listener;
    }

    @Override
    public void release() {
    }
}
