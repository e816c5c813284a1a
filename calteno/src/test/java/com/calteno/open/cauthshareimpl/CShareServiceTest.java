package com.calteno.open.cauthshareimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.authshareframework.exception.AppNotInstallException;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.authshareframework.share.plugin.common.CopySharePlugin;
import com.calteno.open.authshareframework.share.plugin.wechat.WeChatSharePlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;

@RunWith(RobolectricTestRunner.class)
public class CShareServiceTest {
    private final List<String> events = new ArrayList<>();
    private final List<Exception> failures = new ArrayList<>();
    private FragmentActivity activity;

    private final BaseShareListenerAdapter listener = new BaseShareListenerAdapter() {
        @Override
        public void onShareSuccess(String pluginKey) {
            events.add("success " + pluginKey);
        }

        @Override
        public void onShareFailure(String pluginKey, Exception e) {
            events.add("failure " + pluginKey);
            failures.add(e);
        }
    };

    @Before
    public void setUp() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ShareFrameworkService.getInstance().unRegisterPlugin("copy_plugin");
        ShareFrameworkService.getInstance().unRegisterPlugin("wechat_share_plugin");
    }

    private static WebpageShareInfo article() {
        WebpageShareInfo info = new WebpageShareInfo();
        info.url = "https://news.example/article/42";
        info.title = "River floods the old town";
        return info;
    }

    /** The panel registers each target it shows; a tap then hands the item to that target. */
    private void register(ISharePlugin plugin) {
        plugin.getPluginInfo();
        ShareFrameworkService.getInstance().registerPlugin(plugin);
    }

    @Test
    public void copyLinkPutsTheArticleUrlOnTheClipboard() {
        register(new CopySharePlugin());

        CShareService.share(activity, "copy_plugin", article(), listener);
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://news.example/article/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("success copy_plugin"), events);
    }

    @Test
    public void aTargetWhoseAppIsMissingFailsAndAnInterceptorStopsTheShare() {
        register(new WeChatSharePlugin("wx-app-id"));
        CShareService.share(activity, "wechat_share_plugin", article(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure wechat_share_plugin"), events);
        assertTrue(failures.get(0) instanceof AppNotInstallException);

        events.clear();
        register(new CopySharePlugin());
        ShareFrameworkService.getInstance().addShareInterceptor((pluginKey, info, shareListener) -> true);
        try {
            CShareService.share(activity, "copy_plugin", article(), listener);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ShareFrameworkService.getInstance().interceptors.clear();
        }
        assertTrue(events.isEmpty());
        assertFalse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }
}
