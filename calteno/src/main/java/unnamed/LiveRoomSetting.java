/*
 * Carries a live-room settings message made of one string and fourteen boolean flags, and converts
 * it to and from the protobuf lite wire format. Parsing goes through parseFrom or the shared
 * parser, which fill a fresh instance in the MERGE_FROM_STREAM branch of dynamicMethod. writeTo
 * and getSerializedSize emit and measure the same field numbers, 1 to 15, in the same order. Flags
 * left false and an empty room number are neither written nor counted, so they read back as
 * defaults. Nearly every method first offers its call to the IpChange hook held in $ipChange and
 * runs its own body only when AndroidInstantRuntime.support declines.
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
import com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder;

import java.io.IOException;

/**
 * The fields are public and hold the decoded values directly. The getters return them, and the
 * nested Builder reads them through the message it wraps.
 */
public final class LiveRoomSetting extends GeneratedMessageLite<LiveRoomSetting, LiveRoomSetting.Builder> implements LiveRoomSettingInfoOrBuilder {
    /**
     * Every method of this class shares this hook field. The static initializer sets it to null,
     * and each method passes it with a string key to AndroidInstantRuntime.support before doing
     * its own work.
     */
    private static transient IpChange $ipChange = null;
    /**
     * This prototype has every flag false and an empty room number. getDefaultInstance, parseFrom,
     * the Builder constructor and the parser all start from it.
     */
    public static final LiveRoomSetting DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER branch. It is volatile so that a thread reading a non-null
     * value outside the lock also sees a fully built parser.
     */
    public static volatile Parser<LiveRoomSetting> PARSER;
    /**
     * Wire field 2, tag 16. The booleans are declared in alphabetical order, which differs from
     * the field-number order used when parsing and writing.
     */
    public boolean allowCollect_;
    /**
     * Wire field 7, tag 56.
     */
    public boolean allowComment_;
    /**
     * Wire field 12, tag 96.
     */
    public boolean allowEmotionCmt_;
    /**
     * Wire field 15, tag 120, the highest field number in the message.
     */
    public boolean allowInteractiveEffects_;
    /**
     * Wire field 3, tag 24.
     */
    public boolean allowLike_;
    /**
     * Wire field 13, tag 104.
     */
    public boolean allowLocationCmt_;
    /**
     * Wire field 11, tag 88.
     */
    public boolean allowRecommand_;
    /**
     * Wire field 8, tag 64.
     */
    public boolean allowReply_;
    /**
     * Wire field 4, tag 32.
     */
    public boolean allowShare_;
    /**
     * Wire field 14, tag 112.
     */
    public boolean allowSharePoster_;
    /**
     * Wire field 5, tag 40.
     */
    public boolean barrageOnOff_;
    /**
     * Wire field 6, tag 48.
     */
    public boolean barrageOnWall_;
    /**
     * Wire field 9, tag 72.
     */
    public boolean commentShow_;
    /**
     * Wire field 10, tag 80.
     */
    public boolean imgTxtShow_;
    /**
     * Wire field 1, tag 10. The empty string stands for absent, and starting non-null lets the
     * isEmpty checks in writeTo, getSerializedSize and VISIT run without a null test.
     */
    public String liveRoomNumber_ = "";

    /**
     * GeneratedMessageLite uses this single entry point to ask for instances, builders, merging,
     * parsing and the parser, chosen by methodToInvoke. arg0 and arg1 carry the inputs for each
     * branch, and any other operation throws UnsupportedOperationException.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        // When support accepts the hook for this key, the receiver and both arguments are packed
        // into an Object array for ipc$dispatch, and its result is returned in place of the switch
        // below.
        if (AndroidInstantRuntime.support(ipChange, "39455")) {
            return ipChange.ipc$dispatch("39455", new Object[]{this, methodToInvoke, arg0, arg1});
        }
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // Returns a new all-default instance, which the stream branch below then fills in
                // place.
                return new LiveRoomSetting();
            case IS_INITIALIZED:
                // Returns DEFAULT_INSTANCE as a non-null answer without examining any field of
                // this message.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing, because the message holds only a String and booleans,
                // with no lists or maps.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // arg0 is the visitor and arg1 is the other message. Each field of this is
                // replaced by whatever the visitor returns when given this value and the other
                // value.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LiveRoomSetting liveRoomSetting = (LiveRoomSetting) arg1;
                // For the string, presence means non-empty. For example, if this holds "" and the
                // other holds "1234", the call receives false, "", true, "1234".
                this.liveRoomNumber_ = visitor.visitString(!this.liveRoomNumber_.isEmpty(), this.liveRoomNumber_, !liveRoomSetting.liveRoomNumber_.isEmpty(), liveRoomSetting.liveRoomNumber_);
                boolean allowCollect = this.allowCollect_;
                boolean otherAllowCollect = liveRoomSetting.allowCollect_;
                // Each boolean is passed as both its own presence flag and its value, so a false
                // flag counts as unset in the same way an empty string does.
                this.allowCollect_ = visitor.visitBoolean(allowCollect, allowCollect, otherAllowCollect, otherAllowCollect);
                boolean allowLike = this.allowLike_;
                boolean otherAllowLike = liveRoomSetting.allowLike_;
                this.allowLike_ = visitor.visitBoolean(allowLike, allowLike, otherAllowLike, otherAllowLike);
                boolean allowShare = this.allowShare_;
                boolean otherAllowShare = liveRoomSetting.allowShare_;
                this.allowShare_ = visitor.visitBoolean(allowShare, allowShare, otherAllowShare, otherAllowShare);
                boolean barrageOnOff = this.barrageOnOff_;
                boolean otherBarrageOnOff = liveRoomSetting.barrageOnOff_;
                this.barrageOnOff_ = visitor.visitBoolean(barrageOnOff, barrageOnOff, otherBarrageOnOff, otherBarrageOnOff);
                boolean barrageOnWall = this.barrageOnWall_;
                boolean otherBarrageOnWall = liveRoomSetting.barrageOnWall_;
                this.barrageOnWall_ = visitor.visitBoolean(barrageOnWall, barrageOnWall, otherBarrageOnWall, otherBarrageOnWall);
                boolean allowComment = this.allowComment_;
                boolean otherAllowComment = liveRoomSetting.allowComment_;
                this.allowComment_ = visitor.visitBoolean(allowComment, allowComment, otherAllowComment, otherAllowComment);
                boolean allowReply = this.allowReply_;
                boolean otherAllowReply = liveRoomSetting.allowReply_;
                this.allowReply_ = visitor.visitBoolean(allowReply, allowReply, otherAllowReply, otherAllowReply);
                boolean commentShow = this.commentShow_;
                boolean otherCommentShow = liveRoomSetting.commentShow_;
                this.commentShow_ = visitor.visitBoolean(commentShow, commentShow, otherCommentShow, otherCommentShow);
                boolean imgTxtShow = this.imgTxtShow_;
                boolean otherImgTxtShow = liveRoomSetting.imgTxtShow_;
                this.imgTxtShow_ = visitor.visitBoolean(imgTxtShow, imgTxtShow, otherImgTxtShow, otherImgTxtShow);
                boolean allowRecommand = this.allowRecommand_;
                boolean otherAllowRecommand = liveRoomSetting.allowRecommand_;
                this.allowRecommand_ = visitor.visitBoolean(allowRecommand, allowRecommand, otherAllowRecommand, otherAllowRecommand);
                boolean allowEmotionCmt = this.allowEmotionCmt_;
                boolean otherAllowEmotionCmt = liveRoomSetting.allowEmotionCmt_;
                this.allowEmotionCmt_ = visitor.visitBoolean(allowEmotionCmt, allowEmotionCmt, otherAllowEmotionCmt, otherAllowEmotionCmt);
                boolean allowLocationCmt = this.allowLocationCmt_;
                boolean otherAllowLocationCmt = liveRoomSetting.allowLocationCmt_;
                this.allowLocationCmt_ = visitor.visitBoolean(allowLocationCmt, allowLocationCmt, otherAllowLocationCmt, otherAllowLocationCmt);
                boolean allowSharePoster = this.allowSharePoster_;
                boolean otherAllowSharePoster = liveRoomSetting.allowSharePoster_;
                this.allowSharePoster_ = visitor.visitBoolean(allowSharePoster, allowSharePoster, otherAllowSharePoster, otherAllowSharePoster);
                boolean allowInteractiveEffects = this.allowInteractiveEffects_;
                boolean otherAllowInteractiveEffects = liveRoomSetting.allowInteractiveEffects_;
                this.allowInteractiveEffects_ = visitor.visitBoolean(allowInteractiveEffects, allowInteractiveEffects, otherAllowInteractiveEffects, otherAllowInteractiveEffects);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // Returns this after all fifteen fields have gone through the visitor.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The loop reads tags until it meets tag 0 or a tag that cannot be skipped. Each
                // known tag assigns its field, so a repeated tag overwrites the earlier value, and
                // fields missing from the stream keep their current value.
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = 1 << 3 | 2, so field 1 is length-delimited.
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 by
                            // throwing InvalidProtocolBufferException.
                            case 10:
                                this.liveRoomNumber_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // 16 = 2 << 3 | 0, so field 2 is a varint. Each later case steps up by
                            // 8 for the next field number, ending at 120 = 15 << 3 for field 15.
                            case 16:
                                this.allowCollect_ = codedInputStream.readBool();
                                break;
                            case 24:
                                this.allowLike_ = codedInputStream.readBool();
                                break;
                            case 32:
                                this.allowShare_ = codedInputStream.readBool();
                                break;
                            case 40:
                                this.barrageOnOff_ = codedInputStream.readBool();
                                break;
                            case 48:
                                this.barrageOnWall_ = codedInputStream.readBool();
                                break;
                            case 56:
                                this.allowComment_ = codedInputStream.readBool();
                                break;
                            case 64:
                                this.allowReply_ = codedInputStream.readBool();
                                break;
                            case 72:
                                this.commentShow_ = codedInputStream.readBool();
                                break;
                            case 80:
                                this.imgTxtShow_ = codedInputStream.readBool();
                                break;
                            case 88:
                                this.allowRecommand_ = codedInputStream.readBool();
                                break;
                            case 96:
                                this.allowEmotionCmt_ = codedInputStream.readBool();
                                break;
                            case 104:
                                this.allowLocationCmt_ = codedInputStream.readBool();
                                break;
                            case 112:
                                this.allowSharePoster_ = codedInputStream.readBool();
                                break;
                            case 120:
                                this.allowInteractiveEffects_ = codedInputStream.readBool();
                                break;
                            default:
                                // Unknown tags are skipped and nothing is kept of them. skipField
                                // returns false for an end-group tag, which stops the loop in the
                                // same way tag 0 does.
                                if (codedInputStream.skipField(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave the loop as an unchecked RuntimeException that wraps
                        // an InvalidProtocolBufferException carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first turned into an
                        // InvalidProtocolBufferException built from its message text, so callers
                        // only ever see that one wrapped type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in this object, which was filled in place. The returned
                // DEFAULT_INSTANCE does not hold them.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the inner test stops two threads that both saw null from
                // each building a parser, and after the first build the lock is skipped entirely.
                if (PARSER == null) {
                    synchronized (LiveRoomSetting.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the field as stored, with false when the flag was never set or parsed. The Builder
     * getter of the same name reads its value through this method. The other boolean getters below
     * follow the same pattern for their own fields.
     */
    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowCollect() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39484") ? ((Boolean) ipChange.ipc$dispatch("39484", new Object[]{this})).booleanValue() : this.allowCollect_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowComment() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39491") ? ((Boolean) ipChange.ipc$dispatch("39491", new Object[]{this})).booleanValue() : this.allowComment_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowEmotionCmt() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39499") ? ((Boolean) ipChange.ipc$dispatch("39499", new Object[]{this})).booleanValue() : this.allowEmotionCmt_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowInteractiveEffects() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39501") ? ((Boolean) ipChange.ipc$dispatch("39501", new Object[]{this})).booleanValue() : this.allowInteractiveEffects_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowLike() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39508") ? ((Boolean) ipChange.ipc$dispatch("39508", new Object[]{this})).booleanValue() : this.allowLike_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowLocationCmt() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39510") ? ((Boolean) ipChange.ipc$dispatch("39510", new Object[]{this})).booleanValue() : this.allowLocationCmt_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowRecommand() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39517") ? ((Boolean) ipChange.ipc$dispatch("39517", new Object[]{this})).booleanValue() : this.allowRecommand_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowReply() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39523") ? ((Boolean) ipChange.ipc$dispatch("39523", new Object[]{this})).booleanValue() : this.allowReply_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowShare() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39530") ? ((Boolean) ipChange.ipc$dispatch("39530", new Object[]{this})).booleanValue() : this.allowShare_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getAllowSharePoster() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39535") ? ((Boolean) ipChange.ipc$dispatch("39535", new Object[]{this})).booleanValue() : this.allowSharePoster_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getBarrageOnOff() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39543") ? ((Boolean) ipChange.ipc$dispatch("39543", new Object[]{this})).booleanValue() : this.barrageOnOff_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getBarrageOnWall() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39549") ? ((Boolean) ipChange.ipc$dispatch("39549", new Object[]{this})).booleanValue() : this.barrageOnWall_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getCommentShow() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39554") ? ((Boolean) ipChange.ipc$dispatch("39554", new Object[]{this})).booleanValue() : this.commentShow_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public boolean getImgTxtShow() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39562") ? ((Boolean) ipChange.ipc$dispatch("39562", new Object[]{this})).booleanValue() : this.imgTxtShow_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public String getLiveRoomNumber() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39568") ? (String) ipChange.ipc$dispatch("39568", new Object[]{this}) : this.liveRoomNumber_;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
    public ByteString getLiveRoomNumberBytes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39574") ? (ByteString) ipChange.ipc$dispatch("39574", new Object[]{this}) : ByteString.copyFromUtf8(this.liveRoomNumber_);
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39580")) {
            return ((Integer) ipChange.ipc$dispatch("39580", new Object[]{this})).intValue();
        }
        // A value other than -1 in memoizedSerializedSize is returned as is, so the sum below runs once per instance.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        // An empty room number adds nothing, which matches writeTo skipping it. Note that
        // getLiveRoomNumber goes through the hook check again.
        if (!this.liveRoomNumber_.isEmpty()) {
            size = 0 + CodedOutputStream.computeStringSize(1, getLiveRoomNumber());
        }
        boolean allowCollect = this.allowCollect_;
        // A false flag adds nothing. Only true flags reach computeBoolSize, and each of those adds
        // 2 bytes here.
        if (allowCollect) {
            size += CodedOutputStream.computeBoolSize(2, allowCollect);
        }
        boolean allowLike = this.allowLike_;
        if (allowLike) {
            size += CodedOutputStream.computeBoolSize(3, allowLike);
        }
        boolean allowShare = this.allowShare_;
        if (allowShare) {
            size += CodedOutputStream.computeBoolSize(4, allowShare);
        }
        boolean barrageOnOff = this.barrageOnOff_;
        if (barrageOnOff) {
            size += CodedOutputStream.computeBoolSize(5, barrageOnOff);
        }
        boolean barrageOnWall = this.barrageOnWall_;
        if (barrageOnWall) {
            size += CodedOutputStream.computeBoolSize(6, barrageOnWall);
        }
        boolean allowComment = this.allowComment_;
        if (allowComment) {
            size += CodedOutputStream.computeBoolSize(7, allowComment);
        }
        boolean allowReply = this.allowReply_;
        if (allowReply) {
            size += CodedOutputStream.computeBoolSize(8, allowReply);
        }
        boolean commentShow = this.commentShow_;
        if (commentShow) {
            size += CodedOutputStream.computeBoolSize(9, commentShow);
        }
        boolean imgTxtShow = this.imgTxtShow_;
        if (imgTxtShow) {
            size += CodedOutputStream.computeBoolSize(10, imgTxtShow);
        }
        boolean allowRecommand = this.allowRecommand_;
        if (allowRecommand) {
            size += CodedOutputStream.computeBoolSize(11, allowRecommand);
        }
        boolean allowEmotionCmt = this.allowEmotionCmt_;
        if (allowEmotionCmt) {
            size += CodedOutputStream.computeBoolSize(12, allowEmotionCmt);
        }
        boolean allowLocationCmt = this.allowLocationCmt_;
        if (allowLocationCmt) {
            size += CodedOutputStream.computeBoolSize(13, allowLocationCmt);
        }
        boolean allowSharePoster = this.allowSharePoster_;
        if (allowSharePoster) {
            size += CodedOutputStream.computeBoolSize(14, allowSharePoster);
        }
        boolean allowInteractiveEffects = this.allowInteractiveEffects_;
        if (allowInteractiveEffects) {
            size += CodedOutputStream.computeBoolSize(15, allowInteractiveEffects);
        }
        // Storing the sum lets the next call return early at the check above.
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        // The hook is cleared before DEFAULT_INSTANCE is built.
        $ipChange = null;
        // Built once at class load and shared by getDefaultInstance, parseFrom and the parser; it
        // is assigned to DEFAULT_INSTANCE before makeImmutable() is called on it.
        LiveRoomSetting liveRoomSetting = new LiveRoomSetting();
        DEFAULT_INSTANCE = liveRoomSetting;
        liveRoomSetting.makeImmutable();
    }

    /**
     * Private, so new instances come only from NEW_MUTABLE_INSTANCE and the static initializer.
     */
    private LiveRoomSetting() {
    }

    /**
     * Skips the hook check and always returns the same shared prototype.
     */
    public static LiveRoomSetting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Passes DEFAULT_INSTANCE to GeneratedMessageLite.parseFrom as the prototype for the bytes.
     * Malformed or non-UTF-8 input is reported as InvalidProtocolBufferException.
     */
    public static LiveRoomSetting parseFrom(byte[] data) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "39629") ? (LiveRoomSetting) ipChange.ipc$dispatch("39629", new Object[]{data}) : GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39755")) {
            ipChange.ipc$dispatch("39755", new Object[]{this, codedOutputStream});
            return;
        }
        if (!this.liveRoomNumber_.isEmpty()) {
            // Field 1 is written only when non-empty, so an empty room number is indistinguishable
            // from an absent one after a round trip.
            codedOutputStream.writeString(1, getLiveRoomNumber());
        }
        boolean allowCollect = this.allowCollect_;
        // Each flag is written only when true. The tag and field number used here must match the
        // case values in MERGE_FROM_STREAM for the data to read back.
        if (allowCollect) {
            codedOutputStream.writeBool(2, allowCollect);
        }
        boolean allowLike = this.allowLike_;
        if (allowLike) {
            codedOutputStream.writeBool(3, allowLike);
        }
        boolean allowShare = this.allowShare_;
        if (allowShare) {
            codedOutputStream.writeBool(4, allowShare);
        }
        boolean barrageOnOff = this.barrageOnOff_;
        if (barrageOnOff) {
            codedOutputStream.writeBool(5, barrageOnOff);
        }
        boolean barrageOnWall = this.barrageOnWall_;
        if (barrageOnWall) {
            codedOutputStream.writeBool(6, barrageOnWall);
        }
        boolean allowComment = this.allowComment_;
        if (allowComment) {
            codedOutputStream.writeBool(7, allowComment);
        }
        boolean allowReply = this.allowReply_;
        if (allowReply) {
            codedOutputStream.writeBool(8, allowReply);
        }
        boolean commentShow = this.commentShow_;
        if (commentShow) {
            codedOutputStream.writeBool(9, commentShow);
        }
        boolean imgTxtShow = this.imgTxtShow_;
        if (imgTxtShow) {
            codedOutputStream.writeBool(10, imgTxtShow);
        }
        boolean allowRecommand = this.allowRecommand_;
        if (allowRecommand) {
            codedOutputStream.writeBool(11, allowRecommand);
        }
        boolean allowEmotionCmt = this.allowEmotionCmt_;
        if (allowEmotionCmt) {
            codedOutputStream.writeBool(12, allowEmotionCmt);
        }
        boolean allowLocationCmt = this.allowLocationCmt_;
        if (allowLocationCmt) {
            codedOutputStream.writeBool(13, allowLocationCmt);
        }
        boolean allowSharePoster = this.allowSharePoster_;
        if (allowSharePoster) {
            codedOutputStream.writeBool(14, allowSharePoster);
        }
        boolean allowInteractiveEffects = this.allowInteractiveEffects_;
        if (allowInteractiveEffects) {
            codedOutputStream.writeBool(15, allowInteractiveEffects);
        }
    }

    /**
     * Starts from the shared default instance. Every read goes to instance, the message held by
     * the base Builder, so the values it returns are that message's fields.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRoomSetting, Builder> implements LiveRoomSettingInfoOrBuilder {
        /**
         * The Builder has its own hook field, separate from the outer class's $ipChange, and is
         * checked with its own string keys.
         */
        private static transient IpChange $ipChange;

        /**
         * Delegates to the wrapped message's getter, which may itself go through the outer class's
         * hook. The other Builder getters below forward to their own fields in the same way.
         */
        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowCollect() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39138") ? ((Boolean) ipChange.ipc$dispatch("39138", new Object[]{this})).booleanValue() : this.instance.getAllowCollect();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowComment() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39144") ? ((Boolean) ipChange.ipc$dispatch("39144", new Object[]{this})).booleanValue() : this.instance.getAllowComment();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowEmotionCmt() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39149") ? ((Boolean) ipChange.ipc$dispatch("39149", new Object[]{this})).booleanValue() : this.instance.getAllowEmotionCmt();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowInteractiveEffects() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39158") ? ((Boolean) ipChange.ipc$dispatch("39158", new Object[]{this})).booleanValue() : this.instance.getAllowInteractiveEffects();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowLike() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39163") ? ((Boolean) ipChange.ipc$dispatch("39163", new Object[]{this})).booleanValue() : this.instance.getAllowLike();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowLocationCmt() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39169") ? ((Boolean) ipChange.ipc$dispatch("39169", new Object[]{this})).booleanValue() : this.instance.getAllowLocationCmt();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowRecommand() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39176") ? ((Boolean) ipChange.ipc$dispatch("39176", new Object[]{this})).booleanValue() : this.instance.getAllowRecommand();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowReply() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39181") ? ((Boolean) ipChange.ipc$dispatch("39181", new Object[]{this})).booleanValue() : this.instance.getAllowReply();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowShare() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39186") ? ((Boolean) ipChange.ipc$dispatch("39186", new Object[]{this})).booleanValue() : this.instance.getAllowShare();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getAllowSharePoster() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39192") ? ((Boolean) ipChange.ipc$dispatch("39192", new Object[]{this})).booleanValue() : this.instance.getAllowSharePoster();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getBarrageOnOff() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39197") ? ((Boolean) ipChange.ipc$dispatch("39197", new Object[]{this})).booleanValue() : this.instance.getBarrageOnOff();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getBarrageOnWall() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39202") ? ((Boolean) ipChange.ipc$dispatch("39202", new Object[]{this})).booleanValue() : this.instance.getBarrageOnWall();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getCommentShow() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39206") ? ((Boolean) ipChange.ipc$dispatch("39206", new Object[]{this})).booleanValue() : this.instance.getCommentShow();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public boolean getImgTxtShow() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39210") ? ((Boolean) ipChange.ipc$dispatch("39210", new Object[]{this})).booleanValue() : this.instance.getImgTxtShow();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public String getLiveRoomNumber() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "39215") ? (String) ipChange.ipc$dispatch("39215", new Object[]{this}) : this.instance.getLiveRoomNumber();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomSettingInfoOrBuilder
        public ByteString getLiveRoomNumberBytes() {
            IpChange ipChange = $ipChange;
            // Each call encodes a new ByteString through the wrapped message.
            return AndroidInstantRuntime.support(ipChange, "39219") ? (ByteString) ipChange.ipc$dispatch("39219", new Object[]{this}) : this.instance.getLiveRoomNumberBytes();
        }

        /**
         * Private, so Builders come only from the NEW_BUILDER branch, each one wrapping the
         * default instance at first.
         */
        private Builder() {
            super(LiveRoomSetting.getDefaultInstance());
        }
    }
}
