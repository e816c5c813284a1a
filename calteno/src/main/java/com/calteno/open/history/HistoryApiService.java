/*
 * Builds browse-history RPC requests and turns their responses into Observables. Each public
 * operation packs its arguments into a string map and passes it to buildGetRequest (query
 * parameters) or buildPostRequest (encoded body). Both start from newBaseBuilder's version "1.0"
 * and URL-encoded content type; the operation then sets an API name and wraps the built request in
 * an RpcObservable. The add and delete calls map each response through successFilter to a Boolean,
 * while the list query emits the raw data string. One shared instance is reached through
 * instance(), since the constructor is private.
 */
package com.calteno.open.history;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtils5;
import unnamed.RpcObservable;

public class HistoryApiService {
    /**
     * Delegates to InstanceHolder, whose INSTANCE is created when that nested class is first
     * initialized.
     */
    public static HistoryApiService instance() {
        return InstanceHolder.getInstance();
    }

    private HistoryApiService() {
    }

    // A response counts as success only when it is present and its code is 0.
    public final Function<CommonCallback.Response, Boolean> successFilter = new Function<CommonCallback.Response, Boolean>() {
        @Override
        public Boolean apply(CommonCallback.Response response) throws Throwable {
            return response != null && response.getCode() == 0;
        }
    };

    /**
     * Every value is turned into a string with String.valueOf, so a null extra value is sent as
     * "null". Extra entries are put after the fixed keys, so an extra key named itemId, itemType
     * or opTime replaces the fixed value.
     */
    public Observable<Boolean> addBrowseHistory(
            @NonNull String itemId,
            @NonNull int itemType,
            @NonNull long opTime,
            Map<String, Object> extraData) {
        Map<String, String> params = new HashMap<>(5);
        params.put("itemId", itemId);
        params.put("itemType", String.valueOf(itemType));
        params.put("opTime", String.valueOf(opTime));
        if (extraData != null) {
            for (Map.Entry<String, Object> entry : extraData.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return new RpcObservable(buildGetRequest(params)
                .setApiName("emas.user.viewHistory.add")
                .build())
                .map(successFilter);
    }

    /**
     * Each entry is written to JSON and read back as a string map, its "extra_data" key dropped
     * and its extraData entries flattened into the same map. The whole list then travels as one
     * JSON string under "historyList", for example "[{...},{...}]" for two entries. The JSON
     * content type set here replaces the URL-encoded one from newBaseBuilder.
     */
    public Observable<Boolean> batchAddBrowseHistory(@NonNull List<BrowseHistory> historyList) {
        Map<String, String> params = new HashMap<>(3);
        List<Map<String, String>> data = new ArrayList<>();
        for (BrowseHistory history : historyList) {
            Map<String, String> mapData = JSON.parseObject(JSON.toJSONString(history),
                    new TypeReference<Map<String, String>>(){});
            mapData.remove("extra_data");
            Map<String, Object> itemExtra = history.extraData;
            if (itemExtra != null) {
                for (Map.Entry<String, Object> entry : itemExtra.entrySet()) {
                    mapData.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            data.add(mapData);
        }
        params.put("historyList", JSON.toJSONString(data));

        return new RpcObservable(buildPostRequest(params)
                .setApiName("emas.user.viewHistory.batchAdd")
                .setContentType(ContentType.JSON)
                .build())
                .map(successFilter);
    }

    /**
     * The response code is not checked here; whatever data string the response carries is emitted
     * unparsed.
     */
    public Observable<String> getBrowseHistoryList(String lastId, int size) {
        Map<String, String> params = new HashMap<>(4);
        params.put("lastId", lastId);
        params.put("size", String.valueOf(size));
        return new RpcObservable(buildGetRequest(params)
                .setApiName("emas.user.viewHistory.getHistoryList")
                .build())
                .map(new Function<CommonCallback.Response, String>() {
                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable {
                        return response.getData();
                    }
                });
    }

    /**
     * Ids are joined with commas, so ["a","b"] becomes "a,b"; a null list sends an empty string.
     */
    public Observable<Boolean> batchDeleteBrowseHistoryById(@NonNull List<String> idList) {
        Map<String, String> params = new HashMap<>(3);
        params.put("idList", idList != null ? StringUtils5.join(idList, ",") : "");
        return new RpcObservable(buildPostRequest(params)
                .setApiName("emas.user.viewHistory.batchDeleteById")
                .build())
                .map(successFilter);
    }

    /**
     * Passing null params means the POST request carries no data.
     */
    public Observable<Boolean> deleteAllBrowseHistory() {
        return new RpcObservable(buildPostRequest(null)
                .setApiName("emas.user.viewHistory.deleteAll")
                .build())
                .map(successFilter);
    }


    public final RpcRequest.Builder newBaseBuilder() {
        return RpcRequest.newBuilder()
                .setVersion("1.0")
                .setContentType(ContentType.URL_ENCODE);
    }

    /**
     * A null or empty map adds no query parameters, leaving a bare GET request.
     */
    public final RpcRequest.Builder buildGetRequest(Map<String, String> params) {
        RpcRequest.Builder builder = newBaseBuilder().setMethod(Method.GET);
        if (params != null && !params.isEmpty()) {
            builder.addHttpQueryParameter(params);
        }
        return builder;
    }

    /**
     * The map is turned into the body string by ReflectUtil.convertMapToDataStr; a null or empty
     * map leaves the body unset.
     */
    public final RpcRequest.Builder buildPostRequest(Map<String, String> params) {
        RpcRequest.Builder builder = newBaseBuilder().setMethod(Method.POST);
        if (params != null && !params.isEmpty()) {
            builder.setData(ReflectUtil.convertMapToDataStr(params));
        }
        return builder;
    }

    public static class InstanceHolder {
        public static HistoryApiService INSTANCE = new HistoryApiService();

        private InstanceHolder() {
        }

        public static HistoryApiService getInstance() {
            return INSTANCE;
        }
    }

}
