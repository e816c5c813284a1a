/*
 * Holds the state behind a radio program page: the repository chosen by setModel, the program
 * currently shown, and a statistics object whose args travel with playback requests.
 * loadProgramData fetches a page on the main thread and publishes it through
 * mCurrentProgramLiveEvent, which moves through loading and then to success or failure. A
 * play-state listener is registered with IAudioBizService at construction and removed in
 * onCleared; it routes player changes to onStateChanged, which moves the current-program marker to
 * the matching program. Date and program lists come either from the repository or, for
 * getDateDescListFromPlayer and getProgramDataList, from the audio service's current queue.
 */
package com.calteno.open.radio.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CollectionUtils;
import unnamed.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.PlayItemConverter;
import unnamed.RadioProgramRepository;
import unnamed.RadioRouteNavigator;

public class RadioProgramViewModel extends BaseViewModel {
	private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

  // data
  private ProgramViewData mCurrentProgramData;
  /**
   * Carries the shown program to observers; updateData is the only place that posts success, and
   * it also records the same object in mCurrentProgramData.
   */
  public final RequestLiveEvent<ProgramViewData> mCurrentProgramLiveEvent = new RequestLiveEvent<>();
  /**
   * Null until setModel runs; every method that reads it checks for null first.
   */
  private RadioProgramRepository mModel;
  @Nullable
  public IAudioBizService mAudioBizService;
  @NonNull
  private FeedsDetailStat mFeedsDetailStat;

  private static final String TAG = "RadioProgramViewModel";

  public RadioProgramViewModel(@NonNull Application app) {
    super(app);
    mAudioBizService = ServiceManager.INSTANCE
				.getService(IAudioBizService.class);

    // Field initializers, including mAudioPlayStateListener declared at the end of the class, run
    // after super(app) and before this body, so the listener registered here already exists.
    registerAudioStateListener();

    mFeedsDetailStat = new FeedsDetailStat();
  }

  @Nullable
  public List<String> getDateDescList() {
    // Every method here starts with the same IpChange check as the service: a supported key hands
    // the call off and skips the body.
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10168")){
			return (List<String>)ipChange.ipc$dispatch("10168",new Object[]{this});
    } else {
      RadioProgramRepository model = mModel;
      // Returns null, not an empty list, when no repository has been set.
      return model != null ? model.getGuideDateList() : null;
    }
  }

  @NonNull
  public List<String> getDateDescListFromPlayer() {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10176")){
			return (List<String>)ipChange.ipc$dispatch("10176",new Object[]{this});
    } else {
      IAudioBizService audioBizService = ServiceManager.INSTANCE
          .getService(IAudioBizService.class);
      List<PlayItemModel> playItemModelList = null;
      if (audioBizService != null) {
        playItemModelList = audioBizService.getPlayItemModelList();
      }
      // A missing service and an empty queue both yield a new empty list.
      if (CollectionUtils.isCollectionEmpty(playItemModelList)) {
        return new ArrayList<>();
      }
      // A LinkedHashSet drops repeated dates while keeping first-seen order: play dates [A, B, A,
      // empty] give [A, B].
      Set<String> guideDateList = new LinkedHashSet<>();

      for (PlayItemModel playItemModel : playItemModelList) {
        if (playItemModel != null && !TextUtils.isEmpty(playItemModel.playDate)) {
          guideDateList.add(playItemModel.playDate);
        }
      }

      return new ArrayList<>(guideDateList);
    }
  }

  @NonNull
  public FeedsDetailStat getFeedsDetailStat() {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10320")){
			return (FeedsDetailStat)ipChange.ipc$dispatch("10320",new Object[]{this});

    } else {
      return mFeedsDetailStat;
    }
  }

  @NonNull
  public List<ProgramViewData> getProgramDataList(@NonNull String date) {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10365")){
			return (List<ProgramViewData>)ipChange.ipc$dispatch("10365",new Object[]{this,date});
    } else {
      List<ProgramViewData> programViewDataList = new ArrayList<>();
      IAudioBizService audioBizService = ServiceManager.INSTANCE
          .getService(IAudioBizService.class);
      if (audioBizService != null) {
        List<PlayItemModel> allPlayItemList = audioBizService.getPlayItemModelList();
        if (CollectionUtils.isCollectionEmpty(allPlayItemList)) {
          return programViewDataList;
        }
        PlayItemModel playItemModel = audioBizService.getCurrentItemModel();
        for (PlayItemModel one : allPlayItemList) {
          if (TextUtils.equals(date, one.playDate)) {
            ProgramViewData data = PlayItemConverter.toProgramViewData(one);
            // An item counts as current only when its itemId, startTime and endTime all match the
            // service's current item, so the same show queued twice with startTime 100 and 500 is
            // marked only for the slot that matches.
            boolean isCurrentPlay =
                playItemModel != null && !TextUtils.isEmpty(playItemModel.itemId) && playItemModel.itemId.equals(one.itemId) &&
                    playItemModel.startTime == one.startTime && playItemModel.endTime == one.endTime;
            if (isCurrentPlay) {
              RadioRouteNavigator.navigateRadioDirect("getProgramDataList: current play item = " + playItemModel.name);
              // Only the current item gets its playing flag set here, true when the service
              // reports state 1 for that id; other items are not touched by this step.
              data.setPlaying(audioBizService.getPlayState(playItemModel.itemId) == 1);
            }
            data.setPlayItem(isCurrentPlay);
            programViewDataList.add(data);
          }
        }
      }
      return programViewDataList;
    }
  }

  @Nullable
  public List<ProgramViewData> getProgramList(@NonNull String date) {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10501")){
			return (List<ProgramViewData>)ipChange.ipc$dispatch("10501",new Object[]{this,date});
    } else {
      RadioProgramRepository model = mModel;
      return model != null ? model.getProgramsOnDate(date) : null;
    }
  }

  /**
   * 加载电台节目单数据
   *
   * @param radioId   电台ID
   * @param channelId 电台频道ID
   */
  public void loadProgramData(String radioId, String channelId) {
		com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
		if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10526")){
			ipChange.ipc$dispatch("10526",new Object[]{this,radioId,channelId});
			return;
		}

    // Without a repository from setModel the event is left untouched and does not even move to
    // loading.
    if (mModel == null) {
      return;
    }
    // Loading is posted before the request, so every fetch that starts leaves the event in loading
    // until a result or an error arrives.
    mCurrentProgramLiveEvent.loading();
    mModel.fetchPage()
        .observeOn(AndroidSchedulers.mainThread())
				.to(bindUntilDestroy())
        .subscribe(new Consumer<ProgramViewData>() {
          private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

          @Override
          public void accept(ProgramViewData programViewData) throws Throwable {
						com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
						if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"9797")){
							ipChange.ipc$dispatch("9797",new Object[]{this,programViewData});
							return;
						}

            // A null page counts as a failure, the same as an error.
            if (programViewData != null) {
              updateData(programViewData);
            } else {
              mCurrentProgramLiveEvent.failure();
            }
          }
        }, new Consumer<Throwable>() {
          private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

          @Override
          public void accept(Throwable throwable) throws Throwable {
						com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
						if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"9883")){
							ipChange.ipc$dispatch("9883",new Object[]{this,throwable});
							return;
						}

            mCurrentProgramLiveEvent.failure();
            Logger.error(TAG, "loadAudioData...", throwable);
          }
        });
  }

  @Override
  public void onCleared() {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10534")){
			ipChange.ipc$dispatch("10534",new Object[]{this});
			return;
		}
    // The parent is cleared first, then the listener is removed from the audio service, passing
    // the same instance and the same null first argument used in registerAudioStateListener.
    super.onCleared();
    unRegisterAudioStateListener();
  }

  public void playRadio(@NonNull ProgramViewData programViewData) {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10769")){
			ipChange.ipc$dispatch("10769",new Object[]{this,programViewData});
			return;
		}

    Logger.info(TAG, "play, programId" + programViewData.getItemId());
    play(programViewData);
  }

  public void setFeedsDetailStat(@NonNull FeedsDetailStat feedsDetailStat) {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10889")){
			ipChange.ipc$dispatch("10889",new Object[]{this,feedsDetailStat});
			return;
		}

    mFeedsDetailStat = feedsDetailStat;
  }

  public void setModel(@NonNull Bundle bundle) {
    com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
    if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10935")){
			ipChange.ipc$dispatch("10935",new Object[]{this,bundle});
			return;
		}

    String type = bundle.getString("type");
    String channelId = bundle.getString("channelId");
    String channelType = bundle.getString("channelType");
    String radioId = bundle.getString("radioId");
    // Only the radioList type builds params that also carry channelType and type; any other or
    // missing type uses just the radio and channel ids.
    if ("radioList".equals(type)) {
      RadioProgramRepository.ProgramParams params = new RadioProgramRepository.ProgramParams(radioId, channelId, channelType, type);
      mModel = new RadioProgramRepository(params);
    } else {
      RadioProgramRepository.ProgramParams params = new RadioProgramRepository.ProgramParams(radioId, channelId);
      mModel = new RadioProgramRepository(params);
    }
  }

  private void onStateChanged(String playItemId, int state) {
		com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
		if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10550")){
			ipChange.ipc$dispatch("10550",new Object[]{this,playItemId,state});
			return;
		}

    Logger.debug(TAG, "onStateChanged...playItemId=" + playItemId + ", state=" + state);
    RadioProgramRepository model = mModel;
    if (model == null) {
      return;
    }
    // The listener only acts on programs in the repository's current data; an id not found there
    // is ignored.
    List<ProgramViewData> programViewDataList = model.fetchData();
    if (CollectionUtils.isCollectionEmpty(programViewDataList)) {
      return;
    }

    for (ProgramViewData data : programViewDataList) {
      if (!TextUtils.equals(data.getItemId(), playItemId)) {
        continue;
      }

      // Nothing changes until a program has been shown through updateData, since the marker can
      // only move from an existing current program.
      if (mCurrentProgramData != null) {
        // When the new program starts exactly where the current one ends and the current state is
        // at most 2, the current one is set to state 3: a current program ending at 1000 with
        // state 1, followed by one starting at 1000, gets state 3.
        if (data.getStartTime() == mCurrentProgramData.getEndTime() && mCurrentProgramData.getState() <= 2) {
          mCurrentProgramData.setState(3);
        }

        mCurrentProgramData.setPlayItem(false);
        data.setPlayItem(true);
        // The new program is flagged as current, and as playing for state 1, then published, which
        // also makes it mCurrentProgramData for the next change.
        data.setPlaying(state == 1);

        updateData(data);
      }
      break;
    }
  }

  private void play(@NonNull ProgramViewData programData) {
		com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
		if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10747")){
			ipChange.ipc$dispatch("10747",new Object[]{this,programData});
			return;
		}

    // Uses the service cached at construction; with no repository or no service, the request is
    // dropped.
    if (mModel == null || mAudioBizService == null) {
      return;
    }

    int playState = mAudioBizService.getPlayState(programData.getItemId());
    // status: playing/stop/pause
    if (playState == 2) {
      mAudioBizService.start();
    } else if (playState == 1) {
      return;
    } else {
      PlayItemModel playItemModel = PlayItemConverter.toPlayItemModel(programData);

      // Programs in state 3 are left out of the queue, which keeps repository order; the tapped
      // program is converted separately as the start item.
      List<ProgramViewData> programViewDataList = mModel.fetchData();
      List<PlayItemModel> playItemModelList = new ArrayList<>();
      if (!CollectionUtils.isCollectionEmpty(programViewDataList)) {
        for (ProgramViewData model : programViewDataList) {
          if (model.getState() == 3) {
            continue;
          }
          playItemModelList.add(PlayItemConverter.toPlayItemModel(model));
        }
      }
      // show_id is added to the stat args right before they are read, so the play request carries
      // the tapped program's id.
      mFeedsDetailStat.addArgs("show_id",programData.getItemId());
      mAudioBizService.play(playItemModel, playItemModelList, mFeedsDetailStat.args());
    }
  }

  // register listener
  private void registerAudioStateListener() {
		com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
		if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"10866")){
			ipChange.ipc$dispatch("10866",new Object[]{this});
			return;
		}

    if (mAudioBizService != null) {
      // Registration is skipped when the service was not found, and onCleared skips removal in the
      // same case.
      mAudioBizService.registerStateListener(null, mAudioPlayStateListener);
    }
  }

  private void unRegisterAudioStateListener() {
		com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
		if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"11003")){
			ipChange.ipc$dispatch("11003",new Object[]{this});
			return;
		}

    if (mAudioBizService != null) {
      mAudioBizService.unregisterStateListener(null, mAudioPlayStateListener);
      Logger.info(TAG, "unregisterStateListener");
    }
  }

  private void updateData(@NonNull ProgramViewData data) {
		com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
		if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"11013")){
			ipChange.ipc$dispatch("11013",new Object[]{this,data});
			return;
		}

    mCurrentProgramLiveEvent.success(data);
    mCurrentProgramData = data;
  }

  /**
   * Anonymous listener kept in a final field so that registration and removal use one instance; it
   * forwards each change to the private onStateChanged.
   */
  private final IAudioPlayStateListener mAudioPlayStateListener = new IAudioPlayStateListener() {
		private static transient com.android.alibaba.ip.runtime.IpChange $ipChange;

    @Override
    public void onStateChanged(String playItemId, int state) {
			com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
			if(com.android.alibaba.ip.runtime.AndroidInstantRuntime.support(ipChange,"9951")){
				ipChange.ipc$dispatch("9951",new Object[]{this,playItemId,state});
				return;
			}

      RadioProgramViewModel.this.onStateChanged(playItemId, state);
    }
  };
}
