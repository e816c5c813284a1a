/*
 * Holds one image description as a protobuf-lite message: a URL string (field 1), width and height
 * as int32 (fields 2 and 3) and a limiting aspect ratio as a double (field 4). writeTo and
 * getSerializedSize emit only fields that differ from their defaults. Parsing, merging, builder
 * creation and parser creation all go through dynamicMethod, which the GeneratedMessageLite
 * runtime calls with a MethodToInvoke. A shared immutable DEFAULT_INSTANCE seeds builders and the
 * lazily built parser. Each method other than the constructors first offers the call to the
 * $ipChange hook.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calteno.open.mqtt.protobuf.ImageInfoOrBuilder;

import java.io.IOException;

public final class ImageInfo2 extends
        GeneratedMessageLite<ImageInfo2, ImageInfo2.Builder> implements
        ImageInfoOrBuilder {
    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's string key, that method
     * passes itself and its arguments to ipc$dispatch and returns that result instead of running
     * its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * The URL starts as "" rather than null, so the isEmpty checks in writeTo, getSerializedSize
     * and VISIT never see null. The numbers keep 0 and 0.0, the same values those checks treat as
     * unset.
     */
    private ImageInfo2() {
        photoUrl_ = "";
    }

    public String photoUrl_;
    /**
     * 图片url，字段 1
     */
    @Override
    public String getPhotoUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28643")) {
            return (String)ipChange.ipc$dispatch("28643", new Object[]{this});
        }
        return photoUrl_;
    }

    /**
     * 图片url的UTF-8字节，字段 1
     */
    @Override
    public com.google.protobuf.ByteString
    getPhotoUrlBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28656")) {
            return (com.google.protobuf.ByteString)ipChange.ipc$dispatch("28656", new Object[]{this});
        }
        // Encodes the string anew on each call; the result is not cached.
        return com.google.protobuf.ByteString.copyFromUtf8(photoUrl_);
    }

    public int photoWidth_;
    /**
     * 图片宽，字段 2
     */
    @Override
    public int getPhotoWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28672")) {
            return ((Integer)ipChange.ipc$dispatch("28672", new Object[]{this})).intValue();
        }
        return photoWidth_;
    }

    public int photoHeight_;
    /**
     * 图片高，字段 3
     */
    @Override
    public int getPhotoHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28619")) {
            return ((Integer)ipChange.ipc$dispatch("28619", new Object[]{this})).intValue();
        }
        return photoHeight_;
    }

    /**
     * Field 4 travels as 8 fixed bytes. The != 0D checks treat -0.0 as unset, so it is not
     * written, while NaN is unequal to 0 and is written.
     */
    public double limitAspectRatio_;
    /**
     * 限制的长宽比，字段 4
     */
    @Override
    public double getLimitAspectRatio() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28606")) {
            return ((Double)ipChange.ipc$dispatch("28606", new Object[]{this})).doubleValue();
        }
        return limitAspectRatio_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29122")) {
            ipChange.ipc$dispatch("29122", new Object[]{this, output});
            return;
        }
        // Fields are written in ascending field order and only when non-default, so an all-default
        // message writes no bytes. These conditions must stay identical to those in
        // getSerializedSize, or the cached size will not match the output.
        if (!photoUrl_.isEmpty()) {
            output.writeString(1, getPhotoUrl());
        }
        if (photoWidth_ != 0) {
            output.writeInt32(2, photoWidth_);
        }
        if (photoHeight_ != 0) {
            output.writeInt32(3, photoHeight_);
        }
        if (limitAspectRatio_ != 0D) {
            output.writeDouble(4, limitAspectRatio_);
        }
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28685")) {
            return ((Integer)ipChange.ipc$dispatch("28685", new Object[]{this})).intValue();
        }
        // -1 means not yet computed; later calls return the cached total without rereading the
        // fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each term is tag plus payload. URL "abc" is 1 tag + 1 length + 3 bytes = 5, and width
        // 300 is 1 + 2 varint bytes = 3. A negative int32 is 1 + 10 = 11 because it is
        // sign-extended, and the double is always 1 + 8 = 9.
        if (!photoUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getPhotoUrl());
        }
        if (photoWidth_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, photoWidth_);
        }
        if (photoHeight_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, photoHeight_);
        }
        if (limitAspectRatio_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(4, limitAspectRatio_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28482")) {
            return ipChange.ipc$dispatch("28482", new Object[]{this, method, arg0, arg1});
        }
        // Cases that break out of the switch fall to the final return of DEFAULT_INSTANCE.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageInfo2();
            case IS_INITIALIZED:
                // Any non-null result means initialized; with no required fields there is nothing
                // to check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ImageInfo2 other = (ImageInfo2) arg1;
                // Presence here means a non-default value. With the merge visitor, a present field
                // in other replaces this one and an absent one keeps it, so merging width 0 into
                // width 640 leaves 640.
                photoUrl_ = visitor.visitString(!photoUrl_.isEmpty(), photoUrl_,
                        !other.photoUrl_.isEmpty(), other.photoUrl_);
                photoWidth_ = visitor.visitInt(photoWidth_ != 0, photoWidth_,
                        other.photoWidth_ != 0, other.photoWidth_);
                photoHeight_ = visitor.visitInt(photoHeight_ != 0, photoHeight_,
                        other.photoHeight_ != 0, other.photoHeight_);
                limitAspectRatio_ = visitor.visitDouble(limitAspectRatio_ != 0D, limitAspectRatio_,
                        other.limitAspectRatio_ != 0D, other.limitAspectRatio_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input. Tags are (field number << 3) | wire
                        // type: 10 is field 1 length-delimited, 16 and 24 are fields 2 and 3 as
                        // varints, and 33 is field 4 as fixed64. A known field sent with another
                        // wire type matches none of these and is skipped. Repeats overwrite, so
                        // the last value wins.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // Invalid UTF-8 throws InvalidProtocolBufferException, which is
                                // handled below.
                                photoUrl_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 16) {
                                photoWidth_ = input.readInt32();
                                continue;
                            }
                            if (tag == 24) {
                                photoHeight_ = input.readInt32();
                                continue;
                            }
                            if (tag == 33) {
                                limitAspectRatio_ = input.readDouble();
                                continue;
                            }
                            // 未知字段跳过，跳过失败则结束
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0, or when skipField returns false, which it does for an
                        // end-group tag.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as unchecked exceptions carrying this partly filled
                        // message, so fields read before the failure remain set. A bare
                        // IOException is first wrapped as InvalidProtocolBufferException with the
                        // same message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: parser is volatile, so the unlocked read sees a fully
                // built parser, and the class lock lets only one racing thread create it.
                if (parser == null) {
                    synchronized (ImageInfo2.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ImageInfo2, Builder> implements
            ImageInfoOrBuilder {
        private static transient /* synthetic */ IpChange $ipChange;
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getPhotoUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "28134")) {
                return (String)ipChange.ipc$dispatch("28134", new Object[]{this});
            }
            return instance.getPhotoUrl();
        }

        @Override
        public com.google.protobuf.ByteString
        getPhotoUrlBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "28147")) {
                return (com.google.protobuf.ByteString)ipChange.ipc$dispatch("28147", new Object[]{this});
            }
            return instance.getPhotoUrlBytes();
        }

        @Override
        public int getPhotoWidth() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "28168")) {
                return ((Integer)ipChange.ipc$dispatch("28168", new Object[]{this})).intValue();
            }
            return instance.getPhotoWidth();
        }

        @Override
        public int getPhotoHeight() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "28116")) {
                return ((Integer)ipChange.ipc$dispatch("28116", new Object[]{this})).intValue();
            }
            return instance.getPhotoHeight();
        }

        @Override
        public double getLimitAspectRatio() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "28071")) {
                return ((Double)ipChange.ipc$dispatch("28071", new Object[]{this})).doubleValue();
            }
            return instance.getLimitAspectRatio();
        }
    }


    /**
     * The static block makes it immutable right after construction. It is returned by
     * getDefaultInstance and by the switch's fall-through, and it seeds each Builder and the
     * parser.
     */
    public static final ImageInfo2 DEFAULT_INSTANCE = new ImageInfo2();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImageInfo2 getDefaultInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28586")) {
            return (ImageInfo2)ipChange.ipc$dispatch("28586", new Object[0]);
        }
        return DEFAULT_INSTANCE;
    }

    public static volatile com.google.protobuf.Parser<ImageInfo2> parser;
    public static com.google.protobuf.Parser<ImageInfo2> getParser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28968")) {
            return (com.google.protobuf.Parser)ipChange.ipc$dispatch("28968", new Object[0]);
        }
    // getParserForType reaches the GET_PARSER case, so every caller shares the one lazily built
    // parser.
    return DEFAULT_INSTANCE.getParserForType();
}}
