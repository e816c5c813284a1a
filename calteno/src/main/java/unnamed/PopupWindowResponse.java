/*
 * Decodes a protobuf PopupWindowPackage from raw bytes and keeps its popup window message. When
 * the data is null or empty, parsing is skipped; when it is invalid, the
 * InvalidProtocolBufferException is swallowed. In both cases popupWindow stays null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class PopupWindowResponse extends BaseMessage {
    public PopupWindowMessage popupWindow;

    public static PopupWindowResponse fromBytes(@Nullable byte[] data) {
        final PopupWindowResponse result = new PopupWindowResponse();
        result.parseBytes(data);
        return result;
    }

    public void parseBytes(@Nullable byte[] data) {
        try {
            if (data == null || data.length == 0) {
                return;
            }
            final PopupWindowPackage popupWindowPackage = PopupWindowPackage.parseFrom(data);
            if (popupWindowPackage != null) {
                this.popupWindow = popupWindowPackage.getPopupWindow();
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }

}
