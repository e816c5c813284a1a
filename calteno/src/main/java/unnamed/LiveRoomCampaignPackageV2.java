/*
 * Holds a protobuf-lite message with one repeated field: a list of LiveRoomCampaignInfo2 entries
 * stored as field 1. Parsing, freezing, building and parser creation all go through dynamicMethod,
 * which the protobuf-lite runtime calls with an operation code. DEFAULT_INSTANCE is the shared
 * empty, frozen prototype: parseFrom and the builder start from it. getSerializedSize and writeTo
 * must agree on the same field-1 encoding. getSerializedSize caches its result, so the list must
 * not change after the size is first read.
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
import com.calteno.open.mqtt.protobuf.LiveRoomCampaignPackage_v2OrBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LiveRoomCampaignPackageV2 extends GeneratedMessageLite<LiveRoomCampaignPackageV2, LiveRoomCampaignPackageV2.LiveRoomCampaignPackageV2Builder> implements LiveRoomCampaignPackage_v2OrBuilder{
  private static transient IpChange $ipChange;
  /**
   * Created and frozen in the static block, so it is an empty message that cannot be modified.
   * Other instances are created via NEW_MUTABLE_INSTANCE.
   */
  public static final LiveRoomCampaignPackageV2 DEFAULT_INSTANCE;
  /**
   * Created lazily in GET_PARSER; volatile so the double-checked lock publishes a fully built
   * parser to other threads.
   */
  public static volatile Parser<LiveRoomCampaignPackageV2> PARSER;
  /**
   * Starts as the shared empty list, which cannot be modified; the stream merge swaps in a mutable
   * copy before the first add.
   */
  public Internal.ProtobufList<LiveRoomCampaignInfo2> campaignInfos_ = GeneratedMessageLite.emptyProtobufList();

  private LiveRoomCampaignPackageV2() {
  }

  public static LiveRoomCampaignPackageV2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Delegates to the protobuf-lite runtime, which uses DEFAULT_INSTANCE's dynamicMethod to create
   * a new instance and merge the bytes into it; malformed bytes raise
   * InvalidProtocolBufferException.
   */
  public static LiveRoomCampaignPackageV2 parseFrom(byte[] data)
       throws InvalidProtocolBufferException {
    IpChange change = $ipChange;
    boolean var = AndroidInstantRuntime.support(change, "36232");
    if (var) {
       return (LiveRoomCampaignPackageV2)change.ipc$dispatch("36232",new Object[]{data});
    } else {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
  }
  

  /**
   * Plain List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
   */
  public LiveRoomCampaignInfo2 getCampaignInfo(int index) {
    IpChange change = $ipChange;
    boolean var = AndroidInstantRuntime.support(change, "36219");
    if (var) {
      return (LiveRoomCampaignInfo2) change.ipc$dispatch("36219",new Object[]{this,index});
    } else {
      return campaignInfos_.get(index);
    }
  }

  public int getCampaignInfoCount() {
    IpChange change = $ipChange;
    boolean var = AndroidInstantRuntime.support(change, "36220");
    if (var) {
      return ((Integer) change.ipc$dispatch("36220",new Object[]{this})).intValue();
    } else {
      return campaignInfos_.size();
    }
  }
  
  public List<LiveRoomCampaignInfo2> getCampaignInfoList() {
    IpChange change = $ipChange;
    boolean var = AndroidInstantRuntime.support(change, "36221");
    if (var) {
      return (List<LiveRoomCampaignInfo2>) change.ipc$dispatch("36221",new Object[]{this});
    } else {
      // Returns the backing list itself, so on a frozen message a caller's attempt to modify it
      // fails.
      return campaignInfos_;
    }
  }

  public int getSerializedSize() {
    IpChange change = $ipChange;
    boolean var = AndroidInstantRuntime.support(change, "36225");
    if (var) {
      return ((Integer) change.ipc$dispatch("36225",new Object[]{this})).intValue();
    } else {
      // A value of -1 means the size has not been computed yet; any other value is reused without
      // walking the list.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      for (int i = 0; i < campaignInfos_.size(); i++) {
        // Each element costs its tag, its length prefix and its body; two 5-byte entries give (1 +
        // 1 + 5) * 2 = 14.
        size += CodedOutputStream.computeMessageSize(1, campaignInfos_.get(i));
      }
      this.memoizedSerializedSize = size;
      return size;
    }
  }


  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    IpChange change = $ipChange;
    boolean var = AndroidInstantRuntime.support(change, "36213");
    if (var) {
      return change.ipc$dispatch("36213",new Object[]{this,method,arg0,arg1});
    } else {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: 
          return new LiveRoomCampaignPackageV2();
        case IS_INITIALIZED: 
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: 
          // Freezes the list so later adds fail; the static block relies on this to lock
          // DEFAULT_INSTANCE.
          campaignInfos_.makeImmutable();
          return null;
        case NEW_BUILDER: 
          return new LiveRoomCampaignPackageV2Builder();
        case VISIT: 
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          LiveRoomCampaignPackageV2 other = (LiveRoomCampaignPackageV2) arg1;
          // The visitor decides how the two lists combine, for example appending other's entries
          // when merging.
          this.campaignInfos_ = visitor.visitList(this.campaignInfos_, other.campaignInfos_);
          GeneratedMessageLite.MergeFromVisitor MERGE_VISITOR_INSTANCE = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        case MERGE_FROM_STREAM: 
          boolean done = false;
          CodedInputStream input = (CodedInputStream) arg0;
          while (!done) {
            try {
              // readTag returns 0 at end of input, which ends the loop below.
              int tag = input.readTag();
              if (tag != 0) {
                // 10 is field number 1 shifted left by 3 with wire type 2 (length-delimited), i.e.
                // (1 << 3) | 2.
                if (tag == 10) {
                  if (!campaignInfos_.isModifiable()) {
                    // Copying is needed because the list may still be the shared frozen empty list
                    // from the field initializer.
                    campaignInfos_ = GeneratedMessageLite.mutableCopy(campaignInfos_);}
                  campaignInfos_.add(input.readMessage(LiveRoomCampaignInfo2.getParser(), ((ExtensionRegistryLite) arg1)));
                } else {
                  // Unknown fields are skipped; skipField returns false on an end-group tag, which
                  // also stops reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                }
              } else {
                done = true;
              }
            } catch (InvalidProtocolBufferException e) {
              // Attaches this partly filled message to the exception before wrapping it, so
              // entries read before the error stay reachable.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O errors are first turned into InvalidProtocolBufferException so both
              // failures take the same shape.
              throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }

          }
          return DEFAULT_INSTANCE;
        case GET_DEFAULT_INSTANCE: 
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          // The first check avoids locking once the parser exists; the second, inside the lock,
          // stops two threads from each creating one.
          if (PARSER == null) {
            synchronized (LiveRoomCampaignPackageV2.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }

          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }
  }

  static {
    // Must run before any parse or builder use, since both start from DEFAULT_INSTANCE.
    DEFAULT_INSTANCE = new LiveRoomCampaignPackageV2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Reads delegate to the message under construction, held in the inherited instance field.
   */
  public static final class LiveRoomCampaignPackageV2Builder extends GeneratedMessageLite.Builder<LiveRoomCampaignPackageV2, LiveRoomCampaignPackageV2Builder> implements LiveRoomCampaignPackage_v2OrBuilder {
    private static transient IpChange $ipChange;
   
    private LiveRoomCampaignPackageV2Builder() {
      // Begins from the empty default, so a new builder reports zero campaign infos.
      super(LiveRoomCampaignPackageV2.getDefaultInstance());
    }
  
    @Override
    public LiveRoomCampaignInfo2 getCampaignInfo(int index) {
      IpChange change = $ipChange;
      boolean var = AndroidInstantRuntime.support(change, "36181");
      if (var) {
        return (LiveRoomCampaignInfo2) change.ipc$dispatch("36181",new Object[]{this,index});
      } else {
        return ((LiveRoomCampaignPackageV2)this.instance).getCampaignInfo(index);
      }
    }
  
    @Override
    public int getCampaignInfoCount() {
      IpChange change = $ipChange;
      boolean var = AndroidInstantRuntime.support(change, "36184");
      if (var) {
        return ((Integer) change.ipc$dispatch("36184",new Object[]{this})).intValue();
      } else {
        return ((LiveRoomCampaignPackageV2)this.instance).getCampaignInfoCount();
      }
    }
  
    @Override
    public List<LiveRoomCampaignInfo2> getCampaignInfoList() {
      IpChange change = $ipChange;
      boolean var = AndroidInstantRuntime.support(change, "36186");
      if (var) {
        return (List<LiveRoomCampaignInfo2>) change.ipc$dispatch("36186",new Object[]{this});
      } else {
        // Wraps the list in a read-only view so callers cannot change the message being built
        // through it.
        return Collections.unmodifiableList(
              ((LiveRoomCampaignPackageV2)this.instance).getCampaignInfoList());
      }
    }
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    IpChange change = $ipChange;
    boolean var = AndroidInstantRuntime.support(change, "36243");
    if (var) {
      change.ipc$dispatch("36243",new Object[]{this,output});
      return;
    }
    // Writes entries in list order as field 1, matching what getSerializedSize counted.
    for (int i = 0; i < campaignInfos_.size(); i++) {
      output.writeMessage(1, campaignInfos_.get(i));
    }
  }
}
