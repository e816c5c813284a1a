/*
 * Builds and recognises resized image URLs for the picture bed whose name() is "aliyun", and its
 * fetchResource answers at once with no data. Each method first asks AndroidInstantRuntime whether
 * $ipChange holds a replacement for the method's key; if so, it returns what ipc$dispatch gives
 * instead of running its own body.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.picbed.IPicBed;

import java.util.Locale;

public class AliyunPicBed extends BasePicBed implements IPicBed {
    private static transient IpChange $ipChange;

    @Override
    public void fetchResource(IPicBed.IDataCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30049")) {
            change.ipc$dispatch("30049", new Object[]{this, callback});
            return;
        }
        // The callback runs before this method returns, on the caller's thread, with 0 and null.
        callback.onDataFetched(0, null);
    }

    @Override
    public String getPicBedUrl(MediaInfo2 mediaInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30057")) {
            return (String) change.ipc$dispatch("30057", new Object[]{this, mediaInfo});
        }
        int width = mediaInfo.width;
        int height = mediaInfo.height;
        String key = mediaInfo.url;

        // Both sizes must be positive, or the URL comes back unchanged. Example: url "a.jpg" at
        // 200 by 100 gives "a.jpg?x-oss-process=image/resize,w_200,h_100". The fixed Locale keeps
        // the %d digits the same whatever the device locale is.
        if (width > 0 && height > 0) {
            return key + String.format(Locale.CHINA, "?x-oss-process=image/resize,w_%d,h_%d", width, height);
        }

        return key;
    }

    @Override
    public boolean handles(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30076")) {
            return (Boolean) change.ipc$dispatch("30076", new Object[]{this, url});
        }
        // True only for a non-empty url that contains "x-oss-process", the marker getPicBedUrl
        // appends; null or "" gives false.
        return TextUtils.isEmpty(url) || !url.contains("x-oss-process") ? false : true;
    }

    @Override
    public String name() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30092")) {
            return (String) change.ipc$dispatch("30092", new Object[]{this});
        }
        return "aliyun";
    }
}
