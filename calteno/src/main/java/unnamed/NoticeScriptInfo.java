/*
 * Defines a protobuf-lite message with four proto3-style fields: a string id (field 1), an int32
 * switch (field 2), a string title (field 3) and a string content (field 4). parseFrom and the
 * lazily built PARSER both start from DEFAULT_INSTANCE and let the runtime call dynamicMethod. Its
 * MERGE_FROM_STREAM branch decodes the wire tags into the fields. getSerializedSize and writeTo
 * skip any field left at its default of empty string or zero, and they must agree field for field.
 * The nested Builder exposes the same getters by reading its wrapped instance. Each method first
 * hands the call to $ipChange when AndroidInstantRuntime reports support for its key.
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
import com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder;

import java.io.IOException;

public final class NoticeScriptInfo extends
        GeneratedMessageLite<NoticeScriptInfo, NoticeScriptInfo.Builder> implements
        LiveRoomNoticeScriptInfoMessageOrBuilder {
    private static transient IpChange $ipChange;
    /**
     * Shared immutable instance created in the static block. It is the prototype for parsing, the
     * Builder's starting point, and the value dynamicMethod returns for several operations.
     */
    public static final NoticeScriptInfo DEFAULT_INSTANCE;
    /**
     * Declared volatile so the double-checked creation in GET_PARSER publishes a fully built
     * parser to other threads.
     */
    public static volatile Parser<NoticeScriptInfo> PARSER;
    /**
     * Fields start at their proto3 defaults, empty string and 0. These are also the values that
     * are never serialized, so a field set to them cannot be told apart from an unset one.
     */
    public String noticeScriptId_ = "";
    public int noticeScriptSwitch_;
    public String noticeScriptTitle_ = "";
    public String noticeScriptContent_ = "";

    /**
     * Private, so instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or parsing.
     */
    private NoticeScriptInfo() {
    }

    public static NoticeScriptInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NoticeScriptInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        IpChange $ipChange = NoticeScriptInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "38710")) {
            return (NoticeScriptInfo) $ipChange.ipc$dispatch("38710", new Object[]{data});
        }
        // Malformed bytes surface as InvalidProtocolBufferException from the runtime parse.
        return (NoticeScriptInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
    public String getNoticeScriptContent() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38627")) {
            return (String) $ipChange2.ipc$dispatch("38627", new Object[]{this});
        }
        return this.noticeScriptContent_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
    public ByteString getNoticeScriptContentBytes() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38630")) {
            return (ByteString) $ipChange2.ipc$dispatch("38630", new Object[]{this});
        }
        // Each call encodes the string as UTF-8 into a new ByteString; the String field stays the
        // stored form.
        return ByteString.copyFromUtf8(this.noticeScriptContent_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
    public String getNoticeScriptId() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38636")) {
            return (String) $ipChange2.ipc$dispatch("38636", new Object[]{this});
        }
        return this.noticeScriptId_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
    public ByteString getNoticeScriptIdBytes() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38642")) {
            return (ByteString) $ipChange2.ipc$dispatch("38642", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.noticeScriptId_);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
    public int getNoticeScriptSwitch() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38646")) {
            return ((Integer) $ipChange2.ipc$dispatch("38646", new Object[]{this})).intValue();
        }
        return this.noticeScriptSwitch_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
    public String getNoticeScriptTitle() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38650")) {
            return (String) $ipChange2.ipc$dispatch("38650", new Object[]{this});
        }
        return this.noticeScriptTitle_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
    public ByteString getNoticeScriptTitleBytes() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38657")) {
            return (ByteString) $ipChange2.ipc$dispatch("38657", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.noticeScriptTitle_);
    }

    @Override
    public int getSerializedSize() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38663")) {
            return ((Integer) $ipChange2.ipc$dispatch("38663", new Object[]{this})).intValue();
        }
        // Once memoizedSerializedSize holds a value other than -1, that value is returned as is. Fields must not change
        // after the first call, or the size no longer matches what writeTo emits.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each non-default field adds its tag plus its payload. For example, id "ab" costs 1 tag
        // byte, 1 length byte and 2 data bytes, 4 in all, and switch 1 adds 1 tag byte and 1 value
        // byte, giving 6. A negative switch is encoded as a 10-byte varint, so switch -1 alone
        // costs 11.
        int size = this.noticeScriptId_.isEmpty() ? 0 : 0 + CodedOutputStream.computeStringSize(1, getNoticeScriptId());
        int scriptSwitch = this.noticeScriptSwitch_;
        if (scriptSwitch != 0) {
            size += CodedOutputStream.computeInt32Size(2, scriptSwitch);
        }
        if (!this.noticeScriptTitle_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getNoticeScriptTitle());
        }
        if (!this.noticeScriptContent_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getNoticeScriptContent());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Single entry point the protobuf-lite runtime calls for instance creation, merging, parsing
     * and parser lookup. The operation chooses the branch, and arg0 and arg1 mean different things
     * in each branch.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38602")) {
            return $ipChange2.ipc$dispatch("38602", new Object[]{this, methodToInvoke, arg0, arg1});
        }
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NoticeScriptInfo();
            // The message has no required fields, so there is nothing to check and
            // DEFAULT_INSTANCE is returned.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There are no repeated or nested fields to freeze, so nothing needs doing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // arg0 is the visitor and arg1 the other message. Each field is passed with flags
                // for whether this message and the other hold a non-default value, and the
                // visitor's return becomes the new field value.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                NoticeScriptInfo noticeScriptInfo = (NoticeScriptInfo) arg1;
                this.noticeScriptId_ = visitor.visitString(!this.noticeScriptId_.isEmpty(), this.noticeScriptId_, !noticeScriptInfo.noticeScriptId_.isEmpty(), noticeScriptInfo.noticeScriptId_);
                int scriptSwitch = this.noticeScriptSwitch_;
                boolean hasSwitch = scriptSwitch != 0;
                int otherSwitch = noticeScriptInfo.noticeScriptSwitch_;
                this.noticeScriptSwitch_ = visitor.visitInt(hasSwitch, scriptSwitch, otherSwitch != 0, otherSwitch);
                this.noticeScriptTitle_ = visitor.visitString(!this.noticeScriptTitle_.isEmpty(), this.noticeScriptTitle_, !noticeScriptInfo.noticeScriptTitle_.isEmpty(), noticeScriptInfo.noticeScriptTitle_);
                this.noticeScriptContent_ = visitor.visitString(!this.noticeScriptContent_.isEmpty(), this.noticeScriptContent_, true ^ noticeScriptInfo.noticeScriptContent_.isEmpty(), noticeScriptInfo.noticeScriptContent_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                // Fields are read in whatever order their tags arrive; a repeated tag overwrites
                // the earlier value, so the last occurrence wins.
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Tag 0 ends the input; unknown fields are skipped until skipping fails.
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // readStringRequireUtf8 rejects invalid UTF-8, which ends parsing
                            // through the InvalidProtocolBufferException branch.
                            this.noticeScriptId_ = codedInputStream.readStringRequireUtf8();
                        } else if (tag == 16) {
                            this.noticeScriptSwitch_ = codedInputStream.readInt32();
                        } else if (tag == 26) {
                            this.noticeScriptTitle_ = codedInputStream.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.noticeScriptContent_ = codedInputStream.readStringRequireUtf8();
                        } else if (!codedInputStream.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked with the partly filled message attached.
                        // An IOException is first wrapped in InvalidProtocolBufferException, so
                        // the cause always has that type.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                // After the stream ends, control reaches the final return of DEFAULT_INSTANCE; the
                // parsed data lives in this instance, not in the returned value.
                break;
            case GET_DEFAULT_INSTANCE:
                // Leaves the switch so the method returns DEFAULT_INSTANCE.
                break;
            case GET_PARSER:
                // Double-checked locking on the class builds the parser once; later calls skip the
                // lock.
                if (PARSER == null) {
                    synchronized (NoticeScriptInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "38783")) {
            $ipChange2.ipc$dispatch("38783", new Object[]{this, codedOutputStream});
            return;
        }
        // Fields are written in field-number order with the same emptiness and zero checks as
        // getSerializedSize. A change to one must be made to the other, or the memoized size will
        // not match the bytes written.
        if (!this.noticeScriptId_.isEmpty()) {
            codedOutputStream.writeString(1, getNoticeScriptId());
        }
        int scriptSwitch = this.noticeScriptSwitch_;
        if (scriptSwitch != 0) {
            codedOutputStream.writeInt32(2, scriptSwitch);
        }
        if (!this.noticeScriptTitle_.isEmpty()) {
            codedOutputStream.writeString(3, getNoticeScriptTitle());
        }
        if (!this.noticeScriptContent_.isEmpty()) {
            codedOutputStream.writeString(4, getNoticeScriptContent());
        }
    }

    static {
        // Runs at class load; the instance is made immutable before it is shared as the default
        // and the parser prototype.
        NoticeScriptInfo noticeScriptInfo = new NoticeScriptInfo();
        DEFAULT_INSTANCE = noticeScriptInfo;
        noticeScriptInfo.makeImmutable();
    }

    /**
     * Builder whose getters each delegate to the wrapped instance, so they return the same values
     * the message itself would.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<NoticeScriptInfo, Builder> implements LiveRoomNoticeScriptInfoMessageOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            // Starts from DEFAULT_INSTANCE. Because this constructor is private, builders are
            // created through NEW_BUILDER in dynamicMethod.
            super(NoticeScriptInfo.getDefaultInstance());
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
        public String getNoticeScriptContent() {
            IpChange $ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange2, "38480")) {
                return (String) $ipChange2.ipc$dispatch("38480", new Object[]{this});
            }
            return ((NoticeScriptInfo) this.instance).getNoticeScriptContent();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
        public ByteString getNoticeScriptContentBytes() {
            IpChange $ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange2, "38485")) {
                return (ByteString) $ipChange2.ipc$dispatch("38485", new Object[]{this});
            }
            // Like the message's own byte getters, this returns a freshly encoded UTF-8 ByteString
            // on each call.
            return ((NoticeScriptInfo) this.instance).getNoticeScriptContentBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
        public String getNoticeScriptId() {
            IpChange $ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange2, "38489")) {
                return (String) $ipChange2.ipc$dispatch("38489", new Object[]{this});
            }
            return ((NoticeScriptInfo) this.instance).getNoticeScriptId();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
        public ByteString getNoticeScriptIdBytes() {
            IpChange $ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange2, "38491")) {
                return (ByteString) $ipChange2.ipc$dispatch("38491", new Object[]{this});
            }
            return ((NoticeScriptInfo) this.instance).getNoticeScriptIdBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
        public int getNoticeScriptSwitch() {
            IpChange $ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange2, "38495")) {
                return ((Integer) $ipChange2.ipc$dispatch("38495", new Object[]{this})).intValue();
            }
            return ((NoticeScriptInfo) this.instance).getNoticeScriptSwitch();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
        public String getNoticeScriptTitle() {
            IpChange $ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange2, "38499")) {
                return (String) $ipChange2.ipc$dispatch("38499", new Object[]{this});
            }
            return ((NoticeScriptInfo) this.instance).getNoticeScriptTitle();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomNoticeScriptInfoMessageOrBuilder
        public ByteString getNoticeScriptTitleBytes() {
            IpChange $ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange2, "38507")) {
                return (ByteString) $ipChange2.ipc$dispatch("38507", new Object[]{this});
            }
            return ((NoticeScriptInfo) this.instance).getNoticeScriptTitleBytes();
        }
    }
}
