/*
 * Turns messenger push messages into delayed Agua update runs. registerPushListener subscribes
 * with id 4 and routes each message through forwardPushMessage to handlePushMessage, which drops
 * it unless the agua_probe switch is on, the message has a bizPayload, and that payload parses
 * with appId 2. The one shared mPendingUpdate runnable is then given the payload's pull type and,
 * for pull type 1, CDN details, and is posted after a random delay. registerPushListener has to be
 * called before any message can arrive.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.model.bean.AguaCdnInfo;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;

public final class AguaPushHandler {

    public static final String TAG = "tn2";

    private AguaPushHandler() {
    }

    /**
     * Holds the single instance, created when this holder class is initialized; getInstance on
     * either class returns it.
     */
    public static final class InstanceHolder {
        public static final AguaPushHandler INSTANCE = new AguaPushHandler();

        public static AguaPushHandler getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() { }
    }

    public static String getTag() {
        return TAG;
    }

    public static AguaPushHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Gson target for the JSON in a message's bizPayload; handlePushMessage accepts only appId 2,
     * and pullType chooses the branch in UpdateRunnable.
     */
    public static class PushPayload {
        @SerializedName("appId")
        public int appId;
        @SerializedName("url")
        public String url;
        @SerializedName("md5")
        public String md5;
        @SerializedName("pullType")
        public int pullType;

        private PushPayload() {

        }
    }

    public static class UpdateRunnable implements Runnable {

        public AguaCdnInfo cdnInfo;
        /**
         * Starts at -1, which run reports as an unknown type until setPullType is called.
         */
        public int pullType = -1;


        private UpdateRunnable() {
        }

        public void setCdnInfo(@Nullable AguaCdnInfo cdnInfo) {
            this.cdnInfo = cdnInfo;
        }

        public void setPullType(int pullType) {
            this.pullType = pullType;
        }

        @Override
        public void run() {
            DebugLog4.verbose(TAG, "run update agua runnable, pull type: " + pullType);
            // Pull type 1 calls updateFromCdn only if cdnInfo is non-null, passes isValid and has
            // a non-empty md5; pull type 2 asks for a FULL update check with true as the first
            // argument; any other value, including the default -1, only reports through
            // AssertUtil.failWith.
            if (pullType == 1) {
                if (cdnInfo == null) {
                    AssertUtil.failWith("AguaCdnInfo is null");
                } else if (cdnInfo.isValid() && !StringUtils.isEmpty(cdnInfo.md5)) {
                    DebugLog4.verbose(TAG, "run update from cdn.");
                    AguaManagerImpl.getInstance().updateFromCdn(cdnInfo);
                } else {
                    AssertUtil.failWith("AguaCdnInfo is invalid, cdnPath: " + cdnInfo.getCdnPath() + "  ,version: " + cdnInfo.version() + " ,md5: " + cdnInfo.md5);
                }
            } else if (pullType == 2) {
                AguaManagerImpl.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType);
            } else {
                AssertUtil.failWith("Unknown pull type: " + pullType);
            }
        }
    }
    /**
     * Created on the first accepted message and reused afterwards; each later message overwrites
     * its pull type and CdnInfo.
     */
    @Nullable
    public UpdateRunnable mPendingUpdate;


    /**
     * Reads the enable flag from the agua_probe dictionary, defaulting to false, and logs the
     * result locally and remotely on every call.
     */
    public final boolean isProbeEnabled() {
        boolean aguaProbeEnabled = AguaManagerImpl.getInstance().getDictValue("agua_probe", "enable", false);
        DebugLog4.verbose(TAG, "aguaProbeEnabled: enable=" + aguaProbeEnabled);
        RemoteLogger.debug("agua_probe", "agua_probe_enable", "agua probe enable: " + aguaProbeEnabled);
        return aguaProbeEnabled;
    }

    public void registerPushListener() {
        // 注册IPC
        IMessengerService messengerService = ServiceManager.INSTANCE.getService(IMessengerService.class);
        DebugLog4.verbose(TAG, "onAguaInitComplete: service=" + messengerService);
        if (messengerService != null) {
            messengerService.registerMessageReceivedListener(4,
                    new IMessageListener() {
                        @Override
                        public void onMessageReceived(@Nullable PushMessage msg) {
                            forwardPushMessage(AguaPushHandler.this, msg);
                        }
                    });
        }
    }

    public final void handlePushMessage(@Nullable PushMessage msg) {
        if (!isProbeEnabled()) {
            return;
        }
        if (msg == null || StringUtils.isEmpty(msg.bizPayload)) {
            DebugLog4.verbose(TAG, "handleReceivedPushMessage: invalid push message:" + msg);
            return;
        }

        PushPayload pushPayload = JsonUtils.fromJson(msg.bizPayload, PushPayload.class);
        // A payload that fails to parse or has any appId other than 2 ends handling here, before
        // the shared runnable is touched.
        if (pushPayload == null || pushPayload.appId != 2) {
            DebugLog4.verbose(TAG, "handleReceivedPushMessage: invalid bizPayload: " + pushPayload);
            return;
        }

        // The runnable is handed to cancelTask before its fields are rewritten and it is posted
        // again below.
        if (mPendingUpdate == null) {
            mPendingUpdate = new UpdateRunnable();
        }
        // 下发CDN就走CDN，下发FULL就走FULL全量升级
        ThreadManager.cancelTask(mPendingUpdate);
        mPendingUpdate.setPullType(pushPayload.pullType);
        // randomInterval is multiplied by 1000 to form the upper bound; for example 30 gives a
        // delay between 0 and 30000 ms, while 0 or a negative value posts with no delay.
        final long delayMillis = (msg.randomInterval <= 0) ? 0 : RandomUtil.nextLong(0L, msg.randomInterval * 1000L);
        if (pushPayload.pullType == 1) {
            // CDN更新
            AguaCdnInfo cdnInfo = new AguaCdnInfo(String.valueOf(msg.version), pushPayload.url, pushPayload.md5);
            // The CdnInfo records server time as the probe time, the whole window (randomInterval
            // × 1000) and the delay actually chosen.
            cdnInfo.probeTime = TimeUtils2.getCurrentServerTime();
            cdnInfo.delayTime = msg.randomInterval * 1000L;
            cdnInfo.delayRandomTime = delayMillis;
            mPendingUpdate.setCdnInfo(cdnInfo);
        } else {
            // FULL更新
            mPendingUpdate.setCdnInfo(null);
        }
        DebugLog4.verbose(TAG, "handleReceivedPushMessage: handle agua push message, pull type: " + pushPayload.pullType + " ,randomInterval: " + msg.randomInterval);
        ThreadManager.postToDelayed(2, mPendingUpdate, delayMillis);
    }

    public static void forwardPushMessage(AguaPushHandler pushHandler, PushMessage msg) {
        pushHandler.handlePushMessage(msg);
    }

}
