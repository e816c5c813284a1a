/*
 * Builds a vertical, horizontally centred column of three text rows (a main title, a main data
 * value and an extension line) with two 4 dp gaps between them, and fills it from a DataInfoItem.
 * The constructor creates all views once, in on-screen order. bind stores the item and then runs
 * one config step per row. Each step shows or hides its row, and the gap tied to it, depending on
 * whether the item's text is empty. The first gap goes with the title row and the second with the
 * extension row, so hiding a row also removes the gap beside it.
 */
package com.calteno.open.feedsimpl.channel.ui.card.datainfo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.theme.extra.widget.ThemeLinearLayout;

import unnamed.ColorResources;
import unnamed.DataInfoItem;
import unnamed.FeedsViewFactory;
import unnamed.ResHelper;
import unnamed.StringUtils;

public class AbacusItemWidget extends ThemeLinearLayout {

    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = "AbacusItemWidget";

    private final IObserver mObserver;

    /**
     * Holds the last item passed to bind and stays null until then; the config methods read it
     * without a null check, so they may only run after bind has set it.
     */
    @Nullable
    private DataInfoItem mItemData;

    private TextView mTvExtendView;
    private TextView mTvMainData;
    private TextView mTvMainTitle;

    @Nullable
    private Space mSpaceOne;
    @Nullable
    private Space mSpaceTwo;

    public AbacusItemWidget(Context context, IObserver observer) {
        super(context);
        mObserver = observer;

        setGravity(Gravity.CENTER_HORIZONTAL);

        // Both gaps are 4 dp converted to pixels; they are kept in fields so the config steps can
        // hide them along with their rows.
        mSpaceOne = FeedsViewFactory.createSpace(getContext(), ResHelper.dpToPxInt(4.0f));
        mSpaceTwo = FeedsViewFactory.createSpace(getContext(), ResHelper.dpToPxInt(4.0f));

        setOrientation(VERTICAL);

        // Children are added in on-screen order from top to bottom: title (size 13), gap, data
        // (size 16), gap, extension line (size 12); the config steps rely on the view fields
        // assigned by these calls.
        addMainTitleView(13);
        addView(mSpaceOne);
        addMainDataView(16);
        addView(mSpaceTwo);
        addExtendView();
    }

    private void addExtendView() {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime reports support for this method's key, the call goes to
        // $ipChange with the receiver and arguments and the body below is skipped; the same guard
        // opens the other method bodies in these files.
        if (AndroidInstantRuntime.support(ipChange, "45010")) {
            ipChange.ipc$dispatch("45010", new Object[]{this});
            return;
        }

        mTvExtendView = FeedsViewFactory.createTitleView(getContext(), 12, "feed_summary");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mTvExtendView, params);
    }

    private void addMainDataView(int fontSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45012")) {
            ipChange.ipc$dispatch("45012", new Object[]{this, Integer.valueOf(fontSize)});
            return;
        }

        mTvMainData = FeedsViewFactory.createTitleView(getContext(), fontSize, "feed_normal_title_bold");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mTvMainData, params);
    }

    private void addMainTitleView(int fontSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45014")) {
            ipChange.ipc$dispatch("45014", new Object[]{this, Integer.valueOf(fontSize)});
            return;
        }

        mTvMainTitle = FeedsViewFactory.createTitleView(getContext(), fontSize, "feed_normal_title");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mTvMainTitle, params);
    }

    private void configExtTitleAndData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45018")) {
            ipChange.ipc$dispatch("45018", new Object[]{this});
            return;
        }

        final int normalTextColorId = ColorResources.common_level1_color;
        final int defaultColorId = ColorResources.common_level3_color;

        // The extension row is hidden only when both the extension title and the extension data
        // are null or empty; one non-empty part is enough to show it.
        if ((mItemData.extData == null || StringUtils.isEmpty(mItemData.extData.title)) &&
                (mItemData.extTitle == null || StringUtils.isEmpty(mItemData.extTitle.title))) {
            mSpaceTwo.setVisibility(View.GONE);
            mTvExtendView.setVisibility(View.GONE);
        } else {
            // A missing part becomes an empty string so the combined text still builds; for
            // example, a null extTitle with extData.title "12" gives title "" and data "12".
            String titleText = "";
            if (mItemData.extTitle != null && !StringUtils.isEmpty(mItemData.extTitle.title)) {
                titleText = mItemData.extTitle.title;
            }

            String dataText = "";
            if (mItemData.extData != null && !StringUtils.isEmpty(mItemData.extData.title)) {
                dataText = mItemData.extData.title;
            }

            // Colours are tested with isBlank rather than isEmpty, so a whitespace-only colour
            // string keeps the default: level-3 for the title part and level-1 for the data part.
            int titleColor = defaultColorId;
            if (mItemData.extTitle != null && !StringUtils.isBlank(mItemData.extTitle.color)) {
                titleColor = FeedsViewFactory.parseColorOrDefault(mItemData.extTitle.color, defaultColorId);
            }

            int dataColor = normalTextColorId;
            if (mItemData.extData != null && !StringUtils.isBlank(mItemData.extData.color)) {
                dataColor = FeedsViewFactory.parseColorOrDefault(mItemData.extData.color, normalTextColorId);
            }

            mTvExtendView.setText(FeedsViewFactory.createHighlightText(titleText, dataText, titleColor, dataColor));
            mTvExtendView.setVisibility(View.VISIBLE);
            mSpaceTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the title row, the data row has no gap of its own to toggle, because the gap above it
     * belongs to the title.
     */
    private void configMainData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45021")) {
            ipChange.ipc$dispatch("45021", new Object[]{this});
            return;
        }

        if (StringUtils.isEmpty(mItemData.mainData.title)) {
            mTvMainData.setVisibility(View.GONE);
        } else {
            int normalTextColorId = ColorResources.common_level1_color;
            mTvMainData.setVisibility(VISIBLE);

            // No isBlank pre-check is made here; the raw colour string and the level-1 fallback
            // both go to parseColorOrDefault.
            int color = FeedsViewFactory.parseColorOrDefault(mItemData.mainData.color, normalTextColorId);

            mTvMainData.setTextColor(color);
            mTvMainData.setText(mItemData.mainData.title);
        }
    }

    private void configMainTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45023")) {
            ipChange.ipc$dispatch("45023", new Object[]{this});
            return;
        }

        // An empty title hides both the title and the first gap, so the data row moves to the top
        // without a leftover 4 dp offset.
        if (StringUtils.isEmpty(mItemData.mainTitle.title)) {
            mTvMainTitle.setVisibility(View.GONE);
            mSpaceOne.setVisibility(View.GONE);
        } else {
            int normalTextColorId = ColorResources.common_level1_color;
            mTvMainTitle.setVisibility(View.VISIBLE);
            mSpaceOne.setVisibility(View.VISIBLE);

            int color = FeedsViewFactory.parseColorOrDefault(mItemData.mainTitle.color, normalTextColorId);

            mTvMainTitle.setTextColor(color);
            mTvMainTitle.setText(mItemData.mainTitle.title);
        }
    }

    /**
     * A null item is reported through AssertUtil.failWith and ignored, which leaves the previous
     * item and row states unchanged. Otherwise rows are configured top to bottom, and each step
     * sets visibility in both branches, so a reused widget resets rows that an earlier item hid.
     */
    public void bind(DataInfoItem itemData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45016")) {
            ipChange.ipc$dispatch("45016", new Object[]{this, itemData});
            return;
        }

        if (itemData == null) {
            AssertUtil.failWith("displayCellData 数据为空");
            return;
        }
        mItemData = itemData;

        configMainTitle();
        configMainData();
        configExtTitleAndData();
    }
}
