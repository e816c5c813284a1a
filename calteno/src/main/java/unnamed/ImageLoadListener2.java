/*
 * Glide request listener that times each image load from startTime and reports the outcome through
 * a MonitorTargetFactory.Builder. On failure it logs an error and commits error_code "1" with the
 * exception's stack trace, the URL and the cost; on success it logs at debug level and commits
 * error_code "0" with the cost, the URL and whether the image came from somewhere other than the
 * remote source. Both callbacks return false, so Glide still goes on with its own handling of the
 * result.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener2<R> implements RequestListener<R> {
    private static transient IpChange $ipChange;
    public static final String TAG = "p62";

    @NonNull
    public MonitorTargetFactory.Builder reporter;
    /**
     * Milliseconds on the SystemClock.elapsedRealtime() clock, which both callbacks subtract from;
     * a value from another clock passed to the two-argument constructor would give wrong costs.
     */
    public long startTime;

    public ImageLoadListener2(@NonNull MonitorTargetFactory.Builder reporter) {
        this(reporter, SystemClock.elapsedRealtime());
    }

    public ImageLoadListener2(@NonNull MonitorTargetFactory.Builder reporter, long loadStartTime) {
        this.reporter = reporter;
        this.startTime = loadStartTime;
    }

    public final String toDisplayString(Object model) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34683")) {
            return (String) change.ipc$dispatch("34683", new Object[]{this, model});
        }
        // Null models are reported as the empty string, so the url dimension never receives null.
        return model == null ? "" : model.toString();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34692")) {
            return (Boolean) change.ipc$dispatch("34692", new Object[]{this, e, model, target, isFirstResource});
        }
        // If startTime was 10000 and the callback runs at 10350, the reported cost is 350 ms.
        long mCostTimer = SystemClock.elapsedRealtime() - startTime;
        // Log.getStackTraceString returns an empty string for a null exception, and reportFailure
        // also turns a null reason into "".
        reportFailure(mCostTimer, toDisplayString(model), Log.getStackTraceString(e));
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34714")) {
            return (Boolean) change.ipc$dispatch("34714", new Object[]{this, resource, model, target, dataSource, isFirstResource});
        }
        long mCostTimer = SystemClock.elapsedRealtime() - startTime;
        // isCached is true for any data source other than REMOTE, such as local files or the
        // memory and disk caches.
        reportSuccess(mCostTimer, toDisplayString(model), dataSource != DataSource.REMOTE);
        return false;
    }


    public final void reportFailure(long costTimer, @NonNull String imageUrl, @Nullable String reason) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34701")) {
            change.ipc$dispatch("34701", new Object[]{this, costTimer, imageUrl, reason});
            return;
        }
        Logger4.error(TAG, "load image failed: " + imageUrl + " ,cost = " + costTimer);
        reporter.addDimension("error_code", "1")
                .addDimension("error_msg", reason == null ? "" : reason)
                .addDimension("url", imageUrl)
                .addMeasure("cost_time", costTimer)
                .commit();
    }

    public final void reportSuccess(long costTimer, @NonNull String imageUrl, boolean isCached) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34708")) {
            change.ipc$dispatch("34708", new Object[]{this, costTimer, imageUrl, isCached});
            return;
        }
        Logger4.debug(ImageLoadListener2.TAG,"load image success: " + imageUrl + " ,cost = " + costTimer + " ,isCached = " + isCached);
        reporter.addDimension("error_code", "0")
                .addMeasure("cost_time", costTimer)
                .addDimension("is_cached", String.valueOf(isCached))
                .addDimension("url", imageUrl)
                .commit();
    }
}
