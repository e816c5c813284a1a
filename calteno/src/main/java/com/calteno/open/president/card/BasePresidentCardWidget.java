/*
 * Rounded card frame that inflates a shared layout holding a root, a container for subclass
 * content and a share bar. Construction stores the observer, inflates that layout, hands the
 * container to the subclass's `buildContentView` and adds whatever view it returns. When the dev
 * config flag is on, a small red debug label is also overlaid in the corner. `bind` passes the
 * data to the share bar and fills the debug label. Read-state updates are left to subclasses.
 */
package com.calteno.open.president.card;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.ui.widget.customview.RoundedFrameLayout;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

import unnamed.ColorResources;
import unnamed.DateInfo;
import unnamed.Dimen;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes6;
import unnamed.ResHelper;
import unnamed.ViewIds6;
import unnamed.ArticleItem2;

public abstract class BasePresidentCardWidget extends RoundedFrameLayout {
    private static transient IpChange $ipChange;

    @Nullable
    private FrameLayout mContainer; // 用于外部填入内容

    @Nullable
    public LinearLayout mRootView;

    @Nullable
    public PresidentCardShareBar mPresidentCardShareBar;

    @Nullable
    public IObserver mObserver;
    /**
     * Stays null unless the debug flag was on at construction, and `bind` skips it in that case.
     */
    private TextView mDebugTextView;

    public BasePresidentCardWidget(@NonNull Context context, @Nullable IObserver observer) {
        super(context);
        // Assigned before `initView` so that the share bar gets a non-stale observer there.
        mObserver = observer;
        // `initView` calls the abstract `buildContentView`, so subclass overrides run before the
        // subclass's field initializers.
        initView();
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "23087")) {
            ipChange.ipc$dispatch("23087",
                    new Object[]{this});
            return;
        }
        // Passing `this` as the root attaches the inflated views directly to this frame.
        LayoutInflater.from(getContext()).inflate(LayoutRes6.president_base_card_widget, this);
        setRadius(ResHelper.getDimenAsInt(Dimen.president_card_radius_4));
        mRootView = findViewById(ViewIds6.root_view);
        mContainer = findViewById(ViewIds6.container);

        // 初始化shareBar
        mPresidentCardShareBar = findViewById(ViewIds6.share_bar);

        if (mPresidentCardShareBar != null) {
            // Only the top gets the card padding, which separates the bar from the content above
            // it.
            mPresidentCardShareBar.setPadding(0, ResHelper.getDimenAsInt(Dimen.v_xi_card_padding), 0, 0);
            mPresidentCardShareBar.setObserver(mObserver);
        }

        // Returning null adds no content, and the container stays empty.
        View contentView = buildContentView(mContainer);
        if (contentView != null) {
            // Views without layout params get full width and a wrapped height; params the subclass
            // set itself are kept.
            if (contentView.getLayoutParams() == null) {
                contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mContainer.addView(contentView);
        }

        // 初始化debug信息
        IDevConfigService devConfigService = ServiceManager.instance.getService(IDevConfigService.class);
        // A missing service and a disabled flag both skip the label, so release cards carry no
        // extra view.
        if (devConfigService != null && devConfigService.enableFeedCardDebugInfo()) {
            mDebugTextView = new TextView(getContext());
            mDebugTextView.setTextColor(ResHelper.getColor(ColorResources.theme_red));
            mDebugTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added to this frame rather than the container, so it overlays the content in the
            // bottom-right corner with an 8 dp right margin.
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.rightMargin = ResHelper.dpToPxInt(8);
            addView(mDebugTextView, lp);
        }
    }

    /**
     * 创建卡片view(不包含底部工具条)
     */
    @Nullable
    public abstract View buildContentView(FrameLayout framelayout);

    /**
     * For an article, the debug label shows the first selected calendar date with its newlines
     * turned into spaces, plus the rank. For example, showDateStr "05\nMon" with rank 4 gives
     * "debug:05 Mon, 4". With no selected date, or with non-article data, the label is cleared so
     * that a reused view shows no stale text.
     */
    public void bind(int pos, @NonNull FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "23028")) {
            ipChange.ipc$dispatch("23028",
                    new Object[]{this, pos, data});
            return;
        }
        if (mPresidentCardShareBar != null) {
            mPresidentCardShareBar.bindData(data);
        }

        if (mDebugTextView != null) {
            if (data.getContent() instanceof ArticleItem2) {
                // Reads `relatedCalendar.calendarData` without null checks, so article items bound
                // while the label exists need both present.
                for (DateInfo dateInfo : ((ArticleItem2) data.getContent()).relatedCalendar.calendarData) {
                    if (dateInfo.selected) {
                        String dateStr = dateInfo.showDateStr.replace("\n", " ");
                        mDebugTextView.setText("debug:" + dateStr + ", " + data.getRank());
                        return;
                    }
                }
            }
            mDebugTextView.setText("");
        }
    }

    /**
     * The card calls this only when its data is a `FeedItem`.
     */
    public abstract void updateReadStatus(@NonNull FeedItem item);

    /**
     * Has no teardown of its own beyond the dispatch check.
     */
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "23098")) {
            ipChange.ipc$dispatch("23098",
                    new Object[]{this});
        }
    }
}
