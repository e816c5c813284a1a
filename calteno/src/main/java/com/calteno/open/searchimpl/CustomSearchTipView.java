/*
 * A horizontal search hint bar that inflates a search icon and a CustomHotWordMarqueeView into
 * itself and implements the search title contract. showSearchWord and showSearchWordWithAnimation
 * pass a non-null word to the marquee, either instantly or with a flip, and then report it to the
 * optional switch listener. A null word is dropped and the listener is not told. getShowWord
 * returns the marquee's last stored word. The two view fields are set by initView from the
 * constructor and are never null-checked, so the layout must provide both ids.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.search.hotsearch.BaseSearchTitleContract;
import com.calteno.open.search.hotsearch.SearchTipView;

import unnamed.ResHelper;
import unnamed.SearchLayoutIds;
import unnamed.SearchParams;
import unnamed.ViewIds21;

public class CustomSearchTipView extends LinearLayout implements BaseSearchTitleContract.View {
    @NonNull
    private ImageView mIvSearchIcon;
    @NonNull
    private CustomHotWordMarqueeView mSearchMarqueeView;

    @Nullable
    private SearchTipView.OnSwitchSearchWordListener mOnSwitchSearchWordListener;

    @Override
    public void hideLeftImage(boolean hide) {
        // GONE removes the icon from layout, so the marquee can take its space in this horizontal
        // row.
        if (hide)
            mIvSearchIcon.setVisibility(View.GONE);
        else
            mIvSearchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Has no effect.
     */
    @Override
    public void hideRightImage(boolean hide) {

    }

    @Override
    public void hideTextView(boolean hide) {
        if (hide)
            mSearchMarqueeView.setVisibility(View.GONE);
        else
            mSearchMarqueeView.setVisibility(View.VISIBLE);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);

        // attachToRoot is true, so the inflated children become direct children of this
        // LinearLayout, laid out horizontally by the orientation set just above.
        LayoutInflater.from(context).inflate(SearchLayoutIds.search_custom_tip_view, this, true);
        mIvSearchIcon = (ImageView) findViewById(ViewIds21.img_search);
        // The layout's search_marquee_view must be a CustomHotWordMarqueeView, or this cast
        // throws.
        mSearchMarqueeView = (CustomHotWordMarqueeView) findViewById(ViewIds21.search_marquee_view);
    }

    public CustomHotWordMarqueeView getSearchText() {
        return mSearchMarqueeView;
    }

    @Override
    public SearchParams getShowWord() {
        return mSearchMarqueeView.getHotWordBean();
    }

    public void setOnSwitchSearchWordListener(SearchTipView.OnSwitchSearchWordListener listener) {
        mOnSwitchSearchWordListener = listener;
    }

    public void setSearchIconMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // The cast throws unless the icon's parent is a LinearLayout; the margins take effect when
        // setLayoutParams triggers a new layout.
        LinearLayout.LayoutParams lp = (LayoutParams) mIvSearchIcon.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        lp.rightMargin = rightMargin;
        lp.bottomMargin = bottomMargin;
        mIvSearchIcon.setLayoutParams(lp);
    }

    /**
     * The size is in pixels and makes the icon square.
     */
    public void setSearchIconSize(int size) {
        ViewGroup.LayoutParams lp = mIvSearchIcon.getLayoutParams();
        lp.height = size;
        lp.width = size;
        mIvSearchIcon.setLayoutParams(lp);
    }

    public void setSearchIconTintColor(@ColorRes int color) {
        // The color resource is resolved to a color and applied as a color filter over the icon
        // image.
        mIvSearchIcon.setColorFilter(ResHelper.getColor(color));
    }

    public void setSearchIconVisibility(int visibility) {
        mIvSearchIcon.setVisibility(visibility);
    }

    public void setSearchText(CustomHotWordMarqueeView searchText) {
        // Only the field is replaced and the view tree stays as it is. Later text, color and click
        // calls go to the new view while the inflated marquee stays on screen.
        this.mSearchMarqueeView = searchText;
    }

    public void setSearchViewOnClickListener(OnClickListener listener) {
        // The same listener is set on the text and the icon, so a tap on either triggers it.
        mSearchMarqueeView.setOnClickListener(listener);
        mIvSearchIcon.setOnClickListener(listener);
    }

    public void setTipTextColor(@ColorRes int color) {
        mSearchMarqueeView.setTextColor(color);
    }

    @Override
    public void showSearchWord(SearchParams word) {
        if (word != null) {
            // The marquee ignores the word while it is auto-flipping, yet the listener below is
            // still notified.
            mSearchMarqueeView.showWords(word);
            if (mOnSwitchSearchWordListener != null) {
                mOnSwitchSearchWordListener.onSwitch(word);
            }
        }
    }

    @Override
    public void showSearchWordWithAnimation(SearchParams word) {
        if (word != null) {
            // Goes through the animated path, which writes into the hidden child and flips to it.
            mSearchMarqueeView.showNextWithCache(word);
            if (mOnSwitchSearchWordListener != null) {
                mOnSwitchSearchWordListener.onSwitch(word);
            }
        }
    }

    public CustomSearchTipView(Context context) {
        this(context, null);
    }

    public CustomSearchTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is always inflated once per instance.
     */
    public CustomSearchTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnSwitchSearchWordListener {
        void onSwitch(SearchParams word);
    }
}
