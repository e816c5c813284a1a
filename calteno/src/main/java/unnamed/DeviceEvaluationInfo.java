/*
 * Holds a device's capability profile: an abbreviation, five feature flags, an integer tag and a
 * level string. It is built either directly or through a mask-driven constructor that fills chosen
 * fields from DeviceHelper. It behaves as a value type: equals, hashCode and toString each use all
 * eight fields, so two instances with the same values compare equal and hash alike. All fields are
 * public and mutable, with getters and setters for only some of them. Every accessor first defers
 * to the static $ipChange hook when AndroidInstantRuntime.support accepts its key.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.device.interfaces.IBaseModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceEvaluationInfo implements IBaseModel {

    @NotNull
    public String abbrInfo;//设备缩写信息
    public boolean supportHevc;//是否支持H.265
    public boolean supportHardDecode;//是否支持硬件解码
    /**
     * Kept separately from supportHardDecode; nothing here derives one from the other, so each
     * must be set on its own.
     */
    public boolean supportHardDecodeTotal;
    public boolean supportVR;//是否支持VR
    public boolean supportMultiPlayer;//是否支持多实例
    /**
     * Plain integer with no range check; in the mask constructor, bit 64 replaces it with
     * DeviceHelper.getDefaultLevel().
     */
    public int uTag;
    @NotNull
    public String deviceLevel;//机器等级

    /**
     * Stores every argument as given without null checks, so a null string can still reach
     * abbrInfo or deviceLevel; equals, hashCode and toString all accept that.
     */
    public DeviceEvaluationInfo(@NotNull String abbrInfo, boolean supportHevc,
                                boolean supportHardDecode, boolean supportHardDecodeTotal,
                                boolean supportVR, boolean supportMultiPlayer,
                                int uTag, @NotNull String deviceLevel) {
        this.abbrInfo = abbrInfo;
        this.supportHevc = supportHevc;
        this.supportHardDecode = supportHardDecode;
        this.supportHardDecodeTotal = supportHardDecodeTotal;
        this.supportVR = supportVR;
        this.supportMultiPlayer = supportMultiPlayer;
        this.uTag = uTag;
        this.deviceLevel = deviceLevel;
    }

    private static transient IpChange $ipChange;

    /**
     * Bits 2, 4, ... 128 of mask, one per argument from supportHevc to deviceLevel, choose which
     * arguments are replaced by DeviceHelper values. Bit 1 is not tested, so abbrInfo is always used as given. For example,
     * mask = 6 takes supportHevc and supportHardDecode from DeviceHelper and keeps the rest.
     */
    public DeviceEvaluationInfo(String abbrInfo, boolean supportHevc, boolean supportHardDecode, boolean supportHardDecodeTotal, boolean supportVR, boolean supportMultiPlayer, int uTag, String deviceLevel, int mask, DefaultConstructorMarker marker) {
        // Each replacement comes from a specific DeviceHelper method: supportHevc from
        // isBlockedChipset, supportHardDecode from isBlockedDevice, supportHardDecodeTotal from
        // isBlockedHardware, supportVR from isLollipopOrLater, supportMultiPlayer from
        // isLargeMemoryDevice, uTag from getDefaultLevel and deviceLevel from getDeviceName.
        // DeviceHelper is called only for set bits, and the marker argument is not read.
        this(abbrInfo, (mask & 2) != 0 ? DeviceHelper.INSTANCE.isBlockedChipset() : supportHevc, (mask & 4) != 0 ? DeviceHelper.INSTANCE.isBlockedDevice() : supportHardDecode, (mask & 8) != 0 ? DeviceHelper.INSTANCE.isBlockedHardware() : supportHardDecodeTotal, (mask & 16) != 0 ? DeviceHelper.INSTANCE.isLollipopOrLater() : supportVR, (mask & 32) != 0 ? DeviceHelper.INSTANCE.isLargeMemoryDevice() : supportMultiPlayer, (mask & 64) != 0 ? DeviceHelper.INSTANCE.getDefaultLevel() : uTag, (mask & 128) != 0 ? DeviceHelper.INSTANCE.getDeviceName() : deviceLevel);
    }

    /**
     * Getters exist only for deviceLevel, supportHardDecodeTotal, supportMultiPlayer, supportVR
     * and uTag; the other fields are read through their public fields.
     */
    @NotNull
    public final String getDeviceLevel() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "4815") ? this.deviceLevel : (String) ipChange.ipc$dispatch("4815", new Object[]{this});
    }

    public final boolean isSupportHardDecodeTotal() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "5196") ? this.supportHardDecodeTotal : ((Boolean) ipChange.ipc$dispatch("5196", new Object[]{this})).booleanValue();
    }

    public final boolean isSupportMultiPlayer() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "5277") ? this.supportMultiPlayer : ((Boolean) ipChange.ipc$dispatch("5277", new Object[]{this})).booleanValue();
    }

    public final boolean isSupportVR() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "5290") ? this.supportVR : ((Boolean) ipChange.ipc$dispatch("5290", new Object[]{this})).booleanValue();
    }

    public final int getUTag() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "5416") ? this.uTag : ((Number) ipChange.ipc$dispatch("5416", new Object[]{this})).intValue();
    }

    public final void setDeviceLevel(@NotNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5977")) {
            ipChange.ipc$dispatch("5977", new Object[]{this, str});
        } else {
            // Throws for a null argument before assigning, so deviceLevel keeps its old value when
            // the check fails.
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.deviceLevel = str;
        }
    }

    /**
     * The boolean setters assign without validation; abbrInfo has no setter and changes only by
     * writing the public field.
     */
    public final void setSupportHardDecode(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5984")) {
            ipChange.ipc$dispatch("5984", new Object[]{this, Boolean.valueOf(z)});
        } else {
            this.supportHardDecode = z;
        }
    }

    public final void setSupportHardDecodeTotal(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5993")) {
            ipChange.ipc$dispatch("5993", new Object[]{this, Boolean.valueOf(z)});
        } else {
            this.supportHardDecodeTotal = z;
        }
    }

    public final void setSupportHevc(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6069")) {
            ipChange.ipc$dispatch("6069", new Object[]{this, Boolean.valueOf(z)});
        } else {
            this.supportHevc = z;
        }
    }

    public final void setSupportMultiPlayer(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6213")) {
            ipChange.ipc$dispatch("6213", new Object[]{this, Boolean.valueOf(z)});
        } else {
            this.supportMultiPlayer = z;
        }
    }

    public final void setSupportVR(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6221")) {
            ipChange.ipc$dispatch("6221", new Object[]{this, Boolean.valueOf(z)});
        } else {
            this.supportVR = z;
        }
    }

    public final void setUTag(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6298")) {
            ipChange.ipc$dispatch("6298", new Object[]{this, Integer.valueOf(i)});
        } else {
            this.uTag = i;
        }
    }

    /**
     * Identity short-circuits first; null or any other type returns false. Otherwise all eight
     * fields must match, with the strings compared through the null-safe Intrinsics.areEqual.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4555")) {
            return ((Boolean) ipChange.ipc$dispatch("4555", new Object[]{this, obj})).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeviceEvaluationInfo) {
            DeviceEvaluationInfo deviceEvaluationInfo = (DeviceEvaluationInfo) obj;
            if (Intrinsics.areEqual(this.abbrInfo, deviceEvaluationInfo.abbrInfo) && this.supportHevc == deviceEvaluationInfo.supportHevc && this.supportHardDecode == deviceEvaluationInfo.supportHardDecode && this.supportHardDecodeTotal == deviceEvaluationInfo.supportHardDecodeTotal && this.supportVR == deviceEvaluationInfo.supportVR && this.supportMultiPlayer == deviceEvaluationInfo.supportMultiPlayer && this.uTag == deviceEvaluationInfo.uTag && Intrinsics.areEqual(this.deviceLevel, deviceEvaluationInfo.deviceLevel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 step, counting true as
     * 1, false as 0 and a null string as 0, and wraps on int overflow. Example: with abbrInfo
     * null, only supportHevc true, uTag 0 and deviceLevel null, six ×31 steps follow the addition
     * of supportHevc, giving 31^6 = 887503681. It reads the same fields as equals, so equal
     * instances hash alike; changing a field after insertion into a hash-based collection changes
     * the hash.
     */
    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5610")) {
            return ((Number) ipChange.ipc$dispatch("5610", new Object[]{this})).intValue();
        }
        String str = this.abbrInfo;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        boolean z = this.supportHevc;
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        int i2 = (hashCode + i) * 31;
        boolean z2 = this.supportHardDecode;
        int i3 = z2 ? 1 : 0;
        if (i3 != 0) {
            i3 = 1;
        }
        int i4 = (i2 + i3) * 31;
        boolean z3 = this.supportHardDecodeTotal;
        int i5 = z3 ? 1 : 0;
        if (i5 != 0) {
            i5 = 1;
        }
        int i6 = (i4 + i5) * 31;
        boolean z4 = this.supportVR;
        int i7 = z4 ? 1 : 0;
        if (i7 != 0) {
            i7 = 1;
        }
        int i8 = (i6 + i7) * 31;
        boolean z5 = this.supportMultiPlayer;
        int i9 = (((i8 + (z5 ? 1 : z5 ? 1 : 0)) * 31) + this.uTag) * 31;
        String str2 = this.deviceLevel;
        return i9 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        IpChange ipChange = $ipChange;
        // Lists all eight fields in declaration order in a data-class style string; a null string
        // prints as null.
        return !AndroidInstantRuntime.support(ipChange, "6375") ? "DeviceEvaluationInfo(abbrInfo=" + this.abbrInfo + ", supportHevc=" + this.supportHevc + ", supportHardDecode=" + this.supportHardDecode + ", supportHardDecodeTotal=" + this.supportHardDecodeTotal + ", supportVR=" + this.supportVR + ", supportMultiPlayer=" + this.supportMultiPlayer + ", uTag=" + this.uTag + ", deviceLevel=" + this.deviceLevel + ")" : (String) ipChange.ipc$dispatch("6375", new Object[]{this});
    }
}
