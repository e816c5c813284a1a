package com.calteno.open.feeds.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.DimenIds;
import unnamed.DrawableResources3;
import unnamed.LayoutResIds;
import unnamed.ResHelper;
import unnamed.ViewIds7;

/**
 * @Description 无网络
 */

public class CommonOffLineView extends LinearLayout {
    /**
     * Same structure as CommonNoContentView, built from the offline layout; FeedsListStateView
     * shows it for its OFFLINE state (2).
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public ImageView mIcon;
    public TextView mText;

    public CommonOffLineView(Context context) {
        this(context, null);
    }

    public CommonOffLineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommonOffLineView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        // A replacement registered for this method id takes the call instead, and the fields below
        // are then never assigned.
        if (AndroidInstantRuntime.support(ipChange, "35867")) {
            ipChange.ipc$dispatch("35867", new Object[]{this});
            return;
        }
        setOrientation(VERTICAL);
        // Must run before the lookups, because the ids are only found once the inflated children
        // are attached here.
        LayoutInflater.from(getContext()).inflate(LayoutResIds.st_feeds_offline, this, true);
        setGravity(Gravity.CENTER);
        this.mIcon = (ImageView) findViewById(ViewIds7.off_line_icon);
        this.mText = (TextView) findViewById(ViewIds7.off_line_text);
        // Both sides use the same dimension, so the icon is square regardless of the layout's own
        // size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_170), ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_170));
        this.mIcon.setLayoutParams(layoutParams);
        // Starts with the same drawable as the no-content view; setIconResource swaps it.
        this.mIcon.setImageDrawable(ResHelper.getDrawable(DrawableResources3.st_feeds_no_content));
    }

    public void setIconResource(@DrawableRes int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35870")) {
            String str = "35870";
            ipChange.ipc$dispatch(str, new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mIcon.setImageDrawable(ResHelper.getDrawable(i));
    }

    public void setText(CharSequence charSequence) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35872")) {
            ipChange.ipc$dispatch("35872", new Object[]{this, charSequence});
            return;
        }
        this.mText.setText(charSequence);
    }

    public void setText(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35874")) {
            ipChange.ipc$dispatch("35874", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mText.setText(i);
    }
}
