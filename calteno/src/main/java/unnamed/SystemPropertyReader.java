package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

/**
 * Reads system properties via reflection and runs shell commands.
 */
public class SystemPropertyReader {
    private static transient IpChange $ipChange;

    /**
     * Call as: SystemPropertyReader.getInstance()
     *
     * @return This class is considered a singleton.
     */
    public static SystemPropertyReader getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "34545")) {
            return (SystemPropertyReader) $ipChange.ipc$dispatch("34545", new Object[0]);
        }
        // The holder class is initialised on first use, so the instance is created lazily and
        // class initialisation makes that thread-safe.
        return SingletonHolder.getInstance();
    }


    /**
     * Read input stream to generate string.
     *
     * @param input Input stream.
     * @return Stream content.
     */
    @NonNull
    public static String readStream(@NonNull BufferedInputStream input) {
        if (AndroidInstantRuntime.support($ipChange, "34554")) {
            return (String) $ipChange.ipc$dispatch("34554", new Object[]{input});
        }
        // Null input yields an empty string despite the annotation.
        if (input == null) {
            return "";
        }

        final byte[] buffer = new byte[512];
        final ByteArrayOutputStream ret = new ByteArrayOutputStream();
        try {
            int quantity;
            do {
                quantity = input.read(buffer);
                if (quantity > 0) {
                    // Bytes are collected and decoded once with the platform default charset.
                    ret.write(buffer, 0, quantity);
                }
            } while (quantity != -1);
        } catch (Exception exception) {
        }
        // A read failure ends the loop and returns whatever text was collected before it.
        return ret.toString();
    }

    /**
     * Executes a command in a shell.
     *
     * @param command The command to run.
     * @return The result of the command.
     */
    @Nullable
    public String execShell(@NonNull String command) {
        if (AndroidInstantRuntime.support($ipChange, "34533")) {
            return (String) $ipChange.ipc$dispatch("34533", new Object[]{this, command});
        }
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream errorStream = null;
        try {
            // The command is fed to sh through stdin rather than passed as exec arguments.
            process = Runtime.getRuntime().exec("sh");
            outputStream = new BufferedOutputStream(process.getOutputStream());
            errorStream = new BufferedInputStream(process.getInputStream());
            outputStream.write(command.getBytes());
            outputStream.write('\n');
            outputStream.flush();
            // Closing stdin after the newline gives the shell end of input, so it exits after the
            // one command and waitFor can return.
            outputStream.close();
            // Returns the process's standard output, read before waiting for the process to finish.
            final String result = readStream(errorStream);
            process.waitFor();
            return result;
        } catch (Exception exception) {
            // Any failure, including interruption while waiting, yields null.
            return null;
        } finally {
            // Runs on success as well, so both streams and the process are always released.
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(errorStream);
            if (process != null) {
                process.destroy();
            }
        }
    }


    /**
     * Get system property via reflection
     *
     * @param key The flag to read.
     * @return The flag value.
     * @throws Exception Exception could happen.
     */
    @Nullable
    public String getSystemProperty(@NonNull String key) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "34549")) {
            return (String) $ipChange.ipc$dispatch("34549", new Object[]{this, key});
        }
        // android.os.SystemProperties is not in the public SDK, so get(String) is reached by
        // reflection; lookup and invocation errors reach the caller.
        String className = "android.os.SystemProperties";
        Class<?> systemProperties = Class.forName(className);
        Method getMethod = systemProperties.getMethod("get", String.class);
        Object valueObj = getMethod.invoke(null, key);
        return valueObj == null ? null : (String) valueObj;
    }

    /**
     * Private method to avoid new instances
     */
    private SystemPropertyReader() {
        // To avoid new instances.
    }

    /**
     * Lazy loading of the instance.
     */
    public static class SingletonHolder {
        /**
         * Using lazy loading with a class holder.
         */
        public static final SystemPropertyReader INSTANCE = new SystemPropertyReader();

        /**
         * Private holder instantiation
         */
        private SingletonHolder() {

        }

        /**
         * Perform lazy loading of the instance.
         *
         * @return This class is a singleton, this will return the instance.
         */
        public static SystemPropertyReader getInstance() {
            return INSTANCE;
        }
    }

}
