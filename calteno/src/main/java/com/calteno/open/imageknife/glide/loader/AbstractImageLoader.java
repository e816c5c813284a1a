/*
 * Turns an ImageRequest into a Glide load. A subclass builds a key. execute then records the
 * request under that key, builds a RequestBuilder with this object as its listener, and sends the
 * builder to an ImageView, a background-setting target or a preload. The shared
 * KnifeRequestRecorder and ImageLoadDispatcher hold the request and its listener for each key.
 * onLoadFailed, onResourceReady and onCancel look the request up there, report and dispatch the
 * outcome, and then release the key. A RetryHandler can take over a failure, and the dispatcher is
 * then not told of it.
 */
package com.calteno.open.imageknife.glide.loader;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.calteno.open.imageknife.glide.loader.model.KnifeRequestRecorder;

import unnamed.AppContextHolder;
import unnamed.GlideHelper;
import unnamed.ImageLoadDispatcher;
import unnamed.ImageLoadReporter;
import unnamed.ImageOptions;
import unnamed.ImageRequest;
import unnamed.Logger2;

/**
 * 可继承的loader实现 <br>
 * 能够将{@link ImageRequest} 数据模型转为适合engine的model或key
 */
public abstract class AbstractImageLoader<Key> implements ImageLoader, RequestListener,
    KnifeRequestRecorder.CancelListener {

    /**
     * Null by default, in which case retry always returns false.
     */
    public RetryHandler retryHandler;

    public AbstractImageLoader() {
        // Registering here lets the recorder call onCancel on this loader when a request is
        // cancelled.
        KnifeRequestRecorder.getInstance().setCancelListener(this);
    }

    /**
     * 构建转化数据
     */
    abstract public Key buildKey(ImageRequest loadRequest);

    @SuppressLint("CheckResult")
    public final RequestBuilder buildRequest(ImageRequest request, Key key) {
        RequestManager requestManager = Glide.with(AppContextHolder.context);
        ImageOptions.applyRequestType(requestManager, request);
        RequestBuilder requestBuilder = requestManager.load(key);
        requestBuilder.listener(this);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.onlyRetrieveFromCache(request.isFitCenter());
        requestOptions.priority(request.getPriority());
        GlideHelper.applyCachePolicy(request, requestOptions);
        ImageOptions.applyOptions(request, requestOptions);
        requestBuilder.apply(requestOptions);
        if (request.fadeEnabled) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        }
        return requestBuilder;
    }

    /**
     * 转换为loader能够加载的数据Model之后，
     * 调用glide loader进行内容的加载
     */
    public final boolean loadInto(ImageRequest loadRequest, RequestBuilder requestBuilder) {
        // A disk-cache-only request is preloaded with no target and still counts as executed.
        if (loadRequest.isDiskCacheOnly()) {
            requestBuilder.preload();
            return true;
        }

        // A non-circle request goes into its ImageView. A circle-crop request goes to any View
        // through a custom target. A non-circle request whose target is not an ImageView falls
        // through to false and loads nothing.
        if (!loadRequest.isCircleCrop() && (loadRequest.getTarget() instanceof ImageView)) {
            requestBuilder.into((ImageView) loadRequest.getTarget());
            return true;
        } else if (loadRequest.isCircleCrop()) {
            final View view = loadRequest.getTarget();
            // A circle-crop request without a target view is not executed.
            if (view == null) {
                return false;
            }
            requestBuilder.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // When the load is cleared, the placeholder, possibly null, is put back as the
                    // background so the view stops showing the released drawable.
                    view.setBackground(placeholder);
                }
            });
            return true;
        }
        return false;
    }

    public String getErrorMessage(GlideException e) {
        if (e == null) {
            return null;
        }
        return e.getMessage();
    }

    /**
     * Always -1 here; subclasses can override this to map a GlideException to a code.
     */
    public int getErrorCode(GlideException e) {
        return -1;
    }

    @Override
    public boolean execute(ImageRequest loadRequest) {
        // maxRetry goes up by one on every call. A request executed once and then retried once
        // therefore ends two higher than it started.
        loadRequest.maxRetry++;
        Key key = buildKey(loadRequest);
        recordRequest(key, loadRequest);
        RequestBuilder requestBuilder = buildRequest(loadRequest, key);
        boolean execute = loadInto(loadRequest, requestBuilder);
        // When nothing was loaded, release drops the recorded request and listener. A null key was
        // never recorded, so there is nothing to drop.
        if (!execute && key != null) {
            release(key);
        }
        return execute;
    }

    abstract public String keyToString(Key key);

    @CallSuper
    public void release(Key key) {
        if (key == null) {
            return;
        }
        KnifeRequestRecorder.getInstance().removeRequest(key);
        String keyString = keyToString(key);
        ImageLoadDispatcher.getInstance().removeListener(keyString);
    }

    public final View getTargetView(Target target) {
        if (target instanceof ImageViewTarget) {
            return ((ImageViewTarget) target).getView();
        }
        return null;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model,
        Target target, boolean isFirstResource) {
        // The model Glide reports is the key built by buildKey, so it is cast back to Key.
        String keyString = keyToString((Key) model);
        if (Logger2.isEnabled()) {
            Logger2.warn("onLoadFailed:" + keyString + " | error:" + getErrorMessage(e));
        }
        ImageRequest request = KnifeRequestRecorder.getInstance().getRequest(model);
        // The report is sent before the retry decision, so every failed attempt is reported,
        // including attempts that are then retried.
        ImageLoadReporter.getInstance().reportFinish(getLoaderName(), getErrorCode(e), getErrorMessage(e), request);
        // Returning true tells Glide the failure is handled, which stops the target's own failure
        // handling. That happens only when a retry was taken.
        boolean retry = retry(request);
        if (!retry) {
            ImageLoadDispatcher.getInstance()
                .onLoadFailed(getErrorCode(e), getErrorMessage(e), keyString, getTargetView(target));
        }
        if (model != null) {
            // The key is released even when a retry is taken. The recorder and dispatcher then
            // hold nothing for this request until it is recorded again.
            release((Key) model);
        }
        return retry;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
        boolean isFirstResource) {
        if (Logger2.isEnabled()) {
            Logger2.debug("onResourceReady:" + keyToString((Key) model) + "|" + dataSource);
        }
        ImageRequest request = KnifeRequestRecorder.getInstance().getRequest(model);
        ImageLoadReporter.getInstance().reportSuccess(getLoaderName(), resource, request, dataSource);
        ImageLoadDispatcher.getInstance()
            .onLoadReady(resource, getTargetView(target), keyToString((Key) model), 0L, dataSource);
        if (model != null) {
            release((Key) model);
        }
        // Returning false lets Glide go on to deliver the resource to the target.
        return false;
    }

    @CallSuper
    public void recordRequest(Key key, ImageRequest loadRequest) {
        // A null key skips timing and recording, which matches the null check in release.
        if (key == null) {
            return;
        }
        ImageLoadReporter.getInstance().markStartTime(loadRequest);
        KnifeRequestRecorder.getInstance().putRequest(key, loadRequest);
        // The listener is stored under the key string, the same string that release and the
        // callbacks use to find it.
        ImageLoadDispatcher.getInstance().putListener(keyToString(key), loadRequest.getListener());
    }

    public final boolean retry(ImageRequest request) {
        return retryHandler != null && retryHandler.onRetry(request);
    }

    @Override
    public void onCancel(Object model) {
        if (model == null) {
            return;
        }
        // The dispatcher is told of the cancel before release removes the listener it needs.
        ImageLoadDispatcher.getInstance().onCancel(keyToString((Key) model));
        release((Key) model);
    }

    @Override
    public void setRetryHandler(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public String getLoaderName() {
        // This is the runtime subclass's simple name; an anonymous subclass gives an empty string.
        return getClass().getSimpleName();
    }

    public interface RetryHandler {
        boolean onRetry(ImageRequest request);
    }
}
