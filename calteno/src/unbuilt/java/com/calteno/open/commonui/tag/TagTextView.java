/*
 * A TextView that shows text with tags through a TagSpans helper, created once and attached to the
 * view. The view forwards measuring, filter changes, max-line changes, text-with-tags and tag
 * styling settings to that helper. It also arbitrates touches: a press on a ClickableSpan in the
 * current Spannable text detaches the view's own click listener for that gesture, so the span
 * click does not also trigger the view click. A posted task reattaches the listener after the
 * finger lifts or the gesture is cancelled.
 */
package com.calteno.open.commonui.tag;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;
import java.util.List;

import unnamed.TagSpans;

public class TagTextView extends AppCompatTextView {
    /**
     * True while the listener is detached for a span press; it makes setOnClickListener(null) keep
     * the saved mOnClickListener.
     */
    private boolean mClearClickListenerTemp;
    /**
     * Set on a press over a clickable span and cleared on up or cancel; it decides what
     * onTouchEvent returns.
     */
    private boolean mHitClickableSpan;
    private boolean mNeedResetClickListener;
    /**
     * The listener the caller last set, kept across the temporary detach.
     */
    private OnClickListener mOnClickListener;

    // Restores the click listener that was cleared while a tag span was being touched
    private Runnable mResetClickListenerTask = new Runnable() {
        public void run() {
            mNeedResetClickListener = false;
            mClearClickListenerTemp = false;
            setOnClickListener(mOnClickListener);
        }
    };

    /**
     * Current text when it is a non-empty Spannable, else null; onTouchEvent skips the span lookup
     * when it is null.
     */
    private Spannable mSpannable;
    private TagSpans mTagTextHelper;

    public TagTextView(Context context) {
        this(context, null);
    }

    /**
     * Lazy so it also works when the TextView super constructor calls setText, setFilters or
     * setMaxLines before this class's initializers run. mTagTextHelper has no initializer, so a
     * helper created at that point is kept.
     */
    private void ensureHelper() {
        if (mTagTextHelper == null) {
            mTagTextHelper = new TagSpans();
            mTagTextHelper.attach(this);
        }
    }

    /**
     * Copies the current filters into an array one slot longer and puts the new filter last. Going
     * through setFilters lets the helper react to the change.
     */
    public void appendInputFilter(@NonNull InputFilter filter) {
        InputFilter[] inputFilter = getFilters();
        inputFilter = Arrays.copyOf(inputFilter, inputFilter.length + 1);
        inputFilter[inputFilter.length - 1] = filter;
        setFilters(inputFilter);
    }

    @Nullable
    public List<TagInfo> getShownTags() {
        return mTagTextHelper == null ? null : mTagTextHelper.getShownTags();
    }

    /**
     * The helper receives the measure specs only after TextView has measured itself.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureHelper();
        mTagTextHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A press on a clickable tag temporarily removes the view's own click listener
        if (mSpannable != null && action == 0 && TagSpans.getTouchedSpan(this, mSpannable, event) instanceof ClickableSpan) {
            mHitClickableSpan = true;
            if (mOnClickListener != null) {
                // Drops any restore still pending from an earlier gesture so it cannot reattach
                // the listener during this press. The temp flag is set before clearing so the
                // saved listener survives.
                removeCallbacks(mResetClickListenerTask);
                mNeedResetClickListener = true;
                mClearClickListenerTemp = true;
                setOnClickListener(null);
            }
        }
        // Captured before up or cancel resets the flag, so the last event of a span gesture still
        // counts as a span hit.
        boolean result = mHitClickableSpan;
        boolean consume = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mHitClickableSpan = false;
            if (mNeedResetClickListener) {
                // Posted rather than run now, so the listener returns on a later pass of the
                // message queue instead of while this event is still being handled.
                post(mResetClickListenerTask);
            }
        }
        // With no span hit and no click listener, the touch is reported unhandled so a parent can
        // take it; otherwise the superclass result is returned.
        if (!result && mOnClickListener == null) {
            return false;
        } else {
            return consume;
        }
    }

    /**
     * These setters use the helper created in the constructor without calling ensureHelper.
     */
    public void setCollapsible(boolean collapsible) {
        mTagTextHelper.setCollapsible(collapsible);
    }

    public void setExpandHint(String hint) {
        mTagTextHelper.setExpandHint(hint);
    }

    public void setFilters(InputFilter[] filters) {
        ensureHelper();
        super.setFilters(filters);
        mTagTextHelper.onFiltersChanged();
    }

    public void setMaxLines(int maxLines) {
        ensureHelper();
        super.setMaxLines(maxLines);
        mTagTextHelper.setMaxLines(maxLines);
    }

    /**
     * During a span press, setOnClickListener(null) only clears the view's listener, while passing
     * a new non-null listener replaces the saved one too.
     */
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // Keep the saved listener while it is only cleared temporarily
        if (!mClearClickListenerTemp || l != null)
            mOnClickListener = l;
    }

    public void setOnTagClickListener(@NonNull OnTagClickListener l) {
        mTagTextHelper.setOnTagClickListener(l);
    }

    public void setTagPressedTextColor(@ColorInt int tagPressedTextColor) {
        mTagTextHelper.setTagPressedTextColor(tagPressedTextColor);
    }

    public void setTagTextColor(@ColorInt int tagTextColor) {
        mTagTextHelper.setTagTextColor(tagTextColor);
    }

    public void setTagTypeface(@NonNull Typeface typeface) {
        mTagTextHelper.setTagTypeface(typeface);
    }

    /**
     * Records the text TextView actually stores, read back through getText, which may be a
     * different object from the argument; onTouchEvent uses it for span hits.
     */
    public void setText(CharSequence text, BufferType type) {
        ensureHelper();
        super.setText(text, type);
        CharSequence newText = getText();
        // Empty or non-spannable text clears mSpannable.
        if (newText instanceof Spannable && newText.length() > 0) {
            mSpannable = (Spannable) newText;
        } else {
            mSpannable = null;
        }
    }

    public void setTextWithTags(CharSequence text, @Nullable List<TagInfo> tags) {
        mTagTextHelper.setTextWithTags(text, tags);
    }

    public void setTextWithoutTag(CharSequence text) {
        setTextWithTags(text, null);
    }

    public TagTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ensureHelper();
        // setBreakStrategy exists only from API 23; 0 selects the simple break strategy.
        if (Build.VERSION.SDK_INT >= 23) {
            setBreakStrategy(0);
        }
    }
}
