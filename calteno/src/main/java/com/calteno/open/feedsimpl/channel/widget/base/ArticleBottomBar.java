/*
 * Builds a horizontal bottom row for an article card: a text bar takes all width left over, and a
 * fixed-size reader button sits at the right edge, hidden when created. The child views are made
 * in init, so clear, setData, onDataChanged and atLeastOneChildVisible, which use them without
 * null checks, depend on init having run first. setData hands the same model to the base class,
 * the text bar and the reader button, and the button gets the observer the base class holds.
 * Data-change notifications go only to the text bar.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.VoiceReaderImageButton;
import com.calteno.open.feedsimpl.channel.widget.BaseCommentStatusBottomBar;
import com.calteno.open.feedsimpl.channel.widget.base.bottom.ArticleBottomTextBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.Map;

import unnamed.CardOverlayModel;
import unnamed.DimenResIds;
import unnamed.FlagState;
import unnamed.ResourceUtils;

@SuppressLint("ViewConstructor")
public class ArticleBottomBar extends BaseCommentStatusBottomBar {
    /**
     * Checked at the start of each non-constructor method: when the runtime supports that method's
     * id, the call and its arguments go through ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    private ArticleBottomTextBar mBottomTextBar;
    private VoiceReaderImageButton mReaderButton;

    /**
     * Counts as visible if the reader button shows, or if the text bar shows and has a visible
     * child of its own, so a shown text bar whose children are all hidden counts as empty.
     */
    public boolean atLeastOneChildVisible() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49284")) {
            return (Boolean) change.ipc$dispatch("49284", new Object[]{this});
        }
        return (mReaderButton.getVisibility() == VISIBLE) || (mBottomTextBar.getVisibility() == VISIBLE && mBottomTextBar.atLeastOneChildVisible());
    }

    @Override
    public void clear() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49287")) {
            change.ipc$dispatch("49287", new Object[]{this});
            return;
        }
        // Children are cleared before the base class resets its own state.
        mBottomTextBar.clear();
        mReaderButton.clear();
        super.clear();
    }

    public ArticleBottomTextBar getArticleBottomTextBar() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49289")) {
            return (ArticleBottomTextBar) change.ipc$dispatch("49289", new Object[]{this});
        }
        return mBottomTextBar;
    }
    @Override
    public void init(Context context, IObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49291")) {
            change.ipc$dispatch("49291", new Object[]{this, context, observer});
            return;
        }
        // The base class is set up before the children are built, so mObserver and the base layout
        // already exist when the row is filled.
        super.init(context, observer);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBottomTextBar = new ArticleBottomTextBar(context, observer);
        // Width 0 with weight 1 lets the text bar take exactly the width the fixed-width reader
        // button leaves over.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(mBottomTextBar, params);
        mReaderButton = new VoiceReaderImageButton(getContext());

        // Width is fixed at 28dp converted to pixels, and height comes from a dimension resource.
        int readerButtonWidth = ResourceUtils.dpToPxInt(28f);
        int readerButtonHeight = ResourceUtils.getDimenAsInt(DimenResIds.st_feeds_reader_btn_height);
        int padding = ResourceUtils.getDimenAsInt(DimenResIds.h_feed_margin2);
        // Only left padding is set, which keeps a gap between the text bar and the button.
        mReaderButton.setPadding(padding, 0, 0, 0);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(readerButtonWidth, readerButtonHeight);
        params1.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(mReaderButton, params1);
        // The button starts hidden, and this class never sets it visible itself.
        mReaderButton.setVisibility(GONE);
    }

    public ArticleBottomBar(Context context) {
        super(context);
    }



    public ArticleBottomBar(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void onDataChanged(String key, FlagState flag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49293")) {
            change.ipc$dispatch("49293", new Object[]{this, key, flag});
            return;
        }
        mBottomTextBar.onDataChanged(key, flag);
    }

    @Override
    public void setData(
        @Nullable CardOverlayModel model,
        @Nullable Map<String, String> statParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49295")) {
            change.ipc$dispatch("49295", new Object[]{this, model, statParams});
            return;
        }
        // Forwards with an image count of 0.
        setData(model, statParams, 0);
    }

    public void setData(
        @Nullable CardOverlayModel model, @Nullable Map<String, String> statParams,
        int imageCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49297")) {
            change.ipc$dispatch("49297", new Object[]{this, model, statParams, imageCount});
            return;
        }
        super.setData(model, statParams);
        mBottomTextBar.setData(model);
        // The button gets the observer the base class holds, not one passed in here.
        mReaderButton.setData(model, mObserver);
    }

    @Override
    public void setObserver(IObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49300")) {
            change.ipc$dispatch("49300", new Object[]{this, observer});
            return;
        }
        super.setObserver(observer);
        // Guards calls made before init has created the text bar, when only the base class gets
        // the observer.
        if (mBottomTextBar != null) {
            mBottomTextBar.setObserver(observer);
        }
    }

    /**
     * Takes a color resource id, not a color value, and does nothing before init has created the
     * text bar.
     */
    public void setTextColor(@ColorRes int colorId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49302")) {
            change.ipc$dispatch("49302", new Object[]{this, colorId});
            return;
        }
        if (mBottomTextBar != null) {
            mBottomTextBar.setTextColor(colorId);
        }
    }

    public void setTextSize(int unit, float size) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49304")) {
            change.ipc$dispatch("49304", new Object[]{this, unit, size});
            return;
        }
        // Unit and size are passed on as given, in the same form TextView.setTextSize takes.
        if (mBottomTextBar != null) {
            mBottomTextBar.setTextSize(unit, size);
        }
    }

    public ArticleBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
