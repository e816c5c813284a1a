/*
 * Defines a protobuf-lite message with fifteen fields, among them campaign title, URLs, type and
 * ID, icon size, a task flag and config, lottery type, status, time and countdown, a version and a
 * completion message. Each field is a public Java field whose 0, false or empty string means
 * unset. getSerializedSize and writeTo skip unset values in ascending field order, and the
 * MERGE_FROM_STREAM branch of dynamicMethod reads them back from bytes. The lite runtime drives
 * creation, merging, building and the shared parser through dynamicMethod. The Builder's getters
 * read the message it wraps.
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
import com.calteno.open.mqtt.protobuf.LiveRoomCampaignInfo_v2OrBuilder;

import java.io.IOException;

/**
 * Protobuf type {@code LiveRoomCampaignInfo_v2}
 */
public final class LiveRoomCampaignInfo2 extends
		GeneratedMessageLite<LiveRoomCampaignInfo2, LiveRoomCampaignInfo2.Builder> implements
		LiveRoomCampaignInfo_v2OrBuilder {
	/**
	 * When AndroidInstantRuntime.support accepts this for a method's key, that method hands its
	 * arguments to ipc$dispatch and returns that result instead of running its own body. Being
	 * static, it is shared by all instances.
	 */
	private static transient IpChange $ipChange;

	/**
	 * This is the shared instance with every field at its default. getDefaultInstance, the Builder
	 * constructor, the parser and several dynamicMethod branches return it or start from it.
	 */
	public static final LiveRoomCampaignInfo2 defaultInstance;

	/**
	 * Built lazily in the GET_PARSER branch with double-checked locking. Volatile lets threads
	 * that skip the lock see the fully built parser.
	 */
	public static volatile Parser<LiveRoomCampaignInfo2> parser;

	static {
		defaultInstance = new LiveRoomCampaignInfo2();
		// makeImmutable reaches the MAKE_IMMUTABLE branch, which returns null because no field
		// holds a collection that needs freezing.
		defaultInstance.makeImmutable();
	}

	/**
	 * Scalars start at 0 or false and strings at the empty string, and the size, write and visit
	 * logic all treat those values as unset. Strings must never be null, because every check calls
	 * isEmpty on them.
	 */
	public int campaignType_;

	public String campaignTitle_ = "";

	public String campaignImgUrl_ = "";

	public String campaignLinkUrl_ = "";

	public String campaignId_ = "";

	public int iconHeight_;

	public int iconWidth_;

	public boolean isAllowTask_;

	public String taskConfig_ = "";

	public int lotteryType_;

	public int lotteryStatus_;

	/**
	 * This is int64 field 12 and is encoded as a varint, so a negative time costs ten bytes on the
	 * wire.
	 */
	public long lotteryTime_;

	public int drawCountdownMinutes_;

	public String activityVersion_ = "";

	public String lotteryCompleteToastMessage_ = "";

	/**
	 * Private, so new instances come only from the static block and from the NEW_MUTABLE_INSTANCE
	 * branch.
	 */
	private LiveRoomCampaignInfo2() {
	}

	public static LiveRoomCampaignInfo2 getDefaultInstance() {
		return defaultInstance;
	}

	public static Parser<LiveRoomCampaignInfo2> getParser() {
        // getParserForType on the default instance is answered by the GET_PARSER branch of
        // dynamicMethod, so every caller shares one lazily built parser.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36073")){return (Parser<LiveRoomCampaignInfo2> 
        	) ipc$temp.ipc$dispatch("36073"
        	, new Object[]{});}return defaultInstance.getParserForType();
    }

	/**
	 * string activityVersion = 14;
	 */
	@Override
	public String getActivityVersion() {
        // Returns the stored field as is. String getters never yield null, since fields start
        // empty and the parser assigns only strings it has read.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36027")){return (String) 
        	ipc$temp.ipc$dispatch("36027"
        	, new Object[]{this});}return activityVersion_;
    }

	/**
	 * string activityVersion = 14;
	 */
	@Override
	public ByteString getActivityVersionBytes() {
        // Each call encodes the current string to UTF-8 into a new ByteString; nothing is cached
        // between calls.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36028")){return (ByteString) 
        	ipc$temp.ipc$dispatch("36028"
        	, new Object[]{this});}return ByteString.copyFromUtf8(activityVersion_);
    }

	/**
	 * <pre>
	 *活动ID
	 * </pre>
	 * <p>
	 * string CampaignId = 5;
	 */
	@Override
	public String getCampaignId() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36029")){return (String) 
        	ipc$temp.ipc$dispatch("36029"
        	, new Object[]{this});}return campaignId_;
    }

	/**
	 * <pre>
	 *活动ID
	 * </pre>
	 * <p>
	 * string CampaignId = 5;
	 */
	@Override
	public ByteString getCampaignIdBytes() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36031")){return (ByteString) 
        	ipc$temp.ipc$dispatch("36031"
        	, new Object[]{this});}return ByteString.copyFromUtf8(campaignId_);
    }

	/**
	 * string CampaignImgUrl = 2;
	 */
	@Override
	public String getCampaignImgUrl() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36033")){return (String) 
        	ipc$temp.ipc$dispatch("36033"
        	, new Object[]{this});}return campaignImgUrl_;
    }

	/**
	 * string CampaignImgUrl = 2;
	 */
	@Override
	public ByteString getCampaignImgUrlBytes() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36034")){return (ByteString) 
        	ipc$temp.ipc$dispatch("36034"
        	, new Object[]{this});}return ByteString.copyFromUtf8(campaignImgUrl_);
    }

	/**
	 * <pre>
	 *活动入口链接
	 * </pre>
	 * <p>
	 * string CampaignLinkUrl = 3;
	 */
	@Override
	public String getCampaignLinkUrl() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36036")){return (String) 
        	ipc$temp.ipc$dispatch("36036"
        	, new Object[]{this});}return campaignLinkUrl_;
    }

	/**
	 * <pre>
	 *活动入口链接
	 * </pre>
	 * <p>
	 * string CampaignLinkUrl = 3;
	 */
	@Override
	public ByteString getCampaignLinkUrlBytes() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36038")){return (ByteString) 
        	ipc$temp.ipc$dispatch("36038"
        	, new Object[]{this});}return ByteString.copyFromUtf8(campaignLinkUrl_);
    }

	/**
	 * <pre>
	 *活动名称
	 * </pre>
	 * <p>
	 * string CampaignTitle = 1;
	 */
	@Override
	public String getCampaignTitle() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36039")){return (String) 
        	ipc$temp.ipc$dispatch("36039"
        	, new Object[]{this});}return campaignTitle_;
    }

	/**
	 * <pre>
	 *活动名称
	 * </pre>
	 * <p>
	 * string CampaignTitle = 1;
	 */
	@Override
	public ByteString getCampaignTitleBytes() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36040")){return (ByteString) 
        	ipc$temp.ipc$dispatch("36040"
        	, new Object[]{this});}return ByteString.copyFromUtf8(campaignTitle_);
    }

	/**
	 * int32 CampaignType = 4;
	 */
	@Override
	public int getCampaignType() {
        // Zero means unset and is left out of the wire form, so a reader cannot tell an explicit 0
        // from an absent field.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36041")){return (Integer) 
        	ipc$temp.ipc$dispatch("36041"
        	, new Object[]{this});}return campaignType_;
    }

	/**
	 * <pre>
	 *开奖倒计时
	 * </pre>
	 * <p>
	 * int32 DrawCountdownMinutes = 13;
	 */
	@Override
	public int getDrawCountdownMinutes() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36043")){return (Integer) 
        	ipc$temp.ipc$dispatch("36043"
        	, new Object[]{this});}return drawCountdownMinutes_;
    }

	/**
	 * <pre>
	 *图片高度
	 * </pre>
	 * <p>
	 * int32 IconHeight = 6;
	 */
	@Override
	public int getIconHeight() {
        // Icon dimensions are stored exactly as received, with no range check.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36044")){return (Integer) 
        	ipc$temp.ipc$dispatch("36044"
        	, new Object[]{this});}return iconHeight_;
    }

	/**
	 * <pre>
	 *图片宽度
	 * </pre>
	 * <p>
	 * int32 IconWidth = 7;
	 */
	@Override
	public int getIconWidth() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36045")){return (Integer) 
        	ipc$temp.ipc$dispatch("36045"
        	, new Object[]{this});}return iconWidth_;
    }

	/**
	 * bool IsAllowTask = 8;
	 */
	@Override
	public boolean getIsAllowTask() {
        // Only true reaches the wire, as tag 64 followed by one byte; false is the unset value.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36047")){return (Boolean) 
        	ipc$temp.ipc$dispatch("36047"
        	, new Object[]{this});}return isAllowTask_;
    }

	/**
	 * <pre>
	 *中奖口播相关内容
	 * </pre>
	 * <p>
	 * string LotteryCompleteToastMessage = 15;
	 */
	@Override
	public String getLotteryCompleteToastMessage() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36048")){return (String) 
        	ipc$temp.ipc$dispatch("36048"
        	, new Object[]{this});}return lotteryCompleteToastMessage_;
    }

	/**
	 * <pre>
	 *中奖口播相关内容
	 * </pre>
	 * <p>
	 * string LotteryCompleteToastMessage = 15;
	 */
	@Override
	public ByteString getLotteryCompleteToastMessageBytes() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36049")){return (ByteString) 
        	ipc$temp.ipc$dispatch("36049"
        	, new Object[]{this});}return ByteString.copyFromUtf8(lotteryCompleteToastMessage_);
    }

	/**
	 * <pre>
	 *抽奖状态
	 * </pre>
	 * <p>
	 * int32 LotteryStatus = 11;
	 */
	@Override
	public int getLotteryStatus() {
        // Lottery status and type are returned raw, with no check against any set of allowed
        // values.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36050")){return (Integer) 
        	ipc$temp.ipc$dispatch("36050"
        	, new Object[]{this});}return lotteryStatus_;
    }

	/**
	 * <pre>
	 *抽奖时间
	 * </pre>
	 * <p>
	 * int64 LotteryTime = 12;
	 */
	@Override
	public long getLotteryTime() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36051")){return (Long) 
        	ipc$temp.ipc$dispatch("36051"
        	, new Object[]{this});}return lotteryTime_;
    }

	/**
	 * <pre>
	 *抽奖类型
	 * </pre>
	 * <p>
	 * int32 LotteryType = 10;
	 */
	@Override
	public int getLotteryType() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36052")){return (Integer) 
        	ipc$temp.ipc$dispatch("36052"
        	, new Object[]{this});}return lotteryType_;
    }

	@Override
	public int getSerializedSize() {
        // The first full computation is stored in memoizedSerializedSize, where -1 means not yet
        // computed. Later calls return that stored count without rereading the fields.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36053")){return (Integer) 
        	ipc$temp.ipc$dispatch("36053"
        	, new Object[]{this});}int size = memoizedSerializedSize;
		if (size != -1) return size;

		// A field adds its tag and payload only when it is not at its default, in the same order
		// and under the same conditions as writeTo, because the byte total must equal what writeTo
		// emits. Example: with only campaignType_ = 5 set, computeInt32Size(4, 5) is one tag byte
		// plus one varint byte, so the size is 2.
		size = 0;
		if (!campaignTitle_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(1, getCampaignTitle());
		}
		if (!campaignImgUrl_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(2, getCampaignImgUrl());
		}
		if (!campaignLinkUrl_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(3, getCampaignLinkUrl());
		}
		// A negative int32 counts ten bytes here, since it is sign-extended to a 64-bit varint.
		if (campaignType_ != 0) {
			size += CodedOutputStream.computeInt32Size(4, campaignType_);
		}
		if (!campaignId_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(5, getCampaignId());
		}
		if (iconHeight_ != 0) {
			size += CodedOutputStream.computeInt32Size(6, iconHeight_);
		}
		if (iconWidth_ != 0) {
			size += CodedOutputStream.computeInt32Size(7, iconWidth_);
		}
		if (isAllowTask_) {
			size += CodedOutputStream.computeBoolSize(8, isAllowTask_);
		}
		if (!taskConfig_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(9, getTaskConfig());
		}
		if (lotteryType_ != 0) {
			size += CodedOutputStream.computeInt32Size(10, lotteryType_);
		}
		if (lotteryStatus_ != 0) {
			size += CodedOutputStream.computeInt32Size(11, lotteryStatus_);
		}
		if (lotteryTime_ != 0) {
			size += CodedOutputStream.computeInt64Size(12, lotteryTime_);
		}
		if (drawCountdownMinutes_ != 0) {
			size += CodedOutputStream.computeInt32Size(13, drawCountdownMinutes_);
		}
		if (!activityVersion_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(14, getActivityVersion());
		}
		if (!lotteryCompleteToastMessage_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(15, getLotteryCompleteToastMessage());
		}
		memoizedSerializedSize = size;
		return size;
	}

	/**
	 * string TaskConfig = 9;
	 */
	@Override
	public String getTaskConfig() {
        // This is the raw string from field 9; its contents are not parsed or checked here.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36054")){return (String) 
        	ipc$temp.ipc$dispatch("36054"
        	, new Object[]{this});}return taskConfig_;
    }

	/**
	 * string TaskConfig = 9;
	 */
	@Override
	public ByteString getTaskConfigBytes() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36056")){return (ByteString) 
        	ipc$temp.ipc$dispatch("36056"
        	, new Object[]{this});}return ByteString.copyFromUtf8(taskConfig_);
    }

	/**
	 * This is the single hook the lite runtime calls for per-message operations, chosen by
	 * methodToInvoke. Only VISIT and MERGE_FROM_STREAM read arg0 and arg1.
	 */
	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36022")){return ipc$temp.ipc$dispatch("36022"
        	, new Object[]{this,methodToInvoke,arg0,arg1});}switch (methodToInvoke) {
			// Hands the runtime a fresh mutable message, the one a Builder edits or a parse fills.
			case NEW_MUTABLE_INSTANCE:
				return new LiveRoomCampaignInfo2();

			// No field is required, so a non-null result, here the default instance, tells the
			// runtime this message is always initialized.
			case IS_INITIALIZED:
				return defaultInstance;

			// There are no repeated or map fields to freeze, so this branch has nothing to do.
			case MAKE_IMMUTABLE:
				return null;

			case NEW_BUILDER:
				return new LiveRoomCampaignInfo2.Builder();

			case VISIT:
                // Merges other into this field by field. Each visit call passes whether each side
                // holds a non-default value, and a merge visitor keeps other's value when it is
                // set. Example: this title "A" with other title "" keeps "A".
                GeneratedMessageLite.Visitor visitor=(GeneratedMessageLite.Visitor) arg0;
                LiveRoomCampaignInfo2 other=(LiveRoomCampaignInfo2) arg1;
			campaignTitle_=visitor.visitString(!this.campaignTitle_.isEmpty(),this.campaignTitle_,!other.campaignTitle_.isEmpty(),other.campaignTitle_);
			campaignImgUrl_=visitor.visitString(!this.campaignImgUrl_.isEmpty(),this.campaignImgUrl_,!other.campaignImgUrl_.isEmpty(),other.campaignImgUrl_);
			campaignLinkUrl_=visitor.visitString(!this.campaignLinkUrl_.isEmpty(),this.campaignLinkUrl_,!other.campaignLinkUrl_.isEmpty(),other.campaignLinkUrl_);
			campaignType_=visitor.visitInt(this.campaignType_!=0,this.campaignType_,other.campaignType_!=0,other.campaignType_);
			campaignId_=visitor.visitString(!this.campaignId_.isEmpty(),this.campaignId_,!other.campaignId_.isEmpty(),other.campaignId_);
			iconHeight_=visitor.visitInt(this.iconHeight_!=0,this.iconHeight_,other.iconHeight_!=0,other.iconHeight_);
			iconWidth_=visitor.visitInt(this.iconWidth_!=0,this.iconWidth_,other.iconWidth_!=0,other.iconWidth_);
			// The boolean's own value doubles as its set flag, so false on either side counts as
			// unset.
			isAllowTask_=visitor.visitBoolean(this.isAllowTask_,this.isAllowTask_,other.isAllowTask_,other.isAllowTask_);
			taskConfig_=visitor.visitString(!this.taskConfig_.isEmpty(),this.taskConfig_,!other.taskConfig_.isEmpty(),other.taskConfig_);
			lotteryType_=visitor.visitInt(this.lotteryType_!=0,this.lotteryType_,other.lotteryType_!=0,other.lotteryType_);
			lotteryStatus_=visitor.visitInt(this.lotteryStatus_!=0,this.lotteryStatus_,other.lotteryStatus_!=0,other.lotteryStatus_);
			lotteryTime_=visitor.visitLong(this.lotteryTime_!=0,this.lotteryTime_,other.lotteryTime_!=0,other.lotteryTime_);
			drawCountdownMinutes_=visitor.visitInt(this.drawCountdownMinutes_!=0,this.drawCountdownMinutes_,other.drawCountdownMinutes_!=0,other.drawCountdownMinutes_);
			activityVersion_=visitor.visitString(!this.activityVersion_.isEmpty(),this.activityVersion_,!other.activityVersion_.isEmpty(),other.activityVersion_);
			lotteryCompleteToastMessage_=visitor.visitString(!this.lotteryCompleteToastMessage_.isEmpty(),this.lotteryCompleteToastMessage_,!other.lotteryCompleteToastMessage_.isEmpty(),other.lotteryCompleteToastMessage_);
			GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
		// Returns this so the caller receives the merged message.
		return this;

			case MERGE_FROM_STREAM:
				CodedInputStream input = (CodedInputStream) arg0;
				ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
				// Reads tag by tag until readTag returns 0 at the end of input, storing each known
				// field into this instance. A field number that repeats overwrites the earlier
				// value.
				boolean isDone = false;
				while (!isDone) {
					try {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								isDone = true;
								break;
							// A tag is field number shifted left by 3 plus wire type. For example,
							// 10 is field 1 with type 2 (a length-delimited string), and 32 is
							// field 4 with type 0 (a varint).
							case 10:
								// readStringRequireUtf8 rejects bytes that are not valid UTF-8 by
								// throwing InvalidProtocolBufferException, which is caught below.
								this.campaignTitle_ = input.readStringRequireUtf8();
								break;
							case 18:
								this.campaignImgUrl_ = input.readStringRequireUtf8();
								break;
							case 26:
								this.campaignLinkUrl_ = input.readStringRequireUtf8();
								break;
							case 32:
								this.campaignType_ = input.readInt32();
								break;
							case 42:
								this.campaignId_ = input.readStringRequireUtf8();
								break;
							case 48:
								this.iconHeight_ = input.readInt32();
								break;
							case 56:
								this.iconWidth_ = input.readInt32();
								break;
							case 64:
								this.isAllowTask_ = input.readBool();
								break;
							case 74:
								this.taskConfig_ = input.readStringRequireUtf8();
								break;
							case 80:
								this.lotteryType_ = input.readInt32();
								break;
							case 88:
								this.lotteryStatus_ = input.readInt32();
								break;
							case 96:
								this.lotteryTime_ = input.readInt64();
								break;
							case 104:
								this.drawCountdownMinutes_ = input.readInt32();
								break;
							case 114:
								this.activityVersion_ = input.readStringRequireUtf8();
								break;
							case 122:
								this.lotteryCompleteToastMessage_ = input.readStringRequireUtf8();
								break;
							default:
								// Unknown tags are skipped and their data dropped. skipField
								// returns false on an end-group tag, which also ends the loop.
								if (!input.skipField(tag)) {
									isDone = true;
								}
								break;
						}
					} catch (InvalidProtocolBufferException e) {
						// Both failure kinds leave as a RuntimeException wrapping an
						// InvalidProtocolBufferException that carries this partly filled message.
						// A plain IOException is first converted to that type.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e) {
						throw new RuntimeException(
								new InvalidProtocolBufferException(e.getMessage())
										.setUnfinishedMessage(this));
					}

				}
			// MERGE_FROM_STREAM falls through to here once the loop ends. Both then leave the
			// switch and return the default instance, while the parsed values stay in this
			// instance.
			case GET_DEFAULT_INSTANCE:
				break;

			case GET_PARSER:
				// The unlocked check avoids taking the lock once the parser exists. The second
				// check stops two threads that both saw null from building two parsers.
				if (parser == null) {
					synchronized (LiveRoomCampaignInfo2.class) {
						if (parser == null) {
							parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
									defaultInstance);
						}
					}
				}
				return parser;
			// Any other operation is rejected.
			default:
				throw new UnsupportedOperationException();
		}
		return defaultInstance;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
        // Writes each non-default field as tag then value, in ascending field number. The
        // conditions must stay identical to getSerializedSize, or the precomputed size will not
        // match the bytes written. Example: with isAllowTask_ true alone, this writes tag 64 then
        // byte 1, two bytes in all.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"36101")){ipc$temp.ipc$dispatch("36101"
        	, new Object[]{this,output});return;}if (!campaignTitle_.isEmpty()) {
			output.writeString(1, getCampaignTitle());
		}
		if (!campaignImgUrl_.isEmpty()) {
			output.writeString(2, getCampaignImgUrl());
		}
		if (!campaignLinkUrl_.isEmpty()) {
			output.writeString(3, getCampaignLinkUrl());
		}
		if (campaignType_ != 0) {
			output.writeInt32(4, campaignType_);
		}
		if (!campaignId_.isEmpty()) {
			output.writeString(5, getCampaignId());
		}
		if (iconHeight_ != 0) {
			output.writeInt32(6, iconHeight_);
		}
		if (iconWidth_ != 0) {
			output.writeInt32(7, iconWidth_);
		}
		if (isAllowTask_) {
			output.writeBool(8, isAllowTask_);
		}
		if (!taskConfig_.isEmpty()) {
			output.writeString(9, getTaskConfig());
		}
		if (lotteryType_ != 0) {
			output.writeInt32(10, lotteryType_);
		}
		if (lotteryStatus_ != 0) {
			output.writeInt32(11, lotteryStatus_);
		}
		if (lotteryTime_ != 0) {
			// A lotteryTime_ of 0 is skipped here, exactly as in the size count.
			output.writeInt64(12, lotteryTime_);
		}
		if (drawCountdownMinutes_ != 0) {
			output.writeInt32(13, drawCountdownMinutes_);
		}
		if (!activityVersion_.isEmpty()) {
			output.writeString(14, getActivityVersion());
		}
		if (!lotteryCompleteToastMessage_.isEmpty()) {
			output.writeString(15, getLotteryCompleteToastMessage());
		}
	}

	/**
	 * Protobuf type {@code LiveRoomCampaignInfo_v2}
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<LiveRoomCampaignInfo2, LiveRoomCampaignInfo2.Builder> implements
			LiveRoomCampaignInfo_v2OrBuilder {
        /**
         * The Builder's own dispatch target, separate from the message class's field.
         */
        private static transient IpChange $ipChange;

		/**
		 * <pre>
		 *版本号
		 * </pre>
		 * <p>
		 * string activityVersion = 14;
		 */
		@Override
		public String getActivityVersion() {
            // Reads from instance, the inherited message this builder edits, so the result
            // reflects that message at call time.
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35929")){return (String) 
            	ipc$temp.ipc$dispatch("35929"
            	, new Object[]{this});}return instance.getActivityVersion();
        }

		/**
		 * <pre>
		 *版本号
		 * </pre>
		 * <p>
		 * string activityVersion = 14;
		 */
		@Override
		public ByteString getActivityVersionBytes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35930")){return (ByteString) 
            	ipc$temp.ipc$dispatch("35930"
            	, new Object[]{this});}return instance.getActivityVersionBytes();
        }

		/**
		 * <pre>
		 *活动ID
		 * </pre>
		 * <p>
		 * string CampaignId = 5;
		 */
		@Override
		public String getCampaignId() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35931")){return (String) 
            	ipc$temp.ipc$dispatch("35931"
            	, new Object[]{this});}return instance.getCampaignId();
        }

		/**
		 * <pre>
		 *活动ID
		 * </pre>
		 * <p>
		 * string CampaignId = 5;
		 */
		@Override
		public ByteString getCampaignIdBytes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35933")){return (ByteString) 
            	ipc$temp.ipc$dispatch("35933"
            	, new Object[]{this});}return instance.getCampaignIdBytes();
        }

		/**
		 * <pre>
		 *图片URL
		 * </pre>
		 * <p>
		 * string CampaignImgUrl = 2;
		 */
		@Override
		public String getCampaignImgUrl() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35934")){return (String) 
            	ipc$temp.ipc$dispatch("35934"
            	, new Object[]{this});}return instance.getCampaignImgUrl();
        }

		/**
		 * <pre>
		 *图片URL
		 * </pre>
		 * <p>
		 * string CampaignImgUrl = 2;
		 */
		@Override
		public ByteString getCampaignImgUrlBytes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35936")){return (ByteString) 
            	ipc$temp.ipc$dispatch("35936"
            	, new Object[]{this});}return instance.getCampaignImgUrlBytes();
        }

		/**
		 * <pre>
		 *活动入口链接
		 * </pre>
		 * <p>
		 * string CampaignLinkUrl = 3;
		 */
		@Override
		public String getCampaignLinkUrl() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35937")){return (String) 
            	ipc$temp.ipc$dispatch("35937"
            	, new Object[]{this});}return instance.getCampaignLinkUrl();
        }

		/**
		 * <pre>
		 *活动入口链接
		 * </pre>
		 * <p>
		 * string CampaignLinkUrl = 3;
		 */
		@Override
		public ByteString getCampaignLinkUrlBytes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35939")){return (ByteString) 
            	ipc$temp.ipc$dispatch("35939"
            	, new Object[]{this});}return instance.getCampaignLinkUrlBytes();
        }

		/**
		 * <pre>
		 *活动名称
		 * </pre>
		 * <p>
		 * string CampaignTitle = 1;
		 */
		@Override
		public String getCampaignTitle() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35941")){return (String) 
            	ipc$temp.ipc$dispatch("35941"
            	, new Object[]{this});}return instance.getCampaignTitle();
        }

		/**
		 * <pre>
		 *活动名称
		 * </pre>
		 * <p>
		 * string CampaignTitle = 1;
		 */
		@Override
		public ByteString getCampaignTitleBytes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35942")){return (ByteString) 
            	ipc$temp.ipc$dispatch("35942"
            	, new Object[]{this});}return instance.getCampaignTitleBytes();
        }

		/**
		 * int32 CampaignType = 4;
		 */
		@Override
		public int getCampaignType() {
            // When the call is forwarded, the dispatched object is cast and unboxed to int.
            // Otherwise the value comes from the wrapped message.
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35944")){return (Integer) 
            	ipc$temp.ipc$dispatch("35944"
            	, new Object[]{this});}return instance.getCampaignType();
        }

		/**
		 * <pre>
		 *开奖倒计时
		 * </pre>
		 * <p>
		 * int32 DrawCountdownMinutes = 13;
		 */
		@Override
		public int getDrawCountdownMinutes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35946")){return (Integer) 
            	ipc$temp.ipc$dispatch("35946"
            	, new Object[]{this});}return instance.getDrawCountdownMinutes();
        }

		/**
		 * <pre>
		 *图片高度
		 * </pre>
		 * <p>
		 * int32 IconHeight = 6;
		 */
		@Override
		public int getIconHeight() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35948")){return (Integer) 
            	ipc$temp.ipc$dispatch("35948"
            	, new Object[]{this});}return instance.getIconHeight();
        }

		/**
		 * <pre>
		 *图片宽度
		 * </pre>
		 * <p>
		 * int32 IconWidth = 7;
		 */
		@Override
		public int getIconWidth() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35950")){return (Integer) 
            	ipc$temp.ipc$dispatch("35950"
            	, new Object[]{this});}return instance.getIconWidth();
        }

		/**
		 * bool IsAllowTask = 8;
		 */
		@Override
		public boolean getIsAllowTask() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35952")){return (Boolean) 
            	ipc$temp.ipc$dispatch("35952"
            	, new Object[]{this});}return instance.getIsAllowTask();
        }

		/**
		 * <pre>
		 *中奖口播相关内容
		 * </pre>
		 * <p>
		 * string LotteryCompleteToastMessage = 15;
		 */
		@Override
		public String getLotteryCompleteToastMessage() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35953")){return (String) 
            	ipc$temp.ipc$dispatch("35953"
            	, new Object[]{this});}return instance.getLotteryCompleteToastMessage();
        }

		/**
		 * <pre>
		 *中奖口播相关内容
		 * </pre>
		 * <p>
		 * string LotteryCompleteToastMessage = 15;
		 */
		@Override
		public ByteString getLotteryCompleteToastMessageBytes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35955")){return (ByteString) 
            	ipc$temp.ipc$dispatch("35955"
            	, new Object[]{this});}return instance.getLotteryCompleteToastMessageBytes();
        }

		/**
		 * <pre>
		 *抽奖状态
		 * </pre>
		 * <p>
		 * int32 LotteryStatus = 11;
		 */
		@Override
		public int getLotteryStatus() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35956")){return (Integer) 
            	ipc$temp.ipc$dispatch("35956"
            	, new Object[]{this});}return instance.getLotteryStatus();
        }

		/**
		 * <pre>
		 *抽奖时间
		 * </pre>
		 * <p>
		 * int64 LotteryTime = 12;
		 */
		@Override
		public long getLotteryTime() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35957")){return (Long) 
            	ipc$temp.ipc$dispatch("35957"
            	, new Object[]{this});}return instance.getLotteryTime();
        }

		/**
		 * <pre>
		 *抽奖类型
		 * </pre>
		 * <p>
		 * int32 LotteryType = 10;
		 */
		@Override
		public int getLotteryType() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35958")){return (Integer) 
            	ipc$temp.ipc$dispatch("35958"
            	, new Object[]{this});}return instance.getLotteryType();
        }

		/**
		 * string TaskConfig = 9;
		 */
		@Override
		public String getTaskConfig() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35959")){return (String) 
            	ipc$temp.ipc$dispatch("35959"
            	, new Object[]{this});}return instance.getTaskConfig();
        }

		/**
		 * string TaskConfig = 9;
		 */
		@Override
		public ByteString getTaskConfigBytes() {
            IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"35960")){return (ByteString) 
            	ipc$temp.ipc$dispatch("35960"
            	, new Object[]{this});}return instance.getTaskConfigBytes();
        }

		/**
		 * Passes the default instance to the runtime builder, which gets its own working message
		 * from NEW_MUTABLE_INSTANCE instead of editing the shared default.
		 */
		private Builder() {
			super(LiveRoomCampaignInfo2.getDefaultInstance());
		}

	}
}
