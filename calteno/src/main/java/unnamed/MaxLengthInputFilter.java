/*
 * Limits input to maxLength units as measured by TextCounter.count, trimming or rejecting each
 * edit in filter. Under the InputFilter contract, returning null accepts the edit unchanged and
 * returning "" drops the inserted text.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.IntRange;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class MaxLengthInputFilter implements InputFilter {
    private static transient IpChange $ipChange;
    public static final String TAG = MaxLengthInputFilter.class.getSimpleName();
    public int maxLength;

    public MaxLengthInputFilter(@IntRange(from = 0) int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30559")) {
            return (CharSequence) change.ipc$dispatch("30559", new Object[]{this, source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)});
        }
        // Counts the text that will remain around the edit, which is dest with the replaced range
        // [dstart, dend) removed.
        int destLength = TextCounter.count(dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString());
        int limit = this.maxLength;
        int keep = limit - destLength;
        // No room is left, so none of the inserted text is kept.
        if (keep <= 0) {
            return "";
        }
        // The whole source fits, so null accepts it unchanged.
        if (keep >= TextCounter.count(source.toString())) {
            return null;
        }
        // keep is used as a number of chars past start. For example, maxLength 10, a remaining
        // count of 8 and source "xyz" starting at 0 give keep 2, keepEnd 2 and the result "xy".
        int keepEnd = keep + start;
        if (keepEnd > source.length()) {
            AssertUtil.e(new RuntimeException("keep greater than source length, keep: " + keepEnd + " ,start: " + start + " ,source length: " + source.length() + " source: " + source + " ,dest: " + dest));
            return "";
        }
        int min = Math.min(keepEnd, source.length());
        // Do not cut a surrogate pair in half
        if (Character.isHighSurrogate(source.charAt(min - 1))) {
            min--;
            // If dropping the lone high surrogate leaves nothing to keep, the edit is rejected.
            if (min == start) {
                return "";
            }
        }
        if (min < start) {
            AssertUtil.e(new RuntimeException("filter keep less than start, source: " + source + " , dest: " + dest + " ,start: " + source + " ,end: " + end + " ,dstart: " + dstart + " ,dend: " + dend));
            return "";
        }
        return source.subSequence(start, min);
    }
}
