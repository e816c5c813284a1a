/*
 * Protobuf-lite wrapper message with one embedded PopupWindowMessage at field 1. The field is null
 * when unset: hasPopupWindow reports this, getPopupWindow substitutes the nested type's default
 * instance, and writeTo and getSerializedSize emit or count the field only when it is set.
 * parseFrom passes a byte array to the lite runtime together with DEFAULT_INSTANCE, and the
 * runtime calls back into dynamicMethod for a new instance and the stream merge. The same method
 * also serves builders and the lazily made parser. Most methods first offer the call to the
 * IpChange hook.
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
import com.calteno.open.mqtt.protobuf.PopupWindowPackageOrBuilder;

import java.io.IOException;

public  final class PopupWindowPackage extends
        GeneratedMessageLite<PopupWindowPackage,
                PopupWindowPackage.Builder> implements
        PopupWindowPackageOrBuilder {
    private PopupWindowPackage() {
    }
    private static transient IpChange $ipChange;
    /**
     * Null means absent; after parsing, it holds the merged result of every field-1 occurrence in
     * the input.
     */
    public PopupWindowMessage popupWindow_;

    @Override
    public boolean hasPopupWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42621")) {
            return ((Boolean) ipChange.ipc$dispatch("42621", new Object[]{this})).booleanValue();
        }
        return popupWindow_ != null;
    }

    @Override
    public PopupWindowMessage getPopupWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42618")) {
            return (PopupWindowMessage) ipChange.ipc$dispatch("42618", new Object[]{this});
        }
        // Never returns null, so only hasPopupWindow tells an unset field from an empty nested
        // message.
        return popupWindow_ == null ? PopupWindowMessage.defaultInstanceOf() : popupWindow_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42660")) {
            ipChange.ipc$dispatch("42660", new Object[]{this, output});
            return;
        }
        // Leaving the null case off the wire keeps writeTo in line with getSerializedSize, which
        // skips it too.
        if (popupWindow_ != null) {
            output.writeMessage(1, getPopupWindow());
        }
    }

    @Override
    public int getSerializedSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42619")) {
            return ((Integer) ipChange.ipc$dispatch("42619", new Object[]{this})).intValue();
        }
        // -1 means not yet computed. Example: with the field set and a nested message 3 bytes
        // long, the total is 1 tag byte + 1 length byte + 3 = 5, stored for later calls.
        int size = this.memoizedSerializedSize;

        if (size != -1) return size;


        size = 0;
        if (popupWindow_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getPopupWindow());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /*
     * 解析二进制字节数据
     * @param data 二进制字节数据
     * @return {@link PopupWindowPackage}
     */
    public static PopupWindowPackage parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42640")) {
            return (PopupWindowPackage) ipChange.ipc$dispatch("42640", new Object[]{data});
        }
        // Malformed bytes surface as InvalidProtocolBufferException; an empty array yields a
        // message with no popup window.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }




    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method,
                                      Object arg0, Object arg1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42608")) {
            return ipChange.ipc$dispatch("42608", new Object[]{this, method, arg0, arg1});
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PopupWindowPackage();
            }
            case IS_INITIALIZED: {
                // Non-null marks the message as initialized; it has no required fields to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new PopupWindowPackage.Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PopupWindowPackage other = (PopupWindowPackage) arg1;
                // The visitor receives both embedded messages, either of which may be null, and
                // its result becomes this field.
                popupWindow_ = visitor.visitMessage(popupWindow_, other.popupWindow_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Case order inside this switch does not matter; default runs only for
                        // tags other than 0 and 10.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the
                            // length-delimited form used for embedded messages.
                            case 10: {
                                // A repeated field-1 occurrence is merged into the earlier one
                                // rather than replacing it: the earlier value is copied into a
                                // builder, the new one is read, merged on top, and built without
                                // an initialization check.
                                PopupWindowMessage.Builder subBuilder = null;
                                if (popupWindow_ != null) {
                                    subBuilder = popupWindow_.toBuilder();
                                }
                                popupWindow_ = input.readMessage(PopupWindowMessage.getParser(),
                                        extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(popupWindow_);
                                    popupWindow_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked, with this partly parsed message attached as the
                        // unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to here after its loop, so that case also returns
            // the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (PopupWindowPackage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke not handled by the cases above.
        throw new UnsupportedOperationException();
    }

    /**
     * Assigned in the static block at the end of the class.
     */
    public static final PopupWindowPackage DEFAULT_INSTANCE;

    public static PopupWindowPackage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built lazily with double-checked locking in GET_PARSER; volatile makes the unlocked read see
     * a fully built parser.
     */
    public static volatile Parser<PopupWindowPackage> PARSER;

    /**
     * Read-only builder whose two getters forward to the message it wraps.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PopupWindowPackage, PopupWindowPackage.Builder> implements
            PopupWindowPackageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        private static transient IpChange $ipChange;

        @Override
        public boolean hasPopupWindow() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42589")) {
                return ((Boolean) ipChange.ipc$dispatch("42589", new Object[]{this})).booleanValue();
            }
            return instance.hasPopupWindow();
        }

        @Override
        public PopupWindowMessage getPopupWindow() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "42587")) {
                return (PopupWindowMessage) ipChange.ipc$dispatch("42587", new Object[]{this});
            }
            return instance.getPopupWindow();
        }
    }

    static {
        // Created and frozen here so that one instance can be shared by parseFrom, builders and
        // the parser.
        DEFAULT_INSTANCE = new PopupWindowPackage();
        DEFAULT_INSTANCE.makeImmutable();
    }

}
