/*
 * Holds a protobuf-lite message with thirteen single-value fields and one repeated
 * LiveRoomStreamInfo field, and converts it to and from the protobuf wire format. The
 * GeneratedMessageLite runtime drives its lifecycle through dynamicMethod: it creates a mutable
 * instance, fills it from a CodedInputStream or merges another instance into it through a visitor,
 * then makes it immutable, which freezes the repeated list. writeTo and getSerializedSize walk the
 * fields in the same order and skip the same default values, and the computed size is cached in
 * memoizedSerializedSize. The nested Builder only reads, forwarding each getter to the instance it
 * holds. Each method except the constructors and getDefaultInstance first offers its call to the
 * $ipChange hook under its own string key and runs its own body only when the hook declines.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveRoomCameraInfoOrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Implements LiveRoomCameraInfoOrBuilder, so the message and its Builder answer the same set of
 * getters and callers can accept either one.
 */
public final class LiveRoomCameraInfo extends GeneratedMessageLite<LiveRoomCameraInfo, LiveRoomCameraInfo.Builder> implements LiveRoomCameraInfoOrBuilder {
    /**
     * Starts null; each hooked method copies it into a local once, so a hook installed halfway
     * through a call does not change which path that call takes.
     */
    private static transient IpChange $ipChange = null;
    /**
     * Shared message with every field at its default; the static block at the end of the class
     * makes it immutable, and it also seeds the Builder and the parser.
     */
    public static final LiveRoomCameraInfo DEFAULT_INSTANCE = new LiveRoomCameraInfo();
    /**
     * Built lazily under double-checked locking in dynamicMethod GET_PARSER; volatile so a thread
     * that sees it non-null also sees a fully constructed parser.
     */
    public static volatile Parser<LiveRoomCameraInfo> PARSER;
    /**
     * Within this class it changes only when merging with MergeFromVisitor, where the other
     * message's bits are OR-ed in; nothing here reads it to decide presence.
     */
    public int bitField;
    /**
     * The string fields start empty rather than null; writeTo, getSerializedSize and the visitor
     * all treat an empty string as absent.
     */
    public String liveRoomNumber_ = "";
    public String liveCameraNumber_ = "";
    public String cameraLocationName_ = "";
    public String coverImage_ = "";
    /**
     * 0.0 counts as unset, so a value of exactly zero is neither written nor counted in the size.
     */
    public double delayedSecond_;
    public String broadcastAddress_ = "";
    /**
     * Zero counts as unset here and for the other int fields, so only nonzero values reach the
     * wire.
     */
    public int forbidden_;
    /**
     * Starts as the shared empty protobuf list; parsing replaces it with a mutable copy before the
     * first add, and MAKE_IMMUTABLE freezes it.
     */
    public Internal.ProtobufList<LiveRoomStreamInfo> pullUrlList_ = GeneratedMessageLite.emptyProtobufList();
    public int streamIscut_;
    public int streamState_;
    /**
     * Only true is written; false is the default and leaves field 11 off the wire.
     */
    public boolean replayableStatus_;
    public int isAllowTvAudio_;
    public String tvAudioUrl_ = "";
    public String tvAudioImg_ = "";

    /**
     * Private, so new instances come only from DEFAULT_INSTANCE and dynamicMethod
     * NEW_MUTABLE_INSTANCE.
     */
    private LiveRoomCameraInfo() {
    }

    /**
     * Its getters read through to the instance field inherited from GeneratedMessageLite.Builder,
     * so it reports whatever that instance holds at call time.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRoomCameraInfo, Builder> implements LiveRoomCameraInfoOrBuilder {
        private static transient IpChange $ipChange = null;

        /**
         * The argument is ignored; dynamicMethod NEW_BUILDER calls this form with null.
         */
        public Builder(Object marker) {
            this();
        }

        /**
         * Seeded with the default instance, so a fresh builder reports every field at its default:
         * empty strings, zeros, false and an empty list.
         */
        private Builder() {
            super(LiveRoomCameraInfo.getDefaultInstance());
        }

        @Override
        public String getBroadcastAddress() {
            // When AndroidInstantRuntime.support accepts this hook and key, the hook's result is
            // cast and returned and the instance is never consulted; otherwise the read falls
            // through to the held instance.
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35227")) {
                return (String) change.ipc$dispatch("35227", new Object[]{this});
            }
            return instance.getBroadcastAddress();
        }

        @Override
        public ByteString getBroadcastAddressBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35229")) {
                return (ByteString) change.ipc$dispatch("35229", new Object[]{this});
            }
            // The bytes come from the instance's getter, which encodes the stored string as UTF-8
            // anew on every call.
            return instance.getBroadcastAddressBytes();
        }

        @Override
        public String getCameraLocationName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35231")) {
                return (String) change.ipc$dispatch("35231", new Object[]{this});
            }
            return instance.getCameraLocationName();
        }

        @Override
        public ByteString getCameraLocationNameBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35233")) {
                return (ByteString) change.ipc$dispatch("35233", new Object[]{this});
            }
            return instance.getCameraLocationNameBytes();
        }

        @Override
        public String getCoverImage() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35237")) {
                return (String) change.ipc$dispatch("35237", new Object[]{this});
            }
            return instance.getCoverImage();
        }

        @Override
        public ByteString getCoverImageBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35239")) {
                return (ByteString) change.ipc$dispatch("35239", new Object[]{this});
            }
            return instance.getCoverImageBytes();
        }

        @Override
        public double getDelayedSecond() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35242")) {
                // The hook must return a boxed Double, which is unboxed here; a null result would
                // throw NullPointerException on unboxing.
                return ((Double) change.ipc$dispatch("35242", new Object[]{this})).doubleValue();
            }
            return instance.getDelayedSecond();
        }

        @Override
        public int getForbidden() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35244")) {
                // Int-valued hooks must return a boxed Integer; the same unboxing applies to the
                // other int getters of the builder.
                return ((Integer) change.ipc$dispatch("35244", new Object[]{this})).intValue();
            }
            return instance.getForbidden();
        }

        @Override
        public int getIsAllowTvAudio() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35248")) {
                return ((Integer) change.ipc$dispatch("35248", new Object[]{this})).intValue();
            }
            return instance.getIsAllowTvAudio();
        }

        @Override
        public String getLiveCameraNumber() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35252")) {
                return (String) change.ipc$dispatch("35252", new Object[]{this});
            }
            return instance.getLiveCameraNumber();
        }

        @Override
        public ByteString getLiveCameraNumberBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35255")) {
                return (ByteString) change.ipc$dispatch("35255", new Object[]{this});
            }
            return instance.getLiveCameraNumberBytes();
        }

        @Override
        public String getLiveRoomNumber() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35259")) {
                return (String) change.ipc$dispatch("35259", new Object[]{this});
            }
            return instance.getLiveRoomNumber();
        }

        @Override
        public ByteString getLiveRoomNumberBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35260")) {
                return (ByteString) change.ipc$dispatch("35260", new Object[]{this});
            }
            return instance.getLiveRoomNumberBytes();
        }

        @Override
        public LiveRoomStreamInfo getPullUrlList(int index) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35262")) {
                // The index is boxed into the argument array so the hook receives it along with
                // this builder.
                return (LiveRoomStreamInfo) change.ipc$dispatch("35262", new Object[]{this, Integer.valueOf(index)});
            }
            // An index outside 0 to count minus one throws IndexOutOfBoundsException from the
            // underlying list.
            return instance.getPullUrlList(index);
        }

        @Override
        public int getPullUrlListCount() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35265")) {
                return ((Integer) change.ipc$dispatch("35265", new Object[]{this})).intValue();
            }
            return instance.getPullUrlListCount();
        }

        @Override
        public List<LiveRoomStreamInfo> getPullUrlListList() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35268")) {
                return (List) change.ipc$dispatch("35268", new Object[]{this});
            }
            // Wraps the instance's list so that callers going through the builder cannot add or
            // remove entries; the wrapper still shows later changes to that list.
            return Collections.unmodifiableList(instance.getPullUrlListList());
        }

        @Override
        public boolean getReplayableStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35270")) {
                // A boolean hook result is unboxed the same way; a non-Boolean result fails the
                // cast with ClassCastException.
                return ((Boolean) change.ipc$dispatch("35270", new Object[]{this})).booleanValue();
            }
            return instance.getReplayableStatus();
        }

        @Override
        public int getStreamIscut() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35272")) {
                return ((Integer) change.ipc$dispatch("35272", new Object[]{this})).intValue();
            }
            return instance.getStreamIscut();
        }

        @Override
        public int getStreamState() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35276")) {
                return ((Integer) change.ipc$dispatch("35276", new Object[]{this})).intValue();
            }
            return instance.getStreamState();
        }

        @Override
        public String getTvAudioImg() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35279")) {
                return (String) change.ipc$dispatch("35279", new Object[]{this});
            }
            return instance.getTvAudioImg();
        }

        @Override
        public ByteString getTvAudioImgBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35284")) {
                return (ByteString) change.ipc$dispatch("35284", new Object[]{this});
            }
            return instance.getTvAudioImgBytes();
        }

        @Override
        public String getTvAudioUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35287")) {
                return (String) change.ipc$dispatch("35287", new Object[]{this});
            }
            return instance.getTvAudioUrl();
        }

        @Override
        public ByteString getTvAudioUrlBytes() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35291")) {
                return (ByteString) change.ipc$dispatch("35291", new Object[]{this});
            }
            return instance.getTvAudioUrlBytes();
        }
    }

    @Override
    public String getLiveRoomNumber() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35500")) {
            return (String) change.ipc$dispatch("35500", new Object[]{this});
        }
        // Returns the stored string as is; the Bytes variant below re-encodes it on every call.
        return this.liveRoomNumber_;
    }

    @Override
    public ByteString getLiveRoomNumberBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35503")) {
            return (ByteString) change.ipc$dispatch("35503", new Object[]{this});
        }
        // copyFromUtf8 builds a new ByteString each time and caches nothing; "ab" gives 2 bytes,
        // while a character outside ASCII takes 2 to 4 bytes.
        return ByteString.copyFromUtf8(this.liveRoomNumber_);
    }

    @Override
    public String getLiveCameraNumber() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35493")) {
            return (String) change.ipc$dispatch("35493", new Object[]{this});
        }
        return this.liveCameraNumber_;
    }

    @Override
    public ByteString getLiveCameraNumberBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35496")) {
            return (ByteString) change.ipc$dispatch("35496", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.liveCameraNumber_);
    }

    @Override
    public String getCameraLocationName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35470")) {
            return (String) change.ipc$dispatch("35470", new Object[]{this});
        }
        return this.cameraLocationName_;
    }

    @Override
    public ByteString getCameraLocationNameBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35473")) {
            return (ByteString) change.ipc$dispatch("35473", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.cameraLocationName_);
    }

    @Override
    public String getCoverImage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35475")) {
            return (String) change.ipc$dispatch("35475", new Object[]{this});
        }
        return this.coverImage_;
    }

    @Override
    public ByteString getCoverImageBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35477")) {
            return (ByteString) change.ipc$dispatch("35477", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.coverImage_);
    }

    @Override
    public double getDelayedSecond() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35484")) {
            return ((Double) change.ipc$dispatch("35484", new Object[]{this})).doubleValue();
        }
        // Returns the raw stored double, which may be -0.0 even though serialization treats it
        // like 0.0.
        return this.delayedSecond_;
    }

    @Override
    public String getBroadcastAddress() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35468")) {
            return (String) change.ipc$dispatch("35468", new Object[]{this});
        }
        return this.broadcastAddress_;
    }

    @Override
    public ByteString getBroadcastAddressBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35469")) {
            return (ByteString) change.ipc$dispatch("35469", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.broadcastAddress_);
    }

    @Override
    public int getForbidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35488")) {
            return ((Integer) change.ipc$dispatch("35488", new Object[]{this})).intValue();
        }
        return this.forbidden_;
    }

    @Override
    public List<LiveRoomStreamInfo> getPullUrlListList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35511")) {
            return (List) change.ipc$dispatch("35511", new Object[]{this});
        }
        // Returns the live list, not a copy; once MAKE_IMMUTABLE has run, the list rejects
        // changes, and on a still-mutable instance a change through it alters the message.
        return this.pullUrlList_;
    }

    @Override
    public int getPullUrlListCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35509")) {
            return ((Integer) change.ipc$dispatch("35509", new Object[]{this})).intValue();
        }
        // Counts only entries currently in the list; an empty list gives 0.
        return this.pullUrlList_.size();
    }

    @Override
    public LiveRoomStreamInfo getPullUrlList(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35505")) {
            return (LiveRoomStreamInfo) change.ipc$dispatch("35505", new Object[]{this, Integer.valueOf(index)});
        }
        // An index outside 0 to count minus one throws IndexOutOfBoundsException.
        return this.pullUrlList_.get(index);
    }

    @Override
    public int getStreamIscut() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35520")) {
            return ((Integer) change.ipc$dispatch("35520", new Object[]{this})).intValue();
        }
        return this.streamIscut_;
    }

    @Override
    public int getStreamState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35523")) {
            return ((Integer) change.ipc$dispatch("35523", new Object[]{this})).intValue();
        }
        return this.streamState_;
    }

    @Override
    public boolean getReplayableStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35516")) {
            return ((Boolean) change.ipc$dispatch("35516", new Object[]{this})).booleanValue();
        }
        // Reads the field directly; false is both the default and what an absent field 11 parses
        // to.
        return this.replayableStatus_;
    }

    @Override
    public int getIsAllowTvAudio() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35490")) {
            return ((Integer) change.ipc$dispatch("35490", new Object[]{this})).intValue();
        }
        return this.isAllowTvAudio_;
    }

    @Override
    public String getTvAudioUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35529")) {
            return (String) change.ipc$dispatch("35529", new Object[]{this});
        }
        return this.tvAudioUrl_;
    }

    @Override
    public ByteString getTvAudioUrlBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35530")) {
            return (ByteString) change.ipc$dispatch("35530", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.tvAudioUrl_);
    }

    @Override
    public String getTvAudioImg() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35525")) {
            return (String) change.ipc$dispatch("35525", new Object[]{this});
        }
        return this.tvAudioImg_;
    }

    @Override
    public ByteString getTvAudioImgBytes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35527")) {
            return (ByteString) change.ipc$dispatch("35527", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.tvAudioImg_);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35619")) {
            change.ipc$dispatch("35619", new Object[]{this, output});
            return;
        }
        // Fields are written in ascending field number, 1 through 14, each skipped while it holds
        // its default (empty string, 0, 0.0 or false), the usual proto3 rule.
        if (!this.liveRoomNumber_.isEmpty()) {
            // The emptiness test reads the field, but the value written comes from the getter, so
            // an installed hook can change what is written.
            output.writeString(1, getLiveRoomNumber());
        }
        if (!this.liveCameraNumber_.isEmpty()) {
            output.writeString(2, getLiveCameraNumber());
        }
        if (!this.cameraLocationName_.isEmpty()) {
            output.writeString(3, getCameraLocationName());
        }
        if (!this.coverImage_.isEmpty()) {
            output.writeString(4, getCoverImage());
        }
        double delayedSecond = this.delayedSecond_;
        // In Java, -0.0 != 0.0 is false, so a negative zero is also left out and reads back as
        // 0.0.
        if (delayedSecond != 0.0d) {
            output.writeDouble(5, delayedSecond);
        }
        if (!this.broadcastAddress_.isEmpty()) {
            output.writeString(6, getBroadcastAddress());
        }
        int forbidden = this.forbidden_;
        if (forbidden != 0) {
            output.writeInt32(7, forbidden);
        }
        // Each entry becomes its own length-delimited field 8 in list order; an empty list writes
        // nothing.
        for (int i = 0; i < this.pullUrlList_.size(); i++) {
            output.writeMessage(8, this.pullUrlList_.get(i));
        }
        int streamIscut = this.streamIscut_;
        if (streamIscut != 0) {
            output.writeInt32(9, streamIscut);
        }
        int streamState = this.streamState_;
        if (streamState != 0) {
            output.writeInt32(10, streamState);
        }
        boolean replayableStatus = this.replayableStatus_;
        // Writes only when true, so the bool written is always true.
        if (replayableStatus) {
            output.writeBool(11, replayableStatus);
        }
        int isAllowTvAudio = this.isAllowTvAudio_;
        if (isAllowTvAudio != 0) {
            output.writeInt32(12, isAllowTvAudio);
        }
        if (!this.tvAudioUrl_.isEmpty()) {
            output.writeString(13, getTvAudioUrl());
        }
        if (!this.tvAudioImg_.isEmpty()) {
            output.writeString(14, getTvAudioImg());
        }
    }

    @Override
    public int getSerializedSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35518")) {
            return ((Integer) change.ipc$dispatch("35518", new Object[]{this})).intValue();
        }
        // Any cached value other than -1 is returned at once; the sum below must match writeTo
        // field for field, since the written bytes have to fit the counted size.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if (!this.liveRoomNumber_.isEmpty()) {
            // result is 0 at this point, so this assignment is the first addition; for example
            // "abc" in field 1 costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            result = 0 + CodedOutputStream.computeStringSize(1, getLiveRoomNumber());
        }
        if (!this.liveCameraNumber_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(2, getLiveCameraNumber());
        }
        if (!this.cameraLocationName_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(3, getCameraLocationName());
        }
        if (!this.coverImage_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(4, getCoverImage());
        }
        double delayedSecond = this.delayedSecond_;
        if (delayedSecond != 0.0d) {
            // Always 9 bytes: 1 tag byte for field 5 plus 8 fixed bytes for the double.
            result += CodedOutputStream.computeDoubleSize(5, delayedSecond);
        }
        if (!this.broadcastAddress_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(6, getBroadcastAddress());
        }
        int forbidden = this.forbidden_;
        if (forbidden != 0) {
            // Int32 is a varint: forbidden 1 costs 1 tag byte plus 1 byte, 2 in all, while -1 is
            // sign-extended to 10 bytes, 11 in all.
            result += CodedOutputStream.computeInt32Size(7, forbidden);
        }
        for (int i = 0; i < this.pullUrlList_.size(); i++) {
            // Each entry costs a tag byte, a varint of its own size and then its bytes; a 3-byte
            // entry therefore adds 5.
            result += CodedOutputStream.computeMessageSize(8, this.pullUrlList_.get(i));
        }
        int streamIscut = this.streamIscut_;
        if (streamIscut != 0) {
            result += CodedOutputStream.computeInt32Size(9, streamIscut);
        }
        int streamState = this.streamState_;
        if (streamState != 0) {
            result += CodedOutputStream.computeInt32Size(10, streamState);
        }
        boolean replayableStatus = this.replayableStatus_;
        if (replayableStatus) {
            // A true bool costs 2 bytes: one tag byte and one value byte.
            result += CodedOutputStream.computeBoolSize(11, replayableStatus);
        }
        int isAllowTvAudio = this.isAllowTvAudio_;
        if (isAllowTvAudio != 0) {
            result += CodedOutputStream.computeInt32Size(12, isAllowTvAudio);
        }
        if (!this.tvAudioUrl_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(13, getTvAudioUrl());
        }
        if (!this.tvAudioImg_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(14, getTvAudioImg());
        }
        // Later calls return this stored total, so it stays correct only while no field changes
        // after the first call.
        this.memoizedSerializedSize = result;
        return result;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35449")) {
            return change.ipc$dispatch("35449", new Object[]{this, method, arg0, arg1});
        }
        // Single entry point the GeneratedMessageLite runtime uses for creation, freezing,
        // merging, parsing and parser lookup; any operation not listed throws
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomCameraInfo();
            case IS_INITIALIZED:
                // No field is checked; every call returns the shared default instance.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the repeated list needs freezing, because the other fields hold strings or
                // primitives, which cannot be changed in place.
                this.pullUrlList_.makeImmutable();
                return null;
            case NEW_BUILDER:
                // Passes null to the marker constructor, whose argument is unused.
                return new Builder(null);
            case VISIT:
                // arg0 is the visitor and arg1 the other message; each field counts as present
                // when it differs from its default, and the visitor picks the result, so with
                // MergeFromVisitor a set value in other, such as coverImage "b", replaces this
                // one's "a".
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LiveRoomCameraInfo other = (LiveRoomCameraInfo) arg1;
                this.liveRoomNumber_ = visitor.visitString(!this.liveRoomNumber_.isEmpty(), this.liveRoomNumber_, !other.liveRoomNumber_.isEmpty(), other.liveRoomNumber_);
                this.liveCameraNumber_ = visitor.visitString(!this.liveCameraNumber_.isEmpty(), this.liveCameraNumber_, !other.liveCameraNumber_.isEmpty(), other.liveCameraNumber_);
                this.cameraLocationName_ = visitor.visitString(!this.cameraLocationName_.isEmpty(), this.cameraLocationName_, !other.cameraLocationName_.isEmpty(), other.cameraLocationName_);
                this.coverImage_ = visitor.visitString(!this.coverImage_.isEmpty(), this.coverImage_, !other.coverImage_.isEmpty(), other.coverImage_);
                double delayedSecond = this.delayedSecond_;
                boolean hasDelayedSecond = delayedSecond != 0.0d;
                double otherDelayedSecond = other.delayedSecond_;
                // Presence is passed as a separate flag because 0.0 cannot be told apart from an
                // unset double.
                this.delayedSecond_ = visitor.visitDouble(hasDelayedSecond, delayedSecond, otherDelayedSecond != 0.0d, otherDelayedSecond);
                this.broadcastAddress_ = visitor.visitString(!this.broadcastAddress_.isEmpty(), this.broadcastAddress_, !other.broadcastAddress_.isEmpty(), other.broadcastAddress_);
                int forbidden = this.forbidden_;
                boolean hasForbidden = forbidden != 0;
                int otherForbidden = other.forbidden_;
                this.forbidden_ = visitor.visitInt(hasForbidden, forbidden, otherForbidden != 0, otherForbidden);
                // With MergeFromVisitor, the other message's entries are appended after this
                // one's.
                this.pullUrlList_ = visitor.visitList(this.pullUrlList_, other.pullUrlList_);
                int streamIscut = this.streamIscut_;
                boolean hasStreamIscut = streamIscut != 0;
                int otherStreamIscut = other.streamIscut_;
                this.streamIscut_ = visitor.visitInt(hasStreamIscut, streamIscut, otherStreamIscut != 0, otherStreamIscut);
                int streamState = this.streamState_;
                boolean hasStreamState = streamState != 0;
                int otherStreamState = other.streamState_;
                this.streamState_ = visitor.visitInt(hasStreamState, streamState, otherStreamState != 0, otherStreamState);
                boolean replayableStatus = this.replayableStatus_;
                boolean otherReplayableStatus = other.replayableStatus_;
                // A boolean has no separate presence flag, so its own value is passed as one and
                // false counts as absent.
                this.replayableStatus_ = visitor.visitBoolean(replayableStatus, replayableStatus, otherReplayableStatus, otherReplayableStatus);
                int isAllowTvAudio = this.isAllowTvAudio_;
                boolean hasIsAllowTvAudio = isAllowTvAudio != 0;
                int otherIsAllowTvAudio = other.isAllowTvAudio_;
                this.isAllowTvAudio_ = visitor.visitInt(hasIsAllowTvAudio, isAllowTvAudio, otherIsAllowTvAudio != 0, otherIsAllowTvAudio);
                this.tvAudioUrl_ = visitor.visitString(!this.tvAudioUrl_.isEmpty(), this.tvAudioUrl_, !other.tvAudioUrl_.isEmpty(), other.tvAudioUrl_);
                this.tvAudioImg_ = visitor.visitString(!this.tvAudioImg_.isEmpty(), this.tvAudioImg_, !other.tvAudioImg_.isEmpty(), other.tvAudioImg_);
                // Identity comparison: only the merge visitor carries bitField over; other
                // visitors leave it unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            // Reads tag after tag until tag 0 or until skipField rejects a tag; each tag is the
            // field number shifted left by 3, OR-ed with the wire type.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // A repeated scalar tag overwrites the earlier value, so the last occurrence wins,
                // while field 8 accumulates its entries.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // A zero tag marks the end of the input.
                            case 0:
                                break;
                            // 10 = 1 << 3 | 2, field 1 as a length-delimited string;
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException.
                            case 10:
                                this.liveRoomNumber_ = input.readStringRequireUtf8();
                                continue;
                            case 18:
                                this.liveCameraNumber_ = input.readStringRequireUtf8();
                                continue;
                            case 26:
                                this.cameraLocationName_ = input.readStringRequireUtf8();
                                continue;
                            case 34:
                                this.coverImage_ = input.readStringRequireUtf8();
                                continue;
                            // 41 = 5 << 3 | 1, field 5 as a fixed 64-bit double.
                            case 41:
                                this.delayedSecond_ = input.readDouble();
                                continue;
                            case 50:
                                this.broadcastAddress_ = input.readStringRequireUtf8();
                                continue;
                            // 56 = 7 << 3 | 0, field 7 as a varint; 72, 80 and 96 follow the same
                            // rule for fields 9, 10 and 12.
                            case 56:
                                this.forbidden_ = input.readInt32();
                                continue;
                            // 66 = 8 << 3 | 2, so each occurrence adds one LiveRoomStreamInfo read
                            // with that type's parser and the same extension registry.
                            case 66:
                                // The list may still be the shared empty list or a frozen one, so
                                // it is copied into a mutable list before the first add.
                                if (!this.pullUrlList_.isModifiable()) {
                                    this.pullUrlList_ = GeneratedMessageLite.mutableCopy(this.pullUrlList_);
                                }
                                this.pullUrlList_.add(input.readMessage(LiveRoomStreamInfo.parser(), extensionRegistry));
                                continue;
                            case 72:
                                this.streamIscut_ = input.readInt32();
                                continue;
                            case 80:
                                this.streamState_ = input.readInt32();
                                continue;
                            case 88:
                                // 88 = 11 << 3 | 0, and readBool treats any nonzero varint as
                                // true.
                                this.replayableStatus_ = input.readBool();
                                continue;
                            case 96:
                                this.isAllowTvAudio_ = input.readInt32();
                                continue;
                            case 106:
                                // 106 = 13 << 3 | 2, and 114 below is field 14 with the same wire
                                // type.
                                this.tvAudioUrl_ = input.readStringRequireUtf8();
                                continue;
                            case 114:
                                this.tvAudioImg_ = input.readStringRequireUtf8();
                                continue;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which ends the loop the same way tag 0 does.
                                if (!input.skipField(tag)) {
                                    break;
                                }
                                continue;
                        }
                        // Reached only by a break out of the switch; every known field uses
                        // continue to keep the loop going.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error is rethrown unchecked, with this partly filled message
                        // attached as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first wrapped in InvalidProtocolBufferException,
                        // so callers see a single exception type either way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in this instance; the return value here is only the
                // default instance.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked test skips synchronization once the parser
                // exists, and the locked test stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (LiveRoomCameraInfo.class) {
                        if (PARSER == null) {
                            // The parser builds each new message from DEFAULT_INSTANCE through
                            // this same dynamicMethod.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static LiveRoomCameraInfo getDefaultInstance() {
        // Has no hook check, unlike parser(), and returns the shared immutable default.
        return DEFAULT_INSTANCE;
    }

    public static Parser<LiveRoomCameraInfo> parser() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35556")) {
            return (Parser) change.ipc$dispatch("35556", new Object[0]);
        }
        // getParserForType goes back through dynamicMethod GET_PARSER, so every call shares the
        // one lazily built parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs after DEFAULT_INSTANCE has been assigned, freezing its empty repeated list so every
        // later user sees an immutable default.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
