/* Stand-in for the real-person identity SDK (com.alibaba.security.realidentity), which no registry serves: a verification's look (its skin). */
package com.alibaba.security.realidentity;

public class RPConfig {
    public final boolean skinInAssets;
    public final String skinPath;

    RPConfig(Builder builder) {
        this.skinInAssets = builder.skinInAssets;
        this.skinPath = builder.skinPath;
    }

    public static class Builder {
        boolean skinInAssets;
        String skinPath;

        public Builder setSkinInAssets(boolean skinInAssets) {
            this.skinInAssets = skinInAssets;
            return this;
        }

        public Builder setSkinPath(String skinPath) {
            this.skinPath = skinPath;
            return this;
        }

        public RPConfig build() {
            return new RPConfig(this);
        }
    }
}
