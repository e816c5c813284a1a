/*
 * Implements AdResultListener with empty callbacks, so every success or error result is dropped;
 * the constructor ignores its AdRequester argument.
 */
package unnamed;

import ads.loader.AdResultListener;

public class NoOpAdListener implements AdResultListener {

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess(String str) {
    }

    public NoOpAdListener(AdRequester requester) {
    }
}
