/*
 * A fragment that shows one horizontal list, either the stream definitions of the current camera
 * or the playback speeds, picked by the "menu_type" argument. initView gets the LiveViewModel from
 * obtainActivityViewModel and sets up the RecyclerView, then calls initDefinition or
 * initSpeedData, which both need those two fields. A click on either list sends the choice to the
 * view model and then dismisses the parent fragment when that parent is a DialogFragment. The
 * current selection is read back from the same view model, so reopening the list marks the earlier
 * choice.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.adapter.LivePortraitDefinitionListAdapter;
import com.calteno.open.live.adapter.LivePortraitSpeedListAdapter;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.LayoutRes9;
import unnamed.LiveVideoSourceHelper;
import unnamed.Definition;
import unnamed.PlaybackSpeedHelper;
import unnamed.ResHelper;
import unnamed.TitleBar;
import unnamed.ViewIds10;

public class LivePortraitSpeedsFragment extends BaseLayoutFragment {
    /**
     * When this handler is set and supports a method's key, each method passes its call and
     * arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Set in initView; initDefinition and initSpeedData dereference it, so they must not run
     * before initView.
     */
    private RecyclerView mRecyclerView;
    private LiveViewModel mViewModel;

    public static LivePortraitSpeedsFragment newInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46306")) {
            return (LivePortraitSpeedsFragment) ipChange.ipc$dispatch("46306", new Object[0]);
        }
        return new LivePortraitSpeedsFragment();
    }

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46290")) {
            return ((Integer) ipChange.ipc$dispatch("46290", new Object[]{this})).intValue();
        }
        return LayoutRes9.live_portrait_quality_fragment;
    }

    /**
     * The adapter is attached before any early return, so a missing room, an empty camera list or
     * no matching camera leaves an attached but empty list. Otherwise the matching camera's
     * playable stream supplies the definitions shown.
     */
    public void initDefinition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46293")) {
            ipChange.ipc$dispatch("46293", new Object[]{this});
            return;
        }
        LivePortraitDefinitionListAdapter adapter = new LivePortraitDefinitionListAdapter();
        // The view model is told first and the dialog closed second; with a parent that is not a
        // DialogFragment the list stays on screen after the switch.
        adapter.setItemClickListener((definitionBean, view) -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "46302")) {
                ipChange2.ipc$dispatch("46302", new Object[]{this, definitionBean, view});
                return;
            }
            mViewModel.switchVideoDefinition(definitionBean);
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        // Set before the data arrives; the adapter's selected index is the view model's last
        // definition position, not a match against the definitions loaded below.
        adapter.setSelectedPos(mViewModel.getLastDefinitionSelectedPos());
        mRecyclerView.setAdapter(adapter);
        LiveRoom liveRoom = mViewModel.getRoomDetailData().getValue();
        if (liveRoom == null) {
            return;
        }
        List<LiveRoom.LiveCamera> liveCameraList = liveRoom.getLiveCameraList();
        if (CollectionUtils3.isCollectionEmpty(liveCameraList)) {
            return;
        }
        LiveRoom.LiveCamera liveCamera = null;
        // TextUtils.equals counts two nulls as equal, so a null line id matches a camera whose
        // number is also null.
        String lastLineCameraNumber = mViewModel.getLastVideoLineId();
        int i = 0;
        while (true) {
            if (i >= liveCameraList.size()) {
                break;
            }
            LiveRoom.LiveCamera lc = liveCameraList.get(i);
            // Null entries are skipped, and the first camera whose number matches wins; later
            // duplicates are ignored.
            if (lc != null && TextUtils.equals(lastLineCameraNumber, lc.getLiveCameraNumber())) {
                liveCamera = lc;
                break;
            }
            i++;
        }
        if (liveCamera == null) {
            return;
        }
        // The stream is built from the camera and the current live status, and its sub-items are
        // narrowed by filterDefinitions; each remaining definition becomes one row, in the same
        // order.
        List<Definition> definitionList = DefinitionUtil.filterDefinitions(LiveVideoSourceHelper.createPlayableStream(liveCamera, mViewModel.getLiveStatus()).getSubItems());
        // Five is only the starting capacity; the list grows if more definitions remain.
        List<LivePortraitDefinitionListAdapter.DefinitionBean> dataList = new ArrayList<>(5);
        for (Definition p : definitionList) {
            LivePortraitDefinitionListAdapter.DefinitionBean def = new LivePortraitDefinitionListAdapter.DefinitionBean();
            def.name = DefinitionUtil.getDefinitionText(p);
            def.resolution = DefinitionUtil.getResolutionText(p);
            def.item = p;
            dataList.add(def);
        }
        adapter.setData(dataList);
    }

    /**
     * Shows the speed options, marking the current speed held by the view model and scrolling so
     * that speed's row is in view.
     */
    public void initSpeedData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46296")) {
            ipChange.ipc$dispatch("46296", new Object[]{this});
            return;
        }
        LivePortraitSpeedListAdapter adapter = new LivePortraitSpeedListAdapter();
        adapter.setItemClickListener((speedItem, view) -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "46304")) {
                ipChange2.ipc$dispatch("46304", new Object[]{this, speedItem, view});
                return;
            }
            mViewModel.switchVideoSpeed(speedItem);
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        // With no speed value published yet, setCurrentSpeed is not called and the adapter keeps
        // whatever current speed it starts with.
        if (mViewModel.getVideoSpeedEvent().getValue() != null) {
            adapter.setCurrentSpeed(mViewModel.getVideoSpeedEvent().getValue().floatValue());
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setData(PlaybackSpeedHelper.loadSpeedOptions());
        // A position of -1 means no loaded option matched the current speed, so no scroll happens.
        if (adapter.getCurrentSpeedItemPosition() != -1) {
            mRecyclerView.scrollToPosition(adapter.getCurrentSpeedItemPosition());
        }
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46299")) {
            ipChange.ipc$dispatch("46299", new Object[]{this, view, savedInstanceState});
            return;
        }
        mViewModel = (LiveViewModel) obtainActivityViewModel(LiveViewModel.class);
        mRecyclerView = (RecyclerView) view.findViewById(ViewIds10.live_portrait_quality_recycler);
        // Horizontal, not reversed, so rows run left to right in adapter order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // 16dp is converted to pixels once and shared by every item offset below.
        int itemSpace = ResHelper.dpToPxInt(16.0f);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private static transient IpChange $ipChange;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "46281")) {
                    ipChange.ipc$dispatch("46281", new Object[]{this, outRect, view, parent, state});
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a left gap, while every item gets a right gap, so each
                // gap is a single 16dp space. For three items: gap, item, gap, item, gap, item,
                // gap.
                outRect.left = parent.getChildAdapterPosition(view) == 0 ? itemSpace : 0;
                outRect.right = itemSpace;
            }
        });
        Bundle arguments = getArguments();
        // Without arguments or without the "menu_type" key, neither list is built and the
        // RecyclerView has no adapter.
        if (arguments != null && arguments.containsKey("menu_type")) {
            // menu type 2 lists definitions, any other type lists speeds
            if (arguments.getInt("menu_type") == 2) {
                initDefinition();
            } else {
                initSpeedData();
            }
        }
    }

    @Override
    @Nullable
    public TitleBar newTitleBar(Context context) {
        // Returns null, so this fragment supplies no title bar.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46309")) {
            return (TitleBar) ipChange.ipc$dispatch("46309", new Object[]{this, context});
        }
        return null;
    }
}
