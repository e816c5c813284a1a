/*
 * Shows a text that collapses to its max-line limit with an ellipsis and an expand label, and
 * expands to the full text with an optional shrink label. The full text lives in mOriginalText,
 * and onMeasure rebuilds the shown text from it. A first measure pass supplies line breaks, the
 * text is cut and labelled, then a second pass measures the result. mReplacedExpand and
 * mReplacedShrink stop repeated rewrites, and expand, collapse, setOriginalText, resetState and
 * configuration changes clear them. Touches go to an optional copy helper first, then to up-event
 * handling that fires spans, the click listener or a toggle.
 */
package com.calteno.open.framework.ui.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatEditText;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.ResourceHelper;
import unnamed.ColorResources2;
import unnamed.SpanBuilders;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.ThemeManager;
import unnamed.ResHelper;

/**
 * 可折叠的文本编辑框
 */
public class ExpandableEditText extends FontCompatEditText implements IThemeObserver,
        CopyContentHelper.OnGestureListener {

    private static final String TAG = ExpandableEditText.class.getSimpleName();

    public interface OnExpandListener {

        void onExpand(boolean isExpanded);
    }

    public interface ExpandClickListener {

        boolean onExpandClick(ExpandableEditText editText);
    }

    private static final String DOT = "…";
    private static final int DOT_LENGTH = 3;
    /**
     * When false, the expanded state shows the original text with no shrink label.
     */
    private boolean isEnableCollapse = true;
    private String mExpandDesc = "expend";
    private String mShrinkDesc = "shrink";
    /**
     * Never null, because setOriginalText maps null to an empty string; every displayed form is
     * rebuilt from this value.
     */
    private CharSequence mOriginalText = "";
    /**
     * Handed to the copy listener on long press, separately from the displayed text.
     */
    private CharSequence mCopyText = "";
    private boolean mExpanded;

    /**
     * Resolved again on each theme change, so the label color follows the theme.
     */
    @ColorRes
    private int mClickSpanColorRes = ColorResources2.common_level3_color;
    private boolean mAlwaysShowExpand;
    /**
     * The collapsed line limit. Expand saves the current limit here before lifting it, and
     * collapse restores it.
     */
    private int mInitialMaxLines;
    /**
     * Records a theme change seen while detached, so it can be replayed on attach.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;
    private int mLastOrientation;
    private OnExpandListener mOnExpandListener;
    /**
     * Filled by the overridden setOnClickListener and only invoked from up-event handling when no
     * span was hit.
     */
    private OnClickListener mClickListener;
    /**
     * Returning true from this listener cancels the expand.
     */
    private ExpandClickListener mExpandClickListener;
    private boolean mReplacedExpand;
    private boolean mReplacedShrink;

    /**
     * Replaces the default color or click styling of the expand label; if it implements
     * ICustomSpan, its width is used when fitting the last line.
     */
    private CharacterStyle mCustomClickSpan;
    @ColorInt
    private int mClickSpanColor;
    /**
     * When set, the labels are only colored, not clickable, and a tap anywhere toggles the state.
     */
    private boolean mEntireClickArea;

    private boolean mCanCopy = false; // 默认不开启长按文字复制功能
    private CopyContentHelper mCopyContentHelper;
    private CopyContentHelper.OnCopyContentListener mOnCopyContentListener;

    public ExpandableEditText(Context context) {
        this(context, null);
    }

    public ExpandableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ExpandableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets onConfigurationChanged tell a rotation apart from other configuration changes.
        mLastOrientation = getContext().getResources().getConfiguration().orientation;
        // Read after super has applied the XML attributes, so it reflects any declared maxLines.
        mInitialMaxLines = getMaxLines();
        mClickSpanColor = ResHelper.getColor(mClickSpanColorRes);
        ThemeManager.INSTANCE.registerObserver(this);
        setCursorVisible(false);
        // The copy helper gets the first chance at the event; returning false leaves the normal
        // EditText handling in place.
        setOnTouchListener((v, event) -> {
            if (onCopyContentHelperInterceptEvent(v, event)) {
                return true;
            }
            if (handleActionUpMotionEvent(v, event)) { // 主动判断
                return true;
            }
            return false;
        });
        // Does nothing here, since mCanCopy starts false; setCanCopy(true) creates the helper
        // later.
        trySetupCopyContentHelper(context);
    }

    /**
     * Acts only on ACTION_UP over spanned text while an original text is set. It converts the
     * touch to layout coordinates by removing total padding and adding scroll, e.g. x=50 with left
     * padding 16 and no scroll gives 34, then finds the character offset. Returns true only when a
     * ClickableSpan handled the tap; the listener and toggle paths return false.
     */
    private boolean handleActionUpMotionEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        android.widget.TextView tv = (android.widget.TextView) view;
        CharSequence text = tv.getText();
        if (!TextUtils.isEmpty(mOriginalText)) {
            if ((text instanceof SpannedString
                    || text instanceof SpannableString
                    || text instanceof SpannableStringBuilder)
                    && action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();
                x += tv.getScrollX();
                y += tv.getScrollY();

                Layout layout = tv.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = null;
                if (text instanceof SpannedString) {
                    SpannedString buffer = (SpannedString) text;
                    link = buffer.getSpans(off, off, ClickableSpan.class);
                } else if (text instanceof SpannableString) {
                    SpannableString buffer = (SpannableString) text;
                    link = buffer.getSpans(off, off, ClickableSpan.class);
                } else if (text instanceof SpannableStringBuilder) {
                    SpannableStringBuilder buffer = (SpannableStringBuilder) text;
                    link = buffer.getSpans(off, off, ClickableSpan.class);
                }
                // Priority is: span at the offset, then the click listener, then the whole-area
                // toggle.
                if (link != null && link.length != 0) {
                    link[0].onClick(tv);
                    return true;
                } else if (mClickListener != null) {
                    mClickListener.onClick(this);
                } else if (mEntireClickArea) {
                    if (mExpanded) {
                        collapse();
                    } else {
                        expand();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Consumes the event only when copying is enabled, the helper exists and the helper reports it
     * handled the touch.
     */
    private boolean onCopyContentHelperInterceptEvent(View v, MotionEvent event) {
        if (mCanCopy && mCopyContentHelper != null &&
                mCopyContentHelper.handleTouch(v, event)) {
            return true;
        }
        return false;
    }

    /**
     * Creates the helper at most once; turning copying off later keeps the helper, but the
     * mCanCopy check stops it from intercepting.
     */
    private void trySetupCopyContentHelper(Context context) {
        if (mCanCopy && mCopyContentHelper == null) {
            mCopyContentHelper = new CopyContentHelper(context, this);
            mCopyContentHelper.setGestureListener(this);
        }
    }

    public void collapse() {
        collapse(true);
    }

    public void expand() {
        expand(true);
    }

    /**
     * True while the collapsed text with its expand label is being displayed.
     */
    public boolean isReplacedExpand() {
        return mReplacedExpand;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing both flags makes the next measure rebuild the labels for the new width.
        mReplacedShrink = false;
        mReplacedExpand = false;
        // Without a rotation, such as a foldable changing size, the text is reset, which also
        // returns it to the collapsed state.
        if (mLastOrientation == newConfig.orientation) {
            Logger4.debug(TAG, "onConfigurationChanged没有切换横竖屏,重设original text,这样折叠屏下可以重新适配");
            setOriginalText(mOriginalText);
        } else {
            mLastOrientation = newConfig.orientation;
        }
    }

    /*
     * 长按
     * */
    @Override
    public void onLongPress(@NonNull View view, @NonNull MotionEvent e) {
        if (mOnCopyContentListener != null) {
            // Used only to measure a single-line width; the listener receives mCopyText.
            String text = TextUtils.isEmpty(mOriginalText) ? "" : mOriginalText.toString();
            String text2 = TextUtils.isEmpty(mCopyText) ? "" : mCopyText.toString();
            int width;
            // Multi-line text reports the full view width; a single line reports the measured
            // width of the original text.
            if (getLineCount() > 1) {
                width = getWidth();
            } else {
                width = (int) getPaint().measureText(text);
            }
            mOnCopyContentListener.onLongClick(view, text2, width);
        }
    }

    /*
     * 根据原CharSequence和最大行数/宽度，重设部分行剪切并添加分割符及按钮
     * */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass lays out the current text so that line counts and line ends can be read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (TextUtils.isEmpty(mOriginalText)) {
            return;
        }

        String text = mOriginalText.toString();
        if (!mExpanded) {
            if (!mReplacedExpand) {
                int actualLineCount = getLineCount();
                int maxLines = getMaxLines();
                // With mAlwaysShowExpand, the label is added even when the text fits within
                // maxLines.
                if (mAlwaysShowExpand || actualLineCount > maxLines) {
                    try {
                        // Example: maxLines 3 with 5 laid-out lines gives index 2; one line with
                        // mAlwaysShowExpand gives index 0.
                        int lastLineIndex = Math.min(maxLines, actualLineCount) - 1;
                        // Layout offsets refer to the displayed text but are applied to
                        // mOriginalText, so the two are expected to match when this branch runs.
                        int end = getLayout().getLineEnd(lastLineIndex);
                        String hookedStr = text.substring(0, end);

                        // 最后一行的起始位置，只有一行时从0开始
                        int lastEnd = lastLineIndex > 0 ? getLayout().getLineEnd(lastLineIndex - 1) : 0;
                        String preLine = text.substring(lastEnd, end);
                        // Newlines are dropped so that only visible characters are measured.
                        preLine = preLine.replace("\n", "");

                        if (!StringUtils5.isEmpty(preLine)) {// 判断字符串是否为空
                            // Available width is the measure spec size minus start and end
                            // padding.
                            int maxLength = MeasureSpec.getSize(widthMeasureSpec)
                                    - getPaddingStart() - getPaddingEnd();
                            Paint paint = getPaint();
                            float preWidth = paint.measureText("\t\t");// 缩进两个tab
                            float charWidth = 0;
                            // A nonzero width from ICustomSpan wins; otherwise the width of the
                            // plain expand text is used.
                            if (mCustomClickSpan instanceof ICustomSpan) {
                                charWidth = ((ICustomSpan) mCustomClickSpan).getWidth();
                            }
                            if (charWidth == 0) {
                                charWidth = paint.measureText(mExpandDesc);// 展开按钮的宽度
                            }
                            // Drops one trailing character at a time until line, ellipsis, label
                            // and the two-tab margin fit. For example, with width 300, label 40
                            // and margin 20, the line plus ellipsis must measure at most 240.
                            while (Float.compare(
                                    paint.measureText(preLine + DOT)
                                            + charWidth
                                            + preWidth
                                    , maxLength) == 1) {
                                preLine = preLine.substring(0, preLine.length() - 1);
                            }
                        }

                        // Keeps all earlier lines plus the trimmed last line, e.g. lastEnd 40 and
                        // a 25-character last line keep the first 65 characters.
                        if (hookedStr.length() > lastEnd + preLine.length()) {
                            hookedStr = hookedStr.substring(0, lastEnd + preLine.length());
                        }
                        // Set before setText, so the layout pass that the new text triggers does
                        // not cut the text again.
                        mReplacedExpand = true;

                        SpanBuilders.SpanBuilder sb = SpanBuilders.create(mExpandDesc);
                        if (mCustomClickSpan != null) {
                            sb.style(mCustomClickSpan);
                        } else {
                            if (mEntireClickArea) {
                                sb.color(mClickSpanColor);
                            } else {
                                sb.clickable(new RunnableClickSpan(() -> {
                                    expand();
                                }));
                            }
                        }

                        try {
                            // subSequence of the original keeps its spans; if it throws, a
                            // plain-string version is shown instead.
                            CharSequence tmp = mOriginalText.subSequence(0, hookedStr.length());
                            setText(new SpannableStringBuilder(tmp)
                                    .append(DOT)
                                    .append(sb.build()));
                        } catch (Throwable e) {
                            setText(new StringBuilder(hookedStr).append(DOT).append(sb.build())
                                    .toString());
                        }
                    } catch (Exception ex) {
                        // On any failure the text is logged and left as it was.
                        Logger4.error(TAG, "Set span error: " + Log.getStackTraceString(ex));
                    }
                }
            }
        } else {
            if (isEnableCollapse) {
                if (!mReplacedShrink) {
                    mReplacedShrink = true;

                    // Two spaces separate the shrink label from the text.
                    SpanBuilders.SpanBuilder sb = SpanBuilders.create("  ").append(mShrinkDesc);
                    if (mEntireClickArea) {
                        sb.color(mClickSpanColor);
                    } else {
                        // mEntireClickArea is false on this branch, so a collapse span is always
                        // attached.
                        sb.clickable(mEntireClickArea ? null : new RunnableClickSpan(() -> {
                            collapse();
                        }));
                    }
                    setText(new SpannableStringBuilder(mOriginalText).append(sb.build()));
                }
            } else {
                // With collapse disabled, the plain original text is set again on each expanded
                // measure.
                setText(mOriginalText);
            }
        }
        // Measures again so the view size matches the rewritten text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /*
     * 点击
     * */
    @Override
    public void onSingleTapUp(@NonNull View v, @NonNull MotionEvent e) {
        // Taps detected by the copy helper reuse the same up-event handling.
        handleActionUpMotionEvent(v, e);
    }

    @Override
    public void onThemeChanged() {
        // Applies the color right away when attached; otherwise it is deferred to
        // onAttachedToWindow.
        if (ViewCompat.isAttachedToWindow(this)) {
            setClickSpanColorRes(mClickSpanColorRes);
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    /**
     * Clears the displayed text but keeps mOriginalText. Max lines is restored through super, so
     * mInitialMaxLines is not overwritten.
     */
    public void resetState() {
        mExpanded = false;
        mReplacedExpand = false;
        mReplacedShrink = false;
        super.setMaxLines(mInitialMaxLines);
        setText("");
    }

    public void setAlwaysShowExpand(boolean alwaysShowExpand) {
        mAlwaysShowExpand = alwaysShowExpand;
    }

    public void setCanCopy(boolean can) {
        mCanCopy = can;
        // Enabling copying creates the helper if it is missing.
        trySetupCopyContentHelper(getContext());
    }

    public void setClickSpanColor(@ColorInt int color) {
        if (mClickSpanColor != color) {
            mClickSpanColor = color;
            // RunnableClickSpan reads mClickSpanColor at draw time, so a redraw is enough for
            // clickable labels.
            invalidate();
        }
    }

    public void setClickSpanColorRes(@ColorRes int res) {
        // A filtered id of 0 leaves the current color unchanged.
        mClickSpanColorRes = ResourceHelper.INSTANCE.filterInvalidResId(res);
        if (mClickSpanColorRes != 0) {
            setClickSpanColor(ResHelper.getColor(mClickSpanColorRes));
        }
    }

    public void setCopyText(CharSequence text) {
        mCopyText = TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Used the next time the expand label is built, which happens after mReplacedExpand is
     * cleared.
     */
    public void setCustomClickSpan(CharacterStyle clickSpan) {
        mCustomClickSpan = clickSpan;
    }

    public void setEnableCollapse(boolean enableCollapse) {
        isEnableCollapse = enableCollapse;
        // Triggers onMeasure again so the shrink label can be added or dropped.
        requestLayout();
    }

    /**
     * 整个文本框区域为可点击区域
     */
    public void setEntireClickArea(boolean entire) {
        mEntireClickArea = entire;
    }

    public void setExpandClickListener(ExpandClickListener listener) {
        mExpandClickListener = listener;
    }

    public void setExpandDesc(String desc) {
        // Empty values are ignored, and a change in letter case alone does not count as a change.
        if (!TextUtils.isEmpty(desc)) {
            if (!mExpandDesc.equalsIgnoreCase(desc)) {
                mExpandDesc = desc;
                requestLayout();
            }
        }
    }

    /**
     * Does nothing when already collapsed. Resetting the text and flags lets the next measure
     * build the expand label again; callback controls whether the listener is told.
     */
    public void collapse(boolean callback) {
        if (mExpanded) {
            mExpanded = false;
            mReplacedExpand = false;
            mReplacedShrink = false;
            super.setMaxLines(mInitialMaxLines);
            setText(mOriginalText);
            if (callback && mOnExpandListener != null) {
                mOnExpandListener.onExpand(mExpanded);
            }
        }
    }

    public void expand(boolean callback) {
        // Unless vetoed, requestLayout runs even when already expanded.
        if (mExpandClickListener == null || !mExpandClickListener.onExpandClick(this)) {
            if (!mExpanded) {
                mExpanded = true;
                mReplacedExpand = false;
                mReplacedShrink = false;
                mInitialMaxLines = getMaxLines();
                // Goes through super so the saved collapsed limit is not overwritten.
                super.setMaxLines(Integer.MAX_VALUE);
                setText(mOriginalText);
                if (callback && mOnExpandListener != null) {
                    mOnExpandListener.onExpand(mExpanded);
                }
            }
            this.requestLayout();
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // Any explicit limit becomes the limit restored on collapse.
        mInitialMaxLines = maxLines;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Not passed to super, so the view registers no click handler of its own; the listener
        // only runs from up-event handling.
        mClickListener = l;
    }

    public void setOnCopyContentListener(CopyContentHelper.OnCopyContentListener listener) {
        mOnCopyContentListener = listener;
    }

    public void setOnExpandListener(OnExpandListener expandListener) {
        mOnExpandListener = expandListener;
    }

    /**
     * Always resets to the collapsed state and clears both flags, so the next measure decides
     * whether an expand label is needed.
     */
    public void setOriginalText(CharSequence text) {
        mOriginalText = text == null ? "" : text;
        mReplacedShrink = false;
        mReplacedExpand = false;
        mExpanded = false;
        setText(text);
    }

    public void setShrinkDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            if (!mShrinkDesc.equalsIgnoreCase(desc)) {
                mShrinkDesc = desc;
                requestLayout();
            }
        }
    }

    /**
     * An inner class, so it reads the current mClickSpanColor on each draw; it runs its action on
     * click and draws without an underline.
     */
    public class RunnableClickSpan extends ClickableSpan {

        public Runnable action;

        public RunnableClickSpan(Runnable action) {
            this.action = action;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (action != null) {
                action.run();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(mClickSpanColor);
            ds.setUnderlineText(false);
        }

    }

}
