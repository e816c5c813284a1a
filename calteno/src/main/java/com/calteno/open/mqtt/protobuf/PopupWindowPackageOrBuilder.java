/*
 * Wraps one optional popup message; hasPopupWindow tells whether it was set.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.PopupWindowMessage;

public interface PopupWindowPackageOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasPopupWindow();
    PopupWindowMessage getPopupWindow();
}
