package unnamed;

import com.ibm.icu.util.ICUCloneNotSupportedException;
import com.ibm.icu.util.ULocale;

import java.lang.ref.SoftReference;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.MissingResourceException;

/**
 * Base class for iterators that find boundaries in text. Instances are created by a
 * {@link BreakIteratorProvider} and cached per break kind.
 */
public abstract class BreakIteratorBase implements Cloneable {
    public abstract int current();

    public abstract int next();

    /**
     * Sets the text over which boundaries are found.
     * @param newText iterator over the text boundaries should be calculated.
     */
    public abstract void setCharacterIterator(CharacterIterator newText);


    /**
     * Sets the text over which boundaries are found.
     * @param newText the text boundaries should be calculated for.
     */
    public void setText(String newText) {
        setCharacterIterator(new StringCharacterIterator(newText));
    }

    public ULocale validLocale;
    public ULocale actualLocale;

    /**
     * <code>BreakIteratorProvider</code> is an abstract class used to implement a service that
     * vends break iterator instances for a particular locale.
     */
    public static abstract class BreakIteratorProvider {

        /*
         * Returns a break iterator instance
         * for <b>locale</b> and the break type, <b>kind</b>.
         */
        public abstract BreakIteratorBase createBreakIterator(ULocale locale, int kind);
    }

    /**
     * One cache slot per break kind.
     */
    public static final SoftReference<?>[] cache = new SoftReference<?>[5];

    public static final boolean traceEnabled = FeatureFlags2.isEnabled("breakiterator");

    /**
     * Returns a copy of the cached break iterator if one exists for the locale,
     * otherwise creates one and adds it to the cache.
     * @param locale requested locale
     * @param kind the kind of boundaries to find
     * @return The break iterator.
     */
    @Deprecated
    public static BreakIteratorBase getCachedInstance(ULocale locale, int kind)
    {
        // Each kind indexes the five-slot cache, so a kind outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        BreakIteratorBase ret = null;
        if (locale == null) {
            throw new NullPointerException("Specified locale is null");
        }
        // The soft reference can be cleared under memory pressure; a cleared or empty slot leads
        // to a new iterator being created.
        if (cache[kind] != null) {
            CacheEntry entry = (CacheEntry) cache[kind].get();
            if (entry != null) {
                // Each slot keeps only the last locale. A request for another locale replaces the
                // entry, so alternating locales never hit the cache.
                if (entry.getLocale().equals(locale)) {
                    // The entry hands out a clone, so callers never share the cached instance's
                    // position or text.
                    ret = entry.getIterator();
                }
            }
        }
        if (ret == null) {
            ret = getProvider().createBreakIterator(locale, kind);
            // CacheEntry stores its own clone, so the caller's iterator is never the cached one.
            cache[kind] = new SoftReference<>(new CacheEntry(locale, ret));
            if (ret instanceof RuleBreakIterator) {
                RuleBreakIterator impl = (RuleBreakIterator) ret;
                impl.setBreakType(kind);
            }
        }
        return ret;
    }

    public final void setLocales(ULocale valid, ULocale actual) {
        // Both locales must be null or both non-null.
        if ((valid == null) != (actual == null)) {
            throw new IllegalArgumentException();
        }
        this.validLocale = valid;
        this.actualLocale = actual;
    }

    /**
     * Create a break iterator for word breaking for the given locale.
     * @param where the locale.
     * @return A break iterator for word breaking
     */
    public static BreakIteratorBase getWordInstance(ULocale where) {
        // Word iterators use cache slot 1.
        return getCachedInstance(where, 1);
    }


    /**
     * Create a break iterator for sentences for the given locale.
     * @param where the locale.
     * @return A break iterator for sentences
     */
    public static BreakIteratorBase getSentenceInstance(ULocale where)
    {
        // Sentence iterators use cache slot 3.
        return getCachedInstance(where, 3);
    }

    /**
     * Clones this iterator.
     * @return A copy of this iterator
     */
    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly. Subclasses with mutable state must copy it
            // themselves.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Wraps the checked exception in an unchecked one. This class implements Cloneable, so
            // super.clone does not throw it.
            throw new ICUCloneNotSupportedException(e);
        }
    }

    /**
     * Internal class used for the cache.
     */
    public static final class CacheEntry {
        public ULocale locale;
        public BreakIteratorBase iterator;

        /**
         * Create a new cache entry.
         * @param loc the ULocale of the iterator
         * @param inst the break iterator
         */
        public CacheEntry(ULocale loc, BreakIteratorBase inst) {
            locale = loc;
            // Cloning here keeps later changes the caller makes to inst out of the cache.
            iterator = (BreakIteratorBase) inst.clone();
        }

        /**
         * Gets a clone of the iterator.
         * @return the stored iterator.
         */
        public BreakIteratorBase getIterator() {
            // Every call returns a fresh clone.
            return (BreakIteratorBase) iterator.clone();
        }

        /**
         * Gets the locale of the iterator.
         * @return the locale of the iterator.
         */
        public ULocale getLocale() {
            return locale;
        }
    }

    /**
     * get the current Break Iterator Provider
     */
    public static BreakIteratorProvider getProvider() {
        // lazy instantiate the provider
        if (provider == null) {
            try {
                // The provider is loaded reflectively by class name on first use. newInstance
                // needs an accessible no-argument constructor.
                provider = (BreakIteratorProvider) Class.forName("c20").newInstance();
            } catch (MissingResourceException ex) {
                // MissingResourceException passes through unchanged. Any other failure becomes a
                // RuntimeException that carries only the original message.
                throw ex;
            } catch (Exception ex) {
                boolean trace = traceEnabled;
                throw new RuntimeException(ex.getMessage());
            }
        }
        return provider;
    }
    /** provider is the instance of current BreakIteratorProvider */
    public static BreakIteratorProvider provider;
}
