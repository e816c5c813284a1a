/*
 * A protobuf-lite message carrying one repeated field, a list of EffectMessage entries under field
 * number 1. The runtime drives it through dynamicMethod, which creates instances and builders,
 * merges messages, parses wire bytes into effects_, and supplies a lazily created parser. The
 * shared default instance is frozen at class load, so parsing copies the list before adding to it,
 * and getSerializedSize and writeTo must encode the same field layout.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.calteno.open.mqtt.protobuf.LiveRoomEffectMessageOrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LiveRoomEffectMessage extends
    GeneratedMessageLite<LiveRoomEffectMessage, LiveRoomEffectMessage.Builder> implements
    LiveRoomEffectMessageOrBuilder {
  /**
   * Created on the first GET_PARSER request; volatile so the double-checked lock publishes a fully
   * built parser.
   */
  public static volatile Parser<LiveRoomEffectMessage> PARSER;
  public static final LiveRoomEffectMessage DEFAULT_INSTANCE = new LiveRoomEffectMessage();
  /**
   * Starts as the shared empty list and is replaced by a mutable copy the first time an entry is
   * parsed into it.
   */
  public Internal.ProtobufList<EffectMessage> effects_ = GeneratedMessageLite.emptyProtobufList();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  private LiveRoomEffectMessage() {
  }

  public static LiveRoomEffectMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static LiveRoomEffectMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  @Override
  public List<EffectMessage> getEffectsList() {
    return this.effects_;
  }

  @Override
  public int getEffectsCount() {
    return this.effects_.size();
  }

  @Override
  public EffectMessage getEffects(int index) {
    return this.effects_.get(index);
  }

  @Override
  public int getSerializedSize() {
    int i = 0;
    // memoizedSerializedSize holds -1 until computed; the total is the summed encoded size of each
    // entry as field 1, cached for later calls.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    while (i < this.effects_.size()) {
      size += CodedOutputStream.computeMessageSize(1, this.effects_.get(i));
      i++;
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0,
      Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LiveRoomEffectMessage();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        this.effects_.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        LiveRoomEffectMessage other = (LiveRoomEffectMessage) arg1;
        // The visitor passed in arg0 decides how the other message's list, from arg1, combines
        // with this one.
        this.effects_ = visitor.visitList(this.effects_, other.effects_);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
            GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2; each such tag
            // adds one decoded EffectMessage. Tag 0 marks the end of input, and any other tag is
            // skipped unless skipField reports an end, which also stops the loop.
            int tag = input.readTag();
            if (tag != 0) {
              if (tag == 10) {
                if (!this.effects_.isModifiable()) {
                  this.effects_ = GeneratedMessageLite.mutableCopy(this.effects_);
                }
                this.effects_.add(
                    input.readMessage(EffectMessage.parser(), extensionRegistryLite));
                continue;
              }
              if (input.skipField(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are rethrown unchecked with this partly filled message attached; plain
            // I/O errors are first wrapped as InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e2) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      // Breaking here, and after a stream merge, falls through to return DEFAULT_INSTANCE below.
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (LiveRoomEffectMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Entries are written in list order, each as field 1, matching the size computed in
    // getSerializedSize.
    for (int i = 0; i < this.effects_.size(); i++) {
      output.writeMessage(1, this.effects_.get(i));
    }
  }


  public static final class Builder extends
      GeneratedMessageLite.Builder<LiveRoomEffectMessage, LiveRoomEffectMessage.Builder>
      implements LiveRoomEffectMessageOrBuilder {
    private Builder() {
      super(LiveRoomEffectMessage.getDefaultInstance());
    }

    @Override
    public List<EffectMessage> getEffectsList() {
      // The builder's list view is read-only; count and indexed reads go straight to the message
      // being built.
      return Collections.unmodifiableList(this.instance.getEffectsList());
    }

    @Override
    public int getEffectsCount() {
      return this.instance.getEffectsCount();
    }

    @Override
    public EffectMessage getEffects(int index) {
      return this.instance.getEffects(index);
    }
  }
}
