/*
 * Holds one protocol-buffer-lite message of three strings (id, name, icon) and four integers
 * (comboCount, minShowDuration, maxShowDuration, type) on field numbers 1 to 7, with read-only
 * getters, serialization and parsing. Data enters through dynamicMethod's MERGE_FROM_STREAM or
 * VISIT cases and leaves through writeTo, whose byte count getSerializedSize computes and caches.
 * Fields equal to their defaults, empty strings and zeros, are neither written nor counted. Most
 * methods first ask AndroidInstantRuntime.support with the static $ipChange and an id string and,
 * if it agrees, return what the hook dispatches instead of running their own body.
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
import com.calteno.open.mqtt.protobuf.EffectMessageOrBuilder;

import java.io.IOException;

public final class EffectMessage extends com.google.protobuf.GeneratedMessageLite<
        EffectMessage, EffectMessage.Builder> implements EffectMessageOrBuilder {
  private static transient IpChange $ipChange;

  /**
   * Strings start empty, not null, so the isEmpty checks in writeTo, getSerializedSize and VISIT
   * never meet a null on a fresh message; instances come from NEW_MUTABLE_INSTANCE and the static
   * initializer.
   */
  private EffectMessage() {
    id_ = "";
    name_ = "";
    icon_ = "";
  }
  /**
   * Field 1, written as a length-delimited UTF-8 string; an empty value counts as unset.
   */
  public String id_;
  @Override
  public String getId() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25064")) {
      return (String) change.ipc$dispatch("25064", new Object[]{this});
    }
    return id_;
  }
  @Override
  public ByteString
      getIdBytes() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25151")) {
      return (ByteString) change.ipc$dispatch("25151", new Object[]{this});
    }
    // Encodes id_ as UTF-8 each time it is called; nothing is cached.
    return ByteString.copyFromUtf8(id_);
  }

  /**
   * Field 2, with the same encoding and empty-means-unset rule as id_.
   */
  public String name_;
  @Override
  public String getName() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25257")) {
      return (String) change.ipc$dispatch("25257", new Object[]{this});
    }
    return name_;
  }
  @Override
  public ByteString
      getNameBytes() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25285")) {
      return (ByteString) change.ipc$dispatch("25285", new Object[]{this});
    }
    return ByteString.copyFromUtf8(name_);
  }

  /**
   * Field 3, same rules as id_.
   */
  public String icon_;
  @Override
  public String getIcon() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25009")) {
      return (String) change.ipc$dispatch("25009", new Object[]{this});
    }
    return icon_;
  }
  @Override
  public ByteString
      getIconBytes() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25057")) {
      return (ByteString) change.ipc$dispatch("25057", new Object[]{this});
    }
    return ByteString.copyFromUtf8(icon_);
  }

  /**
   * Field 4, a signed 64-bit varint; 0 is the default and is not written.
   */
  public long comboCount_;
  @Override
  public long getComboCount() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "24943")) {
      return (Long) change.ipc$dispatch("24943", new Object[]{this});
    }
    return comboCount_;
  }

  /**
   * Field 5, int64 like comboCount_; nothing in this class checks it against maxShowDuration_.
   */
  public long minShowDuration_;
  @Override
  public long getMinShowDuration() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25246")) {
      return (Long) change.ipc$dispatch("25246", new Object[]{this});
    }
    return minShowDuration_;
  }

  /**
   * Field 6, int64; zero is skipped on write.
   */
  public long maxShowDuration_;
  @Override
  public long getMaxShowDuration() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25199")) {
      return (Long) change.ipc$dispatch("25199", new Object[]{this});
    }
    return maxShowDuration_;
  }

  /**
   * Field 7, an int32 varint; a negative value such as -1 is sign-extended and takes 10 bytes on
   * the wire.
   */
  public int type_;
  @Override
  public int getType() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25345")) {
      return (Integer) change.ipc$dispatch("25345", new Object[]{this});
    }
    return type_;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "26091")) {
      change.ipc$dispatch("26091", new Object[]{this, output});
      return;
    }
    // Fields go out in number order and under exactly the conditions getSerializedSize uses, so
    // the two must change together or the cached size will not match the bytes written.
    if (!id_.isEmpty()) {
      output.writeString(1, getId());
    }
    if (!name_.isEmpty()) {
      output.writeString(2, getName());
    }
    if (!icon_.isEmpty()) {
      output.writeString(3, getIcon());
    }
    if (comboCount_ != 0L) {
      output.writeInt64(4, comboCount_);
    }
    if (minShowDuration_ != 0L) {
      output.writeInt64(5, minShowDuration_);
    }
    if (maxShowDuration_ != 0L) {
      output.writeInt64(6, maxShowDuration_);
    }
    if (type_ != 0) {
      output.writeInt32(7, type_);
    }
  }

  @Override
  public int getSerializedSize() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25337")) {
      return (Integer) change.ipc$dispatch("25337", new Object[]{this});
    }
    // memoizedSerializedSize holds -1 until the first call computes it; later calls return the
    // stored value without looking at the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Worked case: with only id_ = "ab" set, computeStringSize(1, "ab") = 1 tag byte + 1 length
    // byte + 2 data bytes = 4.
    if (!id_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getId());
    }
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getName());
    }
    if (!icon_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getIcon());
    }
    if (comboCount_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, comboCount_);
    }
    if (minShowDuration_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, minShowDuration_);
    }
    if (maxShowDuration_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(6, maxShowDuration_);
    }
    if (type_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(7, type_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Parser<EffectMessage> parser() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25821")) {
      return (Parser) change.ipc$dispatch("25821", new Object[0]);
    }
    // getParserForType on the default instance reaches dynamicMethod's GET_PARSER case, so callers
    // share the one lazily made PARSER.
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Only readers are defined; each forwards to instance, the message the base Builder works on, so
   * its values are whatever that message holds.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        EffectMessage, Builder> implements
      EffectMessageOrBuilder {
    private static transient IpChange $ipChange;

    private Builder() {
      // Starts from the immutable DEFAULT_INSTANCE; since the constructor is private, builders
      // come from the NEW_BUILDER case of dynamicMethod.
      super(DEFAULT_INSTANCE);
    }

    @Override
    public String getId() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "24015")) {
        return (String) change.ipc$dispatch("24015", new Object[]{this});
      }
      return instance.getId();
    }

    @Override
    public ByteString
        getIdBytes() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "24052")) {
        return (ByteString) change.ipc$dispatch("24052", new Object[]{this});
      }
      return instance.getIdBytes();
    }

    @Override
    public String getName() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "24129")) {
        return (String) change.ipc$dispatch("24129", new Object[]{this});
      }
      return instance.getName();
    }

    @Override
    public ByteString
        getNameBytes() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "24160")) {
        return (ByteString) change.ipc$dispatch("24160", new Object[]{this});
      }
      return instance.getNameBytes();
    }

    @Override
    public String getIcon() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "23979")) {
        return (String) change.ipc$dispatch("23979", new Object[]{this});
      }
      return instance.getIcon();
    }

    @Override
    public ByteString
        getIconBytes() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "23989")) {
        return (ByteString) change.ipc$dispatch("23989", new Object[]{this});
      }
      return instance.getIconBytes();
    }

    @Override
    public long getComboCount() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "23952")) {
        return (Long) change.ipc$dispatch("23952", new Object[]{this});
      }
      return instance.getComboCount();
    }

    @Override
    public long getMinShowDuration() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "24099")) {
        return (Long) change.ipc$dispatch("24099", new Object[]{this});
      }
      return instance.getMinShowDuration();
    }

    @Override
    public long getMaxShowDuration() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "24057")) {
        return (Long) change.ipc$dispatch("24057", new Object[]{this});
      }
      return instance.getMaxShowDuration();
    }

    @Override
    public int getType() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "24215")) {
        return (Integer) change.ipc$dispatch("24215", new Object[]{this});
      }
      return instance.getType();
    }

  }

  /**
   * Single entry point the lite runtime calls for creating, merging, parsing and default lookup;
   * MethodToInvoke picks the case and arg0/arg1 are read according to that case.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "24844")) {
      return change.ipc$dispatch("24844", new Object[]{this, method, arg0, arg1});
    }
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EffectMessage();
      }
      case IS_INITIALIZED: {
        // A non-null result reports the message as initialized; with no required fields there is
        // nothing to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There are no repeated or map fields, so there is nothing to freeze and null is returned.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        EffectMessage other = (EffectMessage) arg1;
        // Each visit call gets presence flags (non-empty or non-zero) for this and other; a merge
        // visitor keeps this value unless other's is set, e.g. id_ "a" merged with other "b"
        // becomes "b", while other "" leaves "a".
        id_ = visitor.visitString(!id_.isEmpty(), id_,  !other.id_.isEmpty(), other.id_);
        name_ = visitor.visitString(!name_.isEmpty(), name_,  !other.name_.isEmpty(), other.name_);
        icon_ = visitor.visitString(!icon_.isEmpty(), icon_,  !other.icon_.isEmpty(), other.icon_);
        comboCount_ = visitor.visitLong(comboCount_ != 0L, comboCount_, other.comboCount_ != 0L, other.comboCount_);
        minShowDuration_ = visitor.visitLong(minShowDuration_ != 0L, minShowDuration_, other.minShowDuration_ != 0L, other.minShowDuration_);
        maxShowDuration_ = visitor.visitLong(maxShowDuration_ != 0L, maxShowDuration_, other.maxShowDuration_ != 0L, other.maxShowDuration_);
        type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
        GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tag after tag until end of input or an end-group tag; a field seen twice keeps its
        // last value.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 at the end of input.
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and not kept; skipField returns false for an
                // end-group tag, which stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Each tag is the field number shifted left by 3 plus the wire type: 10 = 1<<3 | 2,
              // a length-delimited field 1; 18 and 26 are fields 2 and 3 in the same way.
              case 10: {
                // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                // InvalidProtocolBufferException.
                String s = input.readStringRequireUtf8();

                id_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                icon_ = s;
                break;
              }
              // 32 = 4<<3 | 0, a varint on field 4; 40, 48 and 56 follow for fields 5, 6 and 7.
              case 32: {

                comboCount_ = input.readInt64();
                break;
              }
              case 40: {

                minShowDuration_ = input.readInt64();
                break;
              }
              case 48: {

                maxShowDuration_ = input.readInt64();
                break;
              }
              case 56: {

                // readInt32 keeps only the low 32 bits of a wider varint.
                type_ = input.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached through setUnfinishedMessage and the checked
            // exception wrapped in RuntimeException, since dynamicMethod declares none; plain
            // IOExceptions are first turned into InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Leaving the switch after parsing falls through to the final return of DEFAULT_INSTANCE.
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the unlocked read skips the lock once PARSER exists, and the
        // second check inside the lock stops two threads from each making a parser.
        if (PARSER == null) {
          synchronized (EffectMessage.class) {
            if (PARSER == null) {
              PARSER =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<EffectMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    default: {
      // Any MethodToInvoke without a case above lands here.
      throw new UnsupportedOperationException();
      }
    }
    return DEFAULT_INSTANCE;
  }


  public static final EffectMessage DEFAULT_INSTANCE;
  static {
    // Built once when the class loads; makeImmutable runs the MAKE_IMMUTABLE case, after which
    // this instance serves as the default, the parser's prototype and the builders' starting
    // point.
    DEFAULT_INSTANCE = new EffectMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static EffectMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  /**
   * volatile so a thread that sees a non-null PARSER through the unlocked check also sees it fully
   * built.
   */
  public static volatile Parser<EffectMessage> PARSER;
}
