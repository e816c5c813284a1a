/*
 * Portrait variant of the comment list that supplies the item binders used to render comments and
 * lets the owner set a fixed height. getItemBinders builds its list on first call and returns that
 * same list afterwards. setHeightParams forwards the height to setRecyclerViewHeightParams and
 * then resizes this view.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractItemBinder;
import unnamed.CommentBean;
import unnamed.LiveCommentEmotionItem;
import unnamed.LiveEffectCommentItem;
import unnamed.LivePortraitCommentItem;
import unnamed.LivePortraitCommentLocationItem;

public class LivePortraitCommentListView extends LandscapeCommentListView {

    @Nullable
    private List<AbstractItemBinder> emotionLocationBinders = new ArrayList<>();

    public LivePortraitCommentListView(Context context) throws Throwable {
        super(context);
    }

    public LivePortraitCommentListView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
    }

    public LivePortraitCommentListView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public RecyclerViewItemBinder<CommentBean> getItemBinder() {
        // Returns a new binder on each call, a separate instance from the one held in the
        // getItemBinders list.
        return new LivePortraitCommentItem();
    }

    @NonNull
    @Override
    public List<AbstractItemBinder> getItemBinders() {
        // Filled only on the first call, so repeated calls return the same list of four binders
        // instead of growing it.
        if (emotionLocationBinders.isEmpty()) {
            emotionLocationBinders.add(new LivePortraitCommentItem());
            emotionLocationBinders.add(new LiveCommentEmotionItem(false));
            emotionLocationBinders.add(new LivePortraitCommentLocationItem());
            emotionLocationBinders.add(new LiveEffectCommentItem(true));
        }
        return emotionLocationBinders;
    }

    public void setHeightParams(int size) {
        setRecyclerViewHeightParams(size);
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Null params mean no parent layout yet, so only the inherited call applies; an equal
        // height, e.g. 600 already 600, skips setLayoutParams and its layout request.
        if (layoutParams != null && layoutParams.height != size) {
            layoutParams.height = size;
            setLayoutParams(layoutParams);
        }
    }
}
