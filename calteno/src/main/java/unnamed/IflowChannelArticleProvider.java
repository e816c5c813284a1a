/*
 * Requests the article items of one channel. The request's fields become a parameter map, the
 * category and channel ids are added, and the map is passed to execute as a GET call to the
 * emas.feed.iflow.server.getChannelItems API, along with the request and the listener.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

/**
 * 获取频道文章列表
 */
public class IflowChannelArticleProvider extends ChannelApiImpl {
    private static transient IpChange $ipChange;

    @Override
    public void requestChannelArticle(@NonNull ChannelArticleRequest param,
                                      @NonNull final PositionedResponseListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "74")) {
            change.ipc$dispatch("74", new Object[]{this, param, listener});
            return;
        }
        Map<String, String> paramMap = ChannelApiImpl.toParamMap(param);
        // item_category_id is sent only when non-empty, while channelId is always put, replacing
        // any channelId the base map already held.
        if (!TextUtils.isEmpty(param.itemCategoryId)) {
            paramMap.put("item_category_id", param.itemCategoryId);
        }
        paramMap.put("channelId", param.channelId);
        execute(ChannelApiImpl.newGetRequestBuilder(paramMap).setApiName("emas.feed.iflow.server.getChannelItems"),
                param,
                listener);
    }
}
