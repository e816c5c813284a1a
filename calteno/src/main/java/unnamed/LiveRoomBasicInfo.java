/*
 * Holds a live room's basic details as a protobuf-lite message with three UTF-8 strings, two int32
 * values and one nested LiveRoomPullMessage, numbered as fields 1 to 6. Parsing goes from
 * parseFrom into dynamicMethod's MERGE_FROM_STREAM case, which fills a fresh instance tag by tag.
 * Serializing uses getSerializedSize and writeTo, which skip every field still at its default and
 * must test fields the same way and in the same order. Builder's getters read through to the
 * message it wraps.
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
import com.calteno.open.mqtt.protobuf.LiveRoomBasicInfoOrBuilder;

import java.io.IOException;

public final class LiveRoomBasicInfo extends GeneratedMessageLite<LiveRoomBasicInfo, LiveRoomBasicInfo.Builder> implements LiveRoomBasicInfoOrBuilder {

    /**
     * Read at the top of nearly every method; when AndroidInstantRuntime.support accepts it
     * together with that method's string id, the method returns ipc$dispatch's result (given this
     * and the arguments, or only the arguments for static methods) instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared empty message: marked immutable in the static block, returned by GET_DEFAULT_INSTANCE
     * and getDefaultInstance, and used as the template for the parser and for Builder.
     */
    public static final LiveRoomBasicInfo defaultInstance = new LiveRoomBasicInfo();
    /**
     * Zero means unset: getSerializedSize and writeTo omit both int fields while they are zero.
     */
    public int onOff_;
    public int liveState_;
    /**
     * Strings start empty rather than null, so VISIT, getSerializedSize and writeTo call isEmpty
     * on them without a null check.
     */
    public String liveRoomNumber_ = "";
    public String liveTitle_ = "";
    public String coverImage_ = "";
    /**
     * Null means the field is absent; hasPullMessage reports that, while getPullMessage
     * substitutes the default instance.
     */
    public LiveRoomPullMessage pullMessage_;
    /**
     * Built lazily under GET_PARSER; volatile so the double-checked lock hands other threads a
     * fully constructed parser.
     */
    public static volatile Parser<LiveRoomBasicInfo> parser;
    /**
     * Only defaultInstance and the NEW_MUTABLE_INSTANCE case construct instances, so other code
     * obtains messages through the parser or Builder.
     */
    private LiveRoomBasicInfo() {
    }

    @Override
    public boolean hasPullMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35073")) {
            return (Boolean) ipChange.ipc$dispatch("35073", new Object[]{this});
        }
        return pullMessage_ != null;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object p1, Object p2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35018")) {
            return ipChange.ipc$dispatch("35018", new Object[]{this, method, p1, p2});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LiveRoomBasicInfo();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case VISIT: {
                Visitor visitor = (Visitor) p1;
                LiveRoomBasicInfo other = (LiveRoomBasicInfo) p2;
                // Each field goes to the visitor with a flag per side saying whether it holds a
                // non-default value, and the visitor's return replaces this side's field. For
                // example, liveTitle_ "" here and "x" on other gives flags false and true.
                liveRoomNumber_ = visitor.visitString(
                        !liveRoomNumber_.isEmpty(), liveRoomNumber_,
                        !other.liveRoomNumber_.isEmpty(), other.liveRoomNumber_);
                liveTitle_ = visitor.visitString(
                        !liveTitle_.isEmpty(), liveTitle_,
                        !other.liveTitle_.isEmpty(), other.liveTitle_);
                coverImage_ = visitor.visitString(
                        !coverImage_.isEmpty(), coverImage_,
                        !other.coverImage_.isEmpty(), other.coverImage_);
                onOff_ = visitor.visitInt(onOff_ != 0, onOff_, other.onOff_ != 0, other.onOff_);
                liveState_ = visitor.visitInt(liveState_ != 0, liveState_, other.liveState_ != 0, other.liveState_);
                // Nested messages need no flag, because null already marks an absent side.
                pullMessage_ = visitor.visitMessage(pullMessage_, other.pullMessage_);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream inputStream = (CodedInputStream) p1;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) p2;
                boolean done = false;
                // Each pass reads one tag, which packs field number and wire type as
                // number*8+type: 10 = 1*8+2 (length-delimited string), 32 = 4*8+0 (varint), 50 =
                // 6*8+2 (embedded message).
                while (!done) {
                    try {
                        int tag = inputStream.readTag();

                        switch (tag) {
                            case 0: {
                                // Tag 0 means the input is exhausted; the break leaves only the
                                // switch, and the done flag then ends the loop.
                                done = true;
                                break;
                            }
                            case 10: {
                                // readStringRequireUtf8 rejects malformed UTF-8 with
                                // InvalidProtocolBufferException, which the catch below wraps; a
                                // repeated tag simply overwrites the earlier string.
                                liveRoomNumber_ = inputStream.readStringRequireUtf8();
                                continue;
                            }
                            case 18: {
                                liveTitle_ = inputStream.readStringRequireUtf8();
                                continue;
                            }
                            case 26: {
                                coverImage_ = inputStream.readStringRequireUtf8();
                                continue;
                            }
                            case 32: {
                                // Negative values arrive as ten-byte varints; readInt32 keeps the
                                // low 32 bits.
                                onOff_ = inputStream.readInt32();
                                continue;
                            }
                            case 40: {
                                liveState_ = inputStream.readInt32();
                                continue;
                            }
                            case 50: {
                                // A second occurrence of field 6 is merged, not replaced: the
                                // earlier value becomes a builder, the newly read message is
                                // merged onto it and buildPartial yields the combination, so
                                // fields set only in the first occurrence survive.
                                GeneratedMessageLite.Builder builder = null;
                                if (pullMessage_ != null) {
                                    builder = pullMessage_.toBuilder();
                                }
                                pullMessage_ = inputStream.readMessage(LiveRoomPullMessage.getParser(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(pullMessage_);
                                    pullMessage_ = (LiveRoomPullMessage) builder.buildPartial();
                                }
                                continue;
                            }
                            default: {
                                // Unknown tags are skipped and their data is not kept; skipField
                                // returns false on an end-group tag, which also stops the loop.
                                if (!inputStream.skipField(tag)) done = true;
                                continue;
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException, with this partly filled message attached
                        // through setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first converted to InvalidProtocolBufferException
                        // carrying the same message text, so both paths attach the partial message
                        // the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // The unsynchronized check keeps later calls lock-free; the second check inside
                // the lock stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (LiveRoomBasicInfo.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<LiveRoomBasicInfo>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
            case NEW_BUILDER: {
                // Builder's constructor is private, so this case is the way a builder is created.
                return new Builder();
            }
            default: {
                // Any operation not listed above is rejected.
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public String getLiveRoomNumber() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35045")) {
            return (String) ipChange.ipc$dispatch("35045", new Object[]{this});
        }
        return liveRoomNumber_;
    }

    @Override
    public ByteString getLiveRoomNumberBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35047")) {
            return (ByteString) ipChange.ipc$dispatch("35047", new Object[]{this});
        }
        // Encodes the string afresh on each call, so each call returns a new ByteString with equal
        // content.
        return ByteString.copyFromUtf8(liveRoomNumber_);
    }

    @Override
    public String getLiveTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35054")) {
            return (String) ipChange.ipc$dispatch("35054", new Object[]{this});
        }
        return liveTitle_;
    }

    @Override
    public ByteString getLiveTitleBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35059")) {
            return (ByteString) ipChange.ipc$dispatch("35059", new Object[]{this});
        }
        return ByteString.copyFromUtf8(liveTitle_);
    }

    @Override
    public String getCoverImage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35033")) {
            return (String) ipChange.ipc$dispatch("35033", new Object[]{this});
        }
        return coverImage_;
    }

    @Override
    public ByteString getCoverImageBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35038")) {
            return (ByteString) ipChange.ipc$dispatch("35038", new Object[]{this});
        }
        return ByteString.copyFromUtf8(coverImage_);
    }

    @Override
    public int getOnOff() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35061")) {
            return (Integer) ipChange.ipc$dispatch("35061", new Object[]{this});
        }
        return onOff_;
    }

    @Override
    public int getLiveState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35051")) {
            return (Integer) ipChange.ipc$dispatch("35051", new Object[]{this});
        }
        return liveState_;
    }

    @Override
    public LiveRoomPullMessage getPullMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35065")) {
            return (LiveRoomPullMessage) ipChange.ipc$dispatch("35065", new Object[]{this});
        }
        // Never returns null, so callers that must tell an absent field from an empty one have to
        // use hasPullMessage.
        return pullMessage_ == null ? LiveRoomPullMessage.getDefaultInstance() : pullMessage_;
    }

    /**
     * No dispatch check here; this always returns the shared immutable default.
     */
    public static LiveRoomBasicInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Wraps the message held in the inherited instance field, starting from defaultInstance; each
     * getter below reads through to that message, so results match the message's own getters,
     * including getPullMessage's default substitution.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRoomBasicInfo, Builder> implements LiveRoomBasicInfoOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            super(LiveRoomBasicInfo.getDefaultInstance());
        }

        @Override
        public String getLiveRoomNumber() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34912")) {
                return (String) ipChange.ipc$dispatch("34912", new Object[]{this});
            }
            return instance.getLiveRoomNumber();
        }

        @Override
        public ByteString getLiveRoomNumberBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34915")) {
                return (ByteString) ipChange.ipc$dispatch("34915", new Object[]{this});
            }
            return instance.getLiveRoomNumberBytes();
        }

        @Override
        public String getLiveTitle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34920")) {
                return (String) ipChange.ipc$dispatch("34920", new Object[]{this});
            }
            return instance.getLiveTitle();
        }

        @Override
        public ByteString getLiveTitleBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34923")) {
                return (ByteString) ipChange.ipc$dispatch("34923", new Object[]{this});
            }
            return instance.getLiveTitleBytes();
        }

        @Override
        public String getCoverImage() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34904")) {
                return (String) ipChange.ipc$dispatch("34904", new Object[]{this});
            }
            return instance.getCoverImage();
        }

        @Override
        public ByteString getCoverImageBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34908")) {
                return (ByteString) ipChange.ipc$dispatch("34908", new Object[]{this});
            }
            return instance.getCoverImageBytes();
        }

        @Override
        public int getOnOff() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34927")) {
                return (Integer) ipChange.ipc$dispatch("34927", new Object[]{this});
            }
            return instance.getOnOff();
        }

        @Override
        public int getLiveState() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34917")) {
                return (Integer) ipChange.ipc$dispatch("34917", new Object[]{this});
            }
            return instance.getLiveState();
        }

        @Override
        public LiveRoomPullMessage getPullMessage() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34931")) {
                return (LiveRoomPullMessage) ipChange.ipc$dispatch("34931", new Object[]{this});
            }
            return instance.getPullMessage();
        }

        @Override
        public boolean hasPullMessage() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "34935")) {
                return (Boolean) ipChange.ipc$dispatch("34935", new Object[]{this});
            }
            return instance.hasPullMessage();
        }

    }










    /**
     * Hands the bytes to the library parser built on defaultInstance, which runs the
     * MERGE_FROM_STREAM case on a new instance.
     */
    public static LiveRoomBasicInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35099")) {
            return (LiveRoomBasicInfo)ipChange.ipc$dispatch("35099", new Object[]{data});
        }

        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35067")) {
            return ((Integer)ipChange.ipc$dispatch("35067", new Object[] { this })).intValue();
        }

        // -1 marks the size as not yet computed; after the first call the stored value is returned
        // without looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        // A field counts only when it differs from its default, exactly as in writeTo; e.g.
        // liveTitle_ = "abc" adds 1 tag byte + 1 length byte + 3 bytes = 5.
        if (!this.liveRoomNumber_.isEmpty())
            size += CodedOutputStream.computeStringSize(1, getLiveRoomNumber());
        if (!this.liveTitle_.isEmpty())
            size += CodedOutputStream.computeStringSize(2, getLiveTitle());
        if (!this.coverImage_.isEmpty())
            size += CodedOutputStream.computeStringSize(3, getCoverImage());
        // onOff_ = 1 adds 1 tag byte + 1 value byte = 2, while onOff_ = -1 adds 1 + 10 = 11, since
        // negative int32 values take ten varint bytes.
        if (this.onOff_ != 0)
            size += CodedOutputStream.computeInt32Size(4, this.onOff_);
        if (this.liveState_ != 0)
            size += CodedOutputStream.computeInt32Size(5, this.liveState_);
        // Covers the tag, the length prefix and the nested message's own serialized size.
        if (this.pullMessage_ != null)
            size += CodedOutputStream.computeMessageSize(6, getPullMessage());
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35158")) {
            ipChange.ipc$dispatch("35158", new Object[] { this, output });

            return;
        }
        // Writes fields in ascending number under the same conditions as getSerializedSize; a
        // parent that embeds this message writes that size as a length prefix, so the two methods
        // must emit the same bytes.
        if (!this.liveRoomNumber_.isEmpty())
            output.writeString(1, getLiveRoomNumber());
        if (!this.liveTitle_.isEmpty())
            output.writeString(2, getLiveTitle());
        if (!this.coverImage_.isEmpty())
            output.writeString(3, getCoverImage());
        if (this.onOff_ != 0)
            output.writeInt32(4, this.onOff_);
        if (this.liveState_ != 0)
            output.writeInt32(5, this.liveState_);
        if (this.pullMessage_ != null)
            output.writeMessage(6, getPullMessage());
    }

    static {
        // Runs once when the class loads, after defaultInstance is assigned above, so the shared
        // default is marked immutable before any caller can obtain it.
        defaultInstance.makeImmutable();
    }
}
