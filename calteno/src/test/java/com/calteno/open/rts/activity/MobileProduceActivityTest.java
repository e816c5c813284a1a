package com.calteno.open.rts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2ex.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$torchrts;
import com.calteno.open.rts.LocalLiveGateway;
import com.calteno.open.rts.fragment.JoinChannelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ViewIds;

/** /mobile_produce/produce_edit_page opens the tabs the role's permissions allow, on the asked tab: the live tab's room pages. */
@RunWith(RobolectricTestRunner.class)
public class MobileProduceActivityTest {

    @Test
    public void aRoleWithMaterialAndLiveOpensOnTheLiveTabWithItsRoomPages() throws Exception {
        // The pages ask the live API (on this machine) for their rooms.
        new LocalLiveGateway(api -> "{}");
        RouteTables.load(new ARouter$$Root$$torchrts());
        ARouter.getInstance().build("/mobile_produce/produce_edit_page")
                .withString("matrixUserToken", "token-1")
                .withString("permissions", "[\"material-shoot\",\"live-initiate\"]")
                .withString("tabIndex", "2")
                .navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MobileProduceActivity page = Robolectric.buildActivity(MobileProduceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager2 pager = page.findViewById(ViewIds.viewpager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        boolean joinPage = false;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            joinPage |= fragment instanceof JoinChannelFragment;
        }
        assertTrue(joinPage);
    }

    @Test
    public void aLiveOnlyRoleOpensOnTheLiveTabWithoutBlockingRoutes() throws Exception {
        new LocalLiveGateway(api -> "{}");
        RouteTables.load(new ARouter$$Root$$torchrts());
        ARouter.getInstance().build("/mobile_produce/produce_edit_page")
                .withString("matrixUserToken", "token-1")
                .withString("permissions", "[\"live-initiate\"]")
                .navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MobileProduceActivity page = Robolectric.buildActivity(MobileProduceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // Without the material tab no shooting tab is left, so routing stays open.
        assertFalse(page.isShooting());
    }
}
