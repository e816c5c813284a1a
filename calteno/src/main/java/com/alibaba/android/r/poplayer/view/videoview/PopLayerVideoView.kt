/*
 * Shows a single-video pop layer. init inflates the layout, checks that the payload has a first
 * video with a URL, then launches a main-thread coroutine that downloads the file through
 * loadSource and the companion's downloadVideo. On success it records the page-finished stat and
 * the load time, then calls display, which sizes and wires the container and passes it to the
 * subclass's buildPlayer. Any download error closes the view, passing the download error code when
 * there is one. loadJob holds the coroutine so that detaching the view cancels a pending load.
 */
package com.alibaba.android.r.poplayer.view.videoview

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import cn.alrebex.splash_downloader.DownloaderManager
import cn.alrebex.splash_downloader.callback.IDownloadCallback
import cn.alrebex.splash_downloader.request.DownloadException
import com.alibaba.android.r.R
import com.alibaba.android.r.poplayer.track.LifecycleStat
import com.alibaba.android.r.poplayer.utils.PopLayerUtils
import com.alibaba.android.r.poplayer.view.BasePoplayerView
import com.alibaba.android.r.poplayer.view.CloseReason
import com.alibaba.android.r.poplayer.view.decorateView
import com.alibaba.android.r.poplayer.view.getContentViewSize
import com.alibaba.poplayer.trigger.HuDongPopRequest
import com.calteno.open.foundation.utils.lang.AssertUtil
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.AppContextHolder3
import unnamed.DownloadRequest3
import unnamed.DownloadResult
import unnamed.PopLayerConfig2

abstract class PopLayerVideoView(context: Context?) : BasePoplayerView(context) {

	/**
	 * Set only in init; cancelled and cleared in onDetachedFromWindow.
	 */
	private var loadJob: Job? = null

	override fun init(
		context: Context,
		popRequest: HuDongPopRequest?
	) {
		super.init(context, popRequest)

		LayoutInflater.from(context).inflate(R.layout.poplayer_single_video, this, true)

		val payload = this.payload
		val urlSource = payload?.videos?.getOrNull(0);
		// Only the first video is used. A missing payload, an empty list or a null or empty URL
		// closes the view before any download starts, so the url!! in downloadVideo is not reached
		// with a null URL from here.
		if (payload == null || urlSource == null || urlSource.url.isNullOrEmpty()) {
			this.close(CloseReason.INVALID_DATA.reason);
			return
		}

		val startLoadTimestamp = SystemClock.uptimeMillis()
		this.statLifecycle(LifecycleStat.LifecycleStatus.PAGE_START)

		// When already on the main thread, Main.immediate runs the launch body at once, so the
		// download request is issued during init.
		loadJob = CoroutineScope(Dispatchers.Main.immediate).launch {
			kotlin.runCatching {
				loadSource(urlSource)
			}.onSuccess {
				this@PopLayerVideoView.statLifecycle(LifecycleStat.LifecycleStatus.PAGE_FINISHED)
				this@PopLayerVideoView.setLoadTimeMillion(SystemClock.uptimeMillis() - startLoadTimestamp)
				this@PopLayerVideoView.display(payload, urlSource, it.filePath)
			}.onFailure {
				// Rethrowing lets a cancellation from detaching end the coroutine instead of being
				// reported as an invalid-data close.
				if (it is CancellationException) throw it
				// Only a DownloadException supplies an error code; any other failure closes with a
				// null code.
				this@PopLayerVideoView.close(CloseReason.INVALID_DATA.reason, (it as? DownloadException)?.errorCode?.toString())
			}
		}
	}


	private fun setLoadTimeMillion(million: Long) {
		// The elapsed uptime is stored as a string; for example, 350 ms becomes "350".
		this.popRequest?.onePopModule?.loadTime = Math.abs(million).toString()
	}

	override fun onDetachedFromWindow() {
		loadJob?.cancel()
		loadJob = null
		super.onDetachedFromWindow()
	}


	abstract fun buildPlayer(video: PopLayerConfig2.VideoItem2, videoPath: String, container: FrameLayout)

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	open fun display(config: PopLayerConfig2, video: PopLayerConfig2.VideoItem2, videoPath: String?) {
		val width = video.width
		val height = video.height
		// A width or height that is null, zero or negative, or an empty path, fails the assert and
		// closes the view instead of sizing the container.
		if (width == null || height == null || width <= 0 || height <= 0 || TextUtils.isEmpty(videoPath)) {
			AssertUtil.failWith("video ratio is zero ${video}")
			close(CloseReason.INVALID_DATA.reason)
			return
		}

		val containerSize = getContentViewSize(width, height, this)
		this.findViewById<FrameLayout>(R.id.poplayer_video_view)?.let { container ->
			val layoutParams = container.layoutParams
			layoutParams.height = containerSize.height
			layoutParams.width = containerSize.width
			container.layoutParams = layoutParams
			// A tap first closes with CLICK_JUMP, then navigates only if the config has a
			// jumpModel.
			container.setOnClickListener {
				this.close(CloseReason.CLICK_JUMP.reason)
				config.jumpModel?.let { this.navToUrl(it.url) }
			}
		}

		decorateView(this, config)

		// The container is looked up again here and must exist, unlike the null-tolerant lookup
		// above.
		this.buildPlayer(video, videoPath!!, this.findViewById<FrameLayout>(R.id.poplayer_video_view)!!)
		this.display()
	}

	/**
	 * Turns the callback download into a suspend call. Success resumes with the DownloadResult,
	 * and failure resumes with the DownloadException, which reaches init's onFailure.
	 */
	suspend fun loadSource(video: PopLayerConfig2.VideoItem2) = suspendCancellableCoroutine<DownloadResult> { cont ->
		PopLayerVideoView.downloadVideo(video, object : IDownloadCallback {
			override fun onDownloadFail(source: DownloadRequest3, error: DownloadException) {
				cont.resumeWithException(error)
				PopLayerUtils.remoteLoggerEWithAssert("core", "download failed: ${error.errorCode}, ${error.errorMsg}", false)
			}

			override fun onDownloadSuccess(source: DownloadRequest3, response: DownloadResult) {
				cont.resume(response)
			}
		})
	}

	companion object {
		fun downloadVideo(video: PopLayerConfig2.VideoItem2, callback: IDownloadCallback) {
			val downloreManager = DownloaderManager
			val request = DownloadRequest3(video.url!!)
			request.finished = true
			// Files go to a fixed folder under the app cache directory and are named by the
			// video's md5.
			request.cacheDir = "${AppContextHolder3.getApplication().cacheDir?.path}${File.separator}video_manager_disk_cache"
			request.destinationPath = video.md5
			downloreManager.down(request, callback)
		}
	}

}
