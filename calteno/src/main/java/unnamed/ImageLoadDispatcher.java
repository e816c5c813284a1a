/*
 * Routes image-load callbacks (cancel, failure, ready, progress) to two kinds of receivers: the
 * one listener stored under the load identifier in keyedListeners, if any, and then every listener
 * in the listeners set. Keyed listeners are wrapped in WeakImageLoadListener and are dropped once
 * their wrapper reports cleared, either when looked up or by a full sweep before each ready
 * callback. Both collections are concurrent types, so callbacks arriving from loader threads can
 * iterate while other threads register or remove listeners.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.calteno.open.imageknife.interfaces.ImageLoadListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 图片加载结果的分发
 *
 */
public class ImageLoadDispatcher implements ImageLoadListener {

    /**
     * Single shared instance; the constructor is private, so getInstance always returns this
     * object.
     */
    public static ImageLoadDispatcher INSTANCE = new ImageLoadDispatcher();

    /**
     * Keyed by load identifier; ConcurrentHashMap rejects null keys, which is why lookups and
     * removals check for null first.
     */
    public Map<String, WeakImageLoadListener> keyedListeners = new ConcurrentHashMap<String, WeakImageLoadListener>();
    /**
     * Copy-on-write set: each loop in the callbacks iterates a snapshot, so adding or removing a
     * listener during dispatch does not throw.
     */
    public Set<ImageLoadListener> listeners = new CopyOnWriteArraySet<>();

    public static ImageLoadDispatcher getInstance() {
        return INSTANCE;
    }

    private ImageLoadDispatcher() {
    }

    public final WeakImageLoadListener getListener(String identifier) {
        // A null identifier matches no keyed listener, so only the broadcast set receives the
        // callback.
        if (identifier == null) {
            return null;
        }
        WeakImageLoadListener weakListener = keyedListeners.get(identifier);
        // A cleared wrapper is removed here so stale entries do not pile up, and the caller then
        // skips keyed delivery.
        if (weakListener == null || weakListener.isCleared()) {
            keyedListeners.remove(identifier);
            return null;
        }
        return weakListener;
    }

    public final void removeExpired(){
        // Removal goes through the iterator, which the ConcurrentHashMap values view supports
        // without ConcurrentModificationException.
        Iterator<WeakImageLoadListener> listenerIte = keyedListeners.values().iterator();
        while (listenerIte.hasNext()) {
            WeakImageLoadListener wil = listenerIte.next();
            if (wil != null && wil.isCleared()) {
                listenerIte.remove();
            }
        }
    }

    /**
     * 以 key + 监听者 的形式保存监听
     */
    public void putListener(String key, ImageLoadListener imageLoadListener) {
        // A null listener is ignored; a non-null one replaces any earlier listener under the same
        // key, and a null key throws NullPointerException.
        if (imageLoadListener != null) {
            this.keyedListeners.put(key, new WeakImageLoadListener(imageLoadListener));
        }
    }

    /**
     * 移除指定key的监听
     */
    public void removeListener(String key) {
        if (key == null) {
            return;
        }
        this.keyedListeners.remove(key);
    }

    @Override
    public void onCancel(String identifier) {
        if (Logger2.isEnabled()) {
            Logger2.verbose("onCancel:" + identifier);
        }
        WeakImageLoadListener weakListener = getListener(identifier);
        if (weakListener != null) {
            weakListener.onCancel(identifier);
        }
        for (ImageLoadListener imageLoadListener : this.listeners) {
            imageLoadListener.onCancel(identifier);
        }
    }

    @Override
    public void onLoadFailed(int exceptionCode,String id, String identifier, View imageView) {
        WeakImageLoadListener weakListener = getListener(identifier);
        if (weakListener != null) {
            weakListener.onLoadFailed(exceptionCode, id, identifier, imageView);
        }
        for (ImageLoadListener imageLoadListener : this.listeners) {
            imageLoadListener.onLoadFailed(exceptionCode,id, identifier, imageView);
        }
    }

    @Override
    public void onLoadReady(Object resource, View model, String identifier,long loadTime, DataSource normalgif) {
        // Sweeps every cleared entry on each ready event, not just the entry for this identifier.
        removeExpired();
        WeakImageLoadListener weakListener = getListener(identifier);
        if (weakListener != null) {
            weakListener.onLoadReady(resource, model, identifier, loadTime, normalgif);
        }
        for (ImageLoadListener imageLoadListener : this.listeners) {
            imageLoadListener.onLoadReady(resource, model, identifier, loadTime, normalgif);
        }
    }

    @Override
    public void onProgress(final String identifier, final int progress) {
        if (Logger2.isEnabled()) {
            Logger2.verbose("progress:" + progress + "|" + identifier);
        }
        // Looked up on the calling thread; only the delivery is posted to the main thread, whereas
        // the other callbacks deliver on the caller's thread.
        final WeakImageLoadListener weakListener = getListener(identifier);
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (weakListener != null) {
                    weakListener.onProgress(identifier, progress);
                }
                for (ImageLoadListener imageLoadListener : listeners) {
                    imageLoadListener.onProgress(identifier, progress);
                }
            }
        });
    }


}
