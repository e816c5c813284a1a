/*
 * Detects new screenshots by watching the MediaStore image tables and checking the newest row
 * against time, screen size and path keywords, then passes its path to each registered listener
 * once. The single instance registers itself for app foreground and background events when first
 * created on the main thread. startListening registers one content observer on the internal image
 * URI and one on the external image URI, and stopListening unregisters both and resets the state.
 * Going to the background stops a running listener, and returning to the foreground starts it
 * again.
 */
package com.calteno.open.foundation.utils.screenshot

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.foundation.utils.lifecycle.AppStateListener
import unnamed.AppContextHolder3
import unnamed.Logger4
import unnamed.TopActivityTracker
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class ScreenShotListener private constructor() : AppStateListener {

    /**
     * Receives the image path of a detected screenshot, or an empty string when the app lacks
     * permission to read external storage.
     */
    interface OnScreenShotListener {

        fun onScreenShot(picPath: String)

    }

    /**
     * Runs once, on the first access to instance, and asserts that this is the main thread.
     */
    init {
        log("init")
        AssertUtil.assertMainThread()
        TopActivityTracker.addAppStateListener(this)
    }

    /**
     * Each observer remembers the URI it was registered for; onChange runs on the handler's looper
     * and passes that URI on.
     */
    private inner class ScreenObserver(private var contentUri: Uri, handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            handleContentChange(contentUri)
        }

    }

    /**
     * Set by startListening and kept after stopListening, so onEnterForeground can tell whether
     * listening was ever started.
     */
    private var context: Context? = null

    private var screenRealSize: Point? = null
    /**
     * Rows dated before this are ignored; it is 0 while stopped.
     */
    private var startTime: Long = 0
    private var started = false

    /**
     * True only when onEnterBackground stopped a running listener, so the next foreground event
     * restarts it.
     */
    private var resumeOnForeground = false

    private var internalObserver: ScreenObserver? = null
    private var externalObserver: ScreenObserver? = null

    /**
     * Paths already reported; at most 20 entries.
     */
    private val handledPaths = ArrayList<String>()
    /**
     * Iterating a CopyOnWriteArrayList works on a snapshot, so a listener may add or remove
     * listeners during a callback.
     */
    val listeners by lazy { CopyOnWriteArrayList<OnScreenShotListener>() }

    /**
     * The observers post onChange here, so detection runs on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    //---------------------------------------------------------------------------------

    companion object {

        // Projection for releases before JELLY_BEAN, which lack the width and height columns.
        private val PROJECTION_DATA = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
        )

        /**
         * API 16 + 适合使用
         */
        private val PROJECTION_DATA_SIZE = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
        )

        // 截屏依据中的路径判断关键字
        private val SCREENSHOT_KEYWORDS = arrayOf(
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
        )

        // Synchronized lazy init gives one instance; the first access must happen on the main
        // thread because of init's assertion.
        val instance: ScreenShotListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScreenShotListener() }

    }

    //---------------------------------------------------------------------------------

    // 记录已处理的路径，避免重复回调
    private fun isDuplicatePath(path: String): Boolean {
        val result = handledPaths.contains(path)
        if (result) {
            log("ScreenShot: imgPath has done; imagePath = $path")
            return true
        }

        // When the list is full, the oldest 5 are dropped before adding: at size 20 it falls to
        // 15, then the new path makes 16.
        val deleteAmount = 5
        if (handledPaths.size >= 20) {
            for (i in 0 until deleteAmount) {
                handledPaths.removeAt(0)
            }
        }

        handledPaths.add(path)
        return false
    }

    /**
     * 判断指定的图片路径是否为屏幕截图
     *
     * @param imagePath 要判断的图片路径
     * @param dateTaken 图片的时间
     * @param width     图片的宽度
     * @param height    图片的高度
     * @return true：是屏幕截图
     */
    private fun isScreenshot(imagePath: String?, dateTaken: Long, width: Int, height: Int): Boolean {

        // 判断图片时间(10秒内)
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 1000 * 10) {
            // For example, with startTime 1000 and now 15000, a dateTaken of 4000 is 11000 ms old
            // and is rejected.
            return false
        }

        // 判断图片尺寸
        screenRealSize = getScreenRealSize()
        // The screen size is read again on each check; if it is null, the size test is skipped.
        if (screenRealSize != null) {
            val realWidth = screenRealSize!!.x
            val realHeight = screenRealSize!!.y
            // The image must fit the screen upright or turned: a screen of 1080 x 2340 takes a
            // 1080 x 2340 or a 2340 x 1080 image, and rejects a 1200 x 1200 one.
            if (!((width <= realWidth && height <= realHeight) || (height <= realWidth && width <= realHeight))) {
                return false
            }
        }

        // 判断图片路径
        if (imagePath.isNullOrEmpty()) {
            return false
        }
        // Lower-casing lets a folder such as "Screenshots" match the keyword "screenshot".
        val lowerPath = imagePath!!.lowercase(Locale.getDefault())
        for (keyWork in SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyWork)) {
                return true
            }
        }
        return false
    }

    /**
     * 读取图片属性：宽高
     */
    private fun readImageSize(imagePath: String): Point {
        val options = BitmapFactory.Options()
        // Only the header is decoded, so no bitmap memory is allocated; if decoding fails,
        // outWidth and outHeight are -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        return Point(options.outWidth, options.outHeight)
    }

    /**
     * 获取屏幕分辨率
     */
    private fun getScreenRealSize(): Point? {
        val screenRealSize: Point
        try {
            screenRealSize = Point()
        } catch (e: Exception) {
            return null
        }

        try {
            // If context is null, the cast of null to WindowManager throws; the exception is
            // caught and the point stays 0 x 0.
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealSize(screenRealSize)
        } catch (e: Exception) {
            // ignore
        }
        return screenRealSize
    }

    /**
     * Reads the newest image row under the changed URI, finds its size from the columns or the
     * file, and passes the row on for the screenshot test.
     */
    private fun handleContentChange(contentUri: Uri) {
        log(contentUri.toString())

        var cursor: Cursor? = null
        try {
            // Listeners are told with an empty path, but the query below still runs.
            if (ContextCompat.checkSelfPermission(AppContextHolder3.get(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {

                for (listener in listeners) {
                    listener.onScreenShot("")
                }
            }

            // Rows are sorted by date_added descending, so only the first, newest row is read.
            cursor = context?.contentResolver?.query(
                contentUri,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) PROJECTION_DATA else PROJECTION_DATA_SIZE,
                null,
                null,
                "date_added desc"
            )

            // The query result is null when context is null.
            if (cursor == null) {
                log("Deviant logic.")
                return
            }
            if (!cursor.moveToFirst()) {
                log("Cursor no data.")
                return
            }

            // getColumnIndex returns -1 for a column missing from the projection.
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            var widthIndex = -1
            var heightIndex = -1
            // Width and height columns exist only in the projection used from JELLY_BEAN on;
            // otherwise the size comes from decoding the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
                heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            }

            val imagePath = cursor.getString(dataIndex)
            val dateTaken = cursor.getLong(dateTakenIndex)
            // 处理获取图片的宽高
            var width = -1
            var height = -1
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex)
                height = cursor.getInt(heightIndex)
            } else {
                val size = readImageSize(imagePath)
                width = size.x
                height = size.y
            }

            handleImageDataIfScreenshot(imagePath, dateTaken, width, height)
        } catch (e: Exception) {
            log("Exception: ${e.message}")
        } finally {
            // Runs on every exit, including the early returns above.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * Reports only rows that pass isScreenshot and have not been reported before; the path is
     * recorded during the duplicate check.
     */
    private fun handleImageDataIfScreenshot(imagePath: String, dateTaken: Long, width: Int, height: Int) {
        // 处理获取到的第一行数据
        if (isScreenshot(imagePath, dateTaken, width, height)) {
            log("ScreenShot: path = $imagePath; size = $width * $height; date = $dateTaken")
            if (!isDuplicatePath(imagePath)) {
                for (listener in listeners) {
                    listener.onScreenShot(imagePath)
                }
            }
        } else {
            log("Media content changed, but not screenshot: path = $imagePath; size = $width * $height; date = $dateTaken")
        }
    }

    private fun log(msgInfo: String) {
        Logger4.logCustom("ScreenShotLog", msgInfo)
    }

    //---------------------------------------------------------------------------------

    fun startListening() {
        // Repeated calls are no-ops until stopListening clears started.
        if (started)
            return
        context = AppContextHolder3.get()
        AssertUtil.assertNotNull(context)
        AssertUtil.assertMainThread()

        // This is read once; isScreenshot reads the size again before each size check.
        if (screenRealSize == null) {
            screenRealSize = getScreenRealSize()
            screenRealSize?.let {
                log("Screen Real Size: ${it.x} * ${it.y}")
            } ?: run {
                log("Get screen real size failed.")
            }
        }
        // From here on, only images dated at or after this moment count.
        startTime = System.currentTimeMillis()

        // 内部存储
        val internal =
            ScreenObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler)

        // Passing true also delivers changes to rows under this URI, not only to the URI itself.
        context?.contentResolver?.registerContentObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            true, internal
        )
        internalObserver = internal

        // 外部存储
        val external =
            ScreenObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler)

        context?.contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true, external
        )
        externalObserver = external

        started = true
    }

    /**
     * Unregisters both observers, ignoring errors, and clears all listening state except context
     * and the cached screen size.
     */
    fun stopListening() {
        AssertUtil.assertMainThread()
        val internal = internalObserver
        if (internal != null) {
            try {
                context?.contentResolver?.unregisterContentObserver(internal)
            } catch (ex: Exception) {
                // ignore
            }
        }
        val external = externalObserver
        if (external != null) {
            try {
                context?.contentResolver?.unregisterContentObserver(external)
            } catch (ex: Exception) {
                // ignore
            }
        }
        startTime = 0
        started = false
        internalObserver = null
        externalObserver = null
        // The recorded paths are cleared, so after a restart an earlier path can be reported
        // again.
        handledPaths.clear()
        resumeOnForeground = false
    }

    override fun onEnterBackground() {
        if (!started) {
            return
        }

        stopListening()
        // Set after stopListening because stopListening clears this flag.
        resumeOnForeground = true
    }

    override fun onEnterForeground() {
        if (!resumeOnForeground) {
            return
        }

        // Context is non-null only if startListening has run before.
        if (context != null) {
            startListening()
        }
        resumeOnForeground = false
    }

}
