/*
 * Describes a theme: its name, optional alias, scope, Android Resources, optional IThemeLoader,
 * optional extra paths and sign, plus an enabled flag that can change. equals and hashCode cover
 * all eight fields, enabled included, so calling setEnabled changes a config's equality and hash.
 * A config used as a hash key must not be toggled. The second constructor is the default-argument
 * form and delegates to the first. toString shows only name, scope, enabled and sign.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.loader.IThemeLoader;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeConfig {
    /**
     * When the runtime supports a method's string key, that method defers to this object and
     * returns its result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * The only non-final field. Changing it changes the results of equals and hashCode.
     */
    public boolean enabled;
    @NotNull
    public final String name;
    @Nullable
    public final String alias;
    @NotNull
    public final Resources resources;
    @Nullable
    public final IThemeLoader themeLoader;
    @Nullable
    public final List<String> extraPaths;
    @NotNull
    public final String sign;
    @NotNull
    public final String scope;

    public final boolean isEnabled() {
        IpChange ipChange = ThemeConfig.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26354")) {
            return (Boolean) ipChange.ipc$dispatch("26354", new Object[]{this});
        }
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        IpChange ipChange = ThemeConfig.$ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "26509")) {
            this.enabled = enabled;
        } else {
            ipChange.ipc$dispatch("26509", new Object[]{this, enabled});
        }
    }

    @NotNull
    public final String getScope() {
        IpChange ipChange = ThemeConfig.$ipChange;
        return AndroidInstantRuntime.support(ipChange, "26447") ? (String) ipChange.ipc$dispatch("26447", new Object[]{this}) : this.scope;
    }

    @Override
    @NotNull
    public String toString() {
        IpChange ipChange = ThemeConfig.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26541")) {
            return (String) ipChange.ipc$dispatch("26541", new Object[]{this});
        } else {
            Singleton companion = Singleton.INSTANCE;
            // For example, name "dark", scope "app", enabled true and sign "s1" give "{name:dark,
            // scope:app, enable:true, sign:s1}". The label is "enable", not "enabled".
            String format = "{name:%s, scope:%s, enable:%b, sign:%s}";
            Object[] args = new Object[]{this.name, this.scope, this.enabled, this.sign};
            String result = String.format(format, Arrays.copyOf(args, args.length));
            // Throws if format returned null. The second argument is only the message text.
            Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
            return result;
        }
    }

    @NotNull
    public final String getName() {
        IpChange ipChange = ThemeConfig.$ipChange;
        return AndroidInstantRuntime.support(ipChange, "26361") ? (String) ipChange.ipc$dispatch("26361", new Object[]{this}) : this.name;
    }

    @Nullable
    public final String getAlias() {
        IpChange ipChange = ThemeConfig.$ipChange;
        return AndroidInstantRuntime.support(ipChange, "26375") ? (String) ipChange.ipc$dispatch("26375", new Object[]{this}) : this.alias;
    }

    @NotNull
    public final String getSign() {
        IpChange ipChange = ThemeConfig.$ipChange;
        return AndroidInstantRuntime.support(ipChange, "26453") ? (String) ipChange.ipc$dispatch("26453", new Object[]{this}) : this.sign;
    }

    @NotNull
    public final Resources getResources() {
        IpChange ipChange = ThemeConfig.$ipChange;
        return AndroidInstantRuntime.support(ipChange, "26426") ? (Resources) ipChange.ipc$dispatch("26426", new Object[]{this}) : this.resources;
    }

    @Nullable
    public final IThemeLoader getThemeLoader() {
        IpChange ipChange = ThemeConfig.$ipChange;
        return AndroidInstantRuntime.support(ipChange, "26477") ? (IThemeLoader) ipChange.ipc$dispatch("26477", new Object[]{this}) : this.themeLoader;
    }

    @Nullable
    public final List<String> getExtraPaths() {
        IpChange ipChange = ThemeConfig.$ipChange;
        return AndroidInstantRuntime.support(ipChange, "26403") ? (List) ipChange.ipc$dispatch("26403", new Object[]{this}) : this.extraPaths;
    }

    public ThemeConfig(@NotNull String name, @Nullable String alias, @NotNull String scope, @NotNull Resources resources, @Nullable IThemeLoader themeLoader, @Nullable List<String> extraPaths, @NotNull String sign,  boolean enabled) {
        // Null name, scope, resources or sign throw before any field is assigned. alias,
        // themeLoader and extraPaths may be null. extraPaths keeps the caller's list reference, so
        // later changes to that list also change equals and hashCode.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(sign, "sign");
        this.name = name;
        this.alias = alias;
        this.scope = scope;
        this.resources = resources;
        this.themeLoader = themeLoader;
        this.extraPaths = extraPaths;
        this.sign = sign;
        this.enabled = enabled;
    }

    // Default-argument constructor: bit 0x80 of mask makes enabled default to true
    public ThemeConfig(String name, String alias, String scope, Resources resources, IThemeLoader themeLoader, List extraPaths, String sign, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // Only bit 128 of mask is read. Every other argument is passed through as given, and a
        // mask of 0 keeps the supplied enabled.
        this(name, alias, scope, resources, themeLoader, extraPaths, sign, (mask & 128) != 0 ? true : enabled);
    }

    @Override
    public boolean equals( Object other) {
        IpChange ipChange = ThemeConfig.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26333")) {
            return (boolean) ipChange.ipc$dispatch("26333", new Object[]{this, other});
        } else if (this == other) {
            return true;
        } else if (other instanceof ThemeConfig) {
            ThemeConfig that = (ThemeConfig)other;
            // areEqual treats two nulls as equal and otherwise uses each field's own equals, so
            // resources and themeLoader compare by whatever equality those types define.
            return Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.alias, that.alias) && Intrinsics.areEqual(this.scope, that.scope) && Intrinsics.areEqual(this.resources, that.resources) && Intrinsics.areEqual(this.themeLoader, that.themeLoader) && Intrinsics.areEqual(this.extraPaths, that.extraPaths) && Intrinsics.areEqual(this.sign, that.sign) && this.enabled == that.enabled;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        IpChange ipChange = ThemeConfig.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26499")) {
            return (Integer) ipChange.ipc$dispatch("26499", new Object[]{this});
        } else {
            // Combines the fields in order with a multiplier of 31: name, alias, scope, resources,
            // themeLoader, extraPaths, sign, then enabled as 1 or 0. A null optional field adds 0,
            // and int overflow wraps silently. These are the same fields equals compares, so equal
            // configs hash alike.
            int result = (this.name.hashCode() * 31 + (this.alias != null ? this.alias.hashCode() : 0)) * 31 + this.scope.hashCode();
            result = (result * 31 + this.resources.hashCode()) * 31 + (this.themeLoader != null ? this.themeLoader.hashCode() : 0);
            result = (result * 31 + (this.extraPaths != null ? this.extraPaths.hashCode() : 0)) * 31 + this.sign.hashCode();
            return result * 31 + (this.enabled ? 1 : 0);
        }
    }
}
