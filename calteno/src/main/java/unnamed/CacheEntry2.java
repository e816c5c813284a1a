/*
 * Holds one keyed entry with a name, string value, count and enabled flag, all kept in a mutable
 * Builder that the entry reads through rather than copying. createBuilder starts a Builder, its
 * with methods set fields and return it for chaining, and build wraps that same Builder in a new
 * entry. Equality and hashing look only at the key, so two entries with equal keys match even when
 * their other fields differ.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class CacheEntry2 {
    /**
     * Patch hook: when AndroidInstantRuntime.support reports a handler for a method's id, the call
     * and its arguments go to that handler instead of the body below.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared, not copied: every entry built from one Builder sees later with calls and setEnabled
     * made on it. It must be non-null for every getter except equals and hashCode, since the
     * static accessors dereference it directly.
     */
    public Builder info;

    public static final Builder createBuilder() {
        if (AndroidInstantRuntime.support($ipChange, "50297")) {
            return (Builder) $ipChange.ipc$dispatch("50297", new Object[0]);
        }
        return new Builder();
    }

    public Builder getInfo() {
        if (AndroidInstantRuntime.support($ipChange, "50302")) {
            return (Builder) $ipChange.ipc$dispatch("50302", new Object[]{this});
        }
        return this.info;
    }

    public int getCount() {
        if (AndroidInstantRuntime.support($ipChange, "50303")) {
            return ((Integer) $ipChange.ipc$dispatch("50303", new Object[]{this})).intValue();
        }
        return Builder.getCount(this.info);
    }

    public String getKey() {
        if (AndroidInstantRuntime.support($ipChange, "50304")) {
            return (String) $ipChange.ipc$dispatch("50304", new Object[]{this});
        }
        return Builder.getKey(this.info);
    }

    public float getPercent() {
        if (AndroidInstantRuntime.support($ipChange, "50305")) {
            return ((Float) $ipChange.ipc$dispatch("50305", new Object[]{this})).floatValue();
        }
        // Reads the value as a percentage and scales it to a fraction: "45" gives 0.45, and a
        // blank value becomes "0" in getValue and so gives 0.0; 0.0f is the fallback handed to
        // parseFloatOrDefault.
        return NumberUtils.parseFloatOrDefault(getValue(), 0.0f) / 100.0f;
    }

    public CacheEntry2(Builder builder) {
        this.info = builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "50299")) {
            return ((Boolean) $ipChange.ipc$dispatch("50299", new Object[]{this, obj})).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (!CacheEntry2.class.isInstance(obj)) {
                return false;
            }
            CacheEntry2 other = (CacheEntry2) obj;
            Builder builder = this.info;
            // A missing Builder or null key on either side makes the entries unequal, even to
            // another entry with the same missing key; only comparing an entry with itself
            // succeeds then, through the identity check above.
            if (builder == null || Builder.getKey(builder) == null || other.info == null || Builder.getKey(other.info) == null || !Builder.getKey(this.info).equals(Builder.getKey(other.info))) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        if (AndroidInstantRuntime.support($ipChange, "50308")) {
            return ((Integer) $ipChange.ipc$dispatch("50308", new Object[]{this})).intValue();
        }
        Builder builder = this.info;
        // Kept in line with equals: entries without a key hash to 0, and keyed entries use the
        // key's hash, so entries with equal keys get equal hashes.
        if (builder == null || Builder.getKey(builder) == null) {
            return 0;
        }
        return Builder.getKey(this.info).hashCode();
    }

    public String getValue() {
        if (AndroidInstantRuntime.support($ipChange, "50306")) {
            return (String) $ipChange.ipc$dispatch("50306", new Object[]{this});
        }
        // Blank values are reported as "0" rather than passed through, which getPercent then reads
        // as zero.
        return StringUtils5.isBlank(Builder.getValue(this.info)) ? "0" : Builder.getValue(this.info);
    }

    public String getName() {
        if (AndroidInstantRuntime.support($ipChange, "50307")) {
            return (String) $ipChange.ipc$dispatch("50307", new Object[]{this});
        }
        // A blank name comes back as an empty string.
        return StringUtils5.isBlank(Builder.getName(this.info)) ? "" : Builder.getName(this.info);
    }

    public boolean isEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "50310")) {
            return ((Boolean) $ipChange.ipc$dispatch("50310", new Object[]{this})).booleanValue();
        }
        return Builder.isEnabled(this.info);
    }

    public void setEnabled(boolean enabled) {
        if (AndroidInstantRuntime.support($ipChange, "50311")) {
            $ipChange.ipc$dispatch("50311", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        // Writes through to the shared Builder, so other entries built from that same Builder
        // change as well.
        Builder.setEnabled(this.info, enabled);
    }

    public static final class Builder {
        private static transient IpChange $ipChange;
        public String key;
        public String name;
        public String value;
        public int count;
        public boolean enabled;

        public CacheEntry2 build() {
            if (AndroidInstantRuntime.support($ipChange, "50285")) {
                return (CacheEntry2) $ipChange.ipc$dispatch("50285", new Object[]{this});
            }
            return new CacheEntry2(this);
        }

        /**
         * These static accessors read a Builder's fields directly and throw NullPointerException
         * when given null.
         */
        public static String getName(Builder builder) {
            return builder.name;
        }

        public static int getCount(Builder builder) {
            return builder.count;
        }

        public static String getValue(Builder builder) {
            return builder.value;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getKey(Builder builder) {
            return builder.key;
        }

        public Builder withKey(String str) {
            if (AndroidInstantRuntime.support($ipChange, "50288")) {
                return (Builder) $ipChange.ipc$dispatch("50288", new Object[]{this, str});
            }
            this.key = str;
            return this;
        }

        public Builder withValue(String str) {
            if (AndroidInstantRuntime.support($ipChange, "50289")) {
                return (Builder) $ipChange.ipc$dispatch("50289", new Object[]{this, str});
            }
            this.value = str;
            return this;
        }

        public Builder withCount(int count) {
            if (AndroidInstantRuntime.support($ipChange, "50286")) {
                return (Builder) $ipChange.ipc$dispatch("50286", new Object[]{this, Integer.valueOf(count)});
            }
            this.count = count;
            return this;
        }

        /**
         * Unlike withEnabled, this returns the flag it just stored rather than the Builder.
         */
        public static boolean setEnabled(Builder builder, boolean enabled) {
            builder.enabled = enabled;
            return enabled;
        }

        public Builder withEnabled(boolean enabled) {
            if (AndroidInstantRuntime.support($ipChange, "50290")) {
                return (Builder) $ipChange.ipc$dispatch("50290", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.enabled = enabled;
            return this;
        }

        public Builder withName(String str) {
            if (AndroidInstantRuntime.support($ipChange, "50292")) {
                return (Builder) $ipChange.ipc$dispatch("50292", new Object[]{this, str});
            }
            this.name = str;
            return this;
        }
    }
}
