package com.calteno.open.live;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.live.bean.EffectInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;
import unnamed.EffectItemBinder;
import unnamed.ViewIds10;

/** The effects panel's rows: each effect's load state shows its own overlay. */
@RunWith(RobolectricTestRunner.class)
public class EffectItemBinderTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
    }

    @Test
    public void aLoadingEffectShowsTheLoadingOverlayAndAFailedOneTheFailOverlay() {
        EffectItemBinder binder = new EffectItemBinder(true);
        View row = LayoutInflater.from(app).inflate(binder.getLayoutResId(), new FrameLayout(app), false);
        BaseViewHolder<EffectInfoBean> holder = new BaseViewHolder<>(row);
        EffectInfoBean effect = new EffectInfoBean();
        effect.name = "fireworks";
        effect.status = EffectInfoBean.Status.LOADING;

        binder.onBindData(holder, effect, 0, 0);
        assertEquals("fireworks", ((TextView) row.findViewById(ViewIds10.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(ViewIds10.loading_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(ViewIds10.load_fail_view).getVisibility());
        assertEquals(0.5f, row.findViewById(ViewIds10.iv_icon).getAlpha(), 0f);

        effect.status = EffectInfoBean.Status.FAIL;
        binder.onBindData(holder, effect, 0, 0);
        assertEquals(View.GONE, row.findViewById(ViewIds10.loading_view).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(ViewIds10.load_fail_view).getVisibility());
    }
}
