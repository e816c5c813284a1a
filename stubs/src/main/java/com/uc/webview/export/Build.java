// Stand-in for the UC web core SDK's version: this stand-in's own version and the oldest core it takes.
package com.uc.webview.export;

public class Build {
    public static class Version {
        public static final String NAME = "1.0.0";
        public static final String SUPPORT_U4_MIN = "1.0.0";
    }
}
