package unnamed;

import com.calteno.open.downloadx.customizer.interfaces.ICommonCustomizer;

import java.io.File;

/**
 * Logging to the console and to a file are both off, and only the directory path is computed.
 */
public class LoggerConfig implements ICommonCustomizer {
    /**
     * Whether to save logs to a file
     */
    @Override
    public boolean isSaveLog() {
        return false;
    }

    /**
     * Whether to print logs
     */
    @Override
    public boolean isPrintLog() {
        return false;
    }

    /**
     * Directory where log files are saved
     */
    @Override
    public String savedLogPathDir() {
        // The path is storage root/downloadX/logger, and the root is looked up again on every
        // call.
        return StorageUtils3.getExternalStorageRoot() + File.separator + "downloadX" + File.separator + "logger";
    }

}
