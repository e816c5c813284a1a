/*
 * Holds a protobuf-lite message with three fields (camera id, state and reason code) and its
 * read-only builder. writeTo and getSerializedSize follow proto3 rules: fields at their default
 * values (empty string or 0) are left off the wire. dynamicMethod is the single entry point the
 * protobuf runtime calls to create instances, merge, parse from a stream and get the parser.
 * Parsing goes through the immutable DEFAULT_INSTANCE. Every method first checks an IpChange hook:
 * if a handler is installed for that method's id, the call is forwarded to it and the body is
 * skipped.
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
import com.calteno.open.mqtt.protobuf.LiveStreamStateNotifyMessageOrBuilder;

import java.io.IOException;

//媒体状态通知参数
public final class LiveStreamStateNotifyMessage extends
        GeneratedMessageLite<
                LiveStreamStateNotifyMessage, LiveStreamStateNotifyMessage.Builder>
        implements LiveStreamStateNotifyMessageOrBuilder {
    /**
     * The patch hook checked at the top of each method. While it is null, every method runs its
     * own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Starts cameraId_ as empty rather than null, because writeTo, getSerializedSize and the VISIT
     * case call isEmpty() on it.
     */
    private LiveStreamStateNotifyMessage() {
        cameraId_ = "";
    }

    public String cameraId_;

    @Override
    public String getCameraId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41249")) {
            return (String) change.ipc$dispatch("41249", new Object[]{this});
        }
        return cameraId_;
    }

    @Override
    public ByteString getCameraIdBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41250")) {
            return (ByteString) change.ipc$dispatch("41250", new Object[]{this});
        }
        // Encodes the string as UTF-8 into a new ByteString on each call.
        return ByteString.copyFromUtf8(cameraId_);
    }

    public int state_;

    @Override
    public int getState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41259")) {
            return (Integer) change.ipc$dispatch("41259", new Object[]{this});
        }
        return state_;
    }

    public int reasonCode_;

    @Override
    public int getReasonCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41255")) {
            return (Integer) change.ipc$dispatch("41255", new Object[]{this});
        }
        return reasonCode_;
    }

    /**
     * Writes in field-number order and skips defaults. For example, cameraId "ab", state 1 and
     * reasonCode 0 write field 1 and field 2 only.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41299")) {
            change.ipc$dispatch("41299", new Object[]{this, output});
            return;
        }
        if (!cameraId_.isEmpty()) {
            output.writeString(1, getCameraId());
        }
        if (state_ != 0) {
            output.writeInt32(2, state_);
        }
        if (reasonCode_ != 0) {
            output.writeInt32(3, reasonCode_);
        }
    }

    @Override
    public int getSerializedSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41256")) {
            return (Integer) change.ipc$dispatch("41256", new Object[]{this});
        }
        // -1 means the size has not been computed yet. After the first computation the cached
        // value is returned, which relies on the fields not changing after serialization.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: for cameraId "ab" and state 1, the string costs 1 tag byte + 1 length
        // byte + 2 data bytes = 4, and the int costs 1 tag byte + 1 value byte = 2, for a total of
        // 6. A negative int32 costs 10 value bytes.
        if (!cameraId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getCameraId());
        }
        if (state_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, state_);
        }
        if (reasonCode_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, reasonCode_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static LiveStreamStateNotifyMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41271")) {
            return (LiveStreamStateNotifyMessage) change.ipc$dispatch("41271", new Object[]{data});
        }
        // Delegates to the library, which uses DEFAULT_INSTANCE to create a fresh message and fill
        // it through MERGE_FROM_STREAM.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Every getter reads through to the base builder's working message, instance, which starts
     * from DEFAULT_INSTANCE.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LiveStreamStateNotifyMessage, Builder>
            implements LiveStreamStateNotifyMessageOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getCameraId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "41196")) {
                return (String) change.ipc$dispatch("41196", new Object[]{this});
            }
            return instance.getCameraId();
        }

        @Override
        public ByteString getCameraIdBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "41199")) {
                return (ByteString) change.ipc$dispatch("41199", new Object[]{this});
            }
            return instance.getCameraIdBytes();
        }

        @Override
        public int getState() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "41203")) {
                return (Integer) change.ipc$dispatch("41203", new Object[]{this});
            }
            return instance.getState();
        }

        @Override
        public int getReasonCode() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "41201")) {
                return (Integer) change.ipc$dispatch("41201", new Object[]{this});
            }
            return instance.getReasonCode();
        }
    }

    /**
     * The protobuf runtime selects behaviour by the method value. Cases that only signal success
     * return a non-null placeholder.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Before the switch, the hook may take over the whole dispatch.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41242")) {
            return change.ipc$dispatch("41242", new Object[]{this, method, arg0, arg1});
        }
        // IS_INITIALIZED returns non-null, which the runtime reads as "initialized".
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveStreamStateNotifyMessage();
            case NEW_BUILDER:
                return new LiveStreamStateNotifyMessage.Builder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LiveStreamStateNotifyMessage other = (LiveStreamStateNotifyMessage) arg1;
                // Each field is passed with a "has value" flag (non-empty or non-zero), so a
                // merging visitor keeps this message's value unless other has a non-default one.
                this.cameraId_ = visitor.visitString(this.cameraId_.isEmpty() ^ true, this.cameraId_, other.cameraId_.isEmpty() ^ true, other.cameraId_);
                this.state_ = visitor.visitInt(this.state_ != 0, this.state_, other.state_ != 0, other.state_);
                this.reasonCode_ = visitor.visitInt(this.reasonCode_ != 0, this.reasonCode_, other.reasonCode_ != 0, other.reasonCode_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // Tags combine field number and wire type as (number << 3) | type. So 10
                        // is field 1 as a length-delimited string, 16 is field 2 as a varint, and
                        // 24 is field 3 as a varint.
                        int tag = input.readTag();
                        // Tag 0 means the input has ended, so the loop stops.
                        if (tag != 0) {
                            if (tag == 10) {
                                this.cameraId_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 16) {
                                this.state_ = input.readInt32();
                                continue;
                            }

                            if (tag == 24) {
                                this.reasonCode_ = input.readInt32();
                                continue;
                            }

                            // Unknown fields are skipped and not stored. skipField returns false
                            // on an end-group tag, which also stops the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }

                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation of the shared parser. PARSER is volatile, so other
                // threads see it fully built.
                if (PARSER == null) {
                    synchronized (LiveStreamStateNotifyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            // No repeated or map fields exist to freeze, so there is nothing to do.
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final LiveStreamStateNotifyMessage DEFAULT_INSTANCE;
    static {
        // The default message has an empty cameraId and zero state and reasonCode. It is frozen
        // before anyone can share it.
        DEFAULT_INSTANCE = new LiveStreamStateNotifyMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static LiveStreamStateNotifyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by the GET_PARSER case.
     */
    public static volatile Parser<LiveStreamStateNotifyMessage> PARSER;

}
