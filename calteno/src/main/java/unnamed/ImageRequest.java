/*
 * Describes one image load and hands it to a shared loader. Callers fill an ImageRequestBuilder
 * through its chained setters and finish with into(view). That call stores the target, copies the
 * builder's fields into a new ImageRequest and calls start. start tags the request with a trace id
 * made from the url and passes it to ImageKnifeHolder.getLoader2().execute, and the loader reads
 * the settings through the getters. The fields are public values, but headers, extras and listener
 * are the very objects the builder held, shared by reference.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Priority;
import com.calteno.open.imageknife.interfaces.ImageLoadListener;

import java.util.HashMap;
import java.util.Map;

public class ImageRequest {
    /**
     * As in the other classes here, each method runs its own body only when
     * AndroidInstantRuntime.support does not report its id; otherwise ipc$dispatch handles the
     * call.
     */
    private static transient IpChange $ipChange;
    public int maxRetry;
    public long startTime;
    public boolean preload;
    public String url;
    public int placeholderRes;
    public int overrideWidth;
    public Context context;
    public View target;
    public Priority priority;
    public boolean skipMemoryCache;
    public boolean diskCacheOnly;
    public boolean fitCenter;
    public boolean circleCrop;
    public int errorRes;
    public int fallbackRes;
    public int sampleSize;
    public int maxWidth;
    public String cacheKey;
    public int maxHeight;
    public int rotation;
    public int quality;
    public int timeout;
    public Map<String, String> headers;
    public Map<String, String> extras;
    public ImageLoadListener listener;
    public boolean fadeEnabled;
    public int cornerRadius;
    public int borderWidth;

    /**
     * The getters from here on return their field unchanged; getTraceId alone looks something up.
     */
    public boolean isPreload() {
        return !AndroidInstantRuntime.support($ipChange, "6986") ? this.preload : ((Boolean) $ipChange.ipc$dispatch("6986", new Object[]{this})).booleanValue();
    }

    public ImageLoadListener getListener() {
        return !AndroidInstantRuntime.support($ipChange, "5912") ? this.listener : (ImageLoadListener) $ipChange.ipc$dispatch("5912", new Object[]{this});
    }

    /**
     * Returns the same map the builder received, so changes made through it also reach the builder
     * and any other request built from it.
     */
    public Map<String, String> getHeaders() {
        return !AndroidInstantRuntime.support($ipChange, "6086") ? this.headers : (Map) $ipChange.ipc$dispatch("6086", new Object[]{this});
    }

    public String getUrl() {
        return !AndroidInstantRuntime.support($ipChange, "6247") ? this.url : (String) $ipChange.ipc$dispatch("6247", new Object[]{this});
    }

    public int getSampleSize() {
        return !AndroidInstantRuntime.support($ipChange, "5689") ? this.sampleSize : ((Integer) $ipChange.ipc$dispatch("5689", new Object[]{this})).intValue();
    }

    public int getOverrideWidth() {
        return !AndroidInstantRuntime.support($ipChange, "5699") ? this.overrideWidth : ((Integer) $ipChange.ipc$dispatch("5699", new Object[]{this})).intValue();
    }

    public boolean isFitCenter() {
        return !AndroidInstantRuntime.support($ipChange, "6778") ? this.fitCenter : ((Boolean) $ipChange.ipc$dispatch("6778", new Object[]{this})).booleanValue();
    }

    public boolean isCircleCrop() {
        return !AndroidInstantRuntime.support($ipChange, "6543") ? this.circleCrop : ((Boolean) $ipChange.ipc$dispatch("6543", new Object[]{this})).booleanValue();
    }

    public Context getContext() {
        return !AndroidInstantRuntime.support($ipChange, "5488") ? this.context : (Context) $ipChange.ipc$dispatch("5488", new Object[]{this});
    }

    public int getErrorRes() {
        return !AndroidInstantRuntime.support($ipChange, "6002") ? this.errorRes : ((Integer) $ipChange.ipc$dispatch("6002", new Object[]{this})).intValue();
    }

    public int getMaxHeight() {
        return !AndroidInstantRuntime.support($ipChange, "6420") ? this.maxHeight : ((Integer) $ipChange.ipc$dispatch("6420", new Object[]{this})).intValue();
    }

    public boolean isSkipMemoryCache() {
        return !AndroidInstantRuntime.support($ipChange, "6638") ? this.skipMemoryCache : ((Boolean) $ipChange.ipc$dispatch("6638", new Object[]{this})).booleanValue();
    }

    public int getRotation() {
        return !AndroidInstantRuntime.support($ipChange, "5836") ? this.rotation : ((Integer) $ipChange.ipc$dispatch("5836", new Object[]{this})).intValue();
    }

    public View getTarget() {
        return !AndroidInstantRuntime.support($ipChange, "6395") ? this.target : (View) $ipChange.ipc$dispatch("6395", new Object[]{this});
    }

    public int getMaxWidth() {
        return !AndroidInstantRuntime.support($ipChange, "5392") ? this.maxWidth : ((Integer) $ipChange.ipc$dispatch("5392", new Object[]{this})).intValue();
    }

    public boolean isDiskCacheOnly() {
        return !AndroidInstantRuntime.support($ipChange, "6917") ? this.diskCacheOnly : ((Boolean) $ipChange.ipc$dispatch("6917", new Object[]{this})).booleanValue();
    }

    public int getPlaceholderRes() {
        return !AndroidInstantRuntime.support($ipChange, "5565") ? this.placeholderRes : ((Integer) $ipChange.ipc$dispatch("5565", new Object[]{this})).intValue();
    }

    public String getCacheKey() {
        return !AndroidInstantRuntime.support($ipChange, "5313") ? this.cacheKey : (String) $ipChange.ipc$dispatch("5313", new Object[]{this});
    }

    public Priority getPriority() {
        return !AndroidInstantRuntime.support($ipChange, "6050") ? this.priority : (Priority) $ipChange.ipc$dispatch("6050", new Object[]{this});
    }

    public int getQuality() {
        return !AndroidInstantRuntime.support($ipChange, "5995") ? this.quality : ((Integer) $ipChange.ipc$dispatch("5995", new Object[]{this})).intValue();
    }

    /**
     * The same object as the builder's extras when one was given; start writes the trace id into
     * it.
     */
    public Map<String, String> getExtras() {
        return !AndroidInstantRuntime.support($ipChange, "6075") ? this.extras : (Map) $ipChange.ipc$dispatch("6075", new Object[]{this});
    }

    public int getFallbackRes() {
        return !AndroidInstantRuntime.support($ipChange, "5769") ? this.fallbackRes : ((Integer) $ipChange.ipc$dispatch("5769", new Object[]{this})).intValue();
    }

    /**
     * Gives "" when extras is null, but null when extras exists without the trace key, so callers
     * must handle both. start fills the key only for non-empty urls.
     */
    public String getTraceId() {
        if (AndroidInstantRuntime.support($ipChange, "6180")) {
            return (String) $ipChange.ipc$dispatch("6180", new Object[]{this});
        }
        if (this.extras == null) {
            return "";
        }
        return this.extras.get("torch_trace_id");
    }

    /**
     * The trace id is the url's String.hashCode in decimal, so two requests for the same url share
     * one id, and a negative hash yields a string starting with "-". An existing torch_trace_id
     * entry is overwritten. With a null or empty url, no id is added and the request still goes to
     * the loader.
     */
    public void start() {
        if (!AndroidInstantRuntime.support($ipChange, "6995")) {
            if (!TextUtils.isEmpty(getUrl())) {
                // A map created here belongs to this request alone. When extras came from the
                // builder, the put below also lands in the builder's map, and a later into() from
                // the same builder carries it along.
                if (this.extras == null) {
                    this.extras = new HashMap();
                }
                this.extras.put("torch_trace_id", String.valueOf(getUrl().hashCode()));
            }
            // Execution starts from inside this call, so every field must be set before start
            // runs; into() sets the target first for that reason.
            ImageKnifeHolder.getLoader2().execute(this);
            return;
        }
        $ipChange.ipc$dispatch("6995", new Object[]{this});
    }

    /**
     * fitCenter is the only option with a setter on a built request; the others are changed by
     * direct field access.
     */
    public void setFitCenter(boolean fitCenter2) {
        if (!AndroidInstantRuntime.support($ipChange, "7088")) {
            this.fitCenter = fitCenter2;
        } else {
            $ipChange.ipc$dispatch("7088", new Object[]{this, Boolean.valueOf(fitCenter2)});
        }
    }

    public int getTimeout() {
        return !AndroidInstantRuntime.support($ipChange, "7256") ? this.timeout : ((Integer) $ipChange.ipc$dispatch("7256", new Object[]{this})).intValue();
    }

    /**
     * Copies the builder's fields once, so later builder changes leave this request's primitive
     * values alone. headers, extras, listener, context and target still point at the same objects
     * the builder holds.
     */
    public ImageRequest(ImageRequestBuilder builder) {
        this.preload = ImageRequestBuilder.isPreload(builder);
        this.url = builder.url;
        this.placeholderRes = builder.placeholderRes;
        this.overrideWidth = builder.overrideWidth;
        this.context = builder.context;
        this.target = builder.target;
        this.priority = builder.priority;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.diskCacheOnly = builder.diskCacheOnly;
        this.fitCenter = builder.fitCenter;
        this.circleCrop = builder.circleCrop;
        this.errorRes = builder.errorRes;
        this.fallbackRes = builder.fallbackRes;
        this.sampleSize = builder.sampleSize;
        this.maxWidth = builder.rotation;
        this.cacheKey = builder.cacheKey;
        this.maxHeight = builder.maxWidth;
        this.rotation = builder.maxHeight;
        this.quality = ImageRequestBuilder.getQuality(builder);
        this.timeout = builder.timeout;
        this.headers = builder.headers;
        this.extras = builder.extras;
        this.listener = builder.listener;
        this.fadeEnabled = builder.fadeEnabled;
        this.cornerRadius = builder.cornerRadius;
        this.borderWidth = builder.borderWidth;
    }

    /**
     * Mutable and reusable: each into() makes a fresh request from the current settings, so one
     * builder can load several targets in turn. Unset fields keep the Java defaults of 0, false or
     * null, except priority, which starts at Priority.NORMAL.
     */
    public static class ImageRequestBuilder {
        private static transient IpChange $ipChange;
        public String url;
        public int overrideWidth;
        public View target;
        public boolean skipMemoryCache;
        public boolean diskCacheOnly;
        public boolean fitCenter;
        public boolean circleCrop;
        public int errorRes;
        public int fallbackRes;
        public int sampleSize;
        public int timeout;
        public String cacheKey;
        public int maxWidth;
        public int maxHeight;
        public int rotation;
        public boolean preload;
        public Map<String, String> headers;
        public Map<String, String> extras;
        public ImageLoadListener listener;
        public int placeholderRes;
        public int quality;
        public Priority priority = Priority.NORMAL;
        public Context context;

        /**
         * Static accessors that the ImageRequest constructor reads preload and quality through.
         */
        public static boolean isPreload(ImageRequestBuilder builder) {
            return builder.preload;
        }

        public static int getQuality(ImageRequestBuilder builder) {
            return builder.quality;
        }

        /**
         * Stores the caller's map itself, not a copy, so later edits by the caller reach requests
         * already built as well as future ones.
         */
        public ImageRequestBuilder headers(Map<String, String> headers2) {
            if (!AndroidInstantRuntime.support($ipChange, "4058")) {
                this.headers = headers2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("4058", new Object[]{this, headers2});
        }

        public ImageRequestBuilder maxSize(int maxWidth2, int maxHeight2) {
            if (!AndroidInstantRuntime.support($ipChange, "4497")) {
                this.maxWidth = maxWidth2;
                this.maxHeight = maxHeight2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("4497", new Object[]{this, Integer.valueOf(maxWidth2), Integer.valueOf(maxHeight2)});
        }

        /**
         * Only the context is required up front; into() works even without a url, in which case
         * start adds no trace id.
         */
        public ImageRequestBuilder(@NonNull Context context2) {
            this.context = context2;
        }

        public ImageRequestBuilder preload(boolean preload2) {
            if (!AndroidInstantRuntime.support($ipChange, "4658")) {
                this.preload = preload2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("4658", new Object[]{this, Boolean.valueOf(preload2)});
        }

        public ImageRequestBuilder error(int errorRes2) {
            if (!AndroidInstantRuntime.support($ipChange, "3748")) {
                this.errorRes = errorRes2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("3748", new Object[]{this, Integer.valueOf(errorRes2)});
        }

        public ImageRequestBuilder timeout(int timeout2) {
            if (!AndroidInstantRuntime.support($ipChange, "5055")) {
                this.timeout = timeout2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("5055", new Object[]{this, Integer.valueOf(timeout2)});
        }

        public ImageRequestBuilder sampleSize(int sampleSize2) {
            if (!AndroidInstantRuntime.support($ipChange, "3027")) {
                this.sampleSize = sampleSize2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("3027", new Object[]{this, Integer.valueOf(sampleSize2)});
        }

        public ImageRequestBuilder url(@NonNull String url2) {
            if (!AndroidInstantRuntime.support($ipChange, "5138")) {
                this.url = url2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("5138", new Object[]{this, url2});
        }

        /**
         * Alias for url(); both set the same field.
         */
        public ImageRequestBuilder load(@NonNull String url2) {
            return url(url2);
        }

        /**
         * The emotion board's names: fallback is fallbackRes; placeholder fills the field that the
         * loader shows while loading (errorRes), null meaning none; a corner radius above 0 rounds
         * the picture, and fading cross-fades it in. The border width is kept on the request, and
         * the loader draws no border.
         */
        public boolean fadeEnabled;
        public int cornerRadius;
        public int borderWidth;

        /**
         * Alias that delegates to fallbackRes.
         */
        public ImageRequestBuilder fallback(int fallbackRes2) {
            return fallbackRes(fallbackRes2);
        }

        public ImageRequestBuilder placeholder(Integer placeholderRes2) {
            this.errorRes = placeholderRes2 == null ? 0 : placeholderRes2;
            return this;
        }

        public ImageRequestBuilder setFadeEnabled(boolean fadeEnabled2) {
            this.fadeEnabled = fadeEnabled2;
            return this;
        }

        public ImageRequestBuilder cornerRadius(int cornerRadius2) {
            this.cornerRadius = cornerRadius2;
            return this;
        }

        public ImageRequestBuilder borderWidth(int borderWidth2) {
            this.borderWidth = borderWidth2;
            return this;
        }

        public ImageRequestBuilder fallbackRes(int fallbackRes2) {
            if (!AndroidInstantRuntime.support($ipChange, "3174")) {
                this.fallbackRes = fallbackRes2;
                return this;
            }
            return (ImageRequestBuilder) $ipChange.ipc$dispatch("3174", new Object[]{this, Integer.valueOf(fallbackRes2)});
        }

        /**
         * Ends the chain: it stores the target, then builds and starts a request at once. The
         * builder keeps this target, so the next into() overwrites it before its own build.
         */
        public void into(View target) {
            if (!AndroidInstantRuntime.support($ipChange, "3357")) {
                this.target = target;
                // The new request is not returned, so this call gives the caller no handle on it.
                new ImageRequest(this).start();
                return;
            }
            $ipChange.ipc$dispatch("3357", new Object[]{this, target});
        }
    }
}
