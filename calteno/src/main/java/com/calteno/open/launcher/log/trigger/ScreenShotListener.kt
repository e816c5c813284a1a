/*
 * Detects screenshots by watching the MediaStore image tables for internal and external storage
 * and checking the newest row after each change. A single lazily built instance registers itself
 * for app foreground and background events. startListener registers two MediaObserver objects on a
 * main-looper handler; each change runs queryLatestImage, which reads path, date taken and size
 * and passes them to notifyIfScreenShot. A row counts only if it was taken after startListener and
 * within the last ten seconds, fits the screen in either orientation, and has a path containing a
 * keyword; repeated paths are dropped before listeners get onScreenShot. Going to the background
 * stops listening, and returning to the foreground restarts it.
 */
package com.calteno.open.launcher.log.trigger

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
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppContextHolder
import unnamed.Logger
import unnamed.TopActivityTracker

class ScreenShotListener : AppStateListener {

    companion object {
        /**
         * Used below Jelly Bean, where width and height are not queried, so the size comes from
         * decoding the file instead.
         */
        private val PROJECTION_DATA_DATE = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN)
        private val PROJECTION_DATA_DATE_SIZE = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT)
        /**
         * Renames the getter generated for this delegated property so it does not clash on the JVM
         * with the getInstance() function below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScreenShotListener() }
        /**
         * Matched as substrings of the lowercased path, so a file under a "Screenshots" folder
         * matches "screenshot".
         */
        private val SCREENSHOT_KEYWORDS = arrayOf(
                "screenshot", "screen_shot", "screen-shot", "screen shot",
                "screencapture", "screen_capture", "screen-capture", "screen capture",
                "screencap", "screen_cap", "screen-cap", "screen cap"
        )

        fun getInstance(): ScreenShotListener {
            return instance
        }
    }

    /**
     * Null until startListener runs, and stopListener keeps it, so onEnterForeground can use it to
     * tell whether a start ever happened.
     */
    private var context: Context? = null
    private var screenSize: Point? = null
    /**
     * Zero before start and after stop; any image whose date taken is earlier than this is
     * rejected.
     */
    private var startTime: Long = 0
    private var listening: Boolean = false
    /**
     * Set only when a background transition stopped an active listener, so coming back to the
     * foreground restarts only what the background stopped.
     */
    private var pausedByBackground: Boolean = false
    private var internalObserver: MediaObserver? = null
    private var externalObserver: MediaObserver? = null
    private val listeners by lazy { CopyOnWriteArrayList<OnScreenShotListener>() }
    private val handledPaths = ArrayList<String>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Asserts the main thread, so the first getInstance call must come from the main thread.
     */
    init {
        log("init")
        AssertUtil.assertMainThread()
        TopActivityTracker.addAppStateListener(this)
    }

    /**
     * listening must already be true, so call startListener first; listeners are never cleared by
     * stopListener, so they survive stop and restart.
     */
    fun addOnScreenShotListener(listener: OnScreenShotListener) {
        if (!listening) {
            AssertUtil.failWith("sdk has not init!you should startListener first!")
        }
        listeners.add(listener)
    }

    /**
     * Returns true for a path already seen, and otherwise records it. At 20 entries the 5 oldest
     * are dropped before adding, so the list drops to 15 and then grows to 16.
     */
    private fun checkAndRecordPath(imagePath: String): Boolean {
        if (handledPaths.contains(imagePath)) {
            log("ScreenShot: imgPath has done; imagePath = $imagePath")
            return true
        }
        if (handledPaths.size >= 20) {
            (0 until 5).forEach {
                handledPaths.removeAt(0)
            }
        }
        handledPaths.add(imagePath)
        return false
    }

    private fun isScreenShot(imagePath: String?, dateTaken: Long, width: Int, height: Int): Boolean {
        // With startTime at 1000 ms and the current time at 20000 ms, an image dated 9000 ms is
        // rejected as more than 10 s old, and one dated 900 ms is rejected as earlier than
        // startTime.
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 10000) {
            return false
        }
        // Read again on each check so the current display size is used; if it is null, the size
        // test is skipped.
        screenSize = getScreenRealSize()
        screenSize?.let {
            // The image must fit the screen upright or turned: with a 1080x2400 screen, a
            // 1080x2400 or a 2400x1080 image passes, a 1200x1200 image does not.
            if (!((width <= it.x && height <= it.y) || (height <= it.x && width <= it.y))) {
                return@isScreenShot false
            }
        }
        return if (imagePath.isNullOrEmpty()) {
            false
        } else SCREENSHOT_KEYWORDS.any {
            imagePath.lowercase(Locale.getDefault()).contains(it)
        }
    }

    /**
     * inJustDecodeBounds makes BitmapFactory read only the header and fill outWidth and outHeight
     * without allocating pixels.
     */
    private fun decodeImageSize(imagePath: String): Point {
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, decodeOptions)
        return Point(decodeOptions.outWidth, decodeOptions.outHeight)
    }

    /**
     * Real size includes system bars; any failure while reading it is swallowed.
     */
    private fun getScreenRealSize(): Point? {
        var screenSize: Point? = null
        try {
            screenSize = Point()
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealSize(screenSize)
        } catch (e: Exception) {
        }

        return screenSize
    }

    /**
     * Inner, so it can call the outer queryLatestImage; onChange runs on the handler passed in,
     * which is the main looper here.
     */
    inner class MediaObserver(val contentUri: Uri, handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            queryLatestImage(contentUri)
        }
    }

    fun queryLatestImage(uri: Uri) {
        log(uri.toString())
        var cursor: Cursor? = null
        try {
            // Without read permission, each listener is told with an empty path; the query below
            // still runs, and any exception it throws is caught and logged.
            if (ContextCompat.checkSelfPermission(AppContextHolder.appContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                listeners.forEach {
                    it.onScreenShot("")
                }
            }
            // Sorting by DATE_ADDED descending makes the first row the newest image.
            cursor = context?.contentResolver?.query(
                    uri,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) PROJECTION_DATA_DATE else PROJECTION_DATA_DATE_SIZE,
                    null, null,
                    "${MediaStore.Images.ImageColumns.DATE_ADDED} desc")

            if (cursor == null) {
                log("Deviant logic.")
                return
            }

            if (!cursor.moveToFirst()) {
                log("Cursor no data.")
                return
            }
            val imgCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            var wCol = -1
            var hCol = -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                wCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
                hCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            }

            val imagePath = cursor.getString(imgCol)
            val dateTaken = cursor.getLong(dateCol)
            val width: Int
            val height: Int
            // getColumnIndex returns -1 for columns that are not in the projection, so below Jelly
            // Bean the size comes from the file header.
            if (wCol < 0 || hCol < 0) {
                val size = decodeImageSize(imagePath)
                width = size.x
                height = size.y
            } else {
                width = cursor.getInt(wCol)
                height = cursor.getInt(hCol)
            }

            notifyIfScreenShot(imagePath, dateTaken, width, height)
        } catch (e: Exception) {
            log("Exception: " + e.message)
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * The duplicate check runs only after the screenshot test, so other images never take space in
     * handledPaths.
     */
    private fun notifyIfScreenShot(imagePath: String, dateTaken: Long, width: Int, height: Int) {
        if (isScreenShot(imagePath, dateTaken, width, height)) {
            log("ScreenShot: path = $imagePath; size = $width * $height; date = $dateTaken")
            if (checkAndRecordPath(imagePath)) {
                return
            }
            listeners.forEach {
                it.onScreenShot(imagePath)
            }
        } else {
            log("Media content changed, but not screenshot: path = $imagePath; size = $width * $height; date = $dateTaken")
        }
    }

    private fun log(message: String) {
        Logger.log("ScreenShotLog", message)
    }

    /* ======================= listener ======================= */

    fun startListener() {
        // Calling it again while listening does nothing, so observers are never registered twice.
        if (listening) {
            return
        }
        context = AppContextHolder.appContext
        AssertUtil.assertNotNull(context)
        AssertUtil.assertMainThread()

        // Cached here only for the log line; isScreenShot reads the size again.
        if (screenSize == null) {
            screenSize = getScreenRealSize()
            screenSize?.let {
                log("Screen Real Size: ${it.x} * ${it.y}")
            } ?: log("Get screen real size failed.")
        }

        // Marks the start of the window; images taken earlier are ignored.
        startTime = System.currentTimeMillis()

        // Register content observer
        internalObserver = MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler).also {
            // notifyForDescendants is true, so changes to individual image URIs under the table
            // also trigger onChange.
            context?.contentResolver?.registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    true,
                    it)
        }
        externalObserver = MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler).also {
            context?.contentResolver?.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    it)
        }

        listening = true
    }

    /**
     * Keeps context and listeners but clears the handled paths and resets startTime, so a restart
     * begins a fresh window.
     */
    fun stopListener() {
        AssertUtil.assertMainThread()
        internalObserver?.let {
            try {
                context?.contentResolver?.unregisterContentObserver(it)
            } catch (e: Exception) {
            }
        }
        externalObserver?.let {
            try {
                context?.contentResolver?.unregisterContentObserver(it)
            } catch (e: Exception) {
            }
        }

        startTime = 0
        listening = false
        internalObserver = null
        externalObserver = null
        handledPaths.clear()
    }

    /**
     * Stops only an active listener and remembers that it did so.
     */
    override fun onEnterBackground() {
        if (listening) {
            stopListener()
            pausedByBackground = true
        }
    }

    override fun onEnterForeground() {
        // Restarts only when context was set by an earlier start; the flag is cleared either way.
        if (pausedByBackground) {
            if (context != null) {
                startListener()
            }
            pausedByBackground = false
        }
    }

    /**
     * picPath is empty when storage read permission is missing.
     */
    interface OnScreenShotListener {
        fun onScreenShot(picPath: String)
    }
}
