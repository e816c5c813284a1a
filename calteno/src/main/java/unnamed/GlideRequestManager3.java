/*
 * Subclasses Glide's RequestManager so that the typed requests it hands out are GlideRequest
 * objects and the options it stores are ImageRequestOptions. Most overrides delegate to the
 * superclass and only narrow the return type by casting. Those casts hold because the superclass
 * builds its typed requests through as(), which is overridden here to construct a GlideRequest.
 * Options flow the other way: setRequestOptions intercepts what the superclass stores and wraps
 * plain RequestOptions. Chained calls such as load or asBitmap therefore keep returning this
 * project's request type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager3 extends RequestManager {
    /**
     * All four arguments go to the superclass unchanged; the superclass constructor stores its
     * first default options through setRequestOptions, so the wrapping below applies from
     * construction on.
     */
    public GlideRequestManager3(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Returns this manager typed as the subclass, so listener registration can be chained with the
     * other overrides.
     */
    @NonNull
    @Override
    public GlideRequestManager3 addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequestManager3) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Stays synchronized like the superclass method because it merges into the default options
     * shared by every request this manager starts afterwards.
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager3 applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequestManager3) super.applyDefaultRequestOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the request from the glide and context fields inherited from RequestManager; the
        // typed overrides below reach this method through the superclass.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The superclass creates this request with as(Bitmap.class) and then adds a bitmap decode
        // option to it, so the object is a GlideRequest and the cast holds.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Same cast pattern: the superclass takes the file request from downloadOnly() and sets
        // the given model on it.
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload goes through asDrawable() in the superclass, so the result is a
        // drawable GlideRequest carrying the given model; a null model is passed on unchanged.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public synchronized GlideRequestManager3 setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager3) super.setDefaultRequestOptions(requestOptions);
    }

    // 非 ImageRequestOptions 的配置先包装为 ImageRequestOptions
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already of the subclass type are stored as they are, so nothing is
        // copied.
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A fresh ImageRequestOptions takes over every setting of the given options through
            // apply, so requests see the same configuration in the subclass type; for example, a
            // plain RequestOptions with centerCrop is stored as an ImageRequestOptions with
            // centerCrop.
            super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
        }
    }
}
