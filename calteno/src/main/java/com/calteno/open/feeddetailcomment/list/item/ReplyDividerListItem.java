/*
 * Full-width vertical row holding a single plain View that separates sub-comments. The View's
 * height comes from a dimension resource, and left and right margin resources inset it.
 */
package com.calteno.open.feeddetailcomment.list.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;

import unnamed.ResHelper;

/**
 * 子评论的分割线
 */
public class ReplyDividerListItem extends LinearLayout {

    private static transient IpChange $ipChange;

    public ReplyDividerListItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "19480")) {
            $ipChange.ipc$dispatch("19480", new Object[]{this});
            return;
        }
        // The left and right insets come from different resources, so the divider need not sit
        // centred in the row.
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View dividerView = new View(getContext());
        LinearLayout.LayoutParams dividerViewLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(R.dimen.infoflow_common_dimen_05));
        dividerViewLp.leftMargin = ResHelper.getDimenAsInt(R.dimen.comment_divider_left_long);
        dividerViewLp.rightMargin = ResHelper.getDimenAsInt(R.dimen.comment_list_card_padding);
        dividerView.setLayoutParams(dividerViewLp);

        addView(dividerView);
    }
}
