/*
 * Holds four live-room counters as a protobuf-lite message: three int32 fields numbered 1 to 3 and
 * one int64 field numbered 4. writeTo and getSerializedSize emit only non-zero fields, while
 * parseFrom and the MERGE_FROM_STREAM case of dynamicMethod read them back. The nested Builder
 * reads through its working copy. Apart from getDefaultInstance and the constructors, each method
 * first asks AndroidInstantRuntime whether the static $ipChange hook takes its string key, and if
 * so returns the hook's result instead of running its own body. DEFAULT_INSTANCE is frozen at
 * class load and backs parsing, the parser and new builders.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveRoomStatisInfoOrBuilder;

import java.io.IOException;

public final class LiveRoomStatisInfo extends
		GeneratedMessageLite<LiveRoomStatisInfo, LiveRoomStatisInfo.Builder>
		implements
		LiveRoomStatisInfoOrBuilder {
	/**
	 * Each guarded method reads this hook once into a local and dispatches to it only when
	 * AndroidInstantRuntime.support accepts that method's key.
	 */
	private static transient IpChange $ipChange;

	private LiveRoomStatisInfo() {

	}

	/**
	 * Zero doubles as absent for every counter, so a zero is never written and an unset field
	 * reads back as zero.
	 */
	public int viewCount;

	@Override
	public int getViewCount() {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "39983")) {
			return (Integer) ipChange_origin.ipc$dispatch(
					"39983", new Object[] { this });
		}
		return viewCount;
	}

	public int likeCount;

	@Override
	public int getLikeCount() {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "39967")) {
			return (Integer) ipChange_origin.ipc$dispatch(
					"39967", new Object[] { this });
		}
		return likeCount;
	}

	public int favorCount;

	@Override
	public int getFavorCount() {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "39960")) {
			return (Integer) ipChange_origin.ipc$dispatch(
					"39960", new Object[] { this });
		}
		return favorCount;
	}

	public long totalWatchCnt;

	@Override
	public long getTotalWatchCnt() {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "39979")) {
			return (Long) ipChange_origin.ipc$dispatch(
					"39979", new Object[] { this });
		}
		return totalWatchCnt;
	}

	public static LiveRoomStatisInfo parseFrom(
			byte[] data) throws InvalidProtocolBufferException {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "40014")) {
			return (LiveRoomStatisInfo) ipChange_origin.ipc$dispatch(
					"40014", new Object[] { data });
		}
		// The library builds a fresh instance and fills it through the MERGE_FROM_STREAM case
		// below; if a field repeats in the data, its last value wins.
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	@Override
	public void writeTo(
			CodedOutputStream output) throws java.io.IOException {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "40083")) {
			ipChange_origin.ipc$dispatch(
					"40083", new Object[] { this, output });
			return;
		}
		// These non-zero checks must match those in getSerializedSize, or the announced size and
		// the bytes actually written disagree.
		if (viewCount != 0) {
			output.writeInt32(1, viewCount);
		}
		if (likeCount != 0) {
			output.writeInt32(2, likeCount);
		}
		if (favorCount != 0) {
			output.writeInt32(3, favorCount);
		}
		if (totalWatchCnt != 0L) {
			output.writeInt64(4, totalWatchCnt);
		}
	}

	@Override
	public int getSerializedSize() {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "39973")) {
			return (Integer) ipChange_origin.ipc$dispatch(
					"39973", new Object[] { this });
		}
		// memoizedSerializedSize holds -1 until computed and is never cleared here, so the public
		// fields must not change after the first call.
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		// Example: viewCount 5 costs 1 tag byte plus 1 varint byte, which is 2. A negative int32
		// is sign-extended to a 10-byte varint, so viewCount -1 costs 11.
		if (viewCount != 0) {
			size += CodedOutputStream
					.computeInt32Size(1, viewCount);
		}
		if (likeCount != 0) {
			size += CodedOutputStream
					.computeInt32Size(2, likeCount);
		}
		if (favorCount != 0) {
			size += CodedOutputStream
					.computeInt32Size(3, favorCount);
		}
		// totalWatchCnt 300 needs a two-byte varint, so this field adds 1 + 2 = 3.
		if (totalWatchCnt != 0L) {
			size += CodedOutputStream
					.computeInt64Size(4, totalWatchCnt);
		}
		memoizedSerializedSize = size;
		return size;
	}

	public static final class Builder extends
			GeneratedMessageLite.Builder<LiveRoomStatisInfo, Builder>
			implements
			LiveRoomStatisInfoOrBuilder {
		private static transient IpChange $ipChange;

		/**
		 * Starts from the shared default instance, so every counter begins at zero.
		 */
		private Builder() {
			super(getDefaultInstance());
		}

		@Override
		public int getViewCount() {
			IpChange ipChange_origin = $ipChange;
			if (AndroidInstantRuntime.support(ipChange_origin, "39849")) {
				return (Integer) ipChange_origin.ipc$dispatch(
						"39849", new Object[] { this });
			}
			// Builder getters read the message held in the inherited instance field rather than
			// keeping their own copies.
			return instance.getViewCount();
		}

		@Override
		public int getLikeCount() {
			IpChange ipChange_origin = $ipChange;
			if (AndroidInstantRuntime.support(ipChange_origin, "39840")) {
				return (Integer) ipChange_origin.ipc$dispatch(
						"39840", new Object[] { this });
			}
			return instance.getLikeCount();
		}

		@Override
		public int getFavorCount() {
			IpChange ipChange_origin = $ipChange;
			if (AndroidInstantRuntime.support(ipChange_origin, "39835")) {
				return (Integer) ipChange_origin.ipc$dispatch(
						"39835", new Object[] { this });
			}
			return instance.getFavorCount();
		}

		@Override
		public long getTotalWatchCnt() {
			IpChange ipChange_origin = $ipChange;
			if (AndroidInstantRuntime.support(ipChange_origin, "39844")) {
				return (Long) ipChange_origin.ipc$dispatch(
						"39844", new Object[] { this });
			}
			return instance.getTotalWatchCnt();
		}
	}

	/**
	 * Protobuf-lite routes its generic operations through this switch; the cases that break reach
	 * the final return of DEFAULT_INSTANCE.
	 */
	@Override
	public final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "39926")) {
			return ipChange_origin.ipc$dispatch(
					"39926", new Object[] { this, method, arg0, arg1 });
		}
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new LiveRoomStatisInfo();
			}
			// A non-null result reports the message as initialized; with no required fields, the
			// local body always does.
			case IS_INITIALIZED: {
				return DEFAULT_INSTANCE;
			}
			// Nothing needs freezing, because the message holds only scalar fields.
			case MAKE_IMMUTABLE: {
				return null;
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case VISIT: {
				Visitor visitor = (Visitor) arg0;
				LiveRoomStatisInfo other = (LiveRoomStatisInfo) arg1;
				// Each field's presence flag is its non-zero test, and the visitor chooses per
				// field between this value and the other message's value from those flags.
				viewCount = visitor.visitInt(viewCount != 0, viewCount,
						other.viewCount != 0, other.viewCount);
				likeCount = visitor.visitInt(likeCount != 0, likeCount,
						other.likeCount != 0, other.likeCount);
				favorCount = visitor.visitInt(favorCount != 0, favorCount,
						other.favorCount != 0, other.favorCount);
				totalWatchCnt = visitor.visitLong(totalWatchCnt != 0L, totalWatchCnt,
						other.totalWatchCnt != 0L, other.totalWatchCnt);
				MergeFromVisitor tag = MergeFromVisitor.INSTANCE;
				return this;
			}
			case MERGE_FROM_STREAM: {
				CodedInputStream input = (CodedInputStream) arg0;
				ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
				boolean done = false;
				while (!done) {
					try {
						// tag = (field number << 3) | wire type; 0 marks end of input
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
							// Field 1 with varint wire type gives 1 << 3 | 0 = 8; likewise 16, 24
							// and 32 for fields 2 to 4.
							case 8: {

								viewCount = input.readInt32();
								break;
							}
							case 16: {

								likeCount = input.readInt32();
								break;
							}
							case 24: {

								favorCount = input.readInt32();
								break;
							}
							case 32: {

								totalWatchCnt = input.readInt64();
								break;
							}
							default: {
								// Unknown tags are skipped rather than rejected; skipField returns
								// false on an end-group tag, which also stops the loop.
								if (!input.skipField(tag)) {
									done = true;
								}
								break;
							}
						}
					} catch (InvalidProtocolBufferException e) {
						// Attaching this partly merged message lets callers see what was read
						// before the failure.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e) {
						// Plain I/O failures are wrapped in the protobuf exception type, so both
						// failure paths surface the same way.
						throw new RuntimeException(new InvalidProtocolBufferException(
								e.getMessage()).setUnfinishedMessage(
								this));
					} finally {}
				}
				break;
			}
			case GET_DEFAULT_INSTANCE: {
				break;
			}
			case GET_PARSER: {
				// Double-checked creation: the volatile PARSER publishes the built parser to other
				// threads, and the lock keeps a second one from being built.
				if (PARSER == null) {
					synchronized (LiveRoomStatisInfo.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<LiveRoomStatisInfo>(
									DEFAULT_INSTANCE);
						}
					}
				}
				return PARSER;
			}
			default: {
				throw new UnsupportedOperationException();
			}
		}
		return DEFAULT_INSTANCE;
	}

	public static LiveRoomStatisInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static final LiveRoomStatisInfo DEFAULT_INSTANCE;
	static {
		// Built once at class load and frozen, so getDefaultInstance, parsing and every new
		// Builder share the same empty message.
		DEFAULT_INSTANCE = new LiveRoomStatisInfo();
		DEFAULT_INSTANCE.makeImmutable();
	}

	public static volatile Parser<LiveRoomStatisInfo> PARSER;

}
