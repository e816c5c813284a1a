/*
 * Answers font requests from WebView pages with fonts bundled in the app's assets. For each
 * request, shouldInterceptRequest hands the page URL and the request URL to interceptFontRequest,
 * which checks the page against a host whitelist read from a remote dictionary. It then matches
 * the request path against the file names of three fonts whose asset paths come from app
 * meta-data. A match is opened from the assets and wrapped in a TrueType response with CORS
 * headers, and the URL is recorded in the WebView core state; in every other case null is returned
 * and the WebView loads the request itself.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.calteno.open.foundation.utils.app.AppUtils
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.framework.util.UrlPattern
import com.calteno.webview.client.IWebInterceptHandler
import com.uc.webview.export.WebResourceRequest
import com.uc.webview.export.WebResourceResponse
import com.uc.webview.export.WebView
import java.io.InputStream

/**
 * 拦截网页中的字体请求,使用本地字体文件响应。
 * 先判断页面网址是否在白名单中,其次判断请求路径是否包含字体文件名。
 *
 */
class WebFontInterceptor
/**
 * 构造函数,初始化上下文
 *
 * @param mContext 上下文
 */(val mContext: Context) : IWebInterceptHandler {

    @VisibleForTesting
    fun isFontHostAllowed(pageUrl: String?): Boolean {
        if (pageUrl == null || pageUrl.isEmpty()) {
            return false
        }
        val dicValue = AguaManagerImpl.getInstance().getDictValue(
            "biz_web_view_config",
            "proxy_font_host_white_list",
            """
            ["*.portal.example", "*.members.example"]
        """
        )
        val urlFilters: List<String> = JsonUtils.fromJson(dicValue, WhiteListType().type)
        return UrlPattern.matchesPattern(1, pageUrl, urlFilters)
    }

    @VisibleForTesting
    fun openFontStream(webFont: WebFont): InputStream? {
        val path = webFont.path
        if (StringUtils.isEmpty(path)) {
            AssertUtil.failWith(" webFont.getNativeFontPath() is null ")
            return null
        }
        try {
            return mContext.assets.open(path!!)
        } catch (ignored: Exception) {
        }
        return null
    }

    fun buildFontResponse(requestUrl: String): WebResourceResponse? {
        val fontStream = findFontStream(requestUrl)
        if (fontStream != null) {
            // The encoding argument is empty, and the MIME type is fixed for all three fonts.
            val fontResponse = WebResourceResponse("application/x-font-ttf", "", fontStream)
            val headers =
                if (fontResponse.responseHeaders == null) (java.util.HashMap<String, String>()) else (fontResponse.responseHeaders as MutableMap<String, String>?)
            headers!!["Access-Control-Allow-Origin"] = "*"
            headers["Access-Control-Allow-Methods"] = "GET, OPTIONS"
            fontResponse.responseHeaders = headers
            return fontResponse
        }
        return null
    }

    fun findFontStream(requestUrl: String): InputStream? {
        var path: String? = null
        try {
            // Only the path is matched, so the host and the query string do not affect which font
            // is chosen.
            path = Uri.parse(requestUrl).path
        } catch (e: Throwable) {
            AssertUtil.reportFatal(e)
        }
        if (path.isNullOrEmpty()) {
            return null
        }
        // The first font whose non-empty file name occurs anywhere in the path wins, so list order
        // decides between overlapping names; for example, /static/v2/Regular.ttf matches an asset
        // path fonts/Regular.ttf.
        val webFont: WebFont? =
            webFonts.firstOrNull { StringUtils.isNotEmpty(it.fileName) && path.contains(it.fileName) }
        if (webFont != null) {
            return try {
                openFontStream(webFont)
            } catch (e: Throwable) {
                AssertUtil.reportFatal(e)
                null
            }
        }
        return null
    }

    @VisibleForTesting
    fun interceptFontRequest(pageUrl: String?, requestUrl: String): WebResourceResponse? {
        if (!isFontHostAllowed(pageUrl)) {
            return null
        }
        val fontResponse = buildFontResponse(requestUrl) ?: return null
        val coreState = WebViewInitializer.getInstance().coreState
        coreState.markInterceptedUrl(requestUrl)
        return fontResponse
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // A request with a null or empty URL is left to the WebView.
        val requestUrl = request.url?.toString()
        var webResourceResponse: WebResourceResponse? = null
        if (StringUtils.isNotEmpty(requestUrl)) {
            webResourceResponse = interceptFontRequest(view.url, requestUrl!!)
        }
        return webResourceResponse
    }

    class WebFont(val path: String?) {
        /**
         * Takes the text after the last slash, so fonts/a.ttf gives a.ttf and a path with no slash
         * is used whole; a null or empty path gives an empty name, which findFontStream skips.
         */
        val fileName: String =
            if (TextUtils.isEmpty(path)) "" else path!!.substring(path.lastIndexOf('/') + 1)
    }

    class WhiteListType : TypeToken<List<String>>()

    companion object {
        /**
         * Built once from three meta-data keys in this order, which is also the match order; an
         * entry whose key gives an empty or null value never matches.
         */
        val webFonts: List<WebFont> = listOf(
            WebFont(AppUtils.getMetaData(AppContextHolder3.getApplication(), "FONT_REGULAR")),
            WebFont(AppUtils.getMetaData(AppContextHolder3.getApplication(), "FONT_MEDIUM")),
            WebFont(AppUtils.getMetaData(AppContextHolder3.getApplication(), "FONT_HEAVY"))
        )

    }
}
