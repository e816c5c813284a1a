/*
 * Shows one cover image from an inflated layout and loads it with Glide only when the thumbnail
 * URL changes. Long presses are swallowed. It also applies the same drag check as the carousel
 * card: after the finger moves past the touch slop, the rest of the gesture skips the base touch
 * handling, so the click listener set by the card does not fire for a drag.
 */
package com.calteno.open.feedsimpl.channel.ui.card.hour24;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.agua.util.StringUtil;
import com.bumptech.glide.Glide;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DrawableResourceIds;
import unnamed.FeedItem;
import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.ViewIds;

public class HeaderImageWidget108 extends ConstraintLayout {

    @NonNull
    private ImageView mIvCover;

    @NonNull
    private IObserver mObserver;

    /**
     * URL of the last image handed to Glide, or null; it is used to skip reloading an unchanged
     * image.
     */
    private String mImgUrl;

    public HeaderImageWidget108(Context context, @NonNull IObserver observer) {
        super(context);
        mObserver = observer;

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.feeds_style_type_108_card, this, true);

        mIvCover = findViewById(ViewIds.iv_cover);

        // Long presses are consumed so they do nothing
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Scaled touch slop for this display in pixels; onTouchEvent treats a move beyond it on
        // either axis as a drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void bind(@NonNull FeedItem data) {
        String img = null;
        // With no thumbnails, img stays null, and that null is what gets compared and loaded.
        if (data.getThumbnailCount() > 0) {
            img = data.getDefaultThumbnailUrl2();
        }

        // The comparison ignores case; binding the same URL again keeps the current image instead
        // of starting a new load.
        if (!StringUtil.equalsIgnoreCase(img, mImgUrl)) {
            Glide.with(mIvCover)
                    .load(img)
                    .centerCrop()
                    .placeholder(ResHelper.getDrawable(DrawableResourceIds.common_fg_light_corner))
                    .into(mIvCover);
            mImgUrl = img;
        }
    }

    private float mLastMotionX;
    private float mLastMotionY;
    private boolean isMovedAfterDown;
    private int mTouchSlop;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isMovedAfterDown = false;
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(x - mLastMotionX);
                final float yDiff = Math.abs(y - mLastMotionY);
                if (xDiff > mTouchSlop || yDiff > mTouchSlop) {
                    isMovedAfterDown = true;
                }
                break;
        }

        // Once the finger has moved past the touch slop, the touch is not handled as a click
        if ( isMovedAfterDown ) {
            return false;
        }

        return super.onTouchEvent(ev);
    }
}
