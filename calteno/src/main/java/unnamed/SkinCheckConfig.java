/*
 * Holds skin-check settings: an enabled flag, a skin name and a signature checker. The nested
 * Builder creates one SkinCheckConfig, chained setters write into it, and build() hands out that
 * same object.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.util.AssertUtil;
import com.calteno.open.skinmanager.ICheckSkinInfoSign;

public class SkinCheckConfig
{
    public boolean enabled;
    public String skinName;
    public ICheckSkinInfoSign signChecker;

    private SkinCheckConfig() {
    }

    public ICheckSkinInfoSign getSignChecker() {
        return signChecker;
    }

    @NonNull
    public String getSkinName() {
        return skinName;
    }

    public static class Builder
    {
        /**
         * Every call to build() returns this same instance. Setters called after build() therefore
         * still change configs already handed out.
         */
        public final SkinCheckConfig config;

        public Builder() {
            config = new SkinCheckConfig();
        }

        public SkinCheckConfig build() {
            AssertUtil.mustNotNull(config);
            return config;
        }

        public Builder setSignChecker(ICheckSkinInfoSign signChecker) {
            config.signChecker = signChecker;
            return this;
        }

        /**
         * Must be called before the config is used, since getSkinName is marked NonNull and
         * skinName starts as null.
         */
        public Builder setSkinName(@NonNull String skinName) {
            config.skinName = skinName;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }
    }
}
