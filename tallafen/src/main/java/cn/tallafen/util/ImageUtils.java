/*
 * Loads images into ImageView widgets through Glide, behind a singleton created on first use and
 * bound to the application context. Each display method builds a RequestOptions chain
 * (placeholder, error image, decoded-resource disk caching) and passes a URL to Glide; the
 * variants add a fixed size, rounded corners or a circle crop. getBitmap hands a decoded bitmap to
 * a callback, getImageCachePath blocks until the image file is cached, and clearCache empties the
 * memory cache and then the disk cache. A static helper sets a view's height from its width and a
 * ratio.
 */
package cn.tallafen.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tallafen.R;
import cn.tallafen.base.App;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * 图片加载类
 */

public class ImageUtils {
    /**
     * Application context from App; Glide requests started with it follow the application
     * lifecycle rather than an activity's.
     */
    private Context mContext;
    private static ImageUtils imageUtils;

    private ImageUtils() {
        mContext = App.getContext();
    }

    /**
     * The instance is built on the first call; later calls return that same object.
     */
    public static ImageUtils getInstance() {
        if (imageUtils == null) {
            synchronized (ImageUtils.class) {
                imageUtils = new ImageUtils();
            }
        }
        return imageUtils;
    }


    public  void displayImage(String imageUrl, ImageView imageView) {
        // When the stored "no_image_key" preference equals "on", the default drawable is loaded
        // instead of the URL; a missing key reads as "off", so images are shown.
        boolean isNoImageModelOpen = "on".equals(SharedPrefUtils.getInstance(mContext)
                .getString("no_image_key", "off"));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_default_head_big)  //设置占位图
                .error(R.drawable.bg_default_head_big)  //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)    // 只缓存解码后的图片
                .dontAnimate();

        if (isNoImageModelOpen) {
            Glide.with(mContext).load(R.drawable.bg_default_head_big).apply(options).into(imageView);
        } else {
            Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
        }
    }

    /**
     * override makes Glide decode to width x height pixels; unlike the two-argument version, this
     * one ignores the no-image preference.
     */
    public void displayImage(String imageUrl, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_default_head_big)  //设置占位图
                .error(R.drawable.bg_default_head_big)  //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)    // 只缓存解码后的图片
                .override(width, height)
                .dontAnimate();
        Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
    }

    public void displayLoadImage(String imageUrl, ImageView imageView, int loadingResoureId, int errorResoureId) {

        // A null view or a null or empty URL returns at once and leaves whatever the view already
        // shows.
        if (imageView == null || TextUtils.isEmpty(imageUrl)) return;

        imageView.setTag(null);

        RequestOptions options = new RequestOptions()
                .placeholder(loadingResoureId)  //设置占位图
                .error(errorResoureId)  //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);   // 只缓存解码后的图片
        Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
    }

    public void clearCache() {
        // 清空内存缓存
        Glide.get(mContext).clearMemory();

        // The thread is started and not joined, so this method returns before the disk cache is
        // actually empty.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 清空硬盘缓存
                //不可以在主线程中调用
                Glide.get(mContext).clearDiskCache();
            }
        }).start();
    }

    public interface ImageCallback{
        void onDisplaySuccess(Bitmap bitmap) throws JSONException;
    }

    /**
     * The callback runs only when a bitmap is ready; a failed load never calls it, and no view is
     * involved.
     */
    public void getBitmap(String url, final ImageCallback callback) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_default_head_big)  //设置占位图
                .error(R.drawable.bg_default_head_big)  //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)    // 只缓存解码后的图片
                .dontAnimate();


        Glide.with(mContext).asBitmap().apply(options).load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null){
                    // Any exception thrown by the callback, JSONException included, is caught and
                    // printed here, so it never reaches Glide.
                    try {
                        callback.onDisplaySuccess(resource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取图片的本地磁盘缓存位置，未缓存时会先下载（阻塞调用）
     * @param url
     * @return
     */

    public String getImageCachePath(String url) {
        // downloadOnly returns a future; target.get() below blocks the calling thread until the
        // file is on disk or the load fails.
        FutureTarget<File> target = Glide.with(mContext).load(url).downloadOnly(500, 500);
        try {
            File cacheFile = target.get();
            return cacheFile.getAbsolutePath();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up the calling thread can still see the
            // interruption.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Reached on interruption or load failure, so callers must handle a null path.
        return null;
    }


    public static final int DEF_RADIUS_DP = 5;
    /**
     * Radius in pixels from system display metrics; for example a density of 3.0 gives 3.0 * 5 =
     * 15 px.
     */
    public static final float DEF_RADIUS_PX = Resources.getSystem().getDisplayMetrics().density * DEF_RADIUS_DP;
    /**
     * Per-instance radius used by the rounding methods below; it is computed the same way as
     * DEF_RADIUS_PX.
     */
    private float radius = Resources.getSystem().getDisplayMetrics().density * DEF_RADIUS_DP;

    /**
     * Wraps the bitmap in a drawable whose corners are rounded by radius pixels, using the given
     * context's resources.
     */
    public RoundedBitmapDrawable getRoundDrawble(Context context, Bitmap b) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), b);
        circularBitmapDrawable.setCornerRadius(radius);
        return circularBitmapDrawable;
    }

    /**
     * 圆角处理
     * @param imageView
     * @param avatar_url
     */
    public void loadBigRoundImage(ImageView imageView, String avatar_url) {
        // The placeholder is decoded from resources on every call and rounded, so its corners
        // match the RoundedCorners transform on the loaded image.
        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_head_big);
        RoundedBitmapDrawable drawble = getRoundDrawble(mContext, b);
        RequestOptions options = new RequestOptions()
                .placeholder(drawble)  //设置占位图
                .error(drawble)  //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)    // 只缓存解码后的图片
                .transforms(new RoundedCorners((int)radius))
                ;
        Glide.with(mContext).load(avatar_url).apply(options).into(imageView);

    }

    /**
     * 圆角处理
     * @param imageView
     * @param imgUrl
     */
    public void loadRoundImage(Context context, String imgUrl, ImageView imageView) {
        // Same flow as loadBigRoundImage, but the placeholder and error image come from
        // bg_default_item.
        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_default_item);
        RoundedBitmapDrawable drawble = getRoundDrawble(mContext, b);

        int iRadius = (int)radius;

        RequestOptions options = new RequestOptions()
                .placeholder(drawble)  //设置占位图
                .error(drawble)  //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)    // 只缓存解码后的图片
                .transforms(new RoundedCorners(iRadius))
                ;

        Glide.with(mContext).load(imgUrl).apply(options).into(imageView);

    }


    //圆形图
    public void loadCirclePic(Context context, String url, ImageView target) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_default_head_big)  //设置占位图
                .error(R.drawable.bg_default_head_big)  //设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)    // 只缓存解码后的图片
                .dontAnimate()
                .transforms(new CircleCrop())
        ;


        // Uses the target view's context rather than mContext, so this request follows the
        // lifecycle of the view's host.
        Glide.with(target.getContext()).load(url).apply(options).into(target);
    }


    /**
     * 设置图片的高，当宽确定时,高最好以比例形式，便于适配图片大小
     *
     * @param para 高宽比
     */
    public static void resizeImgHeight(View view, double para) {

        // A zero ratio or a null view leaves the layout unchanged.
        if (0.0 == para || view == null) {
            return ;
        } else {
            int width = view.getWidth();
            // Width is 0 until the view has been laid out, so this only has an effect once the
            // view is measured.
            if (width == 0) return ;
            // Height is truncated; for example width 1080 with ratio 0.5 gives 540.
            int Height = (int) (width * para);

            ViewGroup.LayoutParams imgParas = view.getLayoutParams();
            imgParas.width = width;
            imgParas.height = Height;
            // Setting the params again asks the view to re-layout at the new size.
            view.setLayoutParams(imgParas);
        }

    }


}
