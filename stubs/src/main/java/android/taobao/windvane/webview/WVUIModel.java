// Stand-in for the WindVane H5 container's page UI model: the error and waiting views that a container web view
// shows over its page as the page starts, finishes or fails.
package android.taobao.windvane.webview;

public interface WVUIModel {
    void showErrorView();

    void hideErrorView();

    void showWaitingView();

    void hideWaitingView();
}
