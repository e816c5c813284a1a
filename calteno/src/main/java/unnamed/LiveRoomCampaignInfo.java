/*
 * Holds one campaign entry as a protobuf lite message with five string fields and three int32
 * fields, serialized under field numbers 1 to 7. Fields start at "" or 0, and those values are
 * treated as absent: writeTo, getSerializedSize and the merge visitor all test for them. Creation,
 * merging, parsing and parser access all go through dynamicMethod, which the protobuf runtime
 * calls with a MethodToInvoke selector. The nested builder reads through to the message it wraps,
 * and the shared DEFAULT_INSTANCE is frozen once when the class loads.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder;

import java.io.IOException;

public final class LiveRoomCampaignInfo extends GeneratedMessageLite<LiveRoomCampaignInfo, LiveRoomCampaignInfo.LiveRoomCampaignInfoBuilder> implements LiveRoomCampaignInfoOrBuilder {
    /**
     * Checked first by each method that reads it. When AndroidInstantRuntime.support is true for
     * the method's id, ipc$dispatch receives the receiver and arguments, and its return value is
     * used instead of the body.
     */
    private static transient IpChange $ipChange = null;
    /**
     * Created before the static block below freezes it. It is returned by getDefaultInstance and
     * by the IS_INITIALIZED and GET_DEFAULT_INSTANCE cases, and it seeds both the parser and new
     * builders.
     */
    public static final LiveRoomCampaignInfo DEFAULT_INSTANCE = new LiveRoomCampaignInfo();
    /**
     * Each string field holds decoded text, and an empty string means the field is not set and is
     * not written.
     */
    public String campaignTitle_ = "";
    public String campaignImgUrl_ = "";
    public String campaignLinkUrl_ = "";
    /**
     * For the int fields, 0 means unset. A negative value encodes as a ten-byte varint, because
     * int32 is sign-extended to 64 bits on the wire.
     */
    public int campaignType_ = 0;
    public String campaignId_ = "";
    public int iconHeight_ = 0;
    public int iconWidth_ = 0;
    /**
     * Created lazily under the class lock in GET_PARSER. It is volatile so that a thread seeing it
     * non-null also sees the finished object.
     */
    public static volatile Parser<LiveRoomCampaignInfo> parser = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private LiveRoomCampaignInfo() {
    }

    /**
     * Each getter forwards to the message held in instance, which the constructor below seeds from
     * the default instance.
     */
    public static final class LiveRoomCampaignInfoBuilder extends GeneratedMessageLite.Builder<LiveRoomCampaignInfo, LiveRoomCampaignInfoBuilder> implements LiveRoomCampaignInfoOrBuilder {
        private static transient IpChange $ipChange;

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public String getCampaignTitle() {
            IpChange ipChange = $ipChange;
            // The same pattern repeats in every getter below: the id check runs first, then the
            // call goes to this.instance.
            return AndroidInstantRuntime.support(ipChange, "35796") ? (String) ipChange.ipc$dispatch("35796", new Object[]{this}) : this.instance.getCampaignTitle();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public ByteString getCampaignTitleBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35797") ? (ByteString) ipChange.ipc$dispatch("35797", new Object[]{this}) : this.instance.getCampaignTitleBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public String getCampaignImgUrl() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35789") ? (String) ipChange.ipc$dispatch("35789", new Object[]{this}) : this.instance.getCampaignImgUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public ByteString getCampaignImgUrlBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35791") ? (ByteString) ipChange.ipc$dispatch("35791", new Object[]{this}) : this.instance.getCampaignImgUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public String getCampaignLinkUrl() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35793") ? (String) ipChange.ipc$dispatch("35793", new Object[]{this}) : this.instance.getCampaignLinkUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public ByteString getCampaignLinkUrlBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35794") ? (ByteString) ipChange.ipc$dispatch("35794", new Object[]{this}) : this.instance.getCampaignLinkUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public int getCampaignType() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35798") ? (Integer) ipChange.ipc$dispatch("35798", new Object[]{this}) : this.instance.getCampaignType();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public String getCampaignId() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35785") ? (String) ipChange.ipc$dispatch("35785", new Object[]{this}) : this.instance.getCampaignId();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public ByteString getCampaignIdBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35787") ? (ByteString) ipChange.ipc$dispatch("35787", new Object[]{this}) : this.instance.getCampaignIdBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public int getIconHeight() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35800") ? (Integer) ipChange.ipc$dispatch("35800", new Object[]{this}) : this.instance.getIconHeight();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
        public int getIconWidth() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "35802") ? (Integer) ipChange.ipc$dispatch("35802", new Object[]{this}) : this.instance.getIconWidth();
        }

        private LiveRoomCampaignInfoBuilder() {
            super(LiveRoomCampaignInfo.getDefaultInstance());
        }
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public String getCampaignTitle() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35851") ? (String) ipChange.ipc$dispatch("35851", new Object[]{this}) : this.campaignTitle_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public ByteString getCampaignTitleBytes() {
        IpChange ipChange = $ipChange;
        // Encodes the current string to UTF-8 on every call, so each call builds a new ByteString.
        return AndroidInstantRuntime.support(ipChange, "35853") ? (ByteString) ipChange.ipc$dispatch("35853", new Object[]{this}) : ByteString.copyFromUtf8(this.campaignTitle_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public String getCampaignImgUrl() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35847") ? (String) ipChange.ipc$dispatch("35847", new Object[]{this}) : this.campaignImgUrl_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public ByteString getCampaignImgUrlBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35848") ? (ByteString) ipChange.ipc$dispatch("35848", new Object[]{this}) : ByteString.copyFromUtf8(this.campaignImgUrl_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public String getCampaignLinkUrl() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35849") ? (String) ipChange.ipc$dispatch("35849", new Object[]{this}) : this.campaignLinkUrl_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public ByteString getCampaignLinkUrlBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35850") ? (ByteString) ipChange.ipc$dispatch("35850", new Object[]{this}) : ByteString.copyFromUtf8(this.campaignLinkUrl_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public int getCampaignType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35854") ? (Integer) ipChange.ipc$dispatch("35854", new Object[]{this}) : this.campaignType_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public String getCampaignId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35844") ? (String) ipChange.ipc$dispatch("35844", new Object[]{this}) : this.campaignId_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public ByteString getCampaignIdBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35846") ? (ByteString) ipChange.ipc$dispatch("35846", new Object[]{this}) : ByteString.copyFromUtf8(this.campaignId_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public int getIconHeight() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35858") ? (Integer) ipChange.ipc$dispatch("35858", new Object[]{this}) : this.iconHeight_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfoOrBuilder
    public int getIconWidth() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "35859") ? (Integer) ipChange.ipc$dispatch("35859", new Object[]{this}) : this.iconWidth_;
    }

    /**
     * Fields are written in ascending field number, and each is skipped when it holds its default,
     * so an all-default message writes nothing. getSerializedSize uses the same skip rules, so its
     * count matches what is written here.
     */
    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35891")) {
            ipChange.ipc$dispatch("35891", new Object[]{this, codedOutputStream});
            return;
        }
        if (!this.campaignTitle_.isEmpty()) {
            // Example: a title of "ab" writes tag byte 10 (field 1, length-delimited), then length
            // byte 2, then the two UTF-8 bytes, four bytes in all.
            codedOutputStream.writeString(1, getCampaignTitle());
        }
        if (!this.campaignImgUrl_.isEmpty()) {
            codedOutputStream.writeString(2, getCampaignImgUrl());
        }
        if (!this.campaignLinkUrl_.isEmpty()) {
            codedOutputStream.writeString(3, getCampaignLinkUrl());
        }
        int campaignType = this.campaignType_;
        if (campaignType != 0) {
            // Example: campaignType 5 writes tag byte 32 (field 4, varint) followed by 5, two
            // bytes in all.
            codedOutputStream.writeInt32(4, campaignType);
        }
        if (!this.campaignId_.isEmpty()) {
            codedOutputStream.writeString(5, getCampaignId());
        }
        int iconHeight = this.iconHeight_;
        if (iconHeight != 0) {
            codedOutputStream.writeInt32(6, iconHeight);
        }
        int iconWidth = this.iconWidth_;
        if (iconWidth != 0) {
            codedOutputStream.writeInt32(7, iconWidth);
        }
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35861")) {
            return (Integer) ipChange.ipc$dispatch("35861", new Object[]{this});
        }
        // A value other than -1 in memoizedSerializedSize is returned unchanged. Otherwise the size is computed and
        // stored in memoizedSerializedSize below, so fields must not change after the first call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Starts the total at zero or at the title's size. For example, "ab" contributes 1 tag
        // byte, 1 length byte and 2 data bytes, for 4.
        int size = this.campaignTitle_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, getCampaignTitle()) + 0;
        if (!this.campaignImgUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getCampaignImgUrl());
        }
        if (!this.campaignLinkUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getCampaignLinkUrl());
        }
        int campaignType = this.campaignType_;
        if (campaignType != 0) {
            // Example: campaignType 300 needs a two-byte varint plus one tag byte, adding 3.
            size += CodedOutputStream.computeInt32Size(4, campaignType);
        }
        if (!this.campaignId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getCampaignId());
        }
        int iconHeight = this.iconHeight_;
        if (iconHeight != 0) {
            size += CodedOutputStream.computeInt32Size(6, iconHeight);
        }
        int iconWidth = this.iconWidth_;
        if (iconWidth != 0) {
            size += CodedOutputStream.computeInt32Size(7, iconWidth);
        }
        // Cached here, so later calls return it through the check above.
        this.memoizedSerializedSize = size;
        return size;
    }

    public static LiveRoomCampaignInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single entry point the protobuf lite runtime uses for instance creation, merging,
     * parsing and parser access. obj and obj2 carry case-specific arguments, which each case casts
     * to the types it needs.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        IpChange ipChange = $ipChange;
        boolean done = false;
        if (AndroidInstantRuntime.support(ipChange, "35841")) {
            return ipChange.ipc$dispatch("35841", new Object[]{this, methodToInvoke, obj, obj2});
        }
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomCampaignInfo();
            // Returns a non-null object, since this message has no required fields to check.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There is nothing to freeze, because the message has no repeated or map fields, only
            // immutable strings and ints.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new LiveRoomCampaignInfoBuilder();
            // Merges obj2 into this through the visitor obj. For each field the visitor receives
            // whether this message and the other hold a non-default value, along with both values,
            // and its result becomes the new value.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                LiveRoomCampaignInfo liveRoomCampaignInfo = (LiveRoomCampaignInfo) obj2;
                this.campaignTitle_ = visitor.visitString(!this.campaignTitle_.isEmpty(), this.campaignTitle_, !liveRoomCampaignInfo.campaignTitle_.isEmpty(), liveRoomCampaignInfo.campaignTitle_);
                this.campaignImgUrl_ = visitor.visitString(!this.campaignImgUrl_.isEmpty(), this.campaignImgUrl_, !liveRoomCampaignInfo.campaignImgUrl_.isEmpty(), liveRoomCampaignInfo.campaignImgUrl_);
                this.campaignLinkUrl_ = visitor.visitString(!this.campaignLinkUrl_.isEmpty(), this.campaignLinkUrl_, !liveRoomCampaignInfo.campaignLinkUrl_.isEmpty(), liveRoomCampaignInfo.campaignLinkUrl_);
                int campaignType = this.campaignType_;
                int otherCampaignType = liveRoomCampaignInfo.campaignType_;
                this.campaignType_ = visitor.visitInt(campaignType != 0, campaignType, otherCampaignType != 0, otherCampaignType);
                this.campaignId_ = visitor.visitString(!this.campaignId_.isEmpty(), this.campaignId_, !liveRoomCampaignInfo.campaignId_.isEmpty(), liveRoomCampaignInfo.campaignId_);
                int iconHeight = this.iconHeight_;
                boolean hasIconHeight = iconHeight != 0;
                int otherIconHeight = liveRoomCampaignInfo.iconHeight_;
                this.iconHeight_ = visitor.visitInt(hasIconHeight, iconHeight, otherIconHeight != 0, otherIconHeight);
                int iconWidth = this.iconWidth_;
                int otherIconWidth = liveRoomCampaignInfo.iconWidth_;
                this.iconWidth_ = visitor.visitInt(iconWidth != 0, iconWidth, otherIconWidth != 0, otherIconWidth);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // The merged message itself is returned.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                // Reads tag by tag until readTag returns 0 at the end of input or skipField
                // returns false. Fields may arrive in any order, and a field seen twice keeps its
                // last value.
                while (!done) {
                    try {
                        try {
                            // Each tag is the field number shifted left by 3, plus the wire type.
                            // For example, 10 = 1<<3|2 (string), 32 = 4<<3|0 (varint), and so on
                            // up to 56 = 7<<3|0.
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                // with InvalidProtocolBufferException, which is caught below.
                                this.campaignTitle_ = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.campaignImgUrl_ = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.campaignLinkUrl_ = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 32) {
                                this.campaignType_ = codedInputStream.readInt32();
                            } else if (tag == 42) {
                                this.campaignId_ = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 48) {
                                this.iconHeight_ = codedInputStream.readInt32();
                            } else if (tag == 56) {
                                this.iconWidth_ = codedInputStream.readInt32();
                            } else if (!codedInputStream.skipField(tag)) {
                                // skipField returns false at an end-group tag, which also ends the
                                // loop. Other unknown fields are skipped without being stored.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors escape as a RuntimeException wrapping the protocol
                            // exception, with this partly filled message attached. Fields read
                            // before the error keep their values.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain IOException is first turned into an
                            // InvalidProtocolBufferException with the same message, so callers see
                            // one wrapped exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                // fall through
            case GET_DEFAULT_INSTANCE:
                // MERGE_FROM_STREAM falls through to this case after its loop, so it also returns
                // the default instance.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation. The unlocked check skips the lock once the parser
                // exists, and the second check inside the lock stops two threads from both
                // creating one.
                if (parser == null) {
                    synchronized (LiveRoomCampaignInfo.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                // Any other selector is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
