/*
 * Gson request body for a thumb operation on a live-room module. The live code and operation type
 * come from LiveRoomOperation. This class adds the source and a nested UserThumb record, with JSON
 * names taken from @SerializedName.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ModuleThumbRequest extends LiveRoomOperation {

    public static class UserThumb {

        @SerializedName("moduleType")
        private int moduleType;

        @SerializedName("thumbCount")
        private int thumbCount = 1;

        /**
         * Sent as an int flag, which create fills with 1 for true and 0 for false.
         */
        @SerializedName("thumbIs")
        private int thumbIs;

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public void setThumbCount(int thumbCount) {
            this.thumbCount = thumbCount;
        }

        public void setThumbIs(int thumbIs) {
            this.thumbIs = thumbIs;
        }
    }

    @SerializedName("source")
    private int source;

    /**
     * The operation type is fixed at 1. Example: create("L", 3, 2, 5, true) gives source 2 and
     * userThumbDTO {moduleType 3, thumbCount 5, thumbIs 1}.
     */
    public static ModuleThumbRequest create(@NonNull String liveCode, int moduleType, int source, int thumbCount, boolean thumbIs) {
        ModuleThumbRequest request = new ModuleThumbRequest(liveCode, 1, source);
        UserThumb userThumb = new UserThumb();
        userThumb.setModuleType(moduleType);
        userThumb.setThumbCount(thumbCount);
        userThumb.setThumbIs(thumbIs ? 1 : 0);
        request.setUserThumbDTO(userThumb);
        return request;
    }

    @SerializedName("userThumbDTO")
    private UserThumb userThumbDTO;

    public void setUserThumbDTO(UserThumb userThumbDTO) {
        this.userThumbDTO = userThumbDTO;
    }

    public ModuleThumbRequest(String liveCode, int operationType, int source) {
        super(liveCode, operationType);
        this.source = source;
    }
}
