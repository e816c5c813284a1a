// Stand-in for the UC web core's public settings (keys in SettingKeys); the values live in com.uc.webview.base.
package com.uc.webview.export.extension;

public class GlobalSettings extends com.uc.webview.base.GlobalSettings {
}
