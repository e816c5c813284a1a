package com.neusoft.saca.cloudpush.sdk.service.aidl;

/** A message an app hands to the push service to send; the service only acknowledges. */
public class Message {
}
