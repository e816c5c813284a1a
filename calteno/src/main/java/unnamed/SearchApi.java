/*
 * Builds search RPC requests and wraps each one in an RpcObservable for callers. Every endpoint
 * goes through createRequestBuilder, which starts from createBaseRequestBuilder's version "1.0.0"
 * and URL-encoded content type. It then sets GET and attaches query parameters only when given a
 * non-empty map. One shared instance is handed out through the nested holder class.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

public class SearchApi {
  private static transient IpChange $ipChange;

  /**
   * Private, so instances come only from SingletonHolder.
   */
  private SearchApi() {
  }

  public static SearchApi getInstance() {
    // When the instant runtime supports this id the dispatcher answers; otherwise the holder's
    // shared instance is returned.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "3457")) {
      return (SearchApi) change.ipc$dispatch("3457", new Object[0]);
    }
    return SingletonHolder.getInstance();
  }

  public Observable<CommonCallback.Response> getMiddlePageWords() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "3349")) {
      return (Observable) change.ipc$dispatch("3349", new Object[]{this});
    }
    // Passing null sends the request with no query parameters.
    return new RpcObservable(createRequestBuilder(null).setApiName("emas.search.app.api.getMiddlePageWord").build());
  }

  public Observable<CommonCallback.Response> getHotWords(String scope) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "3183")) {
      return (Observable) change.ipc$dispatch("3183", new Object[]{this, scope});
    }
    // Each call builds a fresh parameter map and request, so nothing is cached here.
    Map<String, String> params = new HashMap<>(3);
    params.put("search_scope", scope);
    return new RpcObservable(createRequestBuilder(params).setApiName("emas.search.app.api.getHotWord").build());
  }

  public Observable<CommonCallback.Response> getSuggestions(String title) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "3447")) {
      return (Observable) change.ipc$dispatch("3447", new Object[]{this, title});
    }
    // The keyword travels as the keyWord query parameter of a GET request.
    Map<String, String> params = new HashMap<>(3);
    params.put("keyWord", title);
    return new RpcObservable(createRequestBuilder(params).setApiName("emas.search.app.api.suggestion").build());
  }

  public final RpcRequest.Builder createRequestBuilder(Map<String, String> params) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "3550")) {
      return (RpcRequest.Builder) change.ipc$dispatch("3550", new Object[]{this, params});
    }
    RpcRequest.Builder builder = createBaseRequestBuilder().setMethod(Method.GET);
    // Null and empty maps both skip addHttpQueryParameter.
    if (params != null && !params.isEmpty()) {
      builder.addHttpQueryParameter(params);
    }
    return builder;
  }

  public final RpcRequest.Builder createBaseRequestBuilder() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "3802")) {
      return (RpcRequest.Builder) change.ipc$dispatch("3802", new Object[]{this});
    }
    return RpcRequest.newBuilder().setVersion("1.0.0").setContentType(ContentType.URL_ENCODE);
  }

  public static class SingletonHolder {
    /**
     * Created once, when SingletonHolder is first initialized, which the JVM does lazily on first
     * access to the class.
     */
    public static SearchApi instance = new SearchApi();

    private SingletonHolder() {
    }

    public static SearchApi getInstance() {
      return instance;
    }
  }
}
