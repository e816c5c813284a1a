/*
 * Holds one protobuf-lite message of fourteen numbered fields (strings, ints, a double, a long, a
 * raw enum number, a repeated ImageInfo2 list and a nested UserProfile) and converts it to and
 * from the protobuf wire format. Bytes enter through parseFrom, which hands them to the library
 * parser created in dynamicMethod's GET_PARSER case. That parser fills a fresh instance in the
 * MERGE_FROM_STREAM case. Output goes through getSerializedSize and writeTo, which walk the fields
 * in the same order with the same skip-on-default tests. The nested Builder's methods only read
 * through to the message it wraps, and most methods check the patch hook before running their own
 * body.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.ContentUpdateMode;
import com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LiveAnchorMessage extends GeneratedMessageLite<LiveAnchorMessage, LiveAnchorMessage.Builder> implements LiveAnchorMessageOrBuilder {
    // Hot-patch hook: when a patch is installed, calls are redirected through it.
    private static transient IpChange $ipChange;
    /**
     * Not read by any accessor here; only the VISIT merge touches it, ORing in the other message's
     * bits.
     */
    public int bitField0;
    public int videoLength;
    public int setTop;
    public double gmtModified;
    public int videoSize;
    /**
     * Null means field 10 is absent; getSenderInfo substitutes the default UserProfile so callers
     * never get null, and hasSenderInfo reports the difference.
     */
    public UserProfile senderInfo;
    /**
     * Raw enum number for field 11, kept as an int so a number unknown to ContentUpdateMode
     * survives a parse and re-serialize; getUpdateMode maps it to the enum.
     */
    public int updateModeValue;
    public int type;
    public long gmtOrder;
    /**
     * String fields start as empty strings, never null; empty is treated as unset and is not
     * written.
     */
    public String liveRoomNumber_ = "";
    public String imgTxtNumber_ = "";
    /**
     * Starts as the library's shared empty list, which cannot be modified; parsing copies it
     * before the first add.
     */
    public Internal.ProtobufList<ImageInfo2> images_ = GeneratedMessageLite.emptyProtobufList();
    public String imgTxtContent_ = "";
    public String videoUrl_ = "";
    public String extension_ = "";
    /**
     * Shared template used to create new instances, builders and the parser; it is frozen in the
     * static block below.
     */
    public static final LiveAnchorMessage DEFAULT_INSTANCE = new LiveAnchorMessage();
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked locking there publishes a fully
     * built parser to other threads.
     */
    public static volatile Parser<LiveAnchorMessage> PARSER;

    /**
     * Builder whose getters delegate to the message held by the library base class in instance, so
     * each read reflects what has been built so far.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveAnchorMessage, LiveAnchorMessage.Builder> implements LiveAnchorMessageOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            // The base builder uses the default instance to obtain its own mutable message through
            // dynamicMethod's NEW_MUTABLE_INSTANCE case.
            super(LiveAnchorMessage.getDefaultInstance());
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public String getExtension() {
            IpChange ipChange = $ipChange;
            // Returns the wrapped message's value directly; every getter below follows the same
            // check-then-delegate pattern.
            return AndroidInstantRuntime.support(ipChange, "31742") ? (String) ipChange.ipc$dispatch("31742", new Object[]{this}) : ((LiveAnchorMessage) instance).getExtension();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public ByteString getExtensionBytes() {
            IpChange ipChange = $ipChange;
            // The wrapped message encodes its string to a new ByteString on each call.
            return AndroidInstantRuntime.support(ipChange, "31757") ? (ByteString) ipChange.ipc$dispatch("31757", new Object[]{this}) : ((LiveAnchorMessage) instance).getExtensionBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public double getGmtModified() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31769") ? ((Double) ipChange.ipc$dispatch("31769", new Object[]{this})).doubleValue() : ((LiveAnchorMessage) instance).getGmtModified();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public long getGmtOrder() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31791") ? ((Long) ipChange.ipc$dispatch("31791", new Object[]{this})).longValue() : ((LiveAnchorMessage) instance).getGmtOrder();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public ImageInfo2 getImages(int i) {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31806") ? (ImageInfo2) ipChange.ipc$dispatch("31806", new Object[]{this, Integer.valueOf(i)}) : ((LiveAnchorMessage) instance).getImages(i);
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public int getImagesCount() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31824") ? ((Integer) ipChange.ipc$dispatch("31824", new Object[]{this})).intValue() : ((LiveAnchorMessage) instance).getImagesCount();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public List<ImageInfo2> getImagesList() {
            IpChange ipChange = $ipChange;
            // Wrapped unmodifiable so a caller cannot add to or remove from the list the builder
            // is still filling.
            return AndroidInstantRuntime.support(ipChange, "31837") ? (List) ipChange.ipc$dispatch("31837", new Object[]{this}) : Collections.unmodifiableList(((LiveAnchorMessage) instance).getImagesList());
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public String getImgTxtContent() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31846") ? (String) ipChange.ipc$dispatch("31846", new Object[]{this}) : ((LiveAnchorMessage) instance).getImgTxtContent();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public ByteString getImgTxtContentBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31859") ? (ByteString) ipChange.ipc$dispatch("31859", new Object[]{this}) : ((LiveAnchorMessage) instance).getImgTxtContentBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public String getImgTxtNumber() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31873") ? (String) ipChange.ipc$dispatch("31873", new Object[]{this}) : ((LiveAnchorMessage) instance).getImgTxtNumber();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public ByteString getImgTxtNumberBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31891") ? (ByteString) ipChange.ipc$dispatch("31891", new Object[]{this}) : ((LiveAnchorMessage) instance).getImgTxtNumberBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public String getLiveRoomNumber() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31898") ? (String) ipChange.ipc$dispatch("31898", new Object[]{this}) : ((LiveAnchorMessage) instance).getLiveRoomNumber();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public ByteString getLiveRoomNumberBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31906") ? (ByteString) ipChange.ipc$dispatch("31906", new Object[]{this}) : ((LiveAnchorMessage) instance).getLiveRoomNumberBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public UserProfile getSenderInfo() {
            IpChange ipChange = $ipChange;
            // Returns the default UserProfile rather than null when no sender is set, so use
            // hasSenderInfo to tell the two apart.
            return AndroidInstantRuntime.support(ipChange, "31915") ? (UserProfile) ipChange.ipc$dispatch("31915", new Object[]{this}) : ((LiveAnchorMessage) instance).getSenderInfo();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public int getSetTop() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31921") ? ((Integer) ipChange.ipc$dispatch("31921", new Object[]{this})).intValue() : ((LiveAnchorMessage) instance).getSetTop();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public int getType() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31929") ? ((Integer) ipChange.ipc$dispatch("31929", new Object[]{this})).intValue() : ((LiveAnchorMessage) instance).getType();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public ContentUpdateMode getUpdateMode() {
            IpChange ipChange = $ipChange;
            // Resolved by the wrapped message, so an unknown number comes back as UNRECOGNIZED
            // rather than null.
            return AndroidInstantRuntime.support(ipChange, "31942") ? (ContentUpdateMode) ipChange.ipc$dispatch("31942", new Object[]{this}) : ((LiveAnchorMessage) instance).getUpdateMode();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public int getUpdateModeValue() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31957") ? ((Integer) ipChange.ipc$dispatch("31957", new Object[]{this})).intValue() : ((LiveAnchorMessage) instance).getUpdateModeValue();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public int getVideoLength() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31962") ? ((Integer) ipChange.ipc$dispatch("31962", new Object[]{this})).intValue() : ((LiveAnchorMessage) instance).getVideoLength();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public int getVideoSize() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31969") ? ((Integer) ipChange.ipc$dispatch("31969", new Object[]{this})).intValue() : ((LiveAnchorMessage) instance).getVideoSize();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public String getVideoUrl() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31976") ? (String) ipChange.ipc$dispatch("31976", new Object[]{this}) : ((LiveAnchorMessage) instance).getVideoUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public ByteString getVideoUrlBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "31990") ? (ByteString) ipChange.ipc$dispatch("31990", new Object[]{this}) : ((LiveAnchorMessage) instance).getVideoUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
        public boolean hasSenderInfo() {
            IpChange ipChange = $ipChange;
            // True only when a sender was set or parsed; getSenderInfo alone cannot tell this,
            // since it returns a default instead of null.
            return AndroidInstantRuntime.support(ipChange, "32001") ? ((Boolean) ipChange.ipc$dispatch("32001", new Object[]{this})).booleanValue() : ((LiveAnchorMessage) instance).hasSenderInfo();
        }
    }

    static {
        // Freezes the shared template's list so code holding DEFAULT_INSTANCE cannot add images to
        // it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private so instances come only from the default instance, the builder or the parser via
     * NEW_MUTABLE_INSTANCE.
     */
    private LiveAnchorMessage() {
    }

    public static LiveAnchorMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LiveAnchorMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        // Parses a complete byte array through the library with DEFAULT_INSTANCE as the template;
        // malformed or truncated data surfaces as InvalidProtocolBufferException, and any field
        // absent from the bytes keeps its default value.
        return AndroidInstantRuntime.support(ipChange, "33004") ? (LiveAnchorMessage) ipChange.ipc$dispatch("33004", new Object[]{bArr}) : (LiveAnchorMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public String getExtension() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32703") ? (String) ipChange.ipc$dispatch("32703", new Object[]{this}) : this.extension_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public ByteString getExtensionBytes() {
        IpChange ipChange = $ipChange;
        // Encodes the string to UTF-8 into a new ByteString on every call, so a caller needing it
        // repeatedly should keep the result.
        return AndroidInstantRuntime.support(ipChange, "32714") ? (ByteString) ipChange.ipc$dispatch("32714", new Object[]{this}) : ByteString.copyFromUtf8(this.extension_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public double getGmtModified() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32719") ? ((Double) ipChange.ipc$dispatch("32719", new Object[]{this})).doubleValue() : this.gmtModified;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public long getGmtOrder() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32726") ? ((Long) ipChange.ipc$dispatch("32726", new Object[]{this})).longValue() : this.gmtOrder;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public ImageInfo2 getImages(int i) {
        IpChange ipChange = $ipChange;
        // Throws IndexOutOfBoundsException when i is outside 0 to getImagesCount() - 1.
        return AndroidInstantRuntime.support(ipChange, "32737") ? (ImageInfo2) ipChange.ipc$dispatch("32737", new Object[]{this, Integer.valueOf(i)}) : this.images_.get(i);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public int getImagesCount() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32749") ? ((Integer) ipChange.ipc$dispatch("32749", new Object[]{this})).intValue() : this.images_.size();
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public List<ImageInfo2> getImagesList() {
        IpChange ipChange = $ipChange;
        // Returns the backing list itself; once makeImmutable has run it rejects changes, but
        // while parsing it is the same list being appended to.
        return AndroidInstantRuntime.support(ipChange, "32767") ? (List) ipChange.ipc$dispatch("32767", new Object[]{this}) : this.images_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public String getImgTxtContent() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32800") ? (String) ipChange.ipc$dispatch("32800", new Object[]{this}) : this.imgTxtContent_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public ByteString getImgTxtContentBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32805") ? (ByteString) ipChange.ipc$dispatch("32805", new Object[]{this}) : ByteString.copyFromUtf8(this.imgTxtContent_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public String getImgTxtNumber() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32813") ? (String) ipChange.ipc$dispatch("32813", new Object[]{this}) : this.imgTxtNumber_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public ByteString getImgTxtNumberBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32823") ? (ByteString) ipChange.ipc$dispatch("32823", new Object[]{this}) : ByteString.copyFromUtf8(this.imgTxtNumber_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public String getLiveRoomNumber() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32836") ? (String) ipChange.ipc$dispatch("32836", new Object[]{this}) : this.liveRoomNumber_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public ByteString getLiveRoomNumberBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32843") ? (ByteString) ipChange.ipc$dispatch("32843", new Object[]{this}) : ByteString.copyFromUtf8(this.liveRoomNumber_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public UserProfile getSenderInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32849")) {
            return (UserProfile) ipChange.ipc$dispatch("32849", new Object[]{this});
        }
        UserProfile info = this.senderInfo;
        // Null is replaced by the shared default UserProfile, so callers can read sender fields
        // without a null check.
        return info == null ? UserProfile.getDefaultInstance() : info;
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32858")) {
            return ((Integer) ipChange.ipc$dispatch("32858", new Object[]{this})).intValue();
        }
        // -1 marks the size as not yet computed; after the first call the cached total is
        // returned, so later changes to the public fields are not reflected in it.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Each non-default field adds tag, length and payload bytes; for example liveRoomNumber
        // "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5.
        int size = !this.liveRoomNumber_.isEmpty() ? CodedOutputStream.computeStringSize(1, getLiveRoomNumber()) + 0 : 0;
        if (!this.imgTxtNumber_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getImgTxtNumber());
        }
        // Every image is counted, including duplicates; each costs its tag, a length prefix and
        // the nested message's own serialized size.
        for (int index = 0; index < this.images_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(3, this.images_.get(index));
        }
        if (!this.imgTxtContent_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getImgTxtContent());
        }
        int videoLength = this.videoLength;
        // Zero is the default and is left out, so an explicit 0 cannot be told apart from unset
        // after a round trip.
        if (videoLength != 0) {
            size += CodedOutputStream.computeInt32Size(5, videoLength);
        }
        if (!this.videoUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getVideoUrl());
        }
        int setTop = this.setTop;
        if (setTop != 0) {
            size += CodedOutputStream.computeInt32Size(7, setTop);
        }
        double gmtModified = this.gmtModified;
        if (gmtModified != 0.0d) {
            // A double is fixed width, so any non-zero value costs 1 tag byte + 8 bytes = 9; -0.0
            // compares equal to 0.0 and is skipped.
            size += CodedOutputStream.computeDoubleSize(8, gmtModified);
        }
        int videoSize = this.videoSize;
        if (videoSize != 0) {
            size += CodedOutputStream.computeInt32Size(9, videoSize);
        }
        if (this.senderInfo != null) {
            size += CodedOutputStream.computeMessageSize(10, getSenderInfo());
        }
        // Field 11 is omitted when it equals ContentUpdateMode.add's number; writeTo applies the
        // same test so both methods agree.
        if (this.updateModeValue != ContentUpdateMode.add.getNumber()) {
            size += CodedOutputStream.computeEnumSize(11, this.updateModeValue);
        }
        int type = this.type;
        if (type != 0) {
            size += CodedOutputStream.computeInt32Size(12, type);
        }
        if (!this.extension_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(13, getExtension());
        }
        long gmtOrder = this.gmtOrder;
        if (gmtOrder != 0) {
            // Int64 is a varint, so a negative gmtOrder always costs the full ten bytes after its
            // tag.
            size += CodedOutputStream.computeInt64Size(14, gmtOrder);
        }
        // Cached so repeated calls and the library's writing path skip the recount.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public int getSetTop() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32872") ? ((Integer) ipChange.ipc$dispatch("32872", new Object[]{this})).intValue() : this.setTop;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public int getType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32882") ? ((Integer) ipChange.ipc$dispatch("32882", new Object[]{this})).intValue() : this.type;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public ContentUpdateMode getUpdateMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32890")) {
            return (ContentUpdateMode) ipChange.ipc$dispatch("32890", new Object[]{this});
        }
        // forNumber returns null for a number with no enum constant; UNRECOGNIZED is returned
        // instead, while getUpdateModeValue still gives the raw number.
        ContentUpdateMode mode = ContentUpdateMode.forNumber(this.updateModeValue);
        return mode == null ? ContentUpdateMode.UNRECOGNIZED : mode;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public int getUpdateModeValue() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32899") ? ((Integer) ipChange.ipc$dispatch("32899", new Object[]{this})).intValue() : this.updateModeValue;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public int getVideoLength() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32908") ? ((Integer) ipChange.ipc$dispatch("32908", new Object[]{this})).intValue() : this.videoLength;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public int getVideoSize() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32915") ? ((Integer) ipChange.ipc$dispatch("32915", new Object[]{this})).intValue() : this.videoSize;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public String getVideoUrl() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32921") ? (String) ipChange.ipc$dispatch("32921", new Object[]{this}) : this.videoUrl_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public ByteString getVideoUrlBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32938") ? (ByteString) ipChange.ipc$dispatch("32938", new Object[]{this}) : ByteString.copyFromUtf8(this.videoUrl_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32610")) {
            return ipChange.ipc$dispatch("32610", new Object[]{this, methodToInvoke, obj, obj2});
        }
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // A blank instance with all default values, which the builder and the parser then
                // fill.
                return new LiveAnchorMessage();
            case IS_INITIALIZED:
                // A non-null result tells the library the message is initialized; this type has no
                // required fields to check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing, because the scalar and string fields hold no
                // mutable container.
                this.images_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // obj is the visitor deciding each field and obj2 the other message; under the
                // merge visitor a field the other message has set (non-empty or non-zero) replaces
                // this one, and an unset one keeps the current value.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                LiveAnchorMessage liveAnchorMessage = (LiveAnchorMessage) obj2;
                this.liveRoomNumber_ = visitor.visitString(!this.liveRoomNumber_.isEmpty(), this.liveRoomNumber_, !liveAnchorMessage.liveRoomNumber_.isEmpty(), liveAnchorMessage.liveRoomNumber_);
                this.imgTxtNumber_ = visitor.visitString(!this.imgTxtNumber_.isEmpty(), this.imgTxtNumber_, !liveAnchorMessage.imgTxtNumber_.isEmpty(), liveAnchorMessage.imgTxtNumber_);
                // Under merge the list visitor appends the other message's images after this
                // one's.
                this.images_ = visitor.visitList(this.images_, liveAnchorMessage.images_);
                this.imgTxtContent_ = visitor.visitString(!this.imgTxtContent_.isEmpty(), this.imgTxtContent_, !liveAnchorMessage.imgTxtContent_.isEmpty(), liveAnchorMessage.imgTxtContent_);
                int videoLength = this.videoLength;
                boolean hasVideoLength = videoLength != 0;
                int otherVideoLength = liveAnchorMessage.videoLength;
                // Presence for numeric fields is inferred from non-zero values, so a 0 in the
                // other message never overwrites a non-zero value here.
                this.videoLength = visitor.visitInt(hasVideoLength, videoLength, otherVideoLength != 0, otherVideoLength);
                this.videoUrl_ = visitor.visitString(!this.videoUrl_.isEmpty(), this.videoUrl_, !liveAnchorMessage.videoUrl_.isEmpty(), liveAnchorMessage.videoUrl_);
                int setTop = this.setTop;
                boolean hasSetTop = setTop != 0;
                int otherSetTop = liveAnchorMessage.setTop;
                this.setTop = visitor.visitInt(hasSetTop, setTop, otherSetTop != 0, otherSetTop);
                double gmtModified = this.gmtModified;
                boolean hasGmtModified = gmtModified != 0.0d;
                double otherGmtModified = liveAnchorMessage.gmtModified;
                this.gmtModified = visitor.visitDouble(hasGmtModified, gmtModified, otherGmtModified != 0.0d, otherGmtModified);
                int videoSize = this.videoSize;
                boolean hasVideoSize = videoSize != 0;
                int otherVideoSize = liveAnchorMessage.videoSize;
                this.videoSize = visitor.visitInt(hasVideoSize, videoSize, otherVideoSize != 0, otherVideoSize);
                // Under merge a set sender is merged into the current one field by field rather
                // than replacing it; a null on either side keeps the other.
                this.senderInfo = (UserProfile) visitor.visitMessage(this.senderInfo, liveAnchorMessage.senderInfo);
                int updateModeValue = this.updateModeValue;
                boolean hasUpdateMode = updateModeValue != 0;
                int otherUpdateModeValue = liveAnchorMessage.updateModeValue;
                // The enum is merged as its raw int, so a number unknown to ContentUpdateMode is
                // carried across unchanged.
                this.updateModeValue = visitor.visitInt(hasUpdateMode, updateModeValue, otherUpdateModeValue != 0, otherUpdateModeValue);
                int type = this.type;
                boolean hasType = type != 0;
                int otherType = liveAnchorMessage.type;
                this.type = visitor.visitInt(hasType, type, otherType != 0, otherType);
                this.extension_ = visitor.visitString(!this.extension_.isEmpty(), this.extension_, !liveAnchorMessage.extension_.isEmpty(), liveAnchorMessage.extension_);
                long gmtOrder = this.gmtOrder;
                boolean hasGmtOrder = gmtOrder != 0;
                long otherGmtOrder = liveAnchorMessage.gmtOrder;
                this.gmtOrder = visitor.visitLong(hasGmtOrder, gmtOrder, otherGmtOrder != 0, otherGmtOrder);
                // Presence bits are combined only when merging; other visitors leave bitField0 as
                // it was.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= liveAnchorMessage.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                // obj is the input stream and obj2 the extension registry handed on to the nested
                // message parsers.
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is field number << 3 | wire type, so 10 is field 1 as a
                        // length-delimited string (1 << 3 | 2) and 65 is field 8 as a fixed 64-bit
                        // double (8 << 3 | 1); readTag returns 0 at end of input.
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                // End of input: leaves the inner switch and reaches done = true.
                                break;
                            case 10:
                                // Rejects bytes that are not valid UTF-8 with
                                // InvalidProtocolBufferException; a repeated tag overwrites the
                                // earlier value.
                                this.liveRoomNumber_ = codedInputStream.readStringRequireUtf8();
                                continue;
                            case 18:
                                this.imgTxtNumber_ = codedInputStream.readStringRequireUtf8();
                                continue;
                            case 26:
                                // The first image copies the shared immutable list into a
                                // modifiable one; later images, such as the second and third tag
                                // 26 entries, append to that copy.
                                if (!this.images_.isModifiable()) {
                                    this.images_ = GeneratedMessageLite.mutableCopy(this.images_);
                                }
                                this.images_.add((ImageInfo2) codedInputStream.readMessage(ImageInfo2.getParser(), extensionRegistryLite));
                                continue;
                            case 34:
                                this.imgTxtContent_ = codedInputStream.readStringRequireUtf8();
                                continue;
                            case 40:
                                this.videoLength = codedInputStream.readInt32();
                                continue;
                            case 50:
                                this.videoUrl_ = codedInputStream.readStringRequireUtf8();
                                continue;
                            case 56:
                                this.setTop = codedInputStream.readInt32();
                                continue;
                            case 65:
                                this.gmtModified = codedInputStream.readDouble();
                                continue;
                            case 72:
                                this.videoSize = codedInputStream.readInt32();
                                continue;
                            case 82:
                                UserProfile.Builder senderInfoBuilder;
                                // A sender already read from an earlier tag 82 is turned into a
                                // builder so the new occurrence merges into it, as the wire format
                                // requires for a repeated message field.
                                if (this.senderInfo != null) {
                                    senderInfoBuilder = (UserProfile.Builder) this.senderInfo.toBuilder();
                                } else {
                                    senderInfoBuilder = null;
                                }
                                UserProfile parsedSenderInfo = (UserProfile) codedInputStream.readMessage(UserProfile.getParser(), extensionRegistryLite);
                                this.senderInfo = parsedSenderInfo;
                                if (senderInfoBuilder != null) {
                                    senderInfoBuilder.mergeFrom(parsedSenderInfo);
                                    this.senderInfo = (UserProfile) senderInfoBuilder.buildPartial();
                                }
                                continue;
                            case 88:
                                // Kept as the raw number, with no check that ContentUpdateMode
                                // knows it.
                                this.updateModeValue = codedInputStream.readEnum();
                                continue;
                            case 96:
                                this.type = codedInputStream.readInt32();
                                continue;
                            case 106:
                                this.extension_ = codedInputStream.readStringRequireUtf8();
                                continue;
                            case 112:
                                this.gmtOrder = codedInputStream.readInt64();
                                continue;
                            default:
                                // Unknown fields are skipped, not kept; skipField returns false on
                                // an end-group tag, which ends the loop.
                                if (!codedInputStream.skipField(tag)) {
                                    break;
                                } else {
                                    continue;
                                }
                        }
                        // Reached only through a break, that is, end of input or a field skipField
                        // would not skip.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in an unchecked exception so it can leave dynamicMethod, with
                        // the partly filled message attached to the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers find one exception type inside the wrapper.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: parsing ends by returning the default instance
            case GET_DEFAULT_INSTANCE:
                // Also reached directly when the library asks for the default instance.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read avoids synchronizing once the parser
                // exists, and the second check stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (LiveAnchorMessage.class) {
                        if (PARSER == null) {
                            // The parser builds each result by asking DEFAULT_INSTANCE for a new
                            // mutable instance and filling it through MERGE_FROM_STREAM.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not listed above is not supported by this message.
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveAnchorMessageOrBuilder
    public boolean hasSenderInfo() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32945") ? ((Boolean) ipChange.ipc$dispatch("32945", new Object[]{this})).booleanValue() : this.senderInfo != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33285")) {
            ipChange.ipc$dispatch("33285", new Object[]{this, codedOutputStream});
            return;
        }
        // Default values (empty string, zero, null sender) are omitted, so parsing the output
        // restores them as defaults.
        if (!this.liveRoomNumber_.isEmpty()) {
            codedOutputStream.writeString(1, getLiveRoomNumber());
        }
        if (!this.imgTxtNumber_.isEmpty()) {
            codedOutputStream.writeString(2, getImgTxtNumber());
        }
        for (int index = 0; index < this.images_.size(); index++) {
            codedOutputStream.writeMessage(3, this.images_.get(index));
        }
        if (!this.imgTxtContent_.isEmpty()) {
            codedOutputStream.writeString(4, getImgTxtContent());
        }
        int videoLength = this.videoLength;
        if (videoLength != 0) {
            codedOutputStream.writeInt32(5, videoLength);
        }
        if (!this.videoUrl_.isEmpty()) {
            codedOutputStream.writeString(6, getVideoUrl());
        }
        int setTop = this.setTop;
        if (setTop != 0) {
            codedOutputStream.writeInt32(7, setTop);
        }
        double gmtModified = this.gmtModified;
        if (gmtModified != 0.0d) {
            codedOutputStream.writeDouble(8, gmtModified);
        }
        int videoSize = this.videoSize;
        if (videoSize != 0) {
            codedOutputStream.writeInt32(9, videoSize);
        }
        if (this.senderInfo != null) {
            // Written through getSenderInfo, which returns the stored object here because the null
            // check has already passed.
            codedOutputStream.writeMessage(10, getSenderInfo());
        }
        if (this.updateModeValue != ContentUpdateMode.add.getNumber()) {
            // Same skip test as getSerializedSize, so the written bytes match the counted size.
            codedOutputStream.writeEnum(11, this.updateModeValue);
        }
        int type = this.type;
        if (type != 0) {
            codedOutputStream.writeInt32(12, type);
        }
        if (!this.extension_.isEmpty()) {
            codedOutputStream.writeString(13, getExtension());
        }
        long gmtOrder = this.gmtOrder;
        if (gmtOrder != 0) {
            // Last field written, matching the final step of the size count.
            codedOutputStream.writeInt64(14, gmtOrder);
        }
    }
}
