/*
 * Filters text typed into Android views by removing every character listed in a fixed set. The
 * constructor fixes that set, and newLineFilter builds one that drops line breaks. The framework
 * calls filter for each edit: containsAnyChar first scans the whole source, and only on a hit does
 * filter walk the edited range with containsChar and copy the runs that sit between removed
 * characters. Each method first asks AndroidInstantRuntime.support whether a handler is registered
 * for its id; if so, the call goes to $ipChange and that result is returned instead.
 */
package unnamed;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 过滤掉指定字符的输入过滤器
 */
public class CharSetInputFilter implements InputFilter {
    private static transient IpChange $ipChange;
    @NonNull
    public final char[] chars;

    /**
     * A null array becomes an empty one, so chars is never null; with an empty set nothing ever
     * matches and filter always returns null.
     */
    public CharSetInputFilter(char[] chars) {
        this.chars = chars != null ? chars : new char[0];
    }

    /**
     * 过滤换行
     */
    public static CharSetInputFilter newLineFilter() {
        if (AndroidInstantRuntime.support($ipChange, "30305")) {
            return (CharSetInputFilter) $ipChange.ipc$dispatch("30305", new Object[0]);
        }
        return new CharSetInputFilter(new char[] {'\n'});
    }

    /**
     * Linear scan over the set, so cost grows with its length; duplicate entries are harmless.
     */
    public final boolean containsChar(char c) {
        if (AndroidInstantRuntime.support($ipChange, "30231")) {
            return (Boolean) $ipChange.ipc$dispatch("30231", new Object[] {this, c});
        }
        for (char w : chars) {
            if (w == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the source to a String once and probes it for each filtered character, giving
     * filter a quick way to skip the common case with no matches.
     */
    public final boolean containsAnyChar(@NonNull CharSequence source) {
        if (AndroidInstantRuntime.support($ipChange, "30295")) {
            return (Boolean) $ipChange.ipc$dispatch("30295", new Object[] {this, source});
        }
        String srcString = source.toString();
        for (char c : chars) {
            if (srcString.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (AndroidInstantRuntime.support($ipChange, "30173")) {
            return (CharSequence) $ipChange.ipc$dispatch("30173", new Object[] {this, source, start, end, dest, dstart, dend});
        }
        // Under the InputFilter contract, a null return means the edit is accepted unchanged.
        if (source == null) {
            return null;
        }
        SpannableStringBuilder spannableBuilder = null;
        // The check covers the whole source, not only start to end; a hit outside that range still
        // yields a builder holding the range's text unchanged.
        if (containsAnyChar(source)) {
            spannableBuilder = new SpannableStringBuilder();
            int currentIndex = start;
            // Example: source "a\nb", start 0, end 3: at index 1 "a" is appended and currentIndex
            // becomes 2; after the loop "b" is appended, giving "ab". If every character is
            // removed, the empty builder deletes the input.
            for (int i = start; i < end; i++) {
                if (containsChar(source.charAt(i))) {
                    if (i != currentIndex) {
                        spannableBuilder.append(source.subSequence(currentIndex, i));
                    }
                    currentIndex = i + 1;
                }
            }
            if (currentIndex < end) {
                spannableBuilder.append(source.subSequence(currentIndex, end));
            }
        }
        return spannableBuilder;
    }
}
