/*
 * Watches the device's internal and external video media stores and reports to registered
 * listeners the path of each newly added file that looks like a screen recording. startListening
 * registers two MediaObserver instances whose onChange runs on a main-thread handler and calls
 * onMediaChanged, which reads the newest row; handleScreenshotCandidate then filters it through
 * isScreenshot and de-duplicates it with markPathSeen before notifying listeners. Listening must
 * be started before addListener is called. As an app state listener, it stops observing when the
 * app goes to the background and restarts on return to the foreground if it had been running.
 */
package com.calteno.open.launcher.log.trigger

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
import kotlin.LazyThreadSafetyMode
import unnamed.AppContextHolder3
import unnamed.Logger4
import unnamed.TopActivityTracker

/**
 * 监听录屏事件
 */
class ScreenRecordListener : AppStateListener {

    companion object {

        /**
         * Single shared instance; creating it runs init, which asserts the main thread, so the
         * first access must happen there.
         */
        @get:JvmName("getInstance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScreenRecordListener() }

        // 这个常量决定查询哪些数据，这里只查询了文件路径、拍摄时间、宽和高
        private val PROJECTION = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )

        // PROJECTION中各列的索引
        private const val VALUES_DATA_INDEX = 0
        /**
         * Each index must stay in step with the position of its column in PROJECTION, since
         * onMediaChanged looks columns up through these.
         */
        private const val VALUES_DATE_TAKEN_INDEX = 1
        private const val VALUES_WIDTH_INDEX = 2
        private const val VALUES_HEIGHT_INDEX = 3

        // 路径中包含这些关键词才认为是截屏/录屏文件
        private val SCREENSHOT_KEYWORDS = arrayOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot", // 截屏
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture", // 截屏
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap", // 缩写
            "screen_recording",
            "screen record", // 录屏
            "screenrecord",
            "screen-record",
            "screen_record"
        )
    }

    // 上下文，用来注册内容观察者
    var context: Context? = null

    // 截屏时添加的监听者
    private val listeners by lazy { ArrayList<OnScreenRecordListener>() }

    // 最近处理过的路径（最多20个），防止重复回调
    private val recentPaths = ArrayList<String>()

    // 开始监听的时间，以毫秒为单位，用于过滤开始监听之前产生的文件
    private var startTime = 0L

    /**
     * Set by startListening and cleared by stopListening; it stops a second registration of the
     * observers and is required by addListener.
     */
    private var started = false

    // 屏幕尺寸
    private var screenSize: Point? = null

    // 判断截屏有效性的标准：文件的拍摄时间需在当前时间的10s内
    private val SCREENSHOT_TIME = 10 * 1000

    /**
     * Main-looper handler passed to both observers, so onChange and everything it reaches run on
     * the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var backupObserver: MediaObserver? = null // 系统库的变化监听器
    private var externalObserver: MediaObserver? = null // 外存库的变化监听器

    // 进入后台时暂停了监听的标志
    private var pausedInBackground = false

    /**
     * Registers for app background and foreground callbacks as soon as the singleton is created,
     * before any listening starts.
     */
    init {
        logMessage("init")
        AssertUtil.assertMainThread()
        TopActivityTracker.addAppStateListener(this)
    }

    /**
     * Only valid after startListening; nothing here removes listeners, so they are kept across
     * stopListening and later restarts.
     */
    fun addListener(listener: OnScreenRecordListener) {
        if (!started) {
            AssertUtil.failWith("sdk has not init!you should startListener first!")
        }
        listeners.add(listener)
    }

    interface OnScreenRecordListener {

        fun onScreenRecord(videPath: String)

    }

    /**
     * 记录最近看到过的的视频
     */
    private fun markPathSeen(videoPath: String): Boolean {
        // A repeated path returns true so the caller skips notification. When the list already
        // holds 20 entries, the five oldest are dropped first, so its size goes 20 to 15, then 16
        // once the new path is added.
        if (recentPaths.contains(videoPath)) {
            logMessage("ScreenShot: imgPath has done; imagePath = $videoPath")
            return true
        }
        if (recentPaths.size >= 20) {
            for (i in 0..4) {
                recentPaths.removeAt(0)
            }
        }
        recentPaths.add(videoPath)
        return false
    }

    /**
     * Accepts a file only if it is dated after listening started, is at most 10 s old, fits within
     * the screen in either orientation and has a path containing one of SCREENSHOT_KEYWORDS. On a
     * 1080×2400 screen a 2400×1080 recording passes the size check, while 1440×2560 fails.
     */
    private fun isScreenshot(
        videoPath: String?,
        videoDate: Long,
        videoWidth: Int,
        videoHeight: Int
    ): Boolean {
        // 判断添加视频的时间是否是开始监听后添加的
        if (videoDate < startTime) {
            return false
        }
        // 判断添加视频的时间，不能太久之前的视频
        val currentTime = System.currentTimeMillis()
        // Example: a file dated 8,000 ms ago passes, one dated 12,000 ms ago is rejected.
        if (currentTime - videoDate > SCREENSHOT_TIME) {
            return false
        }
        // 判断视频的尺寸是否和设备的一致
        screenSize = queryScreenSize()
        // Re-queries the size on each call; if the display could not be read, queryScreenSize
        // yields a 0×0 point, which rejects any file with a positive width or height, whereas a
        // null result skips the size check entirely.
        val screenSize = screenSize
        if (screenSize != null) {
            if (!((videoWidth <= screenSize.x && videoHeight <= screenSize.y) ||
                    (videoHeight <= screenSize.x && videoWidth <= screenSize.y))
            ) return false
        }
        // 判断视频的路径是否有截屏包含的关键字
        if (videoPath.isNullOrEmpty()) return false
        // 不论英文字符是大写和小写，现将路径都转成小写
        val lowerCasePath = videoPath.lowercase(Locale.getDefault())
        for (paramsKey in SCREENSHOT_KEYWORDS) {
            if (lowerCasePath.contains(paramsKey)) {
                return true
            }
        }
        return false
    }

    /**
     * 获取包括虚拟键盘设备的真实显示尺寸
     */
    private fun queryScreenSize(): Point? {
        // Returns the real display size; when there is no context, the cast of null throws and is
        // caught, so the still-empty 0×0 point is returned rather than null.
        val screenSize = try {
            Point()
        } catch (e: Exception) {
            return null
        }
        try {
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            display.getRealSize(screenSize)
        } catch (e: Exception) {
            return screenSize
        }
        return screenSize
    }

    /**
     * Reads only the newest row of the changed collection, sorted by DATE_ADDED descending, and
     * hands it to handleScreenshotCandidate; any exception is logged and dropped, and the cursor
     * is closed in finally.
     */
    private fun onMediaChanged(contentUri: Uri) {
        logMessage(contentUri.toString())
        var cursor: Cursor? = null
        try {
            // Without read permission each listener gets an empty path, and the query below still
            // runs.
            if (ContextCompat.checkSelfPermission(
                    AppContextHolder3.getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                listeners.forEach {
                    it.onScreenRecord("")
                }
            }
            // A null context or a null cursor ends the call here without notifying anyone.
            cursor = context?.contentResolver
                ?.query(
                    contentUri,
                    PROJECTION,
                    null,
                    null,
                    "${MediaStore.Images.ImageColumns.DATE_ADDED} desc"
                ) ?: kotlin.run {
                logMessage("Deviant logic.")
                return
            }
            if (!cursor.moveToFirst()) {
                logMessage("Cursor no data.")
                return
            }

            // 获取数据
            val dataColumnIndex = cursor.getColumnIndex(PROJECTION[VALUES_DATA_INDEX])
            val dateColumnIndex = cursor.getColumnIndex(PROJECTION[VALUES_DATE_TAKEN_INDEX])
            val widthColumnIndex = cursor.getColumnIndex(PROJECTION[VALUES_WIDTH_INDEX])
            val heightColumnIndex = cursor.getColumnIndex(PROJECTION[VALUES_HEIGHT_INDEX])

            val videoPath = cursor.getString(dataColumnIndex)
            val videoDate = cursor.getLong(dateColumnIndex)
            // Missing width or height columns end processing silently, before any size check.
            if (widthColumnIndex < 0 || heightColumnIndex < 0) {
                return
            }
            val videoWidth = cursor.getInt(widthColumnIndex)
            val videoHeight = cursor.getInt(heightColumnIndex)
            handleScreenshotCandidate(videoPath, videoDate, videoWidth, videoHeight)
        } catch (e: Exception) {
            logMessage("Exception: ${e.message}")
        } finally {
            cursor?.let { if (!it.isClosed) it.close() }
        }
    }

    /**
     * Listeners are told only about accepted files not already in recentPaths; rejected files are
     * just logged.
     */
    private fun handleScreenshotCandidate(
        videoPath: String,
        videoDate: Long,
        videoWidth: Int,
        videoHeight: Int
    ) {
        if (isScreenshot(videoPath, videoDate, videoWidth, videoHeight)) {
            logMessage("ScreenShot: path = $videoPath; size = $videoWidth * $videoHeight; date = $videoDate")
            if (!markPathSeen(videoPath)) {
                listeners.forEach {
                    it.onScreenRecord(videoPath)
                }
            }
        } else {
            logMessage("Media content changed, but not screenshot: path = $videoPath; size = $videoWidth * $videoHeight; date = $videoDate")
        }
    }

    private fun logMessage(message: String) {
        Logger4.log("ScreenShotLog", message)
    }


    /**
     * 开始监听
     */
    fun startListening() {
        // Repeated calls while started do nothing; context is taken from AppContextHolder3 each
        // time listening starts.
        if (started) return
        context = AppContextHolder3.getContext()
        AssertUtil.assertNotNull(context)
        AssertUtil.assertMainThread()
        if (screenSize == null) {
            screenSize = queryScreenSize()?.also {
                logMessage("Screen Real Size: ${it.x} * ${it.y}")
            }
            if (screenSize == null) {
                logMessage("Get screen real size failed.")
            }
        }
        startTime = System.currentTimeMillis()
        // Internal.
        backupObserver = MediaObserver(
            MediaStore.Video.Media.INTERNAL_CONTENT_URI,
            handler
        )
        // Passing true also reports changes on descendant URIs of the collection.
        context?.contentResolver?.registerContentObserver(
            MediaStore.Video.Media.INTERNAL_CONTENT_URI,
            true, backupObserver!!
        )
        // External.
        externalObserver = MediaObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            handler
        )
        context?.contentResolver?.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true, externalObserver!!
        )
        // Mark started.
        started = true
    }

    /**
     * 停止监听
     */
    fun stopListening() {
        // Unregistration errors are swallowed so the state below is still reset; context and
        // listeners are kept, which lets onEnterForeground restart listening.
        AssertUtil.assertMainThread()
        backupObserver?.let {
            try {
                context?.contentResolver?.unregisterContentObserver(it)
            } catch (e: Exception) {
                // ignore.
            }
        }
        externalObserver?.let {
            try {
                context?.contentResolver?.unregisterContentObserver(it)
            } catch (e: Exception) {
                // ignore.
            }
        }
        startTime = 0L
        started = false
        backupObserver = null
        externalObserver = null
        recentPaths.clear()
    }

    /**
     * Each observer keeps its own collection URI, because onChange(Boolean) does not say which
     * collection changed; onMediaChanged queries that URI.
     */
    inner class MediaObserver(var contentUri: Uri, handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            onMediaChanged(contentUri)
        }
    }

    /**
     * Only a running listener is paused, so pausedInBackground records whether onEnterForeground
     * should resume.
     */
    override fun onEnterBackground() {
        if (started) {
            stopListening()
            pausedInBackground = true
        }
    }

    /**
     * Resumes only after such a pause and when a context was stored by an earlier start; the flag
     * is cleared either way.
     */
    override fun onEnterForeground() {
        if (pausedInBackground) {
            context?.let { startListening() }
            pausedInBackground = false
        }
    }

}
