/*
 * Protobuf-lite message with one optional submessage field, likeStyle, field number 1, of type
 * LikeResourcePackage. parseFrom hands bytes to GeneratedMessageLite, which works through
 * dynamicMethod to create a mutable instance and merge the stream into it. getSerializedSize and
 * writeTo emit the field only when likeStyle is non-null, so the computed size matches the bytes
 * written. The nested builder's getters read through the instance held by its
 * GeneratedMessageLite.Builder base.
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
import com.calteno.open.mqtt.protobuf.LikeStylePackageOrBuilder;

import java.io.IOException;

public final class LikeStylePackage extends GeneratedMessageLite<LikeStylePackage, LikeStylePackage.LikeStylePackageBuilder>
        implements LikeStylePackageOrBuilder {
    private static transient IpChange $ipChange;
    /**
     * Shared empty message. It is returned for GET_DEFAULT_INSTANCE and used as the prototype for
     * the parser and the builder.
     */
    public static final LikeStylePackage DEFAULT_INSTANCE;
    /**
     * Created lazily under a class lock in GET_PARSER; volatile makes the double-checked
     * initialization publish a fully built parser.
     */
    public static volatile Parser<LikeStylePackage> PARSER;
    public LikeResourcePackage likeStyle;


    static {
        DEFAULT_INSTANCE = new LikeStylePackage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private LikeStylePackage() {
    }

    public static LikeStylePackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LikeStylePackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31337")) {
            return (LikeStylePackage) change.ipc$dispatch("31337", new Object[]{data});
        }
        // Throws InvalidProtocolBufferException for malformed input; an empty array yields a
        // message with likeStyle unset.
        return GeneratedMessageLite.<LikeStylePackage>parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public LikeResourcePackage getLikeStyle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31189")) {
            return (LikeResourcePackage) change.ipc$dispatch("31189", new Object[]{this});
        }
        // An unset field reads as the LikeResourcePackage instance rather than null here;
        // hasLikeStyle() tells the two cases apart.
        return likeStyle == null ?
                LikeResourcePackage.getInstance() : likeStyle;
    }

    @Override
    public boolean hasLikeStyle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31216")) {
            return (Boolean) change.ipc$dispatch("31216", new Object[]{this});
        }
        return null != likeStyle;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31129")) {
            return change.ipc$dispatch("31129", new Object[]{this, method, arg0, arg1});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LikeStylePackage();
            }
            case IS_INITIALIZED: {
                // Any non-null return means initialized, and this message reports that
                // unconditionally.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Returns null without doing any work; the only state is the likeStyle reference.
                return null;
            }
            case NEW_BUILDER: {
                return new LikeStylePackageBuilder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LikeStylePackage other = (LikeStylePackage) arg1;
                // The visitor passed in decides how this and other's likeStyle combine, and its
                // result replaces this.likeStyle.
                this.likeStyle = visitor.visitMessage(this.likeStyle, other.likeStyle);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                            // embedded message.
                            case 10:
                                LikeResourcePackage.Builder builder = null;
                                // If likeStyle was already set, the newly read message is merged
                                // onto a builder of the old one. A field that appears twice in the
                                // stream is therefore combined, not simply replaced by the last
                                // copy.
                                if (likeStyle != null) {
                                    builder = (LikeResourcePackage.Builder) likeStyle.toBuilder();
                                }
                                likeStyle = input.readMessage(LikeResourcePackage.getParser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(likeStyle);
                                    likeStyle = (LikeResourcePackage) builder.buildPartial();
                                }
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave dynamicMethod as a RuntimeException carrying this
                        // partly filled message; other IOExceptions are first wrapped in
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so after its loop it falls into this case and also
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (LikeStylePackage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only for MethodToInvoke values without a case above.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31205")) {
            return (Integer) change.ipc$dispatch("31205", new Object[]{this});
        }
        // this.memoizedSerializedSize caches the size, and -1 means it is not yet computed. After the first call the
        // stored value is returned without recomputing.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (likeStyle != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getLikeStyle());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31442")) {
            change.ipc$dispatch("31442", new Object[]{this, output});
            return;
        }
        // An unset field writes nothing, which matches the zero size above.
        if (likeStyle != null) {
            output.writeMessage(1, getLikeStyle());
        }
    }

    public static final class LikeStylePackageBuilder extends GeneratedMessageLite.Builder<LikeStylePackage, LikeStylePackageBuilder>
            implements LikeStylePackageOrBuilder {
        private static transient IpChange $ipChange;

        private LikeStylePackageBuilder() {
            // Created through NEW_BUILDER in dynamicMethod and starts from the shared default
            // instance.
            super(LikeStylePackage.getDefaultInstance());
        }

        @Override
        public LikeResourcePackage getLikeStyle() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "31018")) {
                return (LikeResourcePackage) change.ipc$dispatch("31018", new Object[]{this});
            }
            // Reads through the builder's current instance and falls back to the same unset
            // default as the message getter.
            return instance.getLikeStyle();
        }

        @Override
        public boolean hasLikeStyle() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "31039")) {
                return (Boolean) change.ipc$dispatch("31039", new Object[]{this});
            }
            return instance.hasLikeStyle();
        }
    }
}
