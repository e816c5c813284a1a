/*
 * Reaches into Glide's internals to find images already in its disk cache, and decodes local image
 * files scaled down toward the screen width. The disk cache and the stream encoder are pulled from
 * non-public Glide fields by reflection and kept in static fields for reuse. getCachedFile builds
 * a key from the URL and an empty signature and looks it up in that cache. decodeSampledBitmap
 * relies on calculateInSampleSize for its reduction factor. Each method first asks the instant
 * runtime whether its key is supported; if so, it forwards its arguments to the dispatcher and
 * returns that result instead of running its own body.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.provider.EncoderRegistry;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;

public class GlideCacheHelper {
    /**
     * When the runtime reports support for a method's key, that method hands its arguments to this
     * dispatcher and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Resolved lazily by initDiskCache and reused afterwards; getCachedFile treats null as a cache
     * miss.
     */
    public static DiskCache diskCache;
    /**
     * Filled by initStreamEncoder with the encoder Glide has registered for InputStream.
     */
    public static StreamEncoder streamEncoder;
    public static SafeKeyGenerator keyGenerator = new SafeKeyGenerator();

    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36488")) {
            return (int) ipChange.ipc$dispatch("36488", new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(reqWidth), Integer.valueOf(reqHeight)});
        }
        // Starts at 1, meaning no subsampling, and keeps that value when the image already fits
        // both requested dimensions.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Each ratio is rounded. For 4000x3000 into 1080x810, heightRatio is round(3.70)=4 and
            // widthRatio is round(3.70)=4, so the smaller value, 4, is taken.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择最小的配置，让图像足够大
            inSampleSize = Math.min(heightRatio, widthRatio);
            // 这一部分将最大像素重复采样两次，但仍然是为视图设置的足够大的像素数。
            final float totalPixels = width * height;
            // The cap is twice the requested pixel count. The loop raises the factor until the
            // decoded pixel count, which is the total divided by the square of the factor, is no
            // more than this cap.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            // In the 4000x3000 example, 12,000,000/16 = 750,000 is already under the cap of
            // 1,749,600, so the factor stays 4.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public static void initDiskCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36503")) {
            ipChange.ipc$dispatch("36503", new Object[0]);
            return;
        }
        // The reflection runs until it succeeds. It walks from the Glide instance to its engine
        // field, then to the engine's diskCacheProvider, then to that provider's diskCache.
        if (diskCache == null) {
            Engine engine = (Engine) ReflectionHelper2.getFieldValue(Glide.get(AppContextHolder3.getAppContext()), "engine");
            diskCache = (DiskCache) ReflectionHelper2.getFieldValue(ReflectionHelper2.getFieldValue(engine, "diskCacheProvider"), "diskCache");
        }
    }

    public static File getCachedFile(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36524")) {
            return (File) ipChange.ipc$dispatch("36524", new Object[]{url});
        }
        // Null or empty URLs return null before any Glide work is done.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Key sourceKey = new GlideUrl(url);
            // The key pairs the URL key with the empty signature, so a lookup only matches entries
            // stored under that same pair.
            Key data = new DataCacheKey(sourceKey, EmptySignature.obtain());
            // Initialised here, so callers do not need to call initDiskCache first.
            initDiskCache();
            if (diskCache != null) {
                return diskCache.get(data);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void initStreamEncoder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36533")) {
            ipChange.ipc$dispatch("36533", new Object[0]);
            return;
        }
        try {
            Glide glide = Glide.get(AppContextHolder3.getAppContext());
            Registry registry = glide.getRegistry();
            EncoderRegistry encoderRegistry = (EncoderRegistry) ReflectionHelper2.getFieldValue(registry, "encoderRegistry");
            if (encoderRegistry != null) {
                // Only the encoder for InputStream is kept; any error is swallowed and leaves the
                // field as it was.
                streamEncoder = (StreamEncoder) encoderRegistry.getEncoder(InputStream.class);
            }
        } catch (Throwable th) {
        }
    }

    @Nullable
    public static Bitmap decodeSampledBitmap(@NonNull String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36550")) {
            return (Bitmap) ipChange.ipc$dispatch("36550", new Object[]{url});
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            // Cleared so that the second decodeFile call returns a real bitmap.
            options.inJustDecodeBounds = false;

            int contentWidth = DisplayUtils3.getResourcesWidth();
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            // Images no wider than the content width are decoded at full size, with inSampleSize
            // left at its default.
            if (imageWidth > contentWidth) {
                float heightRatio = (float) imageHeight / (float) imageWidth;
                // The target height keeps the aspect ratio. A 2160x1440 image with a content width
                // of 1080 gives contentHeight 720, both ratios come to 2, and 3,110,400/4 stays
                // under the cap of 1,555,200, so inSampleSize becomes 2.
                int contentHeight = (int) (contentWidth * heightRatio);
                options.inSampleSize = calculateInSampleSize(imageWidth, imageHeight, contentWidth, contentHeight);
                // Update options with scaled sizes
                options.outWidth = contentWidth;
                options.outHeight = contentHeight;
            }
            return BitmapFactory.decodeFile(url, options);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Glide Key that combines a source key and a signature key. Equality, hash and digest all
     * depend on both, so two instances built from equal keys act as the same cache key.
     */
    public static class DataCacheKey implements Key {
        private static transient IpChange $ipChange;
        public final Key sourceKey;
        public final Key signatureKey;

        public DataCacheKey(Key sourceKey, Key signatureKey) {
            this.sourceKey = sourceKey;
            this.signatureKey = signatureKey;
        }

        @Override // com.bumptech.glide.load.Key
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "36423")) {
                ipChange.ipc$dispatch("36423", new Object[]{this, messageDigest});
                return;
            }
            // The source key is hashed first and the signature second, so the digest only matches
            // keys written in this same order.
            sourceKey.updateDiskCacheKey(messageDigest);
            signatureKey.updateDiskCacheKey(messageDigest);
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "36389")) {
                return ((Boolean) ipChange.ipc$dispatch("36389", new Object[]{this, o})).booleanValue();
            }
            if (!(o instanceof DataCacheKey)) {
                return false;
            }
            DataCacheKey other = (DataCacheKey) o;
            if (!this.sourceKey.equals(other.sourceKey) || !this.signatureKey.equals(other.signatureKey)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "36410")) {
                return ((Integer) ipChange.ipc$dispatch("36410", new Object[]{this})).intValue();
            }
            // Combines both hashes with the usual multiplier of 31, which keeps it consistent with
            // equals.
            return (this.sourceKey.hashCode() * 31) + this.signatureKey.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            if (AndroidInstantRuntime.support($ipChange, "36416")) {
                return (String) $ipChange.ipc$dispatch("36416", new Object[]{this});
            }
            return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signatureKey + '}';
        }
    }
}
