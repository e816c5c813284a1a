package unnamed;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.alibaba.android.r.poplayer.PopLayerImpl;
import com.alibaba.android.r.poplayer.port.IFaceAdapter;
import com.alibaba.android.r.poplayer.port.ILoadingView;
import com.alibaba.android.r.poplayer.port.PopLayerConfig;
import com.alibaba.android.r.poplayer.view.webview.PopLayerWebView;
import com.calteno.open.base.service.popup.IPopupService;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The H5 container's client as the program installs it: a web pop-up's page loads in a container whose
 * AppWebViewClient answers the page's requests through its interceptors (bundled images, local files, fonts), and
 * sends links to the router, the web view or the system.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWebViewClientTest {

    /** A request the core web view makes for a sub-resource of the page. */
    private static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** What the core hands the page for a request, through the client installed on the UC web view. */
    private static android.webkit.WebResourceResponse coreAsks(WebView page, String url) {
        android.webkit.WebView core = (android.webkit.WebView) page.getCoreView();
        return shadowOf(core).getWebViewClient().shouldInterceptRequest(core, request(url));
    }

    private static byte[] read(InputStream in) throws Exception {
        return FileUtils6.readBytes(in);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWebPopupLoadsItsPageInTheContainerWhoseClientAnswersABundledImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        new ARouter$$Root$$poplayer().loadInto((Map) warehouse("groupsIndex"));
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) warehouse("groupsIndex"));
        IPopupService service = ServiceManager2.getService(IPopupService.class);
        // As PopLayerAdapter.createConfigBuilder sets it up: its web view factory is the pop-up web view service.
        ((PopLayerImpl) service).init(PopLayerConfig.newBuilder(app).setFaceAdapter(new IFaceAdapter() {
            @Override
            public Drawable getDrawable(String resName) {
                return null;
            }

            @Override
            public Integer getColor(String resName) {
                return null;
            }

            @Override
            public void navToUrl(Context context, String url, Bundle bundle) {
            }

            @Override
            public ILoadingView getLoadingView() {
                return new LottieLoadingView();
            }
        }).setWebViewFactory(PopLayerWebViewService::new).build());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FragmentActivity activity = host.get();
            service.enterPage(new PageParams(activity, "page_w"));
            PopupParams params = new PopupParams();
            params.activity = new WeakReference<>(activity);
            // A style with no view factory of its own is shown as a web page.
            params.configItems = Collections.singletonList(JsonUtils.fromJson("{\"id\":\"31\",\"bizType\":\"boot\","
                + "\"styleType\":1,\"config\":{\"page\":{\"uri\":\"page_w\"}},"
                + "\"payload\":{\"url\":\"https://h5.portal.example/pop.html\"}}", ConfigItem2.class));
            service.popupImmediately(params);
            WVUCWebView page = null;
            for (int i = 0; i < 400 && page == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                page = find(activity.findViewById(android.R.id.content));
                Thread.sleep(5);
            }
            assertNotNull(page);
            assertTrue(page.getWebViewClient() instanceof AppWebViewClient);
            assertEquals("https://h5.portal.example/pop.html",
                shadowOf((android.webkit.WebView) page.getCoreView()).getLastLoadedUrl());

            android.webkit.WebResourceResponse image =
                coreAsks(page, "https://cdn.example/img/no_network-ac9a7963298d9e708f0035f9c9fb3265.png?x=1");
            assertEquals("image/png", image.getMimeType());
            assertEquals("*", image.getResponseHeaders().get("Access-Control-Allow-Origin"));
            assertEquals(48, BitmapFactory.decodeStream(image.getData()).getWidth());
            assertNull(coreAsks(page, "https://cdn.example/img/other.png"));
        } finally {
            host.pause().stop().destroy();
        }
    }

    private static WVUCWebView find(View view) {
        if (view instanceof WVUCWebView) {
            return (WVUCWebView) view;
        }
        if (view instanceof ViewGroup && (view instanceof PopLayerWebView || view.getId() == android.R.id.content)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WVUCWebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPageOnAnAllowedHostGetsTheAppsFontAndOtherPagesDoNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        WVUCWebView page = new WVUCWebView(app);
        page.setWebViewClient(new AppWebViewClient());
        page.loadUrl("https://news.portal.example/article.html");

        android.webkit.WebResourceResponse font = coreAsks(page, "https://cdn.example/f/Brand-Medium.ttf");
        assertEquals("application/x-font-ttf", font.getMimeType());
        assertEquals("*", font.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertArrayEquals(read(app.getAssets().open("fonts/Medium.ttf")), read(font.getData()));
        assertTrue(WebViewInitializer.getInstance().getCoreState().interceptedUrls
            .contains("https://cdn.example/f/Brand-Medium.ttf"));
        assertNull(coreAsks(page, "https://cdn.example/f/Other-Light.ttf"));

        page.loadUrl("https://news.elsewhere.example/article.html");
        assertNull(coreAsks(page, "https://cdn.example/f/Brand-Medium.ttf"));
    }

    @Test
    public void aLocalImageWhoseFileIsGoneIsShownAsMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        WVUCWebView page = new WVUCWebView(app);
        page.setWebViewClient(new AppWebViewClient());
        // As the editor's image bridge hands a picked file to its page (ImageUrls.toLocalImageUrl).
        android.webkit.WebResourceResponse missing =
            coreAsks(page, ImageUrls.toLocalImageUrl(new File(app.getCacheDir(), "gone.png").getPath()));
        assertEquals(48, BitmapFactory.decodeStream(missing.getData()).getWidth());
        assertNull(coreAsks(page, "https://cdn.example/photo.jpg"));
    }

    @Test
    public void linksGoToTheRouterTheWebViewOrTheSystemByTheirKind() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        AppWebViewClient client = new AppWebViewClient();
        WebView page = new WebView(app);
        assertEquals("pdf", client.downloadExtensions);

        assertFalse(client.shouldOverrideUrlLoading(page, "https://news.example/next.html"));
        assertNull(shadowOf(app).getNextStartedActivity());

        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Documents";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
            new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/report.pdf")), viewer);
        assertTrue(client.shouldOverrideUrlLoading(page, "https://news.example/report.pdf"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/report.pdf", opened.getDataString());

        // A scheme neither the web view nor the system is told to take is swallowed.
        assertTrue(client.shouldOverrideUrlLoading(page, "weird://open"));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(AppWebViewClient.startsWithAny("TEL:10086", "mailto:,tel:"));
        assertFalse(AppWebViewClient.startsWithAny("sms:1", "mailto:,tel:"));
        assertTrue(AppWebViewClient.matchesAnyExtension("pdf", "doc,pdf"));
        assertFalse(AppWebViewClient.matchesAnyExtension("", "doc,pdf"));
    }

    @Test
    public void aPageThatFailsToLoadIsHiddenAndItsClientMarkedFailed() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        WVUCWebView page = new WVUCWebView(app);
        AppWebViewClient client = new AppWebViewClient();
        page.setWebViewClient(client);
        page.loadUrl("https://news.example/down.html");

        assertFalse(client.isError);
        client.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "https://news.example/down.html");
        assertEquals(View.INVISIBLE, page.getVisibility());
        assertTrue(client.isError);
    }

    @Test
    public void aPlayersWebPageLoadsInTheContainerAndReportsItsStartAndFinish() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<androidx.appcompat.app.AppCompatActivity> host =
            Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        host.setup();
        try {
            com.calteno.open.video.interfaces.IWebAdapter adapter = new WebViewAdapter(host.get());
            java.util.List<String> heard = new java.util.ArrayList<>();
            adapter.setWebClient(new com.calteno.open.video.interfaces.IWebAdapter.WebClient() {
                @Override
                public void onPageStart(String url) {
                    heard.add("start " + url);
                }

                @Override
                public void onPageFinished(String url) {
                    heard.add("finish " + url);
                }
            });
            adapter.init();
            adapter.loadUrl("https://help.example/cast.html");
            WebView page = (WebView) ((ViewGroup) adapter.getWebViewContainer()).getChildAt(0);
            assertTrue(page.getWebViewClient() instanceof AppWebViewClient);
            android.webkit.WebView core = (android.webkit.WebView) page.getCoreView();
            assertEquals("https://help.example/cast.html", shadowOf(core).getLastLoadedUrl());
            shadowOf(core).getWebViewClient().onPageStarted(core, "https://help.example/cast.html", null);
            shadowOf(core).getWebViewClient().onPageFinished(core, "https://help.example/cast.html");
            assertEquals(java.util.Arrays.asList("start https://help.example/cast.html",
                "finish https://help.example/cast.html"), heard);
        } finally {
            host.pause().stop().destroy();
        }
    }
}
