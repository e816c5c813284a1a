/*
 * Protobuf-lite message holding one repeated string field, field number 1, exposed as channelIds.
 * Parsing goes through parseFrom, which hands the bytes to the GeneratedMessageLite runtime; the
 * runtime in turn calls dynamicMethod to create instances, merge from a stream, freeze the list
 * and obtain the parser. Serialization uses getSerializedSize to size the output and writeTo to
 * emit each id as its own field-1 record. The Builder only reads through to the message it wraps.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveTvListingChangeOrBuilder;

import java.io.IOException;
import java.util.Collections;

/**
 * Protobuf type {@code LiveTvListingChange}
 */
public  final class LiveTvListingChange extends
        GeneratedMessageLite<
                LiveTvListingChange, LiveTvListingChange.Builder> implements
        // @@protoc_insertion_point(message_implements:LiveTvListingChange)
        LiveTvListingChangeOrBuilder {
    /**
     * Starts with the shared empty protobuf list, which is replaced by a mutable copy when the
     * first element is parsed.
     */
    private LiveTvListingChange() {
        channelIds_ = GeneratedMessageLite.emptyProtobufList();
    }
    public Internal.ProtobufList<String> channelIds_;
    /**
     * @return A list containing the channelIds.
     */
    @java.lang.Override
    public java.util.List<String>
    getChannelIdList() {
        // Returns the backing list itself; once the message has been made immutable, that list
        // rejects changes.
        return channelIds_;
    }
    /**
     * @return The count of channelIds.
     */
    @java.lang.Override
    public int getChannelIdCount() {
        return channelIds_.size();
    }
    /**
     * @param index The index of the element to return.
     * @return The channelIds at the given index.
     */
    @java.lang.Override
    public java.lang.String getChannelId(int index) {
        return channelIds_.get(index);
    }
    /**
     * @param index The index of the value to return.
     * @return The bytes of the channelIds at the given index.
     */
    @java.lang.Override
    public ByteString getChannelIdBytes(int index) {
        // Encodes the stored string to UTF-8 anew on each call; the result is not cached.
        return ByteString.copyFromUtf8(
                channelIds_.get(index));
    }

    public static LiveTvListingChange parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Uses DEFAULT_INSTANCE as the parsing prototype; malformed input raises
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final LiveTvListingChange DEFAULT_INSTANCE;
    static {
        // Built once at class load and frozen, so it can be shared both as the empty message and
        // as the parsing prototype.
        DEFAULT_INSTANCE = new LiveTvListingChange();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static LiveTvListingChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in GET_PARSER; it is volatile so the double-checked locking there publishes a
     * fully built parser to other threads.
     */
    public static volatile Parser<LiveTvListingChange> PARSER;

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method,
                                         Object arg0, Object arg1) {
        // The GeneratedMessageLite runtime dispatches every per-type operation through here; a
        // method code not listed ends in UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LiveTvListingChange();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so a parsed or default message cannot be changed afterward.
                channelIds_.makeImmutable();
                return null;
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LiveTvListingChange other = (LiveTvListingChange) arg1;
                // The visitor decides how the other message's ids combine with these, and the
                // combined list is stored back.
                channelIds_ = visitor.visitList(
                        channelIds_, other.channelIds_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag packs field number and wire type as (field << 3) | type; 0
                        // means the input is exhausted.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type,
                            // that is, one channel id.
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                // The list may still be the shared empty list or a frozen one, so
                                // a mutable copy is taken before adding.
                                if (!channelIds_.isModifiable()) {
                                    channelIds_ =
                                            GeneratedMessageLite.mutableCopy(channelIds_);
                                }
                                channelIds_.add(s);
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached before wrapping, so callers can see
                    // what had been read.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O errors are first converted to InvalidProtocolBufferException, so
                    // both paths carry the same exception type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (LiveTvListingChange.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<
              LiveTvListingChange, Builder> implements
            // @@protoc_insertion_point(builder_implements:LiveTvListingChange)
            LiveTvListingChangeOrBuilder {
        private Builder() {
            super(LiveTvListingChange.getDefaultInstance());
        }
        /**
         * @return A list containing the channelIds.
         */
        @java.lang.Override
        public java.util.List<String>
        getChannelIdList() {
            // Wrapped read-only so callers cannot change the builder's message through the
            // returned list.
            return Collections.unmodifiableList(
                    ((LiveTvListingChange) instance).getChannelIdList());
        }
        /**
         * @return The count of channelIds.
         */
        @java.lang.Override
        public int getChannelIdCount() {
            return ((LiveTvListingChange) instance).getChannelIdCount();
        }
        /**
         * @param index The index of the element to return.
         * @return The channelIds at the given index.
         */
        @java.lang.Override
        public String getChannelId(int index) {
            return ((LiveTvListingChange) instance).getChannelId(index);
        }
        /**
         * @param index The index of the value to return.
         * @return The bytes of the channelIds at the given index.
         */
        @java.lang.Override
        public ByteString getChannelIdBytes(int index) {
            return ((LiveTvListingChange) instance).getChannelIdBytes(index);
        }

    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the result is cached.
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        int dataSize = 0;
        // Each id costs its UTF-8 byte length plus a varint length prefix; for "ab" and "xyz" that
        // is 3 + 4 = 7 bytes.
        for (int i = 0; i < channelIds_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(channelIds_.get(i));
        }
        size += dataSize;
        // Adds one tag byte per element, since tag 10 fits in a single varint byte; the example
        // above totals 7 + 2 = 9 bytes.
        size += 1 * getChannelIdList().size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < channelIds_.size(); i++) {
            // Elements are written in list order, each with its own tag, which matches the size
            // counted above.
            output.writeString(1, channelIds_.get(i));
        }
    }

}
