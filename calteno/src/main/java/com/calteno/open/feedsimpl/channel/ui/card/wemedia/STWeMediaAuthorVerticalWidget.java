/*
 * Builds a vertical author card in code. The card is a shadowed, rounded frame around a centered
 * column: a round icon, a one-line bold name and, if requested, a follow button. bind(author,
 * cardData) stores the author and card, fills the views through bind() and reports an exposure.
 * The listeners that bind() installs read the stored author only when tapped. A tap on the card
 * dispatches the author to the observer; the follow button either opens the author's home page or
 * sends an optimistic follow request. While attached to a window, the widget listens on the
 * default EventBus for SubscribeGroup events and copies a matching follow state into the author
 * and the button.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.widget.IFollowView;
import com.calteno.open.framework.ui.widget.WeMediaFollowButton;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ReportParams;
import unnamed.EventKeys;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.FeedsModelEntryImpl;
import unnamed.DrawableResourceIds2;
import unnamed.StringResIds2;
import unnamed.FeedItemWrapper;
import unnamed.WeMediaAuthor;
import unnamed.LayoutRes7;
import unnamed.StringResources8;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.FontLoader;
import unnamed.SubscribeGroup;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;

public class STWeMediaAuthorVerticalWidget extends ShadowLayout {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method
     * forwards its arguments to ipc$dispatch and skips its own body, returning the dispatched
     * result where it has one.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "STWeMediaAuthorVerticalWidget";

    /**
     * Read once when the class loads and used as both width and height of the icon, so the icon is
     * square.
     */
    public static final int ICON_SIZE = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_wemedia_vertical_icon_size);

    /**
     * Author shown by the card. It is set by bind(author, cardData), read at tap time by both
     * listeners and by the event handler, and its isFollowed flag is changed in place when the
     * follow state changes.
     */
    private WeMediaAuthor mSTWeMediaAuthor;

    public LinearLayout mContainer;

    public ImageView mWeMediaIcon;

    public FontCompatTextView mWemediaName;

    /**
     * Feed card the author belongs to. When it is null, the card-click and exposure reports are
     * skipped and the follow-button report uses rank 0.
     */
    @Nullable
    private FeedItemWrapper mCardData;

    public WeMediaFollowButton mWeMediaFollowButton;

    /**
     * Receives the events this widget dispatches through RecyclableBundle: the exposure report and
     * the card-tap author event.
     */
    private IObserver mObserver;

    /**
     * Builds the widget with the follow button shown.
     */
    public STWeMediaAuthorVerticalWidget(Context context, IObserver observer) {
        this(context, observer, true);
    }

    /**
     * The steps run in this order because initContainer creates mContainer, and initIcon, initName
     * and initFollowButton add their views to it; the order of those calls is the top-to-bottom
     * order of the column.
     */
    public STWeMediaAuthorVerticalWidget(Context context, IObserver observer, boolean showFollowButton) {
        super(context);
        mObserver = observer;

        initShadowInfo();

        initContainer();

        initIcon(showFollowButton);

        initName();

        // When this is false, mWeMediaFollowButton stays null, so setFollowState and bind() skip
        // the button.
        if (showFollowButton) {
            initFollowButton();
        }
    }

    /**
     * Width read from a dimension resource on each call, independent of any instance.
     */
    public static int getItemWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48123")) {
            return (Integer) change.ipc$dispatch("48123", new Object[0]);
        }

        return ResHelper.getDimenAsInt(DimenResIds.subscribe_card_101_item_name_width);
    }

    private void initContainer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48125")) {
            change.ipc$dispatch("48125", new Object[]{this});
            return;
        }
        mContainer = new LinearLayout(getContext());
        mContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundResource(DrawableResourceIds2.subscribe_101_view_back);
        mContainer.setPadding(ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2));

        // Matches the parent's width and wraps its height, so the card is only as tall as the
        // icon, name and optional button need.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        addView(mContainer, layoutParams);
    }

    private void initFollowButton() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48127")) {
            change.ipc$dispatch("48127", new Object[]{this});
            return;
        }
        // Height is fixed at 24dp while the width wraps the text; the 16dp top margin separates
        // the button from the name above it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ResHelper.dpToPxInt(24.0f)
        );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ResHelper.dpToPxInt(16.0f);

        // Inflating with a null parent drops the layout params of the XML root, so the params
        // built above decide the size; the root view must be a WeMediaFollowButton or the cast
        // throws.
        mWeMediaFollowButton = (WeMediaFollowButton) (LayoutInflater.from(getContext()).inflate(LayoutRes7.layout_follow_button_ex_24, null));
        mWeMediaFollowButton.setButtonStyle(IFollowView.ButtonStyle.STYLE_DEFAULT);
        mWeMediaFollowButton.setTexts(
                ResHelper.getString(StringResIds2.go_to_wemedia_home_page),
                ResHelper.getString(StringResIds2.follow)
        );
        mContainer.addView(mWeMediaFollowButton, layoutParams);
    }

    public void initIcon(boolean showFollowButton) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48130")) {
            change.ipc$dispatch("48130", new Object[]{this, showFollowButton});
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ICON_SIZE,
                ICON_SIZE
        );
        // Without a follow button the icon gets an extra top margin; with one, it sits directly at
        // the container's top padding.
        if (!showFollowButton) {
            layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_101_item_icon_margin);
        }
        mWeMediaIcon = new ImageView(getContext());
        // The 0.5dp padding leaves a band where the stroke background shows around the loaded
        // image, drawing a thin ring.
        int stroke = ResHelper.dpToPxInt(0.5f);
        mWeMediaIcon.setPadding(stroke, stroke, stroke, stroke);
        mWeMediaIcon.setBackground(ResHelper.getDrawable(DrawableResourceIds2.subscribe_card_header_icon_stroke));
        mContainer.addView(mWeMediaIcon, layoutParams);
    }

    private void initName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48133")) {
            change.ipc$dispatch("48133", new Object[]{this});
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_wemedia_vertical_item_padding);

        mWemediaName = new FontCompatTextView(getContext());
        // One line with an end ellipsis, so a long name is cut at the column width instead of
        // making the card taller.
        mWemediaName.setMaxLines(1);
        mWemediaName.setEllipsize(TextUtils.TruncateAt.END);
        mWemediaName.setGravity(Gravity.CENTER);
        mWemediaName.setIncludeFontPadding(false);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        mWemediaName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResIds.subscribe_card_101_item_name_text_size));
        mWemediaName.setTypeface(FontLoader.getBoldTypeface());
        mWemediaName.setTextColor(ResHelper.getColor(ColorResources5.common_level1_color));
        mContainer.addView(mWemediaName, layoutParams);
    }

    private void initShadowInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48135")) {
            change.ipc$dispatch("48135", new Object[]{this});
            return;
        }
        setShadowInfoNoPaddingRadius(ShadowLayout.Style.SHADOW_MD);
        setCornerRadius(ResHelper.getDimenAsInt(DimenResIds.img_radius));
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48137")) {
            change.ipc$dispatch("48137", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();

        // The isRegistered guard stops repeated attaches from registering twice, which the default
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48139")) {
            change.ipc$dispatch("48139", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();

        // Because of this, SubscribeGroup events posted while the widget is detached are not seen;
        // the next bind() still shows the author's own isFollowed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can change the button directly. Example: if
     * subscribeInfos holds entries for ids A and B and the bound author's wmId is B, only B's
     * isFollowed is copied into the author and the button, and the loop stops at that first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup subscribeGroup) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48140")) {
            change.ipc$dispatch("48140", new Object[]{this, subscribeGroup});
            return;
        }
        Logger4.log(TAG, "onSubscribeStateChangedEvent");
        // There is nothing to match when no author is bound yet or the group carries no entries.
        if (mSTWeMediaAuthor == null || CollectionUtils3.isCollectionEmpty(subscribeGroup.subscribeInfos)) {
            return;
        }

        for (SubscribeInfo subscribeInfo : subscribeGroup.subscribeInfos) {
            if (TextUtils.equals(subscribeInfo.weMediaId, mSTWeMediaAuthor.wmId)) {
                boolean subscribeState = subscribeInfo.isFollowed;
                mSTWeMediaAuthor.isFollowed = subscribeState;
                setFollowState(subscribeState);
                break;
            }
        }
    }

    /**
     * Changes only how the button looks; the callers set the author's isFollowed themselves.
     */
    private void setFollowState(boolean isFollowed) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48142")) {
            change.ipc$dispatch("48142", new Object[]{this, isFollowed});
            return;
        }
        if (mWeMediaFollowButton != null) {
            mWeMediaFollowButton.setFollowState(isFollowed);
        }
    }

    /**
     * Reports a tap on the card as a click on the content_card element with the card's rank, and
     * is skipped entirely when no card data is bound.
     */
    private void trackCardClickEvent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48145")) {
            change.ipc$dispatch("48145", new Object[]{this});
            return;
        }
        if (mCardData != null) {
            // Content params come from the card data first; content_title is put afterwards, so
            // the author's name replaces any value already stored under that key.
            Map<String, String> parmas = new HashMap<>(32);
            ReportParams.fillContentParams(null, parmas, mCardData);
            parmas.put("content_title", mSTWeMediaAuthor.name);
            FeedsModelEntryImpl.peekInstance().getFeedsStat().click(
                    "reco_follow_area",
                    "content_card",
                    mCardData.getRank(),
                    parmas
            );
        }
    }

    private void trackCardExposureEvent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48147")) {
            change.ipc$dispatch("48147", new Object[]{this});
            return;
        }
        // Unlike the click report, the exposure goes to mObserver as a bundle under event code
        // 1317 rather than straight to the feed stats, and the bundle is recycled after dispatch.
        if (mCardData != null) {
            Map<String, String> parmas = new HashMap<>(32);
            ReportParams.fillContentParams(null, parmas, mCardData);
            parmas.put("content_title", mSTWeMediaAuthor.name);
            RecyclableBundle.obtain()
                    .put(EventKeys.KEY_STAT_AREA, "reco_follow_area")
                    .put(EventKeys.KEY_STAT_ELEMENT, "content_card")
                    .put(EventKeys.KEY_STAT_PARAMS, parmas)
                    .dispatchEvent(1317, mObserver)
                    .recycle();
        }
    }

    /**
     * Builds the follow-button report from the author alone, so it runs even without card data and
     * then uses rank 0.
     */
    private void trackSubscribeButtonClickEvent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48149")) {
            change.ipc$dispatch("48149", new Object[]{this});
            return;
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("media_id", mSTWeMediaAuthor.wmId);
        params.put("media_name", mSTWeMediaAuthor.name);
        params.put("media_type", String.valueOf(mSTWeMediaAuthor.wmType));

        String result;
        // Its only caller is the unfollowed branch of the follow click, and it runs there before
        // isFollowed is set to true, so result is "0" from that call.
        result = mSTWeMediaAuthor.isFollowed ? "1" : "0";
        params.put("result", result);

        FeedsModelEntryImpl.peekInstance().getFeedsStat().click(
                "reco_follow_area",
                "follow_btn",
                mCardData != null ? mCardData.getRank() : 0,
                params
        );
    }

    /**
     * Entry point for each new author. It replaces the stored author and card, refreshes the views
     * and reports one exposure per call, so binding the same author again reports again.
     */
    public void bind(WeMediaAuthor weMediaAuthor, @Nullable FeedItemWrapper cardData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48119")) {
            change.ipc$dispatch("48119", new Object[]{this, weMediaAuthor, cardData});
            return;
        }
        this.mSTWeMediaAuthor = weMediaAuthor;
        this.mCardData = cardData;
        bind();
        trackCardExposureEvent();
    }

    /**
     * Refreshes the views from the stored author and installs both click listeners again. It needs
     * an earlier bind(author, cardData) with an author whose authorIcon is non-null.
     */
    public void bind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48121")) {
            change.ipc$dispatch("48121", new Object[]{this});
            return;
        }
        String url = mSTWeMediaAuthor.authorIcon.getUrl();
        Logger4.log(TAG, "bind-url:" + url);
        // An empty url skips the load, so the image view keeps its previous picture unless
        // unbind() cleared it. While the image loads, a circle placeholder shows, and CircleCrop
        // makes the result round to match the ring background.
        if (!StringUtils5.isEmpty(url)) {
            Glide.with(mWeMediaIcon)
                    .load(url)
                    .placeholder(ResHelper.getDrawable(DrawableResourceIds2.circle_theme_background_normal))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mWeMediaIcon);
        }

        mWemediaName.setText(mSTWeMediaAuthor.name);

        // Each call replaces the previous listener. The listener reads mSTWeMediaAuthor when
        // tapped, so it follows later binds.
        if (mWeMediaFollowButton != null) mWeMediaFollowButton.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "48116")) {
                    change.ipc$dispatch("48116", new Object[]{this, view});
                    return;
                }
                // A followed author opens the /wemedia/home route with the author's id and type;
                // an unfollowed one gets a follow request.
                if (mSTWeMediaAuthor.isFollowed) {
                    CRouter.postcardForPath("/wemedia/home")
                            .withString("toc_source_id", "feeds_detail")
                            .withString("wemedia_id", mSTWeMediaAuthor.wmId)
                            .withString("wemedia_type", String.valueOf(mSTWeMediaAuthor.wmType))
                            .navigation();
                } else {
                    ISubscribeService iSubscribeService = ServiceManager.INSTANCE.getService(ISubscribeService.class);
                    // If the subscribe service is not available, the tap does nothing, not even
                    // the report.
                    if (iSubscribeService != null && mSTWeMediaAuthor != null) {
                        trackSubscribeButtonClickEvent();

                        // The model and button are switched to followed before the request
                        // finishes. A failure clears the mark and shows a toast.
                        mSTWeMediaAuthor.isFollowed = true;
                        setFollowState(true);
                        // Keeps the author that was bound at tap time. A failure that arrives
                        // after a rebind clears the flag on this object, while the button is then
                        // set from whichever author is bound at that moment.
                        WeMediaAuthor followAuthor = mSTWeMediaAuthor;

                        SubscribeRequestParams subscribeRequestParams = new SubscribeRequestParams();
                        subscribeRequestParams.weMediaId = mSTWeMediaAuthor.wmId;
                        subscribeRequestParams.weMediaName = mSTWeMediaAuthor.name;
                        subscribeRequestParams.weMediaType = String.valueOf(mSTWeMediaAuthor.wmType);
                        subscribeRequestParams.isFollowed = true;
                        // Results are observed on the main thread because the failure callback
                        // changes views.
                        iSubscribeService.updateMediaFollowStatus("", subscribeRequestParams)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscribeRsp -> {
                                    // Apart from the dispatch check, the success callback does
                                    // nothing, so the optimistic followed state stays.
                                    IpChange callbackChange = $ipChange;
                                    if (AndroidInstantRuntime.support(callbackChange, "48113")) {
                                        callbackChange.ipc$dispatch("48113", new Object[]{subscribeRsp});
                                    }
                                }, throwable -> {
                                    IpChange callbackChange = $ipChange;
                                    if (AndroidInstantRuntime.support(callbackChange, "48114")) {
                                        callbackChange.ipc$dispatch("48114", new Object[]{throwable});
                                        return;
                                    }
                                    followAuthor.isFollowed = false;
                                    setFollowState(mSTWeMediaAuthor.isFollowed);
                                    ToastManager.getInstance().showText(
                                            ResHelper.getString(StringResources8.follow_toast_fail), Toast.LENGTH_SHORT);
                                });
                    }
                }
            }
        });

        // A tap anywhere on the card reports a click, then dispatches the bound author to the
        // observer under event code 1004.
        setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "48117")) {
                    change.ipc$dispatch("48117", new Object[]{this, view});
                    return;
                }
                trackCardClickEvent();
                RecyclableBundle.obtain()
                        .put(EventKeys.KEY_WEMEDIA_AUTHOR, mSTWeMediaAuthor)
                        .dispatchEvent(1004, mObserver).recycle();
            }
        });

        // Runs last so the button matches the stored flag, for example after a rebind from a
        // followed author to an unfollowed one.
        setFollowState(mSTWeMediaAuthor.isFollowed);
    }

    /**
     * Clears only the name and the icon; the stored author, card data and listeners stay until the
     * next bind.
     */
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48151")) {
            change.ipc$dispatch("48151", new Object[]{this});
            return;
        }
        mWemediaName.setText("");
        mWeMediaIcon.setImageDrawable(null);
    }
}
