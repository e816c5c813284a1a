/*
 * Answers three calls from an article web page: loading the article detail, reading whether the
 * item is liked, and changing the like. execute matches the incoming method name without regard to
 * case and routes it to a handler. Each handler reads its arguments from the JSON object parsed
 * from pluginContext.getPageUrl(), looks up a service through ServiceManager, and answers the page
 * through pluginContext.success or fail. Results are observed on the main thread and tied to the
 * plugin context with bindUntilDestroy. Every method first asks AndroidInstantRuntime.support
 * about the static $ipChange hook and, when it accepts the method's key, forwards the call there
 * and skips its own body.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.ArticleLikeTable;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.interaction.IInteractionLike;
import com.calteno.open.service.module.services.prefetch.IDataPrefetchService;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ArticleJsBridge extends BaseJsPlugin {
    /**
     * Hook consulted at the top of every method; when AndroidInstantRuntime.support rejects it for
     * a method's key, that method's own body runs. The lambdas in getArticleLikeInfo and
     * articleLike read this same field, while each anonymous class declares a hook of its own.
     */
    private static transient IpChange $ipChange;
    public static final String METHOD_ON_ARTICLE_LOADED = "onArticleLoaded";
    public static final String EVENT_ON_FONT_SIZE_CHANGE = "OnFontSizeChange";
    public static final String METHOD_GET_ARTICLE_INFO = "getArticleInfo";
    public static final String METHOD_ARTICLE_LIKE = "articleLike";
    public static final String METHOD_GET_ARTICLE_LIKE_INFO = "getArticleLikeInfo";
    public static final String METHOD_SYNC_ARTICLE_ITEM = "syncArticleItem";
    public static final String METHOD_NOTIFY_HTML_CONTENT_INFO = "notifyHtmlContentInfo";
    public static final String METHOD_CHANGE_WEB_VIEW_HEIGHT = "changeWebViewHeight";
    private static final String MODEL = "web";
    private static final String TAG_DATA = "feeds-web.data";
    /**
     * Log tag for the Logger4 error and debug lines of the like calls.
     */
    private static final String TAG = "nk2";
    public static final String HEIGHT_MATCH_PARENT = "match_parent";
    public static final String HEIGHT_WRAP_CONTENT = "wrap_content";
    public static final String NAME = "TOCArticleJSBridge";

    /**
     * js调用native方法: 获取FeedsDetail内容
     */
    private void getArticleInfo(final String jsMethodName, final PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20068")) {
            change.ipc$dispatch("20068", new Object[]{this, jsMethodName, pluginContext});
        } else {
            // The detail request uses the query map parsed from the page URL, while articleId and
            // channelId, read from the same URL parsed as a JSON object, only form the key for a
            // prefetched result.
            final Map<String, String> params = PluginUtils2.parseParamsMap(pluginContext.getPageUrl());
            JSONObject jsonObject = JSON.parseObject(pluginContext.getPageUrl());
            String articleId = jsonObject.getString("articleId");
            String channelId = jsonObject.getString("channelId");
            WebViewLogger.logWarnTo("biz.data", String.format("正文页JS开始请求: %s", params));
            IDataPrefetchService prefetchService = ServiceManager.instance.getService(IDataPrefetchService.class);
            // Taken before the source is chosen and subscribed, so the logged cost covers the
            // whole wait for the detail, including the hop to the main thread.
            final long startTimeMS = SystemClock.elapsedRealtime();
            Observable<String> fetchDetailObservable = null;
            if (prefetchService != null) {
                final PrefetchKey<String, String> prefetchKey = PrefetchKey.of(articleId, channelId);
                fetchDetailObservable = prefetchService.getPrefetchObservable(prefetchKey);
            }

            // Falls back to the repository when there is no prefetch service or it holds no
            // observable for this key, so a prefetched detail is used only if one was prepared for
            // the same article and channel.
            if (fetchDetailObservable == null) {
                fetchDetailObservable = FeedsDetailRepository.getInstance().fetchFeedsDetail(params);
            }

            // observeOn moves delivery to the main thread before pluginContext is answered, and
            // the subscription is tied to the plugin context through bindUntilDestroy.
            fetchDetailObservable.observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy(pluginContext))
                    .subscribe(new Consumer<String>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(String whole) throws Throwable {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "19690")) {
                                change1.ipc$dispatch("19690", new Object[]{this, whole});
                            } else {
                                WebViewLogger.logWarnTo("biz.data", "正文页JS请求成功....");
                                // The page gets the detail as parsed JSON first;
                                // JsNotificationCenter listeners then receive the raw string under
                                // the same method name.
                                pluginContext.success(new org.json.JSONObject(whole));
                                Logger4.log(3, "biz.data", "getArticleInfo cost " + (SystemClock.elapsedRealtime() - startTimeMS));
                                JsNotificationCenter.getInstance().dispatchJsReturn(jsMethodName, pluginContext, whole);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "19767")) {
                                change1.ipc$dispatch("19767", new Object[]{this, throwable});
                            } else {
                                // The throwable becomes one JSON error object that is both logged
                                // and passed to fail, so the page sees the same details as the
                                // log.
                                org.json.JSONObject jsonObject = PluginUtils2.errorToJsonObject(throwable);
                                WebViewLogger.logInfoTo("biz.data", String.format("getArticleInfo error:%s", new Object[]{jsonObject}));
                                pluginContext.fail(jsonObject);
                            }
                        }
                    });
        }
    }

    /**
     * Reports like_state as the string "1" or "0" for the item_id in the page URL's JSON. An error
     * from isAdd and a missing IInteractionLike service both answer success with "0", so the page
     * cannot tell "not liked" from "could not check".
     */
    private void getArticleLikeInfo(final String jsMethodName, final PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20111")) {
            change.ipc$dispatch("20111", new Object[]{this, jsMethodName, pluginContext});
        } else {
            IInteractionLike iInteractionLike = (IInteractionLike) ServiceManager.instance.getService(IInteractionLike.class);
            if (iInteractionLike != null) {
                Observable<Boolean> observable = iInteractionLike.isAdd(JSON.parseObject(pluginContext.getPageUrl()).getString("item_id"));
                observable.observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy(pluginContext)).subscribe((booleanResult) -> {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "20228")) {
                        change1.ipc$dispatch("20228", new Object[]{pluginContext, booleanResult});
                    } else {
                        org.json.JSONObject json = new org.json.JSONObject();
                        json.put("like_state", booleanResult ? "1" : "0");
                        pluginContext.success(json);
                    }
                }, (throwable) -> {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "20277")) {
                        change1.ipc$dispatch("20277", new Object[]{jsMethodName, pluginContext, throwable});
                    } else {
                        Logger4.error(TAG, jsMethodName, throwable);
                        org.json.JSONObject json = new org.json.JSONObject();
                        json.put("like_state", "0");
                        pluginContext.success(json);
                    }
                });
            } else {
                // AssertUtil.failWith reports the missing service; if it returns, the page is
                // still answered with "0", and any Throwable from building or sending that answer
                // is swallowed.
                AssertUtil.failWith("Didn't find like interface.");
                try {
                    org.json.JSONObject json = new org.json.JSONObject();
                    json.put("like_state", "0");
                    pluginContext.success(json);
                } catch (Throwable ignored) {
                }
            }

        }
    }

    /**
     * 点赞
     */
    public void articleLike(final String jsMethodName, final PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20049")) {
            change.ipc$dispatch("20049", new Object[]{this, jsMethodName, pluginContext});
        } else {
            // fastjson's getIntValue and getLongValue yield 0 for missing keys, so only like_state
            // 1 means like (an absent value or 2 both mean unlike) and a missing like_num becomes
            // 0.
            JSONObject jsonObject = JSON.parseObject(pluginContext.getPageUrl());
            final String itemId = jsonObject.getString("item_id");
            final int itemType = jsonObject.getIntValue("item_type");
            final boolean likeState = jsonObject.getIntValue("like_state") == 1;
            final long likeNumber = jsonObject.getLongValue("like_num");
            // Listeners are told of the call before login starts, so they hear it even when login
            // fails or the device is offline.
            JsNotificationCenter.getInstance().dispatchJsCall(jsMethodName, pluginContext);
            IAccountService accountService = (IAccountService) ServiceManager.instance.getService(IAccountService.class);
            Observable<String> loginObservable = null;
            // With no account service, a source that emits one empty uid and then completes is
            // used, so the flatMap below still runs once.
            if (accountService == null) {
                loginObservable = Observable.create((ObservableEmitter<String> emitter) -> {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "20207")) {
                        change1.ipc$dispatch("20207", new Object[]{emitter});
                    } else {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                });
            } else {
                loginObservable = accountService.login(AppContextHolder3.getAppContext());
            }

            // Set once the page has been answered from apply.
            final boolean[] answered = {false};
            // apply runs on whatever thread loginObservable emits on, because observeOn comes
            // after flatMap; the toast and the page answer inside it are therefore not moved to
            // the main thread.
            loginObservable.flatMap(new Function<String, ObservableSource<Boolean>>() {
                private static transient IpChange $ipChange;

                @Override
                public ObservableSource<Boolean> apply(String uid) throws Throwable {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "19992")) {
                        return (ObservableSource<Boolean>) change1.ipc$dispatch("19992", new Object[]{this, uid});
                    } else if (!NetworkStatus.isNetworkConnected()) {
                        ToastManager.getInstance().showText(ResHelper.getString3(StringIds.network_error_please_retry), 0);
                        answered[0] = true;
                        pluginContext.fail(new org.json.JSONObject());
                        return Observable.just(Boolean.FALSE);
                    } else {
                        // Online, the page gets success before the like is stored, so a later
                        // failure of add or delete is only logged. likeState true adds an
                        // ArticleLikeTable row built from itemId and itemType, false deletes by
                        // itemId and itemType, and with no IInteractionLike service nothing is
                        // stored and FALSE is emitted.
                        answered[0] = true;
                        pluginContext.success(new org.json.JSONObject());
                        ArticleJsBridge.this.onArticleLike(likeState, likeNumber);
                        IInteractionLike interactionLike = (IInteractionLike) ServiceManager.instance.getService(IInteractionLike.class);
                        if (interactionLike != null) {
                            return likeState ? interactionLike.add(new ArticleLikeTable(BrowseHistoryFactory.create(itemId, itemType))) : interactionLike.delete(itemId, itemType);
                        } else {
                            return Observable.just(Boolean.FALSE);
                        }
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy(pluginContext)).subscribe(new Consumer<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Boolean result) throws Throwable {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "19824")) {
                        change1.ipc$dispatch("19824", new Object[]{this, result});
                    } else {
                        // The stored result is only logged, since the page was already answered
                        // inside apply.
                        Logger4.debug(ArticleJsBridge.TAG, "articleLike result " + result);
                    }
                }
            }, new Consumer<Throwable>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Throwable error) throws Throwable {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "19919")) {
                        change1.ipc$dispatch("19919", new Object[]{this, error});
                    } else {
                        // Errors are logged; the page is failed only if it has not been answered yet.
                        Logger4.error(ArticleJsBridge.TAG, jsMethodName, error);
                        // For example, a login error arrives before apply has run, so answered is
                        // still false and the page is failed with the converted error; an add or
                        // delete error arrives after success and is only logged.
                        if (!answered[0]) {
                            pluginContext.fail(PluginUtils2.errorToJsonObject(error));
                        }
                    }
                }
            });
        }
    }

    /**
     * Called by articleLike after the page has been answered, with the requested state and the
     * like_num read from the page. Outside the hook branch it has no effect here, and a subclass
     * can override it to react to the change.
     */
    public void onArticleLike(boolean likeState, long likeNum) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20320")) {
            change.ipc$dispatch("20320", new Object[]{this, likeState, likeNum});
        }
    }

    /**
     * Handles three method names, ignoring case, and returns true for them; any other name,
     * including the other METHOD_ constants, goes to BaseJsPlugin.execute and its result is
     * returned.
     */
    @Override
    public boolean execute(@NonNull String jsMethodName, @NonNull PluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20058")) {
            return (Boolean) change.ipc$dispatch("20058", new Object[]{this, jsMethodName, pluginContext});
        } else if (METHOD_GET_ARTICLE_INFO.equalsIgnoreCase(jsMethodName)) {
            this.getArticleInfo(jsMethodName, pluginContext);
            return true;
        } else if (METHOD_ARTICLE_LIKE.equalsIgnoreCase(jsMethodName)) {
            this.articleLike(jsMethodName, pluginContext);
            return true;
        } else if (METHOD_GET_ARTICLE_LIKE_INFO.equalsIgnoreCase(jsMethodName)) {
            this.getArticleLikeInfo(jsMethodName, pluginContext);
            return true;
        } else {
            return super.execute(jsMethodName, pluginContext);
        }
    }

    @NonNull
    @Override
    public String jsClassName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20203")) {
            return (String) change.ipc$dispatch("20203", new Object[]{this});
        } else {
            return NAME;
        }
    }
}
