package cn.tallafen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.Arrays;

import cn.tallafen.R;
import cn.tallafen.entity.ChannelsProgram;

@RunWith(RobolectricTestRunner.class)
public class TvPlusLiveProgramFragmentTest {

    private static ChannelsProgram program(String title, long st, long et) {
        ChannelsProgram p = new ChannelsProgram();
        p.setT(title);
        p.setSt(st);
        p.setEt(et);
        return p;
    }

    private static Integer stateIcon(ListView list, int position) {
        ImageView state = list.getAdapter().getView(position, null, list).findViewById(R.id.iv_state);
        return state.getDrawable() == null ? null : shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theGuideMarksTheProgrammeOnAirForTheClock() {
        long now = System.currentTimeMillis() / 1000;
        TvPlusLiveProgramFragment fragment = new TvPlusLiveProgramFragment();
        fragment.setContent(Arrays.asList(program("Morning", now - 3600, now - 600),
                program("Noon", now - 600, now + 600), program("Evening", now + 600, now + 3600)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.lv_programs_list);

        assertEquals(Integer.valueOf(R.drawable.icon_clock_dark), stateIcon(list, 0));
        assertEquals(Integer.valueOf(R.drawable.icon_clock_white), stateIcon(list, 1));
        assertNull(stateIcon(list, 2));
    }
}
