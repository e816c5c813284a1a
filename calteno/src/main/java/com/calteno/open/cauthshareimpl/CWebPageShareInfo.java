/*
 * Extends webpage share data with an item id, an item type and a source tag, and can copy the item
 * fields from another instance of this type.
 */
package com.calteno.open.cauthshareimpl;

import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;

public class CWebPageShareInfo extends WebpageShareInfo {
    public String itemId;

    /**
     * A value of -1 marks an item type that was never set.
     */
    public static final int INVALID_ITEM_TYPE = -1;
    public int itemType = INVALID_ITEM_TYPE;

    public @interface Source {
        String H5 = "h5";
        String CLIENT = "native";
    }

    @Source
    public String source = Source.CLIENT;

    @SuppressWarnings("SameParameterValue")
    public void copyOpTaskInfo(@Nullable WebpageShareInfo shareInfo) {
        if (shareInfo instanceof CWebPageShareInfo) {
            itemId = ((CWebPageShareInfo) shareInfo).itemId;
            itemType = ((CWebPageShareInfo) shareInfo).itemType;
        }
    }

    @Nullable
    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }
}
