/*
 * Listens for push messages of biz type 13 and, for each one, refreshes emotion keyboard settings
 * and records the message version. startMonitorEmotionMsg must be called first to register the
 * listener. onEmotionMessage then attaches a download logger, broadcasts a config-changed event,
 * notifies TOCEmotionKeyboardManager, starts the settings process and saves the version in shared
 * preferences.
 */
package com.calteno.open.live.emotions.impl;

import com.google.auto.service.AutoService;
import com.calteno.open.downloadadapter.DownloadLogger;
import com.calteno.open.emotionkeyboard.manager.TOCEmotionKeyboardManager;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.home.IEmotionSettingInfoService;
import com.calteno.open.service.module.services.messenger.IMessengerService;

import org.greenrobot.eventbus.EventBus;

import unnamed.DynamicConfigChangedEvent;
import unnamed.EmotionProvider;
import unnamed.PushMessage;
import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;

@AutoService(IEmotionSettingInfoService.class)
public class EmotionSettingInfoService implements IEmotionSettingInfoService {


    @Override
    public void startMonitorEmotionMsg() {

        // 订阅推送
        IMessengerService messengerService = ServiceManager.instance.getService(IMessengerService.class);
        // If the messenger service is unavailable, nothing is registered and no emotion updates
        // are handled.
        if (messengerService != null) {
            messengerService.registerMessageReceivedListenerNoCache(13, (message) -> onEmotionMessage(message));
        }
    }

    private void onEmotionMessage(PushMessage message) {
        // Re-checks the message, so a null message or another biz type is ignored.
        if(message != null && message.bizType == 13){
            // Registered before the settings process starts, so the logger is in place when that
            // process begins.
            registerDownloadLogger(); // 注册下载logger
            EventBus.getDefault().post(new DynamicConfigChangedEvent());
            TOCEmotionKeyboardManager.onReceiveUpdate();
            TOCEmotionKeyboardManager.getDefaultManager().startEmotionSettingProcess(EmotionProvider.getEmotionInfoSource(), false);
            // The version is stored only after the update steps above have been triggered.
            saveEmotionVersion(message.version);
        }
    }

    public final void registerDownloadLogger() {
        // Any listener already present, even one set elsewhere, blocks a new one, so repeated
        // pushes do not replace it.
        if (DownloadLogger.getInstance().hasListener()) {
            return;
        }
        DownloadLogger.getInstance().setListener(new DownloadLogger.IDownloadLog() {
            @Override
            public void onDTaskInfoChanged(String s) {
                RemoteLogger.info("Emotion_Module" , "onDTaskInfoChanged" , s);

            }

            @Override
            public void onProgressChanged(String s) {
                RemoteLogger.info("Emotion_Module" , "onProgressChanged" , s);
            }
        });
    }

    public final void saveEmotionVersion(long version) {
        RemoteLogger.info("Emotion_Module" , "EmotionSettingInfoService" , StringUtils5.concat("保存表情包版本 ver=",String.valueOf(version)));
        // Stored under "latest_emotion_version"; each push overwrites the previous value.
        SharedPrefsProvider.getDefault().putLong("latest_emotion_version" , version);
    }

}
