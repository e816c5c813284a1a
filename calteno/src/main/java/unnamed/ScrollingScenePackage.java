/*
 * Holds a protobuf-lite message whose only field is an optional nested ScrollingScene (field 1),
 * and reads and writes it in wire format. parseFrom passes bytes to the library parser with
 * DEFAULT_INSTANCE as the prototype. dynamicMethod answers the library's requests for new
 * instances, builders, the default instance, the parser and stream merging. writeTo and
 * getSerializedSize emit and measure the same single field. Most methods first ask the static
 * $ipChange hook whether it supports their key, and if so they return its dispatch result instead
 * of running their own body.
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
import com.calteno.open.mqtt.protobuf.ScrollingScenePackageOrBuilder;

import java.io.IOException;

public final class ScrollingScenePackage extends
    GeneratedMessageLite<ScrollingScenePackage, ScrollingScenePackage.Builder> implements
    ScrollingScenePackageOrBuilder {
  /**
   * Checked at the top of most methods. Whenever support(...) is false for a method's key, that
   * method's own body runs.
   */
  private static transient IpChange $ipChange;

  private ScrollingScenePackage() {
    // A null field means field 1 is absent, which hasScrollingScene reports and writeTo skips.
    scrollingScene = null;
  }

  public static ScrollingScenePackage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final ScrollingScenePackage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ScrollingScenePackage();

    // The shared default is frozen before being handed out by getDefaultInstance and
    // GET_DEFAULT_INSTANCE, and before it seeds the parser.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public ScrollingScene scrollingScene;

  @Override
  public boolean hasScrollingScene() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43025")) {
      return (Boolean) change.ipc$dispatch("43025", new Object[]{this});
    }
    return this.scrollingScene != null;
  }

  @Override
  public ScrollingScene getScrollingScene() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43017")) {
      return (ScrollingScene) change.ipc$dispatch("43017", new Object[]{this});
    }
    // An absent field yields ScrollingScene.emptyInstance() rather than null, so only
    // hasScrollingScene tells absent from empty.
    return this.scrollingScene == null ? ScrollingScene.emptyInstance() : scrollingScene;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43084")) {
      change.ipc$dispatch("43084", new Object[]{this, output});
      return;
    }
    // With the field absent nothing is written, so such a package encodes to zero bytes.
    if (scrollingScene != null) {
      output.writeMessage(1, getScrollingScene());
    }
  }

  @Override
  public int getSerializedSize() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43022")) {
      return (Integer) change.ipc$dispatch("43022", new Object[]{this});
    }
    int size = memoizedSerializedSize;
    // A value other than -1 is a size computed by an earlier call and is returned unchanged.
    if (size != -1) return size;

    size = 0;
    if (scrollingScene != null) {
      // Counts the tag, the length prefix and the nested message bytes for field 1.
      size += CodedOutputStream.computeMessageSize(1, getScrollingScene());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ScrollingScenePackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43052")) {
      return (ScrollingScenePackage) change.ipc$dispatch("43052", new Object[]{data});
    }
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43006")) {
      return change.ipc$dispatch("43006", new Object[]{this, method, arg0, arg1});
    }
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ScrollingScenePackage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ScrollingScenePackage other = (ScrollingScenePackage) arg1;
        // The visitor picks or combines this object's and other's nested message, and the result
        // replaces the field.
        scrollingScene = visitor.visitMessage(scrollingScene, other.scrollingScene);
        GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at end of input, which case 0 turns into loop exit.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised tags are skipped. skipField returning false also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
              case 10: {
                GeneratedMessageLite.Builder subBuilder = null;
                // When field 1 appears again in the same stream, the old value is copied into a
                // builder. The newly read message is then merged into it, so the result combines
                // both instead of keeping only the later one.
                if (scrollingScene != null) {
                  subBuilder = scrollingScene.toBuilder();
                }
                scrollingScene = input.readMessage(ScrollingScene.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(scrollingScene);
                  scrollingScene = (ScrollingScene) subBuilder.buildPartial();
                }

                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse failures surface as a RuntimeException wrapping the protobuf exception, which
            // carries this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are converted to InvalidProtocolBufferException with the same
            // unfinished message attached.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class, together with the volatile PARSER field, creates at
        // most one parser even if several threads ask at once.
        if (PARSER == null) {    synchronized (ScrollingScenePackage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached for any MethodToInvoke value the switch does not return for.
    throw new UnsupportedOperationException();
  }


  public static final class Builder extends
      GeneratedMessageLite.Builder<ScrollingScenePackage, Builder> implements
      ScrollingScenePackageOrBuilder {
    private static transient IpChange $ipChange;

    private Builder() {
      // The builder is constructed around DEFAULT_INSTANCE through the library base class.
      super(DEFAULT_INSTANCE);
    }

    @Override
    public ScrollingScene getScrollingScene() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "42977")) {
        return (ScrollingScene) change.ipc$dispatch("42977", new Object[]{this});
      }
      // Reads through the builder's current instance, so the same empty-instance fallback applies.
      return instance.getScrollingScene();
    }

    @Override
    public boolean hasScrollingScene() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "42980")) {
        return (Boolean) change.ipc$dispatch("42980", new Object[]{this});
      }
      return instance.hasScrollingScene();
    }
  }

  /**
   * Filled lazily by the GET_PARSER branch of dynamicMethod.
   */
  public static volatile Parser<ScrollingScenePackage> PARSER;
}
