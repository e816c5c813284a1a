/*
 * Protobuf-lite message with three proto3 scalar fields: allowAd (bool, field 1), adId (string,
 * field 2) and menuType (int32, field 3). Fields at their defaults (false, empty string, 0) are
 * neither written by writeTo nor counted by getSerializedSize. Both methods walk the fields in the
 * same order, so the memoized size matches the bytes written. dynamicMethod answers the lite
 * runtime's requests to create instances and builders, merge, parse from a stream and hand out the
 * shared parser. The read-only Builder forwards its getters to the message it wraps, and most
 * methods first offer the call to the IpChange hook.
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
import com.calteno.open.mqtt.protobuf.LiveRoomAdInfoOrBuilder;

import java.io.IOException;

public final class LiveRoomAdInfo extends GeneratedMessageLite<LiveRoomAdInfo, LiveRoomAdInfo.Builder> implements LiveRoomAdInfoOrBuilder {
    private static transient IpChange $ipChange;
    /**
     * Shared empty message, frozen in the static block; builders start from it and the parser is
     * built on it.
     */
    public static final LiveRoomAdInfo DEFAULT_INSTANCE = new LiveRoomAdInfo();
    /**
     * Created lazily under the class lock in GET_PARSER; volatile so a thread passing the unlocked
     * null check sees a fully built parser.
     */
    public static volatile Parser<LiveRoomAdInfo> PARSER;
    public boolean allowAd_;
    public String adId_ = "";
    public int menuType_;

    private LiveRoomAdInfo() {
    }

    @Override
    public boolean getAllowAd() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "33533") ? ((Boolean) ipChange.ipc$dispatch("33533", new Object[]{this})).booleanValue() : this.allowAd_;
    }

    @Override
    public String getAdId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "33523") ? (String) ipChange.ipc$dispatch("33523", new Object[]{this}) : this.adId_;
    }

    @Override
    public ByteString getAdIdBytes() {
        IpChange ipChange = $ipChange;
        // Encodes adId_ to UTF-8 anew on every call; nothing is cached.
        return AndroidInstantRuntime.support(ipChange, "33526") ? (ByteString) ipChange.ipc$dispatch("33526", new Object[]{this}) : ByteString.copyFromUtf8(this.adId_);
    }

    @Override
    public int getMenuType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "33544") ? ((Integer) ipChange.ipc$dispatch("33544", new Object[]{this})).intValue() : this.menuType_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33649")) {
            ipChange.ipc$dispatch("33649", new Object[]{this, output});
            return;
        }
        // Proto3 presence is by value: false, "" and 0 are skipped, so a message holding only
        // defaults writes zero bytes.
        boolean allowAd = this.allowAd_;
        if (allowAd) {
            output.writeBool(1, allowAd);
        }
        if (!this.adId_.isEmpty()) {
            output.writeString(2, getAdId());
        }
        int menuType = this.menuType_;
        if (menuType != 0) {
            output.writeInt32(3, menuType);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33548")) {
            return ((Integer) ipChange.ipc$dispatch("33548", new Object[]{this})).intValue();
        }
        // -1 means not yet computed; once a total is stored, it is returned without looking at the
        // fields again.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Example: allowAd true, adId "ab" and menuType 5 give 2 (tag plus one byte) + 4 (tag,
        // length byte, two bytes) + 2 (tag plus one varint byte) = 8 bytes; a negative menuType
        // costs 11 bytes, because int32 negatives are written as ten-byte varints.
        boolean allowAd = this.allowAd_;
        if (allowAd) {
            size = 0 + CodedOutputStream.computeBoolSize(1, allowAd);
        } else {
            size = 0;
        }
        if (!this.adId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getAdId());
        }
        int menuType = this.menuType_;
        if (menuType != 0) {
            size += CodedOutputStream.computeInt32Size(3, menuType);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33500")) {
            return ipChange.ipc$dispatch("33500", new Object[]{this, method, arg0, arg1});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomAdInfo();
            // Any non-null result marks the message as initialized; there are no required fields
            // to check.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // For each field, the visitor gets whether this message and the other hold a
                // non-default value, together with both values, and its return value is what this
                // message keeps.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LiveRoomAdInfo other = (LiveRoomAdInfo) arg1;
                boolean allowAd = this.allowAd_;
                boolean otherAllowAd = other.allowAd_;
                this.allowAd_ = visitor.visitBoolean(allowAd, allowAd, otherAllowAd, otherAllowAd);
                boolean hasAdId = !this.adId_.isEmpty();
                boolean otherHasAdId = !other.adId_.isEmpty();
                this.adId_ = visitor.visitString(hasAdId, this.adId_, otherHasAdId, other.adId_);
                int menuType = this.menuType_;
                int otherMenuType = other.menuType_;
                this.menuType_ = visitor.visitInt(menuType != 0, menuType, otherMenuType != 0, otherMenuType);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are field number << 3 | wire type: 8 is field 1 varint, 18 is field
                        // 2 length-delimited, 24 is field 3 varint, and 0 marks end of input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.allowAd_ = input.readBool();
                        } else if (tag == 18) {
                            // Rejects bytes that are not valid UTF-8, which surfaces as
                            // InvalidProtocolBufferException below.
                            this.adId_ = input.readStringRequireUtf8();
                        } else if (tag == 24) {
                            this.menuType_ = input.readInt32();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked, with this partly filled message attached as the
                        // unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            // MERGE_FROM_STREAM falls through to here once its loop ends, so that case also
            // returns the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (LiveRoomAdInfo.class) {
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

    public static Parser<LiveRoomAdInfo> parser() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "33617") ? (Parser<LiveRoomAdInfo>) ipChange.ipc$dispatch("33617", new Object[0]) : DEFAULT_INSTANCE.getParserForType();
    }

    public static LiveRoomAdInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same default instance as getDefaultInstance, but only after the IpChange hook
     * check.
     */
    public static LiveRoomAdInfo getDefaultInstanceChecked() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "33538") ? (LiveRoomAdInfo) ipChange.ipc$dispatch("33538", new Object[0]) : DEFAULT_INSTANCE;
    }

    static {
        // Frozen once at class load, so the one instance can be shared by every builder and by the
        // parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Exposes only getters, each reading the message this builder wraps, which starts as the
     * default instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRoomAdInfo, Builder> implements LiveRoomAdInfoOrBuilder {
        private static transient IpChange $ipChange;

        private Builder() {
            super(LiveRoomAdInfo.DEFAULT_INSTANCE);
        }

        @Override
        public boolean getAllowAd() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33412") ? ((Boolean) ipChange.ipc$dispatch("33412", new Object[]{this})).booleanValue() : ((LiveRoomAdInfo) this.instance).getAllowAd();
        }

        @Override
        public String getAdId() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33394") ? (String) ipChange.ipc$dispatch("33394", new Object[]{this}) : ((LiveRoomAdInfo) this.instance).getAdId();
        }

        @Override
        public ByteString getAdIdBytes() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33400") ? (ByteString) ipChange.ipc$dispatch("33400", new Object[]{this}) : ((LiveRoomAdInfo) this.instance).getAdIdBytes();
        }

        @Override
        public int getMenuType() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "33416") ? ((Integer) ipChange.ipc$dispatch("33416", new Object[]{this})).intValue() : ((LiveRoomAdInfo) this.instance).getMenuType();
        }
    }
}
