/*
 * Process-wide relay that forwards download task-info and progress updates, as JSON strings, to
 * one optional IDownloadLog listener. The single instance lives in SingletonHolder and getInstance
 * hands it out; setListener replaces any earlier listener, and each notify call does nothing while
 * none is set.
 */
package com.calteno.open.downloadadapter;

@SuppressWarnings("all")
public class DownloadLogger {

    public IDownloadLog listener;

    public interface IDownloadLog {

        public void onDTaskInfoChanged(String jsonData);

        public void onProgressChanged(String jsonData);

    }

    public static class SingletonHolder {
        public static DownloadLogger INSTANCE = new DownloadLogger();

        private SingletonHolder() {
        }

        public static DownloadLogger getInstance() {
            return INSTANCE;
        }
    }

    public static DownloadLogger getInstance() {
        return SingletonHolder.getInstance();
    }

    private DownloadLogger() {
    }

    public boolean hasListener() {
        return listener != null;
    }

    public void notifyTaskInfoChanged(String jsonData) {
        if (listener != null) {
            listener.onDTaskInfoChanged(jsonData);
        }
    }

    public void notifyProgressChanged(String jsonData) {
        if (listener != null) {
            listener.onProgressChanged(jsonData);
        }
    }

    /**
     * Passing null detaches the listener, after which hasListener returns false.
     */
    public void setListener(IDownloadLog listener) {
        this.listener = listener;
    }
}
