/*
 * Builds and sends the two tag requests as RPC GET calls, fetching the user's preset tags and
 * saving the user's choice. Every request starts from newBaseRequestBuilder, which fixes the
 * version and URL-encoded content type, and buildGetRequest adds the GET method and optional query
 * parameters. A single instance is held in InstanceHolder and reached through instance().
 */
package com.calteno.open.userpretags;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RpcObservable;
import unnamed.StringUtils5;

/**
 * 用户预设标签 API service
 */
public class PreTagsApiService {

    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first call
     * to instance().
     */
    public static class InstanceHolder {
        public static PreTagsApiService instance = new PreTagsApiService();

        private InstanceHolder() {}

        public static PreTagsApiService getInstance() {
            return instance;
        }
    }

    /**
     * 单例方法。
     */
    public static PreTagsApiService instance() {
        return InstanceHolder.getInstance();
    }

    private PreTagsApiService() {}

    /**
     * The fetch passes null, so no query parameters are added.
     */
    public Observable<CommonCallback.Response> fetchUserPreTags() {
        return new RpcObservable(buildGetRequest(null)
                .setApiName("emas.feed.iflow.server.getUserPreTags")
                .build());
    }

    public final RpcRequest.Builder buildGetRequest(Map<String, String> params) {
        RpcRequest.Builder builder = newBaseRequestBuilder().setMethod(Method.GET);
        // Null and empty maps are both skipped, so a request without parameters carries no query
        // string from here.
        if (params != null && !params.isEmpty()) {
            builder.addHttpQueryParameter(params);
        }
        return builder;
    }

    public final RpcRequest.Builder newBaseRequestBuilder() {
        return RpcRequest.newBuilder().setVersion("1.0.0").setContentType(ContentType.URL_ENCODE);
    }

    /**
     * 提交用户预设标签选择列表
     *
     * @param type                        保存的列表类型 0: 用户当前最新选择结果 1: 点击跳过
     * @param selectedTagOrSelectAllItems 选中标签或全选 item 列表，仅在 type 为 0 时使用
     */
    public Observable<CommonCallback.Response> savePreTags(final int type,
                                                            final List<PreTagInfo> selectedTagOrSelectAllItems) {
        Map<String, String> params = new HashMap<>(4);
        params.put("type", String.valueOf(type));
        // The type is always sent. Ids go out only for type 0 with a non-empty list, joined by
        // commas: tags with ids 5 and 9 give type=0 and tagIds=5,9, while type 1 sends only
        // type=1.
        if (type == 0 && !CollectionUtils3.isCollectionEmpty(selectedTagOrSelectAllItems)) {
            List<String> ids = new ArrayList<>();
            for (PreTagInfo tag : selectedTagOrSelectAllItems) {
                ids.add(String.valueOf(tag.id));
            }
            params.put("tagIds", StringUtils5.join(ids, ","));
        }
        return new RpcObservable(buildGetRequest(params)
                .setApiName("emas.feed.iflow.server.saveUserPreTags")
                .build());
    }
}
