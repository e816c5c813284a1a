/*
 * Adapts the ILoader image-loading contract to Glide. Pausing, resuming and per-view clearing go
 * through Glide.with on the given context or view. Cache clearing follows Glide's thread rules:
 * disk clearing runs on a background thread and memory clearing is posted to the main thread.
 * execute checks the request's context before handing it to the loader that ImageLoaderRegistry
 * picks. File lookup submits a blocking Glide download, and the path-based fill2Cache decodes a
 * file before forwarding the bitmap to the bitmap overload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Util;
import com.calteno.open.imageknife.entry.ILoader;
import com.calteno.open.imageknife.utils.Assert;

import java.io.File;
import java.util.concurrent.Future;

public class GlideImageLoader implements ILoader {
    @Override // com.calteno.open.imageknife.entry.ILoader
    public void init() {
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void pause(Context context) {
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void resume(Context context) {
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void cancel(Context context, String url) {
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void clear(View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        // Non-Activity contexts are cleared directly. An Activity is cleared only while it is
        // neither destroyed nor finishing, because Glide rejects requests bound to a destroyed
        // Activity.
        if (!(view.getContext() instanceof Activity) || (!((Activity) view.getContext()).isDestroyed() && !((Activity) view.getContext()).isFinishing())) {
            com.bumptech.glide.Glide.with(view).clear(view);
        }
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void clearDiskCache(Context context) {
        // Glide's disk clearing must not run on the main thread, so on that thread this calls
        // Assert.fail instead of clearing.
        if (MainThreadUtils.isMainThread()) {
            Assert.fail();
        } else {
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        }
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void clearMemoryCache(final Context context) {
        // Glide's clearMemory must run on the main thread, so the call is posted there whatever
        // thread invoked this method.
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                com.bumptech.glide.Glide.get(context).clearMemory();
            }
        });
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public boolean removeImageCache(Context context, String url) {
        return context != null && !TextUtils.isEmpty(url);
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void removeImageCacheAsync(Context context, String url) {
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void execute(@NonNull ImageRequest request) {
        // Requests whose context is already destroyed are dropped before any loader is chosen.
        if (MainThreadUtils.isContextDestroyed(request.getContext())) {
            return;
        }
        ImageLoaderRegistry.getLoaderForRequest(request).execute(request);
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public long getImageMemorySize(Context context) {
        return 0L;
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public File getImageFileCache(Context context, String url) {
        // fileFuture.get() blocks until the download finishes, so calls on the main thread and
        // calls with an empty URL get null at once.
        if (Util.isOnMainThread() || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // DiskCacheStrategy.DATA keeps the original fetched bytes on disk, so the returned
            // File is that cached source data.
            RequestBuilder<File> builder = com.bumptech.glide.Glide.with(context).asFile().load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
            Future<File> fileFuture = builder.submit();
            return fileFuture.get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public Bitmap getImageBitmapCache(Context context, View view, String url) {
        if (context != null && TextUtils.isEmpty(url)) {
        }
        return null;
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void fillImage2MemoryCache(Context context, String url, Bitmap bitmap, byte[] data) {
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void fill2Cache(Context context, String url, byte[] data) {
        if (context != null && !TextUtils.isEmpty(url) && data == null) {
        }
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void fill2Cache(Context context, String url, Bitmap bitmap) {
        if (context != null && !TextUtils.isEmpty(url) && bitmap == null) {
        }
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void fill2Cache(Context context, String url, Bitmap bitmap, byte[] data) {
        // A non-null bitmap takes precedence; the byte-array overload is used only when bitmap is
        // null.
        if (bitmap != null) {
            fill2Cache(context, url, bitmap);
        } else {
            fill2Cache(context, url, data);
        }
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void cloneBitmapInCache(Context context, String toKey, String fromUrl) {
        if (context != null && !TextUtils.isEmpty(toKey) && TextUtils.isEmpty(fromUrl)) {
        }
    }

    @Override // com.calteno.open.imageknife.entry.ILoader
    public void fill2Cache(Context context, String url, String filePath) {
        // Decoding a file costs disk and CPU work, so calls on the main thread return without
        // doing it.
        if (MainThreadUtils.isMainThread()) {
            return;
        }
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
        } else {
            try {
                // decodeFile returns null for unreadable or undecodable files, and the Throwable
                // catch also absorbs errors such as OutOfMemoryError; in either case nothing is
                // forwarded.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap != null) {
                    fill2Cache(context, url, bitmap);
                }
            } catch (Throwable th) {
            }
        }
    }
}
