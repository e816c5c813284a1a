/*
 * Protocol-buffer lite message holding one repeated int64 field of ids (field number 1), with a
 * shared parser, a serializer and a read-only builder. A frozen DEFAULT_INSTANCE made in the
 * static block is the template: the parser is built from it, builders start from it, and stream
 * merging returns it. Parsing runs through the MERGE_FROM_STREAM case of dynamicMethod, which
 * accepts both unpacked and packed encodings, while writeTo always emits the unpacked form whose
 * size getSerializedSize caches. Apart from the constructors and defaultInstanceForBuilder, each
 * method first asks AndroidInstantRuntime.support about $ipChange, and when support is reported it
 * returns the ipc$dispatch result instead of running its own body.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.EmotionsIdListOrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class EmotionIdList extends GeneratedMessageLite<
        EmotionIdList, EmotionIdList.Builder> implements EmotionsIdListOrBuilder {
    private static transient IpChange $ipChange;

    /**
     * Created lazily in the GET_PARSER case with double-checked locking, and volatile so that a
     * thread seeing it non-null also sees a fully built parser.
     */
    public static volatile Parser<EmotionIdList> parser;

    public static final EmotionIdList DEFAULT_INSTANCE;

    /**
     * Routes through the default instance, so every caller shares the one cached parser.
     */
    public static Parser<EmotionIdList> parser() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "26938") ?
                (Parser)ipChange.ipc$dispatch("26938", new Object[0])
                :
                DEFAULT_INSTANCE.getParserForType();
    }

    static {
        EmotionIdList emotionIdList = new EmotionIdList();
        DEFAULT_INSTANCE = emotionIdList;
        // Freezing the default instance right after creation keeps the shared empty id list from
        // being changed through it.
        emotionIdList.makeImmutable();
    }


    /**
     * Starts as the shared immutable empty list, and parsing swaps in a mutable copy before the
     * first add. MAKE_IMMUTABLE freezes whatever list is held at that moment.
     */
    public Internal.LongList ids;

    private EmotionIdList() {
        ids = emptyLongList();
    }

    /**
     * Unlike defaultInstance(), this skips the dispatch check, and it is what the Builder
     * constructor passes to its superclass.
     */
    public static EmotionIdList defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static EmotionIdList defaultInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "26528") ?
                (EmotionIdList)ipChange.ipc$dispatch("26528", new Object[0])
                :
                DEFAULT_INSTANCE;
    }

    @Override
    public long getId(int index) {
        return AndroidInstantRuntime.support($ipChange, "26588") ?
                (Long)$ipChange.ipc$dispatch("26588", new Object[]{this, index})
                :
                this.ids.getLong(index);
    }

    @Override
    public int getIdCount() {
        return AndroidInstantRuntime.support($ipChange, "26604") ?
                (Integer)$ipChange.ipc$dispatch("26604",
                        new Object[]{this}) : this.ids.size();
    }

    @Override
    public List<Long> getIdList() {
        return AndroidInstantRuntime.support($ipChange, "26627") ?
                (List)$ipChange.ipc$dispatch("26627",
                        new Object[]{this}) : this.ids;
    }

    @Override
    public int getSerializedSize() {
        if (AndroidInstantRuntime.support($ipChange, "26633")) {
            return (Integer)$ipChange.ipc$dispatch("26633", new Object[]{this});
        } else {
            int size = this.memoizedSerializedSize;
            // -1 marks the size as not yet computed. Once it is cached, the value is returned as
            // it stands, so later changes to ids are not reflected.
            if (size != -1) {
                return size;
            } else {
                int dataSize = 0;

                // Each id costs its varint length plus one tag byte, which matches the unpacked
                // form that writeTo emits. For ids {1, 300} that is 1 + 2 data bytes plus 2 tag
                // bytes, 5 in total, and a negative id takes 10 data bytes.
                for(int index = 0; index < this.ids.size(); ++index) {
                    dataSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.getLong(index));
                }

                dataSize = 0 + dataSize;
                size = 1 * this.getIdList().size();
                this.memoizedSerializedSize = size + dataSize;
                return this.memoizedSerializedSize;
            }
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26413")) {
            return ipChange.ipc$dispatch("26413", new Object[]{this, method, arg0, arg1});
        } else {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EmotionIdList();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    this.ids.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new EmotionIdList.Builder();
                // Merges the other message's ids into this one by the visitor's list rule and
                // returns this message.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    EmotionIdList other = (EmotionIdList) arg1;
                    this.ids = visitor.visitLongList(this.ids, other.ids);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream stream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    while (true) {
                        while (!done) {
                            try {
                                // Reads tags until the end of input (tag 0) or until skipField
                                // refuses a tag. Unknown fields are skipped and not kept.
                                int tag = stream.readTag();
                                if (tag != 0) {
                                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0), which
                                    // is one unpacked id.
                                    if (tag == 8) {
                                        // The list may still be the shared immutable empty list,
                                        // so it is copied before the first add.
                                        if (!this.ids.isModifiable()) {
                                            this.ids = GeneratedMessageLite.mutableCopy(this.ids);
                                        }

                                        this.ids.addLong(stream.readInt64());
                                    } else if (tag == 10) {
                                        // Tag 10 is field 1 with length-delimited wire type (1 <<
                                        // 3 | 2), a packed run. Its length prefix becomes a
                                        // temporary read limit, so the loop below reads exactly
                                        // that many bytes of varints.
                                        int oldLimit = stream.pushLimit(stream.readRawVarint32());

                                        // The list is copied only when bytes remain, so an empty
                                        // packed run allocates nothing.
                                        if (!this.ids.isModifiable() && stream.getBytesUntilLimit() > 0) {
                                            this.ids = GeneratedMessageLite.mutableCopy(this.ids);
                                        }

                                        while (stream.getBytesUntilLimit() > 0) {
                                            this.ids.addLong(stream.readInt64());
                                        }

                                        // Restores the outer limit so that fields after the packed
                                        // run can be read.
                                        stream.popLimit(oldLimit);
                                    } else if (!stream.skipField(tag)) {
                                        // skipField returns false for an end-group tag, which ends
                                        // this message.
                                        done = true;
                                    }
                                } else {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // The partly parsed message is attached to the exception and
                                // wrapped in RuntimeException, because dynamicMethod declares no
                                // checked exceptions.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                // Plain I/O failures become InvalidProtocolBufferException with
                                // the same partial message attached.
                                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                            }
                        }

                        return DEFAULT_INSTANCE;
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<EmotionIdList> result = parser;
                    if (parser == null) {
                        synchronized (EmotionIdList.class) {
                            result = parser;
                            if (parser == null) {
                                // The second check, made under the class lock, keeps two threads
                                // from each building a parser.
                                parser = result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return result;
                default:
                    // Any other MethodToInvoke value is rejected.
                    throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (AndroidInstantRuntime.support($ipChange, "26992")) {
            $ipChange.ipc$dispatch("26992", new Object[]{this, output});
        } else {
            // Fills the size cache before writing, and the returned value is not used.
            this.getSerializedSize();

            for(int index = 0; index < this.ids.size(); ++index) {
                // Each id is written with its own field-1 tag and never packed, even if it arrived
                // packed.
                output.writeInt64(1, this.ids.getLong(index));
            }

        }
    }

    /**
     * Builder whose getters read the wrapped instance. Its constructor is private, so in this code
     * builders come only from dynamicMethod(NEW_BUILDER).
     */
    public static final class Builder extends GeneratedMessageLite.Builder<
            EmotionIdList, EmotionIdList.Builder> implements EmotionsIdListOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            super(EmotionIdList.defaultInstanceForBuilder());
        }



        @Override
        public long getId(int index) {
            return AndroidInstantRuntime.support($ipChange, "26240") ? (Long)$ipChange.ipc$dispatch("26240", new Object[]{this, index}) : this.instance.getId(index);
        }

        @Override
        public int getIdCount() {
            return AndroidInstantRuntime.support($ipChange, "26267") ? (Integer)$ipChange.ipc$dispatch("26267", new Object[]{this}) : this.instance.getIdCount();
        }

        @Override
        public List<Long> getIdList() {
            // Wrapped in an unmodifiable view so callers cannot change the builder's list through
            // it, unlike the message's own getIdList.
            return AndroidInstantRuntime.support($ipChange, "26287") ? (List)$ipChange.ipc$dispatch("26287", new Object[]{this}) : Collections.unmodifiableList(this.instance.getIdList());
        }

    }
}
