/*
 * Builds one horizontal row for a media author inside a vertical container: a round icon, a name
 * over an optional description, an icon-only follow button, and a divider underneath. The
 * constructor creates the views once. bind fills them for one author and stores a key built from
 * the author's id and type. After that, the follow button is kept in step through the click
 * handler, the data callback sent with event 1003, and onChanged, and each of these goes through
 * setFollowState.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.IFollowView;
import com.calteno.open.framework.ui.widget.WeMediaFollowButton;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.util.List;
import java.util.Map;

import unnamed.ColorResources5;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.DurationResIds;
import unnamed.EventKeys;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.WeMediaAuthor;
import unnamed.WeMediaConverter;
import unnamed.WeMediaFollowInfo;

/**
 * 横向auther view
 */

@SuppressLint("ViewConstructor")
public class STWeMediaAuthorHorizontalWidget extends LinearLayout {


    /**
     * Each method checks this first. When AndroidInstantRuntime.support reports a handler for the
     * method's id, the call is handed to that handler and the rest of the method body is skipped.
     */
    private static transient IpChange $ipChange;

    private IObserver mObserver;

    private LinearLayout mItemLayout;

    private STWeMediaAuthorIconWidget mImageWrapper;

    private TitleTextView mAuthorNameView;

    private TextView mAuthorDescriptionView;

    private WeMediaFollowButton mFollowButton;

    /**
     * Holds the last follow state shown on the button. The click handler sends the opposite of
     * this value as the requested new state.
     */
    private boolean mIsFollowed;

    private View mBottomLine;

    /**
     * Key built from the bound author's wmId and wmType. onChanged and the data callback compare
     * incoming authors against it. It stays null until the first bind.
     */
    private String mSTWeMediaAuthorKey;

    /**
     * Reused on every changed layout to hold the follow button's bounds after they are widened for
     * the touch delegate.
     */
    private Rect mTouchRect = new Rect();

    public STWeMediaAuthorHorizontalWidget(final Context context, IObserver observer) {
        super(context);
        mObserver = observer;
        setOrientation(VERTICAL);
        // init must run before initLine, because initLine reads the icon size from mImageWrapper,
        // and initIcon (called from init) is what creates it.
        init();
        initLine();
    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "48087")) {
            $ipChange.ipc$dispatch("48087", new Object[]{this});
            return;
        }
        mItemLayout = new LinearLayout(getContext());
        LayoutParams itemLP = new LayoutParams(-1, -2);
        mItemLayout.setLayoutParams(itemLP);
        mItemLayout.setOrientation(HORIZONTAL);
        addView(mItemLayout);
        int paddingHorizontal = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int paddingVertical = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding2);
        mItemLayout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // The order of these calls sets the left-to-right order of the row's children: icon, text
        // column, then follow button.
        initIcon();
        initDescription();
        initFollowButton();
    }

    private void initDescription() {
        if (AndroidInstantRuntime.support($ipChange, "48088")) {
            $ipChange.ipc$dispatch("48088", new Object[]{this});
            return;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Weight 1 makes the text column the
        // stretchable child between the icon and the fixed-size button. The same dimen is used for
        // both side margins.
        LayoutParams titleLinearLayoutParams = new LayoutParams(-1, -2);
        titleLinearLayoutParams.weight = 1;
        titleLinearLayoutParams.gravity = Gravity.CENTER;
        titleLinearLayoutParams.leftMargin = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_103_item_desc_left_margin);
        titleLinearLayoutParams.rightMargin = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_103_item_desc_left_margin);
        LinearLayout channelLinearLayout = new LinearLayout(getContext());
        channelLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mItemLayout.addView(channelLinearLayout, titleLinearLayoutParams);

        LayoutParams authorNameParams = new LayoutParams(-2, -2);
        authorNameParams.bottomMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_4);
        mAuthorNameView = new TitleTextView(getContext());

        // Both text lines are single-line with an end ellipsis, so long text is cut off instead of
        // wrapping and growing the row.
        mAuthorNameView.setSingleLine();
        mAuthorNameView.setEllipsize(TextUtils.TruncateAt.END);
        channelLinearLayout.addView(mAuthorNameView, authorNameParams);

        LayoutParams authorDescParamsParams = new LayoutParams(-2, -2);
        mAuthorDescriptionView = new TextView(getContext());
        mAuthorDescriptionView.setEnableChangeFontSize(true);

        // The dimen is passed with COMPLEX_UNIT_PX, so it is used as a raw pixel count. The text
        // colour is the default gray with alpha_50 applied.
        mAuthorDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_103_item_desc_size));
        mAuthorDescriptionView.setSingleLine();
        mAuthorDescriptionView.setEllipsize(TextUtils.TruncateAt.END);
        mAuthorDescriptionView.setTextColor(ResHelper.getColorWithAlpha(DurationResIds.alpha_50, ColorResources5.common_default_gray_color));

        channelLinearLayout.addView(mAuthorDescriptionView, authorDescParamsParams);
    }

    private void initFollowButton() {
        if (AndroidInstantRuntime.support($ipChange, "48089")) {
            $ipChange.ipc$dispatch("48089", new Object[]{this});
            return;
        }
        // The button has a fixed width and height taken from dimens instead of wrap-content, and
        // it is centred vertically in the row.
        int followWidth = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_103_item_follow_button_with);
        int followHeight = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_103_item_follow_button_height);
        LayoutParams followParams = new LayoutParams(followWidth, followHeight);
        followParams.gravity = Gravity.CENTER_VERTICAL;
        mFollowButton = new WeMediaFollowButton(getContext());
        mFollowButton.setButtonStyle(IFollowView.ButtonStyle.STYLE_ICON_ONLY);
        mItemLayout.addView(mFollowButton, followParams);
    }

    private void initIcon() {
        if (AndroidInstantRuntime.support($ipChange, "48090")) {
            $ipChange.ipc$dispatch("48090", new Object[]{this});
            return;
        }
        LayoutParams iconParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER;
        // The icon receives the same observer that this row was built with.
        mImageWrapper = new STWeMediaAuthorIconWidget(getContext(), mObserver);
        mItemLayout.addView(mImageWrapper, iconParams);
    }

    private void initLine() {
        if (AndroidInstantRuntime.support($ipChange, "48091")) {
            $ipChange.ipc$dispatch("48091", new Object[]{this});
            return;
        }
        mBottomLine = new View(getContext());
        int height = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_05);
        LayoutParams lineLayoutParams = new LayoutParams(-1, height);
        lineLayoutParams.gravity = Gravity.BOTTOM;
        int imagePadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        lineLayoutParams.leftMargin = imagePadding + mImageWrapper.getImageSize() + ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_103_item_desc_left_margin);
        lineLayoutParams.rightMargin = imagePadding;
        mBottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources5.common_default_gray10_color));
        mBottomLine.setLayoutParams(lineLayoutParams);
        addView(mBottomLine);
    }

    /**
     * Called for each author after construction. author must not be null, because its fields are
     * read without a check. index and total are used only to decide whether the divider shows.
     */
    public void bind(final WeMediaAuthor author, int index, int total) {
        if (AndroidInstantRuntime.support($ipChange, "48084")) {
            $ipChange.ipc$dispatch("48084", new Object[]{this, author, index, total});
            return;
        }

        mSTWeMediaAuthorKey = WeMediaConverter.buildKey(author.wmId, author.wmType);
        mAuthorNameView.setText(author.name);
        // An empty or null description hides the second line, leaving the name alone in the
        // column. VISIBLE is set again in the other branch because an earlier bind may have set
        // GONE.
        if (TextUtils.isEmpty(author.desc)) {
            mAuthorDescriptionView.setVisibility(GONE);
        } else {
            mAuthorDescriptionView.setVisibility(VISIBLE);
            mAuthorDescriptionView.setText(author.desc);
        }

        // Without a thumbnail the icon is cleared, so an image from an earlier bind does not stay
        // on screen.
        Thumbnail thumbnail = author.authorIcon;
        if (thumbnail != null) {
            mImageWrapper.setImageUrl(thumbnail.getUrl());
        } else {
            mImageWrapper.clear();
        }

        setFollowState(author.isFollowed);

        // The divider is hidden on the last row. With total 3, index 2 hides it while 0 and 1 show
        // it. An index past the end, or a total of 0, also hides it.
        if (index >= total - 1) {
            mBottomLine.setVisibility(GONE);
        } else {
            mBottomLine.setVisibility(VISIBLE);
        }

        // Each bind replaces the previous listener, and the captured author is the one sent. A
        // click does not change the button itself; it dispatches event 1002 carrying the requested
        // state. The shown state changes later, when onChanged or the data callback calls
        // setFollowState.
        mFollowButton.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "48077")) {
                    $ipChange.ipc$dispatch("48077", new Object[]{this, v});
                    return;
                }
                RecyclableBundle
                        .obtain()
                        .put(EventKeys.KEY_WE_MEDIA_AUTHOR, author)
                        .put(EventKeys.KEY_FOLLOW_STATE, !mIsFollowed)
                        .dispatchEvent(1002, mObserver)
                        .recycle();
            }
        });

        // Event 1003 sends the author and a callback through the observer. The callback expects a
        // map keyed the same way as mSTWeMediaAuthorKey.
        RecyclableBundle.obtain().
                put(EventKeys.KEY_WE_MEDIA_AUTHOR, author)
                .put(EventKeys.KEY_DATA_CALLBACK, new STWeMediaDataCallback<Map<String, WeMediaAuthor>>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onDataCallback(Map<String, WeMediaAuthor> data) {
                        if (AndroidInstantRuntime.support($ipChange, "48080")) {
                            $ipChange.ipc$dispatch("48080", new Object[]{this, data});
                            return;
                        }
                        // The key field is read when the callback runs, so a reply that arrives
                        // after a later bind is matched against the newer author. A missing entry
                        // leaves the follow state unchanged.
                        WeMediaAuthor weMediaAuthor = data.get(mSTWeMediaAuthorKey);
                        if (weMediaAuthor != null) {
                            setFollowState(weMediaAuthor.isFollowed);
                        }
                    }
                })
                .dispatchEvent(1003, mObserver)
                .recycle();
    }

    /**
     * Applies a batch of follow changes. Only entries whose wmId and wmType key equals this row's
     * key take effect, and if several match, the last one wins. The method returns early when
     * CollectionUtils3 reports the list as empty.
     */
    public void onChanged(List<WeMediaFollowInfo> weMediaInfo) {
        if (AndroidInstantRuntime.support($ipChange, "48092")) {
            $ipChange.ipc$dispatch("48092", new Object[]{this, weMediaInfo});
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(weMediaInfo)) {
            return;
        }
        for (WeMediaFollowInfo info : weMediaInfo) {
            if (TextUtils.equals(WeMediaConverter.buildKey(info.wmId, info.wmType), mSTWeMediaAuthorKey)) {
                setFollowState(info.followed);
            }
        }
    }

    private void setFollowState(boolean followed) {
        if (AndroidInstantRuntime.support($ipChange, "48097")) {
            $ipChange.ipc$dispatch("48097", new Object[]{this, followed});
            return;
        }
        // The field and the button are updated together, so the next click requests the opposite
        // of what the user currently sees.
        mIsFollowed = followed;
        mFollowButton.setFollowState(followed);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (AndroidInstantRuntime.support($ipChange, "48094")) {
            $ipChange.ipc$dispatch("48094", new Object[]{this, changed, l, t, r, b});
            return;
        }
        // super lays out the children first, so the button bounds read below are current.
        super.onLayout(changed, l, t, r, b);
        // The delegate is rebuilt only when size or position changed; other layouts keep the
        // existing one.
        if (changed) {
            // 扩展一下下面控件的弹击区
            int deltaY = ResHelper.dpToPxInt(20.0F);

            mTouchRect.set(mFollowButton.getLeft(), mFollowButton.getTop(), mFollowButton.getRight(), mFollowButton.getBottom());
            mTouchRect.inset(-deltaY, -deltaY);
            setTouchDelegate(new TouchDelegate(mTouchRect, mFollowButton));
        }
    }

    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "48098")) {
            $ipChange.ipc$dispatch("48098", new Object[]{this});
            return;
        }
    }

}
