package com.calteno.open.commonui.like.strategy;

/**
 * How a like button shows its count (BottomDoLikeView's number text).
 */
public interface ILikeCountShowStrategy {

    /** The text shown for the given like count. */
    String getLikeCountText(int likeCount);
}
