/*
 * Turns each comment and reply operation into an RPC request wrapped in an RpcObservable. Every
 * public call copies its params object into a string map and serialises the nested paramMap to
 * JSON with fastjson. It then sets the API name on a GET or POST builder. All builders start from
 * newBaseRequestBuilder, so they share version "1.0.0" and URL-encoded content type. GET puts the
 * map into query parameters and POST turns it into the request data string. Only addComment and
 * addReply use POST, and deletes, likes, lists and the template load use GET. One instance is
 * shared through a holder class.
 */
package com.calteno.open.feeddetailcomment.network;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calteno.open.feeddetailcomment.params.FeedCommentAddReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentLikeReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentListReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentRemoveReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentTemplateParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyAddReqParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyLikeReqParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyListReqParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyRemoveReqParams;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

import io.reactivex.rxjava3.core.Observable;
import unnamed.RpcObservable;

public class CommentApiService {

    /**
     * INSTANCE is created when this holder class is first initialised, which happens on the first
     * call to instance(), and JVM class initialisation runs that only once.
     */
    public static class SingletonHolder {
        public static CommentApiService INSTANCE = new CommentApiService();

        private SingletonHolder() {
        }

        public static CommentApiService get() {
            return INSTANCE;
        }
    }

    public static CommentApiService instance() {
        return SingletonHolder.get();
    }

    /**
     * The private constructor leaves the holder as the only place that creates an instance.
     */
    private CommentApiService() {
    }

    public final RpcRequest.Builder newGetRequest(Map<String, String> params) {
        RpcRequest.Builder builder = newBaseRequestBuilder().setMethod(Method.GET);
        // A null or empty map leaves the request with no query parameters rather than failing.
        if (params != null && !params.isEmpty()) {
            builder.addHttpQueryParameter(params);
        }
        return builder;
    }

    public final RpcRequest.Builder newPostRequest(Map<String, String> params) {
        RpcRequest.Builder builder = newBaseRequestBuilder().setMethod(Method.POST);
        if (params != null && !params.isEmpty()) {
            // For POST the parameters go into the request body as one data string built by
            // ReflectUtil, not into the URL.
            builder.setData(ReflectUtil.convertMapToDataStr(params));
        }
        return builder;
    }

    public final RpcRequest.Builder newBaseRequestBuilder() {
        return RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setContentType(ContentType.URL_ENCODE);
    }


    /**
     * 评论提交
     *
     */
    public Observable<CommonCallback.Response> addComment(@NonNull FeedCommentAddReqParams paramsMap) {
        // An initial capacity of 5 rounds up to 8 buckets with a resize threshold of 6, so the
        // three entries here never trigger a resize.
        Map<String, String> params = new HashMap<>(5);
        params.put("item_id", paramsMap.item_id);
        params.put("message", paramsMap.message);
        // paramMap is sent as a single JSON string value alongside the flat fields.
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        return new RpcObservable(newPostRequest(params)
                .setApiName("emas.comment.api.addcomment")
                .build());
    }

    public Observable<CommonCallback.Response> deleteComment(@NonNull FeedCommentRemoveReqParams paramsMap) {
        Map<String, String> params = new HashMap<>(5);
        params.put("item_id", paramsMap.item_id);
        params.put("comment_id", paramsMap.comment_id);
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        return new RpcObservable(newGetRequest(params)
                .setApiName("emas.comment.api.deletecomment")
                .build());
    }

    public Observable<CommonCallback.Response> likeComment(@NonNull FeedCommentLikeReqParams paramsMap) {
        Map<String, String> params = new HashMap<>(6);
        params.put("item_id", paramsMap.item_id);
        params.put("comment_id", paramsMap.comment_id);
        // The like type is sent as its decimal text through String.valueOf, as are the page values
        // in the list calls.
        params.put("type", String.valueOf(paramsMap.type));
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        return new RpcObservable(newGetRequest(params)
                .setApiName("emas.comment.api.likecomment")
                .build());
    }

    public Observable<CommonCallback.Response> queryCommentList(@NonNull FeedCommentListReqParams paramsMap) {
        Map<String, String> params = new HashMap<>(7);
        params.put("item_id", paramsMap.item_id);
        params.put("page", String.valueOf(paramsMap.page));
        params.put("page_size", String.valueOf(paramsMap.page_size));
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        // transferInfo is copied as is, and HashMap accepts a null value here.
        params.put("transferInfo", paramsMap.transferInfo);
        return new RpcObservable(newGetRequest(params)
                .setApiName("emas.comment.api.listcomment")
                .build());
    }

    /**
     * 回复提交
     *
     */
    public Observable<CommonCallback.Response> addReply(@NonNull FeedReplyAddReqParams paramsMap) {
        // Seven entries fit within the threshold of 12 for capacity 10, which rounds up to 16
        // buckets.
        Map<String, String> params = new HashMap<>(10);
        params.put("item_id", paramsMap.item_id);
        params.put("comment_id", paramsMap.comment_id);
        params.put("message", paramsMap.message);
        // The parent reply's id, author and text are sent as separate fields together with the new
        // message.
        params.put("parent_reply_id", paramsMap.parent_reply_id);
        params.put("parent_reply_author", paramsMap.parent_reply_author);
        params.put("parent_reply_message", paramsMap.parent_reply_message);
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        return new RpcObservable(newPostRequest(params)
                .setApiName("emas.comment.api.addreply")
                .build());
    }

    public Observable<CommonCallback.Response> deleteReply(@NonNull FeedReplyRemoveReqParams paramsMap) {
        Map<String, String> params = new HashMap<>(7);
        params.put("item_id", paramsMap.item_id);
        params.put("comment_id", paramsMap.comment_id);
        params.put("reply_id", paramsMap.reply_id);
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        return new RpcObservable(newGetRequest(params)
                .setApiName("emas.comment.api.deletereply")
                .build());
    }

    public Observable<CommonCallback.Response> likeReply(@NonNull FeedReplyLikeReqParams paramsMap) {
        Map<String, String> params = new HashMap<>(7);
        params.put("item_id", paramsMap.item_id);
        params.put("comment_id", paramsMap.comment_id);
        params.put("reply_id", paramsMap.reply_id);
        params.put("type", String.valueOf(paramsMap.type));
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        return new RpcObservable(newGetRequest(params)
                .setApiName("emas.comment.api.likereply")
                .build());
    }

    public Observable<CommonCallback.Response> queryReplyList(@NonNull FeedReplyListReqParams paramsMap) {
        Map<String, String> params = new HashMap<>(8);
        params.put("item_id", paramsMap.item_id);
        params.put("comment_id", paramsMap.comment_id);
        params.put("page", String.valueOf(paramsMap.page));
        params.put("page_size", String.valueOf(paramsMap.page_size));
        params.put("paramMap", JSON.toJSONString(paramsMap.paramMap));
        params.put("transferInfo", paramsMap.transferInfo);
        return new RpcObservable(newGetRequest(params)
                .setApiName("emas.comment.api.listreply")
                .build());
    }

    /**
     * 文章详情页中获取列表评论模板选择
     *
     */
    public Observable<CommonCallback.Response> loadCommentTemplate(@NonNull FeedCommentTemplateParams paramsMap) {
        Map<String, String> params = new HashMap<>(4);
        // The camel-case fields of the template params map to snake_case keys. Unlike the other
        // calls, no paramMap is sent.
        params.put("item_id", paramsMap.itemId);
        params.put("item_category_id", paramsMap.itemCategoryId);
        return new RpcObservable(newGetRequest(params)
                .setApiName("emas.feed.comment.getTemplate")
                .build());
    }

}
