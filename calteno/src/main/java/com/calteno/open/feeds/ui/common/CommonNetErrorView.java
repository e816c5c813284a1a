/*
 * A LinearLayout that inflates the shared network-error layout into itself and keeps its image and
 * text views. The text starts as the load-failure message from the feeds UI entry's
 * pull-to-refresh tips generator, and the setters replace the image or the text.
 */
package com.calteno.open.feeds.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import unnamed.FeedsUiEntryImpl;
import unnamed.LayoutResIds;
import unnamed.ResHelper;
import unnamed.ViewIds7;

/**
 * Description : 网络错误View
 */
public class CommonNetErrorView extends LinearLayout {

    public ImageView mErrorImage;
    public TextView mErrorText;

    public CommonNetErrorView(Context context) {
        super(context);
        // Attaching to this view makes the layout's views its descendants, so the findViewById
        // lookups below can find them.
        LayoutInflater.from(context).inflate(LayoutResIds.common_net_error, this, true);
        mErrorImage = (ImageView) findViewById(ViewIds7.iv_error);
        mErrorText = (TextView) findViewById(ViewIds7.tv_error);
        mErrorText.setText(FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator().generateLoadFailure());
    }

    public void setErrorImgResource(@DrawableRes int errorImgRes) {
        mErrorImage.setImageDrawable(ResHelper.getDrawable(errorImgRes));
    }

    public void setErrorText(@NonNull String errorText) {
        mErrorText.setText(errorText);
    }
}
