/*
 * Turns the bottom bar of a web detail page into a command-driven view with write-comment,
 * read-comment, favorite and share items. Each item's click goes out as a command id to the
 * registered observer. State comes back through processCommand and through LiveData events from
 * the shared FeedsDetailViewModel. Visibility is set in layers: updateTitleItem marks which items
 * are supported, the interaction switch then toggles only those items, and SHOW_TOOLBAR reveals
 * the bar only once both support flags are true. setContextProvider must run before any LiveData
 * event or comment-panel request can be handled.
 */
package com.calteno.unified.web.style.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareBizMonitorUtil;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.unified.web.pojo.InteractionSwitch;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.calteno.unified.web.style.content.CommentContentLayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommentCallbacks;
import unnamed.PosterHelper;
import unnamed.CollectionUtils3;
import unnamed.TextInfo;
import unnamed.ColorResources9;
import unnamed.ViewModelUtil;
import unnamed.StateHolder2;
import unnamed.DrawableResourceIds3;
import unnamed.ViewIds13;
import unnamed.LayoutResIds;
import unnamed.CountFormatter;
import unnamed.EventData;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.CommandIds;
import unnamed.ConfigSwitches;
import unnamed.CommandKeys;
import unnamed.DefaultStyleConfig;
import unnamed.LayerViewUtils;
import unnamed.ResHelper;
import unnamed.FlagState;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;

/**
 * Acts as an IProcessor, so the page's command bus can push favorite, comment-count,
 * interaction-switch and show/hide commands into this view.
 */
public class PatternWebStyleToolBar extends LinearLayout implements IProcessor {
    public static final String TAG = PatternWebStyleToolBar.class.getSimpleName();
    private boolean mDataSupportToolbar;//bizParam决定是否隐藏整个toolbar
    private boolean mWebStyleSupportToolBar;//webview的模板是否支持显示toolbar，如果不支持，需要隐藏js显示出来的逻辑
    /**
     * Receives every click command dispatched by the four item listeners; set through setObserver.
     */
    private IObserver observer;
    /**
     * Holds the last interaction switch received; it is also read when building share poster
     * parameters, and may be null before the first ON_INTERACTION_SWITCH.
     */
    private InteractionSwitch mInteractionSwitch;
    private View mAddCommentView;//置底写评论
    private View mReadCommentView;//置底读评论
    private ImageView mIvFav;
    private ImageView mIvShare;
    private TextView mTvCommentNum;
    private ImageView mIvCommentIcon;
    /**
     * Null until setContextProvider runs; the LiveData observers and the comment panel both depend
     * on it.
     */
    private FeedsDetailViewModel mViewModel;
    @Nullable
    private LifecycleOwner mLifecycleOwner;
    /**
     * Only the four clickable items are keys here; the comment count text and icon are updated
     * directly, not through this map.
     */
    private Map<String/*对应ToolBarItem*/, View> mChildView = new HashMap<>(6);
    /**
     * Handles the comment panel's result: success and failure are first forwarded to
     * CommentCallbacks with this listener as source.
     */
    private final IInteractionComment.ICommentListener mCommentListener = new IInteractionComment.ICommentListener() {

        @Override
        public void onAddCommentSuccess(@NonNull CommentDataKey commentDataKey, @NonNull CommentModel model) {
            CommentCallbacks.onCommentSuccess(this, commentDataKey, model);
            // Scrolls only when the comment belongs to the article currently shown and the model
            // asks for unaudited comments to be displayed; comments on other articles are ignored
            // here.
            if (StringUtils5.isNotEmpty(commentDataKey.articleId)
                    && mViewModel != null && commentDataKey.articleId.equals(mViewModel.getItemId())
                    && model.showUnauditedCommentOrReply()) {
                //需要显示未审核的评论，滚动到评论视图部分
                View contentLayer = LayerViewUtils.findContentLayer(getContext());
                // The scroll happens only if the located content layer is a CommentContentLayer;
                // any other layer type, or none, is left alone.
                if (contentLayer instanceof CommentContentLayer) {
                    ((CommentContentLayer) contentLayer).scrollToComment();
                }
            }
        }

        @Override
        public void onAddCommentFailure(CommentDataKey commentDataKey, Throwable e) {
            CommentCallbacks.onCommentError(this, commentDataKey, e);
        }
    };

    public PatternWebStyleToolBar(Context context) {
        this(context, null);
    }

    public PatternWebStyleToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the bar into itself, caches the item views, registers them under their ToolBarItem
     * keys, then wires each click to a command.
     */
    public PatternWebStyleToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutResIds.unified_webview_tool_bar, this, true);

        mAddCommentView = findViewById(ViewIds13.layout_add_comment);
        mReadCommentView = findViewById(ViewIds13.layout_read_comment);
        mIvFav = findViewById(ViewIds13.iv_fav);
        mIvShare = findViewById(ViewIds13.iv_share);
        mTvCommentNum = findViewById(ViewIds13.tv_comment_num);
        mIvCommentIcon = findViewById(ViewIds13.iv_read_comment);

        // These keys must match the values delivered by TextInfo.getValue() in updateTitleItem, or
        // the item stays unsupported.
        mChildView.put(ToolBarItem.add_comment_item, mAddCommentView);
        mChildView.put(ToolBarItem.read_comment_item, mReadCommentView);
        mChildView.put(ToolBarItem.fav_item, mIvFav);
        mChildView.put(ToolBarItem.share_item, mIvShare);

        // Each listener puts the clicked view into a pooled bundle, sends the item's command id to
        // the observer, and recycles the bundle right after dispatch.
        mAddCommentView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                int id_add_comment = CommandIds.ADD_COMMENT_CLICK;
                Logger4.debug(TAG, "add_comment = " + id_add_comment);
                RecyclableBundle.obtain()
                        .put(CommandIds.KEY_CLICK_VIEW, view)
                        .dispatchEvent(id_add_comment, observer)
                        .recycle();
            }
        });

        mReadCommentView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                int id_read_comment = CommandIds.READ_COMMENT_CLICK;
                Logger4.debug(TAG, "read_comment = " + id_read_comment);
                RecyclableBundle.obtain()
                        .put(CommandIds.KEY_CLICK_VIEW, view)
                        .dispatchEvent(id_read_comment, observer)
                        .recycle();
            }
        });

        mIvFav.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                int id_fav = CommandIds.FAV_CLICK;
                Logger4.debug(TAG, "fav_item = " + id_fav);
                RecyclableBundle.obtain()
                        .put(CommandIds.KEY_CLICK_VIEW, view)
                        .dispatchEvent(id_fav, observer)
                        .recycle();
            }
        });

        mIvShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                int id_share = CommandIds.SHARE_CLICK;
                Logger4.debug(TAG, "share_item = " + id_share);
                RecyclableBundle.obtain()
                        .put(CommandIds.KEY_CLICK_VIEW, view)
                        .dispatchEvent(id_share, observer)
                        .recycle();
            }
        });
    }

    /**
     * Support is stored as a view tag, so it travels with the view rather than in a separate
     * field.
     */
    private static boolean isItemViewSupport(@NonNull View view) {
        Object tag = view.getTag(ViewIds13.support_title_item_tag);
        // Boolean.TRUE.equals also yields false when no tag has been set yet.
        return Boolean.TRUE.equals(tag);
    }

    private static void setItemViewSupport(@NonNull View view, boolean support) {
        view.setTag(ViewIds13.support_title_item_tag, support);
    }

    /**
     * Subscribes to three view-model events tied to the given lifecycle: toast text, comment-input
     * requests and share clicks.
     */
    private void observeLiveData(LifecycleOwner lifecycleOwner) {
        mViewModel.getToastLiveEvent().observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String tip) {
                // Empty or null tips are dropped, so an empty event never shows a blank toast.
                if (StringUtils5.isNotEmpty(tip)) {
                    ToastManager.getInstance().showText(tip, Toast.LENGTH_SHORT);
                }
            }
        });

        // Each input-comment event opens the panel through showInputCommentDialogFragment, which
        // itself ignores null keys.
        mViewModel.getShowInputCommentLiveEvent().observe(lifecycleOwner, new Observer<CommentDataKey>() {
            @Override
            public void onChanged(CommentDataKey commentDataKey) {
                showInputCommentDialogFragment(commentDataKey);
            }
        });

        mViewModel.getShareClickLiveEvent().observe(lifecycleOwner, new Observer<WebpageShareInfo>() {
            @Override
            public void onChanged(WebpageShareInfo shareInfo) {
                // The share menu needs an AppCompatActivity, so for any other context type the
                // click produces nothing.
                if (getContext() instanceof AppCompatActivity) {
                    ShareBizMonitorUtil.checkShareContentAndAddBizMonitorIfNeeded(mViewModel.getItemId(), shareInfo, "0");
                    // The share info is wrapped together with poster parameters built from the
                    // feed detail; the switch's share info is passed only when a switch has
                    // already arrived.
                    PageShareInfoWrapper wrapper = PageShareInfoWrapper.copy(shareInfo, PosterHelper.createPosterParamsFromDetail(
                            mViewModel.getFeedsDetail(),
                            mInteractionSwitch == null ? null : mInteractionSwitch.shareInfo));
                    mViewModel.getShareService().showShareMenu(
                            (AppCompatActivity) getContext(), wrapper, mViewModel.getFeedsDetail());
                }
            }
        });
    }

    /**
     * Returns true only for ON_COMMENT_STATE with a non-null state; every other command, even when
     * handled, returns false.
     */
    @Override
    public boolean processCommand(int commandId, RecyclableBundle bundle, RecyclableBundle referenceBundle) {
        if (CommandIds.ON_INTERACTION_SWITCH == commandId) {
            setInteractionViewVisibility(bundle);
        } else if (CommandIds.ON_FAVORITE_STATE_CHANGED == commandId) {
            //收藏状态更新
            boolean favState = bundle.getValueOrDefault(CommandKeys.KEY_FAVORITE_STATE, Boolean.FALSE);
            Logger4.debug(TAG, "ON_FAVORITE_STATE_CHANGED = " + favState);
            updateFavUI(favState);
        } else if (CommandIds.ON_COMMENT_STATE == commandId) {
            //评论状态更新
            FlagState state = (FlagState) bundle.getValue(CommandKeys.KEY_COMMENT_STATE);
            Logger4.debug(TAG, "ON_COMMENT_STATE = " + state);
            // A missing comment state leaves the count untouched and reports the command as not
            // consumed.
            if (state == null) {
                return false;
            }
            updateCommentView(state);
            return true;
        } else if (CommandIds.SHOW_TOOLBAR == commandId) {
            // Both flags must hold: the template must allow a bar (setBizParamConfig) and the
            // switch must allow at least one item (setInteractionViewVisibility); otherwise
            // SHOW_TOOLBAR is ignored.
            if (mDataSupportToolbar && mWebStyleSupportToolBar) {
                setVisibility(View.VISIBLE);
            }
        } else if (CommandIds.HIDE_TOOLBAR == commandId) {
            // Hiding needs no flag check and works even if the bar was never shown.
            setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Applies the business parameters: item support first, then the template check that decides
     * the bar's starting visibility.
     */
    public void setBizParamConfig(StateHolder2 holder) {
        EventData eventData = holder.getCallback().getEventData();
        // With no event data the list is null, which leaves every item unsupported.
        List<TextInfo> data = eventData != null ? eventData.getItems() : null;
        updateTitleItem(data);
        mWebStyleSupportToolBar = DefaultStyleConfig.isDefaultConfig(holder);
        // INVISIBLE keeps the bar's space while it waits for SHOW_TOOLBAR; GONE removes it, and
        // SHOW_TOOLBAR cannot bring it back because mWebStyleSupportToolBar stays false.
        if (mWebStyleSupportToolBar) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 通过将ToolBarItem - View(LayoutParam) 对应起来，同时把bizParams下发的title对应上相关label
     * 这样利用列表构建出数据，把相关的View按需显示出列表就行了，这样套路显示可以避免写一串的if else处理了
     */
    public void updateTitleItem(@Nullable List<TextInfo> data) {
        // Resets all four items to hidden and unsupported before applying the new list, so items
        // missing from the list stay off.
        for (View childView : mChildView.values()) {
            childView.setVisibility(View.INVISIBLE);
            setItemViewSupport(childView,false);
        }
        // An empty or null list ends with every item INVISIBLE and unsupported.
        if (CollectionUtils3.isCollectionEmpty(data)) {
            return;
        }
        // Example: [fav_item flag false, share_item flag true] makes fav VISIBLE and share GONE;
        // both are supported, and both comment items stay INVISIBLE and unsupported. Unknown
        // values are skipped, and with duplicates the last entry's flag wins.
        for (TextInfo textInfo : data) {
            View childView = mChildView.get(textInfo.getValue());
            if (childView != null) {
                childView.setVisibility(textInfo.isFlag() ? View.GONE : View.VISIBLE);
                // An item is marked supported even when its flag hides it, so the interaction
                // switch may still show it later.
                setItemViewSupport(childView,true);
            }
        }
    }

    /**
     * Must be called before LiveData events or panel requests; it stores the lifecycle owner,
     * resolves the shared view model and subscribes to its events.
     */
    public void setContextProvider(@NonNull DefaultLayoutCreator.IContextProvider contextProvider) {
        mLifecycleOwner = contextProvider.getLifecycleOwner();
        mViewModel = ViewModelUtil.getViewModel(contextProvider.getViewModelStoreOwner(), mLifecycleOwner, FeedsDetailViewModel.class);
        observeLiveData(mLifecycleOwner);
    }

    public void setObserver(IObserver observer) {
        this.observer = observer;
    }

    /**
     * Needs a non-null key, a lifecycle owner from setContextProvider and a FragmentActivity
     * context; if any is missing it returns without showing anything.
     */
    public void showInputCommentDialogFragment(CommentDataKey data) {
        if (data == null || mLifecycleOwner == null) {
            return;
        }

        FragmentManager fragmentManager = null;
        if (getContext() instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        // The comment panel comes from the service registry; the results come back through
        // mCommentListener.
        IInteractionComment interactionComment = ServiceManager.instance.getService(IInteractionComment.class);
        if (interactionComment != null) {
            interactionComment.showInputCommentPanel(mLifecycleOwner, fragmentManager, "InputComment", data, false, mViewModel.feedsDetailStatArgs(), mCommentListener);
        } else {
            AssertUtil.failWith("Didn't find comment interface.");
        }
    }

    /**
     * Kept only in source; it simply groups the string keys used by mChildView and matched against
     * TextInfo values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolBarItem {
        String add_comment_item = "add_comment_item";
        String read_comment_item = "read_comment_item";
        String fav_item = "fav_item";
        String share_item = "share_item";
    }

    /**
     * Stores the incoming switch, then toggles only the items marked supported; unsupported items
     * stay INVISIBLE from updateTitleItem.
     */
    private void setInteractionViewVisibility(@Nullable RecyclableBundle bundle) {
        if (bundle == null) {
            return;
        }
        mInteractionSwitch = (InteractionSwitch) bundle.getValue(CommandKeys.KEY_INTERACTION_SWITCH);
        if (mInteractionSwitch == null) {
            return;
        }
        Logger4.debug(TAG, "favEnable = " + mInteractionSwitch.favEnable + ",shareEnable = " + mInteractionSwitch.shareEnable);
        // Example: with fav and share supported, favEnable true and shareEnable false, fav becomes
        // VISIBLE and share GONE, while the comment items are not touched.
        if (isItemViewSupport(mIvFav)) {
            mIvFav.setVisibility(mInteractionSwitch.favEnable ? View.VISIBLE : View.GONE);
        }
        if (isItemViewSupport(mIvShare)) {
            mIvShare.setVisibility(mInteractionSwitch.shareEnable ? View.VISIBLE : View.GONE);
        }
        if (isItemViewSupport(mAddCommentView)) {
            mAddCommentView.setVisibility(mInteractionSwitch.writeCmtEnabled ? View.VISIBLE : View.GONE);
        }
        if (isItemViewSupport(mReadCommentView)) {
            mReadCommentView.setVisibility(mInteractionSwitch.readCmtEnable ? View.VISIBLE : View.GONE);
        }
        // This is the only place mDataSupportToolbar is set, so SHOW_TOOLBAR has no effect until
        // an interaction switch allowing the bar has arrived.
        if (mInteractionSwitch.canShowBottomBar()) {
            //以上bizParam的数据,可以保证至少显示一个Item，那么就动态显示toolbar
            mDataSupportToolbar = true;
        } else {
            mDataSupportToolbar = false;
            setVisibility(View.GONE);//隐藏整个toolbar
        }
    }

    /**
     * 更新评论数量状态
     */
    private void updateCommentView(FlagState commentState) {
        // Count updates are skipped unless read-comment is a supported item.
        if (!isItemViewSupport(mReadCommentView)) {
            return;
        }
        // The state's timestamp field is used as the count: 0 or less, or the global count switch
        // off, hides the number and uses the plain icon; for example 12 with the switch on shows
        // the formatted 12 and the alternate icon.
        if (commentState.timestamp > 0
                && ConfigSwitches.isInteractionCountShown()) {
            mTvCommentNum.setText(CountFormatter.format(commentState.timestamp));
            mTvCommentNum.setVisibility(View.VISIBLE);
            mIvCommentIcon.setImageResource(DrawableResourceIds3.icon_c_comment_2);
        } else {
            mTvCommentNum.setVisibility(View.GONE);
            mIvCommentIcon.setImageResource(DrawableResourceIds3.icon_c_comment);
        }
    }

    /**
     * 更新收藏按钮状态ui
     */
    private void updateFavUI(boolean isFav) {
        // Changes nothing unless favorite is a supported item.
        if (!isItemViewSupport(mIvFav)) {
            return;
        }
        // Icon and tint change together: filled icon with yellow tint when favorited, outline icon
        // with level-one tint otherwise.
        if (isFav) {
            mIvFav.setImageResource(DrawableResourceIds3.icon_c_favorite_fill);
            ImageViewCompat.setImageTintList(mIvFav, ColorStateList.valueOf(ResHelper.getColor(ColorResources9.common_yellow1_color)));
        } else {
            mIvFav.setImageResource(DrawableResourceIds3.icon_c_favorite);
            ImageViewCompat.setImageTintList(mIvFav, ColorStateList.valueOf(ResHelper.getColor(ColorResources9.common_level1_color)));
        }
    }
}
