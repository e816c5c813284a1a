/*
 * Shows a channel's programme list inside a TvPlusSeeFragment parent and keeps the list and the
 * parent's progress bar in step. It registers with ObserverManager for programme-change events and
 * EPG updates in onCreate, and removes both in onDestroy, where it also stops EPG updates through
 * SubscribeHandle. Each EPG update is applied either from the parent's timeshift video info or
 * from the live values passed in.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.util.Log;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.ChannelsProgram;
import cn.tallafen.entity.LiveItem;
import cn.tallafen.util.ObserverManager;

public class TvPlusProgramPlayFragment extends TvPlusProgramFragment implements
    ObserverManager.EpgUpdateCallback {
    /**
     * Set only when the parent fragment is a TvPlusSeeFragment; while it is null, EPG updates are
     * ignored.
     */
    private TvPlusSeeFragment tvPlusFragment = null;

    /**
     * epg列表和进度条进行联动
     */
    private ObserverManager.OnProgramChangeListener onProgramChangeListener = new ObserverManager.OnProgramChangeListener() {
        @Override
        public void onProgramChange(final int playType, final int timeSelectPos, final int currentPlayPosition, final ChannelsProgram channelsProgram) {
            changeProgramSelected(playType, timeSelectPos, currentPlayPosition, channelsProgram);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the shared manager stops calling this
        // fragment once it is destroyed.
        ObserverManager.getInstance().addOnProgramChangeObserver(onProgramChangeListener);//节目切换监听
        ObserverManager.getInstance().addOnEpgUpdateCallback(this);//节目EPG更新时所用的回掉
        if (getParentFragment() instanceof TvPlusSeeFragment) {
            tvPlusFragment = (TvPlusSeeFragment) getParentFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().removeOnProgramChangeObserver(onProgramChangeListener);
        ObserverManager.getInstance().removeOnEpgUpdateCallback(this);
        SubscribeHandle.endUpdateEpg(mContext);//设置为停止epg更新
    }

    @Override
    protected String getLevel() {
        return "tvplus_program_play";
    }

    /**
     * 创建节目单播放的fragment
     */
    public static TvPlusProgramPlayFragment newInstance(final boolean isRightView, final String epgUrl) {
        final Bundle args = new Bundle();
        // The EPG URL is stored under LiveItem's class name as the key, next to the isRightView
        // flag.
        args.putString(LiveItem.class.getName(), epgUrl);
        args.putBoolean("isRightView", isRightView);
        final TvPlusProgramPlayFragment fragment = new TvPlusProgramPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onEpgUpdate(String title, long programStartTime, long programEndTime) {
        Log.i("cxf", "onEpgUpdate");
        //epg更新的回调
        if (null != tvPlusFragment) {
            // In timeshift the list follows the parent's current VideoInfo, whose start and end
            // strings are parsed as longs; a non-numeric value throws NumberFormatException.
            if (tvPlusFragment.getIsTimeshift()) {//时移
                VideoInfo mVideoInfo = tvPlusFragment.getVideoInfo();
                String title1 = mVideoInfo.getTitle();
                String startTime = mVideoInfo.getStartTime();
                String endTime = mVideoInfo.getEndTime();
                updateEpgforTimeshift(title1, Long.parseLong(startTime), Long.parseLong(endTime));
            } else {//直播
                // Live mode uses the callback's values, and after either branch the parent's
                // progress bar is updated with those same passed values.
                updateEpg(title, programStartTime, programEndTime);
            }
            //直播和时移都更新进度条
            tvPlusFragment.updateLiveplayEpg(title, programStartTime, programEndTime);
        }
    }
}
