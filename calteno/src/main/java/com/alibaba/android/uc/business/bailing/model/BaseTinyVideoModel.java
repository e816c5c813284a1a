/*
 * Base for a list of short-video items whose subclasses provide the initial, load-more,
 * placeholder and refresh loads. This class holds the request params, the current VideoData list
 * and a map of parsed FeedsDetail records keyed by id. convertGetChannelItemsResponse turns a
 * channel JSON response into VideoData and stores each parsed detail in the map, and
 * getFeedsDetailById later serves details from that map. The getBannerData overloads send item ids
 * to a related-banner RPC on a new thread and attach the returned details to the given items,
 * emitting the input unchanged on error. The list and map accessors synchronize on the instance,
 * and the list banner mapping locks the same monitor.
 */
package com.alibaba.android.uc.business.bailing.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.bean.RecommendBean;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersiveVideoModelHelper;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArticleRef;
import unnamed.JsonUtils;
import unnamed.CollectionUtils3;
import unnamed.ServiceLocator;
import unnamed.TrackerLogger2;
import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtils5;
import unnamed.RxSchedulers;
import unnamed.RpcObservable;

/**
 * T is the params type; its getChannelId supplies the channel for the one-argument getBannerData
 * overloads.
 */
public abstract class BaseTinyVideoModel<T extends IParams> {

    private static transient /* synthetic */ IpChange $ipChange;
    public static final int RESULT_SUCC = 0;

    public static final int RESULT_UNKNOWN_ERROR = 1;

    // 没有更多数据
    public static final int RESULT_NO_MORE_DATA = 2;

    // 合集下线
    public static final int RESULT_COLLECTION_OFFLINE = 3;

    private static final String TAG = "BaseVideoModel";

    /**
     * Set once in the constructor and never replaced.
     */
    @NonNull
    public final T mParams;

    /**
     * Created empty here and only read in this class: getItem, getItemCount, containsItem,
     * findVideoDataById and cloneVideoList all read it under the instance lock.
     */
    @NonNull
    public final List<VideoData> mVideoList;

    /**
     * Filled only through fillFeedsDetailMap and read by getFeedsDetailById, both of which hold
     * the instance lock.
     */
    @NonNull
    public final Map<String, FeedsDetail> mFeedsDetailMap;

    public BaseTinyVideoModel(@NonNull T params) {
        mParams = params;
        mVideoList = new ArrayList<VideoData>();
        mFeedsDetailMap = new HashMap<String, FeedsDetail>();
    }

    /**
     * Serialises the request, whose fields carry the names articleIds and channelId, as a JSON
     * POST body for the related-banner API. The opening support check, repeated in every method,
     * hands the call to the patch object whenever it supports this key and returns that result in
     * place of the body.
     */
    private RpcRequest buildRpcRequest(@NonNull RelatedBannerRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25256")) {
            return (RpcRequest) ipChange.ipc$dispatch("25256", new Object[]{this, request});
        }
        return RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setApiName("emas.feed.article.related.banner")
                .setContentType(ContentType.JSON)
                .setMethod(Method.POST)
                .setData(JsonUtils.toJson(request)).build();
    }

    /**
     * Compares itemId with the String hashCode of each item's id, so a caller must pass the id's
     * hashCode widened to long. For example, an item with id "a" has hashCode 97 and matches
     * itemId 97. A null list gives false, and two different ids that share a hash both match.
     */
    public static boolean containsItem(@Nullable List<VideoData> videoList, long itemId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25384")) {
            return ((Boolean) ipChange.ipc$dispatch("25384", new Object[]{videoList, Long.valueOf(itemId)})).booleanValue();
        }
        if (videoList == null) {
            return false;
        }

        for (VideoData videoData : videoList) {
            if (itemId == videoData.id.hashCode()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans the list in order and returns the index of the first id equal to the argument ignoring
     * case, or -1 when none matches. For example, "AB" finds an item whose id is "ab".
     */
    public static int findVideoDataById(@NonNull List<VideoData> videoList, @NonNull String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25584")) {
            return ((Integer) ipChange.ipc$dispatch("25584", new Object[]{videoList, id})).intValue();
        }
        int index = 0;
        for (VideoData videoData : videoList) {
            if (id.equalsIgnoreCase(videoData.id)) {
                return index;
            }

            index++;
        }
        return -1;
    }

    /**
     * Reads the object under the given key, whose member names are item ids and whose values are
     * detail JSON, and parses each value into a FeedsDetail in the order keys() yields them. A
     * missing object gives an immutable empty list.
     */
    private List<FeedsDetail> getFeedsDetails(@NonNull JSONObject channelJson, String type) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25728")) {
            return (List) ipChange.ipc$dispatch("25728", new Object[]{this, channelJson, type});
        }
        JSONObject articlesJson = channelJson.optJSONObject(type);
        if (articlesJson == null) {
            return Collections.emptyList();
        }
        List<FeedsDetail> list = new ArrayList<FeedsDetail>();
        Iterator<String> keys = articlesJson.keys();
        String itemId;
        while (keys.hasNext()) {
            itemId = keys.next();
            if (itemId != null) {
                FeedsDetail item = JsonUtils.fromJson(articlesJson.getString(itemId), FeedsDetail.class);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Builds one ArticleRef from the id and map of each object in the items array, skipping
     * entries that are not objects. Returns null for a null object or for a missing or empty
     * array; the caller treats null and an empty list the same way.
     */
    @Nullable
    private List<ArticleRef> getItems(JSONObject object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25780")) {
            return (List) ipChange.ipc$dispatch("25780", new Object[]{this, object});
        }
        List<ArticleRef> list = null;
        if (object == null) {
            return null;
        }
        JSONArray jsonArray = object.optJSONArray("items");
        if (jsonArray != null && jsonArray.length() > 0) {
            list = new ArrayList<ArticleRef>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    ArticleRef articleRef = new ArticleRef();
                    articleRef.setId(jsonObject.optString("id"));
                    articleRef.setMap(jsonObject.optString("map"));
                    list.add(articleRef);
                }
            }
        }
        return list;
    }

    /**
     * Copies the entries into a new map, passing each key through StringUtils5.replaceUnderline
     * and leaving the values untouched. Null input returns null. If two keys rewrite to the same
     * key, the entry iterated last wins.
     */
    private Map<String, String> replaceUnderlineOfParamKey(Map<String, String> headers) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26003")) {
            return (Map) ipChange.ipc$dispatch("26003", new Object[]{this, headers});
        }
        if (headers == null) {
            return headers;
        }
        Map<String, String> paramsMapping = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            paramsMapping.put(StringUtils5.replaceUnderline(entry.getKey()), entry.getValue());
        }
        return paramsMapping;
    }

    /**
     * Snapshot taken under the lock, so a caller can iterate it without holding the lock; the
     * VideoData objects themselves are shared with mVideoList, not copied.
     */
    public synchronized List<VideoData> cloneVideoList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25268")) {
            return (List) ipChange.ipc$dispatch("25268", new Object[]{this});
        }
        return new ArrayList<VideoData>(mVideoList);
    }

    /**
     * Runs the static hash check on mVideoList while holding the lock.
     */
    public synchronized boolean containsItem(long itemId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25300")) {
            return ((Boolean) ipChange.ipc$dispatch("25300", new Object[]{this, Long.valueOf(itemId)})).booleanValue();
        }
        return containsItem(mVideoList, itemId);
    }

    /**
     * Accepts two response shapes. With a non-empty items array, each ref names a bucket, "ads" or
     * "articles", plus an id, and details come from that bucket in items order. Without items,
     * every entry of the articles object is used. In both cases the parsed details go into
     * mFeedsDetailMap before they are converted to VideoData. Null or empty data gives an empty
     * list.
     */
    @NonNull
    public List<VideoData> convertGetChannelItemsResponse(CommonCallback.Response response) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25415")) {
            return (List) ipChange.ipc$dispatch("25415", new Object[]{this, response});
        }
        if (response == null || StringUtils5.isEmpty(response.getData())) {
            return Collections.emptyList();
        }
        try {
            JSONObject channelItems = new JSONObject(response.getData());
            List<ArticleRef> articleRefs = getItems(channelItems);
            // For example, items [{id:"7",map:"ads"}] reads only ads["7"] and ignores every entry
            // under articles.
            if (articleRefs == null || articleRefs.size() == 0) {
                List<FeedsDetail> articles = getFeedsDetails(channelItems, "articles");
                if (articles.size() == 0) {
                    return Collections.emptyList();
                }
                if (!CollectionUtils3.isCollectionEmpty(articles)) {
                    this.fillFeedsDetailMap(articles);
                }
                return ImmersiveVideoModelHelper.convert(articles);
            }
            List<FeedsDetail> list = new ArrayList<FeedsDetail>();
            JSONObject articleJson = channelItems.optJSONObject("articles");
            JSONObject adsJson = channelItems.optJSONObject("ads");
            JSONObject detailJson;
            for (ArticleRef articleRef : articleRefs) {
                // A ref is skipped when its map is neither bucket name, when that bucket is
                // absent, or when the bucket has no object for its id.
                if (articleRef != null && articleRef.getMap() != null) {
                    detailJson = null;
                    if (articleRef.getMap().equals("ads") && adsJson != null) {
                        detailJson = adsJson.optJSONObject(articleRef.getId());
                    } else if (articleRef.getMap().equals("articles") && articleJson != null) {
                        detailJson = articleJson.optJSONObject(articleRef.getId());
                    }
                    if (detailJson == null) {
                        continue;
                    }
                    FeedsDetail articleDetail = JsonUtils.fromJson(detailJson.toString(), FeedsDetail.class);
                    list.add(articleDetail);
                }
            }
            if (!CollectionUtils3.isCollectionEmpty(list)) {
                this.fillFeedsDetailMap(list);
            }
            return ImmersiveVideoModelHelper.convert(list);
        } catch (Throwable t) {
            TrackerLogger2.warn("immersive", "parse_channel_items").append("parse failed.").append(t.getMessage()).send();
            // Precise rethrow: only JSONException or unchecked throwables can reach this point, so
            // the declared throws clause still compiles.
            throw t;
        }
    }

    /**
     * 头卡headers取自全局静态参数，并替换参数key中的下划线
     */
    public Map<String, String> createHeadHeaders() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25455")) {
            return (Map) ipChange.ipc$dispatch("25455", new Object[]{this});
        }
        final IGlobalParamsService managerService = ServiceLocator.getService(IGlobalParamsService.class);
        Map<String, String> headers = managerService.getStaticParams();
        Map<String, String> dynamicParams = managerService.getDynamicParams();
        String uid = dynamicParams != null ? dynamicParams.get("uid") : null;
        // Works on a copy so the service's map is not changed. A non-empty dynamic uid replaces
        // any static uid, and ext, imei, distribution and device_id are removed before the keys
        // are rewritten. When the static params are null, null is returned and the uid is dropped.
        if (headers != null) {
            Map<String, String> headCardHeaders = new HashMap<String, String>(headers);
            if (!TextUtils.isEmpty(uid)) {
                headCardHeaders.put("uid", uid);
            }
            headCardHeaders.remove("ext");
            headCardHeaders.remove("imei");
            headCardHeaders.remove("distribution");
            headCardHeaders.remove("device_id");
            headers = replaceUnderlineOfParamKey(headCardHeaders);
        }
        return headers;
    }

    /**
     * Null or empty input changes nothing. Each detail is put under its id, so a later detail
     * replaces an earlier one with the same id. Holding the lock means getFeedsDetailById sees
     * either none or all of one batch.
     */
    public synchronized void fillFeedsDetailMap(List<FeedsDetail> articles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25510")) {
            ipChange.ipc$dispatch("25510", new Object[]{this, articles});
        } else if (!CollectionUtils3.isCollectionEmpty(articles)) {
            for (FeedsDetail feedsDetail : articles) {
                this.mFeedsDetailMap.put(feedsDetail.id, feedsDetail);
            }
        }
    }

    /**
     * Locked instance form of the case-insensitive index lookup over mVideoList.
     */
    public synchronized int findVideoDataById(@NonNull String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25601")) {
            return ((Integer) ipChange.ipc$dispatch("25601", new Object[]{this, id})).intValue();
        }
        return findVideoDataById(mVideoList, id);
    }

    /**
     * The lock covers only building the Observable; the network call runs later, when a subscriber
     * subscribes.
     */
    public synchronized Observable<List<VideoData>> getBannerData(@NonNull List<VideoData> originList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25618")) {
            return (Observable) ipChange.ipc$dispatch("25618", new Object[]{this, originList});
        }
        return getBannerData(originList, mParams.getChannelId());
    }

    /**
     * An empty list is emitted back unchanged with no request sent. Otherwise the ids of all items
     * go out in list order in a single request on a new thread, and the same list object is
     * emitted with its items changed in place. Any error, including a parse failure in the mapper,
     * emits originList with whatever banners it already had.
     */
    public Observable<List<VideoData>> getBannerData(@NonNull List<VideoData> originList, @NonNull String channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25648")) {
            return (Observable) ipChange.ipc$dispatch("25648", new Object[]{this, originList, channelId});
        }
        if (CollectionUtils3.isCollectionEmpty(originList)) {
            return Observable.just(originList);
        }
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < originList.size(); i++) {
            ids.add(originList.get(i).id);
        }

        final RelatedBannerRequest rpcReq = new RelatedBannerRequest(ids, channelId);
        final RpcRequest req = buildRpcRequest(rpcReq);

        return new RpcObservable(req).subscribeOn(RxSchedulers.getNewThread()).<List<VideoData>>map(response -> {
            IpChange ipChange112 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange112, "25899")) {
                return (List) ipChange112.ipc$dispatch("25899", new Object[]{this, originList, response});
            }

            // Takes the model's monitor so that banner writes do not interleave with the
            // synchronized accessors.
            synchronized (BaseTinyVideoModel.this) {
                ImmersiveLogger.d(TAG, "getBannerData: " + response.getData());
                RecommendBean recommend = JsonUtils.fromJson(response.getData(), RecommendBean.class);
                Map<String, FeedsDetail> details = null;
                if (recommend != null) {
                    details = recommend.articles;
                }

                // For example, items "a" and "b" with articles holding only "b" leave a.banner as
                // it was and give b a Banner built from that detail's fields.
                if (!CollectionUtils3.isMapEmpty(details)) {
                    for (int i = 0; i < originList.size(); i++) {
                        VideoData video = originList.get(i);
                        FeedsDetail detail = details.get(video.id);
                        if (detail != null) {
                            video.banner = new VideoData.Banner(detail.id, detail.title, detail.itemType, detail.url, detail.contentSource, detail.showLayer, detail.recoid);
                        }
                    }
                }

                return originList;
            }
        }).onErrorReturnItem(originList);
    }

    /**
     * Looks only in details cached by fillFeedsDetailMap. A miss emits FeedsDetail.EMPTY instead
     * of an error or no item, so a subscriber always receives exactly one value.
     */
    @NonNull
    public synchronized Observable<FeedsDetail> getFeedsDetailById(@NonNull String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25724")) {
            return (Observable) ipChange.ipc$dispatch("25724", new Object[]{this, id});
        }
        FeedsDetail feedsDetail = mFeedsDetailMap.get(id);
        if (feedsDetail != null) {
            return Observable.just(feedsDetail);
        }
        return Observable.just(FeedsDetail.EMPTY);
    }

    /**
     * A negative index or one at or beyond size returns null instead of throwing.
     */
    @Nullable
    public synchronized VideoData getItem(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25759")) {
            return (VideoData) ipChange.ipc$dispatch("25759", new Object[]{this, Integer.valueOf(index)});
        }
        return (index < 0 || index >= mVideoList.size()) ? null : mVideoList.get(index);
    }

    public synchronized int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25772")) {
            return ((Integer) ipChange.ipc$dispatch("25772", new Object[]{this})).intValue();
        }
        return mVideoList.size();
    }

    public synchronized T getParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25790")) {
            return (T) ipChange.ipc$dispatch("25790", new Object[]{this});
        }
        return mParams;
    }

    /**
     * Matching ignores case, so "Search" gives 2. Null or any unlisted name gives 0.
     */
    public int getRequestModule(String requestModule) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25813")) {
            return ((Integer) ipChange.ipc$dispatch("25813", new Object[]{this, requestModule})).intValue();
        }
        // 0-默认, 1-feeds, 2-search, 3-tiny_collection
        int request_module = 0;
        if ("feeds".equalsIgnoreCase(requestModule)) {
            request_module = 1;
        } else if ("search".equalsIgnoreCase(requestModule)) {
            request_module = 2;
        } else if ("tiny_collection".equalsIgnoreCase(requestModule)) {
            request_module = 3;
        }
        return request_module;
    }

    /**
     * Single-detail variant that takes its channel from mParams.
     */
    public synchronized Observable<FeedsDetail> getBannerData(@NonNull FeedsDetail originData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25678")) {
            return (Observable) ipChange.ipc$dispatch("25678", new Object[]{this, originData});
        }
        return getBannerData(originData, mParams.getChannelId());
    }

    /**
     * Requests banners for this one id. When the response's articles contain that id,
     * originData.subItems is replaced by a one-element list holding that detail; otherwise
     * subItems is left as it was. originData is emitted in every case, including on error, and
     * this mapper takes no lock.
     */
    public Observable<FeedsDetail> getBannerData(@NonNull final FeedsDetail originData, @NonNull String channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25686")) {
            return (Observable) ipChange.ipc$dispatch("25686", new Object[]{this, originData, channelId});
        }
        List<String> ids = new ArrayList<String>();
        ids.add(originData.id);
        final RelatedBannerRequest rpcReq = new RelatedBannerRequest(ids, channelId);
        final RpcRequest req = buildRpcRequest(rpcReq);

        return new RpcObservable(req).subscribeOn(RxSchedulers.getNewThread()).map(response -> {
            IpChange ipChange1 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange1, "25979")) {
                return (FeedsDetail) ipChange1.ipc$dispatch("25979", new Object[]{originData, response});
            }

            ImmersiveLogger.d(TAG, "getBannerData: " + response.getData());
            RecommendBean recommend = JsonUtils.fromJson(response.getData(), RecommendBean.class);
            if (recommend != null && recommend.articles != null && recommend.articles.containsKey(originData.id)) {
                List<FeedsDetail> subItems = new ArrayList<FeedsDetail>();
                subItems.add(recommend.articles.get(originData.id));
                originData.subItems = subItems;
            }
            return originData;
        }).onErrorReturnItem(originData);
    }

    /**
     * Default hooks for subclasses to override: no load-more, no refresh, start at index 0, and
     * isAutoRefresh false.
     */
    public boolean enableLoadMore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25465")) {
            return ((Boolean) ipChange.ipc$dispatch("25465", new Object[]{this})).booleanValue();
        }
        return false;
    }

    public boolean enableRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25501")) {
            return ((Boolean) ipChange.ipc$dispatch("25501", new Object[]{this})).booleanValue();
        }
        return false;
    }

    public int initialPos() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25841")) {
            return ((Integer) ipChange.ipc$dispatch("25841", new Object[]{this})).intValue();
        }
        return 0;
    }

    public boolean isAutoRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25895")) {
            return ((Boolean) ipChange.ipc$dispatch("25895", new Object[]{this})).booleanValue();
        }
        return false;
    }

    public abstract Observable<List<VideoData>> loadInitial();

    public abstract Observable<List<VideoData>> loadMore();

    public abstract Observable<List<VideoData>> loadPlaceholder();

    public abstract Observable<List<VideoData>> refresh();

    /**
     * Here this does nothing beyond the patch dispatch, so isAutoRefresh still returns false
     * unless a subclass overrides both.
     */
    public void setAutoRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26018")) {
            ipChange.ipc$dispatch("26018", new Object[]{this});
        }
    }

    /**
     * Request body for the related-banner RPC. The list is stored as passed, not copied.
     */
    public static class RelatedBannerRequest {
        @SerializedName("articleIds")
        public List<String> articleIds;

        @SerializedName("channelId")
        public String channelId;

        public RelatedBannerRequest(List<String> articleIds, String channelId) {
            this.articleIds = articleIds;
            this.channelId = channelId;
        }
    }
}
