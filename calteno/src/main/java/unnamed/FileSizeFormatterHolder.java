/*
 * Shared formatter turning a byte count into a short string with one decimal and a unit suffix;
 * the private constructor leaves the static instance as the only one.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;

public final class FileSizeFormatterHolder {

    @NotNull
    public static final FileSizeFormatter formatter = new FileSizeFormatter();

    public static final class FileSizeFormatter {
        private static transient IpChange $ipChange;

        private FileSizeFormatter() {}

        @NotNull
        public final String formatSize(final long size) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1775")) {
                return (String)change.ipc$dispatch("1775", new Object[]{this, Long.valueOf(size)});
            }
            long K = 1024L;
            long M = K * K;
            long G = M * K;
            long T = G * K;
            String StrM = "", StrK = "", StrT = "", StrG = "";
            double d;
            String fileSizeString = "";
            // Below 1024, negatives included, the count prints whole: 512 gives 512B.
            if (size < K) {
                fileSizeString = String.valueOf(size) + "B";
            }else if ((K) <= size && M > size ) {
                d = (double) size / K;
                // String.format uses the default locale, so the decimal separator may be a comma.
                StrK = String.format("%.1f", new Object[]{Double.valueOf(d)});
                fileSizeString = StrK + "K";
            } else if ((M) <= size && G > size ) {
                d = (double) size / M;
                StrM = String.format("%.1f", new Object[]{Double.valueOf(d)});
                fileSizeString = StrM + "M";
            } else if (G <= size && T > size ) {
                d = (double) size / G;
                StrG = String.format("%.1f", new Object[]{Double.valueOf(d)});
                fileSizeString = StrG + "G";
            } else if (size >= T) {
                d = (double) size / T;
                StrT = String.format("%.1f", new Object[]{Double.valueOf(d)});
                fileSizeString = StrT + "T";
            }
            return fileSizeString;

        }
    }
}
