/*
 * Holds one asset's type, id, url, name, path, size, version and enabled flag in final fields, so
 * a descriptor cannot be changed after it is constructed. Values are usually gathered in the
 * mutable AssetDescriptorBuilder and then copied into a new descriptor by build(). Every getter
 * and builder method first asks AndroidInstantRuntime.support whether the static $ipChange takes
 * its string key. If it does, the call goes to ipc$dispatch with the receiver and the arguments,
 * and the result is cast back. Otherwise the field is read or written directly.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.assets.AssetType;

public final class AssetDescriptor {
    /**
     * This hook is separate from the builder's own $ipChange, and each class checks only its own
     * static field.
     */
    private static transient IpChange $ipChange;
    @AssetType
    public final int type;

    public final String id;
    public final String url;
    public final String name;
    public final String path;
    public final long size;
    public final long version;
    public final boolean enabled;

    public String getName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5235")) {
            return (String) change.ipc$dispatch("5235", new Object[]{this});
        }
        return this.name;
    }

    public String getId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5312")) {
            return (String) change.ipc$dispatch("5312", new Object[]{this});
        }
        return this.id;
    }

    public String getPath() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5322")) {
            return (String) change.ipc$dispatch("5322", new Object[]{this});
        }
        return this.path;
    }

    public long getSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5336")) {
            // ipc$dispatch returns an Object, so a primitive result comes back boxed and is
            // unboxed here. A null result would throw NullPointerException.
            return ((Long) change.ipc$dispatch("5336", new Object[]{this})).longValue();
        }
        return this.size;
    }

    @AssetType
    public int getType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5405")) {
            return ((Integer) change.ipc$dispatch("5405", new Object[]{this})).intValue();
        }
        return this.type;
    }

    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5496")) {
            return (String) change.ipc$dispatch("5496", new Object[]{this});
        }
        return this.url;
    }

    public long getVersion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5575")) {
            return ((Long) change.ipc$dispatch("5575", new Object[]{this})).longValue();
        }
        return this.version;
    }

    public boolean getEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5649")) {
            return ((Boolean) change.ipc$dispatch("5649", new Object[]{this})).booleanValue();
        }
        return this.enabled;
    }

    @Override
    @NonNull
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5789")) {
            return (String) change.ipc$dispatch("5789", new Object[]{this});
        }
        // Writes only type, id, url and version, so name, path, size and enabled are left out. For
        // example, type 2, id "a", url "u" and version 3 give {"type":2, "id":"a", "url":"u",
        // "version":3}. A null id appears as "null" inside the quotes, and the strings are
        // inserted without escaping.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"type\":");
        sb.append(this.type);
        sb.append(", ");
        sb.append("\"id\":\"");
        sb.append(this.id);
        sb.append("\", ");
        sb.append("\"url\":\"");
        sb.append(this.url);
        sb.append("\", ");
        sb.append("\"version\":");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Stores each argument exactly as given with no checks, so a null id or a negative size is
     * kept.
     */
    public AssetDescriptor(@AssetType int type, String id, String url, String name, String path, long size, long version, boolean enabled) {
        this.type = type;
        this.id = id;
        this.url = url;
        this.name = name;
        this.path = path;
        this.size = size;
        this.version = version;
        this.enabled = enabled;
    }

    /**
     * The builder is mutable and can be reused. Each build() copies the current field values, so
     * setter calls made afterwards do not change descriptors that were already built.
     */
    public static class AssetDescriptorBuilder {
        private static transient IpChange $ipChange;
        /**
         * Defaults to true. Neither enabled nor name has a setter, so callers assign these public
         * fields directly. Fields left unset keep the Java defaults: null for strings and 0 for
         * the numbers and type.
         */
        public boolean enabled = true;
        public String id;
        public String name;
        public String path;
        public long size;
        public long version;
        @AssetType
        public int type;
        public String url;

        @NonNull
        public AssetDescriptor build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4461")) {
                return (AssetDescriptor) change.ipc$dispatch("4461", new Object[]{this});
            }
            return new AssetDescriptor(this.type, this.id, this.url, this.name, this.path, this.size, this.version, this.enabled);
        }

        public AssetDescriptorBuilder setId(@NonNull String id) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4554")) {
                return (AssetDescriptorBuilder) change.ipc$dispatch("4554", new Object[]{this, id});
            }
            this.id = id;
            return this;
        }

        public AssetDescriptorBuilder setPath(@NonNull String path) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4640")) {
                return (AssetDescriptorBuilder) change.ipc$dispatch("4640", new Object[]{this, path});
            }
            this.path = path;
            return this;
        }

        public AssetDescriptorBuilder setSize(long size) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4763")) {
                // The long is boxed with Long.valueOf because the dispatch takes an Object array.
                return (AssetDescriptorBuilder) change.ipc$dispatch("4763", new Object[]{this, Long.valueOf(size)});
            }
            this.size = size;
            return this;
        }

        public AssetDescriptorBuilder setType(@AssetType int type) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4846")) {
                return (AssetDescriptorBuilder) change.ipc$dispatch("4846", new Object[]{this, Integer.valueOf(type)});
            }
            this.type = type;
            return this;
        }

        public AssetDescriptorBuilder setUrl(@NonNull String url) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4991")) {
                return (AssetDescriptorBuilder) change.ipc$dispatch("4991", new Object[]{this, url});
            }
            this.url = url;
            return this;
        }

        public AssetDescriptorBuilder setVersion(long version) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "5082")) {
                return (AssetDescriptorBuilder) change.ipc$dispatch("5082", new Object[]{this, Long.valueOf(version)});
            }
            this.version = version;
            return this;
        }
    }
}
