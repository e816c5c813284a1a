/*
 * Web bridge extension that shows or hides the web view's loading view for the actions
 * "showLoadingBox" and "hideLoadingBox", reporting success to the JS callback each time.
 */
package unnamed;

public class LoadingBoxHandler extends BaseWebExtension {

    public final void showLoadingBox(String params, JsCallbackContext call) {
        mWebView.showLoadingView();
        call.success();
    }

    public final void hideLoadingBox(String params, JsCallbackContext call) {
        mWebView.hideLoadingView();
        call.success();
    }

    @Override
    public boolean execute(String action, String params, JsCallbackContext call) {
        if ("showLoadingBox".equals(action)) {
            showLoadingBox(params, call);
            return true;
        } else if ("hideLoadingBox".equals(action)) {
            hideLoadingBox(params, call);
            return true;
        }
        // Any other action name returns false and leaves the callback untouched.
        return false;
    }

}
