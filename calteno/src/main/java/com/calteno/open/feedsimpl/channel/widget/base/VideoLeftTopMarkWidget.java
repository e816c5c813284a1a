/*
 * Shows a card's operation label as a styled text mark, hidden until a card with a special label
 * is bound. `bind` and `update` both recompute the label flag from the card and restyle the text
 * with the label's content, colour and rounded background. `bind` also makes the mark visible.
 * `update` only hides it when there is no label. The flag is shared with `tryToSetVisibility`, so
 * callers can hide and re-show the mark without rebinding. `unbind` clears the flag.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;

import unnamed.ArticleItem;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FontLoader;
import unnamed.DrawableUtils;
import unnamed.LayoutIds;
import unnamed.ResHelper;
import unnamed.ViewIds;

/**
 * Shows the operation mark in the top left corner of a video card.
 **/
public class VideoLeftTopMarkWidget extends FrameLayout {
    private static final String TAG = "VideoLeftTopMarkWidget";
    private TextView tv4KMarkContent;
    /**
     * Set by `bind`, `update` and `setContainsOpMark`, and cleared by `unbind`. It decides whether
     * `tryToSetVisibility(true)` may show the view.
     */
    private boolean isContainsOpMark;

    public VideoLeftTopMarkWidget(@NonNull Context context) {
        this(context, null);
    }

    public VideoLeftTopMarkWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLeftTopMarkWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoLeftTopMarkWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        inflate(getContext(), LayoutIds.feeds_4k_mark_layout, this);
        tv4KMarkContent = findViewById(ViewIds.feedsVideoCardMark);
        tv4KMarkContent.setTypeface(FontLoader.getTypeface());
        // Starts hidden so that an unbound widget shows nothing until `bind` finds a label.
        setVisibility(GONE);
    }

    public void bind(@NonNull FeedItem card) {
        isContainsOpMark = FeedCardUtils.hasSpecialLabel(card);
        // The cast requires the card's data to be an `ArticleItem`; any other type throws
        // `ClassCastException`.
        OpMark label = ((ArticleItem) card.getData()).label;
        if ( isContainsOpMark && label != null ) {
            tv4KMarkContent.setText(((ArticleItem) card.getData()).label.getContent());
            tv4KMarkContent.setTextColor(((ArticleItem) card.getData()).label.getResolvedColor());
            tv4KMarkContent.setBackground(DrawableUtils.createCornerDrawable(((ArticleItem) card.getData()).label.getBackgroundColor(), ResHelper.getDimension(DimenResIds.tag_radius)));
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }

    public void setContainsOpMark(boolean containsOpMark) {
        isContainsOpMark = containsOpMark;
    }

    /**
     * With true, the view is shown only if the flag is set, otherwise its visibility is left
     * unchanged. With false, the view is always hidden.
     */
    public void tryToSetVisibility(boolean visibility){
        if(visibility){
            if(isContainsOpMark){
                setVisibility(VISIBLE);
            }
        }else{
            setVisibility(GONE);
        }
    }

    public void unbind(){
        setVisibility(GONE);
        isContainsOpMark = false;
    }

    /**
     * Unlike `bind`, this never sets `VISIBLE`, so a mark hidden through
     * `tryToSetVisibility(false)` stays hidden while its content is refreshed.
     */
    public void update(FeedItem card){
        isContainsOpMark = FeedCardUtils.hasSpecialLabel(card);
        OpMark label = ((ArticleItem) card.getData()).label;
        if ( isContainsOpMark && label != null ) {
            tv4KMarkContent.setText(((ArticleItem) card.getData()).label.getContent());
            tv4KMarkContent.setTextColor(((ArticleItem) card.getData()).label.getResolvedColor());
            tv4KMarkContent.setBackground(DrawableUtils.createCornerDrawable(((ArticleItem) card.getData()).label.getBackgroundColor(), ResHelper.getDimension(DimenResIds.tag_radius)));
        }else{
            setVisibility(GONE);
        }
    }
}
