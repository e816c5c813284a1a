/* Stand-in for OkGo's (com.lzy.okgo) AbsCallback, which no registry serves, under the name program B's callbacks
 * extend: each step but the result does nothing unless overridden. */
package unnamed;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

public abstract class ResponseCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(LoadResult2<T> response) {
    }

    @Override
    public void onError(LoadResult2<T> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
