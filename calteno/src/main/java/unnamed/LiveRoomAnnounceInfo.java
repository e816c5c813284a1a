/*
 * Holds one announcement record as a proto3 protobuf-lite message with four fields: announceId,
 * announceSwitch, announceTitle and announceContent. Bytes come in through parseFrom, which the
 * library turns into a call to the MERGE_FROM_STREAM branch of dynamicMethod to fill a fresh
 * instance tag by tag. Bytes go out through writeTo, whose skip-the-default rules
 * getSerializedSize repeats and then caches. A single immutable DEFAULT_INSTANCE, built in the
 * static block, is the prototype for parsing, for the lazily created PARSER and for each Builder.
 * Most methods first offer the call to the static $ipChange hook and run their own body only when
 * that hook declines it.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveRoomAnnounceInfoMessageOrBuilder;

import java.io.IOException;

/**
 * 直播间公告数据
 */
public final class LiveRoomAnnounceInfo extends
        GeneratedMessageLite<LiveRoomAnnounceInfo, LiveRoomAnnounceInfo.Builder> implements
        LiveRoomAnnounceInfoMessageOrBuilder {
    /**
     * Static hook shared by every instance: when AndroidInstantRuntime.support accepts it for a
     * method's key, that method returns the result of ipc$dispatch (passed the receiver and
     * arguments) instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared instance with empty strings and a zero switch; parseFrom, PARSER,
     * GET_DEFAULT_INSTANCE and each new Builder all start from it.
     */
    public static final LiveRoomAnnounceInfo DEFAULT_INSTANCE;
    /**
     * Built lazily in the GET_PARSER branch of dynamicMethod; volatile so a parser assigned under
     * the class lock is seen fully constructed by threads that read it without locking.
     */
    public static volatile Parser<LiveRoomAnnounceInfo> PARSER;
    /**
     * These fields are also read directly from the other message in the VISIT branch; the strings
     * must stay non-null because getSerializedSize, writeTo and VISIT call isEmpty on them.
     */
    public String announceId_;
    public int announceSwitch_;
    public String announceTitle_;
    public String announceContent_;

    static {
        // Built and frozen with makeImmutable during class initialization, so it exists before
        // getDefaultInstance, parseFrom or the Builder can hand it out.
        DEFAULT_INSTANCE = new LiveRoomAnnounceInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private LiveRoomAnnounceInfo() {
        super();
        // All three strings start as the empty string, the proto3 default, so an unset field is
        // skipped on write and the isEmpty checks never meet null.
        String empty = "";
        announceId_ = empty;
        announceTitle_ = empty;
        announceContent_ = empty;
    }

    /**
     * Returns the shared instance directly, without consulting $ipChange.
     */
    public static LiveRoomAnnounceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * <code>string announceContent = 4;</code>
     */
    public String getAnnounceContent() {
        IpChange ipChange = $ipChange;
        // Pattern used by each getter: if the hook supports this method's key, the call is
        // forwarded with this as the only argument and the dispatched value is cast and returned;
        // otherwise the field is read as stored.
        if (AndroidInstantRuntime.support(ipChange, "33885")) {
            return (String) ipChange.ipc$dispatch("33885", new Object[]{this});
        }
        return announceContent_;
    }

    /**
     * <code>string announceContent = 4;</code>
     */
    public com.google.protobuf.ByteString getAnnounceContentBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33891")) {
            return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("33891", new Object[]{this});
        }
        // Encodes the current string to UTF-8 into a new ByteString on each call, so the byte
        // count can exceed the character count: "é" yields 2 bytes.
        return com.google.protobuf.ByteString.copyFromUtf8(announceContent_);
    }

    public static LiveRoomAnnounceInfo parseFrom(byte[] bs) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33971")) {
            return (LiveRoomAnnounceInfo) ipChange.ipc$dispatch("33971", new Object[]{bs});
        }
        // Delegates to the library parseFrom with DEFAULT_INSTANCE as the prototype, which runs
        // the MERGE_FROM_STREAM branch over the array; malformed bytes or invalid UTF-8 in a
        // string field come back as InvalidProtocolBufferException, and an empty array yields a
        // message with every field at its default.
        return parseFrom(DEFAULT_INSTANCE, bs);
    }

    /**
     * <code>string announceId = 1;</code>
     */
    public String getAnnounceId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33897")) {
            return (String) ipChange.ipc$dispatch("33897", new Object[]{this});
        }
        return announceId_;
    }

    /**
     * <code>string announceId = 1;</code>
     */
    public com.google.protobuf.ByteString getAnnounceIdBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33903")) {
            return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("33903", new Object[]{this});
        }
        return com.google.protobuf.ByteString.copyFromUtf8(announceId_);
    }

    /**
     * <code>announceSwitch = 2;</code>
     */
    public int getAnnounceSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33908")) {
            return (int) ipChange.ipc$dispatch("33908", new Object[]{this});
        }
        // Zero is the default and is neither written nor counted; any other value, negatives
        // included, is sent as field 2.
        return announceSwitch_;
    }

    /**
     * <code>string announceTitle = 3;</code>
     */
    public String getAnnounceTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33913")) {
            return (String) ipChange.ipc$dispatch("33913", new Object[]{this});
        }
        return announceTitle_;
    }

    /**
     * <code>string announceTitle = 3;</code>
     */
    public com.google.protobuf.ByteString getAnnounceTitleBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33919")) {
            return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("33919", new Object[]{this});
        }
        return com.google.protobuf.ByteString.copyFromUtf8(announceTitle_);
    }

    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33931")) {
            return (int) ipChange.ipc$dispatch("33931", new Object[]{this});
        }
        // memoizedSerializedSize holds -1 until the first computation; once set it is returned
        // without recomputing, so the fields must not change after the first size query.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each field is counted only under the same non-default condition writeTo uses, so the
        // total equals the bytes written. Example: announceId "abc" costs computeStringSize(1,
        // "abc") = 1 tag byte + 1 length byte + 3 data bytes = 5.
        if (!announceId_.isEmpty()) {
            size = 0 + CodedOutputStream.computeStringSize(1, getAnnounceId());
        }
        int announceSwitch = announceSwitch_;
        // A positive switch costs one tag byte plus its varint, so 1 costs 2 bytes; a negative one
        // is sign-extended to a 10-byte varint, so -1 costs 11.
        if (announceSwitch != 0) {
            size += CodedOutputStream.computeInt32Size(2, announceSwitch);
        }
        if (!announceTitle_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getAnnounceTitle());
        }
        if (!announceContent_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getAnnounceContent());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * @noinspection ALL
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33860")) {
            return ipChange.ipc$dispatch("33860", new Object[]{this, methodToInvoke, arg0, arg1});
        }
        // Single entry point the protobuf-lite runtime uses for creating, merging, parsing,
        // default lookup, parser creation and builder creation; arg0 and arg1 mean different
        // things per branch, and any other MethodToInvoke throws UnsupportedOperationException.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomAnnounceInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LiveRoomAnnounceInfo other = (LiveRoomAnnounceInfo) arg1;
                // Each field is passed with a has-value flag (non-empty or non-zero) for this and
                // for other; with a merge visitor a non-default value in other replaces this one
                // while a default one keeps it, so merging an other whose announceTitle_ is ""
                // leaves this title unchanged.
                announceId_ = visitor.visitString(!announceId_.isEmpty(), announceId_,
                        !other.announceId_.isEmpty(), other.announceId_);
                announceSwitch_ = visitor.visitInt(announceSwitch_ != 0, announceSwitch_,
                        other.announceSwitch_ != 0, other.announceSwitch_);
                announceTitle_ = visitor.visitString(!announceTitle_.isEmpty(), announceTitle_,
                        !other.announceTitle_.isEmpty(), other.announceTitle_);
                announceContent_ = visitor.visitString(!announceContent_.isEmpty(), announceContent_,
                        !other.announceContent_.isEmpty(), other.announceContent_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                // Reads tags until readTag returns 0 at end of input or skipField returns false;
                // each tag is the field number shifted left 3 bits plus the wire type.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = stream.readTag();
                        if (tag != 0) {
                            // 10 = field 1 with wire type 2, length-delimited;
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8. A
                            // field seen twice is overwritten, so the last occurrence wins.
                            if (tag == 10) {
                                announceId_ = stream.readStringRequireUtf8();
                                continue;
                            }
                            // 16 = field 2 with wire type 0, a varint; a negative value arrives as
                            // a 10-byte varint and is read back as the same int.
                            if (tag == 16) {
                                announceSwitch_ = stream.readInt32();
                                continue;
                            }
                            // 26 and 34 are fields 3 and 4, both length-delimited strings.
                            if (tag == 26) {
                                announceTitle_ = stream.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 34) {
                                announceContent_ = stream.readStringRequireUtf8();
                                continue;
                            }
                            // Unknown field numbers, and known ones arriving with another wire
                            // type, are skipped and not kept.
                            if (stream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException ex) {
                        // dynamicMethod declares no checked exceptions, so parse failures are
                        // wrapped in RuntimeException carrying this partly filled message through
                        // setUnfinishedMessage; a plain IOException is first turned into an
                        // InvalidProtocolBufferException with the same message.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException((new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class object: only the first caller to find PARSER
                // null under the lock creates it, so concurrent first calls share one
                // DefaultInstanceBasedParser built around DEFAULT_INSTANCE.
                if (PARSER == null) {
                    synchronized (LiveRoomAnnounceInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            case NEW_BUILDER:
                return new LiveRoomAnnounceInfo.Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34053")) {
            ipChange.ipc$dispatch("34053", new Object[]{this, output});
            return;
        }
        // Fields go out in ascending field-number order, each only when it differs from its proto3
        // default; getSerializedSize must keep the same conditions or its size will disagree with
        // these bytes.
        if (!announceId_.isEmpty()) {
            output.writeString(1, getAnnounceId());
        }

        int announceSwitch = announceSwitch_;
        if (announceSwitch != 0) {
            output.writeInt32(2, announceSwitch);
        }

        if (!announceTitle_.isEmpty()) {
            output.writeString(3, getAnnounceTitle());
        }

        if (!announceContent_.isEmpty()) {
            output.writeString(4, getAnnounceContent());
        }

    }

    /**
     * Read-only view over the message held by the library Builder: each getter forwards to
     * instance unless the Builder's own $ipChange takes the call. Its constructor is private, and
     * the NEW_BUILDER branch of dynamicMethod creates it.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<LiveRoomAnnounceInfo, LiveRoomAnnounceInfo.Builder> implements
            LiveRoomAnnounceInfoMessageOrBuilder {
        /**
         * Separate hook from the outer class's $ipChange, checked with its own method keys.
         */
        private static transient IpChange $ipChange;

        private Builder() {
            // Hands the default instance to the library Builder as its starting message, so a new
            // builder reports empty strings and a zero switch.
            super(LiveRoomAnnounceInfo.getDefaultInstance());
        }

        /**
         * <code>string announceContent = 4;</code>
         */
        public String getAnnounceContent() {
            IpChange ipChange = $ipChange;
            // Reads through instance, the message the library Builder currently holds, rather than
            // a copy kept by this class.
            return AndroidInstantRuntime.support(ipChange, "33712") ? (String) ipChange.ipc$dispatch("33712", new Object[]{this}) : instance
                    .getAnnounceContent();
        }

        /**
         * <code>string announceContent = 4;</code>
         */
        public com.google.protobuf.ByteString getAnnounceContentBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33719") ? (com.google.protobuf.ByteString) ipChange.ipc$dispatch("33719", new Object[]{this}) : instance
                    .getAnnounceContentBytes();
        }

        /**
         * <code>string announceId = 1;</code>
         */
        public String getAnnounceId() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33726") ? (String) ipChange.ipc$dispatch("33726", new Object[]{this}) : instance
                    .getAnnounceId();
        }

        /**
         * <code>string announceId = 1;</code>
         */
        public com.google.protobuf.ByteString getAnnounceIdBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33730") ? (com.google.protobuf.ByteString) ipChange.ipc$dispatch("33730", new Object[]{this}) : instance
                    .getAnnounceIdBytes();
        }

        /**
         * <code>announceSwitch = 2;</code>
         */
        public int getAnnounceSwitch() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33736") ? (int) ipChange.ipc$dispatch("33736", new Object[]{this}) : instance
                    .getAnnounceSwitch();
        }

        /**
         * <code>string announceTitle = 3;</code>
         */
        public String getAnnounceTitle() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33742") ? (String) ipChange.ipc$dispatch("33742", new Object[]{this}) : instance
                    .getAnnounceTitle();
        }

        /**
         * <code>string announceTitle = 3;</code>
         */
        public com.google.protobuf.ByteString getAnnounceTitleBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33749") ? (com.google.protobuf.ByteString) ipChange.ipc$dispatch("33749", new Object[]{this}) : instance
                    .getAnnounceTitleBytes();
        }
    }
}
