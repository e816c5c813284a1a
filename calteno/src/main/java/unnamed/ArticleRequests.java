/*
 * Builds GET RPC requests for two article APIs and wraps them as RxJava Observables that turn the
 * reply into a result. The two builders set version, API name, URL-encoded content type and GET
 * method, and turn the query map into the data string. The fetchers put ids into a map, call a
 * builder, wrap the built request in an RpcObservable subscribed on a new thread, and map the
 * response data. Detail and text fetches share the getArticle builder: detail parses JSON into
 * FeedsDetail, while text passes the raw string through. Each method and mapper first defers to
 * its $ipChange hook when that hook accepts the method's key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

/**
 <b>文章请求相关Service</b>
 * <p>
 * 文章相关请求，包括获取文章摘要、文章详情
 */
public class ArticleRequests {
   /**
    * When this hook is set and AndroidInstantRuntime.support accepts a method's key, the arguments
    * go to ipc$dispatch and its result is returned in place of the method body.
    */
   private static transient IpChange $ipChange;

   /**
    * Returns the builder unbuilt so callers can change settings before build(); ReflectUtil
    * flattens the query map into the data string.
    */
   public static RpcRequest.Builder buildExtractionRequest(@NonNull Map<String, String> query) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4253")) {
         return (RpcRequest.Builder)change.ipc$dispatch("4253", new Object[]{query});
      } else {
         return RpcRequest.newBuilder().setVersion("1.0.0").setApiName("emas.feed.article.server.getArticleExtractionContent").setContentType(ContentType.URL_ENCODE).setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(query));
      }
   }

   public static RpcRequest.Builder buildArticleRequest(@NonNull Map<String, String> query) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4261")) {
         return (RpcRequest.Builder)change.ipc$dispatch("4261", new Object[]{query});
      } else {
         return RpcRequest.newBuilder().setVersion("1.0.0").setApiName("emas.feed.article.server.getArticle").setContentType(ContentType.URL_ENCODE).setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(query));
      }
   }

   /**
    * Asks the extraction API about one article id; subscribeOn moves the subscription, and with it
    * the request, off the caller's thread.
    */
   public static Observable<ArticleContent> fetchArticleContent(@NonNull String id) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4271")) {
         return (Observable)change.ipc$dispatch("4271", new Object[]{id});
      } else {
         Map<String, String> map = new HashMap(2);
         map.put("articleId", id);
         RpcRequest.Builder request = buildExtractionRequest(map);
         return (new RpcObservable(request.build())).subscribeOn(RxSchedulers.getNewThread()).map((response) -> {
            IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "5011")) {
               return (ArticleContent)change1.ipc$dispatch("5011", new Object[]{response});
            } else {
               // RxJava 3 forbids null from map, so if parsing yields null the stream ends with a
               // NullPointerException error; unlike the detail path, nothing is logged.
               return (ArticleContent) JsonUtils.fromJson(response.getData(), ArticleContent.class);
            }
         });
      }
   }

   /**
    * uuid goes in as channelId, and a null uuid is stored as a null map value, which HashMap
    * accepts.
    */
   public static Observable<FeedsDetail> fetchArticleDetail(@NonNull String id, @Nullable String uuid) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4524")) {
         return (Observable)change.ipc$dispatch("4524", new Object[]{id, uuid});
      } else {
         Map<String, String> map = new HashMap(4);
         map.put("articleId", id);
         map.put("channelId", uuid);
         return fetchArticleDetailByParams(map);
      }
   }

   /**
    * Same as fetchArticleDetail plus scene_type as decimal text; for example, scene 3 is sent as
    * "3".
    */
   public static Observable<FeedsDetail> fetchArticleDetailWithScene(@NonNull String id, @Nullable String uuid, int scene) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4629")) {
         return (Observable)change.ipc$dispatch("4629", new Object[]{id, uuid, scene});
      } else {
         Map<String, String> map = new HashMap(4);
         map.put("articleId", id);
         map.put("channelId", uuid);
         map.put("scene_type", String.valueOf(scene));
         return fetchArticleDetailByParams(map);
      }
   }

   /**
    * Both detail fetches end here, and callers may pass any parameter map; the same map is sent to
    * getArticle and attached to the warning report if parsing fails.
    */
   public static Observable<FeedsDetail> fetchArticleDetailByParams(@NonNull Map<String, String> params) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4784")) {
         return (Observable)change.ipc$dispatch("4784", new Object[]{params});
      } else {
         RpcRequest.Builder request = buildArticleRequest(params);
         return (new RpcObservable(request.build())).subscribeOn(RxSchedulers.getNewThread()).map(new Function<CommonCallback.Response, FeedsDetail>() {
            private static transient IpChange $ipChange;

            @Override
            public FeedsDetail apply(CommonCallback.Response response) throws Throwable {
               IpChange change1 = $ipChange;
               if (AndroidInstantRuntime.support(change1, "4004")) {
                  return (FeedsDetail)change1.ipc$dispatch("4004", new Object[]{this, response});
               }
               FeedsDetail detail = (FeedsDetail)JsonUtils.fromJson(response.getData(), FeedsDetail.class);
               // A failed parse is reported under immersive/parse_article with the params before
               // null is returned, and map then turns that null into an error downstream.
               if (detail == null) {
                  TrackerLogger2.warn("immersive", "parse_article").message("parse failed.").extras(params).report();
               }

               return detail;
            }
         });
      }
   }

   /**
    * Same request as fetchArticleDetail, but uri fills channelId and the reply body is emitted as
    * text.
    */
   public static Observable<String> fetchArticleText(@NonNull String id, String uri) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4923")) {
         return (Observable)change.ipc$dispatch("4923", new Object[]{id, uri});
      } else {
         Map<String, String> map = new HashMap(3);
         map.put("articleId", id);
         map.put("channelId", uri);
         return fetchArticleTextByParams(map);
      }
   }

   /**
    * Like fetchArticleDetailByParams, but the mapper returns response.getData() unparsed and
    * leaves parsing to the subscriber.
    */
   public static Observable<String> fetchArticleTextByParams(@NonNull Map<String, String> params) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4988")) {
         return (Observable)change.ipc$dispatch("4988", new Object[]{params});
      } else {
         RpcRequest.Builder request = buildArticleRequest(params);
         return (new RpcObservable(request.build())).subscribeOn(RxSchedulers.getNewThread()).map(new Function<CommonCallback.Response, String>() {
            private static transient IpChange $ipChange;

            @Override
            public String apply(CommonCallback.Response response) throws Throwable {
               IpChange change1 = $ipChange;
               if (AndroidInstantRuntime.support(change1, "4074")) {
                  return (String)change1.ipc$dispatch("4074", new Object[]{this, response});
               }
               return response.getData();
            }
         });
      }
   }
}
