/*
 * Names six states a preload task can be in.
 */
package com.calteno.open.video.videocache.cache

enum class PreloadStatus {
    INITIAL,
    LOADING,
    PAUSED,
    ERROR,
    CANCELLED,
    COMPLETED,
}
