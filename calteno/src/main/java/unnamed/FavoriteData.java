/*
 * Value object for a favorited item, identified by itemId and itemType, with equality, hashing and
 * a readable string all built from those two fields.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Objects;

public class FavoriteData {
    private static transient IpChange $ipChange;

    /**
     * 业务itemId
     */
    public String itemId;

    /**
     * 业务类型
     */
    public int itemType;

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18388")) {
            return ((Boolean) ipChange.ipc$dispatch("18388", new Object[]{this, o})).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Exact class comparison means a subclass instance never equals a FavoriteData, even
            // with the same field values.
            if (o == null || FavoriteData.class != o.getClass()) {
                return false;
            }
            FavoriteData that = (FavoriteData) o;
            // Objects.equals lets two null itemIds match, so (null, 3) equals (null, 3).
            if (this.itemType != that.itemType || !Objects.equals(this.itemId, that.itemId)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18397")) {
            return ((Integer) ipChange.ipc$dispatch("18397", new Object[]{this})).intValue();
        }
        // Hashes the same two fields that equals compares, so equal objects land in the same
        // bucket of a HashMap or HashSet.
        return Objects.hash(this.itemId, Integer.valueOf(this.itemType));
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18402")) {
            return (String) ipChange.ipc$dispatch("18402", new Object[]{this});
        }
        return "FavoriteData{itemId='" + this.itemId + "', itemType=" + this.itemType + '}';
    }
}
