/*
 * Shows one TV strong-tip popup at a time from a shared singleton, keeping the shown config in
 * popConfig. requestIfEnabled checks the Agua switch, scheduleRequest posts
 * requestStrongTipsDetail through ThreadManager, and a fetched config goes through applyConfig
 * into showPopup. showPopup removes whatever popup popConfig describes, validates the new config,
 * stores it and hands it to the popup service. Push messages either retire the shown popup when
 * their offline id matches popConfig or trigger a fresh request, and boot-op data can send a
 * config straight to showPopup.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.calteno.open.biz.poplayer.agua.PopLayerAguaConfig;
import com.calteno.open.biz.poplayer.request.PopLayerRequest;
import com.calteno.open.service.module.services.boot.IBootOpDataService;
import com.calteno.open.service.module.services.messenger.IMessageListener;

import java.lang.ref.WeakReference;
import java.util.Collections;

import org.json.JSONObject;

//TV强提示弹层
public class PopLayerTvStrongTips implements IMessageListener, IBootOpDataService {
    /**
     * Target passed to ThreadManager.postTo when scheduling the fetch.
     */
    private static final int TIMEOUTSERVICE = 0;

    /**
     * Assigned only in showPopup after validation passes; its bizType and id build the PopRequest
     * that removes the popup, and its id is what offline messages are matched against.
     */
    public ConfigItem2 popConfig;//定义popConfig用于保存目前展示的填充物

    //定义私有构造函数
    private PopLayerTvStrongTips() {
    }

    //定义内部静态类，在类加载时私有构造函数被调用，instance引用的对象不为null，需注意内外的关系有区别
    public static class SingletonHolder {
        public static final PopLayerTvStrongTips instance = new PopLayerTvStrongTips();

        private SingletonHolder() {
        }
    }

    //getInstance为单例
    @NonNull
    public static PopLayerTvStrongTips getInstance() {
        //SingletonHolder.instance是内部singletonHolder类中的唯一对象， 因此每次调用到的都是同一个对象
        return SingletonHolder.instance;
    }

    //展示指定配置的弹层
    public static void applyConfig(PopLayerTvStrongTips pop, ConfigItem2 config) {
        // Forwards the config unchanged, so a null config still reaches showPopup and removes the
        // current popup.
        pop.showPopup(config);
    }

    //请求PopLayer的内容
    private void requestStrongTipsDetail() {
        // Only the ConfigItem2 in response.first is used; the pair's second element is ignored.
        PopLayerRequest.fetchTvTip(Boolean.TRUE, 2, new PopLayerRequest.ValueCallback<Pair<ConfigItem2, Object>>() {
            @Override
            public void onSuccess(Pair<ConfigItem2, Object> response) {
                if (response == null) {
                    TrackerLogger2.error("poplayer", "tv_strong_tips").message("TVStrongTips request onSuccess! response is null").log();
                    return;
                }
                // response.first may be null here; showPopup then removes the current popup and
                // isValidConfig rejects the null.
                applyConfig(PopLayerTvStrongTips.this, response.first);
            }

            @Override
            public void onFailed(String s, String s1) {
                TrackerLogger2.error("poplayer", "tv_strong_tips").message("requestStrongTipsDetail: " + s1).log();
            }
        });
    }

    //判断config是否有效
    public final boolean isValidConfig(ConfigItem2 config) {
        //判断填充物是否为空
        if (config == null) {
            // Checks run in order and stop at the first failure, each logging its own reason, so
            // one call logs at most one reason.
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because  config is empty").log();
            return false;
        }

        //判断填充物的biztype是否为空
        if (TextUtils.isEmpty(config.getBizType())) {
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because config BizType is empty").log();
            return false;
        }

        //判断填充物的id是否为空
        if (TextUtils.isEmpty(config.getId())) {
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because config id is empty").log();
            return false;
        }

        //判断填充物payload是否为空
        PopLayerConfig2 payload = config.getPayload();
        if (payload == null) {
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because config.Payload is empty").log();
            return false;
        }

        //判断填充物payload里的title是否为空
        if (TextUtils.isEmpty(payload.getTitle())) {
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because title is empty: " + config.getId()).log();
            return false;
        }

        //判断填充物payload里的image的url是否为空
        PopLayerConfig2.ImageItem2 image;
        // Only the first image is checked; when CollectionUtils3 reports the list empty, image
        // stays null and the config fails below.
        if (CollectionUtils3.isCollectionEmpty(payload.getImages())) {
            image = null;
        } else {
            image = payload.getImages().get(0);
        }


        if ((image == null) || TextUtils.isEmpty(image.getUrl())) {
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because image is empty: " + config.getId()).log();
            return false;
        }

        //判断填充物payload里的text配置中的color是否为空
        if (TextUtils.isEmpty(payload.getTitleColor())) {
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because title color is empty: " + config.getId()).log();
            return false;
        }

        //判断填充物payload里的background的配置中的色值是否为空
        if ((payload.getBackgroundConfig() == null)
                || TextUtils.isEmpty(payload.getBackgroundConfig().getColor())) {
            TrackerLogger2.error("poplayer", "tv_strong_tips").message("is filtered because background color is empty: " + config.getId()).log();
            return false;
        }

        // Example: bizType, id, title, a first image with a URL, titleColor and a background color
        // all present gives true; remove only titleColor and the call logs that with the id and
        // returns false.
        return true;
    }

    //弹出请求popup的弹出层
    public final void showPopup(@Nullable ConfigItem2 config) {
        final IPopupService popupService = ServiceManager2.getService(IPopupService.class);

        //先移除当前展示的弹层
        if ((popConfig != null) &&
                !TextUtils.isEmpty(popConfig.getBizType()) &&
                !TextUtils.isEmpty(popConfig.getId())) {
            // Removal happens before validation, so even an invalid or null config takes down the
            // popup now showing, while popConfig is left unchanged.
            popupService.removePoplayer(new PopRequest(popConfig.getBizType(), popConfig.getId(), "all"));
        }

        //判断是否有效
        if (!isValidConfig(config)) {
            return;
        }

        popConfig = config;
        PopupParams params = new PopupParams();
        // The activity is wrapped in a WeakReference so the popup params do not keep it from being
        // garbage-collected.
        params.setActivity(new WeakReference<>(TopActivityTracker.getCurrentActivity()));
        params.setConfigItems(Collections.singletonList(config));

        popupService.popup(params);
        TrackerLogger2.info("poplayer", "tv_strong_tips").message("popup now ").log();
    }

    public void requestIfEnabled() {
        // Both the scheduled path and push-message re-requests pass through this switch, so
        // turning it off stops fetching from those paths.
        if (!PopLayerAguaConfig.getInstance().isHomePageTvStrongTipsEnabled()) {
            TrackerLogger2.info("poplayer", "tv_strong_tips").message("is filtered because agua setting is disabled").log();
            return;
        }
        scheduleRequest();
    }

    public final boolean isCurrentOfflineMessage(@NonNull PushMessage message) {
        if (StringUtils5.isEmpty(message.bizPayload)) {
            return false;
        }

        // Example: bizPayload {"tv_link_offline_id":"42"} with popConfig id "42" gives true; if no
        // popup has been shown yet, popConfig is null and the result is false.
        OfflinePayload offlinePayload = JsonUtils.fromJson(message.bizPayload, OfflinePayload.class);
        return (offlinePayload != null)
                &&
                !TextUtils.isEmpty(offlinePayload.offlineId)
                &&
                popConfig != null
                &&
                !TextUtils.isEmpty(popConfig.getId())
                &&
                offlinePayload.offlineId.equals(popConfig.getId());
    }

    @Override
    public void checkRequestTimingOnTestPkg() {
        BootOpDataHelper.initBootOpData(this);
    }

    public final void scheduleRequest() {
        // The fetch is posted rather than run inline, so the caller does not run the network
        // request itself.
        ThreadManager.postTo(TIMEOUTSERVICE, () -> {
            requestStrongTipsDetail();
        });
    }

    @Override
    public void onMessageReceived(@Nullable PushMessage message) {
        if (message != null) {

            //判断是否为当前弹层的下线消息
            Boolean bool = isCurrentOfflineMessage(message);
            if (bool) {
                //移除已经下线的弹层
                if (popConfig != null && !TextUtils.isEmpty(popConfig.getBizType()) && !TextUtils.isEmpty(popConfig.getId())) {
                    // Removes the popup directly rather than through showPopup, so popConfig keeps
                    // the retired config and a repeated offline message with the same id will
                    // match again.
                    ServiceManager2.getService(IPopupService.class).removePoplayer(new PopRequest(popConfig.getBizType(), popConfig.getId(), "all"));
                }
                //根据配置决定是否需要重新请求
                if (PopLayerAguaConfig.getInstance().shouldRequestDataWhenReceiveOfflineData()) {
                    requestIfEnabled();
                }
                TrackerLogger2.info("poplayer", "tv_strong_tips").message("popLayerTVStrongTips Offline message").log();
            } else {
                // Any message that is not the current popup's offline notice triggers a new
                // request.
                requestIfEnabled();
            }

            TrackerLogger2.info("poplayer", "tv_strong_tips").message("didReceiveNewVersion: " + message.version).log();
        }
    }

    @Override
    public void onRequestFailure(@Nullable Throwable throwable) {
        TrackerLogger2.error("poplayer", "tv_strong_tips").message("onRequestFailure: " + Log.getStackTraceString(throwable)).log();
    }

    @Override
    public void onRequestStart(long requestAt) {

    }

    @Override
    public void onRequestSuccess(@Nullable JSONObject jsonObject) {
        // Boot data is used only when both the TV strong-tips switch and the boot-popup request
        // switch are on; otherwise the JSON is ignored.
        if (PopLayerAguaConfig.getInstance().isHomePageTvStrongTipsEnabled() &&
                PopLayerAguaConfig.getInstance().shouldRequestDataWhenBootPopup()) {

            // optString yields an empty string when "tv_tip" is absent, which the emptiness check
            // below turns into a null config.
            String content = (jsonObject == null) ? null : jsonObject.optString("tv_tip");
            ConfigItem2 configItem = StringUtils5.isNotEmpty(content) ? JsonUtils.fromJson(content,
                    ConfigItem2.class) : null;

            TrackerLogger2.info("poplayer", "tv_strong_tips")
                    .message("onRequestSuccess configItem = " + ((configItem == null) ? "null" : configItem.getId()))
                    .log();

            // Unlike the fetch path, a missing config here leaves any popup on screen untouched,
            // because showPopup is never called.
            if (configItem != null) {
                showPopup(configItem);
            }
        }
    }

    public static class OfflinePayload {
        @SerializedName("tv_link_offline_id")
        public String offlineId;

        private OfflinePayload() {
        }
    }
}
