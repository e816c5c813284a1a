/*
 * Wraps a Normalizer2 so that only spans chosen through the UnicodeSet reach the wrapped
 * normalizer, while the other spans are copied or accepted unchanged. The text is walked in
 * alternating spans: a SIMPLE span, whose end comes from set.j0, goes to norm2, and a
 * NOT_CONTAINED span is passed over. The condition flips after every span. The check methods d, h
 * and i, the building method f and the appending methods a and g all use this walk, with
 * appendSpans and normalizeSpans doing the copying.
 */
package unnamed;

import com.ibm.icu.text.Normalizer2;
import com.ibm.icu.text.UnicodeSet;
import com.ibm.icu.util.ICUUncheckedIOException;

import java.io.IOException;

/**
 * Normalizes only those characters that are in the filter set.
 * All characters in the filter set, and only those, are normalized.
 */
public class FilterSetNormalizer extends Normalizer2 {

    /**
     * Constructs a filtered normalizer wrapping any Normalizer2 instance
     * and a filter set.
     * @param n wrapped Normalizer2 instance
     * @param filterSet UnicodeSet which determines the characters to be normalized
     */
    public FilterSetNormalizer(Normalizer2 n, UnicodeSet filterSet) {
        norm2=n;
        set=filterSet;
    }

    @Override
    public StringBuilder a(StringBuilder dest, CharSequence src) {
        // a appends src without normalizing it, and g is the normalizing variant; both go through
        // normalizeSpans.
        return normalizeSpans(dest, src, false/* do not normalize */);
    }

    @Override
    public boolean b(int c) {
        // Characters for which set.a returns false give true without asking norm2; only the others
        // depend on norm2.b.
        return !set.a(c) || norm2.b(c);
    }

    @Override
    public boolean d(CharSequence s) {
        UnicodeSet.SpanCondition spanCondition=UnicodeSet.SpanCondition.SIMPLE;
        for(int prev=0, limit=s.length(); prev<limit;) {
            int prevSpanLimit=set.j0(s, prev, spanCondition);
            if(spanCondition==UnicodeSet.SpanCondition.NOT_CONTAINED) {
                spanCondition=UnicodeSet.SpanCondition.SIMPLE;
            } else {
                // The first SIMPLE span rejected by norm2.d ends the walk with false. An empty
                // string never enters the loop and gives true.
                if(!norm2.d(s.subSequence(prev, prevSpanLimit))) {
                    return false;
                }
                spanCondition=UnicodeSet.SpanCondition.NOT_CONTAINED;
            }
            prev=prevSpanLimit;
        }
        return true;
    }

    @Override
    public StringBuilder f(CharSequence src, StringBuilder dest) {
        // dest must be a different object from src, because dest is cleared before src is read.
        if(dest==src) {
            throw new IllegalArgumentException();
        }
        dest.setLength(0);
        appendSpans(src, dest, UnicodeSet.SpanCondition.SIMPLE);
        return dest;
    }

    @Override
    public StringBuilder g(StringBuilder dest, CharSequence src) {
        return normalizeSpans(dest, src, true);
    }

    @Override
    public NormalizerResults.CheckResult2 h(CharSequence s) {
        NormalizerResults.CheckResult2 result= NormalizerResults.YES;
        UnicodeSet.SpanCondition spanCondition=UnicodeSet.SpanCondition.SIMPLE;
        for(int prev=0, limit=s.length(); prev<limit;) {
            int prevSpanLimit=set.j0(s, prev, spanCondition);
            if(spanCondition==UnicodeSet.SpanCondition.NOT_CONTAINED) {
                spanCondition=UnicodeSet.SpanCondition.SIMPLE;
            } else {
                // Results combine to the weakest one: any NO returns at once, and a MAYBE span
                // lowers YES, so spans YES, MAYBE, YES give MAYBE.
                NormalizerResults.CheckResult2 r=norm2.h(s.subSequence(prev, prevSpanLimit));
                if(r== NormalizerResults.NO) {
                    return r;
                }
                if(r== NormalizerResults.MAYBE) {
                    result=r;
                }
                spanCondition=UnicodeSet.SpanCondition.NOT_CONTAINED;
            }
            prev=prevSpanLimit;
        }
        return result;
    }

    @Override
    public int i(CharSequence s) {
        UnicodeSet.SpanCondition spanCondition=UnicodeSet.SpanCondition.SIMPLE;
        for(int prev=0, limit=s.length(); prev<limit;) {
            int prevSpanLimit=set.j0(s, prev, spanCondition);
            if(spanCondition==UnicodeSet.SpanCondition.NOT_CONTAINED) {
                spanCondition=UnicodeSet.SpanCondition.SIMPLE;
            } else {
                int spanQCYes=norm2.i(s.subSequence(prev, prevSpanLimit));
                // A span that norm2.i accepts only in part ends the scan at the index counted from
                // the start of s. For a span from 4 to 10 where norm2.i returns 3, the answer is
                // 7. If every span passes, the full length is returned.
                if(prev+spanQCYes<prevSpanLimit) {
                    return prev+spanQCYes;
                }
                spanCondition=UnicodeSet.SpanCondition.NOT_CONTAINED;
            }
            prev=prevSpanLimit;
        }
        return s.length();
    }

    public final Appendable appendSpans(CharSequence src, Appendable app, UnicodeSet.SpanCondition spanCondition) {
        // The same temp builder is passed to norm2.f for every SIMPLE span.
        StringBuilder tempStringBuilder=new StringBuilder();
        int prev=0;
        int length=src.length();
        try {
            while(prev<length) {
                int prevSpanLimit=set.j0(src, prev, spanCondition);
                int spanLength=prevSpanLimit-prev;
                if(spanCondition==UnicodeSet.SpanCondition.NOT_CONTAINED) {
                    // Zero-length spans append nothing but still flip the condition, so the next
                    // pass looks for the other kind of span from the same position.
                    if(spanLength!=0) {
                        app.append(src, prev, prevSpanLimit);
                    }
                    spanCondition=UnicodeSet.SpanCondition.SIMPLE;
                } else {
                    if(spanLength!=0) {
                        app.append(norm2.f(src.subSequence(prev, prevSpanLimit), tempStringBuilder));
                    }
                    spanCondition=UnicodeSet.SpanCondition.NOT_CONTAINED;
                }
                prev=prevSpanLimit;
            }
        } catch(IOException e) {
            // Appendable.append declares IOException, so it is rethrown unchecked to keep the
            // method signature free of it.
            throw new ICUUncheckedIOException(e);
        }
        return app;
    }

    public final StringBuilder normalizeSpans(StringBuilder dest, CharSequence src, boolean doNormalize) {
        if(dest==src) {
            throw new IllegalArgumentException();
        }

        // Keep the dest string as is and normalize and append to it.
        if(dest.length()==0) {
            // With an empty dest there is nothing to join across the boundary. src is either built
            // with f, which clears the already empty dest, or appended raw.
            return doNormalize ? f(src, dest) : dest.append(src);
        }

        UnicodeSet filter=set;
        UnicodeSet.SpanCondition spanCondition=UnicodeSet.SpanCondition.SIMPLE;
        // Length of the leading SIMPLE span of src; this prefix is the only part of src that is
        // joined with the end of dest.
        int prefixSpanLength=set.j0(src, 0, spanCondition);
        if(prefixSpanLength!=0) {
            // append the string prefix
            CharSequence spanString=src.subSequence(0, prefixSpanLength);
            spanCondition=UnicodeSet.SpanCondition.SIMPLE;
            int spanLength=filter.l0(dest, Integer.MAX_VALUE, spanCondition);
            // If filter.l0 on dest returns 0, all of dest is passed to norm2 with the prefix.
            // Otherwise only dest from that index on is copied out and joined with the prefix, and
            // the result is written back after dest is truncated at that index.
            if(spanLength==0) {
                if(doNormalize) {
                    norm2.g(dest, spanString);
                } else {
                    norm2.a(dest, spanString);
                }
            } else {
                StringBuilder prefix=new StringBuilder(dest.subSequence(spanLength, dest.length()));
                if(doNormalize) {
                    norm2.g(prefix, spanString);
                } else {
                    norm2.a(prefix, spanString);
                }
                dest.delete(spanLength, Integer.MAX_VALUE).append(prefix);
            }
        }
        if(prefixSpanLength<src.length()) {
            CharSequence spanString=src.subSequence(prefixSpanLength, src.length());
            spanCondition=UnicodeSet.SpanCondition.NOT_CONTAINED;
            if(doNormalize) {
                // The walk over the rest of src starts with NOT_CONTAINED, because the SIMPLE
                // prefix was handled above. Without normalizing, the rest is appended unchanged.
                appendSpans(spanString, dest, spanCondition);
            } else {
                dest.append(spanString);
            }
        }
        return dest;
    }

    public Normalizer2 norm2;
    public UnicodeSet set;
}
