/*
 * Runs each GL video frame through a FalconEffectProcessor and keeps its effect in step with
 * incoming protocol strings. onProtocolUpdate stores a base protocol and four text protocols and
 * marks them dirty on any change, and flushProtocol pushes them out only while they are dirty. The
 * renderer lives only between GL context attach and detach. onRender writes each frame's timestamp
 * into the OffsetClock it shares with the renderer before drawing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.renvino.media.LLVOFilter;
import com.elverix.falcon2.Falcon;

public class FalconFilter extends LLVOFilter {

    public FalconEffectProcessor renderer;

    public Context context;

    public String protocolBase;
    public String protocolText1;
    public String protocolText2;
    public String protocolText3;
    public String protocolText4;
    public boolean protocolDirty = false;
    /**
     * Handed to each new renderer through setTimer; onRender writes frame timestamps into it.
     */
    public OffsetClock frameState;

    /**
     * An empty or null stored value never counts as equal, so a stored null with an incoming null
     * still marks the protocols dirty.
     */
    public final boolean isSameText(String s1, String s2) {
        if (TextUtils.isEmpty(s1)) {
            return false;
        }
        // isEmpty(s1) == false
        return s1.equals(s2);
    }

    public final void flushProtocol() {
        // Callers in this class only flush once renderer is set. The base goes to the renderer,
        // and empty text protocols are sent as empty strings.
        if (protocolDirty) {
            // apply base protocol
            renderer.setEffect(protocolBase);

            // set text protocol
            Falcon.setExtraData("textProtocol", TextUtils.isEmpty(protocolText1) ? "" : protocolText1);
            Falcon.setExtraData("textProtocol1", TextUtils.isEmpty(protocolText2) ? "" : protocolText2);
            Falcon.setExtraData("textProtocol2", TextUtils.isEmpty(protocolText3) ? "" : protocolText3);
            Falcon.setExtraData("textProtocol3", TextUtils.isEmpty(protocolText4) ? "" : protocolText4);

            protocolDirty = false;
        }
    }

    public FalconFilter(Context context) {
        super();
        this.context = context;
        com.elverix.falcon2.Falcon.initSDK(context);
        frameState = new OffsetClock();
    }

    public boolean firstFrame = true;

    @Override
    public int onGLContextAttached() {
        // 渲染器尚未创建时才进行初始化
        if (renderer == null) {
            renderer = new FalconEffectProcessor(context);
            renderer.setTimer(frameState);
            // Applies protocols that arrived before the GL context existed, before the renderer
            // resumes.
            flushProtocol();

            renderer.resume();
        }

        return 0;
    }

    @Override
    public void onGLContextDetached() {
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
            // The next renderer starts without the effect, so the stored protocols are applied
            // again when it is created.
            if (protocolBase != null) {
                protocolDirty = true;
            }
        }
    }

    @Override
    public void onProtocolUpdate(String base, String text1, String text2, String text3, String text4) {

        boolean baseSame = isSameText(protocolBase, base);
        boolean text1Same = isSameText(protocolText1, text1);
        boolean text2Same = isSameText(protocolText2, text2);
        boolean text3Same = isSameText(protocolText3, text3);
        boolean text4Same = isSameText(protocolText4, text4);

        if (!baseSame || !text1Same || !text2Same || !text3Same || !text4Same) {
            protocolBase = base;
            protocolText1 = text1;
            protocolText2 = text2;
            protocolText3 = text3;
            protocolText4 = text4;
            protocolDirty = true;
        }
    }

    @Override
    public int onRender(int inputTexture, long pts) {
        // 设置渲染时间戳
        frameState.timeMillis = pts;
        // Sent on every frame, even when no renderer exists.
        Falcon.setExtraData("videoFramePTS", String.valueOf(pts));

        // Without a renderer the input texture passes through unchanged.
        int outputTexture = inputTexture;
        if (renderer != null) {

            flushProtocol();

            // On the first frame the texture is processed one extra time and that output is
            // discarded; only the second call's result is returned.
            if (firstFrame) {
                renderer.processTexture(inputTexture);
                firstFrame = false;
            }

            outputTexture = renderer.processTexture(inputTexture);
        }
        return outputTexture;
    }

    @Override
    public void onViewPortChanged(int width, int height) {
        if (renderer != null) {
            renderer.setSize(width, height);
        }
    }

    @Override
    public void onDestory() {

    }

    @Override
    public int onInit() {
        return 0;
    }
}
