/*
 * Hands out byte arrays for reuse, falling back to fresh allocation. takeBuffer scans the pooled
 * arrays under the object lock and returns the first one at least as long as the request. It
 * removes that array from both lists and subtracts its length from the running byte total.
 * sizeLimit is fixed at construction.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
    private static transient IpChange $ipChange;

    /**
     * Pooled arrays in scan order; takeBuffer takes the first fit in this order.
     */
    public List<byte[]> buffers;
    public List<byte[]> lruBuffers;
    public final int sizeLimit;

    /**
     * Sum of the lengths of pooled arrays; a taken array's full length is subtracted, not just the
     * requested length.
     */
    public int currentSize = 0;
    public static final Comparator<byte[]> BY_SIZE_COMPARATOR = new Comparator<byte[]>() {
        private static transient IpChange $ipChange;

        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4728")) {
                return ((Integer) ipChange.ipc$dispatch("4728", new Object[]{this, lhs, rhs})).intValue();
            }
            // Negative when lhs is shorter, so sorting with it gives ascending length; subtracting
            // two non-negative lengths cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    public ByteArrayPool(int sizeLimit2) {
        this.lruBuffers = new LinkedList<>();
        this.buffers = new ArrayList<>(64);
        this.sizeLimit = sizeLimit2;
    }

    public synchronized byte[] takeBuffer(int length) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4781")) {
            return (byte[]) ipChange.ipc$dispatch("4781", new Object[]{this, Integer.valueOf(length)});
        }
        for (int i = 0; i < this.buffers.size(); i++) {
            byte[] buf = this.buffers.get(i);
            // First fit: a request for 1000 bytes can take a 4096-byte array, so callers must not
            // rely on the array length equalling the request.
            if (buf.length >= length) {
                this.currentSize -= buf.length;
                this.buffers.remove(i);
                this.lruBuffers.remove(buf);
                return buf;
            }
        }
        // No pooled array is long enough, so a new exact-size array is returned and the byte total
        // is unchanged.
        return new byte[length];
    }
}
