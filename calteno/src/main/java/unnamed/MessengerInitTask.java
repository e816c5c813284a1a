/*
 * Startup task that reads two feature switches and saves them as live storage settings. It then
 * initializes the messenger service with a custom message-key strategy. When the emotion switch is
 * on, it starts emotion message monitoring. Each service is optional and is skipped when the
 * manager returns null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.home.IEmotionSettingInfoService;
import com.calteno.open.service.module.services.live.ILiveStorageService;
import com.calteno.open.service.module.services.messenger.IMessengerService;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

public class MessengerInitTask extends BaseTask {
  /**
   * Tag used for the completion log line.
   */
  public static final String TAG = "nq2";

  public MessengerInitTask() {
    super("inittask_messenger_service", false);
  }

  @Override
  public void runTask() {
    IFeatureSwitch iFeatureSwitch = ServiceManager.instance.getService(IFeatureSwitch.class);
    // With no switch service both features count as enabled; otherwise each value comes from the
    // "emotion_location_switch" group, with "0" passed as the third argument.
    boolean isEmotionEnable = iFeatureSwitch == null || iFeatureSwitch.enable("emotion_location_switch", "emotion_enable", "0");
    boolean isLocationEnable = iFeatureSwitch == null || iFeatureSwitch.enable("emotion_location_switch", "location_enable", "0");

    ILiveStorageService iLiveStorageService = ServiceManager.instance.getService(ILiveStorageService.class);
    if (iLiveStorageService != null) {
      iLiveStorageService.setSetting("key_emotion_switch", isEmotionEnable);
      iLiveStorageService.setSetting("key_location_switch", isLocationEnable);
    }
    // Emotion monitoring is nested under this check, so it starts only when the messenger service
    // also exists.
    IMessengerService iMessengerService = ServiceManager.instance.getService(IMessengerService.class);
    if (iMessengerService != null) {
      iMessengerService.init(new BizMessageKeyStrategy() {
        @NonNull
        @Override
        public String generateKey(@NonNull PushMessage pushMessage) {
          // Messages of biz type 9 are keyed by their type alone
          int bizType = pushMessage.bizType;
          // Every bizType 9 message gets the key "9", so all such messages share one key; other
          // types use the parent strategy.
          if (bizType == 9) {
            return String.valueOf(bizType);
          }
          return super.generateKey(pushMessage);
        }
      });

      if (isEmotionEnable) {
        IEmotionSettingInfoService emotionService = ServiceManager.instance.getService(IEmotionSettingInfoService.class);
        if (emotionService != null) {
          emotionService.startMonitorEmotionMsg();
        }
      }
    }
    Logger.log(TAG, "runTask: init messenger service task finish.");
  }
}
