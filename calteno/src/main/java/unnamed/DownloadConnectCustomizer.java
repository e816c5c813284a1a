/*
 * Supplies connection setup for downloads: it opens plain URL connections, fills each HTTP
 * connection with fixed timeouts, method and headers, and leaves URLs unchanged. Every hijack hook
 * reports no handling, and the reconnect delay without network is a fixed 20 seconds. Each method
 * forwards to $ipChange first when AndroidInstantRuntime supports its key.
 */
package unnamed;


import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.customizer.interfaces.IConnectCustomizer;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class DownloadConnectCustomizer implements IConnectCustomizer {

    private static transient IpChange $ipChange;


    /**
     * One generator, seeded from the clock at class load and shared by all instances, supplies the
     * per-request random headers.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    @Override
    public URLConnection createConnection(String url, IDTaskInfo dTaskInfo) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24417")) {
            return (URLConnection) ipChange.ipc$dispatch("24417", new Object[]{this, url, dTaskInfo});
        }
        URL url1 = new URL(url);
        // Only opens the connection; timeouts and headers are applied separately in
        // fillHttpConnection.
        return url1.openConnection();
    }

    @Override
    public void fillHttpConnection(HttpURLConnection httpURLConnection, IDTaskInfo dTaskInfo) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24454")) {
            ipChange.ipc$dispatch("24454", new Object[]{this, httpURLConnection, dTaskInfo});
            return;
        }
        // Both connect and read wait at most 10,000 ms, so each stalled phase fails after 10
        // seconds.
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setRequestMethod("GET");
        // With redirects off, a 3xx response is returned as is rather than followed, so the caller
        // sees the redirect itself.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg application/x-ms-application, */*");
        httpURLConnection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
        httpURLConnection.setRequestProperty("Accept-Language", "zh-CN");
        httpURLConnection.setRequestProperty("Charset", "UTF-8");
        // Asks for an unencoded body, so the received bytes match the resource without
        // decompression.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        // Fresh values come from the shared generator for each request; nextInt can be negative,
        // so the header text may start with a minus sign.
        httpURLConnection.setRequestProperty("p", random.nextInt() + "");
        httpURLConnection.setRequestProperty("u", random.nextInt() + "");
    }

    @Override
    public void onHttpConnected(HttpURLConnection httpURLConnection, IDTaskInfo dTaskInfo) throws Exception {
        IpChange ipChange = $ipChange;
        // No work is done after connecting beyond the optional dispatch.
        if (AndroidInstantRuntime.support(ipChange, "24655")) {
            ipChange.ipc$dispatch("24655", new Object[]{this, httpURLConnection, dTaskInfo});
        }
    }

    @Override
    public boolean isHijackDone(String str, IDTaskInfo dTaskInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24552")) {
            return ((Boolean) ipChange.ipc$dispatch("24552", new Object[]{this, str, dTaskInfo})).booleanValue();
        }
        // Both hijack checks answer false, and handleHijack returns the task's origin URL.
        return false;
    }

    @Override
    public boolean isHandleHijack(IDTaskInfo dTaskInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24540")) {
            return ((Boolean) ipChange.ipc$dispatch("24540", new Object[]{this, dTaskInfo})).booleanValue();
        }
        return false;
    }

    @Override
    public String handleHijack(IDTaskInfo dTaskInfo) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "24483") ? (String) ipChange.ipc$dispatch("24483", new Object[]{this, dTaskInfo}) : dTaskInfo.getOriginUrl();
    }

    @Override
    public String handleUrl(String str, IDTaskInfo dTaskInfo) {
        IpChange ipChange = $ipChange;
        // Returns the URL unchanged, as handleHttpsErrorUrl does.
        return AndroidInstantRuntime.support(ipChange, "24533") ? (String) ipChange.ipc$dispatch("24533", new Object[]{this, str, dTaskInfo}) : str;
    }

    @Override
    public String handleHttpsErrorUrl(String str, IDTaskInfo dTaskInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24523")) {
            return (String) ipChange.ipc$dispatch("24523", new Object[]{this, str, dTaskInfo});
        }
        return str;
    }

    @Override
    public long noNetworkReconnectDelayTimeMs() {
        IpChange ipChange = $ipChange;
        // Fixed at 20,000 ms, the same for every task.
        return AndroidInstantRuntime.support(ipChange, "24610") ? ((Long) ipChange.ipc$dispatch("24610", new Object[]{this})).longValue() : 20000;
    }
}
