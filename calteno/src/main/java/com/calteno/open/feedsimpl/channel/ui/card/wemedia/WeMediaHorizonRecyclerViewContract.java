/*
 * Pairs a presenter type with the view contract for the author strip. The presenter is also an
 * observer, and the view exposes attach, bind, detach and unbind lifecycle calls, a touch-priority
 * test and access to its Android view.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.view.MotionEvent;
import android.view.View;

import com.calteno.open.feedsimpl.framework.core.mvp.mvp.ISTPresenter;
import com.calteno.open.feedsimpl.framework.core.mvp.mvp.ISTView;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.WeMediaAuthor;

public interface WeMediaHorizonRecyclerViewContract {

    interface IWeMediaHorizonPresenter extends ISTPresenter, IObserver {

    }

    interface IWeMediaHorizonRecyclerView extends ISTView<IWeMediaHorizonPresenter> {

        void attach();

        /**
         * The author list may be null.
         */
        void bind(@Nullable List<WeMediaAuthor> weMediaAuthorList);

        void detach();

        boolean determineTouchEventPriority(MotionEvent motionEvent);

        View getView();

        void unbind();
    }
}
