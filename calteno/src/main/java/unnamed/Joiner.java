package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public class Joiner {

    /**
     * Copies only the separator, so the copy uses the plain null-rejecting conversion.
     */
    public Joiner(Joiner prototype) {
        this.separator = prototype.separator;
    }

    public Joiner(final String separator) {
        // A null separator is rejected here.
        this.separator = Preconditions.checkNotNull(separator);
    }

    public static Joiner onChar(final char separator){
        return new Joiner(String.valueOf(separator));
    }

    /**
     * Returns a joiner which automatically places {@code separator} between consecutive elements.
     */
    public static Joiner onString(String separator){
        return new Joiner(separator);
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code appendable}.
     */
    @CanIgnoreReturnValue
    public <A extends Appendable> A appendTo(A appendable, Iterator<?> parts) throws IOException {
        Preconditions.checkNotNull(appendable);
        // An empty iterator appends nothing. Otherwise the separator goes only between elements,
        // never before the first or after the last.
        if (parts.hasNext()) {
            appendable.append(toCharSequence(parts.next()));
            while (parts.hasNext()) {
                appendable.append(separator);
                appendable.append(toCharSequence(parts.next()));
            }
        }
        return appendable;
    }

    /**
     * Converts {@code part} to a char sequence for use in {@code appendTo}.
     */
    public CharSequence toCharSequence(Object part) {
        // Null parts fail here unless the joiner came from useForNull.
        Preconditions.checkNotNull(part);
        return (part instanceof CharSequence) ? (CharSequence) part : part.toString();
    }
    public final String separator;


    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code builder}. Identical to
     * {@link #appendTo(Appendable, Iterator)}, except that this does not throw {@link IOException}.
     */
    @CanIgnoreReturnValue
    public final StringBuilder joinToBuilder(StringBuilder builder, Iterator<?> parts) {
        try {
            appendTo(builder, parts);
            return builder;
        } catch (IOException e) {
            // Appending to a StringBuilder cannot throw IOException, so reaching this line would
            // be an internal error.
            throw new AssertionError(e);
        }
    }


    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String join(Iterable<?> parts) {
        return joinIterator(parts.iterator());
    }


    public final String joinIterator(Iterator<?> parts) {
        return joinToBuilder(new StringBuilder(), parts).toString();
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String joinArray(final Object[] parts) {
        // For example, onChar(',').useForNull("-").joinArray(new Object[]{"a", null, 3}) gives
        // "a,-,3".
        return join((Arrays.asList(parts)));
    }


    /**
     * Returns a joiner with the same behavior as this one, except automatically substituting
     * {@code nullText} for any provided null elements.
     */
    public Joiner useForNull(String nullText) {
        Preconditions.checkNotNull(nullText);
        // Non-null parts still go through the outer joiner's conversion; only null becomes
        // nullText.
        return new Joiner(this) {
            @Override
            public CharSequence toCharSequence(@NullableDecl Object part) {
                return (part == null) ? nullText : Joiner.this.toCharSequence(part);
            }

            @Override
            public Joiner useForNull(String nullText) {
                // The null substitute can be set only once per joiner chain.
                throw new UnsupportedOperationException("already specified useForNull");
            }
        };
    }
}
