/*
 * Declares video preload operations on a task: a URL support check, a load that may throw, pause,
 * resume, cancel, cache-file deletion, clear and a preloaded check.
 */
package com.calteno.open.video.videocache.cache

import unnamed.PreloadTaskInfo

interface VideoPreloader {
    fun isSupportPreload(url: String): Boolean
    @Throws(Exception::class)
    fun load(taskInfo: PreloadTaskInfo)
    fun pause(taskInfo: PreloadTaskInfo?)
    fun resume(taskInfo: PreloadTaskInfo?)
    fun cancel(taskInfo: PreloadTaskInfo?)
    fun deleteCacheFile(taskInfo: PreloadTaskInfo?)
    fun clear()
    fun isPreloaded(taskInfo: PreloadTaskInfo):Boolean
}
