/*
 * Glide data fetcher that turns an ImageCacheKey into an InputStream. It runs a nested Glide
 * request for the same key as a File, then opens that file. loadData blocks the calling thread on
 * the nested request, keeps the opened stream in the stream field, and reports success or failure
 * through the callback; cleanup closes that stream. Each overridden method first checks
 * AndroidInstantRuntime.support for its key, and when it is supported the call goes to $ipChange
 * and the local body is skipped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public class CacheFileFetcher implements DataFetcher<InputStream> {
    private static transient IpChange $ipChange;
    public final ImageCacheKey model;
    /**
     * Set only when loadData opens the file; cleanup closes it, so it is still null if loading
     * failed before that point.
     */
    public InputStream stream;

    public CacheFileFetcher(ImageCacheKey model) {
        this.model = NullChecks.requireNonNull(model);
    }

    @Override
    public void cleanup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26501")) {
            ipChange.ipc$dispatch("26501", new Object[]{this});
            return;
        }
        IoUtils.closeQuietly(stream);
    }

    @Override
    public void cancel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26491")) {
            ipChange.ipc$dispatch("26491", new Object[]{this});
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26508")) {
            return (Class) ipChange.ipc$dispatch("26508", new Object[]{this});
        }
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26562")) {
            return (DataSource) ipChange.ipc$dispatch("26562", new Object[]{this});
        }
        // LOCAL because the stream this fetcher hands out is read from a file on the device.
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> dataCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26576")) {
            ipChange.ipc$dispatch("26576", new Object[]{this, priority, dataCallback});
            return;
        }
        File file = null;
        try {
            // get() blocks this thread until the nested request finishes; on failure or interrupt,
            // the cause is reported to onLoadFailed.
            file = Glide.with(DebugConfig.appContext).asFile().load(model).submit().get();
        } catch (InterruptedException | ExecutionException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // for code further up the stack.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            dataCallback.onLoadFailed(e);
            return;
        }
        // A null result and a path that no longer exists both fail with the same "file = null"
        // exception.
        if (file != null && file.exists()) {
            try {
                // Stored before the callback runs so that cleanup can close it once the consumer
                // is done; FileNotFoundException falls into the IOException branch.
                stream = new FileInputStream(file);
                dataCallback.onDataReady(stream);
            } catch (IOException e) {
                dataCallback.onLoadFailed(e);
            }
        } else {
            dataCallback.onLoadFailed(new RuntimeException("file = null"));
        }
    }
}
