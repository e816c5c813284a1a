/*
 * A horizontal LinearLayout that shows a bold, single-line title ellipsized at the end, with an
 * optional label view in front of it at child index 0. setLabelType switches the label between a
 * small colored bar (or a factory-made view), an inflated image-and-number badge, and an empty
 * zero-size placeholder. setLabelIndex works only after the index type is chosen, and it fills the
 * badge's image and number. setTitleText swaps the text and forces a relayout.
 */
package com.calteno.open.feeds.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.DrawableResources3;
import unnamed.DimenIds;
import unnamed.ColorRes2;
import unnamed.FeedsUiEntryImpl;
import unnamed.FontLoader;
import unnamed.LayoutResIds;
import unnamed.ResHelper;
import unnamed.ViewIds7;

/**
 * Description : 默认加粗的TitleTextView，有label index的类型和simple类型
 */
public class BoldTitleTextView extends LinearLayout {
    /**
     * Label kinds accepted by setLabelType; any other value is rejected.
     */
    public static final int LABEL_TYPE_SIMPLE = 0;
    public static final int LABEL_TYPE_INDEX = 1;
    public static final int LABEL_TYPE_NONE = 2;
    /**
     * Largest number the index badge shows; anything bigger is drawn as an ellipsis.
     */
    private static final int MAX_LABEL_INDEX_SIZE = 99;

    private TitleTextView mTitleView;
    /**
     * The current label child, kept at index 0; null until a label type is applied and while one
     * is being replaced.
     */
    @Nullable
    private View mLabelView;
    /**
     * -1 matches no label type, so the first setLabelType call from init is never skipped as a
     * repeat.
     */
    private int mCurrentLabelType = -1;

    public BoldTitleTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Picks the badge image by zero-based rank: ranks 0, 1 and 2 each get their own drawable, and
     * every other rank shares one.
     */
    private int guessHotLabelId(int index) {
        int resId;
        switch (index) {
            case 0:
                resId = DrawableResources3.hot_label_1;
                break;
            case 1:
                resId = DrawableResources3.hot_label_2;
                break;
            case 2:
                resId = DrawableResources3.hot_label_3;
                break;
            default:
                resId = DrawableResources3.hot_label_other;
                break;
        }
        return resId;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Runs before the title is added, so the label goes in first and the title lands to its
        // right.
        setLabelType(LABEL_TYPE_SIMPLE);
        mTitleView = new TitleTextView(getContext());
        mTitleView.setSingleLine();
        mTitleView.setIncludeFontPadding(false);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setEnableChangeFontSize(true);
        mTitleView.setLineSpacing(0, 1f);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTitleView.setTypeface(FontLoader.getBoldTypeface());
        // textSizePx is already in pixels, hence COMPLEX_UNIT_PX, so no further scaling is
        // applied.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(mTitleView, lp);
    }

    private void removeLabelView() {
        if (mLabelView != null) {
            removeView(mLabelView);
            mLabelView = null;
        }
    }

    /**
     * A widget factory from the feeds UI entry, when present, supplies the label; otherwise a 4dp
     * by 16dp red bar with its own layout params is built.
     */
    public View createLabelView(Context context) {
        IFeedsWidgetFactory factory = FeedsUiEntryImpl.obtainInstance().getFeedsWidgetFactory();
        if (factory != null) {
            return factory.createModuleHeaderLabelView(context);
        }
        View labelView = new View(context);
        labelView.setBackgroundColor(ResHelper.getColor(ColorRes2.feeds_default_red_color));
        LayoutParams lp = new LayoutParams(ResHelper.dpToPxInt(4), ResHelper.dpToPxInt(16));
        labelView.setLayoutParams(lp);
        return labelView;
    }

    public TitleTextView getTitleView() {
        return mTitleView;
    }

    /**
     * 设置标题索引,1，2，3，4，5...
     */
    public void setLabelIndex(int index) {
        // setLabelType(LABEL_TYPE_INDEX) must come first, since only the inflated badge has the
        // image and text children looked up below.
        if (index < 0 || mCurrentLabelType != LABEL_TYPE_INDEX) {
            AssertUtil.failWith("Invalid call, index:" + index + ", current label type:" + mCurrentLabelType);
            return;
        }
        ImageView imageView = (ImageView) mLabelView.findViewById(ViewIds7.iv_label);
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(ResHelper.getDrawable(guessHotLabelId(index)));
        TextView labelText = (TextView) this.mLabelView.findViewById(ViewIds7.tv_label);
        // The rank is zero-based but shown one-based: index 98 shows "99", while index 99 becomes
        // 100 and shows "...".
        index += 1;
        if (index > MAX_LABEL_INDEX_SIZE) {
            labelText.setText("...");
        } else {
            labelText.setText(String.valueOf(index));
        }
    }

    /**
     * 设置Label类型
     */
    public void setLabelType(int type) {
        // Repeating the current type keeps the existing label view and its state, such as a set
        // index.
        if (mCurrentLabelType == type) {
            return;
        }
        // Unknown types are rejected before removeLabelView runs, so the old label stays in place.
        if (type != LABEL_TYPE_SIMPLE && type != LABEL_TYPE_INDEX && type != LABEL_TYPE_NONE) {
            AssertUtil.failWith("Invalid label type:" + type);
            return;
        }
        removeLabelView();
        if (type == LABEL_TYPE_SIMPLE) {
            mLabelView = createLabelView(getContext());
            LayoutParams lp;
            // A factory view may come without params; the fallback bar carries LinearLayout
            // params, which are margin params, so their margins are copied.
            ViewGroup.MarginLayoutParams mvp = (MarginLayoutParams) mLabelView.getLayoutParams();
            if (null == mvp) {
                lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLabelView.setLayoutParams(lp);
                lp.leftMargin = ResHelper.dpToPxInt(20);
                lp.bottomMargin = ResHelper.dpToPxInt(0.5f);
            } else {
                lp = new LayoutParams(mvp);
            }
            lp.gravity = Gravity.CENTER_VERTICAL;
            addView(mLabelView, 0, lp);
        } else if (type == LABEL_TYPE_INDEX) {
            // Inflating against this layout without attaching gives params generated for it; the
            // badge is then inserted before the title.
            mLabelView = LayoutInflater.from(getContext()).inflate(LayoutResIds.st_feeds_module_head_index_label, this, false);
            addView(mLabelView, 0);
        } else if (type == LABEL_TYPE_NONE) {
            // A zero-size placeholder keeps mLabelView non-null and still occupies index 0.
            mLabelView = new View(getContext());
            LayoutParams lp = new LayoutParams(0, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.rightMargin = 0;
            addView(mLabelView, 0, lp);
        } else {
            AssertUtil.failWith("Invalid label type:" + type);
            return;
        }
        // Recorded only after the new label is in place.
        mCurrentLabelType = type;
    }

    public void setTitleText(String title) {
        if (null != mTitleView) {
            // Marks both views as needing layout, so the next pass remeasures them for the new
            // text.
            forceLayout();
            mTitleView.forceLayout();
            mTitleView.setText(title);
        }
    }

    public int textSizePx() {
        return ResHelper.getDimenAsInt(DimenIds.feeds_common_text_size_18);
    }
}
