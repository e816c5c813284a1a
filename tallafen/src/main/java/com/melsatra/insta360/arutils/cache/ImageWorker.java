package com.melsatra.insta360.arutils.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.melsatra.insta360.arutils.utils.ExtraDataOperator;
import com.melsatra.insta360.arutils.utils.Md5FileNameGenerator;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class wraps up completing some arbitrary long running work when loading a bitmap to an
 * ImageView. It handles things like using a memory and disk cache, running the work in a background
 * thread and setting a placeholder image.
 */
public abstract class ImageWorker {

    /**
     * Static, so every ImageWorker shares one thread. Loads run one at a time in submission order,
     * and a slow processBitmap delays all the others.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();


    protected ImageWorkerAdapter adapter;
    protected ImageCache imageCache;

    private Bitmap loadingBitmap;
    private boolean imageFadeIn = false;
    private boolean exitTasksEarly = false;
    protected boolean extraDataEnabled = true;
    protected Context context;
    private Md5FileNameGenerator fileNameGenerator;

    /**
     * Constructor of <code>ImageWorker</code>.
     *
     * @param context
     */
    protected ImageWorker(Context context) {
        this.context = context;
        this.fileNameGenerator = new Md5FileNameGenerator();
    }

    /**
     * Set context.
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Load an image specified by the data parameter into an ImageView (override
     * {@link ImageWorker#processBitmap(String,String)} to define the processing logic). A memory and disk
     * cache will be used if an {@link ImageCache} has been set using
     * {@link ImageWorker#setImageCache(ImageCache)}. If the
     * image is found in the memory cache, it is set immediately, otherwise an {@link AsyncTask}
     * will be created to asynchronously load the bitmap.
     *
     * @param data
     *            The URL of the image to download.
     * @param imageView
     *            The ImageView to bind the downloaded image to.
     */
    public void loadImage(String data, ImageView imageView) {
        loadImage(getFileKey(data), data, imageView);
    }

    /**
     * Same as {@link #loadImage(String, ImageView)}, with the cache key given by the caller.
     *
     * @param fileKey
     *            The key of the image in the caches.
     * @param data
     *            The URL of the image to download.
     * @param imageView
     *            The ImageView to bind the downloaded image to.
     */
    public void loadImage(String fileKey, String data, ImageView imageView) {
        Bitmap value = null;

        if (imageCache != null) {
            value = imageCache.getBitmapFromMemCache(fileKey);
        }

        // A memory hit is shown synchronously and starts no task, so any task still bound to the
        // view is left alone.
        if (value != null) {
            // Bitmap found in memory cache
            imageView.setImageBitmap(value);
        } else if (cancelPotentialWork(data, imageView) || cancelIfKeyDiffers(fileKey, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(imageView);
            // Binding the task through the view's drawable is what lets later calls find and
            // cancel it. loadingBitmap may be null, which gives an empty placeholder.
            final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(),
                    loadingBitmap, task);
            imageView.setImageDrawable(asyncDrawable);

            // Order matters: the task reads params[0] as the source and params[1] as the cache
            // key.
            task.executeOnExecutor(executor, data, fileKey);
        }

        else {
            // Reached when this view already has a task for the same data and cache key, so no
            // second task is queued.
            Log.i("xym", "cancelPotentialWork else");
        }

    }
    
    /**
     * The key covers the URL plus any filter and befilter, so one URL with different filters is
     * cached separately. For example, "a.jpg" with filter "f" and befilter "b" hashes "a.jpg_f_b".
     * With extraDataEnabled false, only the URL is hashed.
     */
    public String getFileKey(String data){
        String suffix = "";
        if(extraDataEnabled){
            ExtraDataOperator.Data extraData = ExtraDataOperator.getInstace().getData(data);
            if (extraData != null && extraData.getExtraData() != null) {
                String filter = extraData.getExtraData().getFilter();
                String befilter = extraData.getExtraData().getBefilter();
                if (filter != null) {
                    suffix += "_" + filter;
                }
                if (befilter != null) {
                    suffix += "_" + befilter;
                }
            }
        }

        String fileName = data + suffix;
        String fileKey = fileNameGenerator.generate(fileName);
        Log.i("xym", "fileName:" + fileName + " key:" + fileKey);
        return fileKey;
    }

    /**
     * Preloads into the cache with no view. The LoadingTask it starts is not tied to any view, so
     * cancelWork and cancelPotentialWork cannot cancel it.
     */
    public void loadImage(String data) {
        String fileKey = getFileKey(data);

        Bitmap bitmap = null;

        if (imageCache != null) {
            bitmap = imageCache.getBitmapFromMemCache(fileKey);
        }

        if (bitmap == null) {
            LoadingTask task = new LoadingTask();
            task.executeOnExecutor(executor,data, fileKey);
        } else {
            if (imageCache != null) {
                imageCache.addBitmapToCache(fileKey, bitmap);
            }
        }
    }

    public void setImageCache(ImageCache cacheCallback) {
        imageCache = cacheCallback;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * If set to true, the <code>TransitionDrawable</code> will be enabled to show a
     * crossfade when an image is set to an <code>ImageView</code>.
     *
     * @param fadeIn
     */
    public void setImageFadeIn(boolean fadeIn) {
        imageFadeIn = fadeIn;
    }

    /**
     * Should be called if this worker loops or any work will occur before the next call to
     * {@link #loadImage(String, ImageView)} that isn't required to complete. Calling
     * this will allow any work in the queue to be completed as quickly as possible.
     *
     * @param early
     */
    public void setExitTasksEarly(boolean early) {
        // Read by the tasks before the disk read, before processing, and on delivery. While it is
        // set, a finishing task clears its view instead of showing the bitmap.
        exitTasksEarly = early;
    }

    /**
     * Cancels any pending work attached to the provided ImageView.
     *
     * @param imageView
     */
    public static void cancelWork(ImageView imageView) {
        // cancel(true) may interrupt the worker thread while processBitmap runs.
        final BitmapWorkerTask bitmapWorkerTask = getAttachedTask(imageView);
        if (bitmapWorkerTask != null) {
            bitmapWorkerTask.cancel(true);
            Log.d("ImageWorker", "cancelWork - cancelled work for " + bitmapWorkerTask.source);
        }
    }


    /**
     * Returns true if the current download has been canceled or if there was no download in
     * progress on this image view. Returns false if the download in progress deals with the same
     * url. The download is not stopped in that case.
     */
    public static boolean cancelPotentialWork(Object data, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getAttachedTask(imageView);

        if (bitmapWorkerTask != null) {
            // source is assigned only once the task starts on the executor. A task still queued
            // has a null source, so it is always cancelled and replaced here.
            final String bitmapData = bitmapWorkerTask.source;
            // data must be non-null because toString is called on it.
            Log.i("ImageWorker", bitmapData + data.toString());
            if (bitmapData != null && bitmapData.equals(data)) {
                return false;
            } else {
                bitmapWorkerTask.cancel(true);
                Log.d("ImageWorker", "cancelPotentialWork - cancelled work for " + data);
            }
        }
        return true;
    }

    /**
     * Cancels the task bound to the view when it loads a different cache key than fileKey.
     */
    private static boolean cancelIfKeyDiffers(String fileKey, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getAttachedTask(imageView);
        if (bitmapWorkerTask != null && bitmapWorkerTask.key != null
                && !bitmapWorkerTask.key.equals(fileKey)) {
            bitmapWorkerTask.cancel(true);
            return true;
        }
        return false;
    }

    /**
     * @param imageView
     *            Any imageView
     * @return Retrieve the currently active work task (if any) associated with this imageView.
     *         null if there is no such task.
     */
    private static BitmapWorkerTask getAttachedTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Called when the processing is complete and the final bitmap should be set on the ImageView.
     *
     * @param imageView
     * @param bitmap
     */
    private void setImageWithFade(ImageView imageView, Bitmap bitmap) {
        // Crossfade between loading avatar and real bitmap only when imageFadeIn is enabled.
        // Otherwise set the bitmap directly.
        Drawable imageDrawable = null;
        // The crossfade lasts 500 ms. With no loading bitmap it fades in from transparent, since
        // ColorDrawable(0) has zero alpha.
        if (imageFadeIn) {
            final Drawable previousDrawable;
            if (loadingBitmap != null) {
                previousDrawable = new BitmapDrawable(context.getResources(),
                        loadingBitmap);
            } else {
                previousDrawable = new ColorDrawable(0);
            }
            final TransitionDrawable td = new TransitionDrawable(
                    new Drawable[] {
                            previousDrawable,
                            new BitmapDrawable(context.getResources(), bitmap)
                    });
            imageDrawable = td;
            imageView.setImageDrawable(imageDrawable);
            ((TransitionDrawable) imageDrawable).startTransition(500);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The actual AsyncTask that will asynchronously process the image.
     */
    private class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {

        private String source;
        private String key;
        /**
         * Held weakly so a queued or running task does not keep a detached view, and its activity,
         * in memory.
         */
        private final WeakReference<ImageView> imageViewRef;

        public BitmapWorkerTask(ImageView imageView) {
            imageViewRef = new WeakReference<ImageView>(imageView);
        }

		@Override
		protected Bitmap doInBackground(Object... params) {
			return loadBitmap(params);
		}
		

		@Override
		protected void onPostExecute(Bitmap result) {
			deliverBitmap(result);
		}

		/**
         * Background processing.
         */
        protected Bitmap loadBitmap(Object... params) {
            key = (String) params[1];
            source = (String) params[0];
            Log.i("loader", "source:" + source + " key:" + key);
            final String dataString = key;
            Bitmap bitmap = null;

            Log.i("ImageWorker", "source:" + source + " mImageCache:" + imageCache
                    + " isCancelled():" + isCancelled()
                    + " getAttachedImageView():" + getAttachedImageView()
                    + " mExitTasksEarly:" + exitTasksEarly);

            Log.i("loading", "source:" + source);

            // Skipping the disk read when the view was rebound avoids I/O for a result that could
            // no longer be shown.
            if (imageCache != null && !isCancelled() && getAttachedImageView() != null
                    && !exitTasksEarly) {
                try {
                    bitmap = imageCache.getBitmapFromDiskCache(dataString);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // If the bitmap was not found in the cache and this task has not been cancelled by
            // ImageWorker and the ImageView that was originally bound to this task is still bound back
            // to this task and our "exit early" flag is not set, then call the main process method (as
            // implemented by a subclass)
            if (bitmap == null && !isCancelled() && getAttachedImageView() != null
                    && !exitTasksEarly) {
                // The key comes first and the source second, the reverse of the task's own
                // parameter order.
                bitmap = processBitmap(dataString, source);
            }

            // If the bitmap was processed and the image cache is available, then add the processed
            // bitmap to the cache for future use. Note we don't check if the task was cancelled
            // here, if it was, and the thread is still running, we may as well add the processed
            // bitmap to our cache as it might be used again in the future
            if (bitmap != null && imageCache != null) {
                imageCache.addBitmapToCache(dataString, bitmap);
            }
            return bitmap;
        }

        /**
         * Once the image is processed, associates it to the imageView
         */
        protected void deliverBitmap(Bitmap value) {
            // Runs on the UI thread. The view is touched only if it still points to this task, so
            // a recycled view never gets another item's image.
            if (!isCancelled() && !exitTasksEarly) {
              Log.i("loading succeed", "source :" + source );
              final ImageView imageView = getAttachedImageView();
              if (value != null && imageView != null) {
                setImageWithFade(imageView, value);
              }
            } else {
              // Cancelled or exiting early: clear the attached view
              final ImageView imageView = getAttachedImageView();
              if(imageView != null){
                imageView.setImageBitmap(null);
              }
              
            }
          }

        /**
         * Returns the ImageView associated with this task as long as the ImageView's task still
         * points to this task as well. Returns null otherwise.
         */
        private ImageView getAttachedImageView() {
            // Returns null once the view shows a different drawable, for example after a newer
            // loadImage call or a memory-cache hit replaced the AsyncDrawable.
            final ImageView imageView = imageViewRef.get();
            final BitmapWorkerTask bitmapWorkerTask = getAttachedTask(imageView);

            if (this == bitmapWorkerTask) {
                return imageView;
            }

            return null;
        }
    }
    
    /**
     * A view-less variant of BitmapWorkerTask. It has no binding check and no delivery step, so
     * its only effect is filling the cache.
     */
    private class LoadingTask extends AsyncTask<Object, Void, Bitmap> {

        private String source;

        @Override
        protected Bitmap doInBackground(Object... params) {
            return loadBitmap(params);
        }
        
        protected Bitmap loadBitmap(Object... params) {
            source = (String) params[0];
            String key = (String) params[1];
            Log.i("xym", " start task source:" + source + " key:" + key);
            final String dataString = key;
            Bitmap bitmap = null;

            Log.i("ImageWorker", "source:" + source + " mImageCache:" + imageCache
                    + " isCancelled():" + isCancelled()
                    + " mExitTasksEarly:" + exitTasksEarly);

            Log.i("xym", "source:" + source);

            if (imageCache != null && !isCancelled() 
                    && !exitTasksEarly) {
                try {
                    bitmap = imageCache.getBitmapFromDiskCache(dataString);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // If the bitmap was not found in the cache and this task has not been cancelled
            // and our "exit early" flag is not set, then call the main process method (as
            // implemented by a subclass)
            if (bitmap == null && !isCancelled() 
                    && !exitTasksEarly) {
                bitmap = processBitmap(dataString, source);
            }

            // If the bitmap was processed and the image cache is available, then add the processed
            // bitmap to the cache for future use. Note we don't check if the task was cancelled
            // here, if it was, and the thread is still running, we may as well add the processed
            // bitmap to our cache as it might be used again in the future
            if (bitmap != null && imageCache != null) {
                imageCache.addBitmapToCache(dataString, bitmap);
            }
            return bitmap;
        }
    }

    /**
     * A custom Drawable that will be attached to the imageView while the work is in progress.
     * Contains a reference to the actual worker task, so that it can be stopped if a new binding is
     * required, and makes sure that only the last started worker task can bind its result.
     */
    private static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the drawable does not keep a finished task alive. After the task is collected,
         * the view counts as having no pending work.
         */
        private final WeakReference<BitmapWorkerTask> taskRef;


        public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            taskRef = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return taskRef.get();
        }
    }

    /**
     * Called in doInBackground() to do the actual processing of the image.
     * Sub classes must override this method to provide an implementation.
     *
     * @param data
     *            The cache key of the image.
     * @param source
     *            The source of the image.
     * @return The processed bitmap.
     */
    protected abstract Bitmap processBitmap(String data, String source);

    /**
     * Set user data source.
     */
    public void setAdapter(ImageWorkerAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageWorkerAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * <code>ImageWorkerAdapter</code> is used to get total number of user data and a data item for each position.
     */
    public static abstract class ImageWorkerAdapter {
        /**
         * Get total number of user data.
         *
         * @return
         */
        public abstract int getSize();

        /**
         * Get one user data with the position.
         *
         * @param position
         * @return
         */
        public abstract Object getItem(int position);
    }
}
