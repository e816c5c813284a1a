/*
 * Stand-in for flutter_boost's FlutterBoostConfig (com.idlefish.flutterboost, a Flutter plug-in no
 * registry serves): the arguments the engine is started with.
 */
package com.idlefish.flutterboost;

public final class FlutterBoostConfig {
    private final String[] args;

    private FlutterBoostConfig(String[] args) {
        this.args = args;
    }

    public String[] getArgs() {
        return args;
    }

    public static final class Builder {
        private String[] args;

        public Builder setArgs(String[] args) {
            this.args = args;
            return this;
        }

        public FlutterBoostConfig build() {
            return new FlutterBoostConfig(args);
        }
    }
}
