package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OptionsPickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void draggingTheWheelOneItemUpAndConfirmingPicksTheNextOption() throws Exception {
        AtomicReference<int[]> picked = new AtomicReference<>();
        AtomicReference<Object> dismissed = new AtomicReference<>();
        // Built as the speed and timer pickers build theirs: one column, the default layout.
        OptionsPicker<String> picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> picked.set(new int[]{o1, o2, o3}))
                .setTitleText("Speed").build();
        picker.setPicker(Arrays.asList("2.0x", "1.5x", "1.0x", "0.5x"));
        picker.setSelectOptions(1);
        picker.setOnDismissListener(dismissed::set);
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Speed", ((TextView) picker.contentView.findViewById(ViewIds21.tvTitle)).getText().toString());

        WheelView wheel = picker.wheel1;
        assertTrue(wheel.getHeight() > 0);
        float itemHeight = wheel.getItemHeight();
        drag(wheel, itemHeight * 1.2f);
        for (int i = 0; i < 300 && wheel.getCurrentItem() != 2 || i < 40; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, wheel.getCurrentItem());

        picker.contentView.findViewById(ViewIds21.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{2, 0, 0}, picked.get());
        assertFalse(picker.dialog.isShowing());
        assertEquals(picker, dismissed.get());
    }

    @Test
    public void linkedWheelsFollowTheFirstChoiceInACustomLayout() {
        AtomicReference<int[]> picked = new AtomicReference<>();
        AtomicReference<OptionsPicker<Object>> holder = new AtomicReference<>();
        // As the live notice page does: its own layout, whose buttons it wires itself.
        OptionsPicker<Object> picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> picked.set(new int[]{o1, o2, o3}))
                .setLayoutRes(LayoutRes12.view_pickerview, v -> v.findViewById(ViewIds23.tv_confirm).setOnClickListener(c -> {
                    holder.get().confirm();
                    holder.get().dismiss();
                })).build();
        holder.set(picker);
        List<List<Object>> hours = new ArrayList<>();
        hours.add(Arrays.asList("9", "10"));
        hours.add(Arrays.asList("20", "21", "22"));
        List<List<List<Object>>> minutes = new ArrayList<>();
        minutes.add(Arrays.asList(Arrays.asList("00"), Arrays.asList("00", "30")));
        minutes.add(Arrays.asList(Arrays.asList("00"), Arrays.asList("15"), Arrays.asList("00", "15", "30", "45")));
        picker.setPickerItems(Arrays.asList("today", "tomorrow"), hours, minutes);
        picker.setSelectedItems(1, 2, 3);
        picker.show();
        assertEquals(3, picker.wheel2.getItemsCount());
        assertEquals(4, picker.wheel3.getItemsCount());

        picker.wheel1.setCurrentItem(0);
        picker.wheel1.onItemSelected();
        assertEquals(2, picker.wheel2.getItemsCount());
        assertEquals(1, picker.wheel3.getItemsCount());

        picker.contentView.findViewById(ViewIds23.tv_confirm).performClick();
        assertArrayEquals(new int[]{0, 0, 0}, picked.get());
        assertFalse(picker.dialog.isShowing());
    }

    private static void drag(View view, float up) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - up * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - up, 0));
    }
}
