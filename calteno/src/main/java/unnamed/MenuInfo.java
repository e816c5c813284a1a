/*
 * Represents one live-room menu entry as a protobuf-lite message with four scalar fields (number,
 * name, type, content) and two nested messages (pull message and background image), numbered 1 to
 * 6. Reading goes through dynamicMethod's MERGE_FROM_STREAM case and writing through writeTo,
 * while getSerializedSize precomputes and caches the byte count writeTo emits, so the two must
 * list the same fields under the same rules. Proto3-style defaults apply throughout: an empty
 * string, a type of 0 or a null nested message is treated as absent and never written.
 * MenuInfoBuilder only reads the message it wraps.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder;

import java.io.IOException;

public final class MenuInfo extends GeneratedMessageLite<MenuInfo, MenuInfo.MenuInfoBuilder> implements LiveRoomMenuInfoOrBuilder {
    /**
     * When this hook supports a method's key, the method hands its arguments to ipc$dispatch and
     * returns that result instead of running its own body; the builder has its own hook.
     */
    private static transient IpChange $ipChange;
    /**
     * Shared immutable empty message built in the static block; builders and the parser start from
     * it, and the IS_INITIALIZED and GET_DEFAULT_INSTANCE cases return it.
     */
    public static final MenuInfo DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked locking there publishes a fully
     * built parser to other threads.
     */
    public static volatile Parser<MenuInfo> PARSER;
    /**
     * Null means field 6 is absent; hasBackgroundImg reports exactly this null check.
     */
    public ImageInfo2 backgroundImg;
    /**
     * Field 3; 0 doubles as unset, so a type of 0 is never written and cannot be told from a
     * missing field after a round trip.
     */
    public int menuType;
    /**
     * Strings start empty rather than null because every size, write and visit step calls isEmpty
     * on them directly.
     */
    public String menuNumber = "";
    public String menuName = "";
    public String menuContent = "";
    /**
     * Null means field 5 is absent, mirroring backgroundImg.
     */
    public LiveRoomPullMessage pullMessage;

    private MenuInfo() {
    }

    public static MenuInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the parser that the GET_PARSER case builds lazily, reached through the default
     * instance.
     */
    public static Parser<MenuInfo> getParser() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37698")) {
            return (Parser) ipChange.ipc$dispatch("37698", new Object[0]);
        }
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Never returns null: an unset image yields ImageInfo2's shared default, so callers can read
     * through it without a check but must not take it for a set value.
     */
    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public ImageInfo2 getBackgroundImg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37490")) {
            return (ImageInfo2) ipChange.ipc$dispatch("37490", new Object[]{this});
        }
        ImageInfo2 imageInfo2 = this.backgroundImg;
        return imageInfo2 == null ? ImageInfo2.getDefaultInstance() : imageInfo2;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public String getMenuContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37510")) {
            return (String) ipChange.ipc$dispatch("37510", new Object[]{this});
        }
        return this.menuContent;
    }

    /**
     * Encodes the current string into a fresh UTF-8 ByteString on each call; all three Bytes
     * getters work this way.
     */
    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public ByteString getMenuContentBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37518")) {
            return (ByteString) ipChange.ipc$dispatch("37518", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.menuContent);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public String getMenuName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37527")) {
            return (String) ipChange.ipc$dispatch("37527", new Object[]{this});
        }
        return this.menuName;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public ByteString getMenuNameBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37531")) {
            return (ByteString) ipChange.ipc$dispatch("37531", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.menuName);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public String getMenuNumber() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37538")) {
            return (String) ipChange.ipc$dispatch("37538", new Object[]{this});
        }
        return this.menuNumber;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public ByteString getMenuNumberBytes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37548")) {
            return (ByteString) ipChange.ipc$dispatch("37548", new Object[]{this});
        }
        return ByteString.copyFromUtf8(this.menuNumber);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public int getMenuType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37553")) {
            return ((Integer) ipChange.ipc$dispatch("37553", new Object[]{this})).intValue();
        }
        return this.menuType;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public LiveRoomPullMessage getPullMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37560")) {
            return (LiveRoomPullMessage) ipChange.ipc$dispatch("37560", new Object[]{this});
        }
        LiveRoomPullMessage liveRoomPullMessage = this.pullMessage;
        return liveRoomPullMessage == null ? LiveRoomPullMessage.getDefaultInstance() : liveRoomPullMessage;
    }

    /**
     * Sums tag, length and payload bytes for each non-default field in field order, matching what
     * writeTo emits, and caches the total in memoizedSerializedSize, where -1 means not yet
     * computed.
     */
    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37568")) {
            return ((Integer) ipChange.ipc$dispatch("37568", new Object[]{this})).intValue();
        }
        // A cached value is returned as is, so it reflects the fields as they were at the first
        // call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!this.menuNumber.isEmpty()) {
            // For example menuNumber "A1" costs 4 bytes: 1 for the tag, 1 for the length and 2 for
            // the UTF-8 text.
            size = 0 + CodedOutputStream.computeStringSize(1, getMenuNumber());
        }
        if (!this.menuName.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getMenuName());
        }
        int type = this.menuType;
        if (type != 0) {
            // An int32 is a varint: type 3 costs 2 bytes with its tag, while a negative type is
            // sign-extended to 10 bytes plus the tag.
            size += CodedOutputStream.computeInt32Size(3, type);
        }
        if (!this.menuContent.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getMenuContent());
        }
        if (this.pullMessage != null) {
            // Nested messages count their own size plus a length prefix and tag, so a set but
            // empty message still costs 2 bytes.
            size += CodedOutputStream.computeMessageSize(5, getPullMessage());
        }
        if (this.backgroundImg != null) {
            size += CodedOutputStream.computeMessageSize(6, getBackgroundImg());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Single entry point through which the protobuf-lite base class asks for per-type operations,
     * chosen by methodToInvoke; obj and obj2 carry case-specific arguments.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37453")) {
            return ipChange.ipc$dispatch("37453", new Object[]{this, methodToInvoke, obj, obj2});
        }
        switch (methodToInvoke) {
            // Fresh message with every field at its default.
            case NEW_MUTABLE_INSTANCE:
                return new MenuInfo();
            // No field is checked here; the shared default instance is returned as the answer.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // No work is needed: the message holds no repeated or map fields to freeze.
            case MAKE_IMMUTABLE:
                return null;
            // Builder that starts from the default instance, per MenuInfoBuilder's constructor.
            case NEW_BUILDER:
                return new MenuInfoBuilder();
            // Merges menuInfo into this field by field; each visit call gets a has-flag and value
            // for both sides, and the visitor decides which value wins.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                MenuInfo menuInfo = (MenuInfo) obj2;
                // Has-flags follow the proto3 defaults, so an empty string on either side counts
                // as unset.
                this.menuNumber = visitor.visitString(!this.menuNumber.isEmpty(), this.menuNumber, !menuInfo.menuNumber.isEmpty(), menuInfo.menuNumber);
                this.menuName = visitor.visitString(!this.menuName.isEmpty(), this.menuName, !menuInfo.menuName.isEmpty(), menuInfo.menuName);
                int ownType = this.menuType;
                boolean hasOwnType = ownType != 0;
                int otherType = menuInfo.menuType;
                this.menuType = visitor.visitInt(hasOwnType, ownType, otherType != 0, otherType);
                this.menuContent = visitor.visitString(!this.menuContent.isEmpty(), this.menuContent, !menuInfo.menuContent.isEmpty(), menuInfo.menuContent);
                // Nested messages are handed over whole, including null for an absent side; the
                // visitor decides how they combine.
                this.pullMessage = visitor.visitMessage(this.pullMessage, menuInfo.pullMessage);
                this.backgroundImg = visitor.visitMessage(this.backgroundImg, menuInfo.backgroundImg);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tagged fields from obj until the end tag; obj2 is the extension registry
            // passed to nested parses. A later value of a scalar field replaces an earlier one.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            // Tag 0 means the input is exhausted and ends the loop.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // readStringRequireUtf8 rejects malformed UTF-8 with an
                                // InvalidProtocolBufferException, handled below.
                                this.menuNumber = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.menuName = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 24) {
                                this.menuType = codedInputStream.readInt32();
                            } else if (tag == 34) {
                                this.menuContent = codedInputStream.readStringRequireUtf8();
                            } else if (tag == 42) {
                                // If field 5 is already set, for example from an earlier
                                // occurrence in the stream, the new occurrence is merged into it
                                // rather than replacing it, following protobuf's rule for repeated
                                // message fields.
                                GeneratedMessageLite.Builder pullMessageBuilder = null;
                                LiveRoomPullMessage liveRoomPullMessage = this.pullMessage;
                                if (liveRoomPullMessage != null) {
                                    pullMessageBuilder = (LiveRoomPullMessage.Builder) liveRoomPullMessage.toBuilder();
                                }
                                LiveRoomPullMessage parsedPullMessage = codedInputStream.readMessage(LiveRoomPullMessage.getParser(), extensionRegistryLite);
                                this.pullMessage = parsedPullMessage;
                                if (pullMessageBuilder != null) {
                                    pullMessageBuilder.mergeFrom(parsedPullMessage);
                                    this.pullMessage = (LiveRoomPullMessage) pullMessageBuilder.buildPartial();
                                }
                            } else if (tag == 50) {
                                GeneratedMessageLite.Builder backgroundImgBuilder = null;
                                ImageInfo2 imageInfo2 = this.backgroundImg;
                                if (imageInfo2 != null) {
                                    backgroundImgBuilder = (ImageInfo2.Builder) imageInfo2.toBuilder();
                                }
                                // Same merge-on-repeat handling as field 5.
                                ImageInfo2 parsedBackgroundImg = codedInputStream.readMessage(ImageInfo2.getParser(), extensionRegistryLite);
                                this.backgroundImg = parsedBackgroundImg;
                                if (backgroundImgBuilder != null) {
                                    backgroundImgBuilder.mergeFrom(parsedBackgroundImg);
                                    this.backgroundImg = (ImageInfo2) backgroundImgBuilder.buildPartial();
                                }
                            } else if (!codedInputStream.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                // Parsing mutates this; after the switch the method returns the default instance,
                // not the merged message.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read avoids locking once PARSER is
                // set, and the second check inside the lock keeps two threads from each creating
                // one.
                if (PARSER == null) {
                    synchronized (MenuInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any operation without a case here is reported as unsupported.
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public boolean hasBackgroundImg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37574")) {
            return ((Boolean) ipChange.ipc$dispatch("37574", new Object[]{this})).booleanValue();
        }
        return this.backgroundImg != null;
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
    public boolean hasPullMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37582")) {
            return ((Boolean) ipChange.ipc$dispatch("37582", new Object[]{this})).booleanValue();
        }
        return this.pullMessage != null;
    }

    /**
     * Writes the same non-default fields, in ascending field-number order, that getSerializedSize
     * counted; buffers sized from getSerializedSize rely on the two agreeing.
     */
    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37768")) {
            ipChange.ipc$dispatch("37768", new Object[]{this, codedOutputStream});
            return;
        }
        // Defaults are skipped exactly as in getSerializedSize: empty strings, type 0 and null
        // nested messages produce no bytes.
        if (!this.menuNumber.isEmpty()) {
            codedOutputStream.writeString(1, getMenuNumber());
        }
        if (!this.menuName.isEmpty()) {
            codedOutputStream.writeString(2, getMenuName());
        }
        int i = this.menuType;
        if (i != 0) {
            codedOutputStream.writeInt32(3, i);
        }
        if (!this.menuContent.isEmpty()) {
            codedOutputStream.writeString(4, getMenuContent());
        }
        if (this.pullMessage != null) {
            codedOutputStream.writeMessage(5, getPullMessage());
        }
        if (this.backgroundImg != null) {
            codedOutputStream.writeMessage(6, getBackgroundImg());
        }
    }

    static {
        // Builds and freezes the default instance once, during class initialization, before
        // DEFAULT_INSTANCE can be read elsewhere.
        MenuInfo menuInfo = new MenuInfo();
        DEFAULT_INSTANCE = menuInfo;
        menuInfo.makeImmutable();
    }

    /**
     * Builder over a MenuInfo held in the base class's instance field; every accessor shown only
     * reads it, returning what the same getter on MenuInfo returns.
     */
    public static final class MenuInfoBuilder extends GeneratedMessageLite.Builder<MenuInfo, MenuInfoBuilder> implements LiveRoomMenuInfoOrBuilder {
        private static transient IpChange $ipChange;

        /**
         * Starts from the shared default instance, so a new builder reports every field at its
         * default.
         */
        private MenuInfoBuilder() {
            super(MenuInfo.getDefaultInstance());
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public ImageInfo2 getBackgroundImg() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37286")) {
                return (ImageInfo2) ipChange.ipc$dispatch("37286", new Object[]{this});
            }
            // Carries over MenuInfo.getBackgroundImg's non-null default.
            return this.instance.getBackgroundImg();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public String getMenuContent() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37291")) {
                return (String) ipChange.ipc$dispatch("37291", new Object[]{this});
            }
            return this.instance.getMenuContent();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public ByteString getMenuContentBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37294")) {
                return (ByteString) ipChange.ipc$dispatch("37294", new Object[]{this});
            }
            return this.instance.getMenuContentBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public String getMenuName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37300")) {
                return (String) ipChange.ipc$dispatch("37300", new Object[]{this});
            }
            return this.instance.getMenuName();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public ByteString getMenuNameBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37306")) {
                return (ByteString) ipChange.ipc$dispatch("37306", new Object[]{this});
            }
            return this.instance.getMenuNameBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public String getMenuNumber() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37312")) {
                return (String) ipChange.ipc$dispatch("37312", new Object[]{this});
            }
            return this.instance.getMenuNumber();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public ByteString getMenuNumberBytes() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37318")) {
                return (ByteString) ipChange.ipc$dispatch("37318", new Object[]{this});
            }
            return this.instance.getMenuNumberBytes();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public int getMenuType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37323")) {
                return ((Integer) ipChange.ipc$dispatch("37323", new Object[]{this})).intValue();
            }
            return this.instance.getMenuType();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public LiveRoomPullMessage getPullMessage() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37328")) {
                return (LiveRoomPullMessage) ipChange.ipc$dispatch("37328", new Object[]{this});
            }
            return this.instance.getPullMessage();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public boolean hasBackgroundImg() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37332")) {
                return ((Boolean) ipChange.ipc$dispatch("37332", new Object[]{this})).booleanValue();
            }
            return this.instance.hasBackgroundImg();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomMenuInfoOrBuilder
        public boolean hasPullMessage() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37336")) {
                return ((Boolean) ipChange.ipc$dispatch("37336", new Object[]{this})).booleanValue();
            }
            return this.instance.hasPullMessage();
        }
    }
}
