/*
 * Narrows the return type of Glide's RequestOptions builder methods to ImageRequestOptions, so
 * chained option calls keep this type without a cast at each call site. Each override asks
 * AndroidInstantRuntime whether the static $ipChange hook supports its method id. If it does,
 * ipc$dispatch gets this plus the boxed arguments and its result is cast back. Otherwise the Glide
 * superclass method runs and its result is cast. No instance fields are added, so all settings
 * live in the inherited Glide state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * Applies a circular crop only to resource types that support it and skips the others, unlike
   * circleCrop.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalCircleCrop() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11883") ? (ImageRequestOptions) ipChange.ipc$dispatch("11883", new Object[]{this}) : (ImageRequestOptions) super.optionalCircleCrop();
  }

  /**
   * Fit-center variant that ignores resource types without a matching transformation instead of
   * failing.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalFitCenter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11891") ? (ImageRequestOptions) ipChange.ipc$dispatch("11891", new Object[]{this}) : (ImageRequestOptions) super.optionalFitCenter();
  }

  /**
   * Adds the bitmap transformation where it applies and ignores other decoded types; the cast
   * holds because Glide returns this object or its clone.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11964") ? (ImageRequestOptions) ipChange.ipc$dispatch("11964", new Object[]{this, transformation}) : (ImageRequestOptions) super.optionalTransform(transformation);
  }

  /**
   * Registers the transformation for resource class cls only, without making it required for other
   * classes.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "12031") ? (ImageRequestOptions) ipChange.ipc$dispatch("12031", new Object[]{this, cls, transformation}) : (ImageRequestOptions) super.optionalTransform(cls, transformation);
  }

  /**
   * Uses the same value for width and height, so override(200) targets 200 by 200 pixels.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions override(int size) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "12302") ? (ImageRequestOptions) ipChange.ipc$dispatch("12302", new Object[]{this, Integer.valueOf(size)}) : (ImageRequestOptions) super.override(size);
  }

  /**
   * Target size in pixels that the image is loaded at, instead of the size of the target view.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions override(int width, int height) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "12084") ? (ImageRequestOptions) ipChange.ipc$dispatch("12084", new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)}) : (ImageRequestOptions) super.override(width, height);
  }

  /**
   * Drawable resource shown while loading; setting an id clears any placeholder drawable set
   * earlier, and the reverse holds for the Drawable variant.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "12643") ? (ImageRequestOptions) ipChange.ipc$dispatch("12643", new Object[]{this, Integer.valueOf(resourceId)}) : (ImageRequestOptions) super.placeholder(resourceId);
  }

  /**
   * Drawable form of placeholder; passing it clears a resource id set through placeholder(int).
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "12584") ? (ImageRequestOptions) ipChange.ipc$dispatch("12584", new Object[]{this, drawable}) : (ImageRequestOptions) super.placeholder(drawable);
  }

  /**
   * Orders this load relative to other pending loads; higher priorities start first.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions priority(@NonNull Priority priority) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "12876") ? (ImageRequestOptions) ipChange.ipc$dispatch("12876", new Object[]{this, priority}) : (ImageRequestOptions) super.priority(priority);
  }

  /**
   * Stores a typed option value read by decoders and loaders; a second set with the same option
   * replaces the first.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13021") ? (ImageRequestOptions) ipChange.ipc$dispatch("13021", new Object[]{this, option, y}) : (ImageRequestOptions) super.set(option, y);
  }

  /**
   * Mixed into the cache key, so changing the signature makes earlier cached results miss.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions signature(@NonNull Key signature) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13074") ? (ImageRequestOptions) ipChange.ipc$dispatch("13074", new Object[]{this, signature}) : (ImageRequestOptions) super.signature(signature);
  }

  /**
   * Glide rejects values outside 0 to 1 with an IllegalArgumentException; 0.5 on a 400 by 300
   * target loads at 200 by 150.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13156") ? (ImageRequestOptions) ipChange.ipc$dispatch("13156", new Object[]{this, Float.valueOf(sizeMultiplier)}) : (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * True bypasses only the memory cache; disk caching still follows diskCacheStrategy.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions skipMemoryCache(boolean skip) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13289") ? (ImageRequestOptions) ipChange.ipc$dispatch("13289", new Object[]{this, Boolean.valueOf(skip)}) : (ImageRequestOptions) super.skipMemoryCache(skip);
  }

  /**
   * Theme used when resolving drawable resources for placeholder, error and fallback ids.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13443") ? (ImageRequestOptions) ipChange.ipc$dispatch("13443", new Object[]{this, theme}) : (ImageRequestOptions) super.theme(theme);
  }

  /**
   * Read and write timeout in milliseconds for network fetches; the annotation limits it to zero
   * or more.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions timeout(@IntRange(from = 0) int timeout) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13508") ? (ImageRequestOptions) ipChange.ipc$dispatch("13508", new Object[]{this, Integer.valueOf(timeout)}) : (ImageRequestOptions) super.timeout(timeout);
  }

  /**
   * Replaces earlier bitmap transformations and makes this one required, so a load whose resource
   * type it cannot handle fails.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13553") ? (ImageRequestOptions) ipChange.ipc$dispatch("13553", new Object[]{this, transformation}) : (ImageRequestOptions) super.transform(transformation);
  }

  /**
   * Required form of the Class overload: the transformation is bound to clazz, and the load fails
   * for resource types that no transformation covers.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> ImageRequestOptions transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13715") ? (ImageRequestOptions) ipChange.ipc$dispatch("13715", new Object[]{this, clazz, transformation}) : (ImageRequestOptions) super.transform(clazz, transformation);
  }

  @SafeVarargs
  @Override
  @CheckResult
  @NonNull
  public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13624") ? (ImageRequestOptions) ipChange.ipc$dispatch("13624", new Object[]{this, transformations}) : (ImageRequestOptions) super.transform(transformations);
  }

  /**
   * Deprecated form kept for existing callers; it hands the same array to Glide's transforms.
   */
  @SafeVarargs
  @Deprecated
  @Override
  @CheckResult
  @NonNull
  public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13724") ? (ImageRequestOptions) ipChange.ipc$dispatch("13724", new Object[]{this, transformations}) : (ImageRequestOptions) super.transforms(transformations);
  }

  /**
   * Runs decoding of animated resources on Glide's separate animation executor pool.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13766") ? (ImageRequestOptions) ipChange.ipc$dispatch("13766", new Object[]{this, Boolean.valueOf(useAnimationPool)}) : (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
  }

  /**
   * True lets source fetches use a pool without a thread limit instead of the default source pool.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "13835") ? (ImageRequestOptions) ipChange.ipc$dispatch("13835", new Object[]{this, Boolean.valueOf(flag)}) : (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Copies only the options explicitly set on other into this object, so values set on other win
   * over existing ones.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "9154") ? (ImageRequestOptions) ipChange.ipc$dispatch("9154", new Object[]{this, other}) : (ImageRequestOptions) super.apply(other);
  }

  /**
   * Locks these options and makes each later modifying call work on a clone, leaving this object
   * unchanged.
   */
  @Override
  @NonNull
  public ImageRequestOptions autoClone() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "9286") ? (ImageRequestOptions) ipChange.ipc$dispatch("9286", new Object[]{this}) : (ImageRequestOptions) super.autoClone();
  }

  /**
   * Scales to fill the target and crops the overflow, keeping the center.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions centerCrop() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "9573") ? (ImageRequestOptions) ipChange.ipc$dispatch("9573", new Object[]{this}) : (ImageRequestOptions) super.centerCrop();
  }

  /**
   * Scales down only, fitting the whole image inside the target; images already smaller keep their
   * size.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions centerInside() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "9769") ? (ImageRequestOptions) ipChange.ipc$dispatch("9769", new Object[]{this}) : (ImageRequestOptions) super.centerInside();
  }

  /**
   * Crops to a circle centered in the image; required, unlike optionalCircleCrop.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions circleCrop() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "9896") ? (ImageRequestOptions) ipChange.ipc$dispatch("9896", new Object[]{this}) : (ImageRequestOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  public ImageRequestOptions clone() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "9977") ? (ImageRequestOptions) ipChange.ipc$dispatch("9977", new Object[]{this}) : (ImageRequestOptions) super.clone();
  }

  /**
   * Resource class that the load decodes into, such as Bitmap or a drawable type.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "9980") ? (ImageRequestOptions) ipChange.ipc$dispatch("9980", new Object[]{this, resourceClass}) : (ImageRequestOptions) super.decode(resourceClass);
  }

  /**
   * Stops decoding into hardware bitmaps, whose pixels cannot be read or drawn in software.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions disallowHardwareConfig() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10113") ? (ImageRequestOptions) ipChange.ipc$dispatch("10113", new Object[]{this}) : (ImageRequestOptions) super.disallowHardwareConfig();
  }

  /**
   * Chooses which of source data and decoded, transformed results are written to and read from
   * disk.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10254") ? (ImageRequestOptions) ipChange.ipc$dispatch("10254", new Object[]{this, strategy}) : (ImageRequestOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * Disables decoders that return animated resources, so a GIF loads as a static image.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions dontAnimate() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10323") ? (ImageRequestOptions) ipChange.ipc$dispatch("10323", new Object[]{this}) : (ImageRequestOptions) super.dontAnimate();
  }

  /**
   * Removes every transformation, including defaults such as the fit or crop that Glide picks from
   * the view scale type.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions dontTransform() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10361") ? (ImageRequestOptions) ipChange.ipc$dispatch("10361", new Object[]{this}) : (ImageRequestOptions) super.dontTransform();
  }

  /**
   * Sets how a large source is reduced toward the target size while decoding, before
   * transformations run.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10429") ? (ImageRequestOptions) ipChange.ipc$dispatch("10429", new Object[]{this, strategy}) : (ImageRequestOptions) super.downsample(strategy);
  }

  /**
   * Format used when writing transformed bitmaps to the disk cache.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10463") ? (ImageRequestOptions) ipChange.ipc$dispatch("10463", new Object[]{this, format}) : (ImageRequestOptions) super.encodeFormat(format);
  }

  /**
   * Compression quality for that disk write, from 0 to 100; PNG ignores it because it is lossless.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10559") ? (ImageRequestOptions) ipChange.ipc$dispatch("10559", new Object[]{this, Integer.valueOf(quality)}) : (ImageRequestOptions) super.encodeQuality(quality);
  }

  /**
   * Drawable resource shown when the load fails; it is also used for a null model when no fallback
   * is set.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions error(@DrawableRes int resourceId) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10790") ? (ImageRequestOptions) ipChange.ipc$dispatch("10790", new Object[]{this, Integer.valueOf(resourceId)}) : (ImageRequestOptions) super.error(resourceId);
  }

  /**
   * Drawable form of error; setting it clears an error resource id set earlier.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions error(@Nullable Drawable drawable) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10709") ? (ImageRequestOptions) ipChange.ipc$dispatch("10709", new Object[]{this, drawable}) : (ImageRequestOptions) super.error(drawable);
  }

  /**
   * Drawable resource shown when the model is null, so no load is attempted.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions fallback(@DrawableRes int resourceId) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11030") ? (ImageRequestOptions) ipChange.ipc$dispatch("11030", new Object[]{this, Integer.valueOf(resourceId)}) : (ImageRequestOptions) super.fallback(resourceId);
  }

  /**
   * Drawable form of fallback for a null model.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions fallback(@Nullable Drawable drawable) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "10962") ? (ImageRequestOptions) ipChange.ipc$dispatch("10962", new Object[]{this, drawable}) : (ImageRequestOptions) super.fallback(drawable);
  }

  /**
   * Scales so the whole image fits the target while keeping its aspect ratio, scaling up or down.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions fitCenter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11123") ? (ImageRequestOptions) ipChange.ipc$dispatch("11123", new Object[]{this}) : (ImageRequestOptions) super.fitCenter();
  }

  /**
   * Preferred bitmap config; PREFER_RGB_565 uses 2 bytes per pixel instead of 4, so a 100 by 100
   * image takes 20000 bytes, not 40000.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions format(@NonNull DecodeFormat format) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11188") ? (ImageRequestOptions) ipChange.ipc$dispatch("11188", new Object[]{this, format}) : (ImageRequestOptions) super.format(format);
  }

  /**
   * Time in microseconds of the video frame to decode; 1000000 picks the frame near one second in.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11375") ? (ImageRequestOptions) ipChange.ipc$dispatch("11375", new Object[]{this, Long.valueOf(frameTimeMicros)}) : (ImageRequestOptions) super.frame(frameTimeMicros);
  }

  /**
   * After lock, any modifying call throws IllegalStateException unless autoClone was set; clone
   * returns an unlocked copy.
   */
  @Override
  @NonNull
  public ImageRequestOptions lock() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11498") ? (ImageRequestOptions) ipChange.ipc$dispatch("11498", new Object[]{this}) : (ImageRequestOptions) super.lock();
  }

  /**
   * True makes the load fail rather than fetch from the source when the resource is in no cache.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11645") ? (ImageRequestOptions) ipChange.ipc$dispatch("11645", new Object[]{this, Boolean.valueOf(flag)}) : (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * Center-crop variant that skips resource types without a center-crop transformation instead of
   * failing.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalCenterCrop() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11753") ? (ImageRequestOptions) ipChange.ipc$dispatch("11753", new Object[]{this}) : (ImageRequestOptions) super.optionalCenterCrop();
  }

  /**
   * Center-inside variant that skips unsupported resource types instead of failing.
   */
  @Override
  @CheckResult
  @NonNull
  public ImageRequestOptions optionalCenterInside() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "11839") ? (ImageRequestOptions) ipChange.ipc$dispatch("11839", new Object[]{this}) : (ImageRequestOptions) super.optionalCenterInside();
  }
}
