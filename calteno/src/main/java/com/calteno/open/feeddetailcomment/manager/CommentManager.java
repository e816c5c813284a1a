/*
 * Coordinates an article's comment section: it loads paged comment and reply lists and comment
 * templates, and adds, likes and deletes comments and replies through CommentApiService, reporting
 * each outcome by posting a success or failure event on the default EventBus instead of returning
 * a value. Requests are subscribed on a new thread from RxSchedulers and, except for likes,
 * observed on the Android main thread. There, results update the article comment count held by
 * ArticleCommentStatusDataFacade. Shared state is a per-article map of last add-request times,
 * used to throttle adds, and a LikeStatusCache that supplies and stores like flags. The single
 * instance registers with EventBus when created and clears both stores on logout, kick, forced
 * offline or refresh-token expiry. Most methods first pass the static $ipChange handle to
 * AndroidInstantRuntime.support and, when it accepts, forward the call to ipc$dispatch instead of
 * running their own body.
 */
package com.calteno.open.feeddetailcomment.manager;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.ObservableSubscribeProxy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.dao.LikeCommentDao;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.cache.LikeStatusCache;
import com.calteno.open.feeddetailcomment.event.AddCommentFailureEvent;
import com.calteno.open.feeddetailcomment.event.AddCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.AddReplyFailureEvent;
import com.calteno.open.feeddetailcomment.event.AddReplySuccessEvent;
import com.calteno.open.feeddetailcomment.event.DeleteCommentFailureEvent;
import com.calteno.open.feeddetailcomment.event.DeleteCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.DeleteReplyFailureEvent;
import com.calteno.open.feeddetailcomment.event.DeleteReplySuccessEvent;
import com.calteno.open.feeddetailcomment.event.LikeCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.LikeReplySuccessEvent;
import com.calteno.open.feeddetailcomment.event.LoadCommentTemplateSuccessEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadCommentFailureEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadReplyFailureEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadReplySuccessEvent;
import com.calteno.open.feeddetailcomment.exception.AddTooOftenException;
import com.calteno.open.feeddetailcomment.input.ISendCommentListener;
import com.calteno.open.feeddetailcomment.network.CommentApiService;
import com.calteno.open.feeddetailcomment.params.FeedCommentAddReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentLikeReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentListReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentRemoveReqParams;
import com.calteno.open.feeddetailcomment.params.FeedCommentTemplateParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyAddReqParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyLikeReqParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyListReqParams;
import com.calteno.open.feeddetailcomment.params.FeedReplyRemoveReqParams;
import com.calteno.open.feeddetailcomment.pojo.CommentDeleteDetail;
import com.calteno.open.feeddetailcomment.pojo.CommentDeleteReplyDetail;
import com.calteno.open.feeddetailcomment.pojo.CommentDetail;
import com.calteno.open.feeddetailcomment.pojo.CommentPageInfo;
import com.calteno.open.feeddetailcomment.pojo.CommentReplyDetail;
import com.calteno.open.feeddetailcomment.pojo.CommentTemplateBean;
import com.calteno.open.feeddetailcomment.service.ArticleCommentStatusDataFacade;
import com.calteno.open.feeddetailcomment.tips.FeedsDetailCommentListTipsGenerator;
import com.calteno.open.feeddetailcomment.util.CommentTranslation;
import com.calteno.open.feeddetailcomment.util.CommentUtils;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.account.LoginCancelException;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import unnamed.AccountForceOfflineEvent;
import unnamed.AguaManagerImpl;
import unnamed.AppContextHolder3;
import autodispose2.AutoDispose;
import unnamed.CollectionUtils3;
import unnamed.JsonFieldUtil;
import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import unnamed.Logger4;
import unnamed.LogoutEvent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RefreshTokenExpiredEvent;
import unnamed.ResHelper;
import unnamed.RxSchedulers;
import unnamed.ServiceLocator;
import unnamed.StringUtils5;
import unnamed.UserKickedEvent;

/**
 * 评论管理器
 */
public class CommentManager {

    /**
     * Log tag passed to Logger4 by this class and its anonymous callbacks.
     */
    public static final String TAG = "CommentManager";
    /**
     * Dispatch handle checked at the start of most methods. When AndroidInstantRuntime.support
     * accepts it together with a method's id string, the arguments are handed to ipc$dispatch and
     * the local body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * 记录最近一次新增评论或回复的请求时间
     * key = articleId
     */
    public Map<String, Long> addRequestTimes = new ConcurrentHashMap<>();

    /**
     * 点赞状态缓存
     */
    public LikeStatusCache likeStatusCache = new LikeStatusCache();

    /**
     * Created lazily by getPullToRefreshTipsGenerator on its first call, then reused for every
     * later call.
     */
    @Nullable
    public IPullToRefreshTipsGenerator tipsGenerator;

    /**
     * 获取评论管理器
     */
    @NonNull
    public static CommentManager getInstance() {
        // Returns the holder's instance unless the dispatch handle takes over the call. The holder
        // class is only initialised, and the manager only constructed, on the first access.
        IpChange change = $ipChange;
        return (CommentManager) (AndroidInstantRuntime.support(change, "20648") ? change.ipc$dispatch("20648", new Object[0]) : InstanceHolder.getInstance());
    }

    private CommentManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * Holder idiom: the JVM runs the static initialiser of this nested class once, on first use,
     * so INSTANCE is built lazily and without explicit locking.
     */
    public static class InstanceHolder {
        public static final CommentManager INSTANCE = new CommentManager();

        private InstanceHolder() {
        }

        public static CommentManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取评论列表标题，可由 default_tips_config 配置覆盖
     */
    @NonNull
    public String getCommentTitle() {
        // Starts from the packaged string resource and replaces it only when the remote dict
        // "default_tips_config" is enabled and its "comment_list_tips" JSON carries a
        // "header_title".
        IpChange var1 = $ipChange;
        if (AndroidInstantRuntime.support(var1, "20617")) {
            return (String)var1.ipc$dispatch("20617", new Object[]{this});
        } else {
            String commentTitle = ResHelper.getString3(R.string.comment_list_title);
            // Boolean.TRUE.equals also treats a null or non-Boolean dict value as disabled, so the
            // resource title is kept in that case.
            if (Boolean.TRUE.equals(AguaManagerImpl.getInstance().getDictValue("default_tips_config", "enable", true))) {
                // The dict default is "{}", so a missing entry parses to an empty object rather
                // than null. A null result, for example from text that is not valid JSON, falls
                // back to the resource title.
                JSONObject commentListTips = JsonUtils2.parseJsonObject(AguaManagerImpl.getInstance().getDictValue("default_tips_config", "comment_list_tips", "{}"));
                if (commentListTips == null) {
                    return commentTitle;
                }

                // With comment_list_tips set to {"header_title":"Replies"}, the title becomes
                // "Replies". Without that key, the resource string passed as the default is
                // returned.
                commentTitle = JsonFieldUtil.getStringOrDefault(commentListTips, "header_title", commentTitle);
            }

            return commentTitle;
        }
    }

    /**
     * 获取下拉刷新提示语生成器
     */
    @NonNull
    public IPullToRefreshTipsGenerator getPullToRefreshTipsGenerator() {
        IpChange var1 = $ipChange;
        if (AndroidInstantRuntime.support(var1, "20681")) {
            return (IPullToRefreshTipsGenerator)var1.ipc$dispatch("20681", new Object[]{this});
        } else {
            // The generator is built on the first call and the same object is returned afterwards,
            // so any state it holds lasts as long as this singleton.
            if (this.tipsGenerator == null) {
                this.tipsGenerator = new FeedsDetailCommentListTipsGenerator();
            }

            return this.tipsGenerator;
        }
    }

    /**
     * 分页加载评论列表
     * @param key
     * @param page 页码 从1开始
     * @param pageSize 单页大小
     * @param lastTransferInfo 透传给服务端的信息
     */
    public void pagingLoadCommentList(@NonNull final CommentDataKey key, final int page, final int pageSize, @Nullable final String lastTransferInfo) {
        // Fetches one page of top-level comments for key.articleId. The result is parsed on the
        // worker thread and delivered on the main thread, either as a
        // PagingLoadCommentSuccessEvent or as a PagingLoadCommentFailureEvent.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21622")) {
            $ipChange.ipc$dispatch("21622", new Object[]{this, key, page, pageSize, lastTransferInfo});
        } else {
            final FeedCommentListReqParams params = new FeedCommentListReqParams();
            params.item_id = key.articleId;
            params.page = page;
            params.page_size = pageSize;
            // Copies the caller's lastTransferInfo into the request unchanged, so the server
            // receives back whatever value the caller kept from the previous page.
            params.transferInfo = lastTransferInfo;
            // The map step runs parseCommentPageInfo on the new-thread scheduler, so JSON parsing
            // and like-cache lookups stay off the main thread. Anything thrown there ends the
            // stream and reaches the error consumer below.
            CommentApiService.instance().queryCommentList(params).subscribeOn(RxSchedulers.getNewThread()).map(new Function<CommonCallback.Response, CommentPageInfo<CommentModel>>() {
                public CommentPageInfo<CommentModel> apply(CommonCallback.Response response) throws Throwable {
                    return CommentManager.this.parseCommentPageInfo(key, pageSize, response);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentPageInfo<CommentModel>>() {
                public void accept(CommentPageInfo<CommentModel> commentPageInfo) throws Throwable {
                    // Runs on the main thread because of observeOn. onPagingLoadCommentSuccess
                    // updates the article status for page 1 before posting the event.
                    CommentManager.this.onPagingLoadCommentSuccess(page, key, commentPageInfo);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "21192")) {
                        change.ipc$dispatch("21192", new Object[]{key, params, throwable});
                    } else {
                    // The failure event carries the same key as the request, so subscribers can
                    // match it to the list they asked for. The params and throwable are also
                    // serialised into a remote error log.
                    EventBus.getDefault().post(new PagingLoadCommentFailureEvent(key, throwable));
                    RemoteLogger.error("comment", "commentManager", "load comment list error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                    }
                }
            });
        }
    }

    /**
     * Turns the raw response data into a page of CommentModel. It sets each comment's isLiked from
     * the cache, then derives hasMore from the number of comments returned against the requested
     * page size.
     */
    private CommentPageInfo<CommentModel> parseCommentPageInfo(@NonNull CommentDataKey key, int pageSize, CommonCallback.Response response) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21129")) {
            return (CommentPageInfo)$ipChange.ipc$dispatch("21129", new Object[]{this, key, pageSize, response});
        } else {
            // The anonymous TypeReference subclass keeps the generic argument CommentDetail, which
            // a plain Class object would lose, so fastjson builds the nested items as
            // CommentDetail.
            CommentPageInfo<CommentDetail> commentPageInfo = (CommentPageInfo) JSON.parseObject(response.getData(), new TypeReference<CommentPageInfo<CommentDetail>>() {
            });
            CommentPageInfo<CommentModel> commentModelPage = CommentTranslation.transferCommentPageInfo(commentPageInfo);
            // Only the top-level comments of the page get their like flag here. Replies nested
            // inside each comment are not walked by fillReplyLikeStatus.
            this.fillReplyLikeStatus(key, commentModelPage.comments);
            // hasMore is computed locally rather than taken from the server, based on the size of
            // the translated list.
            this.updateHasMore(commentModelPage, pageSize);
            return commentModelPage;
        }
    }

    /**
     * 填充列表中每条评论的点赞状态
     * @param key
     * @param replyModels
     */
    public final void fillReplyLikeStatus(@NonNull CommentDataKey key, List<CommentModel> replyModels) {
        // Sets isLiked on every model in the list by asking isCommentLiked. The list is modified
        // in place and nothing is returned.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21978")) {
            $ipChange.ipc$dispatch("21978", new Object[]{this, key, replyModels});
        } else if (!CollectionUtils3.isCollectionEmpty(replyModels)) {
            Iterator iterator = replyModels.iterator();

            while(iterator.hasNext()) {
                CommentModel replyModel = (CommentModel)iterator.next();
                replyModel.isLiked = this.isCommentLiked(key, replyModel);
            }

        }
    }

    /**
     * 填充评论及其回复的点赞状态
     */
    public final void fillLikeStatus(@NonNull CommentDataKey key, CommentModel commentModel) {
        // Sets the flag on the comment itself and then on each of its commentReplies. A null model
        // is ignored.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "22012")) {
            $ipChange.ipc$dispatch("22012", new Object[]{this, key, commentModel});
        } else if (commentModel != null) {
            commentModel.isLiked = this.isCommentLiked(key, commentModel);
            this.fillReplyLikeStatus(key, commentModel.commentReplies);
        }
    }

    /**
     * 根据返回条数更新是否还有更多
     * @param commentPageInfo
     * @param pageSize 分页大小
     */
    public final void updateHasMore(@NonNull CommentPageInfo<CommentModel> commentPageInfo, int pageSize) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21931")) {
            $ipChange.ipc$dispatch("21931", new Object[]{this, commentPageInfo, pageSize});
        } else {
            // A null or empty list counts as 0. With pageSize 20, a page of 20 gives hasMore true,
            // and a page of 7 gives false.
            int count = CollectionUtils3.isCollectionEmpty(commentPageInfo.comments) ? 0 : commentPageInfo.comments.size();
            // A full page is taken to mean more may follow. If the last page happens to hold
            // exactly pageSize items, hasMore is true and the next request returns an empty page,
            // which then yields false.
            commentPageInfo.hasMore = count >= pageSize;
        }
    }

    /**
     * Main-thread handler for a loaded comment page. It refreshes the article's enabled flag and
     * total only from the first page, then always broadcasts the page with its number.
     */
    private void onPagingLoadCommentSuccess(int page, @NonNull final CommentDataKey key, CommentPageInfo<CommentModel> commentPageInfo) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21155")) {
            $ipChange.ipc$dispatch("21155", new Object[]{this, page, key, commentPageInfo});
        } else {
            // Only page 1 writes cmtEnabled and total into ArticleCommentStatusDataFacade. Later
            // pages leave the stored status as it is.
            if (page == 1) {
                this.updateCommentStatus(key, commentPageInfo);
            }

            EventBus.getDefault().post(new PagingLoadCommentSuccessEvent(key, commentPageInfo, page));
        }
    }

    /**
     * 分页加载评论回复列表
     * @param key
     * @param page 页码 从1开始
     * @param pageSize 单页大小
     * @param lastTransferInfo 透传给服务端的信息
     */
    public void pagingLoadReplyList(@NonNull final CommentDataKey key, final int page, final int pageSize, @Nullable String lastTransferInfo) {
        // Fetches one page of replies under key.commentId. The same page shape as the comment list
        // is used, so the reply list is delivered as a CommentPageInfo of CommentModel.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21680")) {
            $ipChange.ipc$dispatch("21680", new Object[]{this, key, page, pageSize, lastTransferInfo});
        } else {
            final FeedReplyListReqParams params = new FeedReplyListReqParams();
            params.item_id = key.articleId;
            // key.commentId selects the parent comment whose replies are requested, while item_id
            // still names the article.
            params.comment_id = key.commentId;
            params.page = page;
            params.page_size = pageSize;
            params.transferInfo = lastTransferInfo;
            // parseReplyPageInfo runs on the worker thread. It needs params so it can read the
            // requested page number.
            CommentApiService.instance().queryReplyList(params).subscribeOn(RxSchedulers.getNewThread()).map(new Function<CommonCallback.Response, CommentPageInfo<CommentModel>>() {
                public CommentPageInfo<CommentModel> apply(CommonCallback.Response response) throws Throwable {
                    return CommentManager.this.parseReplyPageInfo(key, params, pageSize, response);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentPageInfo<CommentModel>>() {
                public void accept(CommentPageInfo<CommentModel> commentPageInfo) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "21257")) {
                        change.ipc$dispatch("21257", new Object[]{key, page, commentPageInfo});
                    } else {
                        // The success event carries the page number, so a subscriber can tell
                        // whether to replace or append. Page 1 already has the parent comment at
                        // the head of the list.
                        EventBus.getDefault().post(new PagingLoadReplySuccessEvent(key, commentPageInfo, page));
                    }
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "21300")) {
                        change.ipc$dispatch("21300", new Object[]{key, params, throwable});
                    } else {
                        EventBus.getDefault().post(new PagingLoadReplyFailureEvent(key, throwable));
                        RemoteLogger.error("comment", "commentManager", "load comment reply list error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                    }
                }
            });
        }
    }

    /**
     * The response holds the parent comment as its first entry, with that page's replies nested in
     * commentReplies. The method flattens this into the page's comments list and takes the total
     * from the parent.
     */
    private CommentPageInfo<CommentModel> parseReplyPageInfo(@NonNull CommentDataKey key, FeedReplyListReqParams params, int pageSize, CommonCallback.Response response) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21221")) {
            return (CommentPageInfo)$ipChange.ipc$dispatch("21221", new Object[]{this, key, params, pageSize, response});
        } else {
            CommentPageInfo<CommentDetail> commentDetailPageInfo = (CommentPageInfo)JSON.parseObject(response.getData(), new TypeReference<CommentPageInfo<CommentDetail>>() {
            });
            CommentPageInfo<CommentModel> replyModelPageInfo = CommentTranslation.transferCommentPageInfo(commentDetailPageInfo);
            // Requires at least one comment in the response. An empty or null list throws here,
            // inside the map operator, so pagingLoadReplyList reports a
            // PagingLoadReplyFailureEvent.
            CommentModel commentModel = (CommentModel)replyModelPageInfo.comments.get(0);
            // Sets isLiked on the parent and on each of its replies before they are flattened into
            // one list.
            this.fillLikeStatus(key, commentModel);
            // The list returned here replaces comments, so the page that subscribers receive holds
            // replies, plus the parent when on page 1.
            replyModelPageInfo.comments = this.processReplyData(params.page, commentModel);
            // The page total becomes the parent's mMaxReplies rather than any total the server put
            // on the page.
            replyModelPageInfo.total = commentModel.mMaxReplies;
            // The count includes the parent on page 1. With pageSize 10, a first page of 9 replies
            // plus the parent gives 10 items and hasMore true.
            this.updateHasMore(replyModelPageInfo, pageSize);
            return replyModelPageInfo;
        }
    }

    /**
     * 处理回复数据，第一页时把主评论放在回复列表首位
     * @param page
     * @param commentModel
     * @return
     */
    public List<CommentModel> processReplyData(int page, CommentModel commentModel) {
        // Builds the list shown for a reply page. The parent comment is prepended only on the
        // first page so that it appears once, at the top of the whole thread.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21772")) {
            return (List)$ipChange.ipc$dispatch("21772", new Object[]{this, page, commentModel});
        } else if (page == 1) {
            List<CommentModel> replyModels = new ArrayList();
            replyModels.add(0, commentModel);
            if (!CollectionUtils3.isCollectionEmpty(commentModel.commentReplies)) {
                replyModels.addAll(commentModel.commentReplies);
            }

            return replyModels;
        } else {
            // On later pages the parent's own commentReplies list is returned as is, and it can be
            // null when the parent carries none.
            return commentModel.commentReplies;
        }
    }

    /**
     * 加载评论模板数据
     */
    public void loadCommentTemplate(@NonNull CommentDataKey key) {
        // Requests the comment template for an article and category. Non-empty data is converted
        // to a string and posted as a LoadCommentTemplateSuccessEvent.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21465")) {
            $ipChange.ipc$dispatch("21465", new Object[]{this, key});
        } else {
        final FeedCommentTemplateParams params = new FeedCommentTemplateParams();
        params.itemId = key.articleId;
        params.itemCategoryId = key.itemCategoryId;
        Logger4.info(TAG, "loadCommentTemplate-params.itemId:" + params.itemId);
        Logger4.info(TAG, "loadCommentTemplate-params.itemCategoryId:" + params.itemCategoryId);

            CommentApiService.instance().loadCommentTemplate(params).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonCallback.Response>() {
                public void accept(CommonCallback.Response response) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "21077")) {
                        change.ipc$dispatch("21077", new Object[]{response});
                    } else {
                        // Empty data posts no event at all, so subscribers cannot tell it apart
                        // from a request still in flight.
                        if (!StringUtils5.isEmpty(response.getData())) {
                            // Parsing happens on the main thread here, because observeOn comes
                            // before subscribe.
                            CommentTemplateBean commentTemplateBean = (CommentTemplateBean) JSON.parseObject(response.getData(), CommentTemplateBean.class);
                            Logger4.info(CommentManager.TAG, "loadCommentTemplate:" + commentTemplateBean.toString());
                            EventBus.getDefault().post(new LoadCommentTemplateSuccessEvent(CommentUtils.convertCommentTemplateBean2String(commentTemplateBean)));
                        }

                    }
                }
            }, new Consumer<Throwable>() {
                // A failed template load only logs, locally and remotely. No event is posted, so
                // the UI keeps whatever template it already had.
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "21121")) {
                        change.ipc$dispatch("21121", new Object[]{params, throwable});
                    } else {
                    Logger4.info(CommentManager.TAG, "loadCommentTemplate:Throwable:" + throwable.getMessage());
                    RemoteLogger.error("comment", "commentManager", "load comment template error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                    }
                }
            });
        }
    }


    /**
     * 发送评论，如果登录了，则直接发送，否则，登录后再发送评论
     */
    public void sendCommentWhenLogin(@NonNull final LifecycleOwner owner, @NonNull final SendCommentData sendCommentData, final ISendCommentListener listener) {
        // Gets an access token, logging in first through IAccountService if needed, then sends
        // either a comment or a reply. The listener hears cancel, failure or success. All
        // callbacks stop once the owner reaches ON_DESTROY.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21897")) {
            $ipChange.ipc$dispatch("21897", new Object[]{this, owner, sendCommentData, listener});
        } else {
            // The send works on the SendCommentData returned by copy rather than on the caller's
            // reference.
            final SendCommentData commentData = SendCommentData.copy(sendCommentData);
            final IAccountService accountService = (IAccountService)ServiceManager.instance.getService(IAccountService.class);
            Observable<String>  token;
            // Without an account service, a one-shot observable emits an empty token, so the send
            // still proceeds instead of waiting for a login.
            if (accountService == null) {
                token = Observable.create(new ObservableOnSubscribe<String>() {
                    public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                        IpChange change = CommentManager.$ipChange;
                        if (AndroidInstantRuntime.support(change, "21332")) {
                            change.ipc$dispatch("21332", new Object[]{emitter});
                        } else {
                            emitter.onNext("");
                            emitter.onComplete();
                        }
                    }
                });
            } else {
                // The login observable comes from the account service. Whether it prompts the user
                // or returns a cached token depends on that service.
                token =accountService.login(AppContextHolder3.getContext());
            }

            // A null observable from login aborts the send silently. No listener callback fires in
            // that case.
            if(token == null)return;
            ((ObservableSubscribeProxy)token.observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))).subscribe(new Consumer<String>() {
                public void accept(String accessToken) throws Throwable {
                    // Each emitted token triggers a send, so a login observable that emits twice
                    // would send twice.
                    CommentManager.this.sendCommentAfterLogin(commentData, listener, accessToken);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "21350")) {
                        change.ipc$dispatch("21350", new Object[]{listener, accountService, throwable});
                    } else {
                    // A cancelled login is reported as cancel and is not logged as an error.
                    if (throwable instanceof LoginCancelException) {
                        if (listener != null) {
                            listener.cancel();
                        }

                    } else {
                        // When the user is logged in despite the error, a generic add-comment
                        // message is shown. Otherwise a login-error message is shown. A missing
                        // account service also counts as not logged in.
                        String message = accountService != null && accountService.isLogined() ? ResHelper.getString3(R.string.comment_add_common_msg) : ResHelper.getString3(R.string.comment_login_error);
                        if (listener != null) {
                            listener.failure(message);
                        }

                        Logger4.error(CommentManager.TAG, Log.getStackTraceString(throwable));
                    }
                    }
                }
            });
        }
    }

    /**
     * Dispatches by mType and tells the listener success as soon as the request has been started,
     * before the server answers. The actual result of the add arrives later as an add success or
     * failure event.
     */
    private void sendCommentAfterLogin(@NonNull SendCommentData sendCommentData, ISendCommentListener listener, String token) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21343")) {
            $ipChange.ipc$dispatch("21343", new Object[]{this, sendCommentData, listener, token});
        } else {
            // "reply".equals(...) is null-safe. Any other value of mType, including null, is sent
            // as a new top-level comment.
            if ("reply".equals(sendCommentData.mType)) {
                this.addReply(sendCommentData.mCommentDataKey, sendCommentData.mCommentModel, sendCommentData.mComment);
            } else {
                this.addComment(sendCommentData.mCommentDataKey, sendCommentData.mComment);
            }

            if (listener != null) {
                listener.success();
            }

        }
    }

    /**
     * 新增评论
     * @param key
     * @param content
     */
    public void addComment(@NonNull final CommentDataKey key, @NonNull final String content) {
        // Posts a top-level comment, subject to the per-article throttle in canRequest. On
        // success, onAddCommentSuccess runs on the main thread. On failure, a toast is shown and
        // an AddCommentFailureEvent is posted.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20394")) {
            $ipChange.ipc$dispatch("20394", new Object[]{this, key, content});
        } else if (!this.canRequest(key.articleId)) {
            AddTooOftenException exception = new AddTooOftenException();
            CommentUtils.showAddCommentOrReplyFailureToast(exception);
            EventBus.getDefault().post(new AddCommentFailureEvent(key, exception));
        } else {
            // The time is recorded before the request is sent, so a second add for the same
            // article within five seconds is blocked even if this one later fails.
            this.updateAddRequestTime(key.articleId, SystemClock.elapsedRealtime());
            final FeedCommentAddReqParams params = new FeedCommentAddReqParams();
            params.item_id = key.articleId;
            params.message = content;
            CommentApiService.instance().addComment(params).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonCallback.Response>() {
                public void accept(CommonCallback.Response response) throws Throwable {
                    // Main-thread success handler. It parses the new comment, clears the draft and
                    // may increase the article count.
                    CommentManager.this.onAddCommentSuccess(key, response);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "20701")) {
                        change.ipc$dispatch("20701", new Object[]{key, params, throwable});
                    } else {
                    // Shows the failure toast before posting the event, then writes the params and
                    // error to the remote log.
                    CommentUtils.showAddCommentOrReplyFailureToast(throwable);
                    EventBus.getDefault().post(new AddCommentFailureEvent(key, throwable));
                    RemoteLogger.error("comment", "commentManager", "add comment error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                    }
                }
            });
        }
    }

    /**
     * 新增回复
     * @param key
     * @param quoteCommentModel 引用的评论或回复
     * @param content 内容
     */
    public void addReply(@NonNull final CommentDataKey key, @NonNull final CommentModel quoteCommentModel, @NonNull final String content) {
        // Posts a reply either to a top-level comment or to another reply. It shares canRequest
        // and the per-article timestamp with addComment, so comments and replies on one article
        // throttle each other.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20492")) {
            $ipChange.ipc$dispatch("20492", new Object[]{this, key, quoteCommentModel, content});
        }
        else if (!this.canRequest(key.articleId)) {
            AddTooOftenException exception = new AddTooOftenException();
            CommentUtils.showAddCommentOrReplyFailureToast(exception);
            EventBus.getDefault().post(new AddReplyFailureEvent(key, quoteCommentModel, exception));
        }
        else {
            this.updateAddRequestTime(key.articleId, SystemClock.elapsedRealtime());
            final FeedReplyAddReqParams params = new FeedReplyAddReqParams();
            params.item_id = key.articleId;
            // Quoting the top-level comment sends only its id. Quoting a reply sends the thread's
            // comment id from the key, plus the quoted reply's id, author and text.
            if (quoteCommentModel.isFirst) {
                params.comment_id = quoteCommentModel.commentId;
            } else {
                params.comment_id = key.commentId;
                params.parent_reply_id = quoteCommentModel.replyId;
                params.parent_reply_author = quoteCommentModel.userName;
                params.parent_reply_message = quoteCommentModel.message;
            }

            params.message = content;
            CommentApiService.instance().addReply(params).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonCallback.Response>() {
                public void accept(CommonCallback.Response response) throws Throwable {
                    // quoteCommentModel is passed through so the success event can say which item
                    // was answered.
                    CommentManager.this.onAddReplySuccess(quoteCommentModel, key, response);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "20829")) {
                        change.ipc$dispatch("20829", new Object[]{key, quoteCommentModel, params, throwable});
                    } else {
                        // Failure uses the same toast helper as addComment, and its event carries
                        // the quoted model.
                        CommentUtils.showAddCommentOrReplyFailureToast(throwable);
                    EventBus.getDefault().post(new AddReplyFailureEvent(key, quoteCommentModel, throwable));
                    RemoteLogger.error("comment", "commentManager", "add comment reply error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                    }
                }
            });
        }
    }

    /**
     * Returns true when anti-brush is off, when the article has no recorded add, or when at least
     * five seconds of elapsedRealtime have passed since the last one.
     */
    public boolean canRequest(@NonNull String articleId) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20540")) {
            return (Boolean) $ipChange.ipc$dispatch("20540", new Object[]{this, articleId});
        }
        // The dict value is cast and unboxed, with Boolean.FALSE as the default, so a missing
        // entry turns throttling off.
        if (!(Boolean)AguaManagerImpl.getInstance().getDictValue("comment", "enable_anti_brush", Boolean.FALSE)) {
            RemoteLogger.debug("comment", "commentManager", "canRequest, enable_anti_brush is false, return true");
            return true;
        } else {
            // An article never added to, or one cleared by clear(), passes at once.
            if (!this.addRequestTimes.containsKey(articleId)) {
                return true;
            }

            Long lastRequestTime = (Long)this.addRequestTimes.get(articleId);
            if (lastRequestTime == null) {
                this.addRequestTimes.remove(articleId);
                return true;
            }
            // 同一文章两次新增请求至少间隔 5 秒
            if (SystemClock.elapsedRealtime() - lastRequestTime >= 5000L) {
                // With the last add at 10000 ms, a check at 14000 ms gives 4000 < 5000 and returns
                // false. At 15000 ms it returns true. elapsedRealtime is used so that wall-clock
                // changes do not affect the interval.
                return true;
            }
        }

        // Reached only when anti-brush is on and the last add was less than five seconds ago.
        return false;
    }

    /**
     * 记录最近一次新增评论或回复的请求时间
     */
    public void updateAddRequestTime(@NonNull String articleId, long time) {
        // Overwrites the previous time for the article. The map is concurrent, so writes from
        // different threads do not corrupt it.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21924")) {
            $ipChange.ipc$dispatch("21924", new Object[]{this, articleId, time});
        } else {
            addRequestTimes.put(articleId, time);
        }
    }

    /**
     * 清空请求时间记录和点赞状态缓存
     */
    public void clear() {
        // Forgets all throttle timestamps and cached like states, so the next user starts with no
        // carry-over. It is called from every session-ending event below.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20549")) {
            $ipChange.ipc$dispatch("20549", new Object[]{this});
        } else {
            if (!CollectionUtils3.isMapEmpty(addRequestTimes)) {
                addRequestTimes.clear();
            }
            LikeStatusCache cache = this.likeStatusCache;
            if (cache != null) {
                cache.clear();
            }
        }
    }

    /**
     * 点赞评论或回复
     * @param key
     * @param commentModel
     * @param isLiked true-点赞 false-取消点赞
     */
    public void like(@NonNull final CommentDataKey key, @NonNull final CommentModel commentModel, final boolean isLiked) {
        // Updates the model and notifies subscribers at once, then sends the like or unlike
        // request. The result is written to the like cache only if the model still holds the
        // requested state when the response arrives.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21400")) {
            $ipChange.ipc$dispatch("21400", new Object[]{this, key, commentModel, isLiked});
        } else if (commentModel.isLiked == isLiked) {
            // 状态未变化，无需处理
        } else {
            // Optimistic update: isLiked and likeCount change before any network reply, so the UI
            // reflects the tap immediately.
            commentModel.isLiked = isLiked;
            if (isLiked) {
                ++commentModel.likeCount;
            } else {
                --commentModel.likeCount;
            }

            // Keeps the count from going negative. Unliking an item whose count is already 0
            // leaves it at 0.
            if (commentModel.likeCount < 0L) {
                commentModel.likeCount = 0L;
            }

            // isFirst marks a top-level comment. Otherwise the model is a reply, addressed through
            // key.commentId and its replyId.
            if (commentModel.isFirst) {
                EventBus.getDefault().post(new LikeCommentSuccessEvent(key, commentModel, isLiked));
                final FeedCommentLikeReqParams params = new FeedCommentLikeReqParams();
                params.item_id = key.articleId;
                params.comment_id = commentModel.commentId;
                // The API encodes the action as 0 to like and 1 to unlike.
                params.type = isLiked ? 0 : 1;
                // If the user has toggled again before this response, isLiked no longer matches.
                // The cache write is then skipped and true is emitted, leaving the newer request
                // to record the final state.
                CommentApiService.instance().likeComment(params).flatMap(new Function<CommonCallback.Response, ObservableSource<Boolean>>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public ObservableSource<Boolean> apply(CommonCallback.Response response) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "20258")) {
                            return (ObservableSource)change.ipc$dispatch("20258", new Object[]{this, response});
                        } else {
                            return commentModel.isLiked == isLiked ? CommentManager.getLikeStatusCache(CommentManager.this).updateStatus(key.articleId, commentModel, false, isLiked) : Observable.just(true);
                        }
                    }
                }
            ).subscribeOn(RxSchedulers.getNewThread()).subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean aBoolean) throws Throwable {
                        IpChange change = CommentManager.$ipChange;
                        if (AndroidInstantRuntime.support(change, "21013")) {
                            change.ipc$dispatch("21013", new Object[]{aBoolean});
                        } else {
                            Logger4.info(CommentManager.TAG, "like comment success");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure the model keeps the values set above. This handler shows the RPC
                    // failure message and logs the params.
                    public void accept(Throwable throwable) throws Throwable {
                        IpChange change = CommentManager.$ipChange;
                        if (AndroidInstantRuntime.support(change, "21016")) {
                            change.ipc$dispatch("21016", new Object[]{params, throwable});
                        } else {
                            Logger4.error(CommentManager.TAG, "like comment failure: " + Logger4.getStackTraceMessage(throwable));
                            CommentUtils.showRpcFailedMsg(throwable);
                            RemoteLogger.error("comment", "commentManager", "like comment error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                        }
                    }
                });
            } else {
                // Reply likes post LikeReplySuccessEvent first, mirroring the comment branch.
                EventBus.getDefault().post(new LikeReplySuccessEvent(key, commentModel, isLiked));
                final FeedReplyLikeReqParams params = new FeedReplyLikeReqParams();
                params.item_id = key.articleId;
                // A reply like names its thread through key.commentId and the reply through
                // replyId.
                params.comment_id = key.commentId;
                params.reply_id = commentModel.replyId;
                params.type = isLiked ? 0 : 1;
                CommentApiService.instance().likeReply(params).flatMap(new Function<CommonCallback.Response, ObservableSource<Boolean>>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public ObservableSource<Boolean> apply(CommonCallback.Response response) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "20314")) {
                            return (ObservableSource)change.ipc$dispatch("20314", new Object[]{this, response});
                        } else {
                            // The third argument of updateStatus is true here and false in the
                            // comment branch, the same value isCommentLiked passes as !isFirst.
                            return commentModel.isLiked == isLiked ? CommentManager.getLikeStatusCache(CommentManager.this).updateStatus(key.articleId, commentModel, true, isLiked) : Observable.just(true);
                        }
                    }
                }).subscribeOn(RxSchedulers.getNewThread()).subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean aBoolean) throws Throwable {
                        IpChange change = CommentManager.$ipChange;
                        if (AndroidInstantRuntime.support(change, "21038")) {
                            change.ipc$dispatch("21038", new Object[]{aBoolean});
                        } else {
                            Logger4.info(CommentManager.TAG, "like reply success");
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Throwable {
                        IpChange change = CommentManager.$ipChange;
                        if (AndroidInstantRuntime.support(change, "21046")) {
                            change.ipc$dispatch("21046", new Object[]{params, throwable});
                        } else {
                            Logger4.error(CommentManager.TAG, "like reply failure: " + Logger4.getStackTraceMessage(throwable));
                            CommentUtils.showRpcFailedMsg(throwable);
                            RemoteLogger.error("comment", "commentManager", "like comment reply error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                        }
                    }
                });
            }
        }
    }

    /**
     * Deletes a top-level comment or a reply according to isFirst. The local like record is
     * removed on the worker thread, and the count update, toast and event follow on the main
     * thread.
     */
    public void delete(@NonNull final CommentDataKey key, @NonNull final CommentModel commentModel) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20555")) {
            $ipChange.ipc$dispatch("20555", new Object[]{this, key, commentModel});
        } else if (commentModel.isFirst) {
            final FeedCommentRemoveReqParams params = new FeedCommentRemoveReqParams();
            params.item_id = key.articleId;
            params.comment_id = commentModel.commentId;
            // doOnNext runs only after a successful response and before observeOn, so the database
            // delete stays off the main thread and completes before the success handler.
            CommentApiService.instance().deleteComment(params).subscribeOn(RxSchedulers.getNewThread()).doOnNext(new Consumer<CommonCallback.Response>() {
                public void accept(CommonCallback.Response response) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "20837")) {
                        change.ipc$dispatch("20837", new Object[]{key, commentModel, response});
                    } else {
                        LikeCommentDao dao = (LikeCommentDao) ServiceLocator.getService(LikeCommentDao.class);
                        if (dao != null) {
                            // Removes the stored like for this comment. The step is skipped when
                            // no LikeCommentDao is registered with ServiceLocator.
                            dao.deleteLike(key.articleId, commentModel.commentId);
                        }

                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonCallback.Response>() {
                public void accept(CommonCallback.Response response) throws Throwable {
                    // Main-thread handler that adjusts the article count and posts
                    // DeleteCommentSuccessEvent.
                    CommentManager.this.onDeleteCommentSuccess(commentModel, key, response);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "20892")) {
                        change.ipc$dispatch("20892", new Object[]{key, commentModel, params, throwable});
                    } else {
                        // A failure can also come from the DAO call in doOnNext, since any
                        // exception there is routed to this consumer.
                        CommentUtils.showDeleteCommentOrReplyFailureToast(throwable);
                        EventBus.getDefault().post(new DeleteCommentFailureEvent(key, commentModel, throwable));
                        RemoteLogger.error("comment", "commentManager", "delete comment error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                    }

                }
            });
        } else {
            // A reply delete targets the thread from key.commentId and the reply by replyId.
            final FeedReplyRemoveReqParams params = new FeedReplyRemoveReqParams();
            params.item_id = key.articleId;
            params.comment_id = key.commentId;
            params.reply_id = commentModel.replyId;
            CommentApiService.instance().deleteReply(params).subscribeOn(RxSchedulers.getNewThread()).doOnNext(new Consumer<CommonCallback.Response>() {
                public void accept(CommonCallback.Response response) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "20922")) {
                        change.ipc$dispatch("20922", new Object[]{key, commentModel, response});
                    } else {
                        LikeCommentDao dao = (LikeCommentDao)ServiceLocator.getService(LikeCommentDao.class);
                        if (dao != null) {
                            // The reply's like row is keyed by article, comment and reply ids.
                            dao.deleteLike(key.articleId, commentModel.commentId, commentModel.replyId);
                        }

                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonCallback.Response>() {
                public void accept(CommonCallback.Response response) throws Throwable {
                    CommentManager.this.onDeleteReplySuccess(key, commentModel, response);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change = CommentManager.$ipChange;
                    if (AndroidInstantRuntime.support(change, "20985")) {
                        change.ipc$dispatch("20985", new Object[]{key, commentModel, params, throwable});
                    } else {
                        CommentUtils.showDeleteCommentOrReplyFailureToast(throwable);
                        EventBus.getDefault().post(new DeleteReplyFailureEvent(key, commentModel, throwable));
                        RemoteLogger.error("comment", "commentManager", "delete comment reply error, params: " + JsonUtils.toJson(params) + " , throwable: " + JsonUtils.toJson(throwable));
                    }
                }
            });
        }
    }

    /**
     * Subtracts the deleted comment from the article count, plus its loaded replies when the
     * server says replies count toward the total.
     */
    private void onDeleteCommentSuccess(CommentModel commentModel, CommentDataKey key, CommonCallback.Response response) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20881")) {
            $ipChange.ipc$dispatch("20881", new Object[]{this, commentModel, key, response});
        } else {
            boolean shouldAddRepliesOnTotal = false;
            CommentDeleteDetail deleteCommentModel = (CommentDeleteDetail)JSON.parseObject(response.getData(), CommentDeleteDetail.class);
            // A null parse result, for example from empty data, leaves shouldAddRepliesOnTotal
            // false, so only the comment itself is subtracted.
            if (deleteCommentModel != null && deleteCommentModel.addRepliesNumOnTotal()) {
                shouldAddRepliesOnTotal = true;
            }

            int replyCount = 0;
            // Only the replies held in the local model are counted. A comment showing 3 loaded
            // replies subtracts 3 even if more exist on the server.
            if (shouldAddRepliesOnTotal && commentModel.commentReplies != null) {
                replyCount = commentModel.commentReplies.size();
            }

            // Example: for a count of 10, deleting a comment with 3 counted replies gives 10 - 1 -
            // 3 = 6.
            this.updateCommentCount(key.articleId, 1, replyCount);
            CommentUtils.showDeleteCommentOrReplySuccessToast();
            EventBus.getDefault().post(new DeleteCommentSuccessEvent(key, commentModel));
        }
    }

    /**
     * Subtracts one from the article count only when the server marks replies as part of the
     * total. Otherwise only the toast and event follow.
     */
    private void onDeleteReplySuccess(@NonNull CommentDataKey key, @NonNull CommentModel replyModel, CommonCallback.Response response) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20959")) {
            $ipChange.ipc$dispatch("20959", new Object[]{this, key, replyModel, response});
        } else {
            boolean shouldAddRepliesOnTotal = false;
            CommentDeleteReplyDetail deleteReplyModel = (CommentDeleteReplyDetail)JSON.parseObject(response.getData(), CommentDeleteReplyDetail.class);
            if (deleteReplyModel != null && deleteReplyModel.addRepliesNumOnTotal()) {
                shouldAddRepliesOnTotal = true;
            }

            if (shouldAddRepliesOnTotal) {
                this.updateCommentCount(key.articleId, 0, 1);
            }

            CommentUtils.showDeleteCommentOrReplySuccessToast();
            EventBus.getDefault().post(new DeleteReplySuccessEvent(key, replyModel));
        }
    }

    /**
     * Parses the new comment, clears the draft, shows the server's toast if the model asks for it
     * and posts AddCommentSuccessEvent. The article count is raised only when the model says the
     * comment is shown unaudited.
     */
    private void onAddCommentSuccess(@NonNull CommentDataKey key, CommonCallback.Response response) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20690")) {
            $ipChange.ipc$dispatch("20690", new Object[]{this, key, response});
        } else {
            CommentDetail commentDetail = (CommentDetail)JSON.parseObject(response.getData(), CommentDetail.class);
            // The draft is cleared before translation, so it is gone even if a later step here
            // throws.
            CommentUtils.cleanCommentDraft();
            CommentModel commentModel = CommentTranslation.transferComment(commentDetail);
            if (commentModel.showToast()) {
            CommentUtils.showAddCommentOrReplySuccessToast(commentDetail.toastMessage);
            }

            EventBus.getDefault().post(new AddCommentSuccessEvent(key, commentModel));
            // The count update follows the event, so subscribers reading the count inside the
            // event handler still see the old value.
            if (commentModel.showUnauditedCommentOrReply()) {
                this.increaseCommentCount(key.articleId);
            }
        }
    }

    /**
     * Parses the new reply against the quoted item's commentId and posts AddReplySuccessEvent. The
     * count rises only when the reply both counts toward the total and is shown unaudited.
     */
    private void onAddReplySuccess(@NonNull CommentModel quoteCommentModel, @NonNull CommentDataKey key, CommonCallback.Response response) throws Throwable {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20768")) {
            $ipChange.ipc$dispatch("20768", new Object[]{this, quoteCommentModel, key, response});
        } else {
            CommentReplyDetail replyDetail = (CommentReplyDetail)JSON.parseObject(response.getData(), CommentReplyDetail.class);
            // Uses the quoted model's commentId as the parent id. When a reply is quoted, this is
            // that reply's own commentId field.
            CommentModel replyModel = CommentTranslation.transferCommentDetail(quoteCommentModel.commentId, replyDetail);
            if (replyModel.showToast()) {
                CommentUtils.showAddCommentOrReplySuccessToast(replyModel.toastMessage);
            }

            EventBus.getDefault().post(new AddReplySuccessEvent(key, quoteCommentModel, replyModel));
            if (replyModel.addRepliesNumOnTotal() && replyModel.showUnauditedCommentOrReply()) {
                this.increaseCommentCount(key.articleId);
            }

            // Unlike onAddCommentSuccess, the draft is cleared last, after the event and the count
            // update.
            CommentUtils.cleanCommentDraft();
        }
    }

    /**
     * 文章评论数加一
     */
    public final void increaseCommentCount(String articleId) {
        // Reads the stored count and writes it back plus one, also setting the enabled flag to
        // true. Example: a stored count of 7 becomes 8.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20456")) {
            $ipChange.ipc$dispatch("20456", new Object[]{this, articleId});
        }
        else {
            long counts = ArticleCommentStatusDataFacade.getInstance().getArticleCommentCount(articleId);
            ArticleCommentStatusDataFacade.getInstance().updateStatus(articleId, true, counts + 1L);
        }
    }

    /**
     * 更新评论状态缓存
     */
    public final void updateCommentStatus(@NonNull CommentDataKey key, CommentPageInfo<CommentModel> commentPageInfo) {
        // Copies the server's enabled flag and total from a first comment page into the shared
        // status facade, replacing any locally adjusted count.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21855")) {
            $ipChange.ipc$dispatch("21855", new Object[]{this, key, commentPageInfo});
        } else {
            ArticleCommentStatusDataFacade facade = ArticleCommentStatusDataFacade.getInstance();
            facade.updateStatus(key.articleId, commentPageInfo.cmtEnabled, commentPageInfo.total);
        }
    }

    /**
     * 从文章评论总数中减去删除的评论数和回复数，不足时不减
     * @param articleId
     * @param addCount 要减去的评论数
     * @param addReplyCount 要减去的回复数
     */
    public final void updateCommentCount(String articleId, @IntRange(from = 0L) int addCount, @IntRange(from = 0L) int addReplyCount) {
        // Subtracts each amount only when the current count can cover it, and writes the result
        // with the enabled flag set to true.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21810")) {
            $ipChange.ipc$dispatch("21810", new Object[]{this, articleId, addCount, addReplyCount});
        }
        else {
            long commentCount = ArticleCommentStatusDataFacade.getInstance().getArticleCommentCount(articleId);
            // Each subtraction is checked on its own. For a count of 2, removing 1 comment gives
            // 1, and the 5 replies are then skipped because 1 < 5, leaving 1.
            commentCount = commentCount >= addCount ? commentCount-addCount: commentCount;
            commentCount = commentCount >= addReplyCount ? commentCount-addReplyCount: commentCount;
            // The status is always written back, even when neither amount was subtracted.
            ArticleCommentStatusDataFacade.getInstance().updateStatus(articleId, true, commentCount);
        }
    }

    /**
     * Forced offline clears throttle times and like states for the departing session.
     */
    @Subscribe
    public void onAccountForceOffline(AccountForceOfflineEvent event) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21500")) {
            $ipChange.ipc$dispatch("21500", new Object[]{this, event});
        } else {
            this.clear();
        }
    }

    /**
     * A kicked user gets the same reset as a logout.
     */
    @Subscribe
    public void onUserKicked(UserKickedEvent event) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21597")) {
            $ipChange.ipc$dispatch("21597", new Object[]{this, event});
        } else {
            this.clear();
        }
    }

    /**
     * Logout clears state so a different account does not inherit like flags or throttle times.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21527")) {
            $ipChange.ipc$dispatch("21527", new Object[]{this, event});
        } else {
            this.clear();
        }
    }

    /**
     * 监听 refresh token 过期
     */
    @Subscribe
    public void onRefreshTokenExpired(RefreshTokenExpiredEvent event) {
        // Expiry of the refresh token is handled like a logout.
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21535")) {
             $ipChange.ipc$dispatch("21535", new Object[]{this, event});
        } else {
        this.clear();
        }
    }

    /**
     * Static accessor used by the anonymous flatMap functions in like to reach the cache of the
     * enclosing manager.
     */
    public static LikeStatusCache getLikeStatusCache(CommentManager commentManager) {
        return commentManager.likeStatusCache;
    }

    /**
     * A null model reads as not liked. Otherwise, the answer comes from the like cache, keyed by
     * article and treated as a reply when isFirst is false.
     */
    public final boolean isCommentLiked(@NonNull CommentDataKey key, CommentModel commentModel) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21802")) {
            return (Boolean)$ipChange.ipc$dispatch("21802", new Object[]{this, key, commentModel});
        } else if (commentModel == null) {
            return false;
        } else {
            LikeCommentDao dao = (LikeCommentDao)ServiceLocator.getService(LikeCommentDao.class);
            // With no LikeCommentDao registered in ServiceLocator, every item reads as not liked
            // and the cache is not consulted.
            return dao == null ? false : this.likeStatusCache.queryLikeStatus(key.articleId, commentModel, !commentModel.isFirst);
        }
    }

}
