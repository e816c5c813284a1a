/*
 * Holds a live-stream interruption notice with three protobuf-lite fields, a camera id string and
 * two int32 codes, and converts it to and from the protobuf wire format. Bytes come in through
 * parseFrom, which uses DEFAULT_INSTANCE as the prototype. The base class then drives
 * dynamicMethod, whose MERGE_FROM_STREAM case reads tags into the public fields. Output goes
 * through getSerializedSize and writeTo, which skip empty strings and zero codes alike, so a zero
 * code and an absent code look the same on the wire. Each method that reads $ipChange hands the
 * call to that hook when AndroidInstantRuntime.support accepts the method's key, and otherwise
 * runs its own body.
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
import com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder;

import java.io.IOException;

public final class LiveStreamInterruptNotifyMessage extends
        GeneratedMessageLite<LiveStreamInterruptNotifyMessage, LiveStreamInterruptNotifyMessage.LiveStreamInterruptNotifyMessageBuilder> implements
        LiveStreamInterruptNotifyMessageOrBuilder {
    /**
     * Static hook checked at the top of the methods below. When AndroidInstantRuntime.support
     * accepts it for a method's key, that method returns the hook's result instead of running its
     * own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared prototype with an empty camera id and both codes at 0, made immutable in the static
     * block. parseFrom, the builder constructor and the parser from GET_PARSER all start from it.
     */
    public static final LiveStreamInterruptNotifyMessage DEFAULT_INSTANCE;
    /**
     * Built lazily in dynamicMethod's GET_PARSER case. Because it is volatile, a parser published
     * by one thread is seen fully built by any other thread that passes the double-checked lock.
     */
    public static volatile Parser<LiveStreamInterruptNotifyMessage> PARSER;
    /**
     * Field 1. An empty string counts as unset, so it is neither sized nor written.
     */
    public String cameraId_ = "";
    /**
     * Field 2, an int32. A value of 0 counts as unset.
     */
    public int interruptCode_;
    /**
     * Field 3, an int32. A value of 0 counts as unset.
     */
    public int interruptState_;

    static {
        // makeImmutable runs here once, before any caller can reach DEFAULT_INSTANCE.
        LiveStreamInterruptNotifyMessage liveStreamInterruptNotifyMessage = new LiveStreamInterruptNotifyMessage();
        DEFAULT_INSTANCE = liveStreamInterruptNotifyMessage;
        liveStreamInterruptNotifyMessage.makeImmutable();
    }

    /**
     * Private. New instances come only from the static block and from NEW_MUTABLE_INSTANCE in
     * dynamicMethod.
     */
    private LiveStreamInterruptNotifyMessage() {
    }

    public static LiveStreamInterruptNotifyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses one complete message from data. Unknown fields are skipped, a field that repeats
     * keeps its last value, and malformed bytes or bad UTF-8 in the camera id end in
     * InvalidProtocolBufferException.
     */
    public static LiveStreamInterruptNotifyMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41119")) {
            return (LiveStreamInterruptNotifyMessage) ipChange.ipc$dispatch("41119", new Object[]{data});
        }
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
    public String getCameraId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41070")) {
            return (String) ipChange.ipc$dispatch("41070", new Object[]{this});
        }
        return this.cameraId_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
    public ByteString getCameraIdBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41073")) {
            return (ByteString) ipChange.ipc$dispatch("41073", new Object[]{this});
        }
        // Encodes a new UTF-8 ByteString on every call; nothing is cached between calls.
        return ByteString.copyFromUtf8(this.cameraId_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
    public int getInterruptCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41082")) {
            return ((Integer) ipChange.ipc$dispatch("41082", new Object[]{this})).intValue();
        }
        return this.interruptCode_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
    public int getInterruptState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41086")) {
            return ((Integer) ipChange.ipc$dispatch("41086", new Object[]{this})).intValue();
        }
        return this.interruptState_;
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41089")) {
            return ((Integer) ipChange.ipc$dispatch("41089", new Object[]{this})).intValue();
        }
        // A value other than -1 in memoizedSerializedSize is returned as is. Fields are public, so they must not change
        // after the size is first computed, or this size no longer matches what writeTo emits.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // String cost example: for cameraId "cam1" this is 1 tag byte + 1 length byte + 4 data
        // bytes = 6.
        int size = !this.cameraId_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, getCameraId()) : 0;
        int interruptCode = this.interruptCode_;
        if (interruptCode != 0) {
            // Int cost example: for interruptCode 5 this is 1 tag byte + 1 varint byte = 2, so
            // "cam1" plus code 5 plus state 0 totals 8. A negative int32 is sign-extended to a
            // 10-byte varint and costs 11.
            size += CodedOutputStream.computeInt32Size(2, interruptCode);
        }
        int interruptState = this.interruptState_;
        if (interruptState != 0) {
            size += CodedOutputStream.computeInt32Size(3, interruptState);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41060")) {
            return ipChange.ipc$dispatch("41060", new Object[]{this, methodToInvoke, arg0, arg1});
        }
        // Single entry point the protobuf-lite base class uses for construction, merging, parsing
        // and parser lookup. Any case that breaks out of the switch returns DEFAULT_INSTANCE at
        // the end.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveStreamInterruptNotifyMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new LiveStreamInterruptNotifyMessageBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LiveStreamInterruptNotifyMessage liveStreamInterruptNotifyMessage = (LiveStreamInterruptNotifyMessage) arg1;
                // Merges field by field. Each visit call gets, for this side and the other,
                // whether the value is non-default plus the value itself, and its result replaces
                // this field. With the merge visitor the other's non-default value wins: merging
                // code 5 into code 0 gives 5, while an incoming 0 keeps this side's value.
                this.cameraId_ = visitor.visitString(!this.cameraId_.isEmpty(), this.cameraId_, !liveStreamInterruptNotifyMessage.cameraId_.isEmpty(), liveStreamInterruptNotifyMessage.cameraId_);
                int interruptCode = this.interruptCode_;
                boolean hasInterruptCode = interruptCode != 0;
                int otherInterruptCode = liveStreamInterruptNotifyMessage.interruptCode_;
                this.interruptCode_ = visitor.visitInt(hasInterruptCode, interruptCode, otherInterruptCode != 0, otherInterruptCode);
                int interruptState = this.interruptState_;
                boolean hasInterruptState = interruptState != 0;
                int otherInterruptState = liveStreamInterruptNotifyMessage.interruptState_;
                this.interruptState_ = visitor.visitInt(hasInterruptState, interruptState, otherInterruptState != 0, otherInterruptState);
                GeneratedMessageLite.MergeFromVisitor defaultVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads until tag 0, which marks the end of input, or until skipField reports an
                // end-group tag. Fields may arrive in any order, and a later occurrence overwrites
                // an earlier one.
                while (!done) {
                    try {
                        try {
                            // tags: 10 = camera id, 16 = interrupt code, 24 = interrupt state
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                // Each tag is field number × 8 plus wire type: 1×8+2
                                // (length-delimited) = 10, 2×8+0 (varint) = 16, 3×8+0 = 24.
                                if (tag == 10) {
                                    // Bytes that are not valid UTF-8 are rejected with
                                    // InvalidProtocolBufferException.
                                    this.cameraId_ = codedInputStream.readStringRequireUtf8();
                                } else if (tag == 16) {
                                    this.interruptCode_ = codedInputStream.readInt32();
                                } else if (tag != 24) {
                                    // Any other tag is skipped and not kept, so an unknown field
                                    // is not written back out by writeTo.
                                    if (!codedInputStream.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.interruptState_ = codedInputStream.readInt32();
                                }
                            } else {
                                done = true;
                            }
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions. A parse error therefore
                        // leaves as a RuntimeException wrapping an InvalidProtocolBufferException
                        // that carries this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first turned into an
                        // InvalidProtocolBufferException with the same text, so both kinds of
                        // failure reach callers in the same shape.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The check before the lock keeps later calls lock-free. The second check inside
                // the lock stops two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (LiveStreamInterruptNotifyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41160")) {
            ipChange.ipc$dispatch("41160", new Object[]{this, codedOutputStream});
            return;
        }
        // Writes fields in number order under the same non-empty and non-zero tests as
        // getSerializedSize. The two methods must change together, because output sized by one is
        // filled by the other.
        if (!this.cameraId_.isEmpty()) {
            codedOutputStream.writeString(1, getCameraId());
        }
        int interruptCode = this.interruptCode_;
        if (interruptCode != 0) {
            codedOutputStream.writeInt32(2, interruptCode);
        }
        int interruptState = this.interruptState_;
        if (interruptState != 0) {
            codedOutputStream.writeInt32(3, interruptState);
        }
    }

    /**
     * The getters read from the message held in the base builder's instance field. That working
     * copy starts from DEFAULT_INSTANCE.
     */
    public static final class LiveStreamInterruptNotifyMessageBuilder extends
            GeneratedMessageLite.Builder<LiveStreamInterruptNotifyMessage, LiveStreamInterruptNotifyMessageBuilder> implements
            LiveStreamInterruptNotifyMessageOrBuilder {
        private static transient IpChange $ipChange;

        @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
        public String getCameraId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "40992")) {
                return (String) ipChange.ipc$dispatch("40992", new Object[]{this});
            }
            // Reads through to the wrapped message, so the value reflects whatever that instance
            // holds at the time of the call.
            return this.instance.getCameraId();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
        public ByteString getCameraIdBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "40997")) {
                return (ByteString) ipChange.ipc$dispatch("40997", new Object[]{this});
            }
            return this.instance.getCameraIdBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
        public int getInterruptCode() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41001")) {
                return ((Integer) ipChange.ipc$dispatch("41001", new Object[]{this})).intValue();
            }
            return this.instance.getInterruptCode();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveStreamInterruptNotifyMessageOrBuilder
        public int getInterruptState() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41007")) {
                return ((Integer) ipChange.ipc$dispatch("41007", new Object[]{this})).intValue();
            }
            return this.instance.getInterruptState();
        }

        /**
         * Private; a builder is created through dynamicMethod's NEW_BUILDER case.
         */
        private LiveStreamInterruptNotifyMessageBuilder() {
            super(LiveStreamInterruptNotifyMessage.getDefaultInstance());
        }
    }
}
