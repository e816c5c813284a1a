// Stand-in for the UC web core's setting names read and written through GlobalSettings.
package com.uc.webview.export.extension;

public class SettingKeys {
    public static final String ApolloSettings = "apollo_str";
    public static final String SelectPopupTopMargin = "select_popup_top_margin";
    public static final String VideoEnablePreciseSeek = "video_enable_precise_seek";
}
