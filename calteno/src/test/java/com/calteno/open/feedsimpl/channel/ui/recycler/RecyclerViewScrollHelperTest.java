package com.calteno.open.feedsimpl.channel.ui.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewScrollHelperTest {

    @Test
    public void aListComingToRestSendsEachStateEventOnce() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        final List<Integer> states = new ArrayList<>();
        final List<Integer> events = new ArrayList<>();
        final List<Integer> commands = new ArrayList<>();
        OnRecyclerScrollListener listener = new OnRecyclerScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                states.add(newState);
            }

            @Override
            public void onListTop() {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        };
        RecyclerViewScrollHelper helper = new RecyclerViewScrollHelper(recyclerView, listener,
                (event, input, output) -> events.add(event), (command, input, output) -> commands.add(command));

        helper.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);

        assertEquals(1, states.size());
        assertEquals(1, events.size());
        assertEquals(1, commands.size());
    }

    @Test
    public void aScrollReachesTheListenerOnceWithItsOwnDeltas() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        final List<String> scrolls = new ArrayList<>();
        OnRecyclerScrollListener listener = new OnRecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrolls.add(dx + "," + dy);
            }

            @Override
            public void onListTop() {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        };
        RecyclerViewScrollHelper helper = new RecyclerViewScrollHelper(recyclerView, listener,
                (event, input, output) -> false, (command, input, output) -> false);

        helper.onScrolled(recyclerView, 0, 40);

        assertEquals("[0,40]", scrolls.toString());
    }
}
