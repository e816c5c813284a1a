/*
 * Renders one channel name as a centred single-line label over a rounded background that the view
 * paints itself with mPaint. initData picks a base text size from the name's length. onMeasure
 * then shrinks that size in 3px steps whenever the laid-out text no longer begins with the name's
 * first character. setAddState toggles a tinted add icon on the label's left, stores the edit flag
 * and hands the view to the factory's configChannelEditItem.
 */
package com.calteno.open.feeds.ui.biz.channeledit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.DimenIds;
import unnamed.ColorRes2;
import unnamed.DrawableResources3;
import unnamed.StringUtils5;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.FeedsUiEntryImpl;

public class EditItemTextView extends FrameLayout {

    /**
     * Icon edge length in pixels, read once when the class loads; it sets the add icon's bounds
     * and is also the icon room subtracted in getTextMeasuredWidth.
     */
    private static final int DRAWABLE_SIZE = ResHelper.getDimenAsInt(DimenIds.channel_edit_item_add_mark_size);
    /**
     * Pixels removed per shrink step; the units are pixels because onMeasure reads getTextSize and
     * sets sizes with COMPLEX_UNIT_PX.
     */
    private static final float TEXT_SIZE_FIX_STEP = 3f;

    public TextView mNameTextView;
    public ChannelItem mChannelItem;

    private String mName;
    /**
     * Used as both the x and y corner radius of the background.
     */
    public int mCornerWidth;
    @Nullable
    public RectF mRoundRectF;
    private Paint mPaint;
    /**
     * Only written by setAddState and read back through inEditState.
     */
    private boolean mInEditState;
    /**
     * Copy of the label's paint, used only to measure the full name at trial sizes so the label's
     * own paint stays unchanged during the search.
     */
    private TextPaint mTextPaint;

    public EditItemTextView(Context context) {
        super(context);
        mNameTextView = new TextView(context);
        mNameTextView.setSingleLine();
        mNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        mNameTextView.setGravity(Gravity.CENTER);
        mNameTextView.setDrawingCacheEnabled(true);
        int padding = ResHelper.getDimenAsInt(DimenIds.channel_edit_item_name_padding_x);
        mNameTextView.setPadding(padding, 0, padding, 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mNameTextView, layoutParams);

        mCornerWidth = ResHelper.getDimenAsInt(DimenIds.channel_edit_item_bg_corner_radius);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Runs before initData and before mTextPaint exists, so the factory is first called with a
        // null channel item; the label starts with the add icon and outside edit state.
        setAddState(true, false);

        mTextPaint = new TextPaint(mNameTextView.getPaint());
    }

    /**
     * Width left for the glyphs: the label's measured width minus its start and end padding, the
     * icon gap and DRAWABLE_SIZE, which is subtracted whether or not the icon is set. Only
     * meaningful after the label has been measured.
     */
    private int getTextMeasuredWidth() {
        return mNameTextView.getMeasuredWidth() - mNameTextView.getPaddingStart() - mNameTextView.getPaddingEnd()
                - mNameTextView.getCompoundDrawablePadding() - DRAWABLE_SIZE;
    }

    /**
     * Returns true when the shown text cannot be the start of mName: empty or blank text, a blank
     * mName, or a first character that differs from mName's. mName must be non-null; onMeasure
     * checks this before calling.
     */
    private boolean isWhiteSpace(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(mName.trim())) {
            return true;
        }
        String string = charSequence.toString();
        if (TextUtils.isEmpty(string.trim())) {
            return true;
        }
        String firstChar = string.substring(0, 1);
        return !mName.startsWith(firstChar);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        setChildrenDrawingCacheEnabled(false);
        RectF roundRectF = getRoundRectF();
        // The background is painted before super.dispatchDraw, so the label draws on top of it.
        canvas.drawRoundRect(roundRectF, mCornerWidth, mCornerWidth, mPaint);
        super.dispatchDraw(canvas);
    }

    public Paint getPaint() {
        return mPaint;
    }

    /**
     * Reuses one RectF and resets it to the current width and height on each call, so a resize is
     * picked up without a new allocation.
     */
    public RectF getRoundRectF() {
        if (mRoundRectF == null) {
            mRoundRectF = new RectF();
        }
        mRoundRectF.set(0, 0, getWidth(), getHeight());
        return mRoundRectF;
    }

    public boolean inEditState() {
        return mInEditState;
    }

    /**
     * A null item or empty name only replaces mChannelItem; the previous text, mName and size
     * stay. Example: "News" (4 chars) gets the small size, "Art" the medium size and "AI" the big
     * size; names of 3 or fewer chars share the big drawable padding.
     */
    public void initData(ChannelItem channelItem) {
        mChannelItem = channelItem;
        if (mChannelItem != null && !StringUtils5.isEmpty(mChannelItem.getName())) {

            if (channelItem.getName().length() > 3) {
                mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResHelper.getDimenAsInt(DimenIds.channel_edit_item_text_size_small));
                mNameTextView.setCompoundDrawablePadding(
                        ResHelper.getDimenAsInt(DimenIds.channel_edit_item_text_compound_drawable_padding_small));
            }
            else if (channelItem.getName().length() == 3) {
                mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResHelper.getDimenAsInt(DimenIds.channel_edit_item_text_size_medium));
                mNameTextView.setCompoundDrawablePadding(
                        ResHelper.getDimenAsInt(DimenIds.channel_edit_item_text_compound_drawable_padding_big));
            }
            else {
                mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResHelper.getDimenAsInt(DimenIds.channel_edit_item_text_size_big));
                mNameTextView.setCompoundDrawablePadding(
                        ResHelper.getDimenAsInt(DimenIds.channel_edit_item_text_compound_drawable_padding_big));
            }

            mName = mChannelItem.getName();
            mNameTextView.setText(mName);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dropped so that the next getRoundRectF call allocates a fresh one.
        mRoundRectF = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Nothing to fit before initData has set a name.
        if (TextUtils.isEmpty(mName)) {
            return;
        }

        // shrink the text step by step until the full name fits the available width
        if (!TextUtils.isEmpty(mName.trim()) && isWhiteSpace(mNameTextView.getLayout().getText())) {
            int measuredWidth = getTextMeasuredWidth();
            float originSize = mNameTextView.getTextSize();
            float nextSize = originSize - TEXT_SIZE_FIX_STEP;
            // Trace: with the label at 42px, a name wider than the room at 39 but fitting at 36
            // ends with nextSize 36. If no size above zero fits, the loop exits with nextSize at
            // or below 0 and the label keeps its size.
            while (nextSize > 0) {
                mTextPaint.setTextSize(nextSize);
                if (mTextPaint.measureText(mName) <= measuredWidth) {
                    break;
                }
                nextSize -= TEXT_SIZE_FIX_STEP;
            }
            if (nextSize > 0) {
                // The size is only ever lowered here; a larger base size comes back only through
                // initData.
                mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextSize);
                RemoteLogger.debug("feeds", "EditItemText", mName + ", textSize from " + originSize
                        + " to " + nextSize);
            }
        }
    }

    /**
     * inAddState controls only the left add icon and inEditState is stored separately; the factory
     * call comes last, after both are applied.
     */
    public void setAddState(boolean inAddState, boolean inEditState) {
        if (inAddState) {
            Drawable drawable = DrawableUtils
                    .applyTint(ResHelper.getDrawable(DrawableResources3.icon_c_add),
                            ResHelper.getColor(ColorRes2.feeds_default_gray50_color));
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are fixed here to DRAWABLE_SIZE.
                drawable.setBounds(0, 0, DRAWABLE_SIZE, DRAWABLE_SIZE);
            }
            mNameTextView.setCompoundDrawables(drawable, null, null, null);
        }
        else {
            mNameTextView.setCompoundDrawables(null, null, null, null);
        }
        mInEditState = inEditState;
        setChannelNameBgColor();
    }

    /**
     * Called from setAddState, including from the constructor, so the item passed on may still be
     * null.
     */
    public void setChannelNameBgColor() {
        FeedsUiEntryImpl.obtainInstance()
                .getChannelEditViewFactory()
                .configChannelEditItem(this, mChannelItem);
    }

    public void setTextColor(int color) {
        mNameTextView.setTextColor(color);
    }
}
