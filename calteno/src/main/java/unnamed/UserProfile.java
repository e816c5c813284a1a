/*
 * A protobuf-lite message with three string fields: userId as field 1, userName as 2 and headerUrl
 * as 3. An immutable DEFAULT_INSTANCE is made in the static initialiser, and newBuilder starts
 * from it. Each Builder setter calls copyOnWrite and then reaches the message's own setter through
 * a static apply helper; that setter rejects null. writeTo and getSerializedSize handle only
 * non-empty fields, in field order, and the size is cached after the first call. dynamicMethod is
 * the single entry the protobuf runtime calls to create instances and builders, merge, parse from
 * a stream and fetch the parser.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.UserProfileOrBuilder;

import java.io.IOException;
import java.util.Objects;

public final class UserProfile extends GeneratedMessageLite<UserProfile, UserProfile.Builder> implements UserProfileOrBuilder {
    /**
     * Shared by getDefaultInstance, newBuilder and parsing; made immutable before any caller can
     * reach it.
     */
    public static final UserProfile DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked creation in
     * dynamicMethod publishes a fully built parser.
     */
    public static volatile Parser<UserProfile> PARSER;
    private static transient IpChange $ipChange = null;
    /**
     * Empty string is the unset value: an empty field is neither sized nor written, and counts as
     * absent when merging.
     */
    public String userId = "";
    public String userName = "";
    public String headerUrl = "";

    public static final class Builder extends GeneratedMessageLite.Builder<UserProfile, Builder> implements UserProfileOrBuilder {
        private static transient IpChange $ipChange = null;

        /**
         * The marker is ignored; this only gives outside code a way to reach the private
         * constructor, as the NEW_BUILDER case does.
         */
        public Builder(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
        public String getHeaderUrl() {
            IpChange ipChange = $ipChange;
            // Builder methods check the Builder's own hook field, separate from the message's.
            if (AndroidInstantRuntime.support(ipChange, "43321")) {
                return (String) ipChange.ipc$dispatch("43321", new Object[]{this});
            }
            // Builder getters read the builder's current working copy, so they reflect setters
            // already called.
            return instance.getHeaderUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
        public ByteString getHeaderUrlBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43325")) {
                return (ByteString) ipChange.ipc$dispatch("43325", new Object[]{this});
            }
            return instance.getHeaderUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
        public String getUserId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43328")) {
                return (String) ipChange.ipc$dispatch("43328", new Object[]{this});
            }
            return instance.getUserId();
        }

        @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
        public ByteString getUserIdBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43330")) {
                return (ByteString) ipChange.ipc$dispatch("43330", new Object[]{this});
            }
            return instance.getUserIdBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
        public String getUserName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43332")) {
                return (String) ipChange.ipc$dispatch("43332", new Object[]{this});
            }
            return instance.getUserName();
        }

        @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
        public ByteString getUserNameBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43333")) {
                return (ByteString) ipChange.ipc$dispatch("43333", new Object[]{this});
            }
            return instance.getUserNameBytes();
        }

        public Builder setHeaderUrl(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43336")) {
                return (Builder) ipChange.ipc$dispatch("43336", new Object[]{this, str});
            }
            // Every setter calls copyOnWrite() before it writes. Keep that order when adding new
            // setters.
            copyOnWrite();
            // The write goes through the static helper to the message's setter, which throws
            // NullPointerException on null after copyOnWrite has already run.
            UserProfile.applyHeaderUrl(instance, str);
            return this;
        }

        public Builder setUserId(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43342")) {
                return (Builder) ipChange.ipc$dispatch("43342", new Object[]{this, str});
            }
            copyOnWrite();
            UserProfile.applyUserId(instance, str);
            return this;
        }

        public Builder setUserName(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43349")) {
                return (Builder) ipChange.ipc$dispatch("43349", new Object[]{this, str});
            }
            copyOnWrite();
            UserProfile.applyUserName(instance, str);
            return this;
        }

        private Builder() {
            // Starts on the shared default; the first copyOnWrite copies it, so setters never
            // change DEFAULT_INSTANCE.
            super(UserProfile.defaultInstance());
        }
    }

    static {
        // Frozen with makeImmutable straight after being stored, within class initialisation, so
        // no caller sees it mutable.
        UserProfile userProfile = new UserProfile();
        DEFAULT_INSTANCE = userProfile;
        userProfile.makeImmutable();
    }

    private UserProfile() {
    }

    /**
     * The Builder's setters route through these three static helpers to reach the message's final
     * setters.
     */
    public static void applyHeaderUrl(UserProfile userProfile, String str) {
        userProfile.setHeaderUrl(str);
    }

    public static void applyUserId(UserProfile userProfile, String str) {
        userProfile.setUserId(str);
    }

    public static void applyUserName(UserProfile userProfile, String str) {
        userProfile.setUserName(str);
    }

    public static UserProfile defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * defaultInstance above returns the same object without the hook check.
     */
    public static UserProfile getDefaultInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "43383") ? (UserProfile) ipChange.ipc$dispatch("43383", new Object[0]) : DEFAULT_INSTANCE;
    }

    public static Parser<UserProfile> getParser() {
        IpChange ipChange = $ipChange;
        // Asks the default instance for its parser, which ends in the GET_PARSER case of
        // dynamicMethod.
        return AndroidInstantRuntime.support(ipChange, "43451") ? (Parser) ipChange.ipc$dispatch("43451", new Object[0]) : DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        IpChange ipChange = $ipChange;
        // Gives a fresh Builder whose working copy starts as the default instance.
        return AndroidInstantRuntime.support(ipChange, "43406") ? (Builder) ipChange.ipc$dispatch("43406", new Object[0]) : DEFAULT_INSTANCE.toBuilder();
    }

    public final void setHeaderUrl(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43454")) {
            ipChange.ipc$dispatch("43454", new Object[]{this, str});
            return;
        }
        // Null throws NullPointerException and leaves the field as it was; an empty string is
        // accepted and makes the field absent on the wire.
        Objects.requireNonNull(str);
        this.headerUrl = str;
    }

    public final void setUserId(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43464")) {
            ipChange.ipc$dispatch("43464", new Object[]{this, str});
            return;
        }
        Objects.requireNonNull(str);
        this.userId = str;
    }

    public final void setUserName(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43470")) {
            ipChange.ipc$dispatch("43470", new Object[]{this, str});
            return;
        }
        Objects.requireNonNull(str);
        this.userName = str;
    }

    @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
    public String getHeaderUrl() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "43385") ? (String) ipChange.ipc$dispatch("43385", new Object[]{this}) : this.headerUrl;
    }

    @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
    public ByteString getHeaderUrlBytes() {
        IpChange ipChange = $ipChange;
        // Each call encodes a new UTF-8 ByteString; nothing is cached.
        return AndroidInstantRuntime.support(ipChange, "43387") ? (ByteString) ipChange.ipc$dispatch("43387", new Object[]{this}) : ByteString.copyFromUtf8(this.headerUrl);
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43390")) {
            return (Integer) ipChange.ipc$dispatch("43390", new Object[]{this});
        }
        // A memoizedSerializedSize of -1 means the size has not been computed yet. Any other value
        // is returned as it is, so the result is computed only once per instance.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each non-empty field costs a tag, a length and its bytes. Example: userId "ab" alone
        // gives 1 tag byte + 1 length byte + 2 = 4.
        int size = this.userId.isEmpty() ? 0 : 0 + CodedOutputStream.computeStringSize(1, getUserId());
        if (!this.userName.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getUserName());
        }
        if (!this.headerUrl.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getHeaderUrl());
        }
        // Stored for the next call; writeTo emits exactly the fields counted here, in the same
        // order.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
    public String getUserId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "43393") ? (String) ipChange.ipc$dispatch("43393", new Object[]{this}) : this.userId;
    }

    @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
    public ByteString getUserIdBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "43397") ? (ByteString) ipChange.ipc$dispatch("43397", new Object[]{this}) : ByteString.copyFromUtf8(this.userId);
    }

    @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
    public String getUserName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "43400") ? (String) ipChange.ipc$dispatch("43400", new Object[]{this}) : this.userName;
    }

    @Override // com.calteno.open.mqtt.protobuf.UserProfileOrBuilder
    public ByteString getUserNameBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "43404") ? (ByteString) ipChange.ipc$dispatch("43404", new Object[]{this}) : ByteString.copyFromUtf8(this.userName);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43378")) {
            return ipChange.ipc$dispatch("43378", new Object[]{this, methodToInvoke, arg0, arg1});
        }
        // Each case answers one request from the protobuf runtime; only the listed ones are
        // supported.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserProfile();
            // A non-null result; no field checks are made here.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze: the three fields are immutable strings.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The null marker selects the Builder's public constructor.
                return new Builder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                UserProfile userProfile = (UserProfile) arg1;
                // Presence is judged by non-emptiness. With the merge visitor, the other message's
                // non-empty value replaces this one and an empty one leaves it.
                this.userId = visitor.visitString(!this.userId.isEmpty(), this.userId, !userProfile.userId.isEmpty(), userProfile.userId);
                this.userName = visitor.visitString(!this.userName.isEmpty(), this.userName, !userProfile.userName.isEmpty(), userProfile.userName);
                this.headerUrl = visitor.visitString(!this.headerUrl.isEmpty(), this.headerUrl, !userProfile.headerUrl.isEmpty(), userProfile.headerUrl);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are field number times 8 plus wire type 2: 10 is field 1, 18 field
                        // 2, 26 field 3. Tag 0 marks the end of input; a repeated field number
                        // overwrites the earlier value.
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException, handled below.
                                this.userId = codedInputStream.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 18) {
                                this.userName = codedInputStream.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 26) {
                                this.headerUrl = codedInputStream.readStringRequireUtf8();
                                continue;
                            }
                            // Unknown fields are skipped; skipField returning false, at an
                            // end-group tag, ends the loop.
                            if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as RuntimeException carrying this partly merged
                        // message; I/O errors are first wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // after merging, falls through and returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the lock is taken only while PARSER is still null, and the
                // second check stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (UserProfile.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any request not listed above throws.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43475")) {
            ipChange.ipc$dispatch("43475", new Object[]{this, codedOutputStream});
            return;
        }
        // Fields go out in numeric order, each only when non-empty, matching what
        // getSerializedSize counted.
        if (!this.userId.isEmpty()) {
            codedOutputStream.writeString(1, getUserId());
        }
        if (!this.userName.isEmpty()) {
            codedOutputStream.writeString(2, getUserName());
        }
        if (!this.headerUrl.isEmpty()) {
            codedOutputStream.writeString(3, getHeaderUrl());
        }
    }
}
