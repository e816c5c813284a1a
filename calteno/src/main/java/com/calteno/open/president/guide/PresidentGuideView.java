/*
 * Wraps a FeedsListStateView, whose content is an empty feed-list view, in a frame that the guide
 * pager item adds at full size. Every constructor ends in init. Init gives the state view an
 * observer that ignores all events and a factory for its content, then adds the view and calls
 * onInit.
 */
package com.calteno.open.president.guide;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.RecyclableBundle;

public class PresidentGuideView extends FrameLayout {

    public PresidentGuideView(@NonNull Context context) {
        this(context, null);
    }

    public PresidentGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresidentGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public PresidentGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The observer handles no command and returns false for every event.
        FeedsListStateView feedsListStateView = new FeedsListStateView(context, new IObserver() {
            @Override
            public boolean handleEvent(int command, RecyclableBundle in, @Nullable RecyclableBundle out) {
                return false;
            }
        });
        feedsListStateView.init(new FeedsListStateView.ContentViewFactory() {
            @Override
            public View create(Context context) {
                // Each create call returns a new FeedsListEmptyView built with the outer view's
                // context, not with the factory's parameter.
                return new FeedsListEmptyView(getContext(), null);
            }
        });
        addView(feedsListStateView);
        // onInit runs only after the content factory is set and the state view has been added to
        // this frame.
        feedsListStateView.onInit();
    }

}
