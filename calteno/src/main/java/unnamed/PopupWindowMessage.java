/*
 * Holds one popup-window record as a protobuf-lite message with eight proto3-style fields: an id,
 * window type, screen type, action code and four strings. writeTo and getSerializedSize emit and
 * count only non-default fields in field-number order, and dynamicMethod answers the library's
 * requests for new instances, builders, visiting, stream parsing and the shared parser. The nested
 * Builder reads through to the message it wraps. Each public method first asks
 * AndroidInstantRuntime whether its key is supported and, if so, passes its boxed arguments to
 * ipc$dispatch and skips its own body.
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
import com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder;

import java.io.IOException;

public final class PopupWindowMessage extends GeneratedMessageLite<PopupWindowMessage, PopupWindowMessage.Builder> implements PopupWindowOrBuilder {
    /**
     * Consulted at the start of each method; when AndroidInstantRuntime supports that method's
     * key, the result comes from this object's ipc$dispatch instead of the code below.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared default returned by both static accessors, by the GET_DEFAULT_INSTANCE and
     * MERGE_FROM_STREAM branches, and used as the template for Builder and the parser.
     */
    public static final PopupWindowMessage DEFAULT_INSTANCE = new PopupWindowMessage();
    /**
     * Each field is serialized under its own number: id_ 1, windowType_ 2, screenType_ 3,
     * windowUrl_ 4, jumpUrl_ 5, action_ 6, configJson_ 7, poplayerConfig_ 8.
     */
    public int action_;
    public String configJson_;
    public long id_;
    public String jumpUrl_;
    public String poplayerConfig_;
    public int screenType_;
    public int windowType_;
    public String windowUrl_;
    /**
     * Created lazily in the GET_PARSER branch; volatile so the double-checked lock there publishes
     * a fully built parser to other threads.
     */
    public static volatile Parser<PopupWindowMessage> PARSER;

    static {
        // Marks the shared default immutable before any caller can obtain it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Strings start empty rather than null, which the isEmpty checks in writeTo, getSerializedSize
     * and VISIT depend on; the numeric fields keep Java's zero default.
     */
    private PopupWindowMessage() {
        this.windowUrl_ = "";
        this.jumpUrl_ = "";
        this.configJson_ = "";
        this.poplayerConfig_ = "";
    }

    /**
     * Returns the same object as defaultInstance, except that this one first offers the call to
     * ipc$dispatch.
     */
    public static PopupWindowMessage defaultInstanceOf() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42469")) {
            return (PopupWindowMessage) ipChange.ipc$dispatch("42469", new Object[0]);
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared default with no dispatch check; the Builder constructor uses it.
     */
    public static PopupWindowMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public long getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42472")) {
            return ((Long) ipChange.ipc$dispatch("42472", new Object[]{this})).longValue();
        }
        return this.id_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public int getWindowType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42487")) {
            return ((Integer) ipChange.ipc$dispatch("42487", new Object[]{this})).intValue();
        }
        return this.windowType_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public int getScreenType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42483")) {
            return ((Integer) ipChange.ipc$dispatch("42483", new Object[]{this})).intValue();
        }
        return this.screenType_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public String getWindowUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42488")) {
            return (String) ipChange.ipc$dispatch("42488", new Object[]{this});
        }
        return this.windowUrl_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public ByteString getWindowUrlBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42490")) {
            return (ByteString) ipChange.ipc$dispatch("42490", new Object[]{this});
        }
        // Encodes the string as UTF-8 into a new ByteString on each call, as the other Bytes
        // getters do, so a 3-character ASCII url gives 3 bytes and non-ASCII characters take more.
        return ByteString.copyFromUtf8(this.windowUrl_);
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public String getJumpUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42474")) {
            return (String) ipChange.ipc$dispatch("42474", new Object[]{this});
        }
        return this.jumpUrl_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public ByteString getJumpUrlBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42476")) {
            return (ByteString) ipChange.ipc$dispatch("42476", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.jumpUrl_);
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public int getAction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42460")) {
            return ((Integer) ipChange.ipc$dispatch("42460", new Object[]{this})).intValue();
        }
        return this.action_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public String getConfigJson() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42463")) {
            return (String) ipChange.ipc$dispatch("42463", new Object[]{this});
        }
        return this.configJson_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public ByteString getConfigJsonBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42467")) {
            return (ByteString) ipChange.ipc$dispatch("42467", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.configJson_);
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public String getPoplayerConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42478")) {
            return (String) ipChange.ipc$dispatch("42478", new Object[]{this});
        }
        return this.poplayerConfig_;
    }
    @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
    public ByteString getPoplayerConfigBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42480")) {
            return (ByteString) ipChange.ipc$dispatch("42480", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.poplayerConfig_);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42564")) {
            ipChange.ipc$dispatch("42564", new Object[]{this, codedOutputStream});
            return;
        }
        // A field is written only when it differs from its default of 0 or the empty string, so a
        // message with only id 5 set produces two bytes: tag 8, then varint 5.
        long id = this.id_;
        if (id != 0) {
            codedOutputStream.writeInt64(1, id);
        }
        int windowType = this.windowType_;
        if (windowType != 0) {
            codedOutputStream.writeInt32(2, windowType);
        }
        int screenType = this.screenType_;
        if (screenType != 0) {
            codedOutputStream.writeInt32(3, screenType);
        }
        // String fields go out as length-delimited records: tag, byte length, then the UTF-8
        // bytes.
        if (!this.windowUrl_.isEmpty()) {
            codedOutputStream.writeString(4, getWindowUrl());
        }
        if (!this.jumpUrl_.isEmpty()) {
            codedOutputStream.writeString(5, getJumpUrl());
        }
        int action = this.action_;
        if (action != 0) {
            codedOutputStream.writeInt32(6, action);
        }
        if (!this.configJson_.isEmpty()) {
            codedOutputStream.writeString(7, getConfigJson());
        }
        if (!this.poplayerConfig_.isEmpty()) {
            codedOutputStream.writeString(8, getPoplayerConfig());
        }
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42485")) {
            return ((Integer) ipChange.ipc$dispatch("42485", new Object[]{this})).intValue();
        }
        // memoizedSerializedSize holds -1 until the first computation; after that the stored sum
        // is returned without rereading the fields, so it reflects them as they were at that first
        // call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        long id = this.id_;
        // Each term counts tag plus payload under the same conditions writeTo uses, so the total
        // matches the bytes written; id 300, for example, adds 1 tag byte and 2 varint bytes,
        // giving 3.
        int size = id != 0 ? 0 + CodedOutputStream.computeInt64Size(1, id) : 0;
        int windowType = this.windowType_;
        if (windowType != 0) {
            size += CodedOutputStream.computeInt32Size(2, windowType);
        }
        int screenType = this.screenType_;
        if (screenType != 0) {
            size += CodedOutputStream.computeInt32Size(3, screenType);
        }
        if (!this.windowUrl_.isEmpty()) {
            // computeStringSize adds the tag, the length prefix and the UTF-8 byte count, so a
            // 10-byte url costs 1 + 1 + 10 = 12.
            size += CodedOutputStream.computeStringSize(4, getWindowUrl());
        }
        if (!this.jumpUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getJumpUrl());
        }
        int action = this.action_;
        if (action != 0) {
            size += CodedOutputStream.computeInt32Size(6, action);
        }
        if (!this.configJson_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getConfigJson());
        }
        if (!this.poplayerConfig_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getPoplayerConfig());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42443")) {
            return ipChange.ipc$dispatch("42443", new Object[]{this, methodToInvoke, obj, obj2});
        }
        // Single entry point the protobuf-lite runtime calls with a MethodToInvoke; obj and obj2
        // carry that operation's arguments, such as visitor and other message for VISIT, or input
        // stream and extension registry for MERGE_FROM_STREAM.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh message has every field at its default.
                return new PopupWindowMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing, since the fields are primitives and Strings.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // For each field the visitor receives whether this message and the other hold a
                // non-default value, plus both values; whatever it returns becomes this message's
                // field.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                PopupWindowMessage popupWindowMessage = (PopupWindowMessage) obj2;
                long id = this.id_;
                // A numeric field counts as present only when nonzero, so an explicit 0 cannot be
                // told apart from an unset one.
                boolean hasId = id != 0;
                long currentId = this.id_;
                long otherId = popupWindowMessage.id_;
                this.id_ = visitor.visitLong(hasId, currentId, otherId != 0, otherId);
                int windowType = this.windowType_;
                boolean hasWindowType = windowType != 0;
                int currentWindowType = this.windowType_;
                int otherWindowType = popupWindowMessage.windowType_;
                this.windowType_ = visitor.visitInt(hasWindowType, currentWindowType, otherWindowType != 0, otherWindowType);
                int screenType = this.screenType_;
                boolean hasScreenType = screenType != 0;
                int currentScreenType = this.screenType_;
                int otherScreenType = popupWindowMessage.screenType_;
                this.screenType_ = visitor.visitInt(hasScreenType, currentScreenType, otherScreenType != 0, otherScreenType);
                // A string counts as present when non-empty; the empty string plays the role of
                // unset.
                this.windowUrl_ = visitor.visitString(!this.windowUrl_.isEmpty(), this.windowUrl_, !popupWindowMessage.windowUrl_.isEmpty(), popupWindowMessage.windowUrl_);
                this.jumpUrl_ = visitor.visitString(!this.jumpUrl_.isEmpty(), this.jumpUrl_, !popupWindowMessage.jumpUrl_.isEmpty(), popupWindowMessage.jumpUrl_);
                int action = this.action_;
                boolean hasAction = action != 0;
                int currentAction = this.action_;
                int otherAction = popupWindowMessage.action_;
                this.action_ = visitor.visitInt(hasAction, currentAction, otherAction != 0, otherAction);
                this.configJson_ = visitor.visitString(!this.configJson_.isEmpty(), this.configJson_, !popupWindowMessage.configJson_.isEmpty(), popupWindowMessage.configJson_);
                this.poplayerConfig_ = visitor.visitString(!this.poplayerConfig_.isEmpty(), this.poplayerConfig_, !popupWindowMessage.poplayerConfig_.isEmpty(), popupWindowMessage.poplayerConfig_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // Returns this message once all eight fields have been visited.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Loops until end of input or a tag skipField refuses; each recognised field
                // overwrites the current value, so a field repeated in the stream keeps its last
                // occurrence.
                while (!done) {
                    try {
                        try {
                            // Each tag is (field number << 3) | wire type; 0 marks the end of input
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                // 8 is (1 << 3) | 0: field 1 as a varint; 16, 24 and 48 follow the
                                // same pattern for fields 2, 3 and 6.
                                if (tag == 8) {
                                    this.id_ = codedInputStream.readInt64();
                                    continue;
                                } else if (tag == 16) {
                                    this.windowType_ = codedInputStream.readInt32();
                                    continue;
                                } else if (tag == 24) {
                                    this.screenType_ = codedInputStream.readInt32();
                                    continue;
                                } else if (tag == 34) {
                                    // 34 is (4 << 3) | 2, a length-delimited field, as are 42, 58
                                    // and 66; readStringRequireUtf8 rejects bytes that are not
                                    // valid UTF-8 with InvalidProtocolBufferException.
                                    this.windowUrl_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 42) {
                                    this.jumpUrl_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 48) {
                                    this.action_ = codedInputStream.readInt32();
                                    continue;
                                } else if (tag == 58) {
                                    this.configJson_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 66) {
                                    this.poplayerConfig_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (codedInputStream.skipField(tag)) {
                                    continue;
                                }
                            }
                            // Reached on tag 0 or when skipField returns false, which ends the
                            // loop.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors surface as a RuntimeException wrapping an
                            // InvalidProtocolBufferException that carries this partly filled
                            // message, so fields read before the error stay readable from it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException ioException) {
                            // Other I/O failures are converted to the same wrapped form, keeping
                            // only the original exception's message text.
                            throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                // After parsing, control leaves the switch and the method returns
                // DEFAULT_INSTANCE, as it also does for GET_DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The unsynchronised test avoids the lock once PARSER exists, and the second test
                // inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (PopupWindowMessage.class) {
                        if (PARSER == null) {
                            // The parser starts each parse from DEFAULT_INSTANCE, creating a new
                            // mutable message and filling it through the MERGE_FROM_STREAM branch.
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

    /**
     * Each read accessor forwards to the message held in the inherited instance field, with the
     * same dispatch check the message itself uses.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PopupWindowMessage, Builder> implements PopupWindowOrBuilder {
        private static transient IpChange $ipChange;

        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public int getAction() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42349")) {
                return ((Integer) ipChange.ipc$dispatch("42349", new Object[]{this})).intValue();
            }
            return ((PopupWindowMessage) this.instance).getAction();
        }
        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public String getConfigJson() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42351")) {
                return (String) ipChange.ipc$dispatch("42351", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getConfigJson();
        }
        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public ByteString getConfigJsonBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42352")) {
                return (ByteString) ipChange.ipc$dispatch("42352", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getConfigJsonBytes();
        }
        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public long getId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42353")) {
                return ((Long) ipChange.ipc$dispatch("42353", new Object[]{this})).longValue();
            }
            return ((PopupWindowMessage) this.instance).getId();
        }

        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public String getJumpUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42355")) {
                return (String) ipChange.ipc$dispatch("42355", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getJumpUrl();
        }
        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public ByteString getJumpUrlBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42357")) {
                return (ByteString) ipChange.ipc$dispatch("42357", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getJumpUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public String getPoplayerConfig() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42358")) {
                return (String) ipChange.ipc$dispatch("42358", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getPoplayerConfig();
        }
        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public ByteString getPoplayerConfigBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42359")) {
                return (ByteString) ipChange.ipc$dispatch("42359", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getPoplayerConfigBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public int getScreenType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42362")) {
                return ((Integer) ipChange.ipc$dispatch("42362", new Object[]{this})).intValue();
            }
            return ((PopupWindowMessage) this.instance).getScreenType();
        }

        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public int getWindowType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42365")) {
                return ((Integer) ipChange.ipc$dispatch("42365", new Object[]{this})).intValue();
            }
            return ((PopupWindowMessage) this.instance).getWindowType();
        }

        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public String getWindowUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42368")) {
                return (String) ipChange.ipc$dispatch("42368", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getWindowUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.PopupWindowOrBuilder
        public ByteString getWindowUrlBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42370")) {
                return (ByteString) ipChange.ipc$dispatch("42370", new Object[]{this});
            }
            return ((PopupWindowMessage) this.instance).getWindowUrlBytes();
        }

        /**
         * Private, so builders come from the NEW_BUILDER branch of dynamicMethod; each starts from
         * the shared default message.
         */
        private Builder() {
            super(PopupWindowMessage.defaultInstance());
        }
    }

    /**
     * Returns the parser that dynamicMethod's GET_PARSER branch creates once and then reuses.
     */
    public static Parser<PopupWindowMessage> getParser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42524")) {
            return (Parser) ipChange.ipc$dispatch("42524", new Object[0]);
        }
        return DEFAULT_INSTANCE.getParserForType();
    }
}
