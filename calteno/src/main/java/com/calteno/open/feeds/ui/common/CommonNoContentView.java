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
 * @Description 无内容
 */

public class CommonNoContentView extends LinearLayout {
    /**
     * Vertical, centred icon-plus-message block for an empty feed result; FeedsListStateView
     * creates it and listens for clicks on the whole block.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public ImageView mIcon;
    public TextView mText;

    public CommonNoContentView(Context context) {
        this(context, null);
    }

    public CommonNoContentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommonNoContentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        // If the runtime reports a replacement for this method id, the call goes there and none of
        // the setup below runs, leaving mIcon and mText null.
        if (AndroidInstantRuntime.support(ipChange, "35852")) {
            ipChange.ipc$dispatch("35852", new Object[]{this});
            return;
        }
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children join this view and findViewById below can
        // reach them.
        LayoutInflater.from(getContext()).inflate(LayoutResIds.st_feeds_no_content, this, true);
        setGravity(Gravity.CENTER);
        this.mIcon = (ImageView) findViewById(ViewIds7.no_content_icon);
        this.mText = (TextView) findViewById(ViewIds7.no_content_text);
        // Forces a square icon from one dimension resource, overriding whatever size the layout
        // gives it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_170), ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_170));
        this.mIcon.setLayoutParams(layoutParams);
        this.mIcon.setImageDrawable(ResHelper.getDrawable(DrawableResources3.st_feeds_no_content));
    }

    public void setIconResource(@DrawableRes int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35855")) {
            String str = "35855";
            ipChange.ipc$dispatch(str, new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mIcon.setImageDrawable(ResHelper.getDrawable(i));
    }

    public void setText(CharSequence charSequence) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35857")) {
            ipChange.ipc$dispatch("35857", new Object[]{this, charSequence});
            return;
        }
        this.mText.setText(charSequence);
    }

    public void setText(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35860")) {
            ipChange.ipc$dispatch("35860", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mText.setText(i);
    }
}
