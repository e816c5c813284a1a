/*
 * Holds one push message's display and behaviour settings (ids, title, content, icons, sound,
 * light and vibrate flags, expiry, key-value extras, large-icon status) as an immutable value with
 * getters only. Instances come from two paths. Builder collects values through chained setters and
 * hands itself to the private constructor. The Parcel path pairs writeToParcel with the Parcel
 * constructor via CREATOR, so the two must read and write fields in exactly the same order. Nearly
 * every method first checks AndroidInstantRuntime.support with its own key string; when that
 * returns true, the call is handed to $ipChange.ipc$dispatch and its result is returned in place
 * of the method body.
 */
package com.calteno.open.onepush.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public final class OnePushMessage implements Parcelable {
  /**
   * Static dispatch target shared by all instances; each guarded method reads it into a local
   * before testing it, so the test and the dispatch use the same reference.
   */
  private static transient /* synthetic */ IpChange $ipChange;
  /**
   * Parcelable creator that the Android framework looks up by this exact field name when
   * unparcelling; without it, reading an OnePushMessage from a Parcel fails.
   */
  public static final Creator<OnePushMessage> CREATOR = new Creator<OnePushMessage>() {
    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    public OnePushMessage createFromParcel(Parcel parcel) {
      IpChange ipChange = $ipChange;
      // If the runtime reports support for this key, the dispatched result is cast and returned
      // and the local constructor is skipped.
      if (AndroidInstantRuntime.support(ipChange, "5540")) {
        return (OnePushMessage) ipChange.ipc$dispatch("5540", new Object[]{this, parcel});
      }
      // Delegates to the public Parcel constructor, which consumes the fields in the order
      // writeToParcel produced them.
      return new OnePushMessage(parcel);
    }

    @Override
    public OnePushMessage[] newArray(int size) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "5626")) {
        return (OnePushMessage[]) ipChange.ipc$dispatch("5626", new Object[]{this, Integer.valueOf(size)});
      }
      // Returns an array of nulls of the requested length, as the Creator contract expects for
      // array unparcelling.
      return new OnePushMessage[size];
    }
  };
  @Nullable
  private String mActionUri;
  private int mActionType;
  @Nullable
  private String mBizId;
  @Nullable
  private String mContent;
  @Nullable
  private String mExtraMsg;
  /**
   * Copied as a raw long from the builder or the parcel; no unit or clock check is applied here.
   */
  private long mExpireTime;
  @Nullable
  private String mId;
  private boolean mIsActiveNotification;
  private boolean mIsThirdChannel;
  @Nullable
  private String mLargeIcon;
  @Nullable
  private String mLargeIconErrorMsg;
  /**
   * A builder that never calls setLargeIconStatus leaves this at -1; a zero-filled parcel read
   * yields 0.
   */
  private int mLargeIconStatus;
  private boolean mPlayLights;
  private boolean mPlaySound;
  private boolean mPlayVibrate;
  @Nullable
  private String mSmallIcon;
  @Nullable
  private String mSoundResource;
  private int mSourceType;
  @Nullable
  private String mTitle;
  private int mType;
  private boolean mUseCustomNotification;
  /**
   * Null when built from a Builder with no non-empty map set, but never null after reading from a
   * Parcel, where an absent map comes back as an empty HashMap; callers must handle both.
   */
  private Map<String, String> mKeyValue;
  @Nullable
  private String mNotificationChannel;

  /**
   * Copies each builder field through Builder's static accessors; scalar and string values are
   * fixed at this point, but the map reference is shared rather than copied.
   */
  private OnePushMessage(Builder builder) {
    this.mId = Builder.getId3(builder);
    this.mBizId = Builder.getBizId2(builder);
    this.mType = Builder.getType2(builder);
    this.mTitle = Builder.getTitle2(builder);
    this.mContent = Builder.getContent2(builder);
    this.mActionType = Builder.getActionType2(builder);
    this.mActionUri = Builder.getActionUri2(builder);
    this.mSmallIcon = Builder.getSmallIcon2(builder);
    this.mLargeIcon = Builder.getLargeIcon2(builder);
    this.mSoundResource = Builder.getSoundResource2(builder);
    this.mNotificationChannel = Builder.getNotificationChannel2(builder);
    this.mExpireTime = Builder.getExpireTime2(builder);
    this.mPlayVibrate = Builder.isPlayVibrate2(builder);
    this.mPlayLights = Builder.isPlayLights2(builder);
    this.mPlaySound = Builder.isPlaySound2(builder);
    this.mExtraMsg = Builder.getExtraMsg2(builder);
    // Same map object the builder holds, so building twice from one Builder gives two messages
    // that share, and see changes to, one map.
    this.mKeyValue = Builder.getKeyValue2(builder);
    this.mSourceType = Builder.getSourceType2(builder);
    this.mIsThirdChannel = Builder.isThirdChannel2(builder);
    this.mIsActiveNotification = Builder.isActiveNotification2(builder);
    this.mUseCustomNotification = Builder.isUseCustomNotification2(builder);
    this.mLargeIconStatus = Builder.getLargeIconStatus2(builder);
    this.mLargeIconErrorMsg = Builder.getLargeIconErrorMsg2(builder);
  }

  /**
   * Reads fields strictly in writeToParcel's order: id, bizId, type, title, content, channel,
   * action type and URI, icons, sound, expiry, three play flags, extra message, source type, two
   * channel flags, map, custom flag, icon status and error message. Moving any read without moving
   * the matching write shifts every later value.
   */
  public OnePushMessage(Parcel parcel) {
    this.mId = parcel.readString();
    this.mBizId = parcel.readString();
    this.mType = parcel.readInt();
    this.mTitle = parcel.readString();
    this.mContent = parcel.readString();
    // Channel sits right after content in the stream, not where it falls in the builder copy; the
    // write side uses the same position.
    this.mNotificationChannel = parcel.readString();
    this.mActionType = parcel.readInt();
    this.mActionUri = parcel.readString();
    this.mSmallIcon = parcel.readString();
    this.mLargeIcon = parcel.readString();
    this.mSoundResource = parcel.readString();
    this.mExpireTime = parcel.readLong();
    // Only used as the true branch for the custom-notification flag; it does not change any other
    // read.
    boolean flagSet = true;
    // Booleans travel as single bytes; any non-zero byte reads as true, so a written 1 becomes
    // true and 0 becomes false.
    this.mPlayVibrate = parcel.readByte() != 0;
    this.mPlayLights = parcel.readByte() != 0;
    this.mPlaySound = parcel.readByte() != 0;
    this.mExtraMsg = parcel.readString();
    this.mSourceType = parcel.readInt();
    this.mIsThirdChannel = parcel.readByte() != 0;
    this.mIsActiveNotification = parcel.readByte() != 0;
    // Entry count written ahead of the pairs; a null or empty source map was written as 0, so the
    // loop below runs zero times and an empty map results.
    int readInt = parcel.readInt();
    // Count used only as initial capacity, so a count of 2 gives a map sized for two entries that
    // still grows if needed.
    this.mKeyValue = new HashMap<>(readInt);
    for (int i = 0; i < readInt; i++) {
      // Key is read before value within each pair, matching the write loop; a count of 2 consumes
      // four strings here.
      this.mKeyValue.put(parcel.readString(), parcel.readString());
    }
    // Same byte-to-boolean rule as the other flags: 0 gives false, anything else gives true.
    this.mUseCustomNotification = parcel.readByte() == 0 ? false : flagSet;
    this.mLargeIconStatus = parcel.readInt();
    // Last field in the stream, so any new field appended to writeToParcel must also be read after
    // this one.
    this.mLargeIconErrorMsg = parcel.readString();
  }

  public int getActionType() {
    IpChange ipChange = $ipChange;
    // Same guard pattern as every getter below: a supported key routes the call to the dispatcher,
    // and the boxed result is unboxed to the primitive return type.
    if (AndroidInstantRuntime.support(ipChange, "7424")) {
      return ((Integer) ipChange.ipc$dispatch("7424", new Object[]{this})).intValue();
    }
    return this.mActionType;
  }

  @Nullable
  public String getActionUri() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7587")) {
      return (String) ipChange.ipc$dispatch("7587", new Object[]{this});
    }
    return this.mActionUri;
  }

  @Nullable
  public String getBizId() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7676")) {
      return (String) ipChange.ipc$dispatch("7676", new Object[]{this});
    }
    return this.mBizId;
  }

  @Nullable
  public String getContent() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7730")) {
      return (String) ipChange.ipc$dispatch("7730", new Object[]{this});
    }
    return this.mContent;
  }

  /**
   * No file descriptors are written by writeToParcel, so the content flags are 0.
   */
  @Override
  public int describeContents() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7404")) {
      return ((Integer) ipChange.ipc$dispatch("7404", new Object[]{this})).intValue();
    }
    return 0;
  }

  public long getExpireTime() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7742")) {
      return ((Long) ipChange.ipc$dispatch("7742", new Object[]{this})).longValue();
    }
    // Returned unchanged from whichever path built the object; nothing here compares it with the
    // current time.
    return this.mExpireTime;
  }

  @Nullable
  public String getExtraMsg() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7824")) {
      return (String) ipChange.ipc$dispatch("7824", new Object[]{this});
    }
    return this.mExtraMsg;
  }

  @Nullable
  public String getId() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "7899")) {
      return (String) ipChange.ipc$dispatch("7899", new Object[]{this});
    }
    return this.mId;
  }

  /**
   * Returns the internal map itself, not a copy, so changes by the caller are visible to this
   * message and to any other message built from the same Builder.
   */
  public Map<String, String> getKeyValue() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8050")) {
      return (Map) ipChange.ipc$dispatch("8050", new Object[]{this});
    }
    return this.mKeyValue;
  }

  @Nullable
  public String getLargeIcon() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8141")) {
      return (String) ipChange.ipc$dispatch("8141", new Object[]{this});
    }
    return this.mLargeIcon;
  }

  @Nullable
  public String getLargeIconErrorMsg() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8189")) {
      return (String) ipChange.ipc$dispatch("8189", new Object[]{this});
    }
    return this.mLargeIconErrorMsg;
  }

  public int getLargeIconStatus() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8199")) {
      return ((Integer) ipChange.ipc$dispatch("8199", new Object[]{this})).intValue();
    }
    // -1 here means the builder default was never overridden; the value has no meaning checked by
    // this class.
    return this.mLargeIconStatus;
  }

  @Nullable
  public String getNotificationChannel() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8272")) {
      return (String) ipChange.ipc$dispatch("8272", new Object[]{this});
    }
    // May be null when the builder never set it or the parcel held a null string.
    return this.mNotificationChannel;
  }

  @Nullable
  public String getSmallIcon() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8329")) {
      return (String) ipChange.ipc$dispatch("8329", new Object[]{this});
    }
    return this.mSmallIcon;
  }

  @Nullable
  public String getSoundResource() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8399")) {
      return (String) ipChange.ipc$dispatch("8399", new Object[]{this});
    }
    return this.mSoundResource;
  }

  public int getSourceType() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8462")) {
      return ((Integer) ipChange.ipc$dispatch("8462", new Object[]{this})).intValue();
    }
    return this.mSourceType;
  }

  @Nullable
  public String getTitle() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8536")) {
      return (String) ipChange.ipc$dispatch("8536", new Object[]{this});
    }
    return this.mTitle;
  }

  public int getType() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8608")) {
      return ((Integer) ipChange.ipc$dispatch("8608", new Object[]{this})).intValue();
    }
    return this.mType;
  }

  public boolean isActiveNotification() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8672")) {
      return ((Boolean) ipChange.ipc$dispatch("8672", new Object[]{this})).booleanValue();
    }
    return this.mIsActiveNotification;
  }

  public boolean isPlayLights() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8738")) {
      return ((Boolean) ipChange.ipc$dispatch("8738", new Object[]{this})).booleanValue();
    }
    return this.mPlayLights;
  }

  public boolean isPlaySound() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8754")) {
      return ((Boolean) ipChange.ipc$dispatch("8754", new Object[]{this})).booleanValue();
    }
    return this.mPlaySound;
  }

  public boolean isPlayVibrate() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8885")) {
      return ((Boolean) ipChange.ipc$dispatch("8885", new Object[]{this})).booleanValue();
    }
    return this.mPlayVibrate;
  }

  public boolean isThirdChannel() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8976")) {
      return ((Boolean) ipChange.ipc$dispatch("8976", new Object[]{this})).booleanValue();
    }
    return this.mIsThirdChannel;
  }

  public boolean isUseCustomNotification() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "8982")) {
      return ((Boolean) ipChange.ipc$dispatch("8982", new Object[]{this})).booleanValue();
    }
    return this.mUseCustomNotification;
  }

  /**
   * Builds a one-line dump of every field except mExtraMsg; null strings print as the word null,
   * and the map prints through its own toString.
   */
  @Override
  @NonNull
  public String toString() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "9070")) {
      return (String) ipChange.ipc$dispatch("9070", new Object[]{this});
    }
    StringBuilder sb = new StringBuilder();
    sb.append("OnePushMsg{mId='");
    sb.append(this.mId);
    // The quote closing mId is followed directly by the next label, with no comma between them.
    sb.append("'mBizId='");
    sb.append(this.mBizId);
    sb.append("', mType=");
    sb.append(this.mType);
    sb.append(", mTitle='");
    sb.append(this.mTitle);
    sb.append('\'');
    sb.append(", mContent='");
    sb.append(this.mContent);
    sb.append('\'');
    sb.append(", mNotificationChannel='");
    sb.append(this.mNotificationChannel);
    sb.append('\'');
    // Opens a quote for the action type that is not closed before the next label, so the output
    // shows the number followed by the next label.
    sb.append(", mActionType='");
    sb.append(this.mActionType);
    sb.append(", mActionUri='");
    sb.append(this.mActionUri);
    sb.append('\'');
    sb.append(", mSmallIcon='");
    sb.append(this.mSmallIcon);
    sb.append('\'');
    sb.append(", mLargeIcon='");
    sb.append(this.mLargeIcon);
    sb.append('\'');
    sb.append(", mSoundResource='");
    sb.append(this.mSoundResource);
    sb.append('\'');
    sb.append(", mExpireTime=");
    sb.append(this.mExpireTime);
    sb.append(", mPlayVibrate=");
    sb.append(this.mPlayVibrate);
    sb.append(", mPlayLights=");
    sb.append(this.mPlayLights);
    sb.append(", mPlaySound=");
    sb.append(this.mPlaySound);
    sb.append(", mSourceType=");
    sb.append(this.mSourceType);
    sb.append(", mIsThirdChannel=");
    sb.append(this.mIsThirdChannel);
    sb.append(", mIsActiveNotification=");
    sb.append(this.mIsActiveNotification);
    sb.append(", mKeyValue=");
    // A null map prints as null, while a map read from a parcel prints as {} when it has no
    // entries.
    sb.append(this.mKeyValue);
    sb.append(", mUseCustomNotification=");
    sb.append(this.mUseCustomNotification);
    sb.append(", mLargeIconStatus=");
    sb.append(this.mLargeIconStatus);
    sb.append(", mLargeIconErrorMsg=");
    sb.append(this.mLargeIconErrorMsg);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Write order must stay identical to the Parcel constructor's read order; null strings are
   * accepted by Parcel.writeString and come back as null from readString. The flags argument is
   * not used.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "9109")) {
      ipChange.ipc$dispatch("9109", new Object[]{this, parcel, Integer.valueOf(flags)});
      return;
    }
    parcel.writeString(this.mId);
    parcel.writeString(this.mBizId);
    parcel.writeInt(this.mType);
    parcel.writeString(this.mTitle);
    parcel.writeString(this.mContent);
    // Notification channel goes right after content; the Parcel constructor reads it at the same
    // position.
    parcel.writeString(this.mNotificationChannel);
    parcel.writeInt(this.mActionType);
    parcel.writeString(this.mActionUri);
    parcel.writeString(this.mSmallIcon);
    parcel.writeString(this.mLargeIcon);
    parcel.writeString(this.mSoundResource);
    parcel.writeLong(this.mExpireTime);
    // Each boolean becomes one byte, 1 for true and 0 for false, which the reader maps back with a
    // non-zero test.
    parcel.writeByte(this.mPlayVibrate ? (byte) 1 : 0);
    parcel.writeByte(this.mPlayLights ? (byte) 1 : 0);
    parcel.writeByte(this.mPlaySound ? (byte) 1 : 0);
    parcel.writeString(this.mExtraMsg);
    parcel.writeInt(this.mSourceType);
    parcel.writeByte(this.mIsThirdChannel ? (byte) 1 : 0);
    parcel.writeByte(this.mIsActiveNotification ? (byte) 1 : 0);
    // Writes the count first so the reader knows how many pairs follow; null and empty maps both
    // write 0 and no pairs.
    parcel.writeInt(this.mKeyValue != null ? this.mKeyValue.size() : 0);
    if (this.mKeyValue != null) {
      // Iteration order is whatever the map gives; for {"a":"1","b":"2"} this writes 2, then a, 1,
      // b, 2 in that map's order, and the reader rebuilds the same pairs regardless of order.
      for (Map.Entry<String, String> entry : this.mKeyValue.entrySet()) {
        parcel.writeString(entry.getKey());
        parcel.writeString(entry.getValue());
      }
    }
    // Written after the map pairs, so the reader must finish the whole map loop before reading
    // this byte.
    parcel.writeByte(this.mUseCustomNotification ? (byte) 1 : 0);
    parcel.writeInt(this.mLargeIconStatus);
    parcel.writeString(this.mLargeIconErrorMsg);
  }

  /**
   * Mutable, reusable collector for message fields; every setter returns this so calls can be
   * chained before build(). Its fields are also public, so they can be assigned directly without
   * the setters' dispatch check.
   */
  public static class Builder {
    private static transient /* synthetic */ IpChange $ipChange;
    public int actionType;
    public String actionUri;
    public boolean activeNotification;
    public String content;
    public long expireTime;
    public String extraMsg;
    public String id;
    public Map<String, String> keyValue;
    public String largeIcon;
    public String largeIconErrorMsg;
    public int largeIconStatus;
    public String notificationChannel;
    public boolean playLights;
    public boolean playSound;
    public boolean playVibrate;
    public String smallIcon;
    public String soundResource;
    public int sourceType;
    public String bizId;
    public String title;
    public boolean thirdChannel;
    public int type;
    public boolean useCustomNotification;

    /**
     * Non-zero defaults differ from Java's: type 1, action type 0 and large-icon status -1. All
     * other fields start as null, false or 0.
     */
    public Builder() {
      this.type = 1;
      this.actionType = 0;
      this.largeIconStatus = -1;
    }

    /**
     * Static accessors used only to read builder fields from the outer class's private
     * constructor; they take no dispatch check and return values unchanged.
     */
    public static String getId3(Builder builder) {
      return builder.id;
    }

    public static String getBizId2(Builder builder) {
      return builder.bizId;
    }

    public static String getNotificationChannel2(Builder builder) {
      return builder.notificationChannel;
    }

    public static long getExpireTime2(Builder builder) {
      return builder.expireTime;
    }

    public static boolean isPlayVibrate2(Builder builder) {
      return builder.playVibrate;
    }

    public static boolean isPlayLights2(Builder builder) {
      return builder.playLights;
    }

    public static boolean isPlaySound2(Builder builder) {
      return builder.playSound;
    }

    public static String getExtraMsg2(Builder builder) {
      return builder.extraMsg;
    }

    /**
     * Raw Map return type; the outer constructor assigns it to a Map<String, String> field without
     * any conversion.
     */
    public static Map getKeyValue2(Builder builder) {
      return builder.keyValue;
    }

    public static int getSourceType2(Builder builder) {
      return builder.sourceType;
    }

    public static boolean isThirdChannel2(Builder builder) {
      return builder.thirdChannel;
    }

    public static boolean isActiveNotification2(Builder builder) {
      return builder.activeNotification;
    }

    public static int getType2(Builder builder) {
      return builder.type;
    }

    public static boolean isUseCustomNotification2(Builder builder) {
      return builder.useCustomNotification;
    }

    public static int getLargeIconStatus2(Builder builder) {
      return builder.largeIconStatus;
    }

    public static String getLargeIconErrorMsg2(Builder builder) {
      return builder.largeIconErrorMsg;
    }

    public static String getTitle2(Builder builder) {
      return builder.title;
    }

    public static String getContent2(Builder builder) {
      return builder.content;
    }

    public static int getActionType2(Builder builder) {
      return builder.actionType;
    }

    public static String getActionUri2(Builder builder) {
      return builder.actionUri;
    }

    public static String getSmallIcon2(Builder builder) {
      return builder.smallIcon;
    }

    public static String getLargeIcon2(Builder builder) {
      return builder.largeIcon;
    }

    public static String getSoundResource2(Builder builder) {
      return builder.soundResource;
    }

    public Builder setActiveNotification(boolean activeNotification) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6014")) {
        return (Builder) ipChange.ipc$dispatch("6014", new Object[]{this, Boolean.valueOf(activeNotification)});
      }
      this.activeNotification = activeNotification;
      return this;
    }

    public Builder setActionType(int actionType) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "5807")) {
        return (Builder) ipChange.ipc$dispatch("5807", new Object[]{this, Integer.valueOf(actionType)});
      }
      this.actionType = actionType;
      return this;
    }

    public Builder setActionUri(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "5880")) {
        return (Builder) ipChange.ipc$dispatch("5880", new Object[]{this, str});
      }
      this.actionUri = str;
      return this;
    }

    /**
     * Each call creates a new message from the builder's current values; the builder remains
     * usable, and later setter calls do not change already-built scalar fields.
     */
    public OnePushMessage build() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "5725")) {
        return (OnePushMessage) ipChange.ipc$dispatch("5725", new Object[]{this});
      }
      return new OnePushMessage(this);
    }

    public Builder setContent(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6194")) {
        return (Builder) ipChange.ipc$dispatch("6194", new Object[]{this, str});
      }
      this.content = str;
      return this;
    }

    public Builder setId(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6335")) {
        return (Builder) ipChange.ipc$dispatch("6335", new Object[]{this, str});
      }
      this.id = str;
      return this;
    }

    /**
     * Copies a non-empty map into a fresh HashMap, so later changes to the caller's map do not
     * reach the builder.
     */
    public Builder setKeyValue(Map<String, String> map) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6466")) {
        return (Builder) ipChange.ipc$dispatch("6466", new Object[]{this, map});
      }
      // A null or empty map is ignored rather than clearing the field, so an earlier non-empty map
      // stays in place.
      if (map != null && map.size() > 0) {
        this.keyValue = new HashMap<>(map.size());
        this.keyValue.putAll(map);
      }
      return this;
    }

    public Builder setLargeIcon(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6500")) {
        return (Builder) ipChange.ipc$dispatch("6500", new Object[]{this, str});
      }
      this.largeIcon = str;
      return this;
    }

    public Builder setLargeIconErrorMsg(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6568")) {
        return (Builder) ipChange.ipc$dispatch("6568", new Object[]{this, str});
      }
      this.largeIconErrorMsg = str;
      return this;
    }

    /**
     * Overrides the constructor's -1 default; any int is accepted without range checking.
     */
    public Builder setLargeIconStatus(int largeIconStatus) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6617")) {
        return (Builder) ipChange.ipc$dispatch("6617", new Object[]{this, Integer.valueOf(largeIconStatus)});
      }
      this.largeIconStatus = largeIconStatus;
      return this;
    }

    public Builder setNotificationChannel(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6662")) {
        return (Builder) ipChange.ipc$dispatch("6662", new Object[]{this, str});
      }
      this.notificationChannel = str;
      return this;
    }

    public Builder setPlaySound(boolean playSound) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6740")) {
        return (Builder) ipChange.ipc$dispatch("6740", new Object[]{this, Boolean.valueOf(playSound)});
      }
      this.playSound = playSound;
      return this;
    }

    public Builder setPlayVibrate(boolean playVibrate) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6751")) {
        return (Builder) ipChange.ipc$dispatch("6751", new Object[]{this, Boolean.valueOf(playVibrate)});
      }
      this.playVibrate = playVibrate;
      return this;
    }

    public Builder setSoundResource(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6876")) {
        return (Builder) ipChange.ipc$dispatch("6876", new Object[]{this, str});
      }
      this.soundResource = str;
      return this;
    }

    public Builder setSourceType(int sourceType) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "6884")) {
        return (Builder) ipChange.ipc$dispatch("6884", new Object[]{this, Integer.valueOf(sourceType)});
      }
      this.sourceType = sourceType;
      return this;
    }

    public Builder setThirdChannel(boolean thirdChannel) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "7082")) {
        return (Builder) ipChange.ipc$dispatch("7082", new Object[]{this, Boolean.valueOf(thirdChannel)});
      }
      this.thirdChannel = thirdChannel;
      return this;
    }

    public Builder setTitle(String str) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "7215")) {
        return (Builder) ipChange.ipc$dispatch("7215", new Object[]{this, str});
      }
      this.title = str;
      return this;
    }

    public Builder setType(int type) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "7229")) {
        return (Builder) ipChange.ipc$dispatch("7229", new Object[]{this, Integer.valueOf(type)});
      }
      // Overrides the default of 1 set in the constructor; any int is stored as given.
      this.type = type;
      return this;
    }

    /**
     * Last of the chained setters; like the others, it stores the value and returns the same
     * Builder instance.
     */
    public Builder setUseCustomNotification(boolean useCustomNotification) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "7236")) {
        return (Builder) ipChange.ipc$dispatch("7236", new Object[]{this, Boolean.valueOf(useCustomNotification)});
      }
      this.useCustomNotification = useCustomNotification;
      return this;
    }
  }
}
