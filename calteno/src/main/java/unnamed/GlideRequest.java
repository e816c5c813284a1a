/*
 * Makes every chained call on Glide's RequestBuilder return a GlideRequest, so callers stay on
 * this subclass through a whole builder chain. Every override first reads the static $ipChange
 * hook and asks AndroidInstantRuntime.support whether the hook handles that method's string id. If
 * it does, the method returns whatever ipc$dispatch produces from an array holding this builder
 * followed by the call's arguments. Otherwise it calls the parent method and casts the result back
 * to GlideRequest. The builder's options all live in the parent; the only state added here is the
 * shared static hook.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestBuilder} that returns its own type from every chained option.
 * Each method first hands the call to an installed runtime patch, if one supports it.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  // Set by the runtime patching framework by name.
  private static transient IpChange $ipChange;

  /**
   * Copies the state of an existing builder while switching the result type to transcodeClass;
   * getDownloadOnlyRequest uses it to turn this builder into one that yields a File.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starting point of a new chain, binding the builder to a Glide instance, the RequestManager
   * that will track its requests, the result class and a Context.
   */
  public GlideRequest(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    // The static field is copied into a local once, so the support check and the dispatch below
    // use the same hook even if the field is reassigned between them.
    IpChange ipChange = $ipChange;
    // A false result here sends the call on to the parent. Every method below uses this same check
    // with its own id string, and passes that same id to ipc$dispatch.
    if (AndroidInstantRuntime.support(ipChange, "13951")) {
      // The argument array always puts this builder first and the call's arguments after it in
      // declaration order. The dispatch result is cast unchecked, so a null result reaches the
      // caller as null.
      return (GlideRequest) ipChange.ipc$dispatch("13951", new Object[]{this, requestListener});
    }
    // The parent declares a RequestBuilder return type. The cast narrows it again so the next call
    // in the chain still reaches these overrides. It relies on the parent returning this builder
    // or a copy of it.
    return (GlideRequest) super.addListener(requestListener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
    // Merges a whole BaseRequestOptions set into this builder, so options set one by one below can
    // also arrive in bulk through this path.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14021")) {
      return (GlideRequest) ipChange.ipc$dispatch("14021", new Object[]{this, baseRequestOptions});
    }
    return (GlideRequest) super.apply(baseRequestOptions);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    // The hook is consulted before the crop is applied, so a patch can replace the scaling choice
    // without touching callers.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14033")) {
      return (GlideRequest) ipChange.ipc$dispatch("14033", new Object[]{this});
    }
    return (GlideRequest) super.centerCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerInside() {
    // The crop, center-inside, circle-crop and fit-center methods share one shape: there are no
    // arguments, so the dispatch array holds only this builder.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14047")) {
      return (GlideRequest) ipChange.ipc$dispatch("14047", new Object[]{this});
    }
    return (GlideRequest) super.centerInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCrop() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14085")) {
      return (GlideRequest) ipChange.ipc$dispatch("14085", new Object[]{this});
    }
    return (GlideRequest) super.circleCrop();
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    IpChange ipChange = $ipChange;
    // The copy comes from the parent, and the cast assumes it has the same runtime class as this
    // builder. Changes to the copy leave this builder's options as they are.
    if (AndroidInstantRuntime.support(ipChange, "14145")) {
      return (GlideRequest) ipChange.ipc$dispatch("14145", new Object[]{this});
    }
    return (GlideRequest) super.clone();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> cls) {
    // The Class argument names the type to decode into, and it goes through to the hook or the
    // parent as given.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14227")) {
      return (GlideRequest) ipChange.ipc$dispatch("14227", new Object[]{this, cls});
    }
    return (GlideRequest) super.decode(cls);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14282")) {
      return (GlideRequest) ipChange.ipc$dispatch("14282", new Object[]{this});
    }
    return (GlideRequest) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    // The strategy object goes into the array unchanged; a dispatched call gets the caller's
    // instance, not a copy.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14365")) {
      return (GlideRequest) ipChange.ipc$dispatch("14365", new Object[]{this, diskCacheStrategy});
    }
    return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontAnimate() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14406")) {
      return (GlideRequest) ipChange.ipc$dispatch("14406", new Object[]{this});
    }
    return (GlideRequest) super.dontAnimate();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontTransform() {
    // Dropping transformations here means a later transform call in the same chain can add them
    // again; the last call made is the one that counts.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14435")) {
      return (GlideRequest) ipChange.ipc$dispatch("14435", new Object[]{this});
    }
    return (GlideRequest) super.dontTransform();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14448")) {
      return (GlideRequest) ipChange.ipc$dispatch("14448", new Object[]{this, downsampleStrategy});
    }
    return (GlideRequest) super.downsample(downsampleStrategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14456")) {
      return (GlideRequest) ipChange.ipc$dispatch("14456", new Object[]{this, compressFormat});
    }
    return (GlideRequest) super.encodeFormat(compressFormat);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int i) {
    // The int is boxed to an Integer when it is placed in the Object array. The 0 to 100 range is
    // only declared by the annotation and is not checked in this method.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14538")) {
      return (GlideRequest) ipChange.ipc$dispatch("14538", new Object[]{this, i});
    }
    return (GlideRequest) super.encodeQuality(i);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@DrawableRes int i) {
    // Three error overloads exist and Java picks one by the static argument type: a resource id
    // here, a Drawable or a fallback builder below. Each has its own dispatch id.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14701")) {
      return (GlideRequest) ipChange.ipc$dispatch("14701", new Object[]{this, i});
    }
    return (GlideRequest) super.error(i);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14609")) {
      return (GlideRequest) ipChange.ipc$dispatch("14609", new Object[]{this, drawable});
    }
    return (GlideRequest) super.error(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
    // Takes a whole second builder to run if this one fails, instead of a fixed image. A null
    // argument is passed through to the hook or the parent unchanged.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14821")) {
      return (GlideRequest) ipChange.ipc$dispatch("14821", new Object[]{this, requestBuilder});
    }
    return (GlideRequest) super.error(requestBuilder);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@DrawableRes int i) {
    // Like error, fallback comes in a resource-id form and a Drawable form, each dispatched under
    // its own id.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14984")) {
      return (GlideRequest) ipChange.ipc$dispatch("14984", new Object[]{this, i});
    }
    return (GlideRequest) super.fallback(i);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14928")) {
      return (GlideRequest) ipChange.ipc$dispatch("14928", new Object[]{this, drawable});
    }
    return (GlideRequest) super.fallback(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fitCenter() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15128")) {
      return (GlideRequest) ipChange.ipc$dispatch("15128", new Object[]{this});
    }
    return (GlideRequest) super.fitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat decodeFormat) {
    // The DecodeFormat value goes through as given; this method neither inspects nor defaults it.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15135")) {
      return (GlideRequest) ipChange.ipc$dispatch("15135", new Object[]{this, decodeFormat});
    }
    return (GlideRequest) super.format(decodeFormat);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long j) {
    // The long is boxed to a Long in the argument array. Only the annotation states that it must
    // not be negative.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15184")) {
      return (GlideRequest) ipChange.ipc$dispatch("15184", new Object[]{this, j});
    }
    return (GlideRequest) super.frame(j);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> getDownloadOnlyRequest() {
    // When the hook handles this call, its result is cast straight to GlideRequest without the
    // File copy below being built.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15234")) {
      return (GlideRequest) ipChange.ipc$dispatch("15234", new Object[]{this});
    }
    // Builds the subclass itself instead of casting a parent result, so the download-only builder
    // is always a GlideRequest. The copy starts from this builder's options and then takes
    // DOWNLOAD_ONLY_OPTIONS through the overridden apply, which checks the hook again.
    return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    // In Glide, listener replaces any listeners set before, while addListener appends to them, so
    // the order of these two calls in a chain changes which listeners run.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15294")) {
      return (GlideRequest) ipChange.ipc$dispatch("15294", new Object[]{this, requestListener});
    }
    return (GlideRequest) super.listener(requestListener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    // Each load overload records a different kind of model and has its own dispatch id. Java
    // chooses the overload by the static type at the call site, so a String typed as Object takes
    // load(Object) instead.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15396")) {
      return (GlideRequest) ipChange.ipc$dispatch("15396", new Object[]{this, bitmap});
    }
    return (GlideRequest) super.load(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15445")) {
      return (GlideRequest) ipChange.ipc$dispatch("15445", new Object[]{this, drawable});
    }
    return (GlideRequest) super.load(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15488")) {
      return (GlideRequest) ipChange.ipc$dispatch("15488", new Object[]{this, uri});
    }
    return (GlideRequest) super.load(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15581")) {
      return (GlideRequest) ipChange.ipc$dispatch("15581", new Object[]{this, file});
    }
    return (GlideRequest) super.load(file);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer num) {
    // The boxed Integer may hold a drawable or a raw resource id, as both annotations allow. A
    // null is passed on unchanged.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15622")) {
      return (GlideRequest) ipChange.ipc$dispatch("15622", new Object[]{this, num});
    }
    return (GlideRequest) super.load(num);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
    // The array reference itself goes into the dispatch array, so the hook and the parent see the
    // caller's bytes, not a copy.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15734")) {
      return (GlideRequest) ipChange.ipc$dispatch("15734", new Object[]{this, bytes});
    }
    return (GlideRequest) super.load(bytes);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Object obj) {
    // This overload takes any model type, and the more specific overloads around it are bypassed
    // whenever the argument's static type is Object.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15346")) {
      return (GlideRequest) ipChange.ipc$dispatch("15346", new Object[]{this, obj});
    }
    return (GlideRequest) super.load(obj);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String str) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15477")) {
      return (GlideRequest) ipChange.ipc$dispatch("15477", new Object[]{this, str});
    }
    return (GlideRequest) super.load(str);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Kept working for old callers; it dispatches and delegates exactly like the other load
    // overloads.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15681")) {
      return (GlideRequest) ipChange.ipc$dispatch("15681", new Object[]{this, url});
    }
    return (GlideRequest) super.load(url);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean z) {
    // The boolean is boxed to a Boolean in the dispatch array, the same as for the other boolean
    // switches further down.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15771")) {
      return (GlideRequest) ipChange.ipc$dispatch("15771", new Object[]{this, z});
    }
    return (GlideRequest) super.onlyRetrieveFromCache(z);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional transform methods apply to a resource type only where Glide has a
    // transformation for it; the plain forms above do not leave that choice open.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15812")) {
      return (GlideRequest) ipChange.ipc$dispatch("15812", new Object[]{this});
    }
    return (GlideRequest) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterInside() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15849")) {
      return (GlideRequest) ipChange.ipc$dispatch("15849", new Object[]{this});
    }
    return (GlideRequest) super.optionalCenterInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15908")) {
      return (GlideRequest) ipChange.ipc$dispatch("15908", new Object[]{this});
    }
    return (GlideRequest) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalFitCenter() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15995")) {
      return (GlideRequest) ipChange.ipc$dispatch("15995", new Object[]{this});
    }
    return (GlideRequest) super.optionalFitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16042")) {
      return (GlideRequest) ipChange.ipc$dispatch("16042", new Object[]{this, transformation});
    }
    return (GlideRequest) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
    // A generic call: the Class and Transformation go into the array in that order, after this
    // builder, so a hook reads them at positions one and two.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16084")) {
      return (GlideRequest) ipChange.ipc$dispatch("16084", new Object[]{this, cls, transformation});
    }
    return (GlideRequest) super.optionalTransform(cls, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int i, int i2) {
    // Both sizes are boxed separately, giving a three-element array. For example, override(200,
    // 100) dispatches {this, 200, 100}.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16117")) {
      return (GlideRequest) ipChange.ipc$dispatch("16117", new Object[]{this, i, i2});
    }
    return (GlideRequest) super.override(i, i2);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int i) {
    // The single size is used for both width and height, so override(150) asks for the same size
    // as override(150, 150), though it goes through its own dispatch id.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16165")) {
      return (GlideRequest) ipChange.ipc$dispatch("16165", new Object[]{this, i});
    }
    return (GlideRequest) super.override(i);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int i) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16257")) {
      return (GlideRequest) ipChange.ipc$dispatch("16257", new Object[]{this, i});
    }
    return (GlideRequest) super.placeholder(i);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16211")) {
      return (GlideRequest) ipChange.ipc$dispatch("16211", new Object[]{this, drawable});
    }
    return (GlideRequest) super.placeholder(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16307")) {
      return (GlideRequest) ipChange.ipc$dispatch("16307", new Object[]{this, priority});
    }
    return (GlideRequest) super.priority(priority);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
    // The value's type is tied to the option's type parameter at compile time. Once boxed into the
    // Object array, the hook sees both only as Object.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16361")) {
      return (GlideRequest) ipChange.ipc$dispatch("16361", new Object[]{this, option, y});
    }
    return (GlideRequest) super.set(option, y);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // The Key takes part in Glide's cache lookups, so two requests for the same model with
    // different signatures do not share cached results.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16405")) {
      return (GlideRequest) ipChange.ipc$dispatch("16405", new Object[]{this, key});
    }
    return (GlideRequest) super.signature(key);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float f) {
    // The float is boxed to a Float. Only the annotation declares the 0 to 1 range; for example,
    // 0.5 asks for half of the target size.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16437")) {
      return (GlideRequest) ipChange.ipc$dispatch("16437", new Object[]{this, f});
    }
    return (GlideRequest) super.sizeMultiplier(f);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean z) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16486")) {
      return (GlideRequest) ipChange.ipc$dispatch("16486", new Object[]{this, z});
    }
    return (GlideRequest) super.skipMemoryCache(z);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    // A null theme is passed through unchanged to the hook or the parent.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16520")) {
      return (GlideRequest) ipChange.ipc$dispatch("16520", new Object[]{this, theme});
    }
    return (GlideRequest) super.theme(theme);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
    // Three thumbnail overloads are dispatched under separate ids: one builder, an array of
    // builders, or a float size multiplier.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16565")) {
      return (GlideRequest) ipChange.ipc$dispatch("16565", new Object[]{this, requestBuilder});
    }
    return (GlideRequest) super.thumbnail(requestBuilder);
  }

  @Override
  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requestBuilderArr) {
    // The varargs array is placed in the dispatch array as a single element, so the hook receives
    // it as one array rather than as separate arguments. The method is final, as @SafeVarargs
    // requires for an instance method.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16576")) {
      return (GlideRequest) ipChange.ipc$dispatch("16576", new Object[]{this, requestBuilderArr});
    }
    return (GlideRequest) super.thumbnail(requestBuilderArr);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(float f) {
    // Uses the float as a multiplier on this request's own size to make the thumbnail, instead of
    // a separate builder.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16636")) {
      return (GlideRequest) ipChange.ipc$dispatch("16636", new Object[]{this, f});
    }
    return (GlideRequest) super.thumbnail(f);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int i) {
    // The int is boxed to an Integer, and only the annotation declares that it must not be
    // negative.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16683")) {
      return (GlideRequest) ipChange.ipc$dispatch("16683", new Object[]{this, i});
    }
    return (GlideRequest) super.timeout(i);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16705")) {
      return (GlideRequest) ipChange.ipc$dispatch("16705", new Object[]{this, transformation});
    }
    return (GlideRequest) super.transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
    // The Class names the resource type the transformation applies to. It goes first in the
    // argument list, ahead of the transformation.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16818")) {
      return (GlideRequest) ipChange.ipc$dispatch("16818", new Object[]{this, cls, transformation});
    }
    return (GlideRequest) super.transform(cls, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformationArr) {
    // The whole varargs array goes in as one element of the dispatch array, the same as with the
    // thumbnail varargs overload.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16746")) {
      return (GlideRequest) ipChange.ipc$dispatch("16746", new Object[]{this, transformationArr});
    }
    return (GlideRequest) super.transform(transformationArr);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // The wildcard bound lets transition options written for a supertype of the result type apply
    // to this builder.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16936")) {
      return (GlideRequest) ipChange.ipc$dispatch("16936", new Object[]{this, transitionOptions});
    }
    return (GlideRequest) super.transition(transitionOptions);
  }

  @Override
  @Deprecated
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformationArr) {
    // Dispatches under its own id, separate from transform with the same arguments, so a hook can
    // treat the two differently.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16871")) {
      return (GlideRequest) ipChange.ipc$dispatch("16871", new Object[]{this, transformationArr});
    }
    return (GlideRequest) super.transforms(transformationArr);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean z) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "17003")) {
      return (GlideRequest) ipChange.ipc$dispatch("17003", new Object[]{this, z});
    }
    return (GlideRequest) super.useAnimationPool(z);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean z) {
    // The boolean is boxed like the others, and the parent call's result is cast back so the chain
    // can keep going after this last option.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "17083")) {
      return (GlideRequest) ipChange.ipc$dispatch("17083", new Object[]{this, z});
    }
    return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(z);
  }
}
