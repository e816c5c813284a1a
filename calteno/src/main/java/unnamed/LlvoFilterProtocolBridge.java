/*
 * Adapts an LLVOFilter's lifecycle and render callbacks onto a FalconEffectProcessor. The effect
 * resource is added on the first render, each frame's texture goes through the processor, and
 * viewport size and teardown are forwarded. Protocol updates are held in four fields and written
 * to Falcon's extra data, keyed by effect type, just before the next frame is processed.
 */
package unnamed;

import android.text.TextUtils;

import com.renvino.media.LLVOFilter;
import com.elverix.falcon2.Falcon;

public class LlvoFilterProtocolBridge extends LLVOFilter {

    public FalconEffectProcessor effectHandle;
    public String effectResource;
    public String effectType;

    public String protocol;
    public String protocol1;
    public String protocol2;
    public String protocol3;

    // 空值视为不相同
    public final boolean isSameValue(String s1, String s2) {
        if (TextUtils.isEmpty(s1))
            return false;
        if (s1.equals(s2))
            return true;
        return false;
    }

    public boolean protocolPending = false;
    /**
     * Writes all four values under keys built from effectType, with null or empty mapped to an
     * empty string. It then clears the flag, so later frames skip the writes until another update
     * arrives.
     */
    public final void flushProtocolData() {
        if (!protocolPending)
            return;

        Falcon.setExtraData(effectType + "Protocol", TextUtils.isEmpty(protocol) ? "" : protocol);
        Falcon.setExtraData(effectType + "Protocol1", TextUtils.isEmpty(protocol1) ? "" : protocol1);
        Falcon.setExtraData(effectType + "Protocol2", TextUtils.isEmpty(protocol2) ? "" : protocol2);
        Falcon.setExtraData(effectType + "Protocol3", TextUtils.isEmpty(protocol3) ? "" : protocol3);
        protocolPending = false;
    }

    public boolean effectInitialized = false;
    public LlvoFilterProtocolBridge(FalconEffectProcessor effectHandle, String effectResource, String effectType) {
        this.effectHandle = effectHandle;
        this.effectResource = effectResource;
        this.effectType = effectType;
    }

    @Override
    public int onInit() {
        return 0;
    }

    @Override
    public int onGLContextAttached() {
        return 0;
    }


    @Override
    public void onDestory() {
        if (effectHandle != null)
            effectHandle.removeEffect(effectResource);
    }

    @Override
    public void onGLContextDetached() {
        if (effectHandle != null)
            effectHandle.destroy();
    }

    @Override
    public void onProtocolUpdate(String s, String protocol, String protocol1, String protocol2, String protocol3) {
        // One differing value replaces all four fields. Because empty values never compare equal,
        // every update made while the stored protocol is null or empty sets pending again.
        if (!isSameValue(this.protocol, protocol) ||
                !isSameValue(this.protocol1, protocol1) ||
                !isSameValue(this.protocol2, protocol2) ||
                !isSameValue(this.protocol3, protocol3)) {
            this.protocol = protocol;
            this.protocol1 = protocol1;
            this.protocol2 = protocol2;
            this.protocol3 = protocol3;
            protocolPending = true;
        }

    }

    @Override
    public int onRender(int inoutTexture, long pts) {
        // With no effect handle, the input texture is returned unchanged.
        int ret = inoutTexture;
        Falcon.setExtraData("llvoEffectType", effectType);
        Falcon.setExtraData("videoFramePTS", String.valueOf(pts));
        if (effectHandle != null) {
            // The flag is set once and never reset in this class, so the resource is added on the
            // first render only.
            if (!effectInitialized) {
                effectHandle.addEffect(effectResource);
                effectInitialized = true;
            }

            flushProtocolData();
            ret = effectHandle.processTexture(inoutTexture);
        }

        return ret;
    }

    @Override
    public void onViewPortChanged(int i, int i1) {
        if (effectHandle != null) {
            effectHandle.setSize(i, i1);
        }
    }
}
