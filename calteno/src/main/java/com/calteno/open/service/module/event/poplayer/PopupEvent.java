/*
 * Event that carries a popup's on-screen bounds and its move direction, MOVE_UP (1) or MOVE_DOWN
 * (2).
 */
package com.calteno.open.service.module.event.poplayer;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PopupEvent {
    // popup 移动方向
    @Retention(RetentionPolicy.SOURCE)
    public @interface PopupMoveType {
        int MOVE_UP = 1;
        int MOVE_DOWN = 2;
    }

    // popup 展示区域
    @NonNull
    public Rect bounds;

    @PopupMoveType
    public int moveType;

    /**
     * Both fields stay public and mutable after construction, and bounds must not be null.
     */
    public PopupEvent(@NonNull Rect bounds, @PopupMoveType int moveType) {
        this.bounds = bounds;
        this.moveType = moveType;
    }
}
