/*
 * Shows comment text that folds to a fixed number of lines with a clickable suffix to unfold it,
 * and optionally a suffix to fold it again. setText stores the original text, and refreshText
 * derives what is shown from that text, the fold state and a width captured on the first non-zero
 * measure; tapping the suffix span toggles the state and rebuilds. Touches pass through
 * onTouchEvent, which tracks press time and movement for a long press, then through the shared
 * CustomLinkMovementMethod, which gives span taps priority and otherwise reports a plain tap to
 * the stored click listener. No suffix is added until a width is known.
 */
package com.calteno.open.feeddetailcomment.list.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.textview.CTypefaceSpan;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import unnamed.FontLoader;

public class CommentTextView extends FontCompatTextView {
    /**
     * Patch hook: when AndroidInstantRuntime.support accepts it for a method's id, that method
     * passes its boxed arguments to it and skips its own body; each nested class holds its own
     * hook.
     */
    private static transient IpChange $ipChange;
    /**
     * Press duration in milliseconds on the uptime clock that must be exceeded before a MOVE event
     * can count as a long press.
     */
    private static final long LONG_CLICK_TIME = 500;

    /**
     * Number of lines kept while folded; it is also the view's line limit in folded state and the
     * threshold for whether folding is needed at all.
     */
    private int mTrimLines;
    /**
     * Original text from setText; every rebuild starts from it, so appended suffixes never pile
     * up.
     */
    private CharSequence mText;
    private View.OnClickListener mOnClickListener;
    private ExpendClickableSpan mExpendSpan;
    /** 点击"展开"或"收起"的颜色 */
    private int mSpanColor;
    /** 是否处于折叠状态 */
    private boolean mTrimStatus;
    /** 默认文案 "expand" */
    private CharSequence mTrimText = "expand";
    /** 默认文案 "trim" */
    private CharSequence mExpendText = "trim";
    /** 是否开启了展开折叠功能 */
    private boolean mEnableTrim;

    private boolean mIsCanCopy;
    /**
     * Available width in pixels, taken once from the first non-zero measure; later size changes do
     * not update it.
     */
    private int mMaxWidth;
    /** 需要展开的折叠部分的最终文案的字数 */
    private int mLineEndIndex;
    /**
     * Returned by getCollapsedInsert when the text fits within mTrimLines lines.
     */
    private static final int INVALID_END_INDEX = -1;
    /**
     * Placed between the cut text and mTrimText; its width counts toward the space reserved for
     * the suffix.
     */
    private static final String ELLIPSIZE = "… ";
    /**
     * Buffer type from the last setText, passed back to super.setText on every rebuild.
     */
    private TextView.BufferType mType;
    private CommentTextView.OnExpandListener onExpandListener;
    private IPosOnLongLickListener mOnLongClickListener;

    private int mTouchSlop;
    /**
     * Set once a long press has been delivered in the current gesture; it stops the tap from being
     * reported on release.
     */
    private boolean mIsLongClick;
    /**
     * Set on ACTION_UP and cleared on ACTION_DOWN; long-press detection ignores events while it is
     * set.
     */
    private boolean mIsActionUp;
    /**
     * Raw screen coordinates of the press and of the latest event; their squared distance decides
     * whether the finger has stayed still.
     */
    private PointF mDownActionPosition;
    private PointF mLastActionPostion;
    private long mDownActionTime;

    public CommentTextView(Context context) {
        this(context, null);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mEnableTrim = false;
        mTrimStatus = true;
        mSpanColor = 0xFFafafaf;
        mIsCanCopy = false;
        // mTrimLines has no field initializer, so a value already stored by the overridden
        // setMaxLines during super construction is kept; otherwise folding keeps 5 lines.
        if (mTrimLines == 0) {
            mTrimLines = 5;
        }
        mIsLongClick = false;
        mIsActionUp = false;
        mDownActionPosition = new PointF();
        mLastActionPostion = new PointF();
        mDownActionTime = 0;
        initConfig();
    }

    private void initConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17708")) {
            ipChange.ipc$dispatch("17708", new Object[]{this});
        } else {
            // A single span instance is reused by every rebuilt text; clicking it flips the fold
            // state.
            mExpendSpan = new ExpendClickableSpan();
            // squared, since it is compared with the squared move distance
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            mTouchSlop = touchSlop * touchSlop;
        }
    }

    /**
     * Marks the last trimText.length() characters as the clickable toggle, so text must already
     * end with trimText. For example, "hello… expand" has length 13, and the span covers 7 to 13.
     */
    private CharSequence addClickableSpan(SpannableStringBuilder text, CharSequence trimText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17203")) {
            return (CharSequence) ipChange.ipc$dispatch("17203", new Object[]{this, text, trimText});
        }
        text.setSpan(mExpendSpan, text.length() - trimText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * True when the text, laid out at the captured width, wraps to more than mTrimLines lines.
     */
    private boolean needCollapsed(String originText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17713")) {
            return (Boolean) ipChange.ipc$dispatch("17713", new Object[]{this, originText});
        } else {
            return createWorkingLayout(originText).getLineCount() > mTrimLines;
        }
    }

    /**
     * Returns the start offset of the last line still shown when folded, or INVALID_END_INDEX when
     * the text fits; updateCollapsedText uses it only as a non-negative check.
     */
    private int getCollapsedInsert(String originText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17308")) {
            return (Integer) ipChange.ipc$dispatch("17308", new Object[]{this, originText});
        }
        final Layout layout = createWorkingLayout(originText);
        final int lineCount = layout.getLineCount();
        if (lineCount > mTrimLines) {
            return layout.getLineStart(mTrimLines - 1);
        } else {
            return INVALID_END_INDEX;
        }
    }

    /**
     * Null text is returned as is; otherwise the fold state picks the folded or the unfolded form,
     * each rebuilt from mText.
     */
    private CharSequence getDisplayText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17387")) {
            return (CharSequence) ipChange.ipc$dispatch("17387", new Object[]{this});
        } else {
            return mText == null ? mText : (mTrimStatus ? updateCollapsedText() : updateExpandedText());
        }
    }

    /**
     * Lays out plain text off screen with the view's paint and the captured width minus horizontal
     * padding, so it wraps close to what the view will draw. Line spacing is copied only from API
     * 16, where the getters exist; older versions use 1.0 and 0.
     */
    private Layout createWorkingLayout(String workingText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17304")) {
            return (Layout) ipChange.ipc$dispatch("17304", new Object[]{this, workingText});
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return new StaticLayout(workingText, getPaint(), mMaxWidth - getPaddingLeft() - getPaddingRight(),
                        Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
            } else {
                return new StaticLayout(workingText, getPaint(), mMaxWidth - getPaddingLeft() - getPaddingRight(),
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            }
        }
    }

    /**
     * Milliseconds since ACTION_DOWN, on the same uptime clock used to record the press.
     */
    private long getDownActionTimeFromNow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17436")) {
            return (Long) ipChange.ipc$dispatch("17436", new Object[]{this});
        } else {
            return SystemClock.uptimeMillis() - mDownActionTime;
        }
    }

    /**
     * Squared distance, which avoids a square root. For example, a move of 5 px in x and 5 px in y
     * gives 50, which is below a slop of 8 px squared to 64, so the finger still counts as still.
     */
    private float getTouchMoveDistance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17661")) {
            return (Float) ipChange.ipc$dispatch("17661", new Object[]{this});
        } else {
            float moveX = mLastActionPostion.x - mDownActionPosition.x;
            float moveY = mLastActionPostion.y - mDownActionPosition.y;
            return moveX * moveX + moveY * moveY;
        }
    }

    /**
     * Reached only from CustomLinkMovementMethod after the base movement method left the event
     * unhandled, so not on a span. On release it reports a plain tap when no long press fired and
     * the finger stayed within the slop; other actions return false.
     */
    private boolean onTouchEventByLinkMovementMethod(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17842")) {
            return (Boolean) ipChange.ipc$dispatch("17842", new Object[]{this, ev});
        }
        boolean isLinkBeHandled = false;
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            final float moveDist = getTouchMoveDistance();
            if (!mIsLongClick && mOnClickListener != null && moveDist < mTouchSlop) {
                mOnClickListener.onClick(this);
                isLinkBeHandled = true;
            }
        }
        return isLinkBeHandled;
    }

    /**
     * super.setText bypasses the override, so mText keeps the original. The movement method is
     * needed for span clicks and for the tap path, and the transparent highlight stops the touched
     * span from being painted with a highlight colour.
     */
    private void refreshText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17916")) {
            ipChange.ipc$dispatch("17916", new Object[]{this});
        } else {
            super.setText(getDisplayText(), mType);
            setMovementMethod(CustomLinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns the listener stored by the overridden setOnClickListener, which is not passed on to
     * View.
     */
    public View.OnClickListener getOnClickListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17560")) {
            return (View.OnClickListener) ipChange.ipc$dispatch("17560", new Object[]{this});
        } else {
            return mOnClickListener;
        }
    }

    /**
     * Returns the position-aware long-press listener, which is separate from View's own long-click
     * listener.
     */
    public IPosOnLongLickListener getOnLongClickListener_2() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17617")) {
            return (IPosOnLongLickListener) ipChange.ipc$dispatch("17617", new Object[]{this});
        } else {
            return mOnLongClickListener;
        }
    }

    /**
     * The first measure with a non-zero width fixes mMaxWidth and rebuilds the text, because
     * folding cannot be computed without a width; later measures skip the rebuild even if the
     * width changes.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17752")) {
            ipChange.ipc$dispatch("17752", new Object[]{this, new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)});
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            if (mMaxWidth == 0 && mMaxWidth != width) {
                mMaxWidth = width;
                refreshText();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17795")) {
            return (Boolean) ipChange.ipc$dispatch("17795", new Object[]{this, ev});
        } else {
            boolean isLinkBeHandled = false;
            final int action = ev.getAction();
            switch (action) {
                // A new gesture clears both flags and records the time and raw position; the last
                // position starts out equal, so the move distance is zero.
                case MotionEvent.ACTION_DOWN:
                    mIsLongClick = false;
                    mIsActionUp = false;
                    mDownActionTime = SystemClock.uptimeMillis();
                    mDownActionPosition.x = ev.getRawX();
                    mDownActionPosition.y = ev.getRawY();
                    mLastActionPostion.x = mDownActionPosition.x;
                    mLastActionPostion.y = mDownActionPosition.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mLastActionPostion.x = ev.getRawX();
                    mLastActionPostion.y = ev.getRawY();
                    final float moveDist = getTouchMoveDistance();
                    // A long press is detected only on a MOVE event that arrives more than
                    // LONG_CLICK_TIME after the press while the finger is still within the slop; a
                    // finger held with no MOVE events never triggers it.
                    if (!mIsLongClick && !mIsActionUp && mOnLongClickListener != null && moveDist < mTouchSlop && getDownActionTimeFromNow() > LONG_CLICK_TIME) {
                        // Without mIsCanCopy the listener is skipped and mIsLongClick stays false,
                        // but the event is still consumed below.
                        if (mIsCanCopy) {
                            mOnLongClickListener.onLongClick(mLastActionPostion, this);
                            mIsLongClick = true;
                        }
                        isLinkBeHandled = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Setting the flag blocks long-press detection for the rest of this gesture;
                    // the release itself still goes to super and so to the movement method's tap
                    // path.
                    mIsActionUp = true;
                    break;
            }
            // Consumed moves are kept from super, so the movement method does not see them.
            if (!isLinkBeHandled) {
                return super.onTouchEvent(ev);
            }
            return isLinkBeHandled;
        }
    }

    /**
     * Read by ExpendClickableSpan.updateDrawState at draw time, so the new colour shows on the
     * next redraw without a text rebuild.
     */
    public void setColorClickableText(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17952")) {
            ipChange.ipc$dispatch("17952", new Object[]{this, new Integer(color)});
        } else {
            mSpanColor = color;
        }
    }

    /**
     * 设置默认展开折叠状态
     * (true:展开，false:折叠)
     */
    public void setDefaultTrim(boolean defaultTrim) {
        // Inverted into mTrimStatus, which is true while folded; it takes effect at the next
        // rebuild from setText, a toggle or the first measure.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18050")) {
            ipChange.ipc$dispatch("18050", new Object[]{this, new Boolean(defaultTrim)});
        } else {
            mTrimStatus = !defaultTrim;
        }
    }

    /**
     * 是否使能展开折叠文案
     */
    public void setEnableTrim(boolean enableTrim) {
        // Affects only the unfolded form: when false, no fold-back suffix is appended, so unfolded
        // text cannot be folded again. The folded form adds its suffix whenever the text
        // overflows, whatever this flag says.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18089")) {
            ipChange.ipc$dispatch("18089", new Object[]{this, new Boolean(enableTrim)});
        } else {
            mEnableTrim = enableTrim;
        }
    }

    /**
     * The listener receives true after the text is unfolded and false after it is folded, after
     * the state flips and before the rebuild.
     */
    public void setExpandListener(CommentTextView.OnExpandListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18184")) {
            ipChange.ipc$dispatch("18184", new Object[]{this, listener});
        } else {
            onExpandListener = listener;
        }
    }

    /**
     * Suffix appended with no separator to the unfolded text when folding back is enabled; the
     * whole suffix becomes the clickable toggle.
     */
    public void setExpandedText(CharSequence exPandedText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18233")) {
            ipChange.ipc$dispatch("18233", new Object[]{this, exPandedText});
        } else {
            mExpendText = exPandedText;
        }
    }

    /**
     * Makes max lines the fold threshold and applies it at once; the unfolded form later lifts the
     * limit to Integer.MAX_VALUE, and the folded form restores this value.
     */
    @Override
    public void setMaxLines(int maxlines) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18334")) {
            ipChange.ipc$dispatch("18334", new Object[]{this, new Integer(maxlines)});
        } else {
            mTrimLines = maxlines;
            super.setMaxLines(mTrimLines);
        }
    }

    /**
     * Stores the listener instead of passing it to View, so plain taps are reported only through
     * onTouchEventByLinkMovementMethod, which skips them after a long press or a drag.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18366")) {
            ipChange.ipc$dispatch("18366", new Object[]{this, l});
        } else {
            mOnClickListener = l;
        }
    }

    /**
     * Stored separately from View's listener; onTouchEvent calls it with the raw screen position
     * of the latest move.
     */
    public void setOnLongClickListener(IPosOnLongLickListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18428")) {
            ipChange.ipc$dispatch("18428", new Object[]{this, l});
        } else {
            mOnLongClickListener = l;
        }
    }

    /**
     * Saves the original text and buffer type, then rebuilds; the fold state is left as it is.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18438")) {
            ipChange.ipc$dispatch("18438", new Object[]{this, text, type});
        } else {
            mText = text;
            mType = type;

            refreshText();
        }
    }

    /**
     * 设置自定义折叠文案说明
     */
    public void setTrimText(CharSequence trimText) {
        // Used as the folded form's suffix after ELLIPSIZE; its width together with the ellipsis
        // decides how many characters are cut.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18450")) {
            ipChange.ipc$dispatch("18450", new Object[]{this, trimText});
        } else {
            mTrimText = trimText;
        }
    }

    /**
     * Restores the line limit. Once a width is known and the text overflows, it cuts the text to
     * leave room for the suffix and appends ELLIPSIZE plus mTrimText with the clickable span.
     * StringBuilder drops spans, so the measuring layout sees plain text.
     */
    private CharSequence updateCollapsedText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18506")) {
            return (CharSequence) ipChange.ipc$dispatch("18506", new Object[]{this});
        } else {
            super.setMaxLines(mTrimLines);
            StringBuilder workingText = new StringBuilder(mText);
            if (mMaxWidth > 0 && getCollapsedInsert(workingText.toString()) >= 0) {
                Layout layout = createWorkingLayout(workingText.toString());
                if (layout.getLineCount() > mTrimLines && mMaxWidth > 0) {
                    float suffixPercent = 0;
                    TextPaint paint = getPaint();
                    float suffixPixels = paint.measureText(ELLIPSIZE + mTrimText);
                    suffixPercent = suffixPixels / mMaxWidth;

                    // The cut point assumes characters of roughly equal width: the last visible
                    // line loses the same share of its characters as the suffix takes of the
                    // width. For example, a 150 px suffix on a 1000 px width gives 0.15, and a
                    // last line from 200 to 260 loses 9 characters, so the cut falls at 251.
                    mLineEndIndex = (int) (layout.getLineEnd(mTrimLines - 1) - (layout.getLineEnd(mTrimLines - 1) - layout.getLineStart(mTrimLines - 1)) * suffixPercent);
                }

                // A cut at or below zero falls back to the full text, which is still clipped by
                // the line limit.
                if (mLineEndIndex > 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(mText, 0, mLineEndIndex);
                    SpannableStringBuilder suffix = builder.append(ELLIPSIZE).append(mTrimText);
                    // The typeface span covers only mTrimText, not the ellipsis.
                    suffix.setSpan(new CTypefaceSpan(FontLoader.getTypeface()), suffix.length() - mTrimText.length(), suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return addClickableSpan(suffix, mTrimText);
                }
            }
            return mText;
        }
    }

    /**
     * Lifts the line limit; with folding back enabled, the fold-back suffix is appended and made
     * clickable, otherwise the original text is shown.
     */
    private CharSequence updateExpandedText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18552")) {
            return (CharSequence) ipChange.ipc$dispatch("18552", new Object[]{this});
        } else {
            super.setMaxLines(Integer.MAX_VALUE);
            if (mEnableTrim) {
                SpannableStringBuilder str = new SpannableStringBuilder(mText, 0, mText.length());
                CharSequence suffix = str.append(mExpendText);
                suffix = addClickableSpan((SpannableStringBuilder) suffix, mExpendText);
                return suffix;
            } else {
                return mText;
            }
        }
    }

    /**
     * Movement method shared by every CommentTextView through getInstance and created on first
     * use.
     */
    public static class CustomLinkMovementMethod extends LinkMovementMethod {
        private static transient IpChange $ipChange;

        private CustomLinkMovementMethod() {
        }

        public static CustomLinkMovementMethod instance;

        public static CustomLinkMovementMethod getInstance() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17029")) {
                return (CustomLinkMovementMethod) ipChange.ipc$dispatch("17029", new Object[0]);
            } else {
                if (instance == null) {
                    instance = new CustomLinkMovementMethod();
                }
                return instance;
            }
        }

        /**
         * LinkMovementMethod handles span taps first, and only events it leaves unhandled reach
         * the view's tap path, so a tap on the suffix does not also fire the click listener.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17035")) {
                return (Boolean) ipChange.ipc$dispatch("17035", new Object[]{this, widget, buffer, event});
            } else {
                boolean handledByThis = super.onTouchEvent(widget, buffer, event);
                if (!handledByThis && widget instanceof CommentTextView) {
                    CommentTextView customLinkTouch = (CommentTextView) widget;
                    handledByThis = customLinkTouch.onTouchEventByLinkMovementMethod(event);
                }
                return handledByThis;
            }
        }
    }

    /**
     * Inner class, so it reads and flips the enclosing view's fold state and listener.
     */
    public class ExpendClickableSpan extends ClickableSpan {
        private static transient IpChange $ipChange;

        public ExpendClickableSpan() {
        }

        @Override
        public void onClick(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17118")) {
                ipChange.ipc$dispatch("17118", new Object[]{this, view});
            } else {
                // Flips the state first so that the listener and the rebuild both see the new
                // value.
                mTrimStatus = !mTrimStatus;
                if (onExpandListener != null) {
                    onExpandListener.onExpand(!mTrimStatus);
                }
                refreshText();
            }
        }

        /**
         * Sets only the colour and skips the base implementation, so the suffix is drawn in
         * mSpanColor without the underline ClickableSpan would add.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17139")) {
                ipChange.ipc$dispatch("17139", new Object[]{this, ds});
            } else {
                ds.setColor(mSpanColor);
            }
        }
    }

    /**
     * 展开/折叠回调
     */
    public interface OnExpandListener {
        /**
         * expandState is true when the text has just been unfolded.
         */
        void onExpand(boolean expandState);
    }

    public interface IPosOnLongLickListener {
        /**
         * location holds the raw screen coordinates of the latest move event, not coordinates
         * inside the view.
         */
        void onLongClick(PointF location, View view);
    }
}
