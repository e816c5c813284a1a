/*
 * Rates the device's CPU on a small integer scale from its core count and the highest per-core
 * maximum frequency. computeLevel first calls readCpuFrequencies, which sets cpuCount and fills
 * the frequency fields, in GHz, from each core's sysfs cpuinfo_max_freq file. It then combines a
 * frequency score and a core score into level. The frequency fields build on earlier values across
 * calls, so maxFreq never drops on a repeated call.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CpuInfo {

    public int cpuCount;
    public float maxFreq = 0;
    public float minFreq;
    public float avgFreq = Float.MAX_VALUE;
    /**
     * Stays -1 until computeLevel runs.
     */
    public int level = -1;

    /**
     * GHz thresholds tested from highest; reaching index i gives frequency score 10 - i. Devices
     * with 8 or more cores use this table, which asks lower clocks for the same score.
     */
    public float[] highCoreThresholds = new float[]{
            1.9f, 1.8f, 1.7f, 1.5f, 1.4f, 1.2f, 1.0f, 0.9f, 0.8f
    };
    public float[] lowCoreThresholds = new float[]{
            2.4f, 2.2f, 2.0f, 1.8f, 1.5f, 1.3f, 1.2f, 1.0f, 0.9f
    };

    public void computeLevel() {
        readCpuFrequencies();
        float[] threshold;
        if (cpuCount >= 8) {
            threshold = highCoreThresholds;
        } else {
            threshold = lowCoreThresholds;
        }
        // Lowest frequency score when no threshold is reached
        int freqScore = 1;
        // E.g. 8 cores at 2.0 GHz: 2.0 >= 1.9 at i = 0 gives freqScore 10, coreScore is 9, and
        // level = (int)(6.0 + 3.6) = 9.
        for (int i = 0, size = threshold.length; i < size; i++) {
            if (maxFreq >= threshold[i]) {
                freqScore = 10 - i;
                break;
            }
        }
        int coreScore = 0;
        if (cpuCount >= 16) {
            coreScore = 10;
        } else if (cpuCount >= 8) {
            coreScore = 9;
        } else if (cpuCount >= 6) {
            coreScore = 8;
        } else if (cpuCount >= 4) {
            coreScore = 6;
        } else if (cpuCount >= 2) {
            coreScore = 4;
        }
        // Truncates toward zero; the maximum is 10, and 1 core with no threshold met gives (int)(1
        // * 0.6) = 0.
        level = (int) (freqScore * 0.6f + coreScore * 0.4f);

    }

    public final void readCpuFrequencies() {
        // Cores whose frequency file is missing are skipped but still count in the divisor of the
        // average.
        cpuCount = Runtime.getRuntime().availableProcessors();

        if (cpuCount <= 0) {
            return;
        }

        BufferedReader brCurMinFreq = null;
        FileReader frCurMinFreq = null;

        // Any exception, including NumberFormatException from a non-numeric line, ends the loop
        // silently and skips the average, keeping the values read so far.
        try {
            float[] curMins = new float[cpuCount];
            float sum = 0;
            for (int i = 0; i < cpuCount; i++) {
                frCurMinFreq = null;
                File curFile = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                if (!curFile.exists()) {
                    continue;
                }
                frCurMinFreq = new FileReader(curFile);
                brCurMinFreq = new BufferedReader(frCurMinFreq);
                String data = brCurMinFreq.readLine();
                if (data != null) {

                    // sysfs reports kHz, so dividing by 1,000,000 gives GHz: 2016000 becomes
                    // 2.016.
                    float cur = Long.parseLong(data) / (float) 1000000;
                    curMins[i] = cur;
                    if (maxFreq < cur) {
                        maxFreq = cur;
                    }
                    // A minFreq of 0 means unset, so the first value read seeds it.
                    if (minFreq == 0 || minFreq > cur) {
                        minFreq = cur;
                    }
                    sum += cur;
                }
                if (frCurMinFreq != null) {
                    try {
                        frCurMinFreq.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Rounds to two decimals: a sum of 15.2 over 8 cores gives round(190.0) = 190, so 1.9.
            avgFreq = (Math.round(sum * 100 / cpuCount)) / 100f;
        } catch (Throwable ignored) {
        } finally {
            // Closes the reader of the last core opened; earlier ones are closed through their
            // FileReader inside the loop.
            if (brCurMinFreq != null) {
                try {
                    brCurMinFreq.close();
                } catch (IOException ignored) {
                }
            }

            if (frCurMinFreq != null) {

                try {
                    frCurMinFreq.close();
                } catch (IOException ignored) {
                }
            }
        }

    }
}
