package unnamed;

import com.calteno.open.mqtt.protobuf.LiveRoomMenusPackageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Protobuf-lite message of a live room's menus package: the room's menus (field 1), its ads
 * (field 2) and the ads' content text (field 3), in the order LiveRoomMenusPackageOrBuilder names them.
 */
public final class RoomMenuMessage extends GeneratedMessageLite<RoomMenuMessage, RoomMenuMessage.Builder> implements LiveRoomMenusPackageOrBuilder {
    public static final RoomMenuMessage DEFAULT_INSTANCE;
    public static volatile Parser<RoomMenuMessage> PARSER;
    public Internal.ProtobufList<MenuInfo> roomMenus_ = GeneratedMessageLite.emptyProtobufList();
    public Internal.ProtobufList<LiveRoomAdInfo> roomAd_ = GeneratedMessageLite.emptyProtobufList();
    public String adsContent_ = "";

    private RoomMenuMessage() {
    }

    public static RoomMenuMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override public List<MenuInfo> getRoomMenusList() { return roomMenus_; }
    @Override public MenuInfo getRoomMenus(int index) { return roomMenus_.get(index); }
    @Override public int getRoomMenusCount() { return roomMenus_.size(); }
    @Override public List<LiveRoomAdInfo> getRoomAdList() { return roomAd_; }
    @Override public LiveRoomAdInfo getRoomAd(int index) { return roomAd_.get(index); }
    @Override public int getRoomAdCount() { return roomAd_.size(); }
    @Override public String getAdsContent() { return adsContent_; }
    @Override public ByteString getAdsContentBytes() { return ByteString.copyFromUtf8(adsContent_); }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (MenuInfo menu : roomMenus_) {
            output.writeMessage(1, menu);
        }
        for (LiveRoomAdInfo ad : roomAd_) {
            output.writeMessage(2, ad);
        }
        if (!adsContent_.isEmpty()) {
            output.writeString(3, adsContent_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (MenuInfo menu : roomMenus_) {
            size += CodedOutputStream.computeMessageSize(1, menu);
        }
        for (LiveRoomAdInfo ad : roomAd_) {
            size += CodedOutputStream.computeMessageSize(2, ad);
        }
        if (!adsContent_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, adsContent_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMenuMessage();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                roomMenus_.makeImmutable();
                roomAd_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RoomMenuMessage other = (RoomMenuMessage) arg1;
                roomMenus_ = visitor.visitList(roomMenus_, other.roomMenus_);
                roomAd_ = visitor.visitList(roomAd_, other.roomAd_);
                adsContent_ = visitor.visitString(!adsContent_.isEmpty(), adsContent_, !other.adsContent_.isEmpty(), other.adsContent_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                        if (tag == 10) {
                            if (!roomMenus_.isModifiable()) {
                                roomMenus_ = GeneratedMessageLite.mutableCopy(roomMenus_);
                            }
                            roomMenus_.add(input.readMessage(MenuInfo.getParser(), registry));
                        } else if (tag == 18) {
                            if (!roomAd_.isModifiable()) {
                                roomAd_ = GeneratedMessageLite.mutableCopy(roomAd_);
                            }
                            roomAd_.add(input.readMessage(LiveRoomAdInfo.parser(), registry));
                        } else if (tag == 26) {
                            adsContent_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (RoomMenuMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new RoomMenuMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMenuMessage, Builder> implements LiveRoomMenusPackageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override public List<MenuInfo> getRoomMenusList() { return instance.getRoomMenusList(); }
        @Override public MenuInfo getRoomMenus(int index) { return instance.getRoomMenus(index); }
        @Override public int getRoomMenusCount() { return instance.getRoomMenusCount(); }
        @Override public List<LiveRoomAdInfo> getRoomAdList() { return instance.getRoomAdList(); }
        @Override public LiveRoomAdInfo getRoomAd(int index) { return instance.getRoomAd(index); }
        @Override public int getRoomAdCount() { return instance.getRoomAdCount(); }
        @Override public String getAdsContent() { return instance.getAdsContent(); }
        @Override public ByteString getAdsContentBytes() { return instance.getAdsContentBytes(); }
    }
}
