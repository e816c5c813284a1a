package com.calteno.open.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calteno.open.comment.module.factory.ICommentWallListView;
import com.calteno.open.comment.module.factory.ICommentWallViewFactory;
import com.calteno.open.comment.module.factory.INewCommentAlertView;
import com.calteno.open.comment.module.factory.IViewActionListener;
import com.calteno.open.comment.module.loader.RequestTrigger;
import com.calteno.open.comment.module.widget.CommentWall;
import com.calteno.open.comment.module.widget.NewsCommentAlertView;
import com.calteno.open.comment.module.widget.listview.TorchCommentListView;
import com.calteno.open.comment.module.widget.listview.adapter.AbstractCommentWallAdapter;
import com.calteno.open.comment.module.widget.listview.adapter.ViewHolder;
import com.calteno.open.comment.repository.fetcher.RequestType;
import com.calteno.open.comment.trigger.network.NetworkChangeReceiver;
import com.calteno.open.seer.trigger.interfaces.trigger.INetworkStateTrigger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CommentRequestConfig;
import unnamed.NetworkStateHandler;
import unnamed.OrderedItem;

@RunWith(RobolectricTestRunner.class)
public class CommentWallTest {
    private final List<String> actions = new ArrayList<>();
    private Activity activity;
    private CommentWall wall;
    private TorchCommentListView listView;
    private NewsCommentAlertView alertView;
    private RowAdapter adapter;

    /** A row that shows an item's name; the loading row shows "loading". */
    static class RowAdapter extends AbstractCommentWallAdapter<ViewHolder> {
        RowAdapter(Context context, TorchCommentListView listView) {
            super(context, listView);
        }

        @Override
        public ViewHolder getViewHolder(int viewType, int position, View convertView, ViewGroup parent) {
            final TextView row = new TextView(mContext);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new ViewHolder() {
                @Override
                public void bind(OrderedItem item) {
                    row.setText(item == null ? "loading" : item.name);
                }

                @Override
                public View getConvertView() {
                    return row;
                }
            };
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new TorchCommentListView(activity);
        listView.setRefreshModel(ICommentWallListView.RefreshModel.HEADER_AUTO_LOAD);
        alertView = new NewsCommentAlertView(activity);
        wall = new CommentWall(activity);
        wall.setCommentWallViewFactory(new ICommentWallViewFactory() {
            @Override
            public ICommentWallListView getCommentListView() {
                return listView;
            }

            @Override
            public INewCommentAlertView getNewCommentAlertView() {
                return alertView;
            }
        });
        wall.setViewActionListener(new IViewActionListener() {
            @Override
            public void onHeaderLoadMore() {
                actions.add("head");
            }

            @Override
            public void onPullDown() {
                actions.add("down");
            }

            @Override
            public void onPullUp() {
                actions.add("up");
            }

            @Override
            public void onScrollToEnd() {
                actions.add("end");
            }
        });
        activity.setContentView(wall);
        adapter = new RowAdapter(activity, listView);
        listView.setAdapter(adapter);
    }

    private static CommentRequestConfig page(RequestTrigger trigger, int start, int total, int first, int last) {
        CommentRequestConfig config = new CommentRequestConfig();
        config.requestTrigger = trigger;
        config.requestType = RequestType.History;
        config.start = start;
        config.pageSize = 20;
        config.total = total;
        config.items = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            OrderedItem item = new OrderedItem();
            item.name = "comment " + i;
            item.order = i;
            config.items.add(item);
        }
        return config;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastRowText() {
        return ((TextView) listView.getChildAt(listView.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void enteringARoomShowsTheNewestCommentsAndTheAlertLeadsBackToThem() {
        adapter.setDataAndNotify(page(RequestTrigger.ENTER_ROOM, 0, 30, 0, 29));
        idle();
        assertEquals("comment 29", lastRowText());
        assertTrue(wall.isTail());

        listView.setSelection(5);
        idle();
        assertFalse(wall.isTail());
        wall.showNewCommentAlert();
        assertEquals(View.VISIBLE, alertView.getVisibility());
        assertEquals(activity.getString(com.calteno.open.R.string.broadcast_room_new_comment_alert),
                ((TextView) alertView.getChildAt(0)).getText().toString());

        alertView.performClick();
        idle();
        assertEquals("comment 29", lastRowText());
        assertEquals(View.GONE, alertView.getVisibility());
    }

    @Test
    public void reachingTheTopLoadsOlderCommentsOnceAndKeepsThePlace() {
        adapter.setDataAndNotify(page(RequestTrigger.ENTER_ROOM, 0, 20, 10, 29));
        idle();
        // A full history page leaves room for older comments: row 0 is the loading row.
        assertEquals(21, adapter.getCount());
        actions.clear();

        listView.setSelection(0);
        idle();
        listView.setSelection(0);
        idle();
        assertEquals(Arrays.asList("head"), actions);
        assertEquals("loading", ((TextView) listView.getChildAt(0)).getText().toString());
        int top = listView.getChildAt(1).getTop();

        // The last 10 older comments arrive; the old first comment keeps its place at the top.
        adapter.setDataAndNotify(page(RequestTrigger.HEADER, 10, 10, 0, 29));
        listView.completeRefreshing(true);
        idle();
        assertEquals(30, adapter.getCount());
        TextView row = (TextView) listView.getChildAt(10 - listView.getFirstVisiblePosition());
        assertEquals("comment 10", row.getText().toString());
        assertEquals(top, row.getTop());
    }

    @Test
    public void connectivityChangesReachTheNetworkTriggers() {
        final List<Boolean> states = new ArrayList<>();
        NetworkStateHandler.getInstance().register(new INetworkStateTrigger() {
            @Override
            public void onTrigger(Boolean available) {
                states.add(available);
            }
        });
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        receiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        receiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        receiver.onReceive(activity, new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(Arrays.asList(true, false), states);
    }
}
