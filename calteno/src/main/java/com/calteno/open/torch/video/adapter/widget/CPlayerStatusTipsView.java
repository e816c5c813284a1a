/*
 * Stacks a player status message vertically, with an action pill (CPlayerStatusActionView) holding
 * an icon and action text on top and an info line below that starts hidden. The pill's image and
 * text views are cached here, so the setters change the pill's children directly. setTipText
 * controls visibility and shows each text only when it is non-empty. setActionTextViewSingleLine
 * switches the pill between a fixed 32dp single-line form and a wrapping multi-line form.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.calteno.open.framework.ui.widget.textview.TextView;

import org.jetbrains.annotations.Nullable;

import unnamed.ColorResources21;
import unnamed.DimenResources4;
import unnamed.ResHelper;
import unnamed.StringResourceIds;
import unnamed.StringUtils5;

public class CPlayerStatusTipsView extends LinearLayout {
    /**
     * Set in init and holds the message below the pill; it defaults to the play-fail string.
     */
    private TextView mTipsInfoText;
    @Nullable
    private ImageView mTipsImg;
    @Nullable
    private TextView mActionText;
    /**
     * Created in init, which both constructors call, so the null checks on it in the setters never
     * succeed after construction.
     */
    private CPlayerStatusActionView mReasonLL;

    public CPlayerStatusTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPlayerStatusTipsView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Built from code with no attributes, so its text comes only from the inflated layout
        // until setTipText runs.
        mReasonLL = new CPlayerStatusActionView(getContext());
        // Both may be null if the pill's layout lacks the ids, which is why the setters check them
        // before use.
        mTipsImg = mReasonLL.getActionImg();
        mActionText = mReasonLL.getActionText();
        // The 32dp height matches the single-line form applied in setActionTextViewSingleLine.
        LayoutParams m = new LayoutParams(LayoutParams.WRAP_CONTENT, ResHelper.dpToPxInt(32));
        addView(mReasonLL, m);

        String failText = ResHelper.getString3(StringResourceIds.st_feeds_player_play_fail);
        int tipsTextSize = (int) ResHelper.getDimen(DimenResources4.st_feeds_videoplayer_tips_text_size);

        mTipsInfoText = new TextView(context);
        mTipsInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize);
        mTipsInfoText.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        mTipsInfoText.setText(failText);
        mTipsInfoText.setGravity(Gravity.CENTER);
        mTipsInfoText.setPadding(ResHelper.dpToPxInt(10), 0, ResHelper.dpToPxInt(10), 0);
        // Stays hidden until setTipText receives a non-empty tip.
        mTipsInfoText.setVisibility(GONE);
        int tipsButtonMargin = (int) ResHelper.getDimen(DimenResources4.st_feeds_videoplayer_tips_button_margin);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top margin separates the info line from the pill above it.
        lp.topMargin = tipsButtonMargin;

        addView(mTipsInfoText, lp);
    }


    public void onThemeChanged() {
        mTipsInfoText.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        mActionText.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));

    }

    public void setActionTextViewSingleLine(boolean isSingleLine) {
        if (mActionText == null) {
            return;
        }
        // This is the same LinearLayout.LayoutParams object that init passed to addView, so the
        // cast holds, and editing its height changes the pill's own layout.
        LayoutParams layoutParams = (LayoutParams) mReasonLL.getLayoutParams();
        if (isSingleLine) {
            // Single-line form: one line ellipsized at the end, no width cap, 14dp side padding
            // and a fixed 32dp height.
            mActionText.setMaxLines(1);
            mActionText.setEllipsize(TextUtils.TruncateAt.END);
            mActionText.setGravity(Gravity.CENTER);
            mActionText.setMaxWidth(Integer.MAX_VALUE);
            int padding = ResHelper.dpToPxInt(14);
            mReasonLL.setPadding(padding, 0, padding, 0);
            layoutParams.height = ResHelper.dpToPxInt(32);
        } else {
            // Multi-line form: any number of lines with width capped at 200dp so long text wraps,
            // 20dp by 12dp padding, and a height that wraps the content.
            mActionText.setMaxLines(Integer.MAX_VALUE);
            mActionText.setGravity(Gravity.CENTER);
            mActionText.setEllipsize(TextUtils.TruncateAt.END);
            mActionText.setMaxWidth(ResHelper.dpToPxInt(200));
            int padding = ResHelper.dpToPxInt(20);
            int paddingVer = ResHelper.dpToPxInt(12);
            mReasonLL.setPadding(padding, paddingVer, padding, paddingVer);
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }

    }

    public void setActionViewClickListener(View.OnClickListener onClickListener) {
        if (mReasonLL != null) {
            mReasonLL.setOnClickListener(onClickListener);
        }
    }

    public void setReasonLLBackground(Drawable drawable) {
        if (mReasonLL != null) {
            mReasonLL.setBackground(drawable);
        }
    }

    public void setTipImg(@DrawableRes int resId) {
        if (mTipsImg != null) {
            mTipsImg.setImageResource(resId);
        }
    }

    public void setTipImgVis(int visibility) {
        if (mTipsImg != null) {
            mTipsImg.setVisibility(visibility);
        }
    }

    /**
     * Each text is hidden when StringUtils5.isEmpty reports it empty; for example, an empty tip
     * with action text "Retry" hides the info line and shows only the pill.
     */
    public void setTipText(String tipText, String actionText) {
        if (mTipsInfoText != null) {
            mTipsInfoText.setText(tipText);
            mTipsInfoText.setVisibility(StringUtils5.isEmpty(tipText) ? GONE : VISIBLE);
        }
        if (mActionText != null) {
            mActionText.setText(actionText);
            mActionText.setVisibility(StringUtils5.isEmpty(actionText) ? GONE : VISIBLE);
        }
    }

    public void setTipsImgSize(int width, int height) {
        // The size is applied only when the icon's params are LinearLayout.LayoutParams; otherwise
        // nothing changes.
        if (mTipsImg != null && mTipsImg.getLayoutParams() instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) mTipsImg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mTipsImg.setLayoutParams(layoutParams);
        }
    }

}
