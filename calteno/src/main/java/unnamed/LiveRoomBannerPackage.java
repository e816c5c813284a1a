/*
 * Protobuf-lite message for a live room's banner data, with three fields: repeated banner entries
 * (field 1), an optional ad message (field 2) and a string of ad content (field 3). The protobuf
 * runtime drives it through dynamicMethod. That method creates instances and builders, freezes
 * lists, merges two messages and parses wire bytes into the fields. writeTo and getSerializedSize
 * walk the fields in the same order and skip values that are unset. The Builder only reads from
 * the instance it is building.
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
import com.calteno.open.mqtt.protobuf.LiveRoomBannerPackageOrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LiveRoomBannerPackage extends GeneratedMessageLite<LiveRoomBannerPackage, LiveRoomBannerPackage.Builder> implements LiveRoomBannerPackageOrBuilder {
    /**
     * Empty message, frozen in the static block; it serves as the parse template and is the answer
     * for GET_DEFAULT_INSTANCE.
     */
    public static final LiveRoomBannerPackage DEFAULT_INSTANCE;
    /**
     * Created lazily under a class lock in GET_PARSER; volatile so that other threads see a fully
     * built parser.
     */
    public static volatile Parser<LiveRoomBannerPackage> PARSER;
    /**
     * An empty string means unset, so the field is then neither written nor counted in the size.
     */
    public String adsContent_ = "";
    /**
     * Changed only in VISIT, where a merge ORs in the other message's bits.
     */
    public int bitField0_;
    /**
     * Starts as the shared empty immutable list; parsing copies it before the first add.
     */
    public Internal.ProtobufList<LiveRoomBannerInfo> bannerInfos = GeneratedMessageLite.emptyProtobufList();
    /**
     * Null means the ad is absent; hasRoomAd and the serializers test for exactly that.
     */
    public LiveRoomAdInfo roomAd_;

    /**
     * Each getter reads from the message being built, so the values match what build would return.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRoomBannerPackage, Builder> implements LiveRoomBannerPackageOrBuilder {
        private Builder() {
            super(LiveRoomBannerPackage.getDefaultInstance());
        }

        @Override
        public LiveRoomBannerInfo getBannerInfo(int index) {
            return ((LiveRoomBannerPackage) this.instance).getBannerInfo(index);
        }

        @Override
        public int getBannerInfoCount() {
            return ((LiveRoomBannerPackage) this.instance).getBannerInfoCount();
        }

        @Override
        public List<LiveRoomBannerInfo> getBannerInfoList() {
            // Wrapped so callers of the builder cannot change its list through the returned view.
            return Collections.unmodifiableList(((LiveRoomBannerPackage) this.instance).getBannerInfoList());
        }

        @Override
        public boolean hasRoomAd() {
            return ((LiveRoomBannerPackage) this.instance).hasRoomAd();
        }

        @Override
        public LiveRoomAdInfo getRoomAd() {
            return ((LiveRoomBannerPackage) this.instance).getRoomAd();
        }

        @Override
        public String getAdsContent() {
            return ((LiveRoomBannerPackage) this.instance).getAdsContent();
        }

        @Override
        public ByteString getAdsContentBytes() {
            return ((LiveRoomBannerPackage) this.instance).getAdsContentBytes();
        }
    }

    static {
        LiveRoomBannerPackage defaultInstance = new LiveRoomBannerPackage();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing the default instance keeps its shared empty list from ever being filled.
        defaultInstance.makeImmutable();
    }

    private LiveRoomBannerPackage() {
    }

    public static LiveRoomBannerPackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public LiveRoomBannerInfo getBannerInfo(int index) {
        // An index outside 0 to getBannerInfoCount() - 1 throws from the list.
        return (LiveRoomBannerInfo) this.bannerInfos.get(index);
    }

    @Override
    public int getBannerInfoCount() {
        return this.bannerInfos.size();
    }

    @Override
    public List<LiveRoomBannerInfo> getBannerInfoList() {
        // Returns the live field, not a copy; once the message has been frozen the list rejects
        // changes.
        return this.bannerInfos;
    }

    @Override
    public boolean hasRoomAd() {
        return this.roomAd_ != null;
    }

    @Override
    public LiveRoomAdInfo getRoomAd() {
        LiveRoomAdInfo liveRoomAdInfo = this.roomAd_;
        // Never returns null: an absent ad is replaced by the value from
        // LiveRoomAdInfo.getDefaultInstanceChecked().
        return liveRoomAdInfo == null ? LiveRoomAdInfo.getDefaultInstanceChecked() : liveRoomAdInfo;
    }

    @Override
    public String getAdsContent() {
        return this.adsContent_;
    }

    @Override
    public ByteString getAdsContentBytes() {
        // Encodes the string as UTF-8 again on every call.
        return ByteString.copyFromUtf8(this.adsContent_);
    }

    public static LiveRoomBannerPackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LiveRoomBannerPackage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each banner entry is written as its own length-delimited field 1, in list order.
        for (int i = 0; i < this.bannerInfos.size(); i++) {
            output.writeMessage(1, this.bannerInfos.get(i));
        }
        if (this.roomAd_ != null) {
            output.writeMessage(2, getRoomAd());
        }
        // An empty string is skipped, the proto3 default, so it reads back as empty.
        if (!this.adsContent_.isEmpty()) {
            output.writeString(3, getAdsContent());
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not computed yet; after the first call the cached size is returned,
        // which is valid only while the fields stay unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.bannerInfos.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(1, this.bannerInfos.get(i));
        }
        if (this.roomAd_ != null) {
            size2 += CodedOutputStream.computeMessageSize(2, getRoomAd());
        }
        if (!this.adsContent_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getAdsContent());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomBannerPackage();
            // A non-null result tells the runtime that the message is initialized; it has no
            // required fields to check.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; the other fields are an immutable String and a
                // message reference.
                this.bannerInfos.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                LiveRoomBannerPackage other = (LiveRoomBannerPackage) arg1;
                this.bannerInfos = visitor.visitList(this.bannerInfos, other.bannerInfos);
                this.roomAd_ = (LiveRoomAdInfo) visitor.visitMessage(this.roomAd_, other.roomAd_);
                // The XOR with true turns isEmpty into has-value flags, so an empty string on
                // either side counts as unset when choosing the result.
                this.adsContent_ = visitor.visitString(this.adsContent_.isEmpty() ^ true, this.adsContent_, other.adsContent_.isEmpty() ^ true, other.adsContent_);
                // Bits are combined only during a merge; other visitors leave them as they are.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean z = false;
                while (!z) {
                    try {
                        int tag = input.readTag();
                        // A tag packs the field number and wire type as number * 8 + type;
                        // length-delimited is type 2, so field 1 gives 10, field 2 gives 18 and
                        // field 3 gives 26.
                        if (tag != 0) {
                            LiveRoomAdInfo.Builder subBuilder;
                            if (tag == 10) {
                                // Copy-on-write: the shared immutable list is replaced by a
                                // mutable copy before the first entry is added.
                                if (!this.bannerInfos.isModifiable()) {
                                    this.bannerInfos = GeneratedMessageLite.mutableCopy(this.bannerInfos);
                                }
                                this.bannerInfos.add(input.readMessage(LiveRoomBannerInfo.parser(), extensionRegistryLite));
                            } else if (tag == 18) {
                                // When field 2 appears more than once, the new value is merged
                                // into the earlier one instead of replacing it.
                                if (this.roomAd_ != null) {
                                    subBuilder = (LiveRoomAdInfo.Builder) this.roomAd_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.roomAd_ = (LiveRoomAdInfo) input.readMessage(LiveRoomAdInfo.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.roomAd_);
                                    this.roomAd_ = (LiveRoomAdInfo) subBuilder.buildPartial();
                                }
                            } else if (tag == 26) {
                                // Bytes that are not valid UTF-8 raise an
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.adsContent_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                z = true;
                            }
                        } else {
                            // Tag 0 marks the end of the input.
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The RuntimeException carries the partly filled message, so the caller
                        // can see what was read before the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            // After the parse loop, control falls through here and returns DEFAULT_INSTANCE; the
            // parsed data stays in this.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked test keeps the common path cheap, and the
                // test inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (LiveRoomBannerPackage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other method request from the runtime is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
