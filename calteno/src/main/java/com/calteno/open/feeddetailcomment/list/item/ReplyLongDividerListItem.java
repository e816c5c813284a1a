/*
 * Sub-comment divider row whose whole look comes from the comment_view_reply_long_divider layout,
 * inflated into this LinearLayout at construction.
 */
package com.calteno.open.feeddetailcomment.list.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;

/**
 * 子评论的长分割线
 */
public class ReplyLongDividerListItem extends LinearLayout {

    private static transient IpChange $ipChange;

    public ReplyLongDividerListItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "19995")) {
            $ipChange.ipc$dispatch("19995", new Object[]{this, context});
        } else {
            // attachToRoot is true, so the inflated views are added as children of this row rather
            // than returned detached.
            LayoutInflater.from(context).inflate(R.layout.comment_view_reply_long_divider, this, true);
        }
    }
}
