/*
 * Holds a protobuf-lite message with four proto3 scalar fields, an int32 status code (field 1) and
 * three UTF-8 strings for app version, user id and user token (fields 2 to 4), plus a builder that
 * edits a copy of it. Messages are built through newBuilder, which starts from the immutable
 * default instance, and through builder setters that call copyOnWrite before writing. Parsing,
 * merging and parser creation go through dynamicMethod, which GeneratedMessageLite calls with a
 * MethodToInvoke. writeTo and getSerializedSize both skip fields that hold their default (0 or
 * empty string), so the two must stay in step field by field. Methods that check
 * AndroidInstantRuntime.support for their key return whatever $ipChange.ipc$dispatch produces when
 * it reports true, instead of running the local body.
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
import com.calteno.open.mqtt.protobuf.PackageHeaderOrBuilder;

import java.io.IOException;
import java.util.Objects;

public final class PackageHeader extends
        GeneratedMessageLite<PackageHeader, PackageHeader.PackageHeaderBuilder> implements
        PackageHeaderOrBuilder {
    /**
     * Shared immutable instance created in the static block; builders and the parser are derived
     * from it.
     */
    public static final PackageHeader defaultInstance;
    /**
     * When set and reporting support for a method's key, the methods that check it forward the
     * call here.
     */
    private static transient IpChange $ipChange;
    /**
     * Created lazily in the GET_PARSER case under the class lock; volatile so that the unlocked
     * read sees a fully built parser.
     */
    public static volatile Parser<PackageHeader> parser;
    /**
     * String fields start as empty strings and the setters reject null, so they are never null; an
     * empty string means the field is absent on the wire.
     */
    public String appVersion_ = "";
    public String userId_ = "";
    public String userToken_ = "";
    /**
     * Zero is the default and is never serialized.
     */
    public int statusCode;

    private PackageHeader() {
    }

    /**
     * The assign methods are static bridges through which the builder reaches the message setters
     * after copyOnWrite.
     */
    public static void assignAppVersion(PackageHeader packageHeader, String value) {
        packageHeader.setAppVersion(value);
    }

    public static void assignUserId(PackageHeader packageHeader, String value) {
        packageHeader.setUserId(value);
    }

    public static void assignUserToken(PackageHeader packageHeader, String value) {
        packageHeader.setUserToken(value);
    }

    public static PackageHeader getDefaultInstance() {
        if (AndroidInstantRuntime.support($ipChange, "42219")) {
            return (PackageHeader) $ipChange.ipc$dispatch("42219", new Object[0]);
        }
        return defaultInstance;
    }

    public static PackageHeaderBuilder newBuilder() {
        if (AndroidInstantRuntime.support($ipChange, "42241")) {
            return (PackageHeaderBuilder) $ipChange.ipc$dispatch("42241", new Object[0]);
        } else {
            // toBuilder on the default instance yields a builder whose first copyOnWrite gives it
            // a mutable message of its own.
            return (PackageHeaderBuilder) defaultInstance.toBuilder();
        }
    }

    public static Parser<PackageHeader> getParser() {
        if (AndroidInstantRuntime.support($ipChange, "42283")) {
            return (Parser) $ipChange.ipc$dispatch("42283", new Object[0]);
        } else {
            return defaultInstance.getParserForType();
        }
    }

    /**
     * Unlike getDefaultInstance, this skips the $ipChange check; the builder's constructor uses
     * it.
     */
    public static PackageHeader getDefault() {
        return defaultInstance;
    }

    public static void assignStatusCode(PackageHeader packageHeader, int value) {
        packageHeader.setStatusCode(value);
    }

    public final void setAppVersion(String value) {
        if (AndroidInstantRuntime.support($ipChange, "42286")) {
            $ipChange.ipc$dispatch("42286", new Object[]{this, value});
            return;
        }
        // A null value throws NullPointerException here, before the assignment, so the field keeps
        // its previous value.
        Objects.requireNonNull(value);
        this.appVersion_ = value;
    }

    public final void setStatusCode(int value) {
        if (AndroidInstantRuntime.support($ipChange, "42290")) {
            $ipChange.ipc$dispatch("42290", new Object[]{this, Integer.valueOf(value)});
            return;
        }
        this.statusCode = value;
    }

    public final void setUserId(String value) {
        if (AndroidInstantRuntime.support($ipChange, "42294")) {
            $ipChange.ipc$dispatch("42294", new Object[]{this, value});
            return;
        }
        Objects.requireNonNull(value);
        this.userId_ = value;
    }

    public final void setUserToken(String value) {
        if (AndroidInstantRuntime.support($ipChange, "42299")) {
            $ipChange.ipc$dispatch("42299", new Object[]{this, value});
            return;
        }
        Objects.requireNonNull(value);
        this.userToken_ = value;
    }

    @Override
    public String getAppVersion() {
        if (AndroidInstantRuntime.support($ipChange, "42211")) {
            return (String) $ipChange.ipc$dispatch("42211", new Object[]{this});
        }
        return this.appVersion_;
    }

    @Override
    public ByteString getAppVersionBytes() {
        if (AndroidInstantRuntime.support($ipChange, "42216")) {
            return (ByteString) $ipChange.ipc$dispatch("42216", new Object[]{this});
        }
        // Encodes the current string as UTF-8 anew on each call.
        return ByteString.copyFromUtf8(this.appVersion_);
    }

    @Override
    public int getSerializedSize() {
        if (AndroidInstantRuntime.support($ipChange, "42222")) {
            return ((Integer) $ipChange.ipc$dispatch("42222", new Object[]{this})).intValue();
        }
        // memoizedSerializedSize holds -1 until the size has been computed once; later calls
        // return the cached value without recomputing.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int code = this.statusCode;
        // Example: statusCode 200 costs 1 tag byte plus a 2-byte varint, 3 bytes; appVersion "1.0"
        // adds 1 tag byte, 1 length byte and 3 data bytes, 5 bytes, for 8 in total when both user
        // fields are empty.
        int size = code != 0 ? 0 + CodedOutputStream.computeInt32Size(1, code) : 0;
        if (!this.appVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getAppVersion());
        }
        if (!this.userId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getUserId());
        }
        if (!this.userToken_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getUserToken());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public int getStatusCode() {
        if (AndroidInstantRuntime.support($ipChange, "42225")) {
            return ((Integer) $ipChange.ipc$dispatch("42225", new Object[]{this})).intValue();
        }
        return this.statusCode;
    }

    @Override
    public String getUserId() {
        if (AndroidInstantRuntime.support($ipChange, "42227")) {
            return (String) $ipChange.ipc$dispatch("42227", new Object[]{this});
        }
        return this.userId_;
    }

    @Override
    public ByteString getUserIdBytes() {
        if (AndroidInstantRuntime.support($ipChange, "42230")) {
            return (ByteString) $ipChange.ipc$dispatch("42230", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.userId_);
    }

    @Override
    public String getUserToken() {
        if (AndroidInstantRuntime.support($ipChange, "42233")) {
            return (String) $ipChange.ipc$dispatch("42233", new Object[]{this});
        }
        return this.userToken_;
    }

    @Override
    public ByteString getUserTokenBytes() {
        if (AndroidInstantRuntime.support($ipChange, "42237")) {
            return (ByteString) $ipChange.ipc$dispatch("42237", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.userToken_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        if (AndroidInstantRuntime.support($ipChange, "42201")) {
            return $ipChange.ipc$dispatch("42201", new Object[]{this, methodToInvoke, obj, obj2});
        }
        // Handles GeneratedMessageLite's generic operations; the cases that end in break fall
        // through to the final return of defaultInstance.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PackageHeader();
            case IS_INITIALIZED:
                // Returns a non-null value unconditionally, since the message declares no required
                // fields to check.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // The message holds only strings and an int, so there are no mutable sub-objects
                // to freeze.
                return null;
            case NEW_BUILDER:
                return new PackageHeaderBuilder(null);
            case VISIT:
                // The visitor combines each field using presence flags that treat 0 and the empty
                // string as absent; with a merge visitor, a present value from packageHeader
                // replaces the current one.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                PackageHeader packageHeader = (PackageHeader) obj2;
                int current = this.statusCode;
                boolean hasCurrent = current != 0;
                int other = packageHeader.statusCode;
                this.statusCode = visitor.visitInt(hasCurrent, current, other != 0, other);
                this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !packageHeader.appVersion_.isEmpty(), packageHeader.appVersion_);
                this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !packageHeader.userId_.isEmpty(), packageHeader.userId_);
                this.userToken_ = visitor.visitString(!this.userToken_.isEmpty(), this.userToken_, !packageHeader.userToken_.isEmpty(), packageHeader.userToken_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Reads tag by tag until the end of input, where readTag returns 0, or until
                // skipField refuses a tag such as an end-group tag.
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left by 3 plus the wire type: 8 is
                            // field 1 as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as
                            // length-delimited values.
                            if (tag == 8) {
                                this.statusCode = codedInputStream.readInt32();
                            } else if (tag == 18) {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, which the catch below wraps.
                                this.appVersion_ = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.userId_ = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.userToken_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException wrapping the protobuf
                        // exception, with this partly filled message attached via
                        // setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException
                        // with the same message, so callers see a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the outer check avoids the lock once the parser exists,
                // and the inner check stops two threads from each creating one.
                if (parser == null) {
                    synchronized (PackageHeader.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (AndroidInstantRuntime.support($ipChange, "42306")) {
            $ipChange.ipc$dispatch("42306", new Object[]{this, codedOutputStream});
            return;
        }
        // Field order and the skipping of defaults match getSerializedSize; a change to one must
        // be mirrored in the other.
        int code = this.statusCode;
        if (code != 0) {
            codedOutputStream.writeInt32(1, code);
        }
        if (!this.appVersion_.isEmpty()) {
            codedOutputStream.writeString(2, getAppVersion());
        }
        if (!this.userId_.isEmpty()) {
            codedOutputStream.writeString(3, getUserId());
        }
        if (!this.userToken_.isEmpty()) {
            codedOutputStream.writeString(4, getUserToken());
        }
    }

    static {
        // makeImmutable freezes the shared default instance; builders copy it before any write.
        PackageHeader packageHeader = new PackageHeader();
        defaultInstance = packageHeader;
        packageHeader.makeImmutable();
    }

    /**
     * Getters read the wrapped instance directly, and setters call copyOnWrite first so that the
     * message the builder started from, or one it already built, is never changed.
     */
    public static final class PackageHeaderBuilder extends GeneratedMessageLite.Builder<PackageHeader, PackageHeaderBuilder> implements
            PackageHeaderOrBuilder {
        private static transient IpChange $ipChange;

        /**
         * The argument is ignored; this constructor only gives dynamicMethod's NEW_BUILDER case,
         * which passes null, a way to reach the private one.
         */
        public PackageHeaderBuilder(Object marker) {
            this();
        }

        public PackageHeaderBuilder setUserId(String value) {
            if (AndroidInstantRuntime.support($ipChange, "42161")) {
                return (PackageHeaderBuilder) $ipChange.ipc$dispatch("42161", new Object[]{this, value});
            }
            // Must come before the assignment, so the write lands on the builder's own copy and
            // not on a message shared elsewhere.
            copyOnWrite();
            PackageHeader.assignUserId((PackageHeader) this.instance, value);
            return this;
        }

        public PackageHeaderBuilder setUserToken(String value) {
            if (AndroidInstantRuntime.support($ipChange, "42168")) {
                return (PackageHeaderBuilder) $ipChange.ipc$dispatch("42168", new Object[]{this, value});
            }
            copyOnWrite();
            PackageHeader.assignUserToken((PackageHeader) this.instance, value);
            return this;
        }

        @Override
        public String getAppVersion() {
            if (AndroidInstantRuntime.support($ipChange, "42126")) {
                return (String) $ipChange.ipc$dispatch("42126", new Object[]{this});
            }
            return ((PackageHeader) this.instance).getAppVersion();
        }

        @Override
        public ByteString getAppVersionBytes() {
            if (AndroidInstantRuntime.support($ipChange, "42129")) {
                return (ByteString) $ipChange.ipc$dispatch("42129", new Object[]{this});
            }
            return ((PackageHeader) this.instance).getAppVersionBytes();
        }

        @Override
        public int getStatusCode() {
            if (AndroidInstantRuntime.support($ipChange, "42132")) {
                return ((Integer) $ipChange.ipc$dispatch("42132", new Object[]{this})).intValue();
            }
            return ((PackageHeader) this.instance).getStatusCode();
        }

        @Override
        public String getUserId() {
            if (AndroidInstantRuntime.support($ipChange, "42135")) {
                return (String) $ipChange.ipc$dispatch("42135", new Object[]{this});
            }
            return ((PackageHeader) this.instance).getUserId();
        }

        @Override
        public ByteString getUserIdBytes() {
            if (AndroidInstantRuntime.support($ipChange, "42137")) {
                return (ByteString) $ipChange.ipc$dispatch("42137", new Object[]{this});
            }
            return ((PackageHeader) this.instance).getUserIdBytes();
        }

        @Override
        public String getUserToken() {
            if (AndroidInstantRuntime.support($ipChange, "42140")) {
                return (String) $ipChange.ipc$dispatch("42140", new Object[]{this});
            }
            return ((PackageHeader) this.instance).getUserToken();
        }

        @Override
        public ByteString getUserTokenBytes() {
            if (AndroidInstantRuntime.support($ipChange, "42143")) {
                return (ByteString) $ipChange.ipc$dispatch("42143", new Object[]{this});
            }
            return ((PackageHeader) this.instance).getUserTokenBytes();
        }

        public PackageHeaderBuilder setAppVersion(String value) {
            if (AndroidInstantRuntime.support($ipChange, "42147")) {
                return (PackageHeaderBuilder) $ipChange.ipc$dispatch("42147", new Object[]{this, value});
            }
            copyOnWrite();
            PackageHeader.assignAppVersion((PackageHeader) this.instance, value);
            return this;
        }

        public PackageHeaderBuilder setStatusCode(int value) {
            if (AndroidInstantRuntime.support($ipChange, "42155")) {
                return (PackageHeaderBuilder) $ipChange.ipc$dispatch("42155", new Object[]{this, Integer.valueOf(value)});
            }
            copyOnWrite();
            PackageHeader.assignStatusCode((PackageHeader) this.instance, value);
            return this;
        }

        /**
         * Starts out wrapping the default instance; the first copyOnWrite swaps in a fresh mutable
         * copy.
         */
        private PackageHeaderBuilder() {
            super(PackageHeader.getDefault());
        }
    }
}
