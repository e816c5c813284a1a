/*
 * Implements a protobuf-lite message with a header message as field 1, a body message as field 2
 * and a string-to-string map as field 3. The lite runtime drives parsing and merging through
 * dynamicMethod, whose stream case reads those three tags and skips any others. writeTo and
 * getSerializedSize emit and measure the same fields in the same order. Changes go through
 * MessagePackageBuilder, which calls copyOnWrite before reaching the wrapped instance through the
 * static assign and access helpers. DEFAULT_INSTANCE is frozen in the static block and seeds
 * parsing, newBuilder and the empty fallbacks.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.calteno.open.mqtt.protobuf.MessagePackageOrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class MessagePackage extends GeneratedMessageLite<MessagePackage, MessagePackage.MessagePackageBuilder> implements MessagePackageOrBuilder {
    private static transient IpChange $ipChange;
    /**
     * Only touched in the VISIT case, where a merge ORs in the other message's bits.
     */
    public int bitField0;
    public PackageHeader headerData_;
    public PackageBody msgData_;
    /**
     * Starts as the shared empty map field; every write path first swaps in a mutable copy.
     */
    public MapFieldLite<String, String> extraParams_ = MapFieldLite.emptyMapField();
    public static final MessagePackage DEFAULT_INSTANCE;
    /**
     * Created lazily under double-checked locking in GET_PARSER; volatile makes the published
     * parser visible to all threads.
     */
    public static volatile Parser<MessagePackage> PARSER;

    public static MessagePackage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41722")) {
            return (MessagePackage) ipChange.ipc$dispatch("41722", new Object[]{bytes});
        } else {
            // GeneratedMessageLite drives dynamicMethod to build a new instance and fill it from
            // bytes.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }
    }

    /**
     * Static bridge through which the builder reaches the mutable map of its wrapped instance.
     */
    public static Map accessMutableExtraParams(MessagePackage messagePackage) {
        return messagePackage.getMutableExtraParamsMap();
    }

    @Override
    public boolean hasHeaderData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41680")) {
            return (Boolean) ipChange.ipc$dispatch("41680", new Object[]{this});
        } else {
            // Presence means a non-null reference; a message that never had this field set keeps
            // null.
            return this.headerData_ != null;
        }
    }

    @Override
    public PackageHeader getHeaderData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41669")) {
            return (PackageHeader) ipChange.ipc$dispatch("41669", new Object[]{this});
        } else {
            // Never returns null: an unset header reads as the default instance, so only
            // hasHeaderData can tell unset from empty.
            return this.headerData_ == null ? PackageHeader.getDefaultInstance() : this.headerData_;
        }
    }

    public final void setHeaderData(PackageHeader value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41740")) {
            ipChange.ipc$dispatch("41740", new Object[]{this, value});
        } else {
            // Null is rejected with NullPointerException, so this setter can never put the field
            // back to unset.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.headerData_ = value;
            }
        }
    }

    public static void assignHeaderData(MessagePackage instance, PackageHeader value) {
        instance.setHeaderData(value);
    }

    @Override
    public boolean hasMsgData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41683")) {
            return (Boolean) ipChange.ipc$dispatch("41683", new Object[]{this});
        } else {
            return this.msgData_ != null;
        }
    }

    @Override
    public PackageBody getMsgData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41673")) {
            return (PackageBody) ipChange.ipc$dispatch("41673", new Object[]{this});
        } else {
            return this.msgData_ == null ? PackageBody.getDefaultInstance() : this.msgData_;
        }
    }

    public final void setMsgData(PackageBody value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41747")) {
            ipChange.ipc$dispatch("41747", new Object[]{this, value});
        } else {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.msgData_ = value;
            }
        }
    }

    public static void assignMsgData(MessagePackage instance, PackageBody value) {
        instance.setMsgData(value);
    }

    @Override
    @Deprecated
    public Map<String, String> getExtraParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41658")) {
            return (Map) ipChange.ipc$dispatch("41658", new Object[]{this});
        } else {
            return this.getExtraParamsMap();
        }
    }

    /**
     * Returns the live map field, which is first replaced by a mutable copy if it is frozen.
     */
    public final Map<String, String> getMutableExtraParamsMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41676")) {
            return (Map) ipChange.ipc$dispatch("41676", new Object[]{this});
        } else {
            return this.ensureExtraParamsMutable();
        }
    }

    public final MapFieldLite<String, String> getExtraParamsField() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41687")) {
            return (MapFieldLite) ipChange.ipc$dispatch("41687", new Object[]{this});
        } else {
            return this.extraParams_;
        }
    }

    public final MapFieldLite<String, String> ensureExtraParamsMutable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41689")) {
            return (MapFieldLite) ipChange.ipc$dispatch("41689", new Object[]{this});
        } else {
            // A frozen field, such as the shared empty one a new instance starts with, is copied
            // before any write. After that the same mutable field is reused.
            if (!this.extraParams_.isMutable()) {
                this.extraParams_ = this.extraParams_.mutableCopy();
            }

            return this.extraParams_;
        }
    }

    public static MessagePackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Map<String, String> getExtraParamsMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41663")) {
            return (Map) ipChange.ipc$dispatch("41663", new Object[]{this});
        } else {
            // Callers get a read-only view and cannot write through it.
            return Collections.unmodifiableMap(this.getExtraParamsField());
        }
    }

    @Override
    public int getExtraParamsCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41661")) {
            return (Integer) ipChange.ipc$dispatch("41661", new Object[]{this});
        } else {
            return this.getExtraParamsField().size();
        }
    }

    @Override
    public boolean containsExtraParams(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41635")) {
            return (Boolean) ipChange.ipc$dispatch("41635", new Object[]{this, key});
        } else if (key == null) {
            throw new NullPointerException();
        } else {
            return this.getExtraParamsField().containsKey(key);
        }
    }

    @Override
    public String getExtraParamsOrDefault(String key, String protoDefaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41665")) {
            return (String) ipChange.ipc$dispatch("41665", new Object[]{this, key, protoDefaultValue});
        } else if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, String> map = this.getExtraParamsField();
            // Uses containsKey, so a present key returns its stored value and an absent key
            // returns protoDefaultValue.
            return map.containsKey(key) ? (String) map.get(key) : protoDefaultValue;
        }
    }

    @Override
    public String getExtraParamsOrThrow(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41668")) {
            return (String) ipChange.ipc$dispatch("41668", new Object[]{this, key});
        } else if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, String> map = this.getExtraParamsField();
            if (map.containsKey(key)) {
                return (String) map.get(key);
            } else {
                // An absent key throws IllegalArgumentException instead of returning null.
                throw new IllegalArgumentException();
            }
        }
    }

    private MessagePackage() {
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41753")) {
            ipChange.ipc$dispatch("41753", new Object[]{this, output});
        } else {
            // Unset message fields write nothing. The fields go out in number order, 1, then 2,
            // then map entries.
            if (this.headerData_ != null) {
                output.writeMessage(1, this.getHeaderData());
            }

            if (this.msgData_ != null) {
                output.writeMessage(2, this.getMsgData());
            }

            for (Map.Entry<String, String> entry : this.getExtraParamsField().entrySet()) {
                // Each map entry is written as its own length-delimited field-3 record holding the
                // key and the value.
                ExtraParamsEntry.EXTRA_PARAMS_ENTRY.serializeTo(output, 3, entry.getKey(), entry.getValue());
            }

        }
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41678")) {
            return (Integer) ipChange.ipc$dispatch("41678", new Object[]{this});
        } else {
            // A value other than -1 in memoizedSerializedSize is returned as is. Otherwise the size is computed and
            // stored there. Nothing in this class resets it, so it reflects the fields as they
            // were at the first call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.headerData_ != null) {
                    // computeMessageSize counts the tag and the length prefix as well as the
                    // nested message bytes, matching what writeTo emits.
                    size += CodedOutputStream.computeMessageSize(1, this.getHeaderData());
                }

                if (this.msgData_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getMsgData());
                }

                for (Map.Entry<String, String> entry : this.getExtraParamsField().entrySet()) {
                    size += ExtraParamsEntry.EXTRA_PARAMS_ENTRY.computeMessageSize(3, entry.getKey(), entry.getValue());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }
    }

    public static MessagePackage.MessagePackageBuilder newBuilder() {
        IpChange ipChange = $ipChange;
        // Builders start from the frozen DEFAULT_INSTANCE; copyOnWrite in the setters keeps it
        // unchanged.
        return AndroidInstantRuntime.support(ipChange, "41700") ? (MessagePackage.MessagePackageBuilder) ipChange.ipc$dispatch("41700", new Object[0]) : DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41638")) {
            return ipChange.ipc$dispatch("41638", new Object[]{this, method, arg0, arg1});
        } else {
            // The lite runtime calls this single entry point for construction, merging, parsing,
            // freezing and parser lookup.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MessagePackage();
                case IS_INITIALIZED:
                    // Returns non-null for every message, as no field here is required.
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new MessagePackage.MessagePackageBuilder();
                case VISIT:
                    // The visitor decides how each pair of fields combines; only a merge also ORs
                    // in the other message's bitField0.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MessagePackage other = (MessagePackage) arg1;
                    this.headerData_ = (PackageHeader) visitor.visitMessage(this.headerData_, other.headerData_);
                    this.msgData_ = (PackageBody) visitor.visitMessage(this.msgData_, other.msgData_);
                    this.extraParams_ = visitor.visitMap(this.extraParams_, other.getExtraParamsField());
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0 |= other.bitField0;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // Reads tags until readTag returns 0 at end of input or skipField returns
                    // false.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is (1 << 3) | 2: field 1 in the length-delimited wire
                                // type.
                                if (tag == 10) {
                                    PackageHeader.PackageHeaderBuilder headerBuilder = null;
                                    // If a header is already present, the newly read one is merged
                                    // onto a builder of the old one. Repeated occurrences of field
                                    // 1 therefore combine instead of replacing each other.
                                    if (this.headerData_ != null) {
                                        headerBuilder = (PackageHeader.PackageHeaderBuilder) this.headerData_.toBuilder();
                                    }

                                    this.headerData_ = (PackageHeader) input.readMessage(PackageHeader.getParser(), extensionRegistry);
                                    if (headerBuilder != null) {
                                        headerBuilder.mergeFrom(this.headerData_);
                                        this.headerData_ = (PackageHeader) headerBuilder.buildPartial();
                                    }
                                    continue;
                                }

                                // Tag 18 is (2 << 3) | 2, field 2 length-delimited; it is merged
                                // the same way as the header.
                                if (tag == 18) {
                                    PackageBody.Builder bodyBuilder = null;
                                    if (this.msgData_ != null) {
                                        bodyBuilder = (PackageBody.Builder) this.msgData_.toBuilder();
                                    }

                                    this.msgData_ = (PackageBody) input.readMessage(PackageBody.getParser(), extensionRegistry);
                                    if (bodyBuilder != null) {
                                        bodyBuilder.mergeFrom(this.msgData_);
                                        this.msgData_ = (PackageBody) bodyBuilder.buildPartial();
                                    }
                                    continue;
                                }

                                // Tag 26 is (3 << 3) | 2. Each occurrence adds one key/value pair,
                                // so the map needs to be mutable first.
                                if (tag == 26) {
                                    if (!this.extraParams_.isMutable()) {
                                        this.extraParams_ = this.extraParams_.mutableCopy();
                                    }

                                    ExtraParamsEntry.EXTRA_PARAMS_ENTRY.parseInto(this.extraParams_, input, extensionRegistry);
                                    continue;
                                }

                                // Unknown fields are skipped and parsing goes on; a false result
                                // ends the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }

                            done = true;
                            break;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures leave as RuntimeException wrapping
                            // InvalidProtocolBufferException, with this partly filled message
                            // attached. Plain IOExceptions are converted to the protobuf exception
                            // first.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM has no return of its own; after its loop it falls through to
                // this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes only the map field; the header and body references are left as they
                    // are.
                    this.extraParams_.makeImmutable();
                    return null;
                case GET_PARSER:
                    // The null check outside the lock skips locking once the parser exists; the
                    // inner check stops two threads from both creating one.
                    if (PARSER == null) {
                        synchronized (MessagePackage.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    // Any other MethodToInvoke value is unsupported.
                    throw new UnsupportedOperationException();
            }
        }
    }

    static {
        // The default instance is created and frozen once, before parseFrom, newBuilder or any
        // fallback getter can use it.
        DEFAULT_INSTANCE = new MessagePackage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Builder over a wrapped MessagePackage: reads go straight to the instance, and each setter
     * calls copyOnWrite before changing it.
     */
    public static final class MessagePackageBuilder extends GeneratedMessageLite.Builder<MessagePackage, MessagePackage.MessagePackageBuilder> implements MessagePackageOrBuilder {
        private static transient IpChange $ipChange;

        private MessagePackageBuilder() {
            super(MessagePackage.getDefaultInstance());
        }

        @Override
        public boolean hasHeaderData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41518")) {
                return (Boolean) ipChange.ipc$dispatch("41518", new Object[]{this});
            } else {
                return ((MessagePackage) this.instance).hasHeaderData();
            }
        }

        @Override
        public PackageHeader getHeaderData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41513")) {
                return (PackageHeader) ipChange.ipc$dispatch("41513", new Object[]{this});
            } else {
                return ((MessagePackage) this.instance).getHeaderData();
            }
        }

        public MessagePackage.MessagePackageBuilder setHeaderData(PackageHeader value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41531")) {
                return (MessagePackage.MessagePackageBuilder) ipChange.ipc$dispatch("41531", new Object[]{this, value});
            } else {
                // copyOnWrite makes the wrapped instance private to this builder before the
                // change, so an instance it handed out earlier is not altered.
                this.copyOnWrite();
                MessagePackage.assignHeaderData((MessagePackage) this.instance, value);
                return this;
            }
        }

        @Override
        public boolean hasMsgData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41519")) {
                return (Boolean) ipChange.ipc$dispatch("41519", new Object[]{this});
            } else {
                return ((MessagePackage) this.instance).hasMsgData();
            }
        }

        @Override
        public PackageBody getMsgData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41515")) {
                return (PackageBody) ipChange.ipc$dispatch("41515", new Object[]{this});
            } else {
                return ((MessagePackage) this.instance).getMsgData();
            }
        }

        public MessagePackage.MessagePackageBuilder setMsgData(PackageBody value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41537")) {
                return (MessagePackage.MessagePackageBuilder) ipChange.ipc$dispatch("41537", new Object[]{this, value});
            } else {
                this.copyOnWrite();
                MessagePackage.assignMsgData((MessagePackage) this.instance, value);
                return this;
            }
        }

        @Override
        @Deprecated
        public Map<String, String> getExtraParams() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41496")) {
                return (Map) ipChange.ipc$dispatch("41496", new Object[]{this});
            } else {
                return this.getExtraParamsMap();
            }
        }

        @Override
        public int getExtraParamsCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41500")) {
                return (Integer) ipChange.ipc$dispatch("41500", new Object[]{this});
            } else {
                // Counts through the instance's read-only map view.
                return ((MessagePackage) this.instance).getExtraParamsMap().size();
            }
        }

        @Override
        public boolean containsExtraParams(String key) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41492")) {
                return (Boolean) ipChange.ipc$dispatch("41492", new Object[]{this, key});
            } else if (key == null) {
                throw new NullPointerException();
            } else {
                return ((MessagePackage) this.instance).getExtraParamsMap().containsKey(key);
            }
        }

        @Override
        public Map<String, String> getExtraParamsMap() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41503")) {
                return (Map) ipChange.ipc$dispatch("41503", new Object[]{this});
            } else {
                // Wraps a view that is already read-only again; the result still reflects the
                // instance's current map.
                return Collections.unmodifiableMap(((MessagePackage) this.instance).getExtraParamsMap());
            }
        }

        @Override
        public String getExtraParamsOrDefault(String key, String protoDefaultValue) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41507")) {
                return (String) ipChange.ipc$dispatch("41507", new Object[]{this, key, protoDefaultValue});
            } else if (key == null) {
                throw new NullPointerException();
            } else {
                Map<String, String> map = ((MessagePackage) this.instance).getExtraParamsMap();
                return map.containsKey(key) ? (String) map.get(key) : protoDefaultValue;
            }
        }

        @Override
        public String getExtraParamsOrThrow(String key) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41510")) {
                return (String) ipChange.ipc$dispatch("41510", new Object[]{this, key});
            } else if (key == null) {
                throw new NullPointerException();
            } else {
                Map<String, String> map = ((MessagePackage) this.instance).getExtraParamsMap();
                if (map.containsKey(key)) {
                    return (String) map.get(key);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        }

        public MessagePackage.MessagePackageBuilder putAllExtraParams(Map<String, String> values) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41524")) {
                return (MessagePackage.MessagePackageBuilder) ipChange.ipc$dispatch("41524", new Object[]{this, values});
            } else {
                this.copyOnWrite();
                // Entries from values are added to the mutable map; keys that already exist take
                // the new values.
                MessagePackage.accessMutableExtraParams((MessagePackage) this.instance).putAll(values);
                return this;
            }
        }
    }

    // Entry codec for the string-to-string extraParams map field.
    public static final class ExtraParamsEntry {
        /**
         * Codec for one key/value pair, used by writeTo, getSerializedSize and the stream parser
         * for field 3.
         */
        public static final com.google.protobuf.MapEntryLite<String, String> EXTRA_PARAMS_ENTRY;

        private ExtraParamsEntry() {
        }

        static {
            EXTRA_PARAMS_ENTRY = com.google.protobuf.MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }
}
