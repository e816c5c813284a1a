/*
 * Carries one scrolling item as a proto3 protobuf-lite message with four fields: a 64-bit id, a
 * content string, a 64-bit scrollingEndTime and an int action. Parsing runs through the library,
 * which calls the MERGE_FROM_STREAM branch of dynamicMethod to fill a new instance. Output goes
 * through writeTo, whose skip-the-default rules getSerializedSize repeats and caches. One
 * immutable DEFAULT_INSTANCE, created in the static block, backs getDefaultInstance,
 * emptyInstance, parser() and each new Builder. Most methods first offer the call to the static
 * $ipChange hook and run their own body only when it is declined.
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
import com.calteno.open.mqtt.protobuf.ScrollingSceneOrBuilder;

import java.io.IOException;

/**
 * Protobuf type {@code com.calteno.open.mqtt.protobuf.ScrollingScene}
 */
public final class ScrollingScene extends
        GeneratedMessageLite<ScrollingScene, ScrollingScene.Builder> implements
        ScrollingSceneOrBuilder {
    /**
     * When present and AndroidInstantRuntime.support accepts a method's key, that method returns
     * the hook's ipc$dispatch result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * <code>id = 1;</code>
     */
    public long id_;
    /**
     * <code>string content = 2;</code>
     */
    public String content_ = "";
    /**
     * <code>scrollingEndTime = 3;</code>
     */
    public long scrollingEndTime_;
    /**
     * <code>action = 4;</code>
     */
    public int action_;
    /**
     * Shared instance with id, scrollingEndTime and action at 0 and content empty; content_ gets
     * "" from its initializer, so the constructor needs only super().
     */
    public static final ScrollingScene DEFAULT_INSTANCE;
    /**
     * Built lazily in the GET_PARSER branch; volatile so a parser assigned under the class lock is
     * seen fully built by threads that read it without locking.
     */
    public static volatile Parser<ScrollingScene> PARSER;

    static {
        // Created and frozen during class initialization, before parser(), emptyInstance or a
        // Builder can reach it.
        DEFAULT_INSTANCE = new ScrollingScene();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ScrollingScene() {
        super();
    }

    public static Parser<ScrollingScene> parser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42836")) {
            return (Parser) ipChange.ipc$dispatch("42836", new Object[0]);
        }
        // getParserForType reaches the GET_PARSER branch of dynamicMethod, so every caller shares
        // the single lazily built PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ScrollingScene getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScrollingScene emptyInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42788")) {
            return (ScrollingScene) ipChange.ipc$dispatch("42788", new Object[0]);
        }
        // Same object getDefaultInstance returns, except that $ipChange can replace the result
        // first.
        return DEFAULT_INSTANCE;
    }

    /**
     * <code>action = 4;</code>
     */
    public int getAction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42779")) {
            return (int) ipChange.ipc$dispatch("42779", new Object[]{this});
        }
        // Zero is the default and is neither written nor counted in the size; a negative action is
        // sent as a 10-byte varint.
        return action_;
    }

    /**
     * <code>string content = 2;</code>
     */
    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42783")) {
            return (String) ipChange.ipc$dispatch("42783", new Object[]{this});
        }
        return content_;
    }

    /**
     * <code>string content = 2;</code>
     */
    public com.google.protobuf.ByteString getContentBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42785")) {
            return (com.google.protobuf.ByteString) ipChange.ipc$dispatch("42785", new Object[]{this});
        }
        // Encodes content_ to UTF-8 into a new ByteString on every call, so "é" yields 2 bytes.
        return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }

    /**
     * <code>id = 1;</code>
     */
    public long getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42789")) {
            return (long) ipChange.ipc$dispatch("42789", new Object[]{this});
        }
        return id_;
    }

    /**
     * <code>scrollingEndTime = 3;</code>
     */
    public long getScrollingEndTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42793")) {
            return (long) ipChange.ipc$dispatch("42793", new Object[]{this});
        }
        return scrollingEndTime_;
    }

    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42794")) {
            return (int) ipChange.ipc$dispatch("42794", new Object[]{this});
        }
        // memoizedSerializedSize stays -1 until the first computation; afterwards the cached total
        // is returned, so fields must not change after the first size query.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // One long local holds each numeric field in turn; action_ is widened to long and cast
        // back to int for computeInt32Size without loss. Example: id_ = 300 costs
        // computeInt64Size(1, 300) = 1 tag byte + 2 varint bytes = 3.
        long iVal = id_;
        if (iVal != 0) {
            size = 0 + CodedOutputStream.computeInt64Size(1, iVal);
        }
        // Content costs a tag byte, a length varint and its UTF-8 bytes, and is skipped when
        // empty, as writeTo does.
        if (!content_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getContent());
        }
        iVal = scrollingEndTime_;
        if (iVal != 0) {
            size += CodedOutputStream.computeInt64Size(3, iVal);
        }
        iVal = action_;
        // A negative action is sign-extended to a 10-byte varint, so -1 costs 1 + 10 = 11 bytes.
        if (iVal != 0) {
            size += CodedOutputStream.computeInt32Size(4, (int) iVal);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * @noinspection ALL
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42772")) {
            return ipChange.ipc$dispatch("42772", new Object[]{this, method, arg0, arg1});
        }
        // Entry point the protobuf-lite runtime uses for creating, merging, parsing, default
        // lookup, parser creation and builder creation; the meaning of arg0 and arg1 depends on
        // the branch, and unlisted MethodToInvoke values throw UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScrollingScene();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ScrollingScene other = (ScrollingScene) arg1;
                // Each field goes to the visitor with a has-value flag (non-zero or non-empty) for
                // this and for other; with a merge visitor a non-default value in other wins, so
                // merging an other whose id_ is 0 keeps this id_.
                id_ = visitor.visitLong(id_ != 0L, id_, other.id_ != 0L, other.id_);
                content_ = visitor.visitString(!content_.isEmpty(), content_,
                        !other.content_.isEmpty(), other.content_);
                scrollingEndTime_ = visitor.visitLong(scrollingEndTime_ != 0L, scrollingEndTime_,
                        other.scrollingEndTime_ != 0L, other.scrollingEndTime_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until readTag returns 0 at end of input or skipField returns false; a tag
                // is the field number shifted left 3 bits plus the wire type.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 8 = field 1 as a varint (1 << 3 | 0); likewise 18 is field 2
                            // length-delimited, while 24 and 32 are fields 3 and 4 as varints. A
                            // field seen twice is overwritten, so the last occurrence wins.
                            if (tag == 8) {
                                id_ = input.readInt64();
                                continue;
                            }
                            if (tag == 18) {
                                // readStringRequireUtf8 rejects content bytes that are not valid
                                // UTF-8 with InvalidProtocolBufferException.
                                content_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 24) {
                                scrollingEndTime_ = input.readInt64();
                                continue;
                            }
                            if (tag == 32) {
                                action_ = input.readInt32();
                                continue;
                            }
                            // Unknown field numbers, and known ones with a different wire type,
                            // are skipped and not stored.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException ex) {
                        // dynamicMethod declares no checked exceptions, so failures are wrapped in
                        // RuntimeException carrying this partly filled message via
                        // setUnfinishedMessage; a plain IOException first becomes an
                        // InvalidProtocolBufferException with the same message.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException((new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class object: only the first caller to see PARSER
                // null under the lock builds it, so concurrent first calls share one parser.
                if (PARSER == null) {
                    synchronized (ScrollingScene.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            case NEW_BUILDER:
                return new ScrollingScene.Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42862")) {
            ipChange.ipc$dispatch("42862", new Object[]{this, output});
            return;
        }
        // Fields are written in ascending field-number order, each only when not at its proto3
        // default; getSerializedSize must test the same conditions or the sizes will disagree.
        long id = id_;
        if (id != 0) {
            output.writeInt64(1, id);
        }

        if (!content_.isEmpty()) {
            output.writeString(2, getContent());
        }

        id = scrollingEndTime_;
        if (id != 0) {
            output.writeInt64(3, id);
        }

        int action = action_;
        if (action != 0) {
            output.writeInt32(4, action);
        }

    }

    /**
     * Protobuf type {@code com.calteno.open.mqtt.protobuf.ScrollingScene}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<ScrollingScene, ScrollingScene.Builder> implements
            ScrollingSceneOrBuilder {
        /**
         * Separate hook from the outer class's $ipChange, with its own method keys.
         */
        private static transient IpChange $ipChange;

        private Builder() {
            // Starts from the shared default instance, so a new builder reports id 0, empty
            // content, scrollingEndTime 0 and action 0.
            super(ScrollingScene.getDefaultInstance());
        }

        /**
         * <code>action = 4;</code>
         */
        public int getAction() {
            IpChange ipChange = $ipChange;
            // Reads through instance, the message the library Builder currently holds; this class
            // keeps no field copies of its own.
            return AndroidInstantRuntime.support(ipChange, "42708") ? (int) ipChange.ipc$dispatch("42708", new Object[]{this}) : instance
                    .getAction();
        }

        /**
         * <code>string content = 2;</code>
         */
        public String getContent() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "42710") ? (String) ipChange.ipc$dispatch("42710", new Object[]{this}) : instance
                    .getContent();
        }

        /**
         * <code>string content = 2;</code>
         */
        public com.google.protobuf.ByteString getContentBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "42714") ? (com.google.protobuf.ByteString) ipChange.ipc$dispatch("42714", new Object[]{this}) : instance
                    .getContentBytes();
        }

        /**
         * <code>id = 1;</code>
         */
        public long getId() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "42718") ? (long) ipChange.ipc$dispatch("42718", new Object[]{this}) : instance
                    .getId();
        }

        /**
         * <code>scrollingEndTime = 3;</code>
         */
        public long getScrollingEndTime() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "42721") ? (long) ipChange.ipc$dispatch("42721", new Object[]{this}) : instance
                    .getScrollingEndTime();
        }
    }
}
