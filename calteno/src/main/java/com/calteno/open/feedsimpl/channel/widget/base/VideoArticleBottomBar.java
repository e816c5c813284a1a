/*
 * A bottom bar for video article cards that shows a comment icon and a like icon and keeps the
 * like state in step with the shared IInteractionLike service. setData picks up the stored like
 * state, then updateCommentAndLike lays out both icons and bindListener subscribes to like changes
 * for the item id. Taps on the like icon log a click, go through login and add or delete the like.
 * The result comes back through the status listener, which adjusts the local count and pushes it
 * to the service. Theme changes rebuild tinted icons, waiting for attachment if the bar is off
 * screen.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.feedsimpl.channel.widget.BaseCommentStatusBottomBar;
import com.calteno.open.feedsimpl.channel.widget.base.bottom.ArticleBottomTextBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.feeds.ILikeDownService;
import com.calteno.open.service.module.services.interaction.IInteractionLike;
import com.calteno.open.theme.inflate.IThemeObserver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StateHolder;
import unnamed.CardOverlayModel;
import io.reactivex.rxjava3.core.Observable;
import unnamed.EventKeys;
import unnamed.ColorResources5;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds9;
import unnamed.TrackerLogger2;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.ConfigSwitches;
import unnamed.ThemeManager;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.FlagState;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RecyclableBundle;
import unnamed.CountFormatter2;

/**
 * Theme observer registration happens in init. The like icon swaps between a local tinted state
 * list and a pair of downloaded drawables, depending on a config switch and the item's image URLs.
 */
public class VideoArticleBottomBar extends BaseCommentStatusBottomBar
        implements IThemeObserver {

    private static final String TAG = "VideoArticleBottomBar";

    @NonNull
    private ArticleBottomTextBar mBottomTextBar;
    @NonNull
    private ImageView mCommentIcon;
    @Nullable
    private View.OnClickListener mCommentClickListener;

    @NonNull
    private ImageView mLikeIcon;
    @Nullable
    private String mLikeActiveImage;
    @Nullable
    private String mLikeInactiveImage;
    /**
     * Cache of downloaded like images, keyed by image URL. Values are Objects and are checked to
     * be Drawables before use. It is cleared on rebinding when the item carries doLike data, and
     * replaced wholesale by a successful download.
     */
    private Map<String, Object> mDrawableMap = new HashMap<>();
    /**
     * Local copy of the like flag and count for the bound item. They are reset in setData when the
     * item id changes.
     */
    private boolean mLikedStatusCache;
    private int mLikeNum;

    /**
     * Registered per item id in bindListener and removed in unBindListener. The changed argument
     * is ignored; only the new liked value is used.
     */
    @NonNull
    private final IInteractionLike.OnStatusChangeListener mOnLikeStatusChangeListener = (liked, changed) -> handleLikeStatusChanged(liked);

    /**
     * Acts only when the flag really differs, so repeated notifications do not count twice. For
     * example, a count of 5 goes to 6 when liked turns true, then back to 5 when it turns false.
     * The decrement stops at 0. The new count is written back to the service under mData.id, so
     * mData must already be bound.
     */
    private void handleLikeStatusChanged(boolean liked) {
        if (mLikedStatusCache != liked) {
            mLikedStatusCache = liked;
            if (mLikedStatusCache) {
                mLikeNum++;
            } else {
                if (mLikeNum > 0) {
                    mLikeNum--;
                }
            }
            updateLikeView();
            IInteractionLike like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
            if (like != null) {
                like.updateArticleLikeStatus(mData.id, mLikeNum, mLikedStatusCache);
            }
        }
    }

    /**
     * Set when a theme change arrives while detached, so the change can be replayed in
     * onAttachedToWindow.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;

    public VideoArticleBottomBar(@NonNull Context context) {
        super(context);
    }

    public VideoArticleBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoArticleBottomBar(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    public VideoArticleBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, IObserver observer) {
        super.init(context, observer);
        // The bar registers as a theme observer once per init. Inflating with attachToRoot true
        // adds the layout to this bar, which is why the views below can be found on it.
        ThemeManager.INSTANCE.registerObserver(this);
        LayoutInflater.from(context).inflate(LayoutRes7.video_article_bottombar, this, true);
        mBottomTextBar = findViewById(ViewIds9.video_article_bottom_text_bar);
        mBottomTextBar.setObserver(observer);
        mCommentIcon = findViewById(ViewIds9.comment_icon);
        mLikeIcon = findViewById(ViewIds9.like_icon);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        // Tinting is deferred while detached. Only the flag is kept, so several changes while off
        // screen collapse into a single redraw on attach.
        if (ViewCompat.isAttachedToWindow(this)) {
            handleThemeChanged();
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    private void handleThemeChanged() {
        mCommentIcon.setColorFilter(ResHelper.getColor(ColorResources5.common_level3_color), PorterDuff.Mode.SRC_IN);

        // if online icons are in use, don't need theme change
        if (!ConfigSwitches.isLikeEffectDownloadEnabled() || TextUtils.isEmpty(mLikeActiveImage) || TextUtils.isEmpty(mLikeInactiveImage)) {
            updateLocalLikeDrawableState();
            updateLikeStatus(mLikedStatusCache);
        }
    }

    public void setCommentClickListener(@Nullable View.OnClickListener listener) {
        mCommentClickListener = listener;
    }

    @Override
    public void setData(@NonNull CardOverlayModel model, @Nullable Map<String, String> commonStatBizArgs) {
        // reset the like state when bound to another item
        if (mData != null && !TextUtils.equals(mData.id, model.id)) {
            mLikeNum = 0;
            mLikedStatusCache = false;
        }
        super.setData(model, commonStatBizArgs);
        mBottomTextBar.setData(model);
        IInteractionLike like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
        if (like != null) {
            // The stored state overrides the model before updateCommentAndLike runs, because
            // initLikeView copies mData.likeCount into mLikeNum. Here status carries the count and
            // flag carries the liked state.
            StateHolder statusAndCount = like.getArticleLikeStatus(model.id);
            if (statusAndCount != null) {
                mData.likeCount = statusAndCount.status;
                mLikedStatusCache = statusAndCount.flag;
            }
        }
        updateCommentAndLike();
        bindListener();
    }

    @Override
    public void setObserver(@Nullable IObserver observer) {
        super.setObserver(observer);
        mBottomTextBar.setObserver(observer);
    }

    public void bindListener() {
        // Returns without doing anything if no item or id is bound, so a bar that was never filled
        // can still be cleared. It sends event 1111 with the item id and this view to the
        // observer, then registers the like listener.
        if (getData() == null || TextUtils.isEmpty(getData().id)) {
            return;
        }
        if (mObserver != null) {
            RecyclableBundle.obtain()
                    .put(EventKeys.ITEM_ID, getData().id)
                    .put(EventKeys.VIEW, this)
                    .dispatchEvent(1111, mObserver)
                    .recycle();
        }
        IInteractionLike like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
        if (like != null) {
            like.addStatusChangeListener(getData().id, mOnLikeStatusChangeListener);
        } else {
            AssertUtil.fail("Didn't find like interface.");
        }
    }

    /**
     * Mirrors bindListener. It sends event 1112 and removes the same listener instance for the
     * current id.
     */
    public void unBindListener() {
        if (getData() == null || TextUtils.isEmpty(getData().id)) {
            return;
        }
        if (mObserver != null) {
            RecyclableBundle.obtain()
                    .put(EventKeys.ITEM_ID, getData().id)
                    .put(EventKeys.VIEW, this)
                    .dispatchEvent(1112, mObserver)
                    .recycle();
        }
        IInteractionLike like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
        if (like != null) {
            like.removeStatusChangeListener(getData().id, mOnLikeStatusChangeListener);
        } else {
            AssertUtil.fail("Didn't find like interface.");
        }
    }

    @Override
    public void clear() {
        // Unbinding comes first because it reads getData() and its id to pick the listener and the
        // event to send.
        unBindListener();
        mBottomTextBar.clear();
        super.clear();
    }

    @Override
    public void onDataChanged(String string, FlagState obj) {
        // The comment count is read from the timestamp field of the payload. Zero or a negative
        // value clears the subtitle instead of formatting a count.
        if (obj == null || mData == null) {
            return;
        }
        long commentCount = obj.timestamp;
        mData.subtitle = commentCount > 0 ? CountFormatter2.formatCommentCount(commentCount) : null;
        setComment(mData);
    }

    private void setComment(@NonNull CardOverlayModel model) {
        // The click lambda reads mCommentClickListener only when tapped. A listener set after
        // binding still takes effect, and a null one makes the tap do nothing.
        if (model.readComment) {
            mCommentIcon.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.icon_c_comment));
            mCommentIcon.setColorFilter(ResHelper.getColor(ColorResources5.common_level3_color), PorterDuff.Mode.SRC_IN);
            mCommentIcon.setVisibility(VISIBLE);
            mCommentIcon.setOnClickListener(view -> {
                if (mCommentClickListener != null) {
                    mCommentClickListener.onClick(view);
                }
            });
        } else {
            mCommentIcon.setVisibility(GONE);
        }
    }

    private void statLike() {
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds");
        clickEvent.setElement("like_btn");
        Map<String, String> args = new HashMap<>(8);
        args.put("like_num", String.valueOf(mLikeNum));
        // Logged before the like is toggled, so the result and like_num reflect the state at the
        // moment of the tap. The result is "1" when the item was not yet liked. The common biz
        // args are added last and can overwrite either key.
        args.put("result", mLikedStatusCache ? "0" : "1");
        if (mCommonStatBizArgs != null) {
            args.putAll(mCommonStatBizArgs);
        }
        clickEvent.setBizArgs(args);
        Seer.getTracker().click(clickEvent);
    }

    private void initLikeView() {
        // Nothing is shown or wired until an item with an id is bound. When likes are disabled,
        // the icon is simply hidden.
        if (mData == null || mData.id == null) {
            return;
        }
        if (mData.likeEnable) {
            mLikeIcon.setVisibility(VISIBLE);
            mLikeNum = mData.likeCount;
            if (mData.doLike != null) {
                mDrawableMap.clear();
                // Remote images are used only when both URLs are present. With one missing, both
                // are nulled and the case is logged, so updateLikeView falls back to the bundled
                // icon.
                if (mData.doLike.likeActiveImage != null && mData.doLike.likeInactiveImage != null) {
                    mLikeActiveImage = mData.doLike.likeActiveImage.getUrl();
                    mLikeInactiveImage = mData.doLike.likeInactiveImage.getUrl();
                } else {
                    mLikeActiveImage = null;
                    mLikeInactiveImage = null;
                    TrackerLogger2.create("feeds", "like_info").message("likeActiveImage or likeInactiveImage is null.").commit();
                }
            } else {
                mLikeActiveImage = null;
                mLikeInactiveImage = null;
            }
            updateLikeView();
            IInteractionLike<?> like = ServiceManager.INSTANCE.getService(IInteractionLike.class);
            mLikeIcon.setOnClickListener(v -> {
                statLike();
                // Add or delete is chosen from the cached flag once login emits. The icon and
                // count are not touched here; they change only when the service reports back
                // through mOnLikeStatusChangeListener. Without the like service, the chain emits
                // false.
                loginIfNeed().observeOn(AndroidSchedulers.mainThread()).flatMap(s -> {
                    if (like != null) {
                        if (!mLikedStatusCache) {
                            return like.add(mData.id, mData.itemType);
                        } else {
                            return like.delete(mData.id, mData.itemType);
                        }
                    }
                    return Observable.just(false);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    Logger4.debug(TAG, "点赞状态写入数据库结果  " + result);
                }, error -> Logger4.error(TAG, "articleLike error ", error));
            });
            if (like != null) {
                // The id is captured so that a late answer for an item this view no longer shows
                // is dropped instead of overwriting the new item's state.
                String queryId = mData.id;
                like.isAdd(queryId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (mData != null && TextUtils.equals(queryId, mData.id)) {
                                handleLikeStatusChanged(result);
                            }
                        }, error -> Logger4.error(TAG, "articleLike query error ", error)
                        );
            } else {
                AssertUtil.fail("Didn't find like interface.");
            }
        } else {
            mLikeIcon.setVisibility(GONE);
        }
    }

    private void loadAndShowLikeImageRes() {
        List<Pair<Integer, String>> urlRequests = new ArrayList<>();
        // Both URLs are requested in one call, each paired with 0. A failure on either one hides
        // the like icon.
        urlRequests.add(new Pair<>(0, mLikeActiveImage));
        urlRequests.add(new Pair<>(0, mLikeInactiveImage));
        ILikeDownService service = ServiceManager.INSTANCE.getService(ILikeDownService.class);
        if (service != null) {
            service.download(urlRequests, new ILikeDownService.LikeDownloadListener() {
                @Override
                public void onFail(String url) {
                    mLikeIcon.setVisibility(GONE);
                    TrackerLogger2.create("feeds", "like_info").code("-1").message("LikeDownload fail " + url).commit();
                }

                @Override
                public void onSuccess(Map<String, Object> drawableMap) {
                    mDrawableMap = drawableMap;
                    // The whole map from the service replaces the cache. Both images must be
                    // Drawables to be shown; otherwise the icon is hidden.
                    if (mDrawableMap.get(mLikeActiveImage) != null && mDrawableMap.get(mLikeInactiveImage) != null && mDrawableMap.get(mLikeActiveImage) instanceof Drawable && mDrawableMap.get(mLikeInactiveImage) instanceof Drawable) {
                        updateRemoteLikeDrawable((Drawable) mDrawableMap.get(mLikeActiveImage), (Drawable) mDrawableMap.get(mLikeInactiveImage));
                        updateLikeStatus(mLikedStatusCache);
                    } else {
                        mLikeIcon.setVisibility(GONE);
                    }
                }
            });
        } else {
            TrackerLogger2.create("feeds", "like_info").message("Didn't find likeDownload interface.").commit();
        }
    }

    @NonNull
    private Observable<String> loginIfNeed() {
        IAccountService service = ServiceManager.INSTANCE.getService(IAccountService.class);
        if (service == null) {
            return Observable.create((ObservableEmitter<String> emitter) -> {
                emitter.onNext("");
                emitter.onComplete();
            });
        }
        return service.login(AppContextHolder3.get());
    }

    private void updateCommentAndLike() {
        if (mData == null) {
            return;
        }
        setComment(mData);
        initLikeView();
    }

    /**
     * Selection picks the active entry of whichever state list the icon currently holds.
     */
    private void updateLikeStatus(boolean isLiked) {
        mLikeIcon.setSelected(isLiked);
    }

    private void updateLikeView() {
        // This has three outcomes. Cached remote images are applied at once. Missing ones start a
        // download that applies the selected state in onSuccess. Anything else uses the bundled,
        // tinted icon.
        if (ConfigSwitches.isLikeEffectDownloadEnabled() && !TextUtils.isEmpty(mLikeActiveImage) && !TextUtils.isEmpty(mLikeInactiveImage)) {
            if (mDrawableMap.get(mLikeActiveImage) != null && mDrawableMap.get(mLikeInactiveImage) != null && mDrawableMap.get(mLikeActiveImage) instanceof Drawable && mDrawableMap.get(mLikeInactiveImage) instanceof Drawable) {
                updateRemoteLikeDrawable((Drawable) mDrawableMap.get(mLikeActiveImage), (Drawable) mDrawableMap.get(mLikeInactiveImage));
                updateLikeStatus(mLikedStatusCache);
            } else {
                loadAndShowLikeImageRes();
            }
        } else {
            updateLocalLikeDrawableState();
            updateLikeStatus(mLikedStatusCache);
        }
    }

    private void updateLocalLikeDrawableState() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The liked icon is tinted red and placed first, so it wins whenever the view is selected.
        // The outline icon tinted with the level 3 colour covers the other case.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, DrawableUtils.tintDrawable(ResHelper.getDrawable(DrawableResourceIds2.icon_c_like_fill), ResHelper.getColor(ColorResources5.common_red1_color)));
        stateListDrawable.addState(new int[]{-android.R.attr.state_active}, DrawableUtils.tintDrawable(ResHelper.getDrawable(DrawableResourceIds2.icon_c_like), ResHelper.getColor(ColorResources5.common_level3_color)));
        mLikeIcon.setVisibility(VISIBLE);
        mLikeIcon.setImageDrawable(stateListDrawable);
    }

    private void updateRemoteLikeDrawable(Drawable selected, Drawable unselected) {
        // Entry order matters: the state_selected entry is listed first and matched before the
        // second entry.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        stateListDrawable.addState(new int[]{-android.R.attr.state_active}, unselected);
        mLikeIcon.setVisibility(VISIBLE);
        mLikeIcon.setImageDrawable(stateListDrawable);
    }

    /**
     * Returns this bar, typed as a LinearLayout.
     */
    public LinearLayout getView() {
        return this;
    }
}
