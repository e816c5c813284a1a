package com.calteno.open.cauthshareimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.RpcConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.SafeClickListener;

/** The share panel of an article, opened as the article page opens it, and an entry picked. */
@RunWith(RobolectricTestRunner.class)
public class ShareMenuPanelTest {
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // A share reports its task, and the task service starts after the network layer.
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void pickingCopyLinkCopiesTheArticleLinkTaggedWithItsChannelAndClosesThePanel() throws Exception {
        WebpageShareInfo article = new WebpageShareInfo();
        article.url = "https://news.portal.example/article/42";
        article.title = "River floods the old town";
        article.description = "Water stands a metre deep in the market square.";
        ShareMenuPanel panel = new ShareMenuPanel(activity, activity, article);

        panel.show(activity.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();

        // No sharing app is installed here, so the panel offers only what the phone itself does.
        RecyclerView entries = panel.requireView().findViewById(R.id.share_platform_list);
        List<String> names = new ArrayList<>();
        View copy = null;
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            String name = ((TextView) entry.findViewById(R.id.tv_name)).getText().toString();
            names.add(name);
            copy = entry;
        }
        assertEquals(List.of(activity.getString(R.string.share_copy_plugin_name)), names);

        // The user looks at the panel a moment before tapping (taps closer than half a second apart are dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last accepted tap time is the process's: an earlier test's taps, later on its clock, would drop this one.
        Field lastClick = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        Uri copied = Uri.parse(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("/article/42", copied.getPath());
        assertEquals("copy_url", copied.getQueryParameter("share_to"));
        assertTrue(copied.getQueryParameterNames().contains("track_id"));
        assertFalse(panel.isAdded());
    }
}
