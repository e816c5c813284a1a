/*
 * Protocol Buffers lite message with one repeated field, number 1, holding LiveRoomCameraInfo
 * entries in roomCameras. Bytes enter through parseFrom, which the protobuf runtime serves through
 * dynamicMethod, reading tags in the MERGE_FROM_STREAM branch until the cameras list is filled.
 * writeTo and getSerializedSize walk the same list to encode it back out. The nested builder only
 * reads, forwarding each getter to the message in its inherited instance field. The shared
 * defaultInstance is frozen at class load and seeds both the builder and the lazily created
 * parser.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveRoomCamerasPackageOrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LiveRoomCamerasPackage extends GeneratedMessageLite<LiveRoomCamerasPackage, LiveRoomCamerasPackage.LiveRoomCamerasPackageBuilder> implements LiveRoomCamerasPackageOrBuilder {
    /**
     * Shared empty message, made immutable in the static block and returned by several
     * dynamicMethod branches, so nothing may add cameras to it.
     */
    public static final LiveRoomCamerasPackage defaultInstance = new LiveRoomCamerasPackage();
    private static transient IpChange $ipChange;
    /**
     * Volatile so the double-checked null test in the GET_PARSER branch sees a fully built parser
     * when another thread created it.
     */
    public static volatile Parser<LiveRoomCamerasPackage> parser;
    /**
     * Starts as the shared empty protobuf list, which is not modifiable; the stream merge swaps in
     * a mutable copy before its first add.
     */
    public Internal.ProtobufList<LiveRoomCameraInfo> roomCameras = GeneratedMessageLite.emptyProtobufList();

    static {
        // Freezes the default's list through the MAKE_IMMUTABLE branch, which freezes roomCameras,
        // the only field.
        defaultInstance.makeImmutable();
    }

    /**
     * Read-only builder: each getter reads the message held in the inherited instance field, which
     * starts from the default instance.
     */
    public static final class LiveRoomCamerasPackageBuilder extends GeneratedMessageLite.Builder<LiveRoomCamerasPackage, LiveRoomCamerasPackageBuilder> implements LiveRoomCamerasPackageOrBuilder {
        private static transient IpChange $ipChange;

        private LiveRoomCamerasPackageBuilder() {
            super(LiveRoomCamerasPackage.getDefaultInstance());
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCamerasPackageOrBuilder
        public LiveRoomCameraInfo getRoomCameras(int index) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "35654")) {
                // The index is boxed into an Integer so it fits the Object array the dispatcher
                // takes.
                return (LiveRoomCameraInfo) ipChange.ipc$dispatch("35654", new Object[]{this, new Integer(index)});
            }
            return ((LiveRoomCamerasPackage) this.instance).getRoomCameras(index);
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCamerasPackageOrBuilder
        public int getRoomCamerasCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "35657")) {
                return ((Integer) ipChange.ipc$dispatch("35657", new Object[]{this})).intValue();
            }
            return ((LiveRoomCamerasPackage) this.instance).getRoomCamerasCount();
        }

        @Override // com.calteno.open.mqtt.protobuf.LiveRoomCamerasPackageOrBuilder
        public List<LiveRoomCameraInfo> getRoomCamerasList() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "35659")) {
                return (List) ipChange.ipc$dispatch("35659", new Object[]{this});
            }
            // Wrapped as unmodifiable so callers cannot edit the wrapped message's list through
            // the builder.
            return Collections.unmodifiableList(((LiveRoomCamerasPackage) this.instance).getRoomCamerasList());
        }
    }

    private LiveRoomCamerasPackage() {
    }

    public static LiveRoomCamerasPackage getDefaultInstance() {
        return defaultInstance;
    }

    public static LiveRoomCamerasPackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35731")) {
            return (LiveRoomCamerasPackage) ipChange.ipc$dispatch("35731", new Object[]{data});
        }
        // Malformed bytes raise InvalidProtocolBufferException; an empty array parses to a message
        // with no cameras.
        return (LiveRoomCamerasPackage) GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCamerasPackageOrBuilder
    public LiveRoomCameraInfo getRoomCameras(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35701")) {
            return (LiveRoomCameraInfo) ipChange.ipc$dispatch("35701", new Object[]{this, new Integer(index)});
        }
        // Valid indexes run from 0 to getRoomCamerasCount() minus 1; the list throws
        // IndexOutOfBoundsException for any other index.
        return this.roomCameras.get(index);
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCamerasPackageOrBuilder
    public int getRoomCamerasCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35703")) {
            return ((Integer) ipChange.ipc$dispatch("35703", new Object[]{this})).intValue();
        }
        return this.roomCameras.size();
    }

    @Override // com.calteno.open.mqtt.protobuf.LiveRoomCamerasPackageOrBuilder
    public List<LiveRoomCameraInfo> getRoomCamerasList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35706")) {
            return (List) ipChange.ipc$dispatch("35706", new Object[]{this});
        }
        // Returns the backing list itself; once the message is made immutable, any attempt to
        // change it through this reference throws.
        return this.roomCameras;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35713")) {
            return ((Integer) ipChange.ipc$dispatch("35713", new Object[]{this})).intValue();
        }
        // A value of -1 means the size has not been computed yet; after the first sum the result
        // is cached and returned directly.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.roomCameras.size(); i++) {
            // Each entry costs its field-1 tag, a length prefix and its own bytes, so two entries
            // of 5 bytes give (1 + 1 + 5) * 2 = 14.
            size2 += CodedOutputStream.computeMessageSize(1, this.roomCameras.get(i));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35694")) {
            return ipChange.ipc$dispatch("35694", new Object[]{this, method, arg0, arg1});
        }
        boolean done = false;
        // Single entry point the protobuf lite runtime calls for creating instances, freezing,
        // builders, merging, stream parsing and parser lookup; branches that break fall through to
        // return defaultInstance.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveRoomCamerasPackage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                this.roomCameras.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new LiveRoomCamerasPackageBuilder();
            case VISIT:
                // The visitor in arg0 decides how this list and the list of the message in arg1
                // are combined, and its result replaces roomCameras.
                this.roomCameras = ((GeneratedMessageLite.Visitor) arg0).visitList(this.roomCameras, ((LiveRoomCamerasPackage) arg1).roomCameras);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 10 is field 1 with wire type 2, length-delimited, since (1 << 3) | 2
                        // = 10, so each such tag carries one encoded LiveRoomCameraInfo; tag 0
                        // means the input has ended.
                        if (tag == 0 || tag == 10) {
                            if (tag == 0) {
                                done = true;
                            } else {
                                // The list may still be the shared empty list or a frozen one, so
                                // a mutable copy is made before adding.
                                if (!this.roomCameras.isModifiable()) {
                                    this.roomCameras = GeneratedMessageLite.mutableCopy(this.roomCameras);
                                }
                                this.roomCameras.add((LiveRoomCameraInfo) input.readMessage(LiveRoomCameraInfo.parser(), extensionRegistry));
                            }
                        } else if (!input.skipField(tag)) {
                            // Tags other than 0 and 10 are skipped and their data is not kept; the
                            // loop stops only when skipField returns false, as it does for an
                            // end-group tag.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions that carry this partly filled
                        // message; a plain IOException is first wrapped in
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking, so at most one parser is ever created even when several
                // threads ask at once.
                if (parser == null) {
                    synchronized (LiveRoomCamerasPackage.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35759")) {
            ipChange.ipc$dispatch("35759", new Object[]{this, output});
            return;
        }
        // Entries are written in list order, each as field 1; an empty list writes nothing, which
        // matches a serialized size of 0.
        for (int i = 0; i < this.roomCameras.size(); i++) {
            output.writeMessage(1, this.roomCameras.get(i));
        }
    }
}
