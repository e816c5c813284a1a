/*
 * Wraps one Falcon instance for texture effects. The constructor builds it, pushes the beauty
 * levels and adds a fixed default effect. Callers then set the frame size and timer, swap effects,
 * and call processTexture for each frame until destroy calls glDestroy. setEffect tracks one
 * replaceable effect in currentEffect, while addEffect and removeEffect pass straight through
 * without touching that field.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.elverix.falcon2.Falcon;
import com.elverix.falcon2.FalconBuilder;
import com.elverix.falcon2.base.IClock;

public class FalconEffectProcessor {
    private static transient IpChange $ipChange;
    /**
     * Only applyBeautyLevels sends this value. It runs once in the constructor with 0.0, so a
     * later change to the field has no effect until that method runs again.
     */
    public float beautyLevel = 0.0f;
    public Falcon falcon;
    public String currentEffect;
    /**
     * Cleared by the first processTexture call and never set again, so the extra warm-up call
     * happens only once per instance.
     */
    public boolean needsInit = true;
    /**
     * Passed to every glProcess call. They stay 0 until setSize runs, so setSize must come before
     * the first frame.
     */
    public int width,height;

    public FalconEffectProcessor(Context context) {
        this.falcon = new FalconBuilder(context).build();
        this.currentEffect = null;
        applyBeautyLevels();
        addDefaultEffect();
    }

    public void addEffect(final String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3074")) {
            ipChange.ipc$dispatch("3074", new Object[]{this, str});
        } else {
            this.falcon.addEffect(str);
        }
    }

    public void destroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3217")) {
            ipChange.ipc$dispatch("3217", new Object[]{this});
        } else {
            this.falcon.glDestroy();
        }
    }

    public final void applyBeautyLevels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3229")) {
            ipChange.ipc$dispatch("3229", new Object[]{this});
            return;
        }
        // setExtraData is called on the Falcon class, not on this.falcon. The value is the float
        // as text, so 0.0f sends "0.0" for all four keys.
        Falcon.setExtraData("slimLevel", this.beautyLevel + "");
        Falcon.setExtraData("beautyLevel", this.beautyLevel + "");
        Falcon.setExtraData("whitenLevel", this.beautyLevel + "");
        Falcon.setExtraData("bigEyeLevel", this.beautyLevel + "");
    }

    public int processTexture(final int n) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3317")) {
            return (Integer) ipChange.ipc$dispatch("3317", new Object[]{this, n});
        }
        // The first frame is processed twice
        if (this.needsInit) {
            // The result of this warm-up call is discarded; only the second call's texture id is
            // returned.
            this.falcon.glProcess(n, this.width, this.height, 0);
            this.needsInit = false;
        }
        return this.falcon.glProcess(n, this.width, this.height, 0);
    }

    public void removeEffect(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3646")) {
            ipChange.ipc$dispatch("3646", new Object[]{this, str});
        } else {
            this.falcon.removeEffect(str);
        }
    }

    public void resume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3829")) {
            ipChange.ipc$dispatch("3829", new Object[]{this});
        } else {
            this.falcon.resume();
        }
    }

    public final void addDefaultEffect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3844")) {
            ipChange.ipc$dispatch("3844", new Object[]{this});
        } else {
            // This effect is not stored in currentEffect, so setEffect never removes it.
            this.falcon.addEffect("ucbeauty/falcon.json");
        }
    }

    public void setEffect(final String s) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3920")) {
            ipChange.ipc$dispatch("3920", new Object[]{this, s});
            return;
        }
        if (this.currentEffect == null) {
            this.falcon.addEffect(s);
        } else {
            // The previous effect is removed before the new one is added. Passing the current name
            // again removes that effect and adds it back.
            this.falcon.removeEffect(this.currentEffect);
            this.falcon.addEffect(s);
        }
        this.currentEffect = s;
    }

    public void setTimer(final IClock timer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3930")) {
            ipChange.ipc$dispatch("3930", new Object[]{this, timer});
        } else {
            this.falcon.setTimer(timer);
        }
    }

    public void setSize(int n, int n2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4008")) {
            ipChange.ipc$dispatch("4008", new Object[]{this, n, n2});
            return;
        }
        this.width = n;
        this.height = n2;
    }
}
