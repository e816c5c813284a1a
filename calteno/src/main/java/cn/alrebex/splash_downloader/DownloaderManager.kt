/*
 * Serves as the single entry point for splash downloads: init hands a ContextListener to the
 * shared ContextHolder, and then every cancel, down and shutDown call checks that holder's
 * isInitialized() before forwarding to one lazily built SplashDownloader. A call made before the
 * holder reports itself initialized goes to AssertUtil.failWith and returns without reaching the
 * downloader, so init must run first.
 */
package cn.alrebex.splash_downloader

import cn.alrebex.splash_downloader.callback.IDownloadCallback
import cn.alrebex.splash_downloader.engine.ISplashDownloader
import cn.alrebex.splash_downloader.engine.SplashDownloader

import com.calteno.open.foundation.utils.lang.AssertUtil

import unnamed.DownloadRequest3
import unnamed.ContextHolder
import unnamed.ContextListener

object DownloaderManager : ISplashDownloader {

    /**
     * Created on the first getDownloader call; constructing SplashDownloader also builds its
     * thread pool, because its init block touches the pool.
     */
    private val splashDownloader by lazy { SplashDownloader() }
    private var config: ContextHolder = ContextHolder.INSTANCE

    /**
     * Sets the delegate before the app context, repoints config at the same holder, and returns
     * the same downloader instance that later calls reach.
     */
    fun init(config: ContextListener): ISplashDownloader {
        ContextHolder.INSTANCE.apply {
            delegate = config
            setAppContext(config.getContext())
            this@DownloaderManager.config = this@apply
        }
        return getDownloader()
    }


    override fun cancel(source: DownloadRequest3) {
        if (!config.isInitialized()) {
            AssertUtil.failWith("please init downloader first!!!")
            return
        }
        getDownloader().cancel(source)
    }

    override fun cancelAll() {
        if (!config.isInitialized()) {
            AssertUtil.failWith("please init downloader first!!!")
            return
        }
        getDownloader().cancelAll()
    }

    override fun cancelGroup(groupId: String) {
        if (!config.isInitialized()) {
            AssertUtil.failWith("please init downloader first!!!")
            return
        }
        getDownloader().cancelGroup(groupId)
    }

    override fun down(source: List<DownloadRequest3>, callback: IDownloadCallback) {
        if (!config.isInitialized()) {
            AssertUtil.failWith("please init downloader first!!!")
            return
        }
        getDownloader().down(source, callback)
    }

    override fun shutDown() {
        if (!config.isInitialized()) {
            AssertUtil.failWith("please init downloader first!!!")
            return
        }
        getDownloader().shutDown()
    }


    override fun down(source: DownloadRequest3, callback: IDownloadCallback) {
        if (!config.isInitialized()) {
            AssertUtil.failWith("please init downloader first!!!")
            return
        }
        getDownloader().down(source, callback)
    }

    /**
     * Unlike the overrides above, this skips the initialized check.
     */
    fun getDownloader(): SplashDownloader = splashDownloader

}
