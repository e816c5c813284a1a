// Stand-in for the description of the web core being started, handed to the setup listeners.
package com.uc.webview.export.extension;

public interface IRunningCoreInfo {
    String path();
}
