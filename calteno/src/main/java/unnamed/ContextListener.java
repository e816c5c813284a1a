package unnamed;

import android.content.Context;

/**
 * The splash downloader's settings: the application context it works in, how many downloads run at once and how
 * long a connection may wait. A subclass may give other numbers.
 */
public class ContextListener {
    private final Context context;

    public ContextListener(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getMaxCount() {
        return 3;
    }

    public long getTimeoutMillis() {
        return 10000L;
    }
}
