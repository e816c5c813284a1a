/*
 * Holds the immersive player configuration parsed from the lark_config node of AguaEntry and keeps
 * it current. initBailingConfigValue reads the node's present value once and parses it with
 * GsonUtil into the shared static sImmersiveConfig. setBailingConfigListener registers a callback
 * that reparses on each update and passes the new object on. getImmersiveConfig returns whatever
 * object the last of these steps stored.
 */
package com.alibaba.android.uc.business.bailing.util;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.uc.business.bailing.bean.ImmersiveAguaItem;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.util.GsonUtil;

/**
 * 沉浸式播放器相关的配置
 */
public class ImmersiveAguaSwitcher {
    private static transient IpChange $ipChange;


    private static final String TAG = "ImmersiveAguaSwitcher";
    //common lark_config 沉浸式播放器的配置节点
    private static final String AGUA_BAILING_CONFIG_NAME_SPACE = "lark_config";

    /**
     * Starts as a default-constructed item, so reads before initBailingConfigValue still get an
     * object; later steps replace the whole reference rather than changing it in place.
     */
    private static ImmersiveAguaItem sImmersiveConfig = new ImmersiveAguaItem();

    public static ImmersiveAguaItem getImmersiveConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27865")) {
            return (ImmersiveAguaItem) ipChange.ipc$dispatch("27865", new Object[0]);
        }
        return sImmersiveConfig;
    }

    /**
     * 默认 3个
     */
    public static final int BAILING_PRE_REQUEST_COUNT_DEFAULT = 3;

    public static void initBailingConfigValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27899")) {
            ipChange.ipc$dispatch("27899", new Object[0]);
            return;
        }
        String value = AguaEntry.getInstance().getValue(AGUA_BAILING_CONFIG_NAME_SPACE);
        ImmersiveLogger.d(TAG, "initBailingConfigValue aguaInfo = " + value);
        // The string fetched above is parsed and assigned directly, replacing the default item.
        sImmersiveConfig = GsonUtil.parse(value, ImmersiveAguaItem.class);
    }


    public static void setBailingConfigListener(final BailingConfigListener bailingConfigListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27919")) {
            ipChange.ipc$dispatch("27919", new Object[]{bailingConfigListener});
        } else {
            // Each call registers another callback for the same node; the captured listener may be
            // null.
            AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onDataReceived(AguaInfo aguaInfo) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "27846")) {
                        ipChange.ipc$dispatch("27846", new Object[]{this, aguaInfo});
                        return;
                    }
                    ImmersiveLogger.d(ImmersiveAguaSwitcher.TAG, "onDataReceived aguaInfo = " + aguaInfo);
                    // A null AguaInfo sets the shared config to null, so getImmersiveConfig can
                    // return null after that.
                    sImmersiveConfig = aguaInfo == null ? null : GsonUtil.parse(aguaInfo.getData(), ImmersiveAguaItem.class);
                    // The listener hears only about non-null configs; a config set to null changes
                    // the field without notice.
                    if (bailingConfigListener != null && sImmersiveConfig != null) {
                        bailingConfigListener.onConfigChange(sImmersiveConfig);
                    }
                }
            }, AGUA_BAILING_CONFIG_NAME_SPACE);
        }
    }


    public interface BailingConfigListener {
        /**
         * 配置信息更新
         */
        void onConfigChange(ImmersiveAguaItem bailingConfig);
    }

}
