/*
 * Watches the video tables of MediaStore on internal and external storage and notifies registered
 * listeners when the newest video looks like a screen recording. startObserving records a start
 * time and registers two MediaObserver instances on a main-thread Handler. Each change runs
 * queryLatestMedia, which reads the most recently added row and passes it through handleNewMedia,
 * isScreenshot and isAlreadyHandled before calling the listeners. The app-state callbacks stop
 * observing when the app goes to the background and start again in the foreground, but only if
 * observing was active when it left. startObserving must run on the main thread, and context is
 * set only there.
 */
package com.calteno.open.foundation.utils.screenshot

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.foundation.utils.lifecycle.AppStateListener
import java.util.Locale
import unnamed.AppContextHolder
import unnamed.Logger
import unnamed.TopActivityTracker

/**
 * 全局视频录屏监听
 */
class ScreenRecordListener : AppStateListener {
    interface OnScreenRecordListener {
        fun onScreenRecord(videPath: String)
    }

    companion object {
        /**
         * The constructor registers with TopActivityTracker, so the app-state callbacks only start
         * once this lazy value is first read.
         */
        val instance: Lazy<ScreenRecordListener> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScreenRecordListener() }
        // 读取媒体数据库时需要读取的列
        private val MEDIA_COLUMNS = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT)

        // 截屏文件路径关键字
        private val SCREENSHOT_KEYWORDS = arrayOf(
                "screenshot",
                "screen_shot",
                "screen-shot",
                "screen shot",
                "screencapture",
                "screen_capture",
                "screen-capture",
                "screen capture",
                "screencap",
                "screen_cap",
                "screen-cap",
                "screen cap",
                "screen_recording",
                "screen record",
                "screenrecord",
                "screen-record",
                "screen_record")
    }

    var context: Context? = null // 上下文，用于获取ContentResolver对象
    var internalObserver: MediaObserver? = null // 内部存储器内容观察者
    var externalObserver: MediaObserver? = null // 外部存储器内容观察者
    var screenRealSize: Point? = null  // 屏幕的真实分辨率
    /**
     * Capped at 20 entries by isAlreadyHandled and emptied on every stopObserving.
     */
    val handledPaths = ArrayList<String>() // 处理过的文件路径，防止重复处理
    var lastStartTime: Long = 0 // 最后一次开始监听的时间，毫秒
    var registered: Boolean = false // 是否已注册
    /**
     * Set only when a running observer is stopped by going to the background.
     */
    var resumePending: Boolean = false  // 恢复前台时，继续监听
    private val listeners: Lazy<ArrayList<OnScreenRecordListener>> = lazy { ArrayList<OnScreenRecordListener>() }
    /**
     * Both observers post to this handler, so onChange and the whole query and notification path
     * run on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())  // 主线程Handler，用于内容观察者回调

    init {
        log("init")
        AssertUtil.assertMainThread()
        TopActivityTracker.addAppStateListener(this)
    }

    /**
     * 是否已经处理过此图片
     */
    private fun isAlreadyHandled(path: String): Boolean {
        // A path already reported is not reported again until it is evicted or stopObserving
        // clears the list.
        if (handledPaths.contains(path)) {
            log("ScreenShot: imgPath has done; imagePath = $path")
            return true
        }
        // When the list reaches 20, the five oldest entries are dropped. That leaves 15, and
        // adding this path makes 16.
        if (handledPaths.size >= 20) {
            repeat(5) { handledPaths.removeAt(0) }
        }
        handledPaths.add(path)
        return false
    }

    /**
     * 判断指定的图片数据是否为截屏
     */
    private fun isScreenshot(path: String?, dateTaken: Long, width: Int, height: Int): Boolean {
        // 判断图片时间
        // 只处理开始监听之后、且在10秒内产生的媒体
        val internal = dateTaken < lastStartTime || System.currentTimeMillis() - dateTaken > 10 * 1000
        // Example: lastStartTime 100000 and now 125000. A dateTaken of 95000 is rejected because
        // it predates the start, 110000 is rejected because it is 15 s old, and 120000 passes.
        if (internal) {
            return false
        }

        // 判断图片大小
        screenRealSize = getScreenRealSize()
        val realSize = screenRealSize
        if (realSize != null) {
            // The media must fit the screen upright or turned: on a 1080x2400 screen, 720x1280
            // and 2400x1080 pass, 1200x1200 is rejected.
            if (!((width <= realSize.x && height <= realSize.y) || (height <= realSize.x && width <= realSize.y))) {
                return false
            }
        }

        // 判断图片路径
        if (path.isNullOrEmpty()) {
            return false
        }

        // All keywords are lower case, so a path such as /DCIM/ScreenRecord/a.mp4 matches
        // "screenrecord".
        val lowPath = path.lowercase(Locale.getDefault())
        return SCREENSHOT_KEYWORDS.any { lowPath.contains(it) }
    }

    /**
     * 获取屏幕分辨率
     */
    private fun getScreenRealSize(): Point? {
        // The Point is created before the lookup. If the lookup throws, including when context is
        // null, the method returns 0x0 rather than null.
        var size: Point? = null
        try {
            size = Point()
            (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        } catch (ignore: Exception) {
        }
        return size
    }

    /**
     * 查询最新的一条媒体数据
     */
    private fun queryLatestMedia(contentUri: Uri) {
        log(contentUri.toString())
        var cursor: Cursor? = null
        try {
            // 没有存储读取权限时，以空路径通知监听者
            if (ContextCompat.checkSelfPermission(AppContextHolder.get(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                getListeners().forEach {
                    it.onScreenRecord("")
                }
            }
            // Rows are sorted by date added descending, so only the first, most recently added row
            // is read.
            cursor = context?.contentResolver?.query(contentUri, MEDIA_COLUMNS, null, null, "${MediaStore.Video.Media.DATE_ADDED} desc")
            // The cursor is null when context or its resolver is null, or when the query returns
            // no cursor.
            if (cursor == null) {
                log("Deviant logic.")
                return
            }
            if (!cursor.moveToFirst()) {
                log("Cursor no data.")
                return
            }
            val contentIdx = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
            val dateTakenIdx = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN)
            val widthIdx = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
            val heightIdx = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)

            val data = cursor.getString(contentIdx)
            val dateTaken = cursor.getLong(dateTakenIdx)
            // If either dimension column is missing, nothing is reported. A missing DATA column
            // makes getString throw, which the catch below logs.
            if (widthIdx < 0 || heightIdx < 0) {
                return
            }
            val width = cursor.getInt(widthIdx)
            val height = cursor.getInt(heightIdx)

            handleNewMedia(data, dateTaken, width, height)
        } catch (e: Exception) {
            log("Exception: ${e.message}")
        } finally {
            // Runs on every early return and on exceptions, so the cursor is closed on all paths.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * 处理获取到的第一行数据
     */
    private fun handleNewMedia(path: String, dateTaken: Long, width: Int, height: Int) {
        // 判断图片是否为截屏，并处理获取到的第一行数据
        if (isScreenshot(path, dateTaken, width, height)) {
            log("ScreenShot: path = $path; size = $width * $height; date = $dateTaken")
            // Marks the path as handled before notifying, so listeners fire at most once per path
            // while it remains in the list.
            if (!isAlreadyHandled(path)) {
                getListeners().forEach {
                    it.onScreenRecord(path)
                }
            }
        } else {
            log("Media content changed, but not screenshot: path = $path; size = $width * $height; date = $dateTaken")
        }
    }

    /**
     * 打印一条日志
     */
    private fun log(statement: String) {
        Logger.log("ScreenShotLog", statement)
    }

    /**
     * 开始监听
     */
    fun startObserving() {
        // Repeated calls while registered are ignored, which keeps the start time and the
        // observers from being replaced.
        if (registered) {
            return
        }
        context = AppContextHolder.get()
        AssertUtil.assertNotNull(context)
        AssertUtil.assertMainThread()
        if (screenRealSize == null) {
            screenRealSize = getScreenRealSize()
            if (screenRealSize != null) {
                log("Screen Real Size: ${screenRealSize?.x} * ${screenRealSize?.y}")
            } else {
                log("Get screen real size failed.")
            }
        }
        // isScreenshot ignores media whose date taken is earlier than this moment.
        lastStartTime = System.currentTimeMillis()

        internalObserver = MediaObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, handler).also {
            // Passing true also delivers changes for URIs beneath the table URI.
            context?.contentResolver?.registerContentObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, it)
        }

        externalObserver = MediaObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, handler).also {
            context?.contentResolver?.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, it)
        }

        registered = true
    }

    /**
     * 停止监听
     */
    fun stopObserving() {
        AssertUtil.assertMainThread()
        internalObserver?.let {
            try {
                context?.contentResolver?.unregisterContentObserver(it)
            } catch (ignore: Exception) {
            }
        }
        externalObserver?.let {
            try {
                context?.contentResolver?.unregisterContentObserver(it)
            } catch (ignore: Exception) {
            }
        }
        // After this reset the same recording could be reported again following a restart.
        lastStartTime = 0
        registered = false
        internalObserver = null
        externalObserver = null
        handledPaths.clear()
        resumePending = false
    }

    /**
     * 回到后台时，停止监听
     */
    override fun onEnterBackground() {
        if (registered) {
            stopObserving()
            // Set after stopObserving, because stopObserving clears resumePending.
            resumePending = true
        }
    }

    /**
     * 到达前台时，继续监听
     */
    override fun onEnterForeground() {
        if (resumePending) {
            // A null context means startObserving was never called, so nothing is restarted.
            if (context != null) {
                startObserving()
            }
            resumePending = false
        }
    }

    /**
     * An inner class, so onChange can reach the outer queryLatestMedia and its state.
     */
    inner class MediaObserver(var contentUri: Uri, handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // The changed URI is not used; the observer's table URI is always re-queried for its
            // newest row.
            queryLatestMedia(contentUri)
        }
    }

    // 收集所有的监听
    fun getListeners(): ArrayList<OnScreenRecordListener> {
        // Returns the shared mutable list itself, so callers register and remove listeners by
        // changing it directly.
        return listeners.value
    }
}
