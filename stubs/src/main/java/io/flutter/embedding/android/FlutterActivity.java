/*
 * Stand-in for the Flutter engine's FlutterActivity (io.flutter, an engine no registry serves): a
 * screen that shows one Flutter page. No Dart code runs, so the page never draws its first frame and
 * onFlutterUiDisplayed is never called by the stand-in.
 */
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
    /** Called once the page has drawn its first frame. */
    public void onFlutterUiDisplayed() {
    }

    /** Names the screen class that a new engine would be started for. */
    public static class NewEngineIntentBuilder {
        protected final Class<? extends FlutterActivity> activityClass;

        public NewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }
    }
}
