package unnamed;

import com.calteno.open.mqtt.protobuf.ContentUpdateMode;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * The body of an anchor (image-text or broadcast) channel message, kept per anchor to tell a stale copy.
 * LiveMessageManager makes a room's image-text item of it: its number and room, type, content and photos,
 * the top flag and times that order the list, tag, label, attribute, author and extra info (a related
 * article for type 4). On the channel it comes as a LiveAnchorMessage, whose item number names the anchor
 * (its tag, label and attribute it does not carry).
 */
public class AnchorBizBody {
    public String anchorId;
    public ContentUpdateMode updateMode;
    public String msgId;
    public String roomId;
    public int type;
    public String content;
    public List<ImageInfo2> photos;
    public int topFlag;
    public long topTime;
    public long sortTime;
    public String tag;
    public String label;
    public String attribute;
    public UserProfile author;
    public String extInfo;

    public static AnchorBizBody parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        LiveAnchorMessage message = LiveAnchorMessage.parseFrom(bytes);
        AnchorBizBody body = new AnchorBizBody();
        body.anchorId = message.getImgTxtNumber();
        body.msgId = message.getImgTxtNumber();
        body.updateMode = message.getUpdateMode();
        body.roomId = message.getLiveRoomNumber();
        body.type = message.getType();
        body.content = message.getImgTxtContent();
        body.photos = message.getImagesList();
        body.topFlag = message.getSetTop();
        body.topTime = (long) message.getGmtModified();
        body.sortTime = message.getGmtOrder();
        body.author = message.getSenderInfo();
        body.extInfo = message.getExtension();
        return body;
    }
}
