/*
 * Holds a protobuf-lite message with five fields: an int32 type (field 1), a nested
 * LiveRoomComment content (2), int64 duration and endTimestamp (3 and 4) and an int32 position
 * (5). parseFrom hands the bytes to GeneratedMessageLite together with the shared
 * DEFAULT_INSTANCE, and the protobuf-lite runtime then drives dynamicMethod to create a mutable
 * instance and fill it in the MERGE_FROM_STREAM loop. writeTo and getSerializedSize skip each
 * field that holds zero or null, so both must test the same conditions with the same field
 * numbers. The Builder shown here only reads through to the instance it wraps.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.CommentOpMessageOrBuilder;

import java.io.IOException;

public final class CommentOpMessage extends GeneratedMessageLite<CommentOpMessage, CommentOpMessage.Builder> implements CommentOpMessageOrBuilder {
    /**
     * Created lazily in GET_PARSER with double-checked locking; volatile makes the parser written
     * by one thread visible to the others.
     */
    public static volatile Parser<CommentOpMessage> PARSER;
    public static final CommentOpMessage DEFAULT_INSTANCE = new CommentOpMessage();
    public int type_;
    public LiveRoomComment content_;
    public long duration_;
    public long endTimestamp_;
    public int position_;

    static {
        // The shared default is frozen once at class load; getDefaultInstance, parseFrom, the
        // Builder and GET_PARSER all start from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private CommentOpMessage() {
    }

    public static CommentOpMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CommentOpMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CommentOpMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public boolean hasContent() {
        return this.content_ != null;
    }

    @Override
    public LiveRoomComment getContent() {
        // Never returns null: unset content yields LiveRoomComment's default, so only hasContent
        // tells an unset field from an empty one.
        return this.content_ == null ? LiveRoomComment.getDefault() : this.content_;
    }

    @Override
    public int getType() {
        return this.type_;
    }

    @Override
    public long getDuration() {
        return this.duration_;
    }

    @Override
    public long getEndTimestamp() {
        return this.endTimestamp_;
    }

    @Override
    public int getPosition() {
        return this.position_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A zero field is not written, and a reader gets zero for an absent field anyway; fields
        // go out in ascending field-number order.
        if (this.type_ != 0) {
            output.writeInt32(1, this.type_);
        }

        if (this.content_ != null) {
            // The null check above means getContent returns content_ itself here, not the default.
            output.writeMessage(2, this.getContent());
        }

        if (this.duration_ != 0L) {
            output.writeInt64(3, this.duration_);
        }

        if (this.endTimestamp_ != 0L) {
            output.writeInt64(4, this.endTimestamp_);
        }

        if (this.position_ != 0) {
            output.writeInt32(5, this.position_);
        }

    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds the memoized size, -1 until computed
        int size = this.memoizedSerializedSize;
        // No shown method resets the cache, so the value reflects the fields as they were at the
        // first call.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.type_ != 0) {
                // Example: type_ = 3 costs 2 bytes, one tag byte (1 << 3 | 0 = 8) and one varint
                // byte for the value.
                size += CodedOutputStream.computeInt32Size(1, this.type_);
            }

            if (this.content_ != null) {
                size += CodedOutputStream.computeMessageSize(2, this.getContent());
            }

            if (this.duration_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, this.duration_);
            }

            if (this.endTimestamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, this.endTimestamp_);
            }

            if (this.position_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.position_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentOpMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CommentOpMessage other = (CommentOpMessage) arg1;
                // Each field is passed with a non-zero presence flag for this and for other, and
                // the visitor picks the resulting value; content is handed over as a nested
                // message.
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.content_ = visitor.visitMessage(this.content_, other.content_);
                this.duration_ = visitor.visitLong(this.duration_ != 0L, this.duration_, other.duration_ != 0L, other.duration_);
                this.endTimestamp_ = visitor.visitLong(this.endTimestamp_ != 0L, this.endTimestamp_, other.endTimestamp_ != 0L, other.endTimestamp_);
                this.position_ = visitor.visitInt(this.position_ != 0, this.position_, other.position_ != 0, other.position_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // A tag is the field number shifted left 3 bits plus the wire type: 8 is
                        // field 1 as a varint, 18 is field 2 length-delimited (2 << 3 | 2), and
                        // 24, 32 and 40 are fields 3 to 5 as varints. A tag of 0 means end of
                        // input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.type_ = input.readInt32();
                                break;
                            case 18:
                                LiveRoomComment.Builder subBuilder = null;
                                // If content is already set, for example by an earlier field 2 in
                                // the same stream, the newly read message is merged into a builder
                                // of the old one, so repeated occurrences combine instead of
                                // replacing each other.
                                if (this.content_ != null) {
                                    subBuilder = (LiveRoomComment.Builder) this.content_.toBuilder();
                                }

                                this.content_ = input.readMessage(LiveRoomComment.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.content_);
                                    this.content_ = (LiveRoomComment) subBuilder.buildPartial();
                                }
                                break;
                            case 24:
                                this.duration_ = input.readInt64();
                                break;
                            case 32:
                                this.endTimestamp_ = input.readInt64();
                                break;
                            case 40:
                                this.position_ = input.readInt32();
                                break;
                            default:
                                // Unknown tags are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException carrying the partly filled
                        // message; a plain IOException is first wrapped in
                        // InvalidProtocolBufferException so it carries the same information.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (CommentOpMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                // Any method kind not listed above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Starts from the default instance; every getter delegates to the wrapped instance, so it
     * reports the same defaults as the message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CommentOpMessage, CommentOpMessage.Builder> implements CommentOpMessageOrBuilder {
        private Builder() {
            super(CommentOpMessage.getDefaultInstance());
        }

        @Override
        public boolean hasContent() {
            return this.instance.hasContent();
        }

        @Override
        public LiveRoomComment getContent() {
            return this.instance.getContent();
        }

        @Override
        public int getType() {
            return this.instance.getType();
        }

        @Override
        public long getDuration() {
            return this.instance.getDuration();
        }

        @Override
        public long getEndTimestamp() {
            return this.instance.getEndTimestamp();
        }

        @Override
        public int getPosition() {
            return this.instance.getPosition();
        }
    }
}
