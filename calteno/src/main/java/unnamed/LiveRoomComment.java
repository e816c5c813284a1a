/*
 * A protobuf-lite message for one live-room comment with eight fields. writeTo and
 * getSerializedSize walk the fields in field-number order and skip each one left at its default
 * (empty string, null sender, zero number), so an all-default message serializes to zero bytes.
 * parseFrom hands the bytes to GeneratedMessageLite, which fills a new instance tag by tag through
 * the MERGE_FROM_STREAM case of dynamicMethod. Builder only reads through to the instance it
 * wraps. Most methods first offer the call to $ipChange through AndroidInstantRuntime and return
 * its result when it takes it.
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
import com.calteno.open.mqtt.protobuf.LiveRoomCommentMessageOrBuilder;

import java.io.IOException;

/**
 * LiveRoomComment 直播间文字消息.
 */
public final class LiveRoomComment extends
        GeneratedMessageLite<LiveRoomComment, LiveRoomComment.Builder> implements
        LiveRoomCommentMessageOrBuilder {
    /**
     * Strings start empty, not null, because writeTo, getSerializedSize and the VISIT case call
     * isEmpty on them directly.
     */
    private LiveRoomComment() {
        liveRoomNumber_ = "";
        comment_ = "";
        commentNumber_ = "";
        content_ = "";
    }
    /**
     * Field 1; an empty value counts as unset and is left out of the wire form.
     */
    public String liveRoomNumber_;
    /**
     * <pre>
     * 房间号
     * </pre>
     */
    @Override
    public String getLiveRoomNumber() {
        if(AndroidInstantRuntime.support($ipChange,"36601")){
            return (String) $ipChange.ipc$dispatch("36601", new Object[]{this});
        }
        return liveRoomNumber_;
    }
    /**
     * <pre>
     * 房间号
     * </pre>
     */
    @Override
    public ByteString getLiveRoomNumberBytes() {
        if(AndroidInstantRuntime.support($ipChange,"36607")){
            return ByteString.class.cast($ipChange.ipc$dispatch("36607", new Object[]{this}));
        }
        // Encodes the current string as UTF-8 on every call, so "ab" gives a two-byte ByteString;
        // nothing is cached.
        return ByteString.copyFromUtf8(liveRoomNumber_);
    }

    public String comment_;
    /**
     * <pre>
     * 文本消息
     * </pre>
     */
    @Override
    public String getComment() {
        if(AndroidInstantRuntime.support($ipChange,"36552")){
            return (String) $ipChange.ipc$dispatch("36552", new Object[]{this});
        }
        return comment_;
    }
    /**
     * <pre>
     * 文本消息
     * </pre>
     */
    @Override
    public ByteString getCommentBytes() {
        if(AndroidInstantRuntime.support($ipChange,"36557")){
            return ByteString.class.cast($ipChange.ipc$dispatch("36557", new Object[]{this}));
        }
        return ByteString.copyFromUtf8(comment_);
    }

    /**
     * Field 3. Unlike the scalar fields, its presence is tracked by null, so an empty but non-null
     * profile still counts as set.
     */
    public UserProfile senderInfo_;
    /**
     * <pre>
     * 消息发送人信息
     * </pre>
     */
    @Override
    public boolean hasSenderInfo() {
        if(AndroidInstantRuntime.support($ipChange,"36643")){
            return Boolean.class.cast($ipChange.ipc$dispatch("36643", new Object[]{this}));
        }
        return senderInfo_ != null;
    }
    /**
     * <pre>
     * 消息发送人信息
     * </pre>
     */
    @Override
    public UserProfile getSenderInfo() {
        if(AndroidInstantRuntime.support($ipChange,"36612")){
            return UserProfile.class.cast($ipChange.ipc$dispatch("36612", new Object[]{this}));
        }
        // Never returns null: an unset sender reads as UserProfile's default instance, so only
        // hasSenderInfo can tell the two cases apart.
        return senderInfo_ == null ? UserProfile.getDefaultInstance() : senderInfo_;
    }

    /**
     * Field 4, sent as a fixed eight-byte double; 0.0 counts as unset and is not written.
     */
    public double createTime_;
    /**
     * <pre>
     * 消息创建时间
     * </pre>
     */
    @Override
    public double getCreateTime() {
        if(AndroidInstantRuntime.support($ipChange,"36588")){
            return Double.class.cast($ipChange.ipc$dispatch("36588", new Object[]{this}));
        }
        return createTime_;
    }

    public String commentNumber_;
    /**
     * <pre>
     * 评论编号
     * </pre>
     */
    @Override
    public String getCommentNumber() {
        if(AndroidInstantRuntime.support($ipChange,"36563")){
            return (String) $ipChange.ipc$dispatch("36563", new Object[]{this});
        }
        return commentNumber_;
    }
    /**
     * <pre>
     * 评论编号
     * </pre>
     */
    @Override
    public ByteString getCommentNumberBytes() {
        if(AndroidInstantRuntime.support($ipChange,"36570")){
            return ByteString.class.cast($ipChange.ipc$dispatch("36570", new Object[]{this}));
        }
        return ByteString.copyFromUtf8(commentNumber_);
    }

    /**
     * Field 6, a varint; zero counts as unset and is left out.
     */
    public int showUserMark_;
    /**
     * <pre>
     * 是否显示用户标识
     * </pre>
     */
    @Override
    public int getShowUserMark() {
        if(AndroidInstantRuntime.support($ipChange,"36629")){
            return Integer.class.cast($ipChange.ipc$dispatch("36629", new Object[]{this}));
        }
        return showUserMark_;
    }

    /**
     * Field 7, a varint; zero counts as unset, so type 0 and a missing type read back the same.
     */
    public int type_;
    @Override
    public int getType() {
        if(AndroidInstantRuntime.support($ipChange,"36636")){
            return Integer.class.cast($ipChange.ipc$dispatch("36636", new Object[]{this}));
        }
        return type_;
    }

    public String content_;
    /**
     * <pre>
     * 聊天文本内容
     * </pre>
     */
    @Override
    public String getContent() {
        if(AndroidInstantRuntime.support($ipChange,"36579")){
            return (String) $ipChange.ipc$dispatch("36579", new Object[]{this});
        }
        return content_;
    }
    /**
     * <pre>
     * 聊天文本内容
     * </pre>
     */
    @Override
    public ByteString getContentBytes() {
        if(AndroidInstantRuntime.support($ipChange,"36585")){
            return ByteString.class.cast($ipChange.ipc$dispatch("36585", new Object[]{this}));
        }
        return ByteString.copyFromUtf8(content_);
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if(AndroidInstantRuntime.support($ipChange,"36795")){
            $ipChange.ipc$dispatch("36795", new Object[]{this,output});
            return;
        }
        // The checks read the fields, but the written values come from the getters, so a getter
        // taken over by $ipChange decides what goes out.
        if (!liveRoomNumber_.isEmpty()) {
            output.writeString(1, getLiveRoomNumber());
        }
        if (!comment_.isEmpty()) {
            output.writeString(2, getComment());
        }
        // Written as a nested length-delimited message under field 3, even when the profile itself
        // is empty.
        if (senderInfo_ != null) {
            output.writeMessage(3, getSenderInfo());
        }
        // Compared exactly against 0D, so any non-zero time, however small, adds one tag byte plus
        // eight data bytes.
        if (createTime_ != 0D) {
            output.writeDouble(4, createTime_);
        }
        if (!commentNumber_.isEmpty()) {
            output.writeString(5, getCommentNumber());
        }
        if (showUserMark_ != 0) {
            output.writeInt32(6, showUserMark_);
        }
        if (type_ != 0) {
            output.writeInt32(7, type_);
        }
        if (!content_.isEmpty()) {
            output.writeString(8, getContent());
        }
    }

    @Override
    public int getSerializedSize() {
        if(AndroidInstantRuntime.support($ipChange,"36620")){
            return Integer.class.cast($ipChange.ipc$dispatch("36620", new Object[]{this}));
        }
        // -1 means not yet computed; once a size is stored it is returned as is, without looking
        // at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: room number "abc" costs computeStringSize(1, "abc") = 1 tag byte + 1 length
        // byte + 3 data bytes = 5.
        if (!liveRoomNumber_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getLiveRoomNumber());
        }
        if (!comment_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getComment());
        }
        if (senderInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getSenderInfo());
        }
        if (createTime_ != 0D) {
            // Always 9 for a set time: one tag byte plus the eight bytes of a double.
            size += CodedOutputStream
                    .computeDoubleSize(4, createTime_);
        }
        if (!commentNumber_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getCommentNumber());
        }
        if (showUserMark_ != 0) {
            // computeInt32Size encodes a negative int32 as a ten-byte varint, so showUserMark_ =
            // -1 adds 11 bytes while 1 adds 2.
            size += CodedOutputStream
                    .computeInt32Size(6, showUserMark_);
        }
        if (type_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, type_);
        }
        if (!content_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(8, getContent());
        }
        // Stored so that later calls, such as those made while writing, skip the recount.
        memoizedSerializedSize = size;
        return size;
    }

    public static LiveRoomComment parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        if(AndroidInstantRuntime.support($ipChange,"36685")){
            return LiveRoomComment.class.cast($ipChange.ipc$dispatch("36685", new Object[]{data}));
        }
        // Parses into a new message modelled on DEFAULT_INSTANCE; malformed bytes come out as
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }


    /**
     * The single entry point GeneratedMessageLite uses for its generic operations: method picks
     * the case, and arg0 and arg1 mean something different in each case.
     */
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        if(AndroidInstantRuntime.support($ipChange,"36515")){
            return $ipChange.ipc$dispatch("36515", new Object[]{this,method,arg0,arg1});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A blank mutable message with every field at its default, which parsing and
                // building fill in.
                return new LiveRoomComment();
            }
            case IS_INITIALIZED: {
                // Any non-null value is read as initialized; no field is checked before answering.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing is done here; no field needs freezing.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Merges other into this message field by field: arg0 is the visitor and arg1 the
            // source, and each visit call gets a has-value flag for both sides.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LiveRoomComment other = (LiveRoomComment) arg1;
                // visitString treats an empty string as unset, matching how writeTo skips it.
                liveRoomNumber_ = visitor.visitString(
                        !liveRoomNumber_.isEmpty(), liveRoomNumber_,
                        !other.liveRoomNumber_.isEmpty(), other.liveRoomNumber_);
                comment_ = visitor.visitString(
                        !comment_.isEmpty(), comment_,
                        !other.comment_.isEmpty(), other.comment_);
                // No flags are passed for the sender; null on either side stands for unset.
                senderInfo_ = (UserProfile) visitor.visitMessage(
                        senderInfo_, other.senderInfo_);
                createTime_ = visitor.visitDouble(createTime_ != 0D, createTime_, other.createTime_ != 0D, other.createTime_);
                commentNumber_ = visitor.visitString(
                        !commentNumber_.isEmpty(), commentNumber_,
                        !other.commentNumber_.isEmpty(), other.commentNumber_);
                showUserMark_ = visitor.visitInt(showUserMark_ != 0, showUserMark_,
                        other.showUserMark_ != 0, other.showUserMark_);
                type_ = visitor.visitInt(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                content_ = visitor.visitString(
                        !content_.isEmpty(), content_,
                        !other.content_.isEmpty(), other.content_);
                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            // arg0 is the input stream; arg1 is the extension registry handed on to the nested
            // sender parse.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs field number and wire type as (field << 3) | type, so each
                        // case label below is one field's expected tag.
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input has ended.
                            case 0: {
                                done = true;
                                break;
                            }
                            // 10 = (1 << 3) | 2: field 1 as a length-delimited string;
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8.
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                liveRoomNumber_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                comment_ = s;
                                break;
                            }
                            // 26 = (3 << 3) | 2. If a sender was already read, the new one is
                            // merged over it instead of replacing it, so two field-3 entries
                            // combine.
                            case 26: {
                                UserProfile.Builder subBuilder = null;
                                if (senderInfo_ != null) {
                                    subBuilder = (UserProfile.Builder) senderInfo_.toBuilder();
                                }
                                senderInfo_ = (UserProfile)
                                        input.readMessage(UserProfile.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((UserProfile) senderInfo_);
                                    senderInfo_ = (UserProfile) subBuilder.buildPartial();
                                }

                                break;
                            }
                            // 33 = (4 << 3) | 1: wire type 1 is a fixed 64-bit value, read here as
                            // a double.
                            case 33: {

                                createTime_ = input.readDouble();
                                break;
                            }
                            // 42 = (5 << 3) | 2: the comment number as a UTF-8 string.
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                commentNumber_ = s;
                                break;
                            }
                            // 48 = (6 << 3) | 0: a varint read as int32; tag 56 = (7 << 3) | 0
                            // below works the same way for type.
                            case 48: {

                                showUserMark_ = input.readInt32();
                                break;
                            }
                            case 56: {

                                type_ = input.readInt32();
                                break;
                            }
                            // 66 = (8 << 3) | 2: the content string.
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                content_ = s;
                                break;
                            }
                            // Unknown tags are skipped so that fields not handled here do not
                            // break parsing; skipField returns false on an end-group tag, which
                            // also stops the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with the partly filled message attached; an
                        // IOException is first wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so once its loop ends, control falls into this case
            // and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation on a volatile field: the outer check avoids the lock
                // once PARSER exists, and the inner one stops two threads that both saw null from
                // building two parsers.
                if (PARSER == null) {
                    synchronized (LiveRoomComment.class) {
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


    
    /**
     * A read-only wrapper: each getter forwards to the LiveRoomComment held in instance, and no
     * setters are defined here.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LiveRoomComment, Builder> implements
            LiveRoomCommentMessageOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            // Private, so within this class builders come only from the NEW_BUILDER case of
            // dynamicMethod; the wrapped message starts from DEFAULT_INSTANCE.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 房间号
         * </pre>
         */
        @Override
        public String getLiveRoomNumber() {
            if(AndroidInstantRuntime.support($ipChange,"36280")){
                return (String) $ipChange.ipc$dispatch("36280", new Object[]{this});
            }
            // Delegating to the message's getter means that getter's own $ipChange check also
            // applies.
            return ((LiveRoomComment) instance).getLiveRoomNumber();
        }
        /**
         * <pre>
         * 房间号
         * </pre>
         */
        @Override
        public ByteString getLiveRoomNumberBytes() {
            if(AndroidInstantRuntime.support($ipChange,"36281")){
                return ByteString.class.cast($ipChange.ipc$dispatch("36281", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getLiveRoomNumberBytes();
        }

        /**
         * <pre>
         * 文本消息
         * </pre>
         */
        @Override
        public String getComment() {
            if(AndroidInstantRuntime.support($ipChange,"36271")){
                return (String) $ipChange.ipc$dispatch("36271", new Object[]{this});
            }
            return ((LiveRoomComment) instance).getComment();
        }
        /**
         * <pre>
         * 文本消息
         * </pre>
         */
        @Override
        public ByteString getCommentBytes() {
            if(AndroidInstantRuntime.support($ipChange,"36273")){
                return ByteString.class.cast($ipChange.ipc$dispatch("36273", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getCommentBytes();
        }

        /**
         * <pre>
         * 消息发送人信息
         * </pre>
         */
        @Override
        public boolean hasSenderInfo() {
            if(AndroidInstantRuntime.support($ipChange,"36286")){
                return Boolean.class.cast($ipChange.ipc$dispatch("36286", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).hasSenderInfo();
        }
        /**
         * <pre>
         * 消息发送人信息
         * </pre>
         */
        @Override
        public UserProfile getSenderInfo() {
            if(AndroidInstantRuntime.support($ipChange,"36283")){
                return UserProfile.class.cast($ipChange.ipc$dispatch("36283", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getSenderInfo();
        }

        /**
         * <pre>
         * 消息创建时间
         * </pre>
         */
        @Override
        public double getCreateTime() {
            if(AndroidInstantRuntime.support($ipChange,"36279")){
                return Double.class.cast($ipChange.ipc$dispatch("36279", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getCreateTime();
        }

        /**
         * <pre>
         * 评论编号
         * </pre>
         */
        @Override
        public String getCommentNumber() {
            if(AndroidInstantRuntime.support($ipChange,"36274")){
                return (String) $ipChange.ipc$dispatch("36274", new Object[]{this});
            }
            return ((LiveRoomComment) instance).getCommentNumber();
        }
        /**
         * <pre>
         * 评论编号
         * </pre>
         */
        @Override
        public ByteString getCommentNumberBytes() {
            if(AndroidInstantRuntime.support($ipChange,"36276")){
                return ByteString.class.cast($ipChange.ipc$dispatch("36276", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getCommentNumberBytes();
        }

        /**
         * <pre>
         * 是否显示用户标识
         * </pre>
         */
        @Override
        public int getShowUserMark() {
            if(AndroidInstantRuntime.support($ipChange,"36284")){
                return Integer.class.cast($ipChange.ipc$dispatch("36284", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getShowUserMark();
        }

        @Override
        public int getType() {
            if(AndroidInstantRuntime.support($ipChange,"36285")){
                return Integer.class.cast($ipChange.ipc$dispatch("36285", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getType();
        }

        /**
         * <pre>
         * 聊天文本内容
         * </pre>
         */
        @Override
        public String getContent() {
            if(AndroidInstantRuntime.support($ipChange,"36277")){
                return (String) $ipChange.ipc$dispatch("36277", new Object[]{this});
            }
            return ((LiveRoomComment) instance).getContent();
        }
        /**
         * <pre>
         * 聊天文本内容
         * </pre>
         */
        @Override
        public ByteString getContentBytes() {
            if(AndroidInstantRuntime.support($ipChange,"36278")){
                return ByteString.class.cast($ipChange.ipc$dispatch("36278", new Object[]{this}));
            }
            return ((LiveRoomComment) instance).getContentBytes();
        }
    }

    
    /**
     * Shared empty message, returned by GET_DEFAULT_INSTANCE and getDefault and used as the
     * parser's template.
     */
    public static final LiveRoomComment DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new LiveRoomComment();
        // Marked immutable right after construction, before any other code can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static LiveRoomComment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same result as getDefaultInstance, but the call is offered to $ipChange first.
     */
    public static LiveRoomComment getDefault() {
        if(AndroidInstantRuntime.support($ipChange,"36593")){
            return LiveRoomComment.class.cast($ipChange.ipc$dispatch("36593", new Object[0]));
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Created on demand in GET_PARSER; volatile so that a parser built by one thread is fully
     * visible to the others.
     */
    public static volatile Parser<LiveRoomComment> PARSER;

    public static Parser<LiveRoomComment> parser() {
        if(AndroidInstantRuntime.support($ipChange,"36722")){
            return (Parser<LiveRoomComment>) $ipChange.ipc$dispatch("36722", new Object[0]);
        }
        // getParserForType reaches GET_PARSER through dynamicMethod, which creates PARSER on first
        // use.
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Used by the message's instance and static methods; Builder checks its own separate field.
     */
    private static transient IpChange $ipChange;

}
