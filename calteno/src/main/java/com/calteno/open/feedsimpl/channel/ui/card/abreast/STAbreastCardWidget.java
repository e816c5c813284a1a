/*
 * Stacks a card vertically, with an image widget on top at its default height and a bottom text
 * widget below it with a top margin. The static builder creates the layout, then adds the image
 * and then the text, so their order on screen follows the call order. Image data, labels, scroll
 * changes and theme changes go only to the image widget, and the text is set separately through
 * setBottomTextData.
 */
package com.calteno.open.feedsimpl.channel.ui.card.abreast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomTextWidget;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.AbreastWidgetFactory;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.ResourceUtils;

@SuppressLint("ViewConstructor")
public class STAbreastCardWidget extends LinearLayout {
    private IObserver mObserver;
    private STAbsAbreastWidget mImageView;
    private ArticleBottomTextWidget mBottomTextWidget;

    /**
     * Private, so widgets come only from buildHalfWidget, which fills both children. Otherwise the
     * delegating methods would throw on a null child.
     */
    private STAbreastCardWidget(Context context, IObserver observer) {
        super(context);
        mObserver = observer;
        initialize();
    }

    private void createBottomWidget() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ResourceUtils.getDimenAsInt(DimenResIds.v_feed_margin2);
        mBottomTextWidget = new ArticleBottomTextWidget(getContext(), mObserver);
        addView(mBottomTextWidget, layoutParams);
    }

    private void createHalfImageView(int imageType) {
        int height = STAbsAbreastWidget.getDefaultHeight(getContext());
        // The factory chooses the image widget class from imageType.
        mImageView = AbreastWidgetFactory.createWidget(getContext(), mObserver, imageType);
        addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    private void initialize() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public static STAbreastCardWidget buildHalfWidget(Context context, int imageType, IObserver observer) {
        STAbreastCardWidget buildResult = new STAbreastCardWidget(context, observer);
        buildResult.createHalfImageView(imageType);
        buildResult.createBottomWidget();

        return buildResult;
    }

    public void bind(FeedItem itemData) {
        mImageView.bind(itemData);
    }

    public void onScrollStateChanged(int newState) {
        mImageView.onScrollStateChanged(newState);
    }

    public void onThemeChanged() {
        mImageView.onThemeChanged();
    }

    public void setBottomTextData(FeedItem itemData) {
        mBottomTextWidget.bind(itemData, false, false);
    }

    public void setImageLabel(String labelText) {
        mImageView.setLabel(labelText);
    }

    public void setImageUrl(String url, int width, int height, float defaultRatio) {
        mImageView.setImage(url, width, height, defaultRatio);
    }

    /**
     * Clears only the image widget. The bottom text keeps its last data until it is bound again.
     */
    public void unbind() {
        mImageView.clear();
    }
}
