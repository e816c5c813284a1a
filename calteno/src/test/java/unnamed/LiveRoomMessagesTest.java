package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class LiveRoomMessagesTest {
    interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] encode(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] commentOperation() throws IOException {
        byte[] comment = encode(out -> {
            out.writeString(1, "room-7");
            out.writeString(2, "hello");
        });
        return encode(out -> {
            out.writeInt32(1, 2);
            out.writeByteArray(2, comment);
            out.writeInt64(3, 5000L);
            out.writeInt32(5, 3);
        });
    }

    @Test
    public void commentOperationIsReadWithItsCommentAndWrittenBackTheSame() throws IOException {
        PlaybackInfo2 info = PlaybackInfo2.parse(commentOperation());
        assertEquals(2, info.type);
        assertEquals(5000L, info.duration);
        assertEquals(3, info.position);
        assertEquals("room-7", info.content.getLiveRoomNumber());
        assertEquals("hello", info.content.getComment());

        byte[] written = CommentOpMessage.parseFrom(commentOperation()).toByteArray();
        assertEquals(Arrays.toString(commentOperation()), Arrays.toString(written));
    }

    @Test
    public void textMessageCarriesItsParams() throws IOException {
        byte[] entry = encode(out -> {
            out.writeString(1, "color");
            out.writeString(2, "red");
        });
        ParsedMqttMessage message = ParsedMqttMessage.parse(encode(out -> {
            out.writeString(1, "hi");
            out.writeByteArray(2, entry);
        }));
        assertEquals("hi", message.msgContent);
        assertEquals("red", message.msgParams.get("color"));
    }

    @Test
    public void truncatedPayloadLeavesTheDefaults() throws IOException {
        byte[] bytes = commentOperation();
        PlaybackInfo2 info = PlaybackInfo2.parse(Arrays.copyOf(bytes, bytes.length - 6));
        assertEquals(0, info.type);
        assertNull(info.content);
    }

    @Test
    public void cameraInterruptIsReadAndABrokenUpdateKeepsTheLastOne() throws IOException {
        CameraInterruptInfo info = CameraInterruptInfo.parseFrom(encode(out -> {
            out.writeString(1, "cam-2");
            out.writeInt32(2, 404);
            out.writeInt32(3, 1);
        }));
        assertEquals("cam-2", info.cameraId);
        assertEquals(404, info.interruptCode);
        assertEquals(1, info.interruptState);
        info.mergeFrom(new byte[] {10, 9, 'x'});
        assertEquals("cam-2", info.cameraId);
        assertNull(CameraInterruptInfo.parseFrom(null).cameraId);
    }

    @Test
    public void roomMenusAndAdsAreReadFromTheMenusPackage() throws IOException {
        byte[] menu = encode(out -> {
            out.writeString(1, "m1");
            out.writeString(2, "Schedule");
        });
        byte[] bytes = encode(out -> {
            out.writeByteArray(1, menu);
            out.writeByteArray(1, menu);
            out.writeString(3, "ad text");
        });
        RoomMenuAdResponse response = RoomMenuAdResponse.parse(bytes);
        assertEquals(2, response.roomMenus.size());
        assertEquals("Schedule", response.roomMenus.get(1).getMenuName());
        assertEquals(0, response.roomAds.size());
        assertEquals("ad text", response.adsContent);
        response.mergeFromBytes(Arrays.copyOf(bytes, bytes.length - 2));
        assertEquals("ad text", response.adsContent);
    }
}
