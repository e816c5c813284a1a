/*
 * Inflates a tips layout into itself and styles itself as a centered pill with horizontal padding.
 * It looks up the image and text children of that layout so other views can reach them through the
 * two getters. Text can be supplied in XML through a styled attribute, and it is applied only when
 * non-empty.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.DimenResources4;
import unnamed.DrawableIds13;
import unnamed.LayoutIds;
import unnamed.StringUtils5;
import unnamed.StyleableIds;
import unnamed.ResHelper;
import unnamed.ViewIds26;

public class CPlayerStatusActionView extends LinearLayout {
    /**
     * Null when the inflated layout has no view with the text id; the getters pass that null on,
     * so callers must check it.
     */
    @Nullable
    private TextView mActionText;
    @Nullable
    private ImageView mActionImg;

    public CPlayerStatusActionView(@NonNull Context context) {
        this(context, null);
    }

    public CPlayerStatusActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPlayerStatusActionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The children exist only after the inflate call attaches the layout to this view, so both
     * lookups must come after it.
     */
    private void initView(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(LayoutIds.video_player_tips_reason_layout, this);
        setBackground(ResHelper.getDrawable(DrawableIds13.c_videoplayer_tips_bg));
        setGravity(Gravity.CENTER);
        int padding = ResHelper.getDimenAsInt(DimenResources4.common_dimen_12);
        setPadding(padding, 0, padding, 0);
        mActionImg = findViewById(ViewIds26.tips_reason_image);
        mActionText = findViewById(ViewIds26.tips_reason_text);
        // attrs is null when the view is built from code through the one-argument constructor, as
        // CPlayerStatusTipsView does.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CPlayerStatusTipsActionView);
        String text = a.getString(StyleableIds.CPlayerStatusTipsActionView_text);
        // The TypedArray is recycled right after the single read, so no further attribute may be
        // read from it.
        a.recycle();
        if (StringUtils5.isNotEmpty(text)) {
            if (mActionText != null) {
                mActionText.setText(text);
            }
        }
    }

    @Nullable
    public ImageView getActionImg() {
        return mActionImg;
    }

    @Nullable
    public TextView getActionText() {
        return mActionText;
    }
}
