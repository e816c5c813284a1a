/*
 * Holds one message body of nine numbered fields and converts it to and from the protocol-buffer
 * wire format: a topic string, two UserProfile sub-messages, a long, a second string, two ints, a
 * byte string and a boolean. Values reach an instance through the public setters or through
 * Builder, whose setters call copyOnWrite() and then the static *Of methods on the wrapped
 * instance. writeTo and getSerializedSize walk the fields in the same order and skip a field by
 * the same default test. dynamicMethod answers the library's requests to create instances, merge,
 * parse a stream and hand out the shared default and parser. Most methods first offer the call to
 * the hook in $ipChange and skip their own body when the hook takes it.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.PackageBodyOrBuilder;

import java.io.IOException;
import java.util.Objects;

public final class PackageBody extends
        com.google.protobuf.GeneratedMessageLite<
                PackageBody, PackageBody.Builder> implements
        PackageBodyOrBuilder {
    /**
     * Sets the strings to empty and bizContent to ByteString.EMPTY so the isEmpty() checks in
     * writeTo, getSerializedSize and VISIT never meet null. fromUser_ and toUser_ stay null, which
     * the code reads as unset, so a fresh instance serializes to zero bytes.
     */
    private PackageBody() {
        topic_ = "";
        msgId_ = "";
        bizContent_ = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Field 1. The public setter rejects null, so any code that assigns this public field directly
     * must keep it non-null, because writeTo calls topic_.isEmpty().
     */
    public String topic_;

    /**
     * <code>string topic = 1;</code>
     *
     * @return The topic.
     */
    @Override
    public String getTopic() {
        // Each method passes its own key to the hook. When support() accepts that key, the hook's
        // result is returned and the plain body below is skipped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41992")) {
            return (String) ipChange.ipc$dispatch("41992", new Object[]{this});
        }
        return topic_;
    }

    /**
     * <code>string topic = 1;</code>
     *
     * @return The bytes for topic.
     */
    @Override
    public com.google.protobuf.ByteString
    getTopicBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41993")) {
            return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("41993", new Object[]{this});
        }
        // Encodes topic_ as UTF-8 into a new ByteString on every call. A two-character ASCII topic
        // gives two bytes.
        return com.google.protobuf.ByteString.copyFromUtf8(topic_);
    }

    /**
     * <code>string topic = 1;</code>
     *
     * @param value The topic to set.
     */
    public final void setTopic(
            String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42077")) {
            ipChange.ipc$dispatch("42077", new Object[]{this, value});
            return;
        }
        // A null topic throws NullPointerException here before anything is stored, so topic_ stays
        // non-null.
        Objects.requireNonNull(value);

        topic_ = value;
    }

    // Static entry points used by the Builder to mutate its wrapped instance.
    public static void setTopicOf(
            PackageBody instance,
            String value) {
        // Goes through the instance setter, so Builder writes still get the null check and the
        // hook.
        instance.setTopic(value);
    }

    /**
     * Field 2. Null means absent: hasFromUser reports it and writeTo and getSerializedSize skip
     * the field.
     */
    public UserProfile fromUser_;

    @Override
    public boolean hasFromUser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41995")) {
            return (Boolean) ipChange.ipc$dispatch("41995", new Object[]{this});
        }
        return fromUser_ != null;
    }

    @Override
    public UserProfile getFromUser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41969")) {
            return (UserProfile) ipChange.ipc$dispatch("41969", new Object[]{this});
        }
        // Never returns null, because an unset field reads as UserProfile's shared default. Only
        // hasFromUser tells an unset field from one set to an empty profile.
        return fromUser_ == null ? UserProfile.getDefaultInstance() : fromUser_;
    }

    public final void setFromUser(
            UserProfile value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42048")) {
            ipChange.ipc$dispatch("42048", new Object[]{this, value});
            return;
        }
        // Null throws NullPointerException. No setter in this class clears the field once it is
        // set.
        Objects.requireNonNull(value);
        fromUser_ = value;
    }

    public static void setFromUserOf(
            PackageBody instance,
            UserProfile value) {
        instance.setFromUser(value);
    }

    /**
     * Field 3, held like fromUser_: null means absent, and the getter substitutes the default
     * profile.
     */
    public UserProfile toUser_;

    @Override
    public boolean hasToUser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41996")) {
            return (Boolean) ipChange.ipc$dispatch("41996", new Object[]{this});
        }
        return toUser_ != null;
    }

    @Override
    public UserProfile getToUser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41990")) {
            return (UserProfile) ipChange.ipc$dispatch("41990", new Object[]{this});
        }
        return toUser_ == null ? UserProfile.getDefaultInstance() : toUser_;
    }

    public final void setToUser(
            UserProfile value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42073")) {
            ipChange.ipc$dispatch("42073", new Object[]{this, value});
            return;
        }
        Objects.requireNonNull(value);
        toUser_ = value;
    }

    public static void setToUserOf(
            PackageBody instance,
            UserProfile value) {
        instance.setToUser(value);
    }

    /**
     * Field 4, a varint int64. Zero counts as absent and is not written, so a timestamp of 0 and
     * an unset one look the same on the wire.
     */
    public long msgTimestamp_;

    /**
     * @return The msgTimestamp.
     */
    @Override
    public long getMsgTimestamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41983")) {
            return (Long) ipChange.ipc$dispatch("41983", new Object[]{this});
        }
        return msgTimestamp_;
    }

    /**
     * @param value The msgTimestamp to set.
     */
    public final void setMsgTimestamp(long value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42067")) {
            ipChange.ipc$dispatch("42067", new Object[]{this, value});
            return;
        }

        // Any long is accepted, negatives included. The primitive needs no null check.
        msgTimestamp_ = value;
    }

    public static void setMsgTimestampOf(
            PackageBody instance,
            long value) {
        instance.setMsgTimestamp(value);
    }

    /**
     * Field 5, held like topic_: it starts empty and the setter refuses null.
     */
    public String msgId_;

    /**
     * <code>string msgId = 5;</code>
     *
     * @return The msgId.
     */
    @Override
    public String getMsgId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41978")) {
            return (String) ipChange.ipc$dispatch("41978", new Object[]{this});
        }
        return msgId_;
    }

    /**
     * <code>string msgId = 5;</code>
     *
     * @return The bytes for msgId.
     */
    @Override
    public com.google.protobuf.ByteString
    getMsgIdBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41980")) {
            return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("41980", new Object[]{this});
        }
        return com.google.protobuf.ByteString.copyFromUtf8(msgId_);
    }

    /**
     * <code>string msgId = 5;</code>
     *
     * @param value The msgId to set.
     */
    public final void setMsgId(
            String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42062")) {
            ipChange.ipc$dispatch("42062", new Object[]{this, value});
            return;
        }
        Objects.requireNonNull(value);

        msgId_ = value;
    }

    public static void setMsgIdOf(
            PackageBody instance,
            String value) {
        instance.setMsgId(value);
    }

    /**
     * Field 6, an int32 whose unset value is 0.
     */
    public int msgType_;

    /**
     * @return The msgType.
     */
    @Override
    public int getMsgType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41985")) {
            return (Integer) ipChange.ipc$dispatch("41985", new Object[]{this});
        }
        return msgType_;
    }

    /**
     * Field 7, an int32 whose unset value is 0.
     */
    public int msgActionType_;
    /**
     * @param value The msgType to set.
     */
    public final void setMsgType(
            int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42071")) {
            ipChange.ipc$dispatch("42071", new Object[]{this, value});
            return;
        }

        msgType_ = value;
    }

    public static void setMsgTypeOf(
            PackageBody instance,
            int value) {
        instance.setMsgType(value);
    }

    /**
     * @return The msgActionType.
     */
    @Override
    public int getMsgActionType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41975")) {
            return (Integer) ipChange.ipc$dispatch("41975", new Object[]{this});
        }
        return msgActionType_;
    }
    /**
     * @param value The msgActionType to set.
     */
    public final void setMsgActionType(
            int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42057")) {
            ipChange.ipc$dispatch("42057", new Object[]{this, value});
            return;
        }
        msgActionType_ = value;
    }

    public static void setMsgActionTypeOf(
            PackageBody instance,
            int value) {
        instance.setMsgActionType(value);
    }

    /**
     * Field 8, raw bytes. It starts as ByteString.EMPTY and is written only when non-empty.
     */
    public com.google.protobuf.ByteString bizContent_;

    /**
     * <code>bytes bizContent = 8;</code>
     *
     * @return The bizContent.
     */
    @Override
    public com.google.protobuf.ByteString getBizContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41960")) {
            return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("41960", new Object[]{this});
        }
        return bizContent_;
    }

    /**
     * <code>bytes bizContent = 8;</code>
     *
     * @param value The bizContent to set.
     */
    public final void setBizContent(
            com.google.protobuf.ByteString value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42047")) {
            ipChange.ipc$dispatch("42047", new Object[]{this, value});
            return;
        }
        Objects.requireNonNull(value);

        bizContent_ = value;
    }

    public static void setBizContentOf(
            PackageBody instance,
            com.google.protobuf.ByteString value) {
        instance.setBizContent(value);
    }

    /**
     * Field 9. False is the default and is never written, so only true reaches the wire.
     */
    public boolean isP2P_;

    @Override
    public boolean getIsP2P() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41972")) {
            return (Boolean) ipChange.ipc$dispatch("41972", new Object[]{this});
        }
        return isP2P_;
    }
    public final void setIsP2P(
            boolean value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42053")) {
            ipChange.ipc$dispatch("42053", new Object[]{this, value});
            return;
        }
        isP2P_ = value;
    }

    public static void setIsP2POf(
            PackageBody instance,
            boolean value) {
        instance.setIsP2P(value);
    }

    /**
     * Writes present fields in ascending field number, each tagged with its number. A
     * default-valued field emits nothing, so an all-default body writes zero bytes. The skip tests
     * must stay in step with getSerializedSize, which the library uses to size the output before
     * calling this.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42082")) {
            ipChange.ipc$dispatch("42082", new Object[]{this, output});
            return;
        }
        if (!topic_.isEmpty()) {
            // Reads through getTopic rather than the field, so a hook that answers getTopic also
            // changes what is written.
            output.writeString(1, getTopic());
        }
        if (fromUser_ != null) {
            output.writeMessage(2, getFromUser());
        }
        if (toUser_ != null) {
            output.writeMessage(3, getToUser());
        }
        // A negative timestamp is still written and takes ten varint bytes, since int64 has no
        // zigzag step.
        if (msgTimestamp_ != 0L) {
            output.writeInt64(4, msgTimestamp_);
        }
        if (!msgId_.isEmpty()) {
            output.writeString(5, getMsgId());
        }
        // A negative int32 is sign-extended and takes ten bytes on the wire, as does a negative
        // msgActionType below.
        if (msgType_ != 0) {
            output.writeInt32(6, msgType_);
        }
        if (msgActionType_ != 0) {
            output.writeInt32(7, msgActionType_);
        }
        if (!bizContent_.isEmpty()) {
            output.writeBytes(8, bizContent_);
        }
        // Only true gets here, so this always writes tag 72 followed by the value byte 1.
        if (isP2P_) {
            output.writeBool(9, isP2P_);
        }
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41987")) {
            return (Integer) ipChange.ipc$dispatch("41987", new Object[]{this});
        }
        // memoizedSerializedSize holds the cached size, and -1 means it has not been computed yet. Any other value is
        // returned without recomputing.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Each term is the tag size plus the payload. For example, topic "ab" adds 1 tag byte, 1
        // length byte and 2 data bytes, 4 in total, and isP2P true adds 2 more.
        size = 0;
        if (!topic_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getTopic());
        }
        // A sub-message costs its tag, a length varint and the sub-message's own serialized size.
        if (fromUser_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getFromUser());
        }
        if (toUser_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getToUser());
        }
        // A timestamp such as 1000 needs a two-byte varint, so this term is 3. Any negative value
        // makes it 11.
        if (msgTimestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, msgTimestamp_);
        }
        if (!msgId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getMsgId());
        }
        if (msgType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, msgType_);
        }
        if (msgActionType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, msgActionType_);
        }
        if (!bizContent_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(8, bizContent_);
        }
        if (isP2P_) {
            size += CodedOutputStream
                    .computeBoolSize(9, isP2P_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Starts from the shared immutable default, so a fresh builder reads every field at its
     * default until a setter runs.
     */
    public static Builder newBuilder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42004")) {
            return (Builder) ipChange.ipc$dispatch("42004", new Object[]{});
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads go straight to the wrapped instance. Every setter calls copyOnWrite() before writing to it
     * through the static *Of methods; new setters should keep that order.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PackageBody, Builder> implements
            PackageBodyOrBuilder {
        /**
         * The Builder's own hook slot, separate from PackageBody's, so builder methods are routed
         * on their own.
         */
        private static transient IpChange $ipChange;
        private Builder() {
            // Takes the default through defaultInstanceNoDispatch, which has no hook check, so
            // creating a builder is never redirected.
            super(PackageBody.defaultInstanceNoDispatch());
        }
        /**
         * <code>string topic = 1;</code>
         *
         * @return The topic.
         */
        @Override
        public String getTopic() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41845")) {
                return (String) ipChange.ipc$dispatch("41845", new Object[]{this});
            }
            // Reads the wrapped instance directly with no copy, so a read between setters sees the
            // values written so far.
            return instance.getTopic();
        }

        /**
         * <code>string topic = 1;</code>
         *
         * @return The bytes for topic.
         */
        @Override
        public com.google.protobuf.ByteString
        getTopicBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41850")) {
                return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("41850", new Object[]{this});
            }
            return instance.getTopicBytes();
        }

        /**
         * <code>string topic = 1;</code>
         *
         * @param value The topic to set.
         */
        public Builder setTopic(
                String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41904")) {
                return (Builder) ipChange.ipc$dispatch("41904", new Object[]{this, value});
            }
            // copyOnWrite runs first, so a builder whose instance is shared with an already built
            // message does not change that message.
            copyOnWrite();
            // A null value throws from the instance setter after copyOnWrite has run, and the
            // builder's fields stay unchanged.
            PackageBody.setTopicOf(instance, value);
            return this;
        }


        @Override
        public boolean hasFromUser() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41854")) {
                return (Boolean) ipChange.ipc$dispatch("41854", new Object[]{this});
            }
            return instance.hasFromUser();
        }

        @Override
        public UserProfile getFromUser() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41817")) {
                return (UserProfile) ipChange.ipc$dispatch("41817", new Object[]{this});
            }
            // Like the message getter, this returns the default profile rather than null when the
            // field is unset.
            return instance.getFromUser();
        }

        public Builder setFromUser(UserProfile value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41871")) {
                return (Builder) ipChange.ipc$dispatch("41871", new Object[]{this, value});
            }
            copyOnWrite();
            // The profile is stored by reference and replaces any profile set earlier; it is not
            // merged.
            PackageBody.setFromUserOf(instance, value);
            return this;
        }


        @Override
        public boolean hasToUser() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41855")) {
                return (Boolean) ipChange.ipc$dispatch("41855", new Object[]{this});
            }
            return instance.hasToUser();
        }
        @Override
        public UserProfile getToUser() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41842")) {
                return (UserProfile) ipChange.ipc$dispatch("41842", new Object[]{this});
            }
            return instance.getToUser();
        }

        public Builder setToUser(UserProfile value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41898")) {
                return (Builder) ipChange.ipc$dispatch("41898", new Object[]{this, value});
            }
            copyOnWrite();
            // Same replace-by-reference rule as setFromUser, and null likewise throws.
            PackageBody.setToUserOf(instance, value);
            return this;
        }

        /**
         * @return The msgTimestamp.
         */
        @Override
        public long getMsgTimestamp() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41834")) {
                return (Long) ipChange.ipc$dispatch("41834", new Object[]{this});
            }
            return instance.getMsgTimestamp();
        }

        /**
         * @param value The msgTimestamp to set.
         */
        public Builder setMsgTimestamp(long value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41892")) {
                return (Builder) ipChange.ipc$dispatch("41892", new Object[]{this, value});
            }
            copyOnWrite();
            // Passing 0 makes the field absent on the wire.
            PackageBody.setMsgTimestampOf(instance, value);
            return this;
        }
        /**
         * <code>string msgId = 5;</code>
         *
         * @return The msgId.
         */
        @Override
        public String getMsgId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41828")) {
                return (String) ipChange.ipc$dispatch("41828", new Object[]{this});
            }
            return instance.getMsgId();
        }
        /**
         * <code>string msgId = 5;</code>
         *
         * @return The bytes for msgId.
         */
        @Override
        public com.google.protobuf.ByteString
        getMsgIdBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41832")) {
                return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("41832", new Object[]{this});
            }
            return instance.getMsgIdBytes();
        }

        /**
         * <code>string msgId = 5;</code>
         *
         * @param value The msgId to set.
         */
        public Builder setMsgId(
                String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41885")) {
                return (Builder) ipChange.ipc$dispatch("41885", new Object[]{this, value});
            }
            copyOnWrite();
            // A null id throws NullPointerException from the instance setter.
            PackageBody.setMsgIdOf(instance, value);
            return this;
        }

        /**
         * @return The msgType.
         */
        @Override
        public int getMsgType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41838")) {
                return (Integer) ipChange.ipc$dispatch("41838", new Object[]{this});
            }
            return instance.getMsgType();
        }

        /**
         * @param value The msgType to set.
         */
        public Builder setMsgType(int value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41896")) {
                return (Builder) ipChange.ipc$dispatch("41896", new Object[]{this, value});
            }
            copyOnWrite();
            // Accepts any int. Negatives serialize in ten bytes and 0 is not written.
            PackageBody.setMsgTypeOf(instance, value);
            return this;
        }

        /**
         * @return The msgActionType.
         */
        @Override
        public int getMsgActionType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41825")) {
                return (Integer) ipChange.ipc$dispatch("41825", new Object[]{this});
            }
            return instance.getMsgActionType();
        }
        /**
         * @param value The msgActionType to set.
         */
        public Builder setMsgActionType(int value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41881")) {
                return (Builder) ipChange.ipc$dispatch("41881", new Object[]{this, value});
            }
            copyOnWrite();
            // Passing 0 leaves nothing to serialize for field 7.
            PackageBody.setMsgActionTypeOf(instance, value);
            return this;
        }
        /**
         * <code>bytes bizContent = 8;</code>
         *
         * @return The bizContent.
         */
        @Override
        public com.google.protobuf.ByteString getBizContent() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41812")) {
                return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("41812", new Object[]{this});
            }
            return instance.getBizContent();
        }
        /**
         * <code>bytes bizContent = 8;</code>
         *
         * @param value The bizContent to set.
         */
        public Builder setBizContent(com.google.protobuf.ByteString value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41867")) {
                return (Builder) ipChange.ipc$dispatch("41867", new Object[]{this, value});
            }
            copyOnWrite();
            // ByteString is immutable, so the caller cannot alter the stored bytes later. Null
            // throws.
            PackageBody.setBizContentOf(instance, value);
            return this;
        }

        /**
         * <code>bool isP2P = 9;</code>
         *
         * @return The isP2P.
         */
        @Override
        public boolean getIsP2P() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41821")) {
                return (Boolean) ipChange.ipc$dispatch("41821", new Object[]{this});
            }
            return instance.getIsP2P();
        }

        /**
         * <code>bool isP2P = 9;</code>
         *
         * @param value The isP2P to set.
         */
        public Builder setIsP2P(boolean value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "41878")) {
                return (Builder) ipChange.ipc$dispatch("41878", new Object[]{this, value});
            }
            copyOnWrite();
            // Setting false leaves nothing to serialize for field 9.
            PackageBody.setIsP2POf(instance, value);
            return this;
        }
    }

    /**
     * Single entry point through which the GeneratedMessageLite base asks for per-type behaviour.
     * The method argument picks the case and arg0/arg1 carry its inputs.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41942")) {
            return (Object) ipChange.ipc$dispatch("41942", new Object[]{this, method, arg0, arg1});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Gives the library a blank instance to fill, for example before MERGE_FROM_STREAM
                // runs on it.
                return new PackageBody();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            // Works field by field. For each field the visitor gets whether this and other hold a
            // non-default value, plus both values, and its result is stored back into this
            // instance.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                PackageBody other = (PackageBody) arg1;
                topic_ = visitor.visitString(!topic_.isEmpty(), topic_,
                        !other.topic_.isEmpty(), other.topic_);
                // Sub-messages pass no presence flags; the visitor sees null as absent.
                fromUser_ = visitor.visitMessage(fromUser_, other.fromUser_);
                toUser_ = visitor.visitMessage(toUser_, other.toUser_);
                msgTimestamp_ = visitor.visitLong(msgTimestamp_ != 0L, msgTimestamp_, other.msgTimestamp_ != 0L, other.msgTimestamp_);
                msgId_ = visitor.visitString(
                        !msgId_.isEmpty(), msgId_,
                        !other.msgId_.isEmpty(), other.msgId_);
                msgType_ = visitor.visitInt(msgType_ != 0, msgType_, other.msgType_ != 0, other.msgType_);
                msgActionType_ = visitor.visitInt(msgActionType_ != 0, msgActionType_, other.msgActionType_ != 0, other.msgActionType_);
                bizContent_ = visitor.visitByteString(
                        bizContent_ != com.google.protobuf.ByteString.EMPTY,
                        bizContent_,
                        other.bizContent_ != com.google.protobuf.ByteString.EMPTY,
                        other.bizContent_);
                // The boolean serves as its own presence flag, since false is the default.
                isP2P_ = visitor.visitBoolean(
                        isP2P_,
                        isP2P_,
                        other.isP2P_,
                        other.isP2P_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            // Parses the stream into this instance. A scalar or string field is overwritten each
            // time its tag appears, so the last occurrence wins, while the two sub-messages merge.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Read tagged fields until end of input or a field that cannot be skipped.
                    while (!done) {
                        // readTag returns 0 at end of input. Any other tag is the field number
                        // shifted left three bits, OR'd with the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                            case 10: {
                                // Bytes that are not valid UTF-8 throw
                                // InvalidProtocolBufferException, which the catch below handles.
                                String s = input.readStringRequireUtf8();

                                topic_ = s;
                                break;
                            }
                            // 18 is (2 << 3) | 2.
                            case 18: {
                                UserProfile.Builder subBuilder = null;
                                // A profile already read is turned into a builder so the new
                                // occurrence merges over it. If the first occurrence sets one
                                // profile field and a second sets another, both end up set.
                                if (fromUser_ != null) {
                                    subBuilder = fromUser_.toBuilder();
                                }
                                fromUser_ = input.readMessage(UserProfile.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(fromUser_);
                                    fromUser_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // 26 is (3 << 3) | 2, with the same merge rule as field 2.
                            case 26: {
                                UserProfile.Builder subBuilder = null;
                                if (toUser_ != null) {
                                    subBuilder = toUser_.toBuilder();
                                }
                                toUser_ = input.readMessage(UserProfile.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(toUser_);
                                    toUser_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // 32 is (4 << 3) | 0, a varint.
                            case 32: {

                                msgTimestamp_ = input.readInt64();
                                break;
                            }
                            // 42 is (5 << 3) | 2, and the UTF-8 check matches the one for field 1.
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                msgId_ = s;
                                break;
                            }
                            // 48 is (6 << 3) | 0, a varint.
                            case 48: {

                                msgType_ = input.readInt32();
                                break;
                            }
                            // 56 is (7 << 3) | 0, a varint.
                            case 56: {

                                msgActionType_ = input.readInt32();
                                break;
                            }
                            // 66 is (8 << 3) | 2. The length-prefixed bytes become a ByteString.
                            case 66: {

                                bizContent_ = input.readBytes();
                                break;
                            }
                            // 72 is (9 << 3) | 0. Any nonzero varint reads as true.
                            case 72: {

                                isP2P_ = input.readBool();
                                break;
                            }
                            // Unknown tags are skipped and their data dropped. skipField returns
                            // false on an end-group tag, which ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Attaches the partly filled instance to the error and wraps it in
                    // RuntimeException, since dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Any other I/O error becomes an InvalidProtocolBufferException with the same
                    // message, so callers unwrap one error type.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A finished parse falls through from the loop above into this case and returns
            // DEFAULT_INSTANCE. The parsed values stay in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is tested again under the class lock, so only one parser is
                // created even when threads race on first use.
                if (PARSER == null) {    synchronized (PackageBody.class) {
                    if (PARSER == null) {
                        // The parser builds messages from DEFAULT_INSTANCE, which leads back to
                        // the NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM cases above.
                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
            default: {
                // Any MethodToInvoke value not listed above ends here.
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Created once at class load. newBuilder, getDefaultInstance, getParser and the Builder
     * constructor all use this one object.
     */
    public static final PackageBody DEFAULT_INSTANCE = new PackageBody();

    static {
        // Freezes the shared default in the static initializer, right after it is built and before
        // other code can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PackageBody getDefaultInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41964")) {
            return (PackageBody) ipChange.ipc$dispatch("41964", new Object[]{});
        }
        return DEFAULT_INSTANCE;
    }
    /**
     * Created lazily by GET_PARSER. It is volatile so the unlocked first test there sees a fully
     * built parser.
     */
    public static volatile com.google.protobuf.Parser<PackageBody> PARSER;
    /**
     * Hook slot read at the top of most PackageBody methods; the Builder keeps its own.
     */
    private static transient IpChange $ipChange;

    public static Parser<PackageBody> getParser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42044")) {
            return (Parser) ipChange.ipc$dispatch("42044", new Object[]{});
        }
        // Goes through the library's getParserForType, which reaches the GET_PARSER case and so
        // creates PARSER on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Has no hook check, so the Builder constructor always gets the real shared default.
     */
    public static PackageBody defaultInstanceNoDispatch() {
        return DEFAULT_INSTANCE;
    }
}
