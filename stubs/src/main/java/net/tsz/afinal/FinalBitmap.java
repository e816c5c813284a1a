/*
 * Stand-in for afinal's FinalBitmap (net.tsz.afinal, not served by any registry here): loads an image from
 * a URL on a worker thread, keeps it in a memory cache and shows it in an ImageView.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
    private static FinalBitmap instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private boolean noImage;
    private boolean paused;
    private boolean recycled;
    private String diskCachePath;

    public static synchronized FinalBitmap create(Context context) {
        if (instance == null || instance.recycled) instance = new FinalBitmap();
        return instance;
    }

    public FinalBitmap configDiskCachePath(String path) {
        diskCachePath = path;
        return this;
    }

    public FinalBitmap configNoImageModel(boolean noImage) {
        this.noImage = noImage;
        return this;
    }

    public void display(final ImageView view, final String url) {
        if (view == null || url == null || url.length() == 0 || noImage || paused) return;
        view.setTag(url);
        Bitmap hit = cache.get(url);
        if (hit != null) {
            view.setImageBitmap(hit);
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bmp = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bmp == null) return;
                    cache.put(url, bmp);
                    handler.post(new Runnable() {
                        public void run() {
                            if (url.equals(view.getTag())) view.setImageBitmap(bmp);
                        }
                    });
                } catch (Exception ignored) {
                    // the view keeps what it showed
                }
            }
        });
    }

    public void clearCache() {
        cache.evictAll();
    }

    public void pauseWork(boolean pause) {
        paused = pause;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        cache.evictAll();
        recycled = true;
    }
}
