/*
 * Shows the program guide of one EPG channel in a list and marks the program now on air. The
 * EPGInfo arrives as a serialized argument from newInstance and is read back in onActivityCreated,
 * which runs after findViews, so lvPrograms already exists. The live row index is computed once
 * there and reused whenever the fragment is shown again. Scrolling the list re-shows the
 * controller of the media fragment tagged "tab_media" in the parent fragment's manager.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.adapter.ProgramInfoAdapter;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.entity.EPGInfo;
import cn.tallafen.entity.Program;

import java.util.List;

/**
 * 类 名 称：ProgramFragment
 */
public class ProgramFragment extends BaseLowFragment {
    private ListView lvPrograms;
    private EPGInfo epgInfo;
    private ProgramInfoAdapter programAdapter;
    private MediaPlayFragment mMediaFrag;
    private int currentLiveProgram;

    /**
     * The EPGInfo is stored under its class name as the key, the same key onActivityCreated reads
     * back.
     */
    public static ProgramFragment newInstance(EPGInfo epgInfo) {
        ProgramFragment pFrag = new ProgramFragment();
        Bundle args = new Bundle();
        args.putSerializable(EPGInfo.class.getName(), epgInfo);
        pFrag.setArguments(args);

        return pFrag;
    }

    @Override
    protected String getLevel() {
        return "main";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_program;
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        lvPrograms = (ListView) rootView
                .findViewById(R.id.lv_program_right);
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        lvPrograms.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only idle and touch-scroll re-show the controller; fling falls to default and
                // does nothing.
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (mMediaFrag != null
                                && mMediaFrag.getMediaController() != null) {
                            mMediaFrag.getMediaController().show();
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // isHidden is an inherited flag; the adapter is non-null only after onActivityCreated
        // found a non-empty program list, so this refresh never runs before the first load.
        if (!isHidden && lvPrograms != null && programAdapter != null) {
            if (epgInfo.getPrograms() != null
                    && epgInfo.getPrograms().size() > 0) {
                // Re-applies the live index computed at creation; it is not recalculated here, so
                // it can lag behind the real time.
                programAdapter.setCurrentPosition(currentLiveProgram);
                programAdapter.setEpgInfo(epgInfo);
                programAdapter.notifyDataSetChanged();
                lvPrograms.setSelection(0);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up only once; the lookup goes through the parent fragment's own manager, so this
        // fragment must be nested inside a parent fragment.
        if (mMediaFrag == null) {
            mMediaFrag = (MediaPlayFragment) getParentFragment()
                    .getFragmentManager().findFragmentByTag(
                            "tab_media");
        }

        epgInfo = (EPGInfo) getArguments().getSerializable(
                EPGInfo.class.getName());

        if (epgInfo != null && epgInfo.getPrograms() != null
                && epgInfo.getPrograms().size() > 0) {
            currentLiveProgram = getCurrentLiveProgram();

            // The adapter is created on the first load and only refreshed afterwards, so the
            // ListView keeps one adapter instance.
            if (programAdapter == null) {
                programAdapter = new ProgramInfoAdapter(mContext, epgInfo,
                        currentLiveProgram);
                lvPrograms.setAdapter(programAdapter);
            } else {
                programAdapter.setCurrentPosition(currentLiveProgram);
                programAdapter.setEpgInfo(epgInfo);
                programAdapter.notifyDataSetChanged();
            }

            // The list always scrolls back to the first row, not to the live program.
            lvPrograms.setSelection(0);
        }
    }

    /**
     * 获取当前正在直播的节目
     */
    private int getCurrentLiveProgram() {
        // Falls back to row 0 when no program matches, so the first program is highlighted by
        // default.
        int position = 0;
        if (epgInfo != null) {
            List<Program> programs = epgInfo.getPrograms();
            if (programs != null) {
                String ptitle = epgInfo.getPtitle();
                long ptime = epgInfo.getPtime(); // 当前电视台播放的时间...
                for (int i = 0; i < programs.size(); i++) {
                    Program p = programs.get(i);
                    // A program counts as live only when both its start time equals the channel's
                    // current play time and its title matches; the first such match wins. For
                    // example, with ptime 1000 and programs starting at 900, 1000, 1100, the
                    // result is 1.
                    if (ptime == p.getStartTime()
                            && ptitle.equals(p.getPtitle())) {
                        position = i;
                        break;
                    }
                }
            }
        }

        return position;
    }
}
