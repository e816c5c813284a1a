/*
 * Location record mapped to JSON through JsonField names, covering coordinates, administrative
 * codes, address parts, and an LBS address with its sign. It offers a field-by-field copy, a check
 * that the area code is a positive number, a short key built from city and area code, and a
 * compact string form. Each method first defers to the static IpChange hook when that hook
 * supports the method's key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.eason.JsonField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class STLocation {

    @JsonField(name = "latitude")
    public double latitude;

    @JsonField(name = "longitude")
    public double longitude;

    @Nullable
    @JsonField(name = "ad_code")
    public String adCode;

    @Nullable
    @JsonField(name = "city_code")
    public String cityCode;

    @JsonField(name = "province")
    public String province;

    @JsonField(name = "city")
    public String city;

    @JsonField(name = "district")
    public String district;

    @JsonField(name = "township")
    public String township;

    @JsonField(name = "formatted_address")
    public String formattedAddress;

    @JsonField(name = "lbsAddress")
    public String lbsAddress;

    @JsonField(name = "lbsAddressSign")
    public String lbsAddressSign;

    public STLocation copy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10420")) {
            return (STLocation) ipChange.ipc$dispatch("10420", new Object[]{this});
        }
        // The strings are shared rather than duplicated; String is immutable, so neither copy can
        // change the other's text.
        STLocation stLocation = new STLocation();
        stLocation.latitude = this.latitude;
        stLocation.longitude = this.longitude;
        stLocation.adCode = this.adCode;
        stLocation.cityCode = this.cityCode;
        stLocation.province = this.province;
        stLocation.city = this.city;
        stLocation.district = this.district;
        stLocation.township = this.township;
        stLocation.formattedAddress = this.formattedAddress;
        stLocation.lbsAddress = this.lbsAddress;
        stLocation.lbsAddressSign = this.lbsAddressSign;
        return stLocation;
    }

    public boolean hasValidAdCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10426")) {
            return ((Boolean) ipChange.ipc$dispatch("10426", new Object[]{this})).booleanValue();
        }
        // Valid only when adCode is non-empty and StringUtils5.toLong gives a value above zero:
        // "330100" passes, while "0" and "-5" fail.
        if (!StringUtils5.isEmpty(this.adCode) && StringUtils5.toLong(this.adCode, -1L) > 0L) {
            return true;
        }
        return false;
    }

    public String toKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10433")) {
            return (String) ipChange.ipc$dispatch("10433", new Object[]{this});
        }
        // The key covers only city and adCode, so locations that differ elsewhere share a key, and
        // null fields show as "null", e.g. "{null,330100}".
        return "{" + this.city + "," + this.adCode + "}";
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10451")) {
            return (String) ipChange.ipc$dispatch("10451", new Object[]{this});
        }
        // Only the coordinates and the two codes are printed; the address fields are left out.
        return "STLocation{latitude=" + this.latitude + ", longitude=" + this.longitude + ", adCode='" + this.adCode + "', cityCode='" + this.cityCode + "'}";
    }
    private static transient IpChange $ipChange;
}
