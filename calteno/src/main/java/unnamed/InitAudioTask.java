/*
 * Startup task, run at the main first-activity-create stage, that configures the audio module
 * through AudioConfig2.AudioConfigBuilder. It installs a URL-auth delegate, which supplies the
 * HTTP referer and authenticates radio-shift stream URLs. It also installs a notification callback
 * that turns a tap on the playing item into a router navigation, a notification view, a TTS
 * read-data delegate and finally the context. execute passes the task's inherited context to the
 * static initAudio, which can also be called on its own. Both delegates look up IMediaSecurity
 * from ServiceManager on each call and fall back to local behaviour when no such service is
 * registered.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.audio.interfaces.INotificationStateCallback;
import com.calteno.open.audio.interfaces.IRadioShiftUrlAuthDelegate;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.media.IMediaSecurity;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 音频初始化任务
 */
@InitTask(name = "inittask_audio", stages = InitStage.MAIN_FIRST_ACT_CREATE)
public class InitAudioTask extends BaseTask {

    public InitAudioTask() {
        // The name given to BaseTask matches the one in the @InitTask annotation.
        super("inittask_audio", false);
    }

    @Override
    public void execute() {
        initAudio(context);
    }

    public static void initAudio(Context context) {
        new AudioConfig2.AudioConfigBuilder().setRadioShiftUrlAuthDelegate(new IRadioShiftUrlAuthDelegate() {
            //<editor-fold desc="IRadioShiftUrlAuthDelegate">
            @Override
            public String getHttpReferer() {
                // The service's referer takes priority; without the service, the manifest
                // meta-data entry is read using the application context from AppContextHolder, not
                // a context passed in.
                IMediaSecurity iMediaSecurity = ServiceManager.instance.getService(IMediaSecurity.class);
                if (iMediaSecurity != null) {
                    return iMediaSecurity.getHttpReferer();
                } else {
                    return AppUtils.getMetaData(AppContextHolder.getContext(), "com.calteno.open.media.security.default.referer");
                }
            }

            @Override
            public void requestAuthUrl(Business business, List<String> authUrls, UrlAuthCallBack callBack) {
                // Only radio-shift items with the security service available take the asynchronous
                // path; every other case hands back the input URLs unchanged and synchronously.
                if (business == Business.RADIO_SHIFT) {//如果是时移电台
                    IMediaSecurity iMediaSecurity = ServiceManager.instance.getService(IMediaSecurity.class);
                    if (iMediaSecurity != null) {
                        // 请求认证的地址，失败时回传原地址
                        iMediaSecurity.requestAuthorUrl(authUrls)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(authConfigs -> {
                                          // Keeps the authUrl of each non-null AuthConfig in
                                          // order; null entries are skipped, so the list can be
                                          // shorter than the one sent. observeOn delivers this on
                                          // the main thread.
                                          List<String> authUrlList = new ArrayList<>();
                                          for (AuthConfig item : authConfigs) {
                                              if (item != null) {
                                                  authUrlList.add(item.authUrl);
                                              }

                                          }
                                          callBack.onAuthUrl(authUrlList);
                                      }, throwable -> {
                                          // The error path also runs on the main thread and passes
                                          // the input list as is.
                                          callBack.onAuthUrl(authUrls);
                                      });
                        // Without this return the fallthrough below would call the callback a
                        // second time, synchronously, in addition to the asynchronous result.
                        return;
                    }
                }
                callBack.onAuthUrl(authUrls);
            }
            //</editor-fold>
        }).setNotificationStateCallback(new INotificationStateCallback() {
            //<editor-fold desc="INotificationStateCallback">
            @Override
            public void onClickContent(Context context, PlayItemWrapper wrapper) {
                // Picks one route: TTS, ARTICLE and LIANBO items open "/feeds/detail" with the
                // article URL and id; other items use their routerUrl if set, else open the player
                // with a rebuilt wrapper. Every route is tagged toc_source_id "notification"; a
                // null playItem leads to no navigation.
                Postcard postcard = null;
                PlayItem playItem = wrapper.playItem;
                if (playItem != null) {
                    Business business = playItem.business;
                    if (business == Business.TTS || business == Business.ARTICLE || business == Business.LIANBO) {
                        postcard = CRouter.postcardForPath("/feeds/detail");
                        postcard.withString("toc_source_id", "notification");
                        postcard.withString("url", wrapper.playItem.articleUrl);
                        postcard.withString("article_id", wrapper.playItem.articleId);
                    } else {
                        if (!TextUtils.isEmpty(playItem.routerUrl)) {
                            postcard = RouterUris.buildPostcardFromString(wrapper.playItem.routerUrl);
                            // The router helper can return null for a string it cannot build, in
                            // which case nothing is opened.
                            if (postcard != null) {
                                postcard.withString("toc_source_id", "notification");
                            }
                        } else {
                            // The new wrapper carries the playItem, audioConfig, insertPosition
                            // and allowShowNotification of the tapped one and travels as the
                            // parcelable extra "play_item_wrapper".
                            PlayItemWrapper playItemWrapper = new PlayItemWrapper.Builder()
                                    .playItem(wrapper.playItem)
                                    .audioConfig(wrapper.audioConfig)
                                    .insertPosition(wrapper.insertPosition)
                                    .allowShowNotification(wrapper.allowShowNotification)
                                    .build();
                            postcard = CRouter.postcardForPath("/audioplayer/player")
                                              .withString("toc_source_id", "notification")
                                              .withParcelable("play_item_wrapper", playItemWrapper);
                        }
                    }
                }
                if (postcard != null) {
                    // When ThirdPartCallHelper.allActivitiesIgnored() is true the postcard goes
                    // through markFromOuter before navigating; otherwise it navigates as built.
                    if (ThirdPartCallHelper.allActivitiesIgnored()) {
                        ThirdPartCallHelper.markFromOuter(postcard).navigation();
                    } else {
                        postcard.navigation();
                    }
                }
            }

            // Showing the notification triggers nothing here.
            @Override
            public void onShow() {
            }

            // Button clicks are ignored; only content taps navigate.
            @Override
            public void onClickBtn(String buttonName, int status, String title) {
            }
            //</editor-fold>
        }).setNotificationView(new AudioNotificationView()).setTtsReadDataDelegate(new DefaultTtsReadDataDelegate()).setContext(context);
    }
}
