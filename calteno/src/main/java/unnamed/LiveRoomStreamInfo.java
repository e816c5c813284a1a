/*
 * Describes one stream as a protobuf-lite message with six string fields and three int32 fields,
 * numbered 1 to 9. writeTo and getSerializedSize emit or measure only fields that differ from
 * their defaults (empty string, zero), and the measured size is cached in memoizedSerializedSize.
 * The protobuf runtime drives everything else through dynamicMethod: it makes blank instances,
 * merges another message through a visitor, parses a CodedInputStream tag by tag, and lazily
 * builds one shared parser around DEFAULT_INSTANCE. The nested Builder only reads through to the
 * instance it wraps. Most methods first hand off to $ipChange when AndroidInstantRuntime supports
 * their key.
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
import com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder;

import java.io.IOException;

public final class LiveRoomStreamInfo extends GeneratedMessageLite<LiveRoomStreamInfo, LiveRoomStreamInfo.Builder> implements LiveRoomStreamInfoOrBuilder {
    /**
     * Built and frozen once in the static block; shared by the parser, the Builder constructor and
     * the GET_DEFAULT_INSTANCE case.
     */
    public static final LiveRoomStreamInfo DEFAULT_INSTANCE;
    /**
     * Volatile so the unlocked first check in GET_PARSER sees a fully built parser once another
     * thread has published it.
     */
    public static volatile Parser<LiveRoomStreamInfo> parser;
    /**
     * Zero is the default for each int field and is never written, so zero and an absent field
     * read back the same.
     */
    public int isDefault;
    public int isDrm;
    public int streamType;
    /**
     * Strings start empty, and empty counts as absent in writeTo, getSerializedSize and the merge
     * visitor.
     */
    public String pullAddress = "";
    public String bitRate = "";
    public String quality = "";
    public String timeShiftUrl = "";
    public String audioUrl = "";
    public String streamFormat = "";

    /**
     * Instances come only from the static block and the NEW_MUTABLE_INSTANCE case.
     */
    private LiveRoomStreamInfo() {
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public String getPullAddress() {
    	// When the instant runtime supports this key, the dispatcher's result is cast and
    	// returned; otherwise the field is read directly.
    	if(AndroidInstantRuntime.support($ipChange,"40662")){
    		return (String)$ipChange.ipc$dispatch("40662",new Object[]{this});
    	}
        return this.pullAddress;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public ByteString getPullAddressBytes() {
    	if(AndroidInstantRuntime.support($ipChange,"40665")){
    		return (ByteString)$ipChange.ipc$dispatch("40665",new Object[]{this});
    	}
        // Encodes the current string as UTF-8 into a new ByteString on every call.
        return ByteString.copyFromUtf8(this.pullAddress);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public String getBitRate() {
    	if(AndroidInstantRuntime.support($ipChange,"40618")){
    		return (String)$ipChange.ipc$dispatch("40618",new Object[]{this});
    	}
        return this.bitRate;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public ByteString getBitRateBytes() {
    	if(AndroidInstantRuntime.support($ipChange,"40643")){
    		return (ByteString)$ipChange.ipc$dispatch("40643",new Object[]{this});
    	}
        return ByteString.copyFromUtf8(this.bitRate);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public String getQuality() {
    	if(AndroidInstantRuntime.support($ipChange,"40673")){
    		return (String)$ipChange.ipc$dispatch("40673",new Object[]{this});
    	}
        return this.quality;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public ByteString getQualityBytes() {
    	if(AndroidInstantRuntime.support($ipChange,"40677")){
    		return (ByteString)$ipChange.ipc$dispatch("40677",new Object[]{this});
    	}
        return ByteString.copyFromUtf8(this.quality);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public int getStreamType() {
    	if(AndroidInstantRuntime.support($ipChange,"40695")){
    		return (int)$ipChange.ipc$dispatch("40695",new Object[]{this});
    	}
        // A value of zero may mean the sender set zero or left the field out, because zero is
        // never written.
        return this.streamType;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public String getTimeShiftUrl() {
    	if(AndroidInstantRuntime.support($ipChange,"40701")){
    		return (String)$ipChange.ipc$dispatch("40701",new Object[]{this});
    	}
        return this.timeShiftUrl;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public ByteString getTimeShiftUrlBytes() {
    	if(AndroidInstantRuntime.support($ipChange,"40706")){
    		return (ByteString)$ipChange.ipc$dispatch("40706",new Object[]{this});
    	}
        return ByteString.copyFromUtf8(this.timeShiftUrl);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public int getIsDrm() {
    	if(AndroidInstantRuntime.support($ipChange,"40657")){
    		return (int)$ipChange.ipc$dispatch("40657",new Object[]{this});
    	}
        // Comes from field 6 as a plain int32; the code places no range on it beyond skipping zero
        // on output.
        return this.isDrm;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public String getAudioUrl() {
    	if(AndroidInstantRuntime.support($ipChange,"40612")){
    		return (String)$ipChange.ipc$dispatch("40612",new Object[]{this});
    	}
        return this.audioUrl;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public ByteString getAudioUrlBytes() {
    	if(AndroidInstantRuntime.support($ipChange,"40615")){
    		return (ByteString)$ipChange.ipc$dispatch("40615",new Object[]{this});
    	}
        return ByteString.copyFromUtf8(this.audioUrl);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public String getStreamFormat() {
    	if(AndroidInstantRuntime.support($ipChange,"40686")){
    		return (String)$ipChange.ipc$dispatch("40686",new Object[]{this});
    	}
        return this.streamFormat;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public ByteString getStreamFormatBytes() {
    	if(AndroidInstantRuntime.support($ipChange,"40690")){
    		return (ByteString)$ipChange.ipc$dispatch("40690",new Object[]{this});
    	}
        return ByteString.copyFromUtf8(this.streamFormat);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
    public int getIsDefault() {
    	if(AndroidInstantRuntime.support($ipChange,"40651")){
    		return (int)$ipChange.ipc$dispatch("40651",new Object[]{this});
    	}
        // Comes from field 9; like the other int fields, it is read with readInt32 and written
        // only when non-zero.
        return this.isDefault;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
    	if(AndroidInstantRuntime.support($ipChange,"40845")){
    		$ipChange.ipc$dispatch("40845",new Object[]{this,output});
        	return ;
    	}
        // Fields go out in ascending number order, 1 to 9. A string field is skipped when empty,
        // so an empty string and an unset field encode identically.
        if (!this.pullAddress.isEmpty()) {
            // Goes through the getter rather than the field, so a dispatcher override of
            // getPullAddress also changes what is written.
            output.writeString(1, getPullAddress());
        }
        if (!this.bitRate.isEmpty()) {
            output.writeString(2, getBitRate());
        }
        if (!this.quality.isEmpty()) {
            output.writeString(3, getQuality());
        }
        // Copied to a local before the zero test. A negative value is still written, and under
        // protobuf's varint rule it takes ten bytes.
        int streamType = this.streamType;
        if (streamType != 0) {
            output.writeInt32(4, streamType);
        }
        if (!this.timeShiftUrl.isEmpty()) {
            output.writeString(5, getTimeShiftUrl());
        }
        int isDrm = this.isDrm;
        if (isDrm != 0) {
            output.writeInt32(6, isDrm);
        }
        if (!this.audioUrl.isEmpty()) {
            output.writeString(7, getAudioUrl());
        }
        if (!this.streamFormat.isEmpty()) {
            output.writeString(8, getStreamFormat());
        }
        int isDefault = this.isDefault;
        if (isDefault != 0) {
            output.writeInt32(9, isDefault);
        }
    }

    @Override
    public int getSerializedSize() {
    	if(AndroidInstantRuntime.support($ipChange,"40681")){
    		return (int)$ipChange.ipc$dispatch("40681",new Object[]{this});
    	}
        // A cached value other than -1 is returned at once. Fields changed after the first
        // measurement are therefore not reflected in later results.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int total = 0;
        // Must test the same conditions as writeTo, field for field, or the size reported here
        // will not match the bytes written.
        if (!this.pullAddress.isEmpty()) {
            // A string field costs one tag byte, a length varint and its UTF-8 bytes; for example,
            // a pullAddress of "abc" adds 1 + 1 + 3 = 5.
            total = 0 + CodedOutputStream.computeStringSize(1, getPullAddress());
        }
        if (!this.bitRate.isEmpty()) {
            total += CodedOutputStream.computeStringSize(2, getBitRate());
        }
        if (!this.quality.isEmpty()) {
            total += CodedOutputStream.computeStringSize(3, getQuality());
        }
        int streamType = this.streamType;
        if (streamType != 0) {
            // computeInt32Size counts the tag byte plus the varint; a streamType of 2 adds 1 + 1 =
            // 2.
            total += CodedOutputStream.computeInt32Size(4, streamType);
        }
        if (!this.timeShiftUrl.isEmpty()) {
            total += CodedOutputStream.computeStringSize(5, getTimeShiftUrl());
        }
        int isDrm = this.isDrm;
        if (isDrm != 0) {
            total += CodedOutputStream.computeInt32Size(6, isDrm);
        }
        if (!this.audioUrl.isEmpty()) {
            total += CodedOutputStream.computeStringSize(7, getAudioUrl());
        }
        if (!this.streamFormat.isEmpty()) {
            total += CodedOutputStream.computeStringSize(8, getStreamFormat());
        }
        int isDefault = this.isDefault;
        if (isDefault != 0) {
            total += CodedOutputStream.computeInt32Size(9, isDefault);
        }
        int size = total;
        // Stored so later calls, and callers that size a buffer before writeTo, skip the recount.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Wraps a message held in instance and exposes only the read side of
     * LiveRoomStreamInfoOrBuilder; no setters are declared, so values are read through it, not
     * changed.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRoomStreamInfo, Builder> implements LiveRoomStreamInfoOrBuilder {
        private static transient IpChange $ipChange;

        /**
         * Reached only through the NEW_BUILDER case; passes the shared default instance to the
         * base builder.
         */
        private Builder() {
            super(LiveRoomStreamInfo.DEFAULT_INSTANCE);
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public String getPullAddress() {
        	if(AndroidInstantRuntime.support($ipChange,"40259")){
        		return (String)$ipChange.ipc$dispatch("40259",new Object[]{this});
        	}
            // Delegates to the wrapped message's getter, which runs its own $ipChange check, so
            // one call can pass through two dispatch checks.
            return this.instance.getPullAddress();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public ByteString getPullAddressBytes() {
        	if(AndroidInstantRuntime.support($ipChange,"40264")){
        		return (ByteString)$ipChange.ipc$dispatch("40264",new Object[]{this});
        	}
            return this.instance.getPullAddressBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public String getBitRate() {
        	if(AndroidInstantRuntime.support($ipChange,"40227")){
        		return (String)$ipChange.ipc$dispatch("40227",new Object[]{this});
        	}
            return this.instance.getBitRate();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public ByteString getBitRateBytes() {
        	if(AndroidInstantRuntime.support($ipChange,"40235")){
        		return (ByteString)$ipChange.ipc$dispatch("40235",new Object[]{this});
        	}
            return this.instance.getBitRateBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public String getQuality() {
        	if(AndroidInstantRuntime.support($ipChange,"40271")){
        		return (String)$ipChange.ipc$dispatch("40271",new Object[]{this});
        	}
            return this.instance.getQuality();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public ByteString getQualityBytes() {
        	if(AndroidInstantRuntime.support($ipChange,"40275")){
        		return (ByteString)$ipChange.ipc$dispatch("40275",new Object[]{this});
        	}
            return this.instance.getQualityBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public int getStreamType() {
        	if(AndroidInstantRuntime.support($ipChange,"40294")){
        		return (int)$ipChange.ipc$dispatch("40294",new Object[]{this});
        	}
            return this.instance.getStreamType();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public String getTimeShiftUrl() {
        	if(AndroidInstantRuntime.support($ipChange,"40298")){
        		return (String)$ipChange.ipc$dispatch("40298",new Object[]{this});
        	}
            return this.instance.getTimeShiftUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public ByteString getTimeShiftUrlBytes() {
        	if(AndroidInstantRuntime.support($ipChange,"40306")){
        		return (ByteString)$ipChange.ipc$dispatch("40306",new Object[]{this});
        	}
            return this.instance.getTimeShiftUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public int getIsDrm() {
        	if(AndroidInstantRuntime.support($ipChange,"40253")){
        		return (int)$ipChange.ipc$dispatch("40253",new Object[]{this});
        	}
            return this.instance.getIsDrm();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public String getAudioUrl() {
        	if(AndroidInstantRuntime.support($ipChange,"40214")){
        		return (String)$ipChange.ipc$dispatch("40214",new Object[]{this});
        	}
            return this.instance.getAudioUrl();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public ByteString getAudioUrlBytes() {
        	if(AndroidInstantRuntime.support($ipChange,"40221")){
        		return (ByteString)$ipChange.ipc$dispatch("40221",new Object[]{this});
        	}
            return this.instance.getAudioUrlBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public String getStreamFormat() {
        	if(AndroidInstantRuntime.support($ipChange,"40281")){
        		return (String)$ipChange.ipc$dispatch("40281",new Object[]{this});
        	}
            return this.instance.getStreamFormat();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public ByteString getStreamFormatBytes() {
        	if(AndroidInstantRuntime.support($ipChange,"40288")){
        		return (ByteString)$ipChange.ipc$dispatch("40288",new Object[]{this});
        	}
            return this.instance.getStreamFormatBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomStreamInfoOrBuilder
        public int getIsDefault() {
        	if(AndroidInstantRuntime.support($ipChange,"40241")){
        		return (int)$ipChange.ipc$dispatch("40241",new Object[]{this});
        	}
            // Reads the wrapped instance on each call, so the result follows whatever message the
            // base builder currently holds.
            return this.instance.getIsDefault();
        }
    }

    /**
     * Single entry point the protobuf runtime uses for instance creation, merging, parsing and
     * parser lookup, chosen by the MethodToInvoke value.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    	if(AndroidInstantRuntime.support($ipChange,"40588")){
    		return $ipChange.ipc$dispatch("40588",new Object[]{this,method,arg0,arg1});
    	}
        boolean done = false;
        switch (method) {
            // A blank message with every field at its default, used as a target for merging and
            // parsing.
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomStreamInfo();
            // A non-null result reports the message as initialized; no field here is required, so
            // the answer never varies.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // The visitor decides each field from two presence flags (non-empty or non-zero) and
            // both values. With a merging visitor, a set field in other replaces this one, and an
            // empty or zero one leaves this one as it was.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LiveRoomStreamInfo other = (LiveRoomStreamInfo) arg1;
                this.pullAddress = visitor.visitString(!this.pullAddress.isEmpty(), this.pullAddress, !other.pullAddress.isEmpty(), other.pullAddress);
                this.bitRate = visitor.visitString(!this.bitRate.isEmpty(), this.bitRate, !other.bitRate.isEmpty(), other.bitRate);
                this.quality = visitor.visitString(!this.quality.isEmpty(), this.quality, !other.quality.isEmpty(), other.quality);
                int streamType = this.streamType;
                int otherStreamType = other.streamType;
                this.streamType = visitor.visitInt(streamType != 0, streamType, otherStreamType != 0, otherStreamType);
                this.timeShiftUrl = visitor.visitString(!this.timeShiftUrl.isEmpty(), this.timeShiftUrl, !other.timeShiftUrl.isEmpty(), other.timeShiftUrl);
                int isDrm = this.isDrm;
                int otherIsDrm = other.isDrm;
                this.isDrm = visitor.visitInt(isDrm != 0, isDrm, otherIsDrm != 0, otherIsDrm);
                this.audioUrl = visitor.visitString(!this.audioUrl.isEmpty(), this.audioUrl, !other.audioUrl.isEmpty(), other.audioUrl);
                this.streamFormat = visitor.visitString(!this.streamFormat.isEmpty(), this.streamFormat, !other.streamFormat.isEmpty(), other.streamFormat);
                int isDefault = this.isDefault;
                int otherIsDefault = other.isDefault;
                this.isDefault = visitor.visitInt(isDefault != 0, isDefault, otherIsDefault != 0, otherIsDefault);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input. Each tag is the field number shifted
                        // left by 3 bits, OR the wire type: 10 = 1<<3 | 2 (field 1,
                        // length-delimited), and 32 = 4<<3 | 0 (field 4, varint).
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // A repeated field number overwrites the earlier value, so the
                                // last occurrence wins; invalid UTF-8 makes readStringRequireUtf8
                                // throw.
                                this.pullAddress = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 18) {
                                this.bitRate = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 26) {
                                this.quality = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 32) {
                                // Field 4 as a varint; tag 72 for field 9 follows the same rule,
                                // 9<<3 | 0.
                                this.streamType = input.readInt32();
                                continue;
                            }
                            if (tag == 42) {
                                this.timeShiftUrl = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 48) {
                                this.isDrm = input.readInt32();
                                continue;
                            }
                            if (tag == 58) {
                                this.audioUrl = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 66) {
                                this.streamFormat = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 72) {
                                this.isDefault = input.readInt32();
                                continue;
                            }
                            // Unknown field numbers are skipped and not kept. skipField returns
                            // false on an end-group tag, which ends the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Tag 0 or an unskippable field ends the message.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as RuntimeException wrapping the protocol
                        // exception, with this partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // carrying the original message text, then wrapped the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            // The message has no repeated or map fields, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Double-checked locking on the class object: the second check inside the lock stops
            // two threads that both saw null from each creating a parser.
            case GET_PARSER:
                if (parser == null) {
                    synchronized (LiveRoomStreamInfo.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            // The only place builders are created, since the Builder constructor is private.
            case NEW_BUILDER:
                return new Builder();
            // Any other MethodToInvoke value is rejected.
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Has no $ipChange check, unlike parser(); returns the same shared frozen instance every time.
     */
    public static LiveRoomStreamInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * getParserForType is answered by the base class through the GET_PARSER case above, so this
     * returns the lazily created shared parser.
     */
    public static Parser<LiveRoomStreamInfo> parser() {
        if( AndroidInstantRuntime.support($ipChange, "40767" )){
            return (Parser) $ipChange.ipc$dispatch("40767", new Object[0]);
        }
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs once at class load. The default instance must exist before any Builder or parser is
        // made, and makeImmutable freezes it so it can be shared.
        LiveRoomStreamInfo liveRoomStreamInfo = new LiveRoomStreamInfo();
        DEFAULT_INSTANCE = liveRoomStreamInfo;
        liveRoomStreamInfo.makeImmutable();
    }

	private static transient IpChange $ipChange;
}
