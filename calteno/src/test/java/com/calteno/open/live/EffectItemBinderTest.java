package com.calteno.open.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.live.bean.EffectInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.EffectItemBinder;
import unnamed.ViewIds10;

/** The effects panel's list, built as the panel builds it: each row shows its effect's load state. */
@RunWith(RobolectricTestRunner.class)
public class EffectItemBinderTest {

    @Test
    public void rowsShowTheirEffectsLoadStateAndAClickHandsOnTheEffect() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EffectInfoBean loading = effect("fireworks", EffectInfoBean.Status.LOADING);
        EffectInfoBean failed = effect("hearts", EffectInfoBean.Status.FAIL);
        BaseAdapter adapter = new BaseAdapter(app);
        adapter.addItemBinder(new EffectItemBinder(true));
        adapter.addAll(Arrays.asList(loading, failed));
        List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((parent, holder, position, data) -> clicked.add(data));

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("fireworks", ((TextView) first.findViewById(ViewIds10.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds10.loading_view).getVisibility());
        assertEquals(View.GONE, first.findViewById(ViewIds10.load_fail_view).getVisibility());
        assertEquals(0.5f, first.findViewById(ViewIds10.iv_icon).getAlpha(), 0f);
        assertEquals(View.GONE, second.findViewById(ViewIds10.loading_view).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(ViewIds10.load_fail_view).getVisibility());

        second.performClick();
        assertEquals(1, clicked.size());
        assertSame(failed, clicked.get(0));
    }

    private static EffectInfoBean effect(String name, EffectInfoBean.Status status) {
        EffectInfoBean effect = new EffectInfoBean();
        effect.name = name;
        effect.status = status;
        return effect;
    }
}
