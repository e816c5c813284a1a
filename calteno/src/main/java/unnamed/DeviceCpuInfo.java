/*
 * Detects CPU details of the device and caches them in static fields. getCpuAbi asks getprop and
 * then the os.arch property, under cpuInfoLock. getCpuCoreCount counts per-core directories in
 * sysfs and falls back to the JVM's count. The hardware, variant, part and features getters share
 * one parse of /proc/cpuinfo, which is retried until it succeeds. Errors are swallowed throughout,
 * leaving the defaults in place.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class DeviceCpuInfo {
    static public int cpuCoreCount = 1;
    static public String cpuAbi;
    static public String cpuVariant = "";
    static public String cpuFeatures = "";
    static public String cpuPart = "";
    static public String hardwareName = "";
    /**
     * Marks getCpuCoreCount as done whatever the outcome, while cpuInfoParsed covers only the
     * /proc/cpuinfo fields and is set only on success.
     */
    static public boolean cpuInfoCached = false;
    static public boolean cpuInfoParsed = false;
    static public final Object cpuInfoLock = new Object();

    static public String getPlatformName() {
        final StringBuilder builder = new StringBuilder();
        final String boardPlatform = getSystemProperty(AppContextHolder.getContext(), "ro.board.platform");
        if (!StringUtils5.isEmpty(boardPlatform)) {
            builder.append(boardPlatform);
        }
        return builder.toString();
    }

    static public String getCpuAbi() {
        // Lock-free fast path; the second check inside the lock covers a thread that filled cpuAbi
        // while this one waited.
        if (cpuAbi != null) {
            return cpuAbi;
        }
        synchronized (cpuInfoLock) {
            if (cpuAbi != null) {
                return cpuAbi;
            }

            // Outside API 14..16, ask getprop for the ABI first
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                Process process = null;
                BufferedReader buffer = null;
                try {
                    process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
                    buffer = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = buffer.readLine();
                    // Only two ABIs are recognised: "x86_64" also contains "x86" and maps to
                    // "x86", while "arm64-v8a" matches neither and leaves cpuAbi null for the
                    // os.arch step.
                    if (null != line && line.contains("x86"))
                        cpuAbi = "x86";
                    else if (null != line && line.contains("armeabi-v7a"))
                        cpuAbi = "armv7";
                } catch (Throwable e) {
                    // Ignore
                } finally {
                    IoUtils.closeQuietly(buffer);
                    if (null != process)
                        process.destroy();
                }
            }

            if (TextUtils.isEmpty(cpuAbi)) {
                // method #2: use system.property cpu arch
                try {
                    // Any exception here, including one from a null os.arch, leaves cpuAbi unset;
                    // "i686" maps to "x86" and any other value, such as "aarch64", is kept as it
                    // is.
                    String arch = System.getProperty("os.arch").toLowerCase(Locale.ENGLISH);
                    if (null != arch && arch.contains("i686")) {
                        arch = "x86";
                    }
                    cpuAbi = arch;
                } catch (Throwable e) {
                    // Ignore
                }
            }

            // Caching "" instead of null keeps later calls on the fast path, so the probes never
            // run again.
            if (cpuAbi == null) {
                cpuAbi = "";
            }

            return cpuAbi;
        }
    }

    static public int getCpuCoreCount() {
        if (cpuInfoCached) {
            return cpuCoreCount;
        }

        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuDirFilter());
            cpuCoreCount = files.length;
        } catch (Throwable e) {
            // Ignore
        }

        // CPU core detection probably failed, at least ensure
        // that we report one core.
        if (cpuCoreCount <= 1) {
            // Reached when sysfs reported zero or one entry or failed, so availableProcessors
            // decides in those cases, a single-core device included.
            cpuCoreCount = Runtime.getRuntime().availableProcessors();
        }

        cpuInfoCached = true;
        return cpuCoreCount;
    }

    static public String getHardwareName() {
        parseCpuInfo();
        return hardwareName;
    }


    static public String getCpuVariant() {
        parseCpuInfo();
        return cpuVariant;
    }


    static public String getCpuPart() {
        parseCpuInfo();
        return cpuPart;
    }


    static public String getCpuFeatures() {
        parseCpuInfo();
        return cpuFeatures;
    }

    /**
     * Calls the static SystemProperties.get(String) by reflection, where the receiver given to
     * invoke is ignored; any exception, such as the class being absent, yields "".
     */
    static public String getSystemProperty(final Context context, final String propertyName) {
        String propertyValue = "";
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> clazz = cl.loadClass("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class});
            Object o = method.invoke(clazz, new Object[]{new String(propertyName)});
            propertyValue = (String) o;
        } catch (final Exception ignored) {
        }
        return propertyValue;
    }

    static public void parseCpuInfo() {
        if (cpuInfoParsed) {
            return;
        }

        BufferedReader bufferReader = null;
        try {
            bufferReader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
            HashMap<String, String> cpuInfoMap = new HashMap<String, String>();
            String line = null;

            do {
                line = bufferReader.readLine();
                if (line != null) {
                    line = line.trim();
                    if (line.length() > 0) {
                        // Splits on every colon and keeps the first two parts, so "Processor :
                        // ARMv7 (v7l)" gives key "Processor" and value "ARMv7 (v7l)". Lines
                        // without a colon are skipped, and a repeated key, as on multi-core
                        // listings, overwrites the earlier value.
                        String[] strings = line.split(":");
                        if (strings.length > 1) {
                            cpuInfoMap.put(strings[0].trim(), strings[1].trim());
                        }
                    }
                } else {
                    break;
                }
            }
            while (true);

            String processorName = cpuInfoMap.get("Processor");
            if (processorName != null) {
                int parIdx = processorName.indexOf("(");
                int parIdx2 = processorName.lastIndexOf(")");
                // Takes the text between the first "(" and the last ")", so "ARMv7 Processor rev 1
                // (v7l)" gives "v7l"; otherwise the CPU architecture is prefixed with "v", so "7"
                // gives "v7".
                if (parIdx > 0 && parIdx2 > 0 && parIdx2 - parIdx > 0) {
                    cpuVariant = processorName.substring(parIdx + 1, parIdx2);
                } else {
                    cpuVariant = "v" + cpuInfoMap.get("CPU architecture");
                }
            }
            // These become null when the key is absent, replacing the empty-string defaults.
            cpuFeatures = cpuInfoMap.get("Features");
            cpuPart = cpuInfoMap.get("CPU part");
            hardwareName = cpuInfoMap.get("Hardware");

            // Set only after the whole read succeeds, so an exception leaves it false and the next
            // getter parses again.
            cpuInfoParsed = true;

        } catch (Exception argE) {
            // Ignore
        } finally {
            IoUtils.closeQuietly(bufferReader);
        }
    }

    /**
     * Class used to filter only CPU devices ("cpu" followed by digits)
     */
    static final class CpuDirFilter implements FileFilter {
        /**
         * Accepts names made of "cpu" followed only by digits; a bare "cpu" also passes because
         * the digit loop never runs.
         */
        @Override
        public boolean accept(File file) {
            boolean isCpuDir = false;
            String fileName = file.getName();

            if (fileName.startsWith("cpu")) {
                isCpuDir = true;
                // Check if all remaining characters are digits
                for (int i = 3; i < fileName.length(); i++) {
                    // Each character overwrites the flag and the loop stops at the first
                    // non-digit, so "cpu1a" is rejected at "a".
                    isCpuDir = Character.isDigit(fileName.charAt(i));
                    if (!isCpuDir)
                        break;
                }
            }

            return isCpuDir;
        }
    }

}
