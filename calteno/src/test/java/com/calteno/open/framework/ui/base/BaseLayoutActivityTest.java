package com.calteno.open.framework.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContextHolder3;
import unnamed.DefaultTitleBar;
import unnamed.LayoutIds;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class BaseLayoutActivityTest {

    /** A page as the program's pages set up their title bar: a title, and back closes the page. */
    public static class TitledActivity extends BaseLayoutActivity {
        @Override
        public int getLayoutResId() {
            return LayoutIds.albummain;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            getTitleBar().setTitle("Albums");
            getTitleBar().setOnBackClickListener(v -> finish());
        }
    }

    @Test
    public void defaultTitleBarShowsTheTitleAndItsBackButtonFinishesThePage() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
        TitledActivity activity = controller.get();
        assertTrue(activity.getTitleBar() instanceof DefaultTitleBar);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Albums", title.getText().toString());

        activity.findViewById(R.id.btn_navigation).performClick();
        assertTrue(activity.isFinishing());
        // The finished page goes away, as the system would take it down.
        controller.pause().stop().destroy();
    }
}
