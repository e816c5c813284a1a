package unnamed;

import android.util.Log;

import com.calteno.open.downloadx.customizer.interfaces.IErrorMonitorCustomizer;

/**
 * CustomizerMaker's default error monitor: an out-of-memory in the download engine goes to the log.
 */
public class OutOfMemoryMonitor implements IErrorMonitorCustomizer {

    @Override
    public void onOutOfMemory() {
        Log.e("downloadX", "out of memory while downloading");
    }
}
