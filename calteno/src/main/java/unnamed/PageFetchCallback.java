/*
 * Handles the reply to a remote page request. An inactive reply goes straight to the caller. An
 * active one is first added to the in-memory follow cache. When config.duration is zero or less,
 * it is then written to the local repository, and the caller is answered only after
 * CacheSaveCallback reports the write done through emitResult and deliverResult. With a positive
 * duration, deliverResult answers at once without a local write.
 */
package unnamed;

import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;

public class PageFetchCallback implements STWeMediaDataCallback<CallbackHolder> {

    final WeMediaSubscriptionManager that;
    final SampleConfig config;
    final STWeMediaDataCallback callback;

    public PageFetchCallback(WeMediaSubscriptionManager that, SampleConfig config, STWeMediaDataCallback callback) {
        this.that = that;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onDataCallback(CallbackHolder holder) {
        // 请求未成功时直接回调
        if (!CallbackHolder.isActive(holder)) {
            that.assertInitialized();
            callback.onDataCallback(holder);
            return;
        }

        that.remoteRepository.addFollowList(holder.getCallback().authors);

        // 先写入本地，写完后再返回数据
        if (config.duration <= 0) {
            CacheSaveCallback cbProxy = new CacheSaveCallback(this, holder);

            // Width 2 replaces the stored and in-memory subscription lists; any other width
            // replaces all stored authors, with config.height passed along.
            if (config.width == 2) {
                //替换本地的订阅号列表
                that.localRepository.replaceMyWeMedias(holder.getCallback().authors, cbProxy);
                //同时更新内存
                that.remoteRepository.setFollowList(holder.getCallback().authors);
            } else {
                that.localRepository.replaceAllWeMedias(holder.getCallback().authors, config.height, cbProxy);
            }


        } else {
            // 返回数据
            deliverResult(holder);
        }
    }

    public final void deliverResult(CallbackHolder holder) {
        that.assertInitialized();
        // Copies into a fresh holder with pending cleared, unlike the pending holder queryPage
        // sends from stored data, so callers can tell the fresh result apart.
        CallbackHolder holder2 = new CallbackHolder(holder.isEnabled());
        holder2.setCallback(holder.getCallback());
        holder2.setPending(false);

        STWeMediaDataCallback callbackOrigin = callback;
        callbackOrigin.onDataCallback(holder2);
    }

    public static void emitResult(PageFetchCallback that, CallbackHolder holder) {
        that.deliverResult(holder);
    }
}
