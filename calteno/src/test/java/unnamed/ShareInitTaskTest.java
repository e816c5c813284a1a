package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.interceptor.IShareInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share start task: a page shared afterwards gets the defaults it lacks and its channel parameters. */
@RunWith(RobolectricTestRunner.class)
public class ShareInitTaskTest {

    @Test
    public void aPageSharedWithOnlyItsLinkGetsTheDefaultTextsThumbAndChannelParameters() {
        Context app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        WebpageShareInfo page = new WebpageShareInfo();
        page.url = "https://news.portal.example/article/42";
        boolean stopped = false;
        new ShareInitTask().execute();
        try {
            // Every share passes the framework's interceptors before it reaches its channel.
            for (IShareInterceptor interceptor : ShareFrameworkService.getInstance().interceptors) {
                stopped |= interceptor.intercept("copy_plugin", page, null);
            }
        } finally {
            ShareFrameworkService.getInstance().interceptors.clear();
        }

        assertFalse(stopped);
        assertEquals(app.getString(R.string.common_share_title), page.title);
        assertEquals(app.getString(R.string.common_share_desc), page.description);
        assertEquals("https://cdn.example/logo/ic_launcher.png", page.thumbUrl);
        assertEquals(R.drawable.share_default_thumb, page.thumbResId);
        Uri shared = Uri.parse(page.url);
        assertEquals("/article/42", shared.getPath());
        assertEquals("copy_url", shared.getQueryParameter("share_to"));
        assertTrue(shared.getQueryParameterNames().contains("track_id"));
    }
}
