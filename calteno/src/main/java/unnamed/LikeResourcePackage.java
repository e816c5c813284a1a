/*
 * Holds three UTF-8 strings as a protobuf-lite message: url (field 1), id (field 2) and sign
 * (field 3). Parsing, size calculation and serialization are written out by hand against the
 * GeneratedMessageLite contract. The runtime reaches most behaviour through dynamicMethod, which
 * creates instances and builders, merges through a visitor, reads fields from a CodedInputStream
 * and lazily builds the shared parser. getSerializedSize and writeTo both skip empty strings, so
 * an empty value and an absent one encode the same way. Most methods first offer the call to the
 * static $ipChange hook and run their own body only when that hook does not claim it.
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
import com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder;

import java.io.IOException;

public final class LikeResourcePackage extends GeneratedMessageLite<LikeResourcePackage, LikeResourcePackage.Builder> implements LikeStyleOrBuilder {
    /**
     * Hook checked at the top of most methods; when AndroidInstantRuntime.support accepts it for a
     * method's key, that method returns whatever ipc$dispatch returns and its own body is skipped.
     */
    private static transient IpChange $ipChange = null;
    /**
     * Shared prototype that the parser, the Builder and GET_DEFAULT_INSTANCE all start from; it is
     * made immutable in the static block below.
     */
    public static final LikeResourcePackage defaultInstance = new LikeResourcePackage();
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    public static volatile Parser<LikeResourcePackage> parser;
    /**
     * The three fields start as empty strings rather than null, because the isEmpty checks in
     * VISIT, getSerializedSize and writeTo would throw on null.
     */
    public String id = "";
    public String sign = "";
    public String url = "";

    static {
        // Freezing the prototype means callers handed defaultInstance cannot change the values
        // that new builders and parsers start from.
        defaultInstance.makeImmutable();
    }

    /**
     * Private, so outside code obtains instances only through the default instance, the parser or
     * a Builder.
     */
    private LikeResourcePackage() {
    }

    public static Parser<LikeResourcePackage> getParser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30880")) {
            return (Parser) ipChange.ipc$dispatch("30880", new Object[0]);
        }
        // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so the parser is
        // built once and then reused.
        return defaultInstance.getParserForType();
    }

    public static LikeResourcePackage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Without a hook this returns the same shared instance as getDefaultInstance.
     */
    public static LikeResourcePackage getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30547")) {
            return (LikeResourcePackage) ipChange.ipc$dispatch("30547", new Object[0]);
        }
        return defaultInstance;
    }

    /**
     * Every getter in the Builder reads from the message it wraps (this.instance), so its values
     * are those of that message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LikeResourcePackage, Builder> implements LikeStyleOrBuilder {
        private static transient IpChange $ipChange;

        /**
         * The token argument is ignored; this exists so dynamicMethod can create a builder through
         * NEW_BUILDER.
         */
        public Builder(Object token) {
            this();
        }

        @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
        public ByteString getLikeResourcePackageUrlBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30224")) {
                return (ByteString) ipChange.ipc$dispatch("30224", new Object[]{this});
            }
            // Delegates to the wrapped message, which encodes the current url string as UTF-8
            // bytes.
            return this.instance.getLikeResourcePackageUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
        public String getLikeResourcePackageUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30206")) {
                return (String) ipChange.ipc$dispatch("30206", new Object[]{this});
            }
            return this.instance.getLikeResourcePackageUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
        public ByteString getLikeResourcePackageSignBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30201")) {
                return (ByteString) ipChange.ipc$dispatch("30201", new Object[]{this});
            }
            return this.instance.getLikeResourcePackageSignBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
        public String getLikeResourcePackageSign() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30189")) {
                return (String) ipChange.ipc$dispatch("30189", new Object[]{this});
            }
            return this.instance.getLikeResourcePackageSign();
        }

        @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
        public ByteString getLikeResourcePackageIdBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30178")) {
                return (ByteString) ipChange.ipc$dispatch("30178", new Object[]{this});
            }
            return this.instance.getLikeResourcePackageIdBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
        public String getLikeResourcePackageId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "30158")) {
                return (String) ipChange.ipc$dispatch("30158", new Object[]{this});
            }
            return this.instance.getLikeResourcePackageId();
        }

        private Builder() {
            // Wraps the immutable default instance, so a fresh builder reports empty strings for
            // all three fields.
            super(LikeResourcePackage.getDefaultInstance());
        }
    }

    @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
    public String getLikeResourcePackageUrl() {
        IpChange ipChange = $ipChange;
        // Returns the stored String without converting it; an unset field gives an empty string,
        // not null.
        return AndroidInstantRuntime.support(ipChange, "30608") ? (String) ipChange.ipc$dispatch("30608", new Object[]{this}) : this.url;
    }

    @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
    public ByteString getLikeResourcePackageUrlBytes() {
        IpChange ipChange = $ipChange;
        // Encodes on every call; a non-ASCII url gives more bytes than characters.
        return AndroidInstantRuntime.support(ipChange, "30619") ? (ByteString) ipChange.ipc$dispatch("30619", new Object[]{this}) : ByteString.copyFromUtf8(this.url);
    }

    @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
    public String getLikeResourcePackageSign() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30585") ? (String) ipChange.ipc$dispatch("30585", new Object[]{this}) : this.sign;
    }

    @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
    public ByteString getLikeResourcePackageSignBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30594") ? (ByteString) ipChange.ipc$dispatch("30594", new Object[]{this}) : ByteString.copyFromUtf8(this.sign);
    }

    @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
    public String getLikeResourcePackageId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30568") ? (String) ipChange.ipc$dispatch("30568", new Object[]{this}) : this.id;
    }

    @Override // com.calteno.open.mqtt.protobuf.LikeStyleOrBuilder
    public ByteString getLikeResourcePackageIdBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "30576") ? (ByteString) ipChange.ipc$dispatch("30576", new Object[]{this}) : ByteString.copyFromUtf8(this.id);
    }

    /**
     * Single entry point the protobuf-lite runtime uses for creation, merging, parsing and parser
     * lookup; the method argument selects the operation.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30453")) {
            return ipChange.ipc$dispatch("30453", new Object[]{this, method, arg0, arg1});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A new instance starts with all three fields empty, ready for the runtime to fill
                // by merging or parsing.
                return new LikeResourcePackage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The null token only selects the public constructor, which then delegates to the
                // private one.
                return new Builder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LikeResourcePackage other = (LikeResourcePackage) arg1;
                // For each field the visitor is given both values together with whether each one
                // is non-empty, and the field is set to what it returns.
                this.url = visitor.visitString(!this.url.isEmpty(), this.url, !other.url.isEmpty(), other.url);
                this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                this.sign = visitor.visitString(!this.sign.isEmpty(), this.sign, !other.sign.isEmpty(), other.sign);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag by tag until end of input or an unskippable tag; a field that appears
                // more than once keeps the last value read.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 is what readTag returns at the end of the input, so parsing stops
                        // cleanly.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.url = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.id = input.readStringRequireUtf8();
                        } else if (tag != 26) {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            // Reached only for tag 26, the sign field.
                            this.sign = input.readStringRequireUtf8();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception before it is
                        // wrapped in a RuntimeException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are turned into InvalidProtocolBufferException so
                        // callers see one exception type that carries the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids taking the lock once the parser exists, and the second
                // stops two threads that both saw null from building two parsers.
                if (parser == null) {
                    synchronized (LikeResourcePackage.class) {
                        if (parser == null) {
                            // The parser creates new messages from the default instance, so each
                            // parse starts from empty fields.
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // GET_DEFAULT_INSTANCE and a finished MERGE_FROM_STREAM both leave the switch and return
        // the shared default instance.
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30635")) {
            return ((Integer) ipChange.ipc$dispatch("30635", new Object[]{this})).intValue();
        }
        // -1 marks a size not yet computed; a computed size, including 0 for a message with all
        // fields empty, is returned from the cache.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.url.isEmpty()) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes; for url
            // "abc" that is 1 + 1 + 3 = 5 bytes.
            size2 = 0 + CodedOutputStream.computeStringSize(1, getLikeResourcePackageUrl());
        }
        if (!this.id.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getLikeResourcePackageId());
        }
        if (!this.sign.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getLikeResourcePackageSign());
        }
        // The cached size is never cleared, because this class never changes a field once parsing
        // or merging has finished.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30976")) {
            ipChange.ipc$dispatch("30976", new Object[]{this, output});
            return;
        }
        // Fields go out in ascending field-number order (url, id, sign), which is not the order
        // they are declared in, and this matches the byte count from getSerializedSize.
        if (!this.url.isEmpty()) {
            output.writeString(1, getLikeResourcePackageUrl());
        }
        if (!this.id.isEmpty()) {
            output.writeString(2, getLikeResourcePackageId());
        }
        if (!this.sign.isEmpty()) {
            output.writeString(3, getLikeResourcePackageSign());
        }
    }
}
