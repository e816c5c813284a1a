/*
 * Covers a ViewGroup with an ImageView, tagged "cache_image", that shows a screenshot.
 * refreshCacheImage adds the view if absent and then loads FlutterScreenshot.captureScreenshot()
 * into it through Glide, making it visible. Touching the overlay calls hideCacheImage, which sets
 * it to GONE about 200 ms later. Every method finds the view by that same tag string, so the tag
 * must match in all of them. Each method first hands the call to $ipChange when
 * AndroidInstantRuntime supports its id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class ImageCacheHelper {
    private static transient IpChange $ipChange = null;

    public static void refreshCacheImage(final ViewGroup screenshotLayout,final boolean show) {
        IpChange ipChange = $ipChange ;
        if ( AndroidInstantRuntime.support (ipChange,"11407")) {
            ipChange.ipc$dispatch("11407", new Object[]{screenshotLayout, show});
            return;
        }
        // On API 24 and above the overlay is refreshed only when show is true. Below 24 it is
        // refreshed whatever show is.
        if (Build.VERSION.SDK_INT >= 24 && !show) {
            return;
        }
        // The view must be added first, because loadCacheBitmap looks it up by tag and does
        // nothing if it is missing.
        addCacheImageView(screenshotLayout);
        loadCacheBitmap(screenshotLayout);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void addCacheImageView(final ViewGroup group) {
        IpChange ipChange = $ipChange ;
        if ( AndroidInstantRuntime.support (ipChange,"11464")) {
            ipChange.ipc$dispatch("11464", new Object[]{group});
            return;
        }
        if (group == null) {
            return;
        }
        // The tag check keeps repeated refreshes from stacking several overlays on the same group.
        if (!ViewGroupUtils.hasViewWithTag(group, "cache_image")) {
            ImageView imageView = new ImageView(group.getContext());
            imageView.setTag("cache_image");
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            // MATCH_PARENT in both directions makes the overlay cover the whole group.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnTouchListener((v, event) -> {
                IpChange ipChange2 = $ipChange ;
                if ( AndroidInstantRuntime.support (ipChange2,"11667")) {
                    return (Boolean) ipChange2.ipc$dispatch("11667", new Object[]{group, v, event});
                }
                hideCacheImage(group);
                // Returning false leaves the touch unconsumed by the listener, and the hide is
                // scheduled on every touch event.
                return false;
            });
            ViewGroupUtils.addViewIfAbsent(group, imageView);
        }
    }

    public static void loadCacheBitmap(final ViewGroup group) {
        IpChange ipChange = $ipChange ;
        if ( AndroidInstantRuntime.support (ipChange,"11540")) {
            ipChange.ipc$dispatch("11540", new Object[]{group});
            return;
        }
        if (group == null) {
            return;
        }
        ImageView imageView = group.findViewWithTag("cache_image");
        Bitmap screenshot = FlutterScreenshot.captureScreenshot();
        // With no screenshot or no tagged view, the overlay's visibility is left as it was.
        if (screenshot == null || imageView == null) {
            return;
        }
        try {
            Glide.with(imageView.getContext())
                    .load(screenshot)
                    .skipMemoryCache(true)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // If Glide throws, the failure is reported through AssertUtil and the overlay is not
            // made visible.
            AssertUtil.e(e);
        }
    }

    public static void hideCacheImage(ViewGroup group) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11613")) {
            ipChange.ipc$dispatch("11613", new Object[]{group});
            return;
        }
        // Hide the cached image after a short delay
        ThreadManager.postToDelayed(2, () -> {
            IpChange ipChange2 = ImageCacheHelper.$ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "11754")) {
                ipChange2.ipc$dispatch("11754", new Object[]{group});
                return;
            }
            // group is checked inside the runnable because this method never checks it before
            // scheduling.
            if (group == null) {
                return;
            }
            if (group.findViewWithTag("cache_image") == null) {
                return;
            }
            ImageView cacheImageView = group.findViewWithTag("cache_image");
            // Only a visible overlay is hidden, so repeated touches that queue several hides are
            // harmless.
            if (cacheImageView == null || cacheImageView.getVisibility() != View.VISIBLE) {
                return;
            }
            cacheImageView.setVisibility(View.GONE);
        }, 200L);
    }
}
