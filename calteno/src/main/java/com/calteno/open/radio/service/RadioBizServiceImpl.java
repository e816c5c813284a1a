/*
 * Implements IRadioBizService, registered through AutoService, to start radio playback from a
 * radio id and a channel id. play() builds a new RadioProgramRepository, stores it in programModel
 * and fetches a page. The result arrives on the Android main thread: a program is handed to
 * playProgram, while a null result or an error leads to a toast, and an error also releases audio.
 * playProgram looks up IAudioBizService through ServiceManager and builds the play queue from the
 * stored repository, so it depends on play() having set programModel first. The static access
 * methods let the anonymous consumers reach the instance methods.
 */
package com.calteno.open.radio.service;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IRadioBizService;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.NetworkStatus;
import unnamed.PlayItemConverter;
import unnamed.RadioProgramRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ResHelper;
import unnamed.StringIds;

@AutoService(IRadioBizService.class)
public class RadioBizServiceImpl implements IRadioBizService {
	private static transient IpChange $ipChange;

	/**
	 * Replaced on each play() call; playProgram reads whichever repository the latest call stored.
	 */
	public RadioProgramRepository programModel;

	@Override
	public void play(String radioId, String channelId, boolean navigate, final Map<String,String> extras) {
		IpChange ipChange = $ipChange;
		// Each method first asks AndroidInstantRuntime whether its key is supported; if so, the
		// call goes to the installed IpChange with the receiver and arguments, and the body below
		// is skipped.
		if(AndroidInstantRuntime.support(ipChange,"9608")){
				ipChange.ipc$dispatch("9608",new Object[]{this,radioId,channelId,navigate,extras});
			return;
		}

		Logger.info("RadioBizServiceImpl", "play...radioId：" + radioId);

		RadioProgramRepository.ProgramParams programParams = new RadioProgramRepository.ProgramParams(radioId, channelId);
		programModel = new RadioProgramRepository(programParams);
		programModel.fetchPage()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ProgramViewData>() {
					private static transient IpChange $ipChange;

					@Override
					public void accept(ProgramViewData programViewData) throws Throwable {
						IpChange ipChange = $ipChange;
						if(AndroidInstantRuntime.support(ipChange,"9338")){
								ipChange.ipc$dispatch("9338",new Object[]{this,programViewData});
							return;
						}

						// A null page is treated as a load failure and shown as a toast rather
						// than played.
						if (programViewData != null) {
								RadioBizServiceImpl.accessPlayProgram(RadioBizServiceImpl.this,programViewData,navigate,extras);
						} else {
								RadioBizServiceImpl.accessShowToast(RadioBizServiceImpl.this,ResHelper.getString(StringIds.load_radio_data_error));
						}
					}
				}, new Consumer<Throwable>() {
					private static transient IpChange $ipChange;

					@Override
					public void accept(Throwable throwable) throws Throwable {
						IpChange ipChange = $ipChange;
						if(AndroidInstantRuntime.support(ipChange,"9371")){
								ipChange.ipc$dispatch("9371",new Object[]{this,throwable});
							return;
						}

						Logger.error("RadioBizServiceImpl", "loadAudioData...", throwable);
						// The message depends on connectivity: a connected device gets the
						// load_radio_offline text, otherwise the network error text; in both cases
						// audio is then released.
						if (NetworkStatus.isNetworkConnected()) {
								RadioBizServiceImpl.accessShowToast(RadioBizServiceImpl.this,ResHelper.getString(StringIds.load_radio_offline));
						} else {
								RadioBizServiceImpl.accessShowToast(RadioBizServiceImpl.this,ResHelper.getString(StringIds.load_radio_data_error_network));
						}
						RadioBizServiceImpl.accessReleaseAudio(RadioBizServiceImpl.this);
					}
				});
	}

	public final void playProgram(@NonNull ProgramViewData programViewData, boolean shouldNavigatePlayerPage, Map<String,String> extraArgs) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"9520")){
      ipChange.ipc$dispatch("9520",new Object[]{this,programViewData,shouldNavigatePlayerPage,extraArgs});
      return;
    }

    IAudioBizService audioBizService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
    if (audioBizService == null) {
      return;
    }
    // programModel supplies the queue below, so nothing is played without it.
    if (programModel == null) {
      return;
    }
    PlayItemModel targetPlayItemModel = PlayItemConverter.toPlayItemModel(programViewData);
    // The play state of the target item picks the branch: 2 resumes, 1 pauses unless the player
    // page is about to open, and any other value starts a new queue.
    int playState = audioBizService.getPlayState(targetPlayItemModel.itemId);
    if (playState == 2) {
			// continue play
      audioBizService.start();
    } else if (playState == 1) {
      if (!shouldNavigatePlayerPage) {
      	// pause play
        audioBizService.pause();
      }
    } else {
      // start play, skipping programs in state 3
      List<ProgramViewData> programViewDataList = programModel.fetchData();
    	// Queue order follows the order from the repository's fetchData(); with program states [1,
    	// 3, 2], only the first and third programs are converted and queued.
    	List<PlayItemModel> playItemModelList = new ArrayList<>();
      if (!CollectionUtils.isCollectionEmpty(programViewDataList)) {
        for (ProgramViewData model : programViewDataList) {
          if (model.getState() == 3) {
            continue;
          }
          playItemModelList.add(PlayItemConverter.toPlayItemModel(model));
        }
      }
      audioBizService.play(targetPlayItemModel, playItemModelList, extraArgs);
    }

    // open the player page when requested
    if (shouldNavigatePlayerPage) {
      audioBizService.navigationPlayerPage();
    }
  }

	public final void releaseAudio() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"9679")){
        ipChange.ipc$dispatch("9679",new Object[]{this});
      return;
    }

    IAudioBizService audioBizService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
    if (audioBizService == null) {
      return;
    }

    audioBizService.release();
  }

	public final void showToast(String message) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"9715")){
      ipChange.ipc$dispatch("9715",new Object[]{this,message});
      return;
    }

    // Short-duration toast through the shared ToastManager instance.
    ToastManager.getInstance()
				.showText(message, Toast.LENGTH_SHORT);
  }

	/**
	 * Static bridges used by the anonymous consumers in play(); each forwards its arguments
	 * unchanged to the matching instance method.
	 */
	public static void accessPlayProgram(RadioBizServiceImpl radioBizServiceImpl, ProgramViewData programViewData, boolean shouldNavigatePlayerPage, Map map) {
		radioBizServiceImpl.playProgram(programViewData, shouldNavigatePlayerPage,map);
	}

	public static void accessShowToast(RadioBizServiceImpl radioBizServiceImpl, String message) {
		radioBizServiceImpl.showToast(message);
	}

	public static void accessReleaseAudio(RadioBizServiceImpl radioBizServiceImpl) {
		radioBizServiceImpl.releaseAudio();
	}
}
