package unnamed;

import com.calteno.open.mqtt.protobuf.ContentUpdateMode;

/**
 * The body of an anchor (image-text or broadcast) channel message, kept per anchor to tell a stale copy.
 */
public class AnchorBizBody {
    public String anchorId;
    public ContentUpdateMode updateMode;
}
