/*
 * Carries a device's OS version, CPU core count and RAM, which Gson maps to the os_version,
 * cpu_cores and ram keys. Each getter, setter and toString first hands the call to the static
 * $ipChange hook when AndroidInstantRuntime.support accepts its key, returning the hook's result
 * or stopping there. Otherwise it reads or writes the field directly. The Companion instance
 * carries no state.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class DeviceSpecs {
    private static transient IpChange $ipChange;
    /**
     * Created once when DeviceSpecs is initialized and, being final, never reassigned.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final int getCpuCores() {
        IpChange switcher = $ipChange;
        if (AndroidInstantRuntime.support(switcher, "50462")) {
            // The hook returns a boxed value, so it is cast to Integer and unboxed; a null result
            // would throw NullPointerException.
            return ((Integer) switcher.ipc$dispatch("50462", new Object[]{this})).intValue();
        }
        return this.cpuCores;
    }

    public final int getOsVersion() {
        IpChange switcher = $ipChange;
        if (AndroidInstantRuntime.support(switcher, "50463")) {
            return ((Integer) switcher.ipc$dispatch("50463", new Object[]{this})).intValue();
        }
        return this.osVersion;
    }

    public final long getRam() {
        IpChange switcher = $ipChange;
        if (AndroidInstantRuntime.support(switcher, "50464")) {
            return ((Long) switcher.ipc$dispatch("50464", new Object[]{this})).longValue();
        }
        return this.ram;
    }

    public final void setCpuCores(int cpuCores) {
        IpChange switcher = $ipChange;
        if (AndroidInstantRuntime.support(switcher, "50465")) {
            // Setters pass the receiver first and the boxed new value second.
            switcher.ipc$dispatch("50465", new Object[]{this, Integer.valueOf(cpuCores)});
            return;
        }
        this.cpuCores = cpuCores;
    }

    public final void setOsVersion(int osVersion) {
        IpChange switcher = $ipChange;
        if (AndroidInstantRuntime.support(switcher, "50466")) {
            switcher.ipc$dispatch("50466", new Object[]{this, Integer.valueOf(osVersion)});
            return;
        }
        this.osVersion = osVersion;
    }

    public final void setRam(long ram) {
        IpChange switcher = $ipChange;
        if (AndroidInstantRuntime.support(switcher, "50468")) {
            switcher.ipc$dispatch("50468", new Object[]{this, Long.valueOf(ram)});
            return;
        }
        this.ram = ram;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        IpChange switcher = $ipChange;
        if (AndroidInstantRuntime.support(switcher, "50469")) {
            return (java.lang.String) switcher.ipc$dispatch("50469", new Object[]{this});
        }
        // With the initial values this gives DeviceSpecs(osVersion=24, cpuCores=1, ram=3072).
        return "DeviceSpecs(osVersion=" + this.osVersion + ", cpuCores=" + this.cpuCores + ", ram=" + this.ram + ')';
    }


    /**
     * Has no members. The DefaultConstructorMarker argument is ignored and only selects the public
     * constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    /**
     * The initializers set a new instance to osVersion 24, cpuCores 1 and ram 3072. Gson keeps
     * these values when it builds through the no-argument constructor and the key is missing.
     */
    @SerializedName("os_version")
    private int osVersion = 24;
    @SerializedName("cpu_cores")
    private int cpuCores = 1;
    @SerializedName("ram")
    private long ram = 3072;
}
