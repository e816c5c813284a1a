/*
 * Shows one hot search word at a time inside a ViewFlipper holding two inflated children.
 * showNextWithCache writes the new text into whichever child is hidden and flips to it with an 800
 * ms animation. showWords writes into the first child and displays it with zero-duration
 * animations. Both do nothing while the flipper is auto-flipping. The last word and text written
 * are kept for getHotWordBean and getText.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import unnamed.AnimRes4;
import unnamed.ResHelper;
import unnamed.SearchLayoutIds;
import unnamed.SearchParams;
import unnamed.ViewIds21;

public class CustomHotWordMarqueeView extends ViewFlipper {
    /**
     * Length in milliseconds of the in and out animations for an animated switch.
     */
    private static final int ANIM_DURATION = 800;
    private Context mContext;
    private View mCacheFirstView;
    private View mCacheSecView;
    private SearchParams mCurrentWord;
    private String mHotWordText;
    /**
     * Decides in initView whether in and out animations are loaded or cleared.
     */
    private boolean mIsSetAnimDuration = true;

    public CustomHotWordMarqueeView(Context context){
        this(context,null);
    }

    /**
     * The text is stored as mHotWordText whenever the view is non-null, even if the view has no
     * marquee TextView.
     */
    private void changeText(View view, String text) {
        if (view != null) {
            mHotWordText = text;
            TextView textView = (TextView) view.findViewById(ViewIds21.search_marquee_text);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    private View getNextView() {
        // With exactly two children this picks the hidden one. If the current child is neither
        // cached view, it falls back to the first.
        View nextView = getCurrentView() == mCacheFirstView ? mCacheSecView : mCacheFirstView;
        return nextView;
    }

    @Nullable
    private TextView getTextView(@Nullable View parent) {
        if (parent == null) {
            return null;
        }
        TextView view = (TextView) parent.findViewById(ViewIds21.search_marquee_text);
        return view;
    }

    private View inflateView() {
        // Inflating with a null parent drops the layout's root params, so initView supplies
        // MATCH_PARENT params when adding the views.
        return LayoutInflater.from(this.mContext).inflate(SearchLayoutIds.search_marquee_view, null);
    }

    private void initView() {
        // 先清空原有布局，避免控件重复添加
        this.removeAllViews();
        // Runs before the two children are added, so mContext must already be set, as the
        // constructor does.
        this.setTransitionAnimation(this.mIsSetAnimDuration);
        this.mCacheFirstView = inflateView();
        this.mCacheSecView = inflateView();
        // -1 is MATCH_PARENT for width and height; indices 0 and 1 fix the first cache view as
        // child 0, which showWords relies on.
        this.addView(mCacheFirstView, 0, new ViewGroup.LayoutParams(-1, -1));
        this.addView(mCacheSecView, 1, new ViewGroup.LayoutParams(-1, -1));
    }

    public SearchParams getHotWordBean() {
        return mCurrentWord;
    }

    public String getText() {
        return mHotWordText;
    }

    /**
     * Changes the current animations in place rather than loading new ones; a null animation is
     * skipped. showWords sets 0 and showNextWithCache restores 800.
     */
    public void setAnimationDuration(int millis) {
        Animation inAnim = this.getInAnimation();
        Animation outAnim = this.getOutAnimation();
        if (inAnim != null) {
            inAnim.setDuration(millis);
        }

        if (outAnim != null) {
            outAnim.setDuration(millis);
        }
    }

    public void setTextColor(@ColorRes int resId) {
        TextView cacheFirstTextView = getTextView(mCacheFirstView);
        if (cacheFirstTextView != null) {
            cacheFirstTextView.setTextColor(ResHelper.getColor(resId));
        }
        TextView cacheSecTextView = getTextView(mCacheSecView);
        if (cacheSecTextView != null) {
            cacheSecTextView.setTextColor(ResHelper.getColor(resId));
        }
    }

    /**
     * Loads fresh in and out animations at ANIM_DURATION when true and clears both when false, so
     * flips become instant.
     */
    public void setTransitionAnimation(boolean setAnimationDuration) {
        Animation anim;
        if (setAnimationDuration) {
            anim = AnimationUtils.loadAnimation(this.mContext, AnimRes4.anim_marquee_in);
            anim.setDuration(ANIM_DURATION);
            this.setInAnimation(anim);
        } else {
            this.setInAnimation(null);
        }

        if (setAnimationDuration) {
            anim = AnimationUtils.loadAnimation(this.mContext, AnimRes4.anim_marquee_out);
            anim.setDuration(ANIM_DURATION);
            this.setOutAnimation(anim);
        } else {
            this.setOutAnimation(null);
        }
    }
    public CustomHotWordMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // initView runs in the constructor, so both cached children exist before any other method
        // is called.
        this.initView();
    }

    public void showNextWithCache(SearchParams word) {
        mCurrentWord = word;
        // word must be non-null, since its keyWord is read directly.
        showNextWithCache(word.keyWord);
    }

    public void showNextWithCache(String text) {
        if (isFlipping())
            return;
        // Restores the 800 ms duration in case an earlier showWords set it to 0.
        setAnimationDuration(ANIM_DURATION);
        changeText(getNextView(), text);
        showNext();
    }

    public void showWords(SearchParams word) {
        if (isFlipping())
            return;
        mCurrentWord = word;
        // Zero duration makes the switch to child 0 appear without a visible slide.
        setAnimationDuration(0);

        setDisplayedChild(0);
        changeText(mCacheFirstView, word.keyWord);
    }
}
