/*
 * Shows the audio play list as a dialog pinned to the bottom of the screen, dimmed behind, with a
 * width from DisplayUtils3. onCreateView inflates play_list_layout into mBinding, and bindView
 * uses that binding. bindView takes the AudioPlayerViewModel scoped to the host activity, asks it
 * to load the list, and registers two observers. It then wires the list adapter and the buttons. A
 * list event rebuilds the header data, refills the adapter and scrolls near the item that is
 * playing. Taps go back to the view model as play or switchCycleModel calls, or close the dialog.
 */
package com.calteno.open.biz.audio;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.adapter.OnItemClickListener;
import com.calteno.open.biz.audio.adapter.PlayListAdapter;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.bean.PlayListViewData;
import com.calteno.open.biz.audio.databinding.PlayListLayoutBinding;
import com.calteno.open.biz.audio.viewmodel.AudioPlayerViewModel;
import com.calteno.open.framework.ui.dialog.BaseDialogFragment;

import java.util.List;

import unnamed.AudioCycleConfig;
import unnamed.DisplayUtils3;
import unnamed.LayoutIds6;
import unnamed.StyleIds;

public class PlayListPanel extends BaseDialogFragment {
  private static transient /* synthetic */ IpChange $ipChange;

  private static final String TAG = "AudioPlayListPanel";

  /**
   * Number of rows kept above the item that is playing when the list scrolls to it.
   */
  private static final int ITEM_SCROLL_STEP = 2;

  private static final float DIM_AMOUNT = 0.4F;

  /**
   * Assigned in onCreateView; bindView and both observers dereference it.
   */
  public PlayListLayoutBinding mBinding;

  public PlayListAdapter mPlayListAdapter;

  /**
   * Comes from requireActivity()'s ViewModelProvider, so this panel uses the same instance as
   * everything else scoped to that activity.
   */
  public AudioPlayerViewModel mViewModel;

  /**
   * Finds the first item whose isPlaying is true, or 0 if there is none. Indexes above 2 are moved
   * back by 2. Worked cases: playing at 5 gives 3, at 2 gives 2, at 1 gives 1, and an empty list
   * gives 0.
   */
  private int getListPosition(List<AudioViewData> dataList) {
    if (AndroidInstantRuntime.support($ipChange, "8191")) {
      return (Integer) $ipChange.ipc$dispatch("8191", new Object[]{this, dataList});
    }

    int pos = 0;
    for (int i = 0; i < dataList.size(); i++) {
      AudioViewData viewData = dataList.get(i);
      if (viewData.isPlaying()) {
        pos = i;
        break;
      }
    }
    if (pos > ITEM_SCROLL_STEP) {
      pos = pos - ITEM_SCROLL_STEP;
    }
    return pos;
  }

  private void observeLiveData() {
    if (AndroidInstantRuntime.support($ipChange, "8406")) {
      $ipChange.ipc$dispatch("8406", new Object[]{this});
      return;
    }

    // Each list event builds a new PlayListViewData holding the item count and the mode read from
    // AudioCycleConfig. That object replaces the bound header. The adapter is filled before the
    // scroll so the target row exists.
    mViewModel.mAudioDataListLiveEvent.observe(this, new Observer<List<AudioViewData>>() {
      private static transient /* synthetic */ IpChange $ipChange;

      @Override
      public void onChanged(List<AudioViewData> dataList) {
        if (AndroidInstantRuntime.support($ipChange, "7104")) {
          $ipChange.ipc$dispatch("7104", new Object[]{this, dataList});
          return;
        }

        PlayListViewData listView = new PlayListViewData();
        listView.setListSize(dataList.size());
        listView.setCycleModel(AudioCycleConfig.getCycleModel());
        mBinding.setPlaylist(listView);
        setPlayListToAdapter(dataList);
        int pos = getListPosition(dataList);
        mBinding.playList.scrollToPosition(pos);
      }
    });
    // A mode change edits the header that is already bound instead of replacing it. If no list
    // event has set one yet, the change is dropped here, and the next list event reads the mode
    // from AudioCycleConfig.
    mViewModel.mCycleModeSingleLiveEvent.observe(this, new Observer<Integer>() {
      private static transient /* synthetic */ IpChange $ipChange;

      @Override
      public void onChanged(Integer model) {
        if (AndroidInstantRuntime.support($ipChange, "7334")) {
          $ipChange.ipc$dispatch("7334", new Object[]{this, model});
          return;
        }

        PlayListViewData listView = mBinding.getPlaylist();
        if (listView != null) {
          listView.setCycleModel(model);
        }
      }
    });
  }

  private void setPlayListToAdapter(List<AudioViewData> dataList) {
    if (AndroidInstantRuntime.support($ipChange, "8644")) {
      $ipChange.ipc$dispatch("8644", new Object[]{this, dataList});
      return;
    }

    // The observers are registered in bindView before the adapter is assigned, so a list that
    // arrives earlier is not passed on to it.
    if (mPlayListAdapter != null) {
      mPlayListAdapter.setDataList(dataList);
    }
  }

  @Override
  public void bindView(@Nullable View view) {
    if (AndroidInstantRuntime.support($ipChange, "7524")) {
      $ipChange.ipc$dispatch("7524", new Object[]{this, view});
      return;
    }

    // Loading is requested before the observers are registered; the loaded list reaches the panel
    // through mAudioDataListLiveEvent.
    mViewModel = new ViewModelProvider(requireActivity()).get(AudioPlayerViewModel.class);
    mViewModel.loadAudioDataList();
    observeLiveData();

    // A tap on a row passes the row's item id to the view model's play method.
    mPlayListAdapter = new PlayListAdapter(getContext(), new OnItemClickListener<AudioViewData>() {
      private static transient /* synthetic */ IpChange $ipChange;

      @Override
      public void onClick(View view, AudioViewData data) {
        if (AndroidInstantRuntime.support($ipChange, "6871")) {
          $ipChange.ipc$dispatch("6871", new Object[]{this, view, data});
          return;
        }

        mViewModel.play(data.getItemId());
      }
    });

    mBinding.playList.setLayoutManager(new LinearLayoutManager(getContext()));
    mBinding.playList.setAdapter(mPlayListAdapter);
    mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
      private static transient /* synthetic */ IpChange $ipChange;

      @Override
      public void onClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "6940")) {
          $ipChange.ipc$dispatch("6940", new Object[]{this, view});
          return;
        }

        dismiss();
      }
    });

    // The button and the icon below both call switchCycleModel. The new mode comes back through
    // mCycleModeSingleLiveEvent, not from this call.
    mBinding.btnCycleMode.setOnClickListener(new View.OnClickListener() {
      private static transient /* synthetic */ IpChange $ipChange;

      @Override
      public void onClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "7017")) {
          $ipChange.ipc$dispatch("7017", new Object[]{this, view});
          return;
        }

        mViewModel.switchCycleModel();
      }
    });

    mBinding.cycleModeIcon.setOnClickListener(new View.OnClickListener() {
      private static transient /* synthetic */ IpChange $ipChange;

      @Override
      public void onClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "7070")) {
          $ipChange.ipc$dispatch("7070", new Object[]{this, view});
          return;
        }

        mViewModel.switchCycleModel();
      }
    });
  }

  @Override
  public int getDialogAnimationRes() {
    if (AndroidInstantRuntime.support($ipChange, "7572")) {
      return (Integer) $ipChange.ipc$dispatch("7572", new Object[]{this});
    }

    return StyleIds.BottomDialogAnimation;
  }

  @Nullable
  @Override
  public View getDialogView() {
    if (AndroidInstantRuntime.support($ipChange, "7662")) {
      return (View) $ipChange.ipc$dispatch("7662", new Object[]{this});
    }

    // Neither a view nor a layout resource is supplied here. The content is inflated in
    // onCreateView instead.
    return null;
  }

  @Override
  public int getDialogWidth() {
    if (AndroidInstantRuntime.support($ipChange, "7814")) {
      return (Integer) $ipChange.ipc$dispatch("7814", new Object[]{this});
    }

    return DisplayUtils3.getResourcesWidth();
  }

  @Override
  public float getDimAmount() {
    if (AndroidInstantRuntime.support($ipChange, "7896")) {
      return (Float) $ipChange.ipc$dispatch("7896", new Object[]{this});
    }

    return DIM_AMOUNT;
  }

  @Override
  public int getGravity() {
    if (AndroidInstantRuntime.support($ipChange, "7988")) {
      return (Integer) $ipChange.ipc$dispatch("7988", new Object[]{this});
    }

    return Gravity.BOTTOM;
  }

  @Override
  public int getLayoutRes() {
    if (AndroidInstantRuntime.support($ipChange, "8123")) {
      return (Integer) $ipChange.ipc$dispatch("8123", new Object[]{this});
    }

    return 0;
  }

  @Override
  public int getTheme() {
    if (AndroidInstantRuntime.support($ipChange, "8335")) {
      return (Integer) $ipChange.ipc$dispatch("8335", new Object[]{this});
    }

    return StyleIds.Theme_Dialog_Biz_Audio_PlayList;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (AndroidInstantRuntime.support($ipChange, "8411")) {
      $ipChange.ipc$dispatch("8411", new Object[]{this, savedInstanceState});
      return;
    }

    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    if (AndroidInstantRuntime.support($ipChange, "8525")) {
      return (View) $ipChange.ipc$dispatch("8525", new Object[]{this, inflater, container, savedInstanceState});
    }

    // The view is inflated with attachToParent set to false, and the root is returned so that the
    // fragment attaches it.
    mBinding = DataBindingUtil.inflate(inflater, LayoutIds6.play_list_layout, container, false);
    return mBinding.getRoot();
  }
    public PlayListPanel() {
    }
}
