/*
 * Displays a bold 17dp title of up to two lines for a banner pager and animates it as the pager's
 * tabs scroll. During a drag, the first half of a page width fades the current item's title out
 * and slides it away. Past the midpoint, the text switches to the neighbouring item, wrapping
 * around at the list ends, which then fades and slides in. Margins given through setInitLeftMargin
 * and setInitRightMargin are put back on attach, and they set both the slide distance and the
 * fallback text width. Every alpha change is passed on to an optional listener.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feeds.ui.framework.pager.TabPager;

import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.DisplayUtils3;
import unnamed.FeedCardUtils;
import unnamed.FontLoader;
import unnamed.ResourceUtils;

public class BannerTitleText extends TitleTextView implements TabPager.TabScrollChangedListener {
    /**
     * Checked at the start of each non-constructor method: when the runtime supports that method's
     * id, the call goes through ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final int INVALID_INDEX = -1;
    private List<ArticleItem2> mArticleItems;
    /**
     * Index of the title now shown; setCurrentTabTitle skips rebuilding the text while it matches,
     * and INVALID_INDEX forces the next call to redraw.
     */
    private int mCurrentTabTitleIndex = INVALID_INDEX;
    private boolean isLabelEnable = true;
    private int mInitLeftMargin;
    private int mInitRightMargin;
    /**
     * Largest horizontal shift during a swipe, kept equal to the left margin plus 4dp.
     */
    private int mMaxTitleMoveDistance;
    private AlphaChangeListener mListener;

    public BannerTitleText(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.dpToPx(17f));
        setGravity(Gravity.TOP | Gravity.START);
        setMaxLines(2);
        setTypeface(FontLoader.getBoldTypeface());
        setNormalTextColorId(ColorResources5.common_default_gray_color);
    }

    private int getLabelTextViewAvailableWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49337")) {
            return (Integer) change.ipc$dispatch("49337", new Object[]{this});
        }
        // After layout, the text width is the view width minus padding. Before layout the width is
        // 0, so it is estimated from the window width; for example 1080 minus margins 48 and 48
        // with no padding gives 984.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            return width;
        } else {
            return DisplayUtils3.getWindowWidth(getContext()) - mInitLeftMargin
                - mInitRightMargin - getPaddingLeft() - getPaddingRight();
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49338")) {
            return (Boolean) change.ipc$dispatch("49338", new Object[]{this});
        }
        // Returning false lets the framework apply alpha directly, without an offscreen layer,
        // while the title fades.
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49339")) {
            change.ipc$dispatch("49339", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // A view attached again mid-swipe starts fully opaque and unshifted.
        resetAnimationParams();
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        boolean requestLayout = false;
        // Restores the stored margins, requesting a new layout only when one of them actually
        // differs.
        if (mlp != null) {
            int leftMargin = mlp.leftMargin;
            if (leftMargin != mInitLeftMargin) {
                mlp.leftMargin = mInitLeftMargin;
                requestLayout = true;
            }
            int rightMargin = mlp.rightMargin;
            if (rightMargin != mInitRightMargin) {
                mlp.rightMargin = mInitRightMargin;
                requestLayout = true;
            }
            if (requestLayout) {
                setLayoutParams(mlp);
            }
        }
    }

    @Override
    public void onTabScrolling(
        int selectedPosition, int positionOffset, int pageWidth,
        boolean forceUpdate, boolean settleScroll) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49340")) {
            change.ipc$dispatch("49340", new Object[]{this, selectedPosition, positionOffset, pageWidth, forceUpdate, settleScroll});
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(mArticleItems)) {
            return;
        }
        // An offset of 0 means the pager is at rest, and a forced update is ignored, so neither
        // changes the title.
        if (positionOffset == 0) {
            return;
        }
        if (forceUpdate) {
            return;
        }

        float progress;
        int tabIndex;
        final boolean nextFlag;
        final int size = mArticleItems.size();
        // For example, with pageWidth 1000 and offset 300: 600 is less than 1000, so progress is
        // 0.6, the index stays on the current tab, and alpha becomes 0.4. With offset 700:
        // offsetValue is 200, progress is 0.4, the index moves to the next tab, and alpha becomes
        // 0.4.
        if (Math.abs(positionOffset) * 2 < pageWidth) {
            // 当前tab的进度
            progress = Math.abs(positionOffset) / (pageWidth * 0.5f);
            nextFlag = false;
            tabIndex = selectedPosition;
        } else {
            nextFlag = true;
            // 下一个tab的进度
            float offsetValue = Math.abs(positionOffset) - pageWidth * 0.5f;
            progress = (offsetValue) / (pageWidth * 0.5f);
            // Negative offsets step to the previous item and positive ones to the next, wrapping
            // from 0 to size-1 and from size-1 to 0.
            if (positionOffset < 0) {
                if (selectedPosition == 0) {
                    tabIndex = size - 1;
                } else {
                    tabIndex = selectedPosition - 1;
                }
            } else if (positionOffset > 0) {
                if (selectedPosition == size - 1) {
                    tabIndex = 0;
                } else {
                    tabIndex = selectedPosition + 1;
                }
            } else {
                tabIndex = selectedPosition;
            }
        }
        // Called on every scroll frame; it is cheap because an unchanged index returns at once.
        setCurrentTabTitle(tabIndex);

        if (!nextFlag) {
            setAlpha(1 - progress);
        } else {
            setAlpha(progress);
        }

        // With a positive offset the current title slides left to -D, where D is
        // mMaxTitleMoveDistance, and the next one comes in from +D back to 0. Negative offsets
        // mirror this. With offset 300 and D 60, translationX is -round(0.6*60), which is -36.
        int translationX = 0;
        if (positionOffset > 0) {
            if (nextFlag) {
                translationX = Math.round((1 - progress) * mMaxTitleMoveDistance);
            } else {
                translationX = -Math.round(progress * mMaxTitleMoveDistance);
            }
        } else {
            if (!nextFlag) {
                translationX = Math.round(progress * mMaxTitleMoveDistance);
            } else {
                translationX = -Math.round((1 - progress) * mMaxTitleMoveDistance);
            }
        }
        // At the midpoint the title jumps from one side to the other while alpha is near 0, which
        // hides the switch.
        setTranslationX(translationX);
    }

    public void resetAnimationParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49341")) {
            change.ipc$dispatch("49341", new Object[]{this});
            return;
        }
        setTranslationX(0);
        setAlpha(1.0f);
    }

    @Override
    public void setAlpha(float alpha) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49342")) {
            change.ipc$dispatch("49342", new Object[]{this, alpha});
            return;
        }
        // Each alpha change, including those from resetAnimationParams, reaches the listener.
        super.setAlpha(alpha);
        if (mListener != null) {
            mListener.onAlphaChanged(alpha);
        }
    }

    public void setAlphaChangeListener(AlphaChangeListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49343")) {
            change.ipc$dispatch("49343", new Object[]{this, l});
            return;
        }
        mListener = l;
    }

    public void setArticleItems(List<ArticleItem2> articleItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49344")) {
            change.ipc$dispatch("49344", new Object[]{this, articleItems});
            return;
        }
        // Resetting the cached index makes the next title request redraw even if the position is
        // the same in the new list.
        mCurrentTabTitleIndex = INVALID_INDEX;
        this.mArticleItems = articleItems;
    }

    public void setCurrentTab(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49345")) {
            change.ipc$dispatch("49345", new Object[]{this, position});
            return;
        }
        // A position out of range is ignored, leaving both text and animation state as they were;
        // a valid one shows that title and then clears alpha and shift.
        if (position >= 0 && position < mArticleItems.size()) {
            setCurrentTabTitle(position);
            resetAnimationParams();
        }
    }

    public void setCurrentTabTitle(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49346")) {
            change.ipc$dispatch("49346", new Object[]{this, position});
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(mArticleItems)) {
            // With no items the text is cleared.
            this.setText("");
            return;
        }
        if (position >= 0 && position < mArticleItems.size()) {
            if (position == mCurrentTabTitleIndex) {
                return;
            }
            mCurrentTabTitleIndex = position;
            final ArticleItem2 articleItem = mArticleItems.get(position);
            CharSequence title;
            // When labels are disabled, the raw title is used; otherwise the title is built to fit
            // the available width.
            if (!isLabelEnable) {
                title = articleItem.title;
            } else {
                title = FeedCardUtils
                    .buildTitleWithMaxWidth(this, articleItem, getLabelTextViewAvailableWidth());
            }
            this.setText(title);
        } else {
            this.setText("");
        }
    }

    public void setInitLeftMargin(int initLeftMargin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49349")) {
            change.ipc$dispatch("49349", new Object[]{this, initLeftMargin});
            return;
        }
        // For example, with a margin of 48px and 4dp equal to 12px, the slide distance becomes
        // 60px.
        mInitLeftMargin = initLeftMargin;
        mMaxTitleMoveDistance = mInitLeftMargin + ResourceUtils.dpToPxInt(4f);
    }

    public void setInitRightMargin(int initRight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49352")) {
            change.ipc$dispatch("49352", new Object[]{this, initRight});
            return;
        }
        // Used only for the fallback width and the margin restored on attach, not for the slide
        // distance.
        mInitRightMargin = initRight;
    }

    public void setLabelEnable(boolean labelEnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49354")) {
            change.ipc$dispatch("49354", new Object[]{this, labelEnable});
            return;
        }
        // Takes effect on the next title change, since a title already shown at the cached index
        // is not rebuilt.
        isLabelEnable = labelEnable;
    }

    /**
     * Receives every alpha value set on the title view, so another view can follow its fade.
     */
    public interface AlphaChangeListener {
        void onAlphaChanged(float alpha);
    }

}
