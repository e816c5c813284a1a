/*
 * Builds a LiveRoomOperation payload that marks one piece of content as collected or not
 * collected. The create factory makes an item with interaction type 2, fills a nested DTO with the
 * module type and a 0/1 collected flag, and attaches that DTO to the item. The SerializedName
 * annotations fix the JSON keys that Gson writes when the item is serialized.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class CollectionItem extends LiveRoomOperation {
    private static transient IpChange $ipChange;

    /**
     * cpContentId becomes the topic id passed to the parent constructor.
     */
    public static CollectionItem create(@NonNull String cpContentId, int contentType, boolean isCollected) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39090")) {
            return (CollectionItem) change.ipc$dispatch("39090", new Object[]{cpContentId, contentType, isCollected});
        }
        // The interaction type is fixed at 2 for every item built here, and contentType goes only
        // into the DTO's module type, not into the parent.
        CollectionItem collectionItem = new CollectionItem(cpContentId, 2);

        UserCollectionDTO collectionDTO = new UserCollectionDTO();
        collectionDTO.setModuleType(contentType);
        // The boolean is stored as an int flag, so true gives collIs 1 and false gives 0.
        collectionDTO.setCollIs(isCollected ? 1 : 0);

        collectionItem.setUserCollectionDTO(collectionDTO);

        return collectionItem;
    }

    /**
     * This is the nested object serialized under the key userCollectionDTO, and its fields stay 0
     * until the setters run.
     */
    public static class UserCollectionDTO {
        private static transient IpChange $ipChange;
        @SerializedName("collIs")
        private int collIs;
        @SerializedName("moduleType")
        private int moduleType;

        public void setCollIs(int collIs) {
            IpChange change = $ipChange;
            // The same dispatch check as the other methods: if it is taken, the field is left
            // unchanged by this body.
            if (AndroidInstantRuntime.support(change, "39062")) {
                change.ipc$dispatch("39062", new Object[]{this, collIs});
                return;
            }
            this.collIs = collIs;
        }

        public void setModuleType(int moduleType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "39068")) {
                change.ipc$dispatch("39068", new Object[]{this, moduleType});
                return;
            }
            this.moduleType = moduleType;
        }
    }

    public CollectionItem(String topicId, int topicInteractionType) {
        super(topicId, topicInteractionType);
    }

    @SerializedName("userCollectionDTO")
    private UserCollectionDTO userCollectionDTO;

    public void setUserCollectionDTO(UserCollectionDTO userCollectionDTO) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39111")) {
            change.ipc$dispatch("39111", new Object[]{this, userCollectionDTO});
            return;
        }
        this.userCollectionDTO = userCollectionDTO;
    }
}
