/*
 * Shows the author header of a feed card: the author's name, avatar, certification line and follow
 * button, all read from the article content of the bound item. bind fills the views and registers
 * the card with the default EventBus. The follow button sends the opposite follow state to the
 * subscribe service and reports a click. SubscribeGroup events arriving on the main thread update
 * the stored author and button when an entry's id matches. Registration is undone on detach, on
 * unbind and whenever bind clears the header, and is made again on attach only while an author
 * with a name is held.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.ui.biz.header.IHeaderCard;
import com.calteno.open.feedsimpl.ui.widget.customview.SubscribeFollowButton;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryImpl;
import unnamed.GlideUtil;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RecyclableBundle;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.StringUtils5;
import unnamed.SubscribeGroup;
import unnamed.ViewIds9;
import unnamed.WeMediaAuthor;
import unnamed.FontLoader;

/**
 * getCardView returns this layout itself, so the host places and measures this view directly.
 */
public class HeaderCard extends LinearLayout implements IHeaderCard {

    private static final String TAG = "HeaderCard";
    private TextView mCardHeaderTitle;
    private LinearLayout mInfoContainer;
    private ImageView mCardHeaderIcon;
    private SubscribeFollowButton mCardHeaderButton;
    private TextView mTvCertificationInfo;

    /**
     * Author of the bound article; null until bind finds one and again after unbind, which is why
     * the follow click and the event handler check it first.
     */
    @Nullable
    private WeMediaAuthor mWeMediaAuthor;
    /**
     * Last item passed to bind; it is kept after unbind and read for timestamp, rank, display type
     * and the is_cold_guess extra.
     */
    private FeedItemWrapper mArticle;
    /**
     * Receives the open-author event, code 1004, sent by openWeMediaAuthor.
     */
    private IObserver mObserver;

    /**
     * Looked up once in the constructor; when it is null the follow button does nothing.
     */
    @Nullable
    private ISubscribeService mSubscribeService;

    public HeaderCard(Context context,IObserver observer) {
        this(context, null,observer);
    }

    public HeaderCard(Context context, @Nullable AttributeSet attrs, IObserver observer) {
        super(context, attrs, -1);
        this.mObserver = observer;
        mSubscribeService = ServiceManager.INSTANCE.getService(ISubscribeService.class);
        // Views are inflated and looked up here, so every later method can rely on the view fields
        // being set.
        initView();
    }

    private void initView() {
        // Inflates with this layout as parent, so the header children are attached directly to it.
        LinearLayout.inflate(getContext(), LayoutRes7.subscribe_card_header, this);

        mCardHeaderTitle = findViewById(ViewIds9.subscribeHeaderName);
        mTvCertificationInfo = findViewById(ViewIds9.certification_info);
        mCardHeaderTitle.setTypeface(FontLoader.getBoldTypeface());

        mInfoContainer = findViewById(ViewIds9.info_container);
        // A tap on the name and avatar area dispatches the open event and reports a media_btn
        // click; the report needs a bound article and author, while the event is sent even when
        // the author is null.
        mInfoContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openWeMediaAuthor();
                trackWeMediaBtnClick();
            }
        });

        mCardHeaderIcon = findViewById(ViewIds9.subscribeHeaderIcon);

        mCardHeaderButton = findViewById(ViewIds9.subscribeHeaderButton);
        mCardHeaderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新订阅号状态
                if (mSubscribeService != null && mWeMediaAuthor != null) {
                    SubscribeRequestParams requestParams = new SubscribeRequestParams();
                    // The request asks for the opposite of the stored state;
                    // mWeMediaAuthor.isFollowed itself is not changed here and only changes when a
                    // SubscribeGroup event with the same id arrives.
                    requestParams.weMediaId = mWeMediaAuthor.wmId;
                    requestParams.weMediaName = mWeMediaAuthor.name;
                    requestParams.weMediaType = String.valueOf(mWeMediaAuthor.wmType);
                    requestParams.isFollowed = !mWeMediaAuthor.isFollowed;
                    // Results are observed on the main thread so the failure toast can be shown;
                    // success is only logged, so the button is updated by the SubscribeGroup
                    // event, not by this callback.
                    mSubscribeService.updateMediaFollowStatus("", mArticle.getTimestamp(), requestParams)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<SubscribeInfo>() {
                                @Override
                                public void accept(SubscribeInfo subscribeInfo) throws Throwable {
                                    Logger4.log(TAG, "updateMediaFollowStatus:SUCCEED");
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    ToastManager.getInstance().showText(
                                            ResHelper.getString(StringResources8.follow_toast_fail),
                                            Toast.LENGTH_SHORT);
                                }
                            });

                    Map<String, String> map = ReportParams.mediaParams(mWeMediaAuthor);
                    // The value comes from the requested state, not the server's answer, and is
                    // reported at once without waiting for the request; e.g. an author not yet
                    // followed gives isFollowed true and result "0".
                    map.put("result", requestParams.isFollowed ? "0" : "1");  //0-subscribe,1-unSubscribe
                    // Items flagged is_cold_guess are reported under cold_guess_area, all others
                    // under feeds; a missing extra counts as false.
                    String area = (boolean)mArticle.getExtra("is_cold_guess",false) ? "cold_guess_area" : "feeds";
                    FeedsModelEntryImpl.peekInstance().getFeedsStat().click(area,"follow_btn",mArticle.getRank(),map);
                }
            }
        });
    }

    /**
     * The pooled bundle carries the author under WE_MEDIA_AUTHOR, is sent to the observer with
     * code 1004 and is then recycled, so nothing may keep a reference to it after this call.
     */
    private void openWeMediaAuthor() {
        RecyclableBundle.obtain()
                .put(EventKeys.WE_MEDIA_AUTHOR, mWeMediaAuthor)
                .dispatchEvent(1004, mObserver)
                .recycle();
    }

    @Override
    public void bind(@Nullable FeedItemWrapper item) {
        this.mArticle = item;
        if (item.getContent() instanceof ArticleItem2) {
            mWeMediaAuthor = ((ArticleItem2) item.getContent()).wmAuthor;
            if (mWeMediaAuthor == null) {
                clearHeader();
                return;
            }
            if (StringUtils5.isEmpty(mWeMediaAuthor.name)) {
                clearHeader();
                return;
            }
            Logger4.log(TAG, "bind-mWeMediaAuthor.name:" + mWeMediaAuthor.name);
            mCardHeaderTitle.setText(mWeMediaAuthor.name);
            setCertificationInfoAndSubscribeState();
            String authorAvatarVerticalUrl = mWeMediaAuthor.authorIcon.getUrl();
            // With an empty URL no request is made, so the icon keeps whatever image it last
            // showed.
            if (!StringUtils5.isEmpty(authorAvatarVerticalUrl)) {
                Glide.with(mCardHeaderIcon).load(authorAvatarVerticalUrl)
                        .placeholder(ResHelper.getDrawable(DrawableResourceIds2.circle_theme_background_normal))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transition(GlideUtil.crossFadeOptions())
                        .into(mCardHeaderIcon);
            }
            // The button is hidden by default and shown when the author is not followed or the
            // state was changed by an event handled here; e.g. followed true and changed false
            // keeps it hidden, while followed true and changed true shows it.
            mCardHeaderButton.setFollowState(mWeMediaAuthor.isFollowed);
            mCardHeaderButton.setVisibility(View.GONE);
            Logger4.log(TAG, "bind-mWeMediaAuthor.isFollowed:" + mWeMediaAuthor.isFollowed);
            Logger4.log(TAG, "bind-mWeMediaAuthor.isSubscribeStatusChanged:" + mWeMediaAuthor.isSubscribeStatusChanged);
            if (!mWeMediaAuthor.isFollowed || mWeMediaAuthor.isSubscribeStatusChanged) {
                mCardHeaderButton.setVisibility(View.VISIBLE);
            }

            // Registering here as well as on attach covers cards that are bound after being
            // attached; the isRegistered check avoids the exception EventBus throws on a second
            // registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public int getCardHeight() {
        // The height comes from a fixed dimension, not from the measured view.
        return ResHelper.getDimenAsInt(DimenResIds.feeds_list_card_header_height);
    }

    @Override
    public View getCardView() {
        return this;
    }

    @Override
    public int getCardVisibility() {
        return this.getVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again a card that was detached and reattached without a new bind, but only
        // while it holds an author with a name, the same case in which bind registers.
        if (mWeMediaAuthor != null && !StringUtils5.isEmpty(mWeMediaAuthor.name)
                && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup event) {
        Logger4.log(TAG, "onSubscribeStateChangedEvent");
        if (mWeMediaAuthor != null) {
            if (!CollectionUtils3.isCollectionEmpty(event.subscribeInfos)) {
                for (SubscribeInfo info : event.subscribeInfos) {
                    if (TextUtils.equals(info.weMediaId, mWeMediaAuthor.wmId)) {
                        mWeMediaAuthor.isFollowed = info.isFollowed;
                        mWeMediaAuthor.isSubscribeStatusChanged = true;
                        mCardHeaderButton.setFollowState(mWeMediaAuthor.isFollowed);
                        mCardHeaderButton.setVisibility(View.VISIBLE);
                        setCertificationInfoAndSubscribeState();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void removePaddings() {
        if (mInfoContainer != null) {
            MarginLayoutParams params = (MarginLayoutParams) mInfoContainer.getLayoutParams();
            params.rightMargin = 0;
            params.leftMargin = 0;
            params.topMargin = 0;
            mInfoContainer.setLayoutParams(params);
        }
    }

    /**
     * The followed-with-certification text is used only when the author is followed and unchanged
     * and the item is not a SUBSCRIBE item outside the cold-guess area; otherwise the plain
     * certification info is shown, or nothing when it is blank. E.g. a followed, unchanged author
     * on a non-cold-guess SUBSCRIBE item shows the plain info.
     */
    private void setCertificationInfoAndSubscribeState() {
        boolean hasCertification = mWeMediaAuthor.isFollowed && !mWeMediaAuthor.isSubscribeStatusChanged;
        boolean needShowCertification = mArticle.getDisplayType() == ChannelItemType.SUBSCRIBE.type
                && !(boolean)mArticle.getExtra("is_cold_guess",false);
        if (needShowCertification ? false : hasCertification) {
            mTvCertificationInfo.setText(
                    String.format(ResHelper.getString(StringResources8.feeds_followed_with_certifications),
                            mWeMediaAuthor.certificationInfo));
            mTvCertificationInfo.setVisibility(VISIBLE);
        } else if (StringUtils5.isBlank(mWeMediaAuthor.certificationInfo)) {
            mTvCertificationInfo.setVisibility(GONE);
        } else {
            mTvCertificationInfo.setText(mWeMediaAuthor.certificationInfo);
            mTvCertificationInfo.setVisibility(VISIBLE);
        }
        // The title is centred vertically only while no certification line is shown, so a name on
        // its own sits in the middle of the header.
        if (mCardHeaderTitle.getVisibility() == VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mCardHeaderTitle.getLayoutParams();
            if (mTvCertificationInfo.getVisibility() == GONE) {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            }
        }
    }
    /**
     * Always reports under the feeds area, unlike the follow button, which separates cold-guess
     * items.
     */
    private void trackWeMediaBtnClick() {
        if (mArticle != null && mWeMediaAuthor != null) {
            Map<String, String> reportKVMap = ReportParams.mediaParams(mWeMediaAuthor);
            FeedsModelEntryImpl.peekInstance().getFeedsStat().click("feeds","media_btn",mArticle.getRank(),reportKVMap);
        }
    }

    @Override
    public void unbind() {
        unregisterEventBus();
        mWeMediaAuthor = null;
    }

    /**
     * Hides the certification line and the button and clears the avatar request so no earlier
     * author's image stays; the title text is emptied but the title remains visible.
     */
    private void clearHeader() {
        unregisterEventBus();
        mCardHeaderTitle.setText("");
        mTvCertificationInfo.setVisibility(GONE);
        Glide.with(mCardHeaderIcon).clear(mCardHeaderIcon);
        mCardHeaderButton.setVisibility(View.GONE);
    }

    /**
     * The isRegistered check lets detach, unbind and clearHeader all call this without first
     * tracking whether the card is registered.
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
