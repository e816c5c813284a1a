/*
 * Completion callback for a local cache write: once the write reports back, it hands the saved
 * holder on through PageFetchCallback.emitResult to reach the original caller.
 */
package unnamed;

import com.calteno.open.feeds.model.base.proxy.DataCallback;

import java.util.List;

public class CacheSaveCallback implements DataCallback<List<WeMediaAuthor>> {

    final PageFetchCallback that;
    final CallbackHolder holder;


    public CacheSaveCallback(PageFetchCallback that, CallbackHolder holder) {
        this.that = that;
        this.holder = holder;
    }

    @Override
    public void onDataCallback(List<WeMediaAuthor> rs) {

        PageFetchCallback.emitResult(that, holder);

    }
}
