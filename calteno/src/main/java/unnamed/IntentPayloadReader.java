package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Reads the JSON payload that a page was started with: the "data" extra of its intent, or null. */
public class IntentPayloadReader {
    public static String read(Activity activity) {
        Intent intent = activity.getIntent();
        return intent == null ? null : intent.getStringExtra("data");
    }
}
