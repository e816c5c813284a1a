/*
 * A bottom bar for a feed card, with a preview of the first user comment, a write-comment hint, a
 * like toggle with its count, and a share button. bind(FeedItem) chooses which groups show. For
 * like-enabled items it also registers a like-status listener, shows the stored count and
 * asynchronously fetches the current liked state. A comment tap posts an event bundle to the
 * observer, and a like tap runs login and then an add or delete on the like service. onLikeClick
 * itself only logs, so the icon and count change only when the registered listener reports a new
 * state. mArticle must be set by bind before any tap, and detaching removes the listener and
 * disposes any pending like request.
 */
package com.calteno.open.feedsimpl.channel.ui.card.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feeds.model.api.bean.dataitem.UserComment;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.interaction.IInteraction;
import com.calteno.open.service.module.services.interaction.IInteractionLike;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import io.reactivex.rxjava3.core.Observable;
import unnamed.EventKeys;
import unnamed.PosterHelper;
import unnamed.CollectionUtils3;
import unnamed.CollectionUtils;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds;
import unnamed.TrackerLogger2;
import unnamed.FeedItem;
import unnamed.LayoutRes;
import unnamed.StringResources8;
import unnamed.CountFormatter;
import unnamed.Logger4;
import unnamed.GlideUtil;
import unnamed.FontLoader;
import unnamed.RxSchedulers;
import unnamed.CardInteractionUtils;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RecyclableBundle;
import unnamed.FeedJumpInfo;
import unnamed.SafeClickListener;
import unnamed.ArticleItem2;
import unnamed.FeedsDetailStats;

/**
 * Extends ConstraintLayout because the inflated layout uses Group helpers, which toggle the
 * visibility of several child views together and only work inside a ConstraintLayout.
 */
public class CardUserInteractionWidget extends ConstraintLayout {
    private static final String TAG = "CardUserInteraction";

    /**
     * Titles longer than this are cut for log and tracking text; a 14-character title becomes its
     * first 10 characters plus "...", 13 characters in all.
     */
    private static final int MAX_SIMPLE_TITLE_LENGTH = 10;
    /**
     * Placed under KEY_ACTION in the bundle that onCommentClick posts. It is public so receivers
     * of the event can compare against it.
     */
    public static final String ACTION_READ_COMMENT = "read_comment";

    private Group mGroupUserComments;
    private ImageView mIvAvatar;
    private TextView mTvCommentContent, mTvCommentHint;

    private Group mGroupLike;
    private ImageView mIvLike;
    private TextView mTvLikeCount;

    private Group mGroupShare;
    private ImageView mIvShare;
    private TextView mTvShareDesc;

    private FeedItem mArticle;
    /**
     * The liked state the icon currently shows. It starts false and changes only through
     * updateLike, and onLikeClick reads it to choose between add and delete.
     */
    private boolean mIsLike;
    /**
     * Null until setObserver is called; postItemClickEvent and updateLikeCount skip notification
     * while it is null.
     */
    private IObserver mObserver;

    /**
     * The pending login-then-like chain. doFinally clears it when the chain ends or is disposed,
     * and onDetachedFromWindow disposes it.
     */
    @Nullable
    private Disposable mDoLikeDisposable;
    /**
     * Kept so the same instance can be passed to removeStatusChangeListener, which takes the
     * article id and the listener.
     */
    private IInteractionLike.OnStatusChangeListener mStatusChangeListener;

    public CardUserInteractionWidget(@NonNull Context context) {
        this(context, null);
    }

    public CardUserInteractionWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor chains here, so the views are inflated and click listeners wired before
     * bind can be called.
     */
    public CardUserInteractionWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this widget and
     * findViewById can find them. The comment text and the hint both lead to onCommentClick. The
     * like icon and count share one listener, and so do the share icon and its description.
     */
    private void initViews(@NonNull Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.card_user_comments, this, true);

        mGroupUserComments = findViewById(ViewIds.group_user_comments);
        mIvAvatar = findViewById(ViewIds.iv_user_avatar);
        mTvCommentContent = findViewById(ViewIds.tv_comment_content);
        mTvCommentContent.setTypeface(FontLoader.getTypeface());
        mTvCommentContent.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onCommentClick();
            }
        });
        mTvCommentHint = findViewById(ViewIds.tv_comment_hint);
        mTvCommentHint.setTypeface(FontLoader.getTypeface());
        mTvCommentHint.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onCommentClick();
            }
        });

        mGroupLike = findViewById(ViewIds.group_like);
        mIvLike = findViewById(ViewIds.iv_like);
        mTvLikeCount = findViewById(ViewIds.tv_like_count);
        SafeClickListener likeClickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onLikeClick();
            }
        };
        mIvLike.setOnClickListener(likeClickListener);
        mTvLikeCount.setOnClickListener(likeClickListener);

        mGroupShare = findViewById(ViewIds.group_share);
        mIvShare = findViewById(ViewIds.iv_share);
        mTvShareDesc = findViewById(ViewIds.tv_share_desc);
        SafeClickListener shareClickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onShareClick();
            }
        };
        mIvShare.setOnClickListener(shareClickListener);
        mTvShareDesc.setOnClickListener(shareClickListener);
    }

    /**
     * The returned bundle must go to postItemClickEvent, which recycles it. KEY_CARD holds null
     * when no AbstractCard ancestor exists.
     */
    @NonNull
    private RecyclableBundle buildClickEventParams() {
        RecyclableBundle params = RecyclableBundle.obtain();
        params.put(EventKeys.KEY_ARTICLE, mArticle);
        params.put(EventKeys.KEY_EXTRA, null);
        params.put(EventKeys.KEY_CARD, getParentCard());
        return params;
    }

    /**
     * Casts the item to ArticleItem2, so any other item type throws ClassCastException. The result
     * is the wrapper copy, whose type decides whether the share panel's dismiss callback can store
     * poster parameters on it.
     */
    @NonNull
    private WebpageShareInfo buildShareInfo(@NonNull FeedItem feedItem) {
        ArticleItem2 articleItem = (ArticleItem2) feedItem.getItem();
        WebpageShareInfo shareInfo = new WebpageShareInfo();
        shareInfo.title = articleItem.getShareTitle();
        shareInfo.description = articleItem.getShareDesc();
        shareInfo.url = articleItem.getShareUrl();
        shareInfo.thumbUrl = articleItem.getShareThumbUrl();
        return PageShareInfoWrapper.copy(shareInfo, PosterHelper.createPosterParamsFromItem(articleItem));
    }

    /**
     * Walks up the parent chain and returns the first AbstractCard found. For widget, then a
     * layout, then a card, it returns the card after two steps, and it returns null when detached
     * or when no ancestor is a card.
     */
    @Nullable
    private AbstractCard getParentCard() {
        AbstractCard parentCard = null;
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof AbstractCard) {
                parentCard = (AbstractCard) parent;
                break;
            }
            parent = parent.getParent();
        }
        return parentCard;
    }

    /**
     * Returns an empty string when there is no article or title; it is only used in log and
     * tracking text.
     */
    private String getSimpleTitle() {
        if (mArticle == null || mArticle.getTitle() == null) {
            return "";
        }
        if (mArticle.getTitle().length() > MAX_SIMPLE_TITLE_LENGTH) {
            return mArticle.getTitle().substring(0, MAX_SIMPLE_TITLE_LENGTH) + "...";
        }
        return mArticle.getTitle();
    }

    /**
     * Always recycles params, even when no observer is set, so callers must not touch the bundle
     * afterwards.
     */
    public final void postItemClickEvent(@NonNull RecyclableBundle params) {
        if (mObserver != null) {
            mObserver.handleEvent(22, params, null);
        }
        params.recycle();
    }

    /**
     * Without an account service it emits a single empty string and completes, so the like chain
     * still proceeds. Otherwise the service's login observable drives the chain, and each emission
     * leads to one add or delete.
     */
    @NonNull
    private Observable<String> loginIfNeed() {
        IAccountService accountService = ServiceManager.INSTANCE.getService(IAccountService.class);
        if (accountService == null) {
            return Observable.create(emitter -> {
                emitter.onNext("");
                emitter.onComplete();
            });
        } else {
            return accountService.login(getContext());
        }
    }

    private void onCommentClick() {
        RecyclableBundle params = buildClickEventParams();
        params.put(EventKeys.KEY_ACTION, ACTION_READ_COMMENT);
        postItemClickEvent(params);
    }

    /**
     * The id, title and liked state are captured at tap time, so later steps act on the state the
     * user saw even if bind attaches another article before login emits.
     */
    @SuppressLint("DefaultLocale")
    private void onLikeClick() {
        final String articleId = mArticle.getId();
        final String articleTitle = mArticle.getTitle();
        final boolean currentLikedState = mIsLike;
        final IInteractionLike like = ServiceManager.INSTANCE.getService(IInteractionLike.class);

        mDoLikeDisposable = loginIfNeed().observeOn(AndroidSchedulers.mainThread())
                .flatMap(loginResult -> {
                    // A different bound article ends the chain with CancellationException, which
                    // the empty error handler below swallows.
                    if (!articleId.equalsIgnoreCase(mArticle.getId())) {
                        // - 绑定的文章已变化, 取消操作
                        return Observable.error(new CancellationException());
                    }

                    // Uses the captured state: a tap on an unliked article adds the like, and a
                    // tap on a liked one deletes it. The service call runs on a new thread.
                    if (!currentLikedState) {
                        // - 点赞
                        return like.add(mArticle.getId(), mArticle.getInvalidId())
                                .subscribeOn(RxSchedulers.getNewThread());
                    } else {
                        // - 取消
                        return like.delete(mArticle.getId(), mArticle.getInvalidId())
                                .subscribeOn(RxSchedulers.getNewThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mDoLikeDisposable = null)
                .subscribe(result -> {
                    // Only logs the result. The icon and count update when the status listener
                    // registered in bind receives the change.
                    Logger4.debug(TAG, String.format("点赞状态写入数据库结果, article:%s-%s, " + result,
                            articleId, articleTitle));
                }, error -> {
                    // 忽略错误
                });
    }

    /**
     * The share panel is shown through a FragmentActivity's support fragment manager, so any other
     * context only logs. The click stat is sent before the panel opens, and both use the same
     * FeedsDetailStat built from the jump info.
     */
    private void onShareClick() {
        if (!(getContext() instanceof FragmentActivity)) {
            Logger4.info(TAG, "showSharePanel, context is not a FragmentActivity");
            return;
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        FeedJumpInfo jumpInfo = new FeedJumpInfo();
        jumpInfo.sourceId = mArticle.getUrl();
        jumpInfo.article = mArticle;
        jumpInfo.channelId = mArticle.getChannelId();
        FeedsDetailStat stat = FeedsDetailStats.buildFeedsDetailStat(jumpInfo);
        statClickShare(stat, mArticle.getUrl());
        WebpageShareInfo shareInfo = buildShareInfo(mArticle);
        showShareMenuPanel(activity, stat, shareInfo);
    }

    /**
     * Registers under the current article id and stores the listener in mStatusChangeListener for
     * later removal.
     */
    @SuppressLint("DefaultLocale")
    private void registerLikeStatusChangeListener() {
        if (mArticle != null) {
            final String articleId = mArticle.getId();
            final IInteractionLike like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
            if (like != null) {
                like.addStatusChangeListener(mArticle.getId(),
                        mStatusChangeListener = (isLiked, byLoginChange) -> {
                            // Callbacks are ignored once the widget is bound to a different
                            // article than the one registered.
                            if (!articleId.equalsIgnoreCase(mArticle.getId())) {
                                return;
                            }
                            // updateLike returns false when the state is unchanged, so duplicate
                            // notifications neither track nor change the count.
                            if (updateLike(isLiked)) {
                                // Login-driven changes only switch the icon. A user operation also
                                // moves the stored count by one; for example, a like on a count of
                                // 4 shows 5.
                                if (byLoginChange) {
                                    track(String.format("likeStateChanged when loginStatus Changed, set to %d",
                                            isLiked ? 1 : 0));
                                } else {
                                    track(String.format("likeStateChanged on user operation, set to %d",
                                            isLiked ? 1 : 0));
                                    // 用户操作, 更新点赞数量
                                    updateLikeCount(isLiked);
                                }
                            }
                        });
            }
        }
    }

    /**
     * When dismissed with non-null poster parameters, the callback stores them on a
     * PageShareInfoWrapper. If currentIndex is 1, it opens a new panel with the same activity,
     * stat and info.
     */
    private void showShareMenuPanel(@NonNull final FragmentActivity activity,
                                    @NonNull final FeedsDetailStat stat,
                                    @NonNull final WebpageShareInfo info) {
        ShareMenuPanel panel = new ShareMenuPanel(activity, activity, info);
        panel.setShareStatInfo("feeds", stat.args());
        panel.setDismissCallBack(posterShareParams -> {
            if (posterShareParams == null) {
                return;
            }
            if (info instanceof PageShareInfoWrapper) {
                ((PageShareInfoWrapper) info).posterShareParams = posterShareParams;
            }
            if (posterShareParams.currentIndex == 1) {
                showShareMenuPanel(activity, stat, info);
            }
        });
        panel.show(activity.getSupportFragmentManager(), "ShareFragment");
    }

    /**
     * bizArgs starts with is_entry "0" and page_url. The stat args are merged afterwards, so any
     * matching keys they carry overwrite these two.
     */
    private void statClickShare(@NonNull FeedsDetailStat stat, String pageUrl) {
        ClickEvent event = new ClickEvent();
        event.setModule("feeds");
        event.setElement("share_btn");

        Map<String, String> bizArgs = new HashMap<>(8);
        bizArgs.put("is_entry","0");
        bizArgs.put("page_url",pageUrl);

        if (!CollectionUtils.isEmpty(stat.args())) {
            bizArgs.putAll(stat.args());
        }

        event.setBizArgs(bizArgs);
        Seer.getTracker().click(event);
    }

    /**
     * Queries the like service on a new thread and applies the result on the main thread. A
     * missing service goes to AssertUtil.failWith instead.
     */
    @SuppressLint("DefaultLocale")
    private void syncLikeState(@NonNull String articleId) {
        IInteraction<?> like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
        if (like != null) {
            like.isAdd(articleId)
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isLiked -> {
                        Logger4.debug(TAG, String.format("syncLikeState, article:%s-%s, like:%d, viewHash:%d",
                                mArticle.getId(), getSimpleTitle(),
                                isLiked ? 1 : 0, this.hashCode()));

                        // 检查源articleId和当前cardData是否一致
                        if (articleId.equalsIgnoreCase(mArticle.getId())) {
                            // Goes through updateLike only, so the icon follows the service while
                            // the count shown from item data stays as it is.
                            updateLike(isLiked);
                        }
                    }, error -> {
                        // 忽略错误
                    });
        } else {
            AssertUtil.failWith("Didn't find like interface.");
        }
    }

    /**
     * Tags every entry with the article id and the shortened title.
     */
    private void track(@NonNull String prefix) {
        TrackerLogger2.debug("feeds", "interactive")
                .message(prefix)
                .addParam("id", mArticle.getId())
                .addParam("title", getSimpleTitle())
                .log();
    }

    /**
     * Needs both a stored listener and a bound article, and removes using the id of the article
     * currently in mArticle.
     */
    private void unregisterLikeStatusChangeListener() {
        if (mStatusChangeListener != null && mArticle != null) {
            final IInteractionLike like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
            if (like != null) {
                like.removeStatusChangeListener(mArticle.getId(), mStatusChangeListener);
            }
        }
    }

    /**
     * Returns true only when the state changes. For example, false to true sets the filled icon
     * with the red tint and returns true, and a second true returns false without touching the
     * view.
     */
    private boolean updateLike(boolean isLiked) {
        if (mIsLike != isLiked) {
            mIsLike = isLiked;

            if (isLiked) {
                mIvLike.setImageResource(DrawableResourceIds2.icon_c_like_fill);
                mIvLike.setImageTintList(ColorStateList.valueOf(ResHelper.getColor(ColorResources5.common_red1_color)));
            } else {
                mIvLike.setImageResource(DrawableResourceIds2.icon_c_like);
                mIvLike.setImageTintList(ColorStateList.valueOf(ResHelper.getColor(ColorResources5.common_level3_color)));
            }
            return true;
        }
        return false;
    }

    /**
     * Changes likeCount on the item object itself, so the new count stays with the feed data. It
     * then refreshes the text and sends the observer an event carrying the article, and recycles
     * that bundle as soon as handleEvent returns.
     */
    @SuppressLint("DefaultLocale")
    private void updateLikeCount(boolean increase) {
        if (increase) {
            ((ArticleItem2) mArticle.getItem()).likeCount++;
            track("updateLikeCount, increase to " + ((ArticleItem2) mArticle.getItem()).likeCount);
        } else {
            ((ArticleItem2) mArticle.getItem()).likeCount--;
            track("updateLikeCount, decrease to " + ((ArticleItem2) mArticle.getItem()).likeCount);
        }

        updateLikeCountText(((ArticleItem2) mArticle.getItem()).likeCount);

        if (mObserver != null) {
            RecyclableBundle params = RecyclableBundle.obtain();
            params.put(EventKeys.KEY_ARTICLE, mArticle);
            mObserver.handleEvent(1202, params, null);
            params.recycle();
        }
    }

    /**
     * Counts of zero or below show the zero-count string instead of a number.
     */
    private void updateLikeCountText(int likeCount) {
        if (likeCount > 0) {
            mTvLikeCount.setText(CountFormatter.format(likeCount));
        } else {
            mTvLikeCount.setText(ResHelper.getString(StringResources8.feeds_card_like_count_zero_text));
        }
    }

    /**
     * Sets mArticle first, so every later step, including listener removal and registration, works
     * with the new item.
     */
    public void bind(@NonNull FeedItem feedItem) {
        mArticle = feedItem;

        // The preview shows only when the item has a first comment and reading comments is
        // enabled; otherwise the whole group is hidden.
        if (CardInteractionUtils.hasFirstComment(feedItem.getItem())
                && feedItem.isReadCommentEnabled()) {
            mGroupUserComments.setVisibility(VISIBLE);
            UserComment comment = feedItem.getItem().getFirstUserComment();
            mTvCommentContent.setText(comment.message);
            // An empty avatar URL sets the placeholder directly without Glide. Otherwise Glide
            // cross-fades a circle-cropped image and uses the placeholder while loading and on
            // error.
            if (TextUtils.isEmpty(comment.user_image)) {
                mIvAvatar.setImageResource(DrawableResourceIds2.comment_avatar_placeholder);
            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(mIvAvatar)
                        .load(comment.user_image)
                        .transition(GlideUtil.crossFadeOptions())
                        .transform(new CircleCrop());

                requestBuilder
                        .placeholder(DrawableResourceIds2.comment_avatar_placeholder)
                        .error(DrawableResourceIds2.comment_avatar_placeholder)
                        .into(mIvAvatar);
            }
        } else {
            mGroupUserComments.setVisibility(GONE);
        }
        // The write-comment hint is decided on its own, separate from the comment preview.
        if (feedItem.getItem().isEnableWriteComment()) {
            mTvCommentHint.setVisibility(VISIBLE);
        } else {
            mTvCommentHint.setVisibility(GONE);
        }

        // - 禁用点赞：根据点赞字段确定点赞widget是否显示. 启用点赞: 根据点赞服务返回结果刷新点赞状态
        unregisterLikeStatusChangeListener();
        // The count is shown from item data right away, and syncLikeState later sets only the icon
        // from the like service.
        if (((ArticleItem2) feedItem.getItem()).likeEnable) {
            mGroupLike.setVisibility(VISIBLE);
            registerLikeStatusChangeListener();
            updateLikeCountText(((ArticleItem2) mArticle.getItem()).likeCount);
            syncLikeState(feedItem.getId());
        } else {
            mGroupLike.setVisibility(GONE);
        }

        if (((ArticleItem2) feedItem.getItem()).shareEnable) {
            mGroupShare.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvShare.getLayoutParams();
            // Reads the like visibility set just above, so this block must stay after the like
            // block. The share icon loses its left margin only when both the like group and the
            // hint are gone.
            if (mGroupLike.getVisibility() == GONE && mTvCommentHint.getVisibility() == GONE) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
            }
            mIvShare.setLayoutParams(layoutParams);
        } else {
            mGroupShare.setVisibility(GONE);
        }
    }

    /**
     * Removes the status listener and disposes any pending like chain, so no later emission runs
     * for a detached widget.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterLikeStatusChangeListener();

        if (mDoLikeDisposable != null) {
            if (!mDoLikeDisposable.isDisposed()) {
                mDoLikeDisposable.dispose();
            }
            mDoLikeDisposable = null;
        }
    }

    /**
     * Replaces any earlier observer; until this is called, comment taps and count changes notify
     * no one.
     */
    public void setObserver(@NonNull IObserver observer) {
        mObserver = observer;
    }
}
