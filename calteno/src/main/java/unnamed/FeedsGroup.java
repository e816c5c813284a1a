/*
 * One feeds group as Gson parses it from the server: its id, an item type and the FeedsDetail
 * entries from "sub_items".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.model.FeedsDetail;

import java.util.List;

public class FeedsGroup {
    /**
     * 易错点：必须要跟后台返回键值一致否则会出现数据解析异常
     */
    @SerializedName("id")
    private String id;

    /**
     * Stays 0 when "item_type" is absent from the JSON.
     */
    @SerializedName("item_type")
    private int itemType;

    /**
     * Stays null, not empty, when "sub_items" is missing.
     */
    @SerializedName("sub_items")
    private List<FeedsDetail> subItems;

    public String getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public List<FeedsDetail> getSubItems() {
        return subItems;
    }
}
