/*
 * Protocol buffer lite message with a string field msgContent (number 1) and a string-to-string
 * map msgParams (number 2), plus a read-only Builder. The GeneratedMessageLite runtime drives
 * parsing, merging, builder creation and default-instance access through dynamicMethod, passing an
 * operation code. getSerializedSize and writeTo produce the wire form. Map entries are sized,
 * written and parsed through the shared DefaultsHolder.defaultEntry. One immutable
 * defaultInstance, frozen in the static block, serves as the empty message, the parser prototype
 * and the builder's starting point.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;
import com.calteno.open.mqtt.protobuf.TextMessageOrBuilder;

public final class TextMessage extends
        GeneratedMessageLite<
                TextMessage, TextMessage.Builder> implements
        TextMessageOrBuilder {
    /**
     * Static hook checked at the top of every method except getDefaultInstance and the private
     * constructors. When AndroidInstantRuntime.support accepts a method's key, the call goes
     * through ipc$dispatch with the receiver and arguments, and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Starts with the shared empty map field and an empty string, which proto3 treats as the unset
     * value of field 1.
     */
    private TextMessage() {
        msgParams = MapFieldLite.emptyMapField();
        msgContent = "";
    }
    /**
     * The Builder declared here only reads: each accessor delegates to the message held in the
     * inherited instance field.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TextMessage, Builder> implements
            TextMessageOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            // Starts from the default instance, so a fresh builder reports empty content and zero
            // params.
            super(TextMessage.getDefaultInstance());
        }

        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string msgContent = 1;</code>
         * @return The msgContent.
         */
        @java.lang.Override
        public java.lang.String getMsgContent() {
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43122")){
                return (java.lang.String)ipc$dispatch.ipc$dispatch("43122", new Object[]{this});
            }else {
                return instance.getMsgContent();
            }
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string msgContent = 1;</code>
         * @return The bytes for msgContent.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMsgContentBytes() {
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43128")){
                return (com.google.protobuf.ByteString)ipc$dispatch.ipc$dispatch("43128", new Object[]{this});
            }else {
                return instance.getMsgContentBytes();
            }

        }


        @java.lang.Override
        public int getMsgParamsCount() {
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43132")){
                return (int)ipc$dispatch.ipc$dispatch("43132", new Object[]{this});
            }else {
                // Counts through the unmodifiable view instead of the raw map field; the size is
                // the same.
                return instance.getMsgParamsMap().size();
            }
        }
        /**
         * <pre>
         *消息参数
         * </pre>
         *
         * <code>map&lt;string, string&gt; msgParams = 2;</code>
         */
        @java.lang.Override

        public boolean containsMsgParams(
                java.lang.String key) {
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43117")){
                return (boolean)ipc$dispatch.ipc$dispatch("43117", new Object[]{this,key});
            }
            // A null key throws NullPointerException instead of returning false.
            java.util.Objects.requireNonNull(key);
            return instance.getMsgParamsMap().containsKey(key);
        }
        /**
         * Use {@link #getMsgParamsMap()} instead.
         */
        @java.lang.Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.String, java.lang.String> getMsgParams() {
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43130")){
                return (java.util.Map<java.lang.String, java.lang.String>)ipc$dispatch.ipc$dispatch("43130", new Object[]{this});

            }else {
                return getMsgParamsMap();
            }

        }


        @java.lang.Override

        public java.util.Map<java.lang.String, java.lang.String> getMsgParamsMap() {
            // The returned view is read-only, so callers cannot change the message's map through
            // it.
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43134")){
                return (java.util.Map<java.lang.String, java.lang.String>)ipc$dispatch.ipc$dispatch("43134", new Object[]{this});

            }
            else { return java.util.Collections.unmodifiableMap(
                    instance.getMsgParamsMap());}

        }
        /**
         * <pre>
         *消息参数
         * </pre>
         *
         * <code>map&lt;string, string&gt; msgParams = 2;</code>
         */
        @java.lang.Override

        public java.lang.String getMsgParamsOrDefault(
                java.lang.String key,
                java.lang.String defaultValue) {
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43135")){
                return (java.lang.String)ipc$dispatch.ipc$dispatch("43135", new Object[]{this,key,defaultValue});
            }
            java.util.Objects.requireNonNull(key);
            java.util.Map<java.lang.String, java.lang.String> map =
                    instance.getMsgParamsMap();
            // Example: with params {"a":"1"}, key "a" returns "1" and key "b" returns
            // defaultValue.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <pre>
         *消息参数
         * </pre>
         *
         * <code>map&lt;string, string&gt; msgParams = 2;</code>
         */
        @java.lang.Override

        public java.lang.String getMsgParamsOrThrow(
                java.lang.String key) {
            IpChange ipc$dispatch;
            if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43137")){
                return (java.lang.String)ipc$dispatch.ipc$dispatch("43137", new Object[]{this,key});
            }
            java.util.Objects.requireNonNull(key);
            java.util.Map<java.lang.String, java.lang.String> map =
                    instance.getMsgParamsMap();
            // A missing key throws an IllegalArgumentException with no message, e.g. key "b" on
            // {"a":"1"}.
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }
    }
    /**
     * The single entry point the GeneratedMessageLite runtime calls for each operation. arg0 and
     * arg1 carry operation-specific inputs, and the returned object's type depends on the case.
     */
    @java.lang.Override

    public final java.lang.Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43201")){
            return  ipc$dispatch.ipc$dispatch("43201", new Object[]{this,method,arg0,arg1});
        }else {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // New mutable instances come from the private constructor, not from a copy of
                    // defaultInstance.
                    return new TextMessage();
                }
                case IS_INITIALIZED: {
                    // Returns a non-null value without checking any field.
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing the map field is the only work needed, since the String field is
                    // already immutable.
                    msgParams.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new TextMessage.Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    TextMessage other = (TextMessage) arg1;
                    // visitString gets presence flags computed as "non-empty". With the merge
                    // visitor, an empty other.msgContent leaves this one unchanged: merging ""
                    // into "hi" keeps "hi", while merging "yo" gives "yo".
                    msgContent = visitor.visitString(
                            !msgContent.isEmpty(), msgContent,
                            !other.msgContent.isEmpty(), other.msgContent);
                    // When merging, entries from other are added to this map, and other's values
                    // replace those under equal keys here.
                    msgParams = visitor.visitMap(
                            msgParams, other.internalGetMsgParams());
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        // Presence bits are ORed in only for a merge; other visitors leave
                        // bitField0 alone.
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        // Reads tags until end of input (tag 0), or until skipField reports an
                        // end-group tag.
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2
                                // = 10. The string must be valid UTF-8 or parsing fails.
                                case 10: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    msgContent = s;
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2: 2 << 3 | 2 = 18. Each
                                // occurrence carries one map entry, and a repeated key overwrites
                                // the earlier value.
                                case 18: {
                                    // The map may still be the frozen empty field from the
                                    // constructor, so it is copied before the first write.
                                    if (!msgParams.isMutable()) {
                                        msgParams = msgParams.mutableCopy();
                                    }
                                    DefaultsHolder.defaultEntry.
                                            parseInto(msgParams, input, extensionRegistry);
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped and dropped, not kept on the
                                    // message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors surface as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries this partly parsed message.
                        // Plain IOExceptions are converted into the same form.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // A successful stream merge falls through to here and returns defaultInstance;
                    // the parsed data stays in this instance.
                    return defaultInstance;
                }
                case GET_PARSER: {
                    // Double-checked locking on a volatile field: the lazily built parser is
                    // created once, even under concurrent calls.
                    if (parser == null) {
                        synchronized (TextMessage.class) {
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<TextMessage>(
                                                defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

    }


    /**
     * Shared immutable empty message, frozen by the static block before any other class can obtain
     * it.
     */
    public static TextMessage getDefaultInstance() {
        return defaultInstance;

    }

    /**
     * <pre>
     *消息内容
     * </pre>
     *
     * <code>string msgContent = 1;</code>
     * @return The msgContent.
     */
    @java.lang.Override
    public java.lang.String getMsgContent() {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43210")){
            return (java.lang.String)ipc$dispatch.ipc$dispatch("43210", new Object[]{this});
        }else {
            return msgContent;
        }

    }
    /**
     * <pre>
     *消息内容
     * </pre>
     *
     * <code>string msgContent = 1;</code>
     * @return The bytes for msgContent.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getMsgContentBytes() {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43214")){
            return (com.google.protobuf.ByteString)ipc$dispatch.ipc$dispatch("43214", new Object[]{this });
        }else {
            // Encodes a new ByteString on every call with nothing cached; for example, "hé" gives
            // three bytes.
            return com.google.protobuf.ByteString.copyFromUtf8(msgContent);
        }

    }


    @java.lang.Override
    public int getMsgParamsCount() {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43219")){
            return (int)ipc$dispatch.ipc$dispatch("43219", new Object[]{this });
        }else {
            return internalGetMsgParams().size();
        }

    }
    /**
     * <pre>
     *消息参数
     * </pre>
     *
     * <code>map&lt;string, string&gt; msgParams = 2;</code>
     */
    @java.lang.Override

    public boolean containsMsgParams(
            java.lang.String key) {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43198")){
            return (boolean)ipc$dispatch.ipc$dispatch("43198", new Object[]{this,key});
        }
        java.util.Objects.requireNonNull(key);
        // Null keys are rejected with NullPointerException instead of reporting absence.
        return internalGetMsgParams().containsKey(key);
    }
    /**
     * Use {@link #getMsgParamsMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getMsgParams() {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43217")){
            return (java.util.Map<java.lang.String, java.lang.String>)ipc$dispatch.ipc$dispatch("43217", new Object[]{this });
        }else {
            return getMsgParamsMap();
        }

    }


    @java.lang.Override
    public java.util.Map<java.lang.String, java.lang.String> getMsgParamsMap() {

        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43223")){
            return (java.util.Map<java.lang.String, java.lang.String>)ipc$dispatch.ipc$dispatch("43223", new Object[]{this });
        }else {
            // The view is read-only, but it reflects later changes to the underlying field.
            return java.util.Collections.unmodifiableMap(
                    internalGetMsgParams());
        }


    }
    /**
     * <pre>
     *消息参数
     * </pre>
     *
     * <code>map&lt;string, string&gt; msgParams = 2;</code>
     */
    @java.lang.Override

    public java.lang.String getMsgParamsOrDefault(
            java.lang.String key,
            java.lang.String defaultValue) {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43226")){
            return (java.lang.String)ipc$dispatch.ipc$dispatch("43226", new Object[]{this,key,defaultValue});
        }
        java.util.Objects.requireNonNull(key);
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetMsgParams();
        // Example: with {"lang":"en"}, key "lang" gives "en", key "x" gives defaultValue, and a
        // null key throws.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     *消息参数
     * </pre>
     *
     * <code>map&lt;string, string&gt; msgParams = 2;</code>
     */
    @java.lang.Override

    public java.lang.String getMsgParamsOrThrow(
            java.lang.String key) {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43231")){
            return (java.lang.String)ipc$dispatch.ipc$dispatch("43231", new Object[]{this,key});
        }
        java.util.Objects.requireNonNull(key);
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetMsgParams();
        // Absent keys throw IllegalArgumentException instead of returning null.
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    public static TextMessage parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43267")){
            return (TextMessage)ipc$dispatch.ipc$dispatch("43267", new Object[]{data });
        }else {
            // Parses with the default instance as prototype; malformed bytes throw
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(defaultInstance, data);
        }

    }


    @java.lang.Override
    public int getSerializedSize() {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43239")){
            return (int)ipc$dispatch.ipc$dispatch("43239", new Object[]{this });
        }
        // A value other than -1 in memoizedSerializedSize is returned as it is. Otherwise the size is summed and stored
        // back into c.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // An empty msgContent adds nothing, matching writeTo. For "hi", the size is 1 tag byte + 1
        // length byte + 2 content bytes = 4.
        if (!msgContent.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getMsgContent());
        }
        // Each map entry is sized as a length-delimited field 2 holding an embedded key/value
        // pair.
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetMsgParams().entrySet()) {
            size += DefaultsHolder.defaultEntry
                    .computeMessageSize(2, entry.getKey(), entry.getValue());
        }
        // Every later call reuses the stored size, so the fields must not change after the first
        // call or the value becomes stale.
        memoizedSerializedSize = size;
        return size;
    }


    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43291")){
            ipc$dispatch.ipc$dispatch("43291", new Object[]{this,output });
            return;
        }
        // Must emit exactly what getSerializedSize counted: the same empty-content skip and the
        // same per-entry encoding.
        if (!msgContent.isEmpty()) {
            output.writeString(1, getMsgContent());
        }
        // Entries are written in the map's iteration order, each as its own field-2 record.
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetMsgParams().entrySet()) {
            DefaultsHolder.defaultEntry
                    .serializeTo(output, 2, entry.getKey(), entry.getValue());
        }
    }
    /**
     * Provides access to the internal msgParams map.
     */
    public final com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String> internalGetMsgParams() {
        // Returns the live field itself, not a copy or a view. Writes through it change this
        // message, or throw once the field has been made immutable.
        IpChange ipc$dispatch;
        if(AndroidInstantRuntime.support((ipc$dispatch = $ipChange),"43242")){
            return (com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>)ipc$dispatch.ipc$dispatch("43242", new Object[]{this });
        }
        return msgParams;

    }

    /**
     * <pre>
     *消息参数
     * </pre>
     *
     * <code>map&lt;string, string&gt; msgParams = 2;</code>
     */
    public com.google.protobuf.MapFieldLite<
            java.lang.String, java.lang.String> msgParams;

    public int bitField0;
    /**
     * Never null: set to "" in the constructor, and afterwards assigned only strings returned by
     * parsing or merging.
     */
    public java.lang.String msgContent;
    /**
     * Created lazily under GET_PARSER; volatile so that the double-checked creation is seen fully
     * built by other threads.
     */
    public static volatile com.google.protobuf.Parser<TextMessage> parser;
    /**
     * Constructed before the static block runs, so it is briefly mutable during class
     * initialization.
     */
    public static final TextMessage defaultInstance = new TextMessage();

    static {
        // Freezes the default instance's map so it can be shared as the builder base and parser
        // prototype without being modified.
        defaultInstance.makeImmutable();
    }


    public static final class DefaultsHolder {
        /**
         * Describes one map entry as two string fields with empty defaults. Sizing, writing and
         * parsing of msgParams entries all use it.
         */
        public static final com.google.protobuf.MapEntryLite<java.lang.String, java.lang.String>
                defaultEntry =
                com.google.protobuf.MapEntryLite
                        .newDefaultInstance(
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");

        private DefaultsHolder() {}
    }

}
