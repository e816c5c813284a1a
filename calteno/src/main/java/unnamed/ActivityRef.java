/*
 * Mutable holder for one Activity, set through the constructor or directly through the public
 * field.
 */
package unnamed;

import android.app.Activity;

public class ActivityRef {

    public Activity activity;

    public ActivityRef() {

    }

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }

}
