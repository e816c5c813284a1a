package unnamed;

import android.content.Context;

/** The image loader's settings, set by ImageKnifeHolder when it starts. */
public class DebugConfig {

    public static Context appContext;

    public static boolean debugEnabled;
}
