/*
 * Builds a SpannableString from a chain of text segments, each carrying its own list of character
 * styles. append starts a new segment and makes it current, and color, style and clickable attach
 * a style only to that current segment, so styles must be added after the text they belong to.
 * build joins all segment texts, then walks the segments again, giving each its styles over the
 * character range its text occupies.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class SpanBuilders {
    private static transient IpChange $ipChange;

    public static class SpanBuilder {
        private static transient IpChange $ipChange;
        /**
         * Last appended segment; it is null until the first append, and while it is null, style
         * calls are ignored.
         */
        public SpanSegment current;
        public List<SpanSegment> segments = new ArrayList();

        public SpanBuilder() {
        }

        public SpanBuilder append(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "46640")) {
                return (SpanBuilder) ipChange.ipc$dispatch("46640", new Object[]{this, str});
            }
            SpanSegment seg = new SpanSegment(str);
            this.current = seg;
            this.segments.add(seg);
            return this;
        }

        public SpannableString build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "46642")) {
                return (SpannableString) ipChange.ipc$dispatch("46642", new Object[]{this});
            }
            StringBuilder sb = new StringBuilder();
            for (SpanSegment seg : this.segments) {
                sb.append(seg.text);
            }
            SpannableString content = new SpannableString(sb);
            int start = 0;
            int end = 0;
            for (SpanSegment seg2 : this.segments) {
                // Ranges are running sums of text lengths: for segments "ab" and "cde", the first
                // gets 0..2 and the second 2..5. Each segment's text must be non-null because its
                // length is read here.
                end += seg2.text.length();
                seg2.applySpans(content, start, end);
                start = end;
            }
            return content;
        }

        public SpanBuilder clickable(ClickableSpan span) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "46644")) {
                return (SpanBuilder) ipChange.ipc$dispatch("46644", new Object[]{this, span});
            }
            SpanSegment spanSegment = this.current;
            // A null span or a missing current segment leaves the builder unchanged.
            if (!(spanSegment == null || span == null)) {
                spanSegment.addStyle(span);
            }
            return this;
        }

        public SpanBuilder color(int i) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "46649")) {
                return (SpanBuilder) ipChange.ipc$dispatch("46649", new Object[]{this, i});
            }
            if (this.current == null) {
                return this;
            }
            // A new ForegroundColorSpan is built per call, so colouring two segments never shares
            // one span object.
            this.current.addStyle(new ForegroundColorSpan(i));
            return this;
        }

        public SpanBuilder style(CharacterStyle style) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "46653")) {
                return (SpanBuilder) ipChange.ipc$dispatch("46653", new Object[]{this, style});
            }
            if (this.current == null) {
                return this;
            }
            this.current.addStyle(style);
            return this;
        }

        /**
         * Convenience constructor: the given text becomes the first, current segment.
         */
        public SpanBuilder(String str) {
            this();
            append(str);
        }
    }

    public static class SpanSegment {
        private static transient IpChange $ipChange;
        public List<CharacterStyle> styles = new ArrayList();
        public String text;

        public SpanSegment(String str) {
            this.text = str;
        }

        public void addStyle(CharacterStyle style) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "46665")) {
                ipChange.ipc$dispatch("46665", new Object[]{this, style});
                return;
            }
            this.styles.add(style);
        }

        public void applySpans(SpannableString content, int start, int end) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "46667")) {
                ipChange.ipc$dispatch("46667", new Object[]{this, content, Integer.valueOf(start), Integer.valueOf(end)});
                return;
            }
            for (CharacterStyle style : this.styles) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either
                // edge does not take the style. Because setSpan on a span already in the text
                // moves it, one style object added to two segments ends up only on the later
                // range.
                content.setSpan(style, start, end, 33);
            }
        }
    }

    /**
     * Starts a builder whose first segment is str; chain style calls and further appends, then
     * call build.
     */
    public static SpanBuilder create(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46675")) {
            return (SpanBuilder) ipChange.ipc$dispatch("46675", new Object[]{str});
        }
        return new SpanBuilder(str);
    }
}
