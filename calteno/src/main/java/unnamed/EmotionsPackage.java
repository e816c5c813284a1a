/*
 * Protocol-buffer lite message that carries a boolean useConfig as field 1 and a nested
 * EmotionIdList as field 2. The lite runtime reaches its behaviour through dynamicMethod:
 * parseFrom goes through the runtime into the MERGE_FROM_STREAM case, which fills a fresh mutable
 * instance. writeTo and getSerializedSize leave out the same default values, so the computed size
 * matches the bytes written. Builder getters read from the message the builder holds, and the
 * shared immutable DEFAULT_INSTANCE is the starting point for builders and the parser.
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
import com.calteno.open.mqtt.protobuf.EmotionsPackageOrBuilder;

import java.io.IOException;

public final class EmotionsPackage extends GeneratedMessageLite<EmotionsPackage, EmotionsPackage.Builder> implements EmotionsPackageOrBuilder {
    /**
     * Built and frozen once in the static block; it is also what dynamicMethod returns for cases
     * that break out of the switch.
     */
    public static final EmotionsPackage DEFAULT_INSTANCE;
    private static transient IpChange $ipChange;
    /**
     * Created lazily under a class lock in the GET_PARSER case; volatile lets a thread that skips
     * the lock still see the fully built parser.
     */
    public static volatile Parser<EmotionsPackage> PARSER;
    /**
     * A null value means the field is absent: hasEmotionsIdList reports false, and neither writeTo
     * nor getSerializedSize includes field 2.
     */
    public EmotionIdList emotionsIdList;
    /**
     * A false value counts as unset and is never written, so false and absent read back the same.
     */
    public boolean useConfig;

    private EmotionsPackage() {
    }

    /**
     * The getters forward to the builder's wrapped instance, so they always reflect the message
     * being built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EmotionsPackage, Builder> implements EmotionsPackageOrBuilder {
        private static transient IpChange $ipChange;

        /**
         * The argument is ignored; NEW_BUILDER passes null and gets a builder started from the
         * default instance.
         */
        public Builder(Object accessMarker) {
            this();
        }

        @Override // com.calteno.open.mqtt.protobuf.EmotionsPackageOrBuilder
        public EmotionIdList getEmotionsIdList() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27097")) {
                return (EmotionIdList) ipChange.ipc$dispatch("27097", new Object[]{this});
            }
            return instance.getEmotionsIdList();
        }

        @Override // com.calteno.open.mqtt.protobuf.EmotionsPackageOrBuilder
        public boolean getUseConfig() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27106")) {
                return ((Boolean) ipChange.ipc$dispatch("27106", new Object[]{this})).booleanValue();
            }
            return instance.getUseConfig();
        }

        @Override // com.calteno.open.mqtt.protobuf.EmotionsPackageOrBuilder
        public boolean hasEmotionsIdList() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27129")) {
                return ((Boolean) ipChange.ipc$dispatch("27129", new Object[]{this})).booleanValue();
            }
            return instance.hasEmotionsIdList();
        }

        private Builder() {
            super(EmotionsPackage.getDefaultInstance());
        }
    }

    static {
        // The default instance is made immutable before any code can reach it through
        // getDefaultInstance.
        EmotionsPackage emotionsPackage = new EmotionsPackage();
        DEFAULT_INSTANCE = emotionsPackage;
        emotionsPackage.makeImmutable();
    }

    public static EmotionsPackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Malformed input surfaces as InvalidProtocolBufferException; an empty array yields a message
     * with both fields unset.
     */
    public static EmotionsPackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27729")) {
            return (EmotionsPackage) ipChange.ipc$dispatch("27729", new Object[]{data});
        }
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.calteno.open.mqtt.protobuf.EmotionsPackageOrBuilder
    public EmotionIdList getEmotionsIdList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27542")) {
            return (EmotionIdList) ipChange.ipc$dispatch("27542", new Object[]{this});
        }
        EmotionIdList emotionsIdList = this.emotionsIdList;
        // Returns EmotionIdList.defaultInstance() in place of null, so callers can read the nested
        // list without a null check; use hasEmotionsIdList to test presence.
        return emotionsIdList == null ? EmotionIdList.defaultInstance() : emotionsIdList;
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27550")) {
            return ((Integer) ipChange.ipc$dispatch("27550", new Object[]{this})).intValue();
        }
        // A value of -1 means not computed yet; after the first call, the size is cached in
        // memoizedSerializedSize.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        boolean useConfig = this.useConfig;
        // Only a true flag is counted: computeBoolSize(1, true) is one tag byte plus one value
        // byte, so a message with only useConfig set has size 2.
        int size = useConfig ? 0 + CodedOutputStream.computeBoolSize(1, useConfig) : 0;
        if (this.emotionsIdList != null) {
            // computeMessageSize includes the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputStream.computeMessageSize(2, getEmotionsIdList());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.calteno.open.mqtt.protobuf.EmotionsPackageOrBuilder
    public boolean getUseConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27580")) {
            return ((Boolean) ipChange.ipc$dispatch("27580", new Object[]{this})).booleanValue();
        }
        return this.useConfig;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27452")) {
            return ipChange.ipc$dispatch("27452", new Object[]{this, methodToInvoke, arg0, arg1});
        }
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EmotionsPackage();
            // A non-null result tells the lite runtime the message is initialized; no field is
            // required here.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Returning null is enough here, because neither field is a mutable collection.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            // Merges arg1 into this message; each boolean is passed as its own presence flag, so a
            // false value in arg1 never overwrites a true value here.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EmotionsPackage emotionsPackage = (EmotionsPackage) arg1;
                this.useConfig = visitor.visitBoolean(this.useConfig, this.useConfig, emotionsPackage.useConfig, emotionsPackage.useConfig);
                this.emotionsIdList = visitor.visitMessage(this.emotionsIdList, emotionsPackage.emotionsIdList);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tag after tag until readTag returns 0 at end of input, or until skipField
            // returns false, which ends the loop.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.useConfig = codedInputStream.readBool();
                        } else if (tag == 18) {
                            // If field 2 has been seen already, the newly parsed list is merged
                            // into a builder of the earlier one, so repeated occurrences combine
                            // instead of replacing each other.
                            GeneratedMessageLite.Builder builder = this.emotionsIdList != null ? (EmotionIdList.Builder) this.emotionsIdList.toBuilder() : null;
                            this.emotionsIdList = codedInputStream.readMessage(EmotionIdList.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.emotionsIdList);
                                this.emotionsIdList = (EmotionIdList) builder.buildPartial();
                            }
                        } else if (!codedInputStream.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception before it is
                        // wrapped in a RuntimeException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        // A plain IOException is first converted into
                        // InvalidProtocolBufferException so it carries the unfinished message the
                        // same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // After parsing, control falls to the final return of DEFAULT_INSTANCE; the parsed
                // data is kept in this instance.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the outer test avoids taking the lock once the parser
                // exists, and the inner test stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (EmotionsPackage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not handled above fails fast.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override // com.calteno.open.mqtt.protobuf.EmotionsPackageOrBuilder
    public boolean hasEmotionsIdList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27599")) {
            return ((Boolean) ipChange.ipc$dispatch("27599", new Object[]{this})).booleanValue();
        } else if (this.emotionsIdList != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        // Unlike most methods here, the check is negated: the body runs when no handler applies.
        if (!AndroidInstantRuntime.support(ipChange, "27957")) {
            boolean useConfig = this.useConfig;
            if (useConfig) {
                // Writes the fields in the same order and under the same conditions that
                // getSerializedSize uses to count them.
                codedOutputStream.writeBool(1, useConfig);
            }
            if (this.emotionsIdList != null) {
                codedOutputStream.writeMessage(2, getEmotionsIdList());
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("27957", new Object[]{this, codedOutputStream});
    }
}
