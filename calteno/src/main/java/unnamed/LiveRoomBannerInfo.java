/*
 * Protobuf-lite message for one live-room banner with six proto3 fields: string image URL (1),
 * link URL (2) and ID (4), and int32 type (3), height (5) and width (6). dynamicMethod answers the
 * GeneratedMessageLite runtime's requests to create instances and builders, merge, parse from a
 * stream and hand out the parser. writeTo and getSerializedSize turn the fields back into bytes
 * and skip any field left at "" or 0. Builder's getters read through the instance it wraps. Most
 * methods first hand the call to $ipChange's ipc$dispatch when AndroidInstantRuntime.support
 * reports a replacement for the method's key.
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
import com.calteno.open.mqtt.protobuf.LiveRoomBannerInfoOrBuilder;

import java.io.IOException;

/**
 * There is no presence flag: "" and 0 are both the default value and the marker for an unset
 * field, in writing, sizing and VISIT alike.
 */
public final class LiveRoomBannerInfo extends
        GeneratedMessageLite<LiveRoomBannerInfo, LiveRoomBannerInfo.Builder> implements
        LiveRoomBannerInfoOrBuilder {
    private static transient IpChange $ipChange;

    /**
     * Strings start as "" and ints as 0, the proto3 defaults. This lets writeTo, getSerializedSize
     * and VISIT call isEmpty without a null check, and a new message serializes to zero bytes.
     */
    private LiveRoomBannerInfo() {
        bannerImgUrl_ = "";
        bannerLinkUrl_ = "";
        bannerId_ = "";
    }

    /**
     * Set fields before getSerializedSize first runs. The size it stores in memoizedSerializedSize is never recomputed
     * for this instance.
     */
    public String bannerImgUrl_;

    /**
     * <pre>
     * 背景图
     * </pre>
     *
     * <code>string bannerImgUrl = 1;</code>
     */
    @Override
    public String getBannerImgUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34300")) {
            return (String) change.ipc$dispatch("34300", new Object[]{this});
        }
        return bannerImgUrl_;
    }

    /**
     * <pre>
     * 背景图
     * </pre>
     *
     * <code>string bannerImgUrl = 1;</code>
     */
    @Override
    public ByteString getBannerImgUrlBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34306")) {
            return (ByteString) change.ipc$dispatch("34306", new Object[]{this});
        }
        // Encodes the string to UTF-8 on every call and returns a new ByteString each time;
        // nothing is cached.
        return ByteString.copyFromUtf8(bannerImgUrl_);
    }

    public String bannerLinkUrl_;

    /**
     * <pre>
     *链接地址
     * </pre>
     *
     * <code>string bannerLinkUrl = 2;</code>
     */
    @Override
    public String getBannerLinkUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34308")) {
            return (String) change.ipc$dispatch("34308", new Object[]{this});
        }
        return bannerLinkUrl_;
    }

    /**
     * <pre>
     *链接地址
     * </pre>
     *
     * <code>string bannerLinkUrl = 2;</code>
     */
    @Override
    public ByteString getBannerLinkUrlBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34314")) {
            return (ByteString) change.ipc$dispatch("34314", new Object[]{this});
        }
        return ByteString.copyFromUtf8(bannerLinkUrl_);
    }

    /**
     * For the int32 fields, 0 counts as unset and is never written. Negative values are legal but
     * cost ten varint bytes plus the tag.
     */
    public int bannerType_;

    /**
     * <pre>
     * 类型
     * </pre>
     *
     * <code>int32 bannerType = 3;</code>
     */
    @Override
    public int getBannerType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34321")) {
            return (Integer) change.ipc$dispatch("34321", new Object[]{this});
        }
        return bannerType_;
    }

    public String bannerId_;

    /**
     * <pre>
     *唯一ID标识
     * </pre>
     *
     * <code>string bannerId = 4;</code>
     */
    @Override
    public String getBannerId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34291")) {
            return (String) change.ipc$dispatch("34291", new Object[]{this});
        }
        return bannerId_;
    }

    /**
     * <pre>
     *唯一ID标识
     * </pre>
     *
     * <code>string bannerId = 4;</code>
     */
    @Override
    public ByteString getBannerIdBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34296")) {
            return (ByteString) change.ipc$dispatch("34296", new Object[]{this});
        }
        return ByteString.copyFromUtf8(bannerId_);
    }

    public int bannerHeight_;

    /**
     * <pre>
     *高度
     * </pre>
     *
     * <code>int32 bannerHeight = 5;</code>
     */
    @Override
    public int getBannerHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34287")) {
            return (Integer) change.ipc$dispatch("34287", new Object[]{this});
        }
        return bannerHeight_;
    }

    public int bannerWidth_;

    /**
     * <pre>
     *宽度
     * </pre>
     *
     * <code>int32 bannerWidth = 6;</code>
     */
    @Override
    public int getBannerWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34326")) {
            return (Integer) change.ipc$dispatch("34326", new Object[]{this});
        }
        return bannerWidth_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34429")) {
            change.ipc$dispatch("34429", new Object[]{this, output});
            return;
        }
        // Fields go out in field-number order and only when non-default, mirroring
        // getSerializedSize. If the conditions in one method change without the other, the stored
        // size no longer matches the bytes written. Strings are read through their getters, ints
        // straight from the fields.
        if (!bannerImgUrl_.isEmpty()) {
            output.writeString(1, getBannerImgUrl());
        }
        if (!bannerLinkUrl_.isEmpty()) {
            output.writeString(2, getBannerLinkUrl());
        }
        if (bannerType_ != 0) {
            output.writeInt32(3, bannerType_);
        }
        if (!bannerId_.isEmpty()) {
            output.writeString(4, getBannerId());
        }
        if (bannerHeight_ != 0) {
            output.writeInt32(5, bannerHeight_);
        }
        if (bannerWidth_ != 0) {
            output.writeInt32(6, bannerWidth_);
        }
    }

    @Override
    public int getSerializedSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34335")) {
            return (Integer) change.ipc$dispatch("34335", new Object[]{this});
        }
        // A value of -1 in memoizedSerializedSize means not yet computed. Any other value is returned as it is, so the
        // sum below runs at most once per instance and is then stored back into c.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Example: bannerImgUrl_ "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5, and
        // bannerType_ 7 costs 1 + 1 = 2, giving a total of 7. A bannerType_ of -1 would instead
        // cost 1 + 10 = 11.
        size = 0;
        if (!bannerImgUrl_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getBannerImgUrl());
        }
        if (!bannerLinkUrl_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getBannerLinkUrl());
        }
        if (bannerType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, bannerType_);
        }
        if (!bannerId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getBannerId());
        }
        if (bannerHeight_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, bannerHeight_);
        }
        if (bannerWidth_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, bannerWidth_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Builder view over a working copy of the message that GeneratedMessageLite.Builder holds in
     * instance; each getter here forwards to that copy.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LiveRoomBannerInfo, Builder> implements
            com.calteno.open.mqtt.protobuf.LiveRoomBannerInfoOrBuilder {
        private static transient IpChange $ipChange;

        /**
         * Starts from the immutable DEFAULT_INSTANCE. It is created in the NEW_BUILDER branch of
         * dynamicMethod, and being private keeps code outside LiveRoomBannerInfo from calling it.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 背景图
         * </pre>
         *
         * <code>string bannerImgUrl = 1;</code>
         */
        @Override
        public String getBannerImgUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34136")) {
                return (String) change.ipc$dispatch("34136", new Object[]{this});
            }
            return instance.getBannerImgUrl();
        }

        /**
         * <pre>
         * 背景图
         * </pre>
         *
         * <code>string bannerImgUrl = 1;</code>
         */
        @Override
        public ByteString getBannerImgUrlBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34142")) {
                return (ByteString) change.ipc$dispatch("34142", new Object[]{this});
            }
            return instance.getBannerImgUrlBytes();
        }

        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string bannerLinkUrl = 2;</code>
         */
        @Override
        public String getBannerLinkUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34146")) {
                return (String) change.ipc$dispatch("34146", new Object[]{this});
            }
            return instance.getBannerLinkUrl();
        }

        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string bannerLinkUrl = 2;</code>
         */
        @Override
        public ByteString getBannerLinkUrlBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34148")) {
                return (ByteString) change.ipc$dispatch("34148", new Object[]{this});
            }
            return instance.getBannerLinkUrlBytes();
        }

        /**
         * <pre>
         * 类型
         * </pre>
         *
         * <code>int32 bannerType = 3;</code>
         */
        @Override
        public int getBannerType() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34152")) {
                return (Integer) change.ipc$dispatch("34152", new Object[]{this});
            }
            return instance.getBannerType();
        }

        /**
         * <pre>
         *唯一ID标识
         * </pre>
         *
         * <code>string bannerId = 4;</code>
         */
        @Override
        public String getBannerId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34126")) {
                return (String) change.ipc$dispatch("34126", new Object[]{this});
            }
            return instance.getBannerId();
        }

        /**
         * <pre>
         *唯一ID标识
         * </pre>
         *
         * <code>string bannerId = 4;</code>
         */
        @Override
        public ByteString getBannerIdBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34131")) {
                return (ByteString) change.ipc$dispatch("34131", new Object[]{this});
            }
            return instance.getBannerIdBytes();
        }

        /**
         * <pre>
         *高度
         * </pre>
         *
         * <code>int32 bannerHeight = 5;</code>
         */
        @Override
        public int getBannerHeight() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34123")) {
                return (Integer) change.ipc$dispatch("34123", new Object[]{this});
            }
            return instance.getBannerHeight();
        }

        /**
         * <pre>
         *宽度
         * </pre>
         *
         * <code>int32 bannerWidth = 6;</code>
         */
        @Override
        public int getBannerWidth() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34154")) {
                return (Integer) change.ipc$dispatch("34154", new Object[]{this});
            }
            return instance.getBannerWidth();
        }

    }

    /**
     * GeneratedMessageLite calls this with a MethodToInvoke to do the type-specific work. arg0 and
     * arg1 mean different things in each branch, and a value not handled below throws
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34260")) {
            return change.ipc$dispatch("34260", new Object[]{this, method, arg0, arg1});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LiveRoomBannerInfo();
            }
            // Any non-null result is read as initialized. No field is required, so
            // DEFAULT_INSTANCE serves as that non-null marker.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Returns null without doing any work: the message holds only strings and ints, with
            // no lists or maps to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // arg0 is the visitor and arg1 the other message. Each field takes whatever the
            // visitor returns, given both values and whether each is non-default. With
            // GeneratedMessageLite.MergeFromVisitor, a set field in other wins: this bannerType_ 0
            // and other's 7 give 7, while other's 0 keeps this value.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LiveRoomBannerInfo other = (LiveRoomBannerInfo) arg1;
                bannerImgUrl_ = visitor.visitString(!bannerImgUrl_.isEmpty(), bannerImgUrl_,
                        !other.bannerImgUrl_.isEmpty(), other.bannerImgUrl_);
                bannerLinkUrl_ = visitor.visitString(!bannerLinkUrl_.isEmpty(), bannerLinkUrl_,
                        !other.bannerLinkUrl_.isEmpty(), other.bannerLinkUrl_);
                bannerType_ = visitor.visitInt(bannerType_ != 0, bannerType_, other.bannerType_ != 0, other.bannerType_);
                bannerId_ = visitor.visitString(!bannerId_.isEmpty(), bannerId_,
                        !other.bannerId_.isEmpty(), other.bannerId_);
                bannerHeight_ = visitor.visitInt(bannerHeight_ != 0, bannerHeight_, other.bannerHeight_ != 0, other.bannerHeight_);
                bannerWidth_ = visitor.visitInt(bannerWidth_ != 0, bannerWidth_, other.bannerWidth_ != 0, other.bannerWidth_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            // arg0 is the input stream and arg1 the extension registry, which this message never
            // reads. Fields read here overwrite the current values, so a field number that appears
            // twice keeps its last occurrence.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number times 8 plus the wire type. So 10 = 1*8+2, and
                        // 18 and 34 are length-delimited strings for fields 2 and 4, while 24, 40
                        // and 48 are varints (type 0) for fields 3, 5 and 6.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bytes that are not valid UTF-8; the catch below handles it.
                                bannerImgUrl_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 18: {
                                bannerLinkUrl_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 24: {

                                bannerType_ = input.readInt32();
                                break;
                            }
                            case 34: {
                                bannerId_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 40: {

                                bannerHeight_ = input.readInt32();
                                break;
                            }
                            case 48: {

                                bannerWidth_ = input.readInt32();
                                break;
                            }
                            // Unknown field numbers, and known numbers with another wire type, are
                            // skipped and not kept. skipField returns false on an end-group tag,
                            // which also ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors leave the fields read so far in place. The exception carries
                    // this partly filled message and is wrapped in a RuntimeException because
                    // dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O failures become an InvalidProtocolBufferException with the same
                    // message, so callers see one exception type inside the wrapper.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return and falls through to here, hence the "fallthrough"
            // suppression. As a result, a successful parse returns DEFAULT_INSTANCE, not this.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second check under the class lock stops two threads from each creating a
                // parser.
                if (PARSER == null) {
                    synchronized (LiveRoomBannerInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<LiveRoomBannerInfo>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }


    /**
     * Shared, immutable empty message built once at class load. New builders start from it, and
     * the parser uses it as the template for new instances.
     */
    public static final LiveRoomBannerInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new LiveRoomBannerInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static LiveRoomBannerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<LiveRoomBannerInfo> PARSER;

    public static Parser<LiveRoomBannerInfo> parser() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34381")) {
            return (Parser) change.ipc$dispatch("34381", new Object[0]);
        }
        // getParserForType goes back through dynamicMethod's GET_PARSER branch, so this returns
        // the same lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
