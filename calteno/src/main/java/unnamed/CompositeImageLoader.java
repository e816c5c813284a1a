/*
 * Chains several image loaders and picks one per request by using the request's maxRetry value as
 * an index into the list. The composite sets itself as the retry handler on each loader it holds.
 * When a loader asks for a retry, onRetry picks a loader again for that request and reruns it on
 * the main thread. prependLoader and appendLoader move a loader to the front or the back.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.glide.loader.AbstractImageLoader;
import com.calteno.open.imageknife.glide.loader.ImageLoader;

import java.util.List;

/**
 * 组合imageloader
 * 通过prependLoader或appendLoader方法添加loader，
 * 根据请求选择对应位置的loader执行；
 * 通过onRetry方法在主线程用选中的loader重新执行请求
 */
public class CompositeImageLoader implements ImageLoader, AbstractImageLoader.RetryHandler {
    private static transient IpChange $ipChange;
    public final List<ImageLoader> loaders;

    public CompositeImageLoader(@NonNull List<ImageLoader> loaders) {
        // The list is stored as given, not copied, so later changes the caller makes to it also
        // change the loader order.
        this.loaders = loaders;
        for (ImageLoader loader : loaders) {
            loader.setRetryHandler(this);
        }
    }

    public void prependLoader(ImageLoader loader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23170")) {
            ipChange.ipc$dispatch("23170",new Object[]{this,loader});
            return;
        }

        loader.setRetryHandler(this);
        // Removing first keeps each loader in the list once; a loader that is already present
        // simply moves to index 0.
        loaders.remove(loader);
        loaders.add(0, loader);
    }

    public void appendLoader(ImageLoader loader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23371")) {
            ipChange.ipc$dispatch("23371",new Object[]{this,loader});
            return;
        }

        loader.setRetryHandler(this);
        loaders.remove(loader);
        loaders.add(loader);
    }

    public final ImageLoader selectLoader(ImageRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23270")) {
            return (ImageLoader) ipChange.ipc$dispatch("23270",new Object[]{this,request});
        }

        // With three loaders, maxRetry 1 picks the second loader; maxRetry 3 gives null, so
        // execute returns false and onRetry declines.
        return request == null ? null : getLoaderAt(request.maxRetry);
    }

    public final ImageLoader getLoaderAt(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23296")) {
            return (ImageLoader) ipChange.ipc$dispatch("23296",new Object[]{this,index});
        }

        return loaders.size() > index ? loaders.get(index) : null;
    }

    /* --------------------------------- for implement ImageLoader ---------------------------------- */

    @Override
    public boolean execute(ImageRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23230")) {
            return (boolean) ipChange.ipc$dispatch("23230",new Object[]{this,request});
        }

        ImageLoader loader = selectLoader(request);
        // False both when no loader sits at that index and when the chosen loader itself returns
        // false.
        return loader != null && loader.execute(request);
    }

    @Override
    public String getLoaderName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23334")) {
            return (String) ipChange.ipc$dispatch("23334",new Object[]{this});
        }

        return CompositeImageLoader.class.getSimpleName();
    }

    /* --------------------------------- for implement RetryHandler ---------------------------------- */

    @Override
    public boolean onRetry(final ImageRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23354")) {
            return (boolean) ipChange.ipc$dispatch("23354",new Object[]{this,request});
        }

        final ImageLoader loader = selectLoader(request);
        // The result says whether a rerun was posted, not whether it succeeded; the rerun happens
        // later on the main thread.
        final boolean shouldRetry = loader != null;
        if (shouldRetry) {
            MainThreadUtils.postToMainThread(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"23125")) {
                        ipChange.ipc$dispatch("23125",new Object[]{this});
                        return;
                    }

                    loader.execute(request);
                }
            });
        }
        return shouldRetry;
    }

    /**
     * Does nothing, so no handler can be set on the composite itself; retries are handled through
     * onRetry.
     */
    @Override
    public void setRetryHandler(AbstractImageLoader.RetryHandler handler) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"23410")) {
            ipChange.ipc$dispatch("23410",new Object[]{this,handler});
            return;
        }

        /* unsupported */
    }
}
