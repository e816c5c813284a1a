/*
 * Runs a request through a cache policy picked once, at construction, from the request's cache
 * mode. A policy attached to the request replaces the mode-based choice. The synchronous execute
 * and the callback-based execute both pass the policy's prepareCache result into requestSync or
 * requestAsync. cancel, isCanceled and isExecuted forward to that same policy instance, so all the
 * state of one call lives in its policy.
 */
package unnamed;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class CachedCall<T> implements Call<T> {
    public CachePolicy<T> policy = null;
    public Request<T, ? extends Request> request;

    public CachedCall(Request<T, ? extends Request> request) {
        this.request = request;
        // createPolicy assigns this.policy itself, so this assignment only stores the same
        // instance again.
        this.policy = createPolicy();
    }

    // Picks the policy for the request's cache mode; a policy set on the request wins.
    public final CachePolicy<T> createPolicy() {
        // Ordinal mapping: 0 gives CacheRequest, 1 gives AsyncRequestCallback2, 2 gives
        // CacheAwareCall, 3 gives CacheRequestCall and 4 gives AsyncRequestCallback. Any other
        // ordinal leaves policy at its field value of null. That null then reaches checkNotNull
        // unless the request carries its own policy.
        int i = request.getCacheMode().ordinal();
        if (i == 0) {
            this.policy = new CacheRequest<>(this.request);
        } else if (i != 1) {
            if (i == 2) {
                this.policy = new CacheAwareCall<>(this.request);
            } else if (i == 3) {
                this.policy = new CacheRequestCall<>(this.request);
            } else if (i == 4) {
                this.policy = new AsyncRequestCallback<>(this.request);
            }
        } else {
            this.policy = new AsyncRequestCallback2<>(this.request);
        }
        if (this.request.getCachePolicy() != null) {
            this.policy = this.request.getCachePolicy();
        }
        CachePolicy<T> cachePolicy = this.policy;
        FileNameHelper.checkNotNull(cachePolicy, "policy == null");
        return cachePolicy;
    }

    public void cancel() {
        this.policy.cancel();
    }

    /**
     * The clone gets a fresh policy built from the same request, so its executed and canceled
     * state starts apart from this call's.
     */
    public Call<T> clone() {
        return new CachedCall<>(this.request);
    }

    public LoadResult2<T> execute() {
        return this.policy.requestSync(this.policy.prepareCache());
    }

    public void execute(Callback<T> callback) {
        FileNameHelper.checkNotNull(callback, "callback == null");
        this.policy.requestAsync(this.policy.prepareCache(), callback);
    }

    public Request getRequest() {
        return this.request;
    }

    public boolean isCanceled() {
        return this.policy.isCanceled();
    }

    public boolean isExecuted() {
        return this.policy.isExecuted();
    }
}
