/*
 * Carousel card of type 109 whose page weight comes from the news cover aspect ratio, with no line
 * under the card. It tracks each touch gesture from its down event. Once the finger has moved more
 * than the system touch slop, it stops passing the rest of that gesture to the base touch
 * handling.
 */
package com.calteno.open.feedsimpl.channel.ui.card.hour24;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.BaseCarouselCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.FeedItemWrapper;
import unnamed.IndexedWeight;
import unnamed.ResHelper;
import unnamed.StringResources;

public class HeaderCarouselCard109 extends BaseCarouselCard {

    private int mTouchSlop;

    public HeaderCarouselCard109(@NonNull Context context, IObserver observer) {
        super(context, observer);
        // Scaled touch slop in pixels for this display; movement must exceed it on either axis to
        // count as a drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void bind(int position, @NonNull FeedItemWrapper data) {
        save(data);

        super.bind(position, data);
    }

    @NonNull
    @Override
    public IndexedWeight createCarouselCardInfo(@NonNull Context context) {
        // The ratio is inverted into a weight; if the lookup yields its fallback 0.6666667, the
        // weight is 1 / 0.6666667 ≈ 1.5.
        return new IndexedWeight(CardType.CARD_TYPE_109, 1f / ResHelper.getAspectRatio(StringResources.feed_cover_news_aspect_ratio,0.6666667f));
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
    }

    private float mLastMotionX;
    private float mLastMotionY;
    private boolean isMovedAfterDown;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears the flag, so a drag only affects the gesture it happened
                // in.
                isMovedAfterDown = false;
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(x - mLastMotionX);
                final float yDiff = Math.abs(y - mLastMotionY);
                // Distances are measured from the down point, not from the previous move. With a
                // slop of 8 px, moving from x 100 to 109 gives xDiff 9 and marks a drag, while a
                // move of exactly 8 does not.
                if (xDiff > mTouchSlop || yDiff > mTouchSlop) {
                    isMovedAfterDown = true;
                }
                break;
        }

        // Once the finger has moved past the touch slop, the touch is not handled as a click
        if ( isMovedAfterDown ) {
            // The flag stays set until the next down event, so the up or cancel event that ends a
            // drag is also kept from the base handler.
            return false;
        }

        return super.onTouchEvent(ev);
    }
}
