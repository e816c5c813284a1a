/*
 * Protobuf-lite message with two fields, a boolean pullData as field 1 and an int32
 * pullDataRandomTime as field 2, plus a Builder. dynamicMethod is the single switch through which
 * the lite runtime creates instances and builders, merges from another message or from a byte
 * stream, and gets the parser. getSerializedSize and writeTo encode only fields that differ from
 * their defaults, false and 0. One shared defaultInstance backs getInstance, getDefaultInstance,
 * the Builder and the parser, and the static block makes it immutable.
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
import com.calteno.open.mqtt.protobuf.LiveRoomPullMessageOrBuilder;

import java.io.IOException;

public final class LiveRoomPullMessage extends GeneratedMessageLite<LiveRoomPullMessage, LiveRoomPullMessage.Builder> implements LiveRoomPullMessageOrBuilder {
    private static transient IpChange $ipChange;
    /**
     * Created lazily under the class lock in the GET_PARSER case. It is volatile so that a thread
     * seeing it non-null also sees it fully built.
     */
    public static volatile Parser<LiveRoomPullMessage> parser;
    public static final LiveRoomPullMessage defaultInstance = new LiveRoomPullMessage();
    /**
     * Both fields follow proto3 defaults, where false and 0 count as unset, so writeTo skips them
     * at those values.
     */
    public boolean pullData_;
    public int pullDataRandomTime_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38913")) {
            return ipChange.ipc$dispatch("38913", new Object[]{this, methodToInvoke, firstArg, secondArg});
        }
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomPullMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Presence is judged by value: true for the boolean and non-zero for the int. A
                // visitor such as a merge therefore treats a field at its default as absent, and
                // each result is stored back into this message.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                LiveRoomPullMessage other = (LiveRoomPullMessage) secondArg;
                boolean thisPullData = this.pullData_;
                boolean otherPullData = other.pullData_;
                this.pullData_ = visitor.visitBoolean(thisPullData, thisPullData, otherPullData, otherPullData);
                boolean thisHasRandomTime = this.pullDataRandomTime_ != 0;
                int thisRandomTime = this.pullDataRandomTime_;
                this.pullDataRandomTime_ = visitor.visitInt(thisHasRandomTime, thisRandomTime, other.pullDataRandomTime_ != 0, other.pullDataRandomTime_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) secondArg;
                // Reads tags until 0, which marks the end of input, or until skipField returns
                // false. A tag is the field number shifted left by 3 plus the wire type, so 8 is
                // field 1 and 16 is field 2, both varints. Unknown fields are skipped, and a field
                // seen twice keeps its last value.
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            try {
                                int tag = codedInputStream.readTag();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        this.pullData_ = codedInputStream.readBool();
                                        continue;
                                    } else if (tag == 16) {
                                        this.pullDataRandomTime_ = codedInputStream.readInt32();
                                        continue;
                                    } else if (codedInputStream.skipField(tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            }
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // This case and GET_DEFAULT_INSTANCE both end at the final return of the shared
                // defaultInstance.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The outer test skips the lock once the parser exists. The inner test stops two
                // threads that both saw null from each creating a parser.
                if (parser == null) {
                    synchronized (LiveRoomPullMessage.class) {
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
    public boolean getPullData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38941")) {
            return ((Boolean) ipChange.ipc$dispatch("38941", new Object[]{this})).booleanValue();
        }
        return this.pullData_;
    }

    @Override
    public int getPullDataRandomTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38946")) {
            return ((Integer) ipChange.ipc$dispatch("38946", new Object[]{this})).intValue();
        }
        return this.pullDataRandomTime_;
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38952")) {
            return ((Integer) ipChange.ipc$dispatch("38952", new Object[]{this})).intValue();
        }
        // -1 means the size is not cached yet; the first call computes it and stores it. Example:
        // pullData true and randomTime 5 give 2 + 2 = 4 bytes, one tag byte and one value byte per
        // field. A negative randomTime costs 11 bytes, because an int32 negative is sign-extended
        // to a ten-byte varint.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        boolean pullData = this.pullData_;
        int size = 0;
        if (pullData) {
            size = 0 + CodedOutputStream.computeBoolSize(1, pullData);
        }
        int randomTime = this.pullDataRandomTime_;
        if (randomTime != 0) {
            size += CodedOutputStream.computeInt32Size(2, randomTime);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    private LiveRoomPullMessage() {
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39019")) {
            ipChange.ipc$dispatch("39019", new Object[]{this, codedOutputStream});
            return;
        }
        // Writes fields in field-number order and leaves out default values, matching the sizes
        // counted by getSerializedSize.
        boolean pullData = this.pullData_;
        if (pullData) {
            codedOutputStream.writeBool(1, pullData);
        }
        int randomTime = this.pullDataRandomTime_;
        if (randomTime != 0) {
            codedOutputStream.writeInt32(2, randomTime);
        }
    }

    /**
     * Resolves through getParserForType, which reaches the GET_PARSER case of dynamicMethod.
     */
    public static Parser<LiveRoomPullMessage> getParser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39006")) {
            return (Parser) ipChange.ipc$dispatch("39006", new Object[0]);
        }
        return defaultInstance.getParserForType();
    }

    public static LiveRoomPullMessage getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38932")) {
            return (LiveRoomPullMessage) ipChange.ipc$dispatch("38932", new Object[0]);
        }
        return defaultInstance;
    }

    static {
        // Runs as the class loads, right after defaultInstance is created, so the shared instance
        // is already immutable before any caller can reach it.
        defaultInstance.makeImmutable();
    }

    /**
     * Starts from the default instance and declares only getters, each of which reads the message
     * the builder wraps.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRoomPullMessage, Builder> implements LiveRoomPullMessageOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            super(LiveRoomPullMessage.getDefaultInstance());
        }

        @Override
        public boolean getPullData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "38848")) {
                return ((Boolean) ipChange.ipc$dispatch("38848", new Object[]{this})).booleanValue();
            }
            return this.instance.getPullData();
        }

        @Override
        public int getPullDataRandomTime() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "38855")) {
                return ((Integer) ipChange.ipc$dispatch("38855", new Object[]{this})).intValue();
            }
            return this.instance.getPullDataRandomTime();
        }
    }

    public static LiveRoomPullMessage getDefaultInstance() {
        return defaultInstance;
    }
}
