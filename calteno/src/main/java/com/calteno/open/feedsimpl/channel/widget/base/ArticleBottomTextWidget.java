/*
 * Builds a vertical article block of a title, a one-line subtitle and an ArticleBottomBar, created
 * in that order by the constructor. bind fills the texts and switches the layout according to
 * whether the item has a subtitle: the title line limit and the bar's top margin both change. It
 * also fills the bar with an overlay model and stat params built from the same item. The
 * read-status flag from the last bind decides whether updateReadStatus does anything.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.CardOverlayModel;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.ReportParams;
import unnamed.ResourceUtils;
import unnamed.StringUtils5;

public class ArticleBottomTextWidget extends LinearLayout {
    /**
     * Checked at the start of each non-constructor method: when the runtime supports that method's
     * id, the call goes through ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    private ArticleBottomBar mBottomBar;
    private IObserver mObserver;
    private TitleTextView mSubTitleView;
    private boolean mShowReadStatus;
    private TitleTextView mTitleView;

    public ArticleBottomTextWidget(Context context, IObserver observer) {
        super(context);
        // The observer must be stored before initView, because initBottomBar passes it to the new
        // bar.
        this.mObserver = observer;
        initView();
    }

    private void initBottomBar() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49321")) {
            change.ipc$dispatch("49321", new Object[]{this});
            return;
        }
        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mBottomBar = new ArticleBottomBar(getContext(), mObserver);
        addView(mBottomBar, params);
    }

    private void initTitleView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49323")) {
            change.ipc$dispatch("49323", new Object[]{this});
            return;
        }
        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTitleView = new TitleTextView(getContext());
        // Two lines is the starting limit; bind lowers it to one whenever a subtitle is shown.
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TruncateAt.END);
        FeedsTextStyle.applyTextStyle(mTitleView, "feeds_small_title");
        addView(mTitleView, params);

        // sub title
        params = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mSubTitleView = new TitleTextView(getContext());
        mSubTitleView.setMaxLines(1);
        mSubTitleView.setEllipsize(TruncateAt.END);
        FeedsTextStyle.applyTextStyle(mSubTitleView, "feed_summary");
        // Small gap separating the subtitle from the title.
        params.topMargin = ResourceUtils
            .getDimenAsInt(DimenResIds.v_feed_margin1);
        addView(mSubTitleView, params);
    }

    private void initView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49325")) {
            change.ipc$dispatch("49325", new Object[]{this});
            return;
        }
        // The order of adding sets the vertical order: title, subtitle, then bottom bar.
        setOrientation(VERTICAL);
        initTitleView();
        initBottomBar();
    }

    private void setArticleBottomBarMarginTop(int margin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49326")) {
            change.ipc$dispatch("49326", new Object[]{this, margin});
            return;
        }
        // The cast holds because initBottomBar added the bar with this layout's LayoutParams, so
        // this must only run after construction.
        LayoutParams layoutParams = (LayoutParams) mBottomBar.getLayoutParams();
        layoutParams.topMargin = margin;
        mBottomBar.setLayoutParams(layoutParams);
    }

    public void bind(FeedItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49313")) {
            change.ipc$dispatch("49313", new Object[]{this, item});
            return;
        }
        // Shows both the read status and the bottom bar.
        bind(item, true, true);
    }

    public TitleTextView getTitleView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49319")) {
            return (TitleTextView) change.ipc$dispatch("49319", new Object[]{this});
        }
        return mTitleView;
    }

    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49329")) {
            change.ipc$dispatch("49329", new Object[]{this});
            return;
        }
        // Only texts and bar data are cleared; visibility and line limits stay until the next bind
        // sets them.
        mTitleView.setText("");
        mSubTitleView.setText("");
        mBottomBar.clear();
    }

    public void updateReadStatus(@NonNull FeedItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49330")) {
            change.ipc$dispatch("49330", new Object[]{this, item});
            return;
        }
        // Acts only if the last bind turned read status on; otherwise the title's read look is
        // left untouched.
        if (mShowReadStatus && mTitleView != null && item != null) {
            mTitleView.setRead(item.isRead());
        }
    }

    public void bind(FeedItem item, boolean showReadStatus, boolean showBottomBar) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49316")) {
            change.ipc$dispatch("49316", new Object[]{this, item, showReadStatus, showBottomBar});
            return;
        }
        // A null item leaves whatever the previous bind showed.
        if (item == null) {
            return;
        }
        this.mShowReadStatus = showReadStatus;
        mTitleView.setText(item.getTitle());
        if (mShowReadStatus) {
            mTitleView.setRead(item.isRead());
        }

        // With subtitle "abc": title capped at 1 line, subtitle shown, bar margin dimen_8. With an
        // empty subtitle: title up to 2 lines, subtitle gone, bar margin dimen_4. Either way the
        // text area holds at most two lines.
        String subTitle = item.getSubTitle();
        if (!StringUtils5.isEmpty(subTitle)) {
            mTitleView.setMaxLines(1);
            mSubTitleView.setVisibility(VISIBLE);
            mSubTitleView.setText(subTitle);
            setArticleBottomBarMarginTop(
                ResourceUtils.getDimenAsInt(DimenResIds.infoflow_common_dimen_8));
        } else {
            mTitleView.setMaxLines(2);
            mSubTitleView.setVisibility(GONE);
            setArticleBottomBarMarginTop(
                ResourceUtils.getDimenAsInt(DimenResIds.infoflow_common_dimen_4));
        }

        if (showBottomBar) {
            mBottomBar.setVisibility(VISIBLE);
            // Stat params are rebuilt for each bind from the item, and the same item is turned
            // into the bar's overlay model.
            HashMap<String, String> statParams = new HashMap<>(8);
            ReportParams.fillContentParams(null, statParams, item);
            mBottomBar.setData(CardOverlayModel.fromItem(item), statParams);
        } else {
            // A hidden bar keeps its earlier data until it is cleared or bound again.
            mBottomBar.setVisibility(GONE);
        }
    }
}
