/*
 * Loads Lottie animations from a source that depends on the current theme and reloads them when
 * ThemeManager reports a theme change. setAnimation records the asset name or raw id, asks
 * ResHelper for the themed location, and builds a cache key that includes that location, so each
 * theme gets its own cached composition. It then hands a cached load task to LottieAnimationView
 * through reflection. onThemeChanged compares a fresh location with mCurrentSource, reloads when
 * they differ, and reapplies background, image and tint; when detached, a flag defers this work to
 * onAttachedToWindow. Image assets of a composition are read by AssetBitmapDelegate from inline
 * base64 data or from the themed images folder.
 */
package com.calteno.open.themelottie;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.ui.ResDelegate;
import com.calteno.open.theme.extra.widget.IImageSetter;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import unnamed.BackgroundHelper;
import unnamed.ImageViewTintHelper;
import unnamed.Logger4;
import unnamed.ThemeManager;
import unnamed.ResHelper;

/**
 * <p>Description: A LottieView which supports tint color and theme change.</p>
 */
public class ThemeLottieView extends STLottieAnimationView implements IThemeObserver, IImageSetter {
    private static final String TAG = ThemeLottieView.class.getSimpleName();
    // Reflective access to non-public members of Lottie and ImageView
    private static Method methodSetCompositionTask;
    private static Field fieldCacheComposition;
    private static Method methodLottieCompositionFactoryCache;
    private static Method methodRawResCacheKey;
    private static Field fieldImageViewResource;

    static {
        // Handles are looked up once per class load. A failure at any step leaves that handle and
        // every later one null, so each helper that uses them catches Throwable and falls back to
        // a default.
        try {
            methodSetCompositionTask = LottieAnimationView.class.getDeclaredMethod("setCompositionTask", LottieTask.class);
            methodSetCompositionTask.setAccessible(true);
            fieldCacheComposition = LottieAnimationView.class.getDeclaredField("cacheComposition");
            fieldCacheComposition.setAccessible(true);
            // The cache handle takes a key, a loader and a Runnable; cache() below always passes
            // null for the Runnable.
            methodLottieCompositionFactoryCache = LottieCompositionFactory.class.getDeclaredMethod("cache", String.class, Callable.class, Runnable.class);
            methodLottieCompositionFactoryCache.setAccessible(true);
            methodRawResCacheKey = LottieCompositionFactory.class.getDeclaredMethod("rawResCacheKey", Context.class, int.class);
            methodRawResCacheKey.setAccessible(true);

            // ImageView keeps the id given to setImageResource in mResource; getImageResourceId
            // reads it only to name the resource in log messages.
            fieldImageViewResource = ImageView.class.getDeclaredField("mResource");
            fieldImageViewResource.setAccessible(true);
        } catch (Throwable e) {

        }
    }

    /**
     * Zero means no raw animation. setAnimation keeps this and mAnimationName mutually exclusive,
     * and a non-empty name wins wherever both are checked.
     */
    @RawRes
    private int mAnimationResId;
    @Nullable
    private String mAnimationName;
    /**
     * Themed path from locateAsset or locateRes for the current animation. A fresh lookup is
     * compared with it case-insensitively to decide whether a reload is needed, and null always
     * forces one.
     */
    @Nullable
    private String mCurrentSource;
    /**
     * Dropped on detach and recreated on attach, so a detached view holds no delegate.
     */
    @Nullable
    private AssetBitmapDelegate mImageAssetDelegate;

    /**
     * Set when a theme change arrives while detached; onAttachedToWindow clears it and then does
     * the deferred work.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;
    /**
     * Zero means no tint. It is reapplied after every theme change so the colour is resolved again
     * from the new theme.
     */
    private int mColorResId;
    private boolean mUseDrawingCache = true;
    private BackgroundHelper mBackgroundTintHelper;
    private ImageViewTintHelper mImageHelper;

    public ThemeLottieView(Context context) {
        this(context, null);
    }

    public ThemeLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers with ThemeManager straight away, so the view receives theme changes until
     * enableAutoThemeChanged(false) is called. Both tint helpers read the same attrs and
     * defStyleAttr.
     */
    public ThemeLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Load failures are ignored.
        setFailureListener(error -> {
        });
        ThemeManager.instance.registerObserver(this);

        mBackgroundTintHelper = new BackgroundHelper(this);
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr);

        mImageHelper = new ImageViewTintHelper(this);
        mImageHelper.loadAttributes(attrs, defStyleAttr);

        mImageAssetDelegate = new AssetBitmapDelegate();
        setImageAssetDelegate(mImageAssetDelegate);
    }

    /**
     * Prefixing the located source keeps one cached composition per theme. For example, source
     * "dark/anim.json" and asset "anim.json" give "dark/anim.json_asset_anim.json", while an empty
     * source gives "asset_anim.json".
     */
    private static String assetCacheKey(String cacheKey, String assetName) {
        if (TextUtils.isEmpty(cacheKey)) {
            return "asset_" + assetName;
        } else {
            return cacheKey + "_asset_" + assetName;
        }
    }

    /**
     * A null key is how setAnimation asks for loading without caching. Returns null if the
     * reflective call fails.
     */
    private static LottieTask<LottieComposition> cache(@Nullable String cacheKey, Callable<LottieResult<LottieComposition>> loadCompositionTask) {
        try {
            return (LottieTask<LottieComposition>) methodLottieCompositionFactoryCache.invoke(null, cacheKey, loadCompositionTask, null);
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
        return null;
    }

    /**
     * Returns the input untouched when the size already matches. Otherwise it builds a filtered
     * scaled copy and recycles the input, so callers must use only the returned bitmap; a 100x100
     * decode for a 50x50 asset yields a new 50x50 bitmap.
     */
    private static Bitmap resizeBitmapIfNeeded(Bitmap bitmap, int expectedWidth, int expectedHeight) {
        if (bitmap.getWidth() == expectedWidth && bitmap.getHeight() == expectedHeight) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, expectedWidth, expectedHeight, true);
        bitmap.recycle();
        return scaledBitmap;
    }

    /**
     * Prefixes Lottie's own raw key with idName, so key K with source "dark/x" becomes "dark/x_K".
     * Returns null on failure, which turns caching off for that load.
     */
    private static String rawResCacheKey(Context context, @Nullable String idName, @RawRes int rawResId) {
        try {
            String value = (String) methodRawResCacheKey.invoke(null, context, rawResId);
            if (!TextUtils.isEmpty(idName)) {
                value = idName + "_" + value;
            }
            return value;
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
        return null;
    }

    /**
     * Passes the task to LottieAnimationView's private setter; failures are reported through
     * AssertUtil and otherwise ignored.
     */
    private void callSetCompositionTask(LottieTask<LottieComposition> lottieTask) {
        try {
            methodSetCompositionTask.invoke(this, lottieTask);
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
    }

    /**
     * Recycles and nulls every image bitmap of a cached composition before it is reused, so its
     * images are fetched anew through the delegate instead of reusing those decoded earlier.
     */
    @UiThread
    private void clearBitmapInLottieComposition(@NonNull LottieComposition composition) {
        try {
            Collection<LottieImageAsset> lottieImageAssets = composition.getImages().values();
            for (LottieImageAsset lottieImageAsset : lottieImageAssets) {
                Bitmap bitmap = lottieImageAsset.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                lottieImageAsset.setBitmap(null);
            }
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
    }

    /**
     * Used only in log text. Precedence is asset name, then raw animation id, then the ImageView
     * resource id; with none set it returns "".
     */
    private String currentResourceName() {
        if (!TextUtils.isEmpty(mAnimationName)) {
            return mAnimationName;
        } else if (mAnimationResId != 0) {
            return getContext().getResources().getResourceEntryName(mAnimationResId);
        } else {
            int resId = getImageResourceId();
            if (resId != 0) {
                return getContext().getResources().getResourceEntryName(resId);
            }
        }
        return "";
    }

    /**
     * Returns 0 when the field cannot be read, which currentResourceName treats as no resource.
     */
    private int getImageResourceId() {
        try {
            return (int) fieldImageViewResource.get(this);
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
        return 0;
    }

    /**
     * Falls back to true when the Lottie field cannot be read, so caching stays on.
     */
    private boolean isCacheComposition() {
        try {
            return (Boolean) fieldCacheComposition.get(this);
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
        return true;
    }

    /**
     * Calls setAnimation again with the stored name or id, which locates the source afresh and
     * builds a new cache key. Playback restarts only when something was reloaded and isAutoPlay()
     * is true.
     */
    private void relocateResource() {
        boolean relocate = false;
        if (!TextUtils.isEmpty(mAnimationName)) {
            setAnimation(mAnimationName);
            relocate = true;
        } else {
            if (mAnimationResId != 0) {
                setAnimation(mAnimationResId);
                relocate = true;
            }
        }
        if (relocate && isAutoPlay()) {
            startAnimation();
        }
    }

    /**
     * Called when a static image replaces the animation, so later theme changes no longer reload
     * the old animation.
     */
    private void reset() {
        mAnimationName = null;
        mAnimationResId = 0;
        mCurrentSource = null;
        mThemeChangedAfterDetachedFromWindow = false;
    }

    private void setCurrentSource(@NonNull String currentSource) {
        Logger4.debug(TAG, "set current source of " + currentResourceName() + " to " + currentSource + ", " + this);
        mCurrentSource = currentSource;
    }

    /**
     * Writes a private LottieAnimationView field by name to keep the superclass state in step with
     * this class; the field is looked up on every call.
     */
    private void setFieldValue(String fieldName, Object value) {
        try {
            Field field = LottieAnimationView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, value);
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
    }

    /**
     * The "**" key path matches every layer. With color 0 the SRC_ATOP result is Sc*Da + Dc*(1-Sa)
     * = Dc, so the frame is left unchanged; clearing the tint relies on this.
     */
    private void setLottieTintColor(int color) {
        addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                }
        );
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        // When setUseDrawingCache(false) was called, no drawing cache is built.
        if (mUseDrawingCache) {
            super.buildDrawingCache(autoScale);
        }
    }

    /**
     * Resets the stored id so later theme changes do not reapply a tint, then neutralises both the
     * ImageView filter and the Lottie filter.
     */
    public void clearTintColor() {
        mColorResId = 0;
        clearColorFilter();
        setLottieTintColor(0);
    }

    public void enableAutoThemeChanged(boolean enable) {
        // The registration checks make repeated calls with the same value harmless.
        if (enable && !ThemeManager.instance.isRegistered(this)) {
            ThemeManager.instance.registerObserver(this);
        }
        if (!enable && ThemeManager.instance.isRegistered(this)) {
            ThemeManager.instance.unregisterObserver(this);
        }
    }

    /**
     * Themed asset and raw lookups all go through ResHelper. The locate methods may return null
     * when nothing is found, and needToRelocateResource relies on that.
     */
    public InputStream getAssetInputStream(@NonNull String assetPath, @Nullable ResDelegate.IResLocateCallback callback) {
        return ResHelper.openAssetStream(assetPath, callback);
    }

    public int getColor(@ColorRes int resId) {
        return ResHelper.getColor(resId);
    }

    public InputStream getRawResInputStream(@RawRes int rawResId, @Nullable ResDelegate.IResLocateCallback callback) {
        return ResHelper.openRawStream(rawResId, callback);
    }

    public String locateAsset(@NonNull String fileName) {
        return ResHelper.locateAsset(fileName);
    }

    public String locateRes(@RawRes int rawResId) {
        return ResHelper.locateRes(rawResId);
    }

    /**
     * If the themed lookup changes from "light/a.json" to "dark/a.json", it stores the new source
     * and returns true. An equal path returns false. A null lookup drops the tracked name or id
     * and returns false.
     */
    public boolean needToRelocateResource() {
        String validCurrentSource;
        boolean needToRelocate = false;

        if (!TextUtils.isEmpty(mAnimationName)) {
            validCurrentSource = locateAsset(mAnimationName);
            if (validCurrentSource == null) {
                needToRelocate = false;
                // Clearing the name makes later theme changes and setTintColorResId treat the view
                // as having no animation.
                mAnimationName = "";
            } else if (mCurrentSource == null || !mCurrentSource.equalsIgnoreCase(validCurrentSource)) {
                needToRelocate = true;
                setCurrentSource(validCurrentSource);
            }
        } else if (mAnimationResId != 0) {
            validCurrentSource = locateRes(mAnimationResId);
            if (validCurrentSource == null) {
                needToRelocate = false;
                mAnimationResId = 0;
            } else if (mCurrentSource == null || !mCurrentSource.equalsIgnoreCase(validCurrentSource)) {
                needToRelocate = true;
                setCurrentSource(validCurrentSource);
            }
        }
        return needToRelocate;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restores the delegate that onDetachedFromWindow released, so images can load again.
        if (mImageAssetDelegate == null) {
            mImageAssetDelegate = new AssetBitmapDelegate();
            setImageAssetDelegate(mImageAssetDelegate);
        }

        if (mThemeChangedAfterDetachedFromWindow) {
            // Repeats the theme-change work of onThemeChanged that was skipped while detached. The
            // flag is cleared first so this runs once per deferral.
            mThemeChangedAfterDetachedFromWindow = false;
            if (needToRelocateResource()) {
                Logger4.debug(TAG, "attached to window and relocate resource after theme changed, " + currentResourceName());
                relocateResource();
            }

            if (mBackgroundTintHelper != null) {
                mBackgroundTintHelper.apply();
            }

            if (mImageHelper != null) {
                mImageHelper.applyIfAttached();
            }

            // Reapplying the stored id resolves the tint colour from the new theme.
            setTintColorResId(mColorResId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mImageAssetDelegate = null;
        // Lottie is given a null delegate as well, so it no longer refers to the released one.
        setImageAssetDelegate(null);
    }

    @Override
    public void onThemeChanged() {
        if (ViewCompat.isAttachedToWindow(this)) {
            // Captured before needToRelocateResource overwrites mCurrentSource, so the log can
            // show the old value.
            String previousSource = mCurrentSource;
            if (needToRelocateResource()) {
                relocateResource();
            } else {
                Logger4.info(TAG, "theme changed, but no need to relocate, " + currentResourceName() + ", prev source:" + previousSource);
            }

            if (mBackgroundTintHelper != null) {
                mBackgroundTintHelper.apply();
            }

            if (mImageHelper != null) {
                mImageHelper.applyIfAttached();
            }

            setTintColorResId(mColorResId);
        } else {
            Logger4.debug(TAG, "theme changed, but view detached, " + currentResourceName() + ", prev source:" + mCurrentSource);
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    @UiThread
    @Override
    public void setAnimation(@RawRes final int rawResId) {
        // Both the local and the private Lottie fields are written so the two stay consistent. The
        // source is located before the cache key is built, because the key embeds it.
        mAnimationResId = rawResId;
        mAnimationName = null;
        setFieldValue("animationResId", rawResId);
        // The cast selects the field value type explicitly for the null.
        setFieldValue("animationName", (String) null);
        setCurrentSource(locateRes(rawResId));

        // With caching on, the key combines the themed source and Lottie's raw key, so a theme
        // switch looks up a different entry.
        final String cacheKey = isCacheComposition() ? rawResCacheKey(getContext(), mCurrentSource, rawResId) : null;
        LottieComposition cacheComposition = cacheKey != null ? LottieCompositionCache.getInstance().get(cacheKey) : null;
        if (cacheComposition != null) {
            clearBitmapInLottieComposition(cacheComposition);
        }
        // The loader reads through getRawResInputStream, so the themed stream is parsed.
        // Exceptions become a failed LottieResult, which reaches the empty failure listener.
        callSetCompositionTask(cache(cacheKey, () -> {
            try {
                return LottieCompositionFactory.fromJsonInputStreamSync(getRawResInputStream(rawResId, null), cacheKey);
            } catch (Throwable e) {
                return new LottieResult<>(e);
            }
        }));
        if (mImageHelper != null) {
            // Zero tells the image helper that no static source resource is tracked any more.
            mImageHelper.setSrcResId(0);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int backgroundResId) {
        super.setBackgroundResource(backgroundResId);
        if (mBackgroundTintHelper != null) {
            // Records the id so mBackgroundTintHelper can reapply it after a theme change.
            mBackgroundTintHelper.setBackgroundResId(backgroundResId);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Only a non-null bitmap drops the animation tracking.
        if (bitmap != null) {
            reset();
        }
        super.setImageBitmap(bitmap);
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(0);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // LottieDrawable is excluded so the view's own animation drawable, installed when a
        // composition is set, does not wipe the animation tracking.
        if (drawable != null && !(drawable instanceof LottieDrawable)) {
            reset();
        }
        super.setImageDrawable(drawable);
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(0);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // The id goes only to mImageHelper; super.setImageResource is not called here.
        if (resId != 0) {
            reset();
        }
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(resId);
        }
    }

    @UiThread
    @Override
    public void setAnimation(final String assetName) {
        mAnimationName = assetName;
        mAnimationResId = 0;
        setFieldValue("animationName", assetName);
        setFieldValue("animationResId", 0);
        setCurrentSource(locateAsset(assetName));

        // Same keying scheme as the raw overload, using assetCacheKey.
        final String cacheKey = isCacheComposition() ? assetCacheKey(mCurrentSource, assetName) : null;
        LottieComposition cacheComposition = cacheKey != null ? LottieCompositionCache.getInstance().get(cacheKey) : null;
        if (cacheComposition != null) {
            clearBitmapInLottieComposition(cacheComposition);
        }
        callSetCompositionTask(cache(cacheKey, () -> {
            try {
                InputStream input = getAssetInputStream(assetName, null);
                // The case-sensitive ".zip" suffix selects the zip parser; any other name is
                // parsed as JSON.
                if (assetName.endsWith(".zip")) {
                    return LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(input), cacheKey);
                } else {
                    return LottieCompositionFactory.fromJsonInputStreamSync(input, cacheKey);
                }
            } catch (Throwable e) {
                return new LottieResult<>(e);
            }
        }));
        if (mImageHelper != null) {
            mImageHelper.setSrcResId(0);
        }
    }

    public void setLottieFileName(String lottieFileName) {
        // "loading" gives image folder "loading/images" and animation "loading/loading.json".
        setImageAssetsFolder(lottieFileName + "/images");
        setAnimation(lottieFileName + "/" + lottieFileName + ".json");
    }

    /**
     * Without an animation, the colour is applied as an ImageView tint list, and the Lottie filter
     * is set to colour 0, which leaves pixels unchanged. With an animation, the ImageView filter
     * is cleared and every layer is filtered with the resolved colour, or 0 when the id is 0.
     */
    public void setTintColorResId(@ColorRes int colorResId) {
        mColorResId = colorResId;
        if (TextUtils.isEmpty(mAnimationName) && mAnimationResId == 0) {
            setLottieTintColor(0);
            if (colorResId != 0) {
                ColorStateList tintColorList = ColorStateList.valueOf(getColor(mColorResId));
                if (tintColorList != null) {
                    ImageViewCompat.setImageTintList(this, tintColorList);
                }
            } else {
                clearColorFilter();
            }
        } else {
            clearColorFilter();
            setLottieTintColor(mColorResId != 0 ? getColor(mColorResId) : 0);
        }
    }

    public void setUseDrawingCache(boolean useDrawingCache) {
        mUseDrawingCache = useDrawingCache;
    }

    @Override
    public void superSetImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    /**
     * Supplies bitmaps for composition images from either a base64 data URL or a file under the
     * images folder, opened through the themed asset lookup.
     */
    public class AssetBitmapDelegate implements ImageAssetDelegate {
        private static final String DATA_URL_BASE64_SPLITTER = "base64,";

        @UiThread
        @Nullable
        @Override
        public Bitmap fetchBitmap(LottieImageAsset asset) {
            String filename = asset.getFileName();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            // Tells BitmapFactory to treat the source image as 160 dpi.
            options.inDensity = 160;
            // A data URL needs the "data:" prefix and "base64," after position 0. The text after
            // the first comma is decoded, and these bitmaps are not resized to the asset size.
            if (filename.startsWith("data:") && filename.indexOf(DATA_URL_BASE64_SPLITTER) > 0) {
                //base64 encoded image
                byte[] imageData;
                try {
                    imageData = Base64.decode(filename.substring(filename.indexOf(',') + 1), Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    Logger4.warn(TAG, "data URL did not have correct base64 format.");
                    return null;
                }
                return BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            } else {
                InputStream is;
                Bitmap bm = null;
                try {
                    String parentPath = getImageAssetsFolder();
                    // An empty folder throws, and the catch below turns that into a null result.
                    if (TextUtils.isEmpty(parentPath)) {
                        throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                    }
                    // Normalises " anim/images " to "anim/images/" before appending the file name.
                    parentPath = parentPath.trim();
                    if (!parentPath.endsWith("/")) {
                        parentPath = parentPath + "/";
                    }
                    Logger4.debug(TAG, "get image asset for " + parentPath + filename + ", currentSrc:" + mCurrentSource + ", " + ThemeLottieView.this);
                    is = getAssetInputStream(parentPath + filename, null);
                } catch (Throwable e) {
                    // Any failure while building the path or opening the stream yields no bitmap.
                    return null;
                }
                if (is != null) {
                    try {
                        Bitmap decoded = BitmapFactory.decodeStream(is, null, options);
                        // A failed decode leaves bm null; the stream is closed in every case.
                        if (decoded != null) {
                            bm = resizeBitmapIfNeeded(decoded, asset.getWidth(), asset.getHeight());
                        }
                    } finally {
                        try {
                            is.close();
                        } catch (Throwable e) {
                            // Ignored.
                        }
                    }
                }
                return bm;
            }
        }
    }
}
