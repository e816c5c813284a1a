/*
 * Holds a title, subtitle and list of tip strings that are read from the JSON keys title, subTitle
 * and tips, and passes them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.calteno.open.speech.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class SpeechConfig implements Parcelable {

  /**
   * Checked at the start of each method. When AndroidInstantRuntime.support reports a handler for
   * that method's id string, the call goes to ipc$dispatch with this and the arguments, and the
   * normal body is skipped.
   */
  private static transient IpChange $ipChange;

  public SpeechConfig() {
  }

  @JSONField(name = "title")
  public String mTitle;

  @JSONField(name = "subTitle")
  public String mSubtitle;

  @JSONField(name = "tips")
  public List<String> mContents;

  @Override
  @NonNull
  public String toString() {
    final IpChange ipChange$$ = $ipChange;
    if (AndroidInstantRuntime.support(ipChange$$, "397")) {
      return (String) ipChange$$.ipc$dispatch("397", new Object[]{this});
    }
    // Null fields print as the word null, and the list prints through its own toString.
    return "\nmTitle:" + mTitle + "\nmSubtitle:" + mSubtitle + "\nmContents:" + mContents
        + "\n";
  }

  @Override
  public int describeContents() {
    final IpChange ipChange$$ = $ipChange;
    if (AndroidInstantRuntime.support(ipChange$$, "294")) {
      return (int) ipChange$$.ipc$dispatch("294", new Object[]{this});
    }
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    final IpChange ipChange$$ = $ipChange;
    if (AndroidInstantRuntime.support(ipChange$$, "428")) {
      ipChange$$.ipc$dispatch("428", new Object[]{this, dest, Integer.valueOf(flags)});
      return;
    }
    // The order is title, subtitle, contents. SpeechConfig(Parcel) reads them back in exactly this
    // order, so any change here must be matched there.
    dest.writeString(mTitle);
    dest.writeString(mSubtitle);
    dest.writeStringList(mContents);
  }

  public static final Parcelable.Creator<SpeechConfig> CREATOR = new Parcelable.Creator<SpeechConfig>() {
    private static transient IpChange $ipChange;

    @Override
    public SpeechConfig createFromParcel(Parcel in) {
      final IpChange ipChange$$ = $ipChange;
      if (AndroidInstantRuntime.support(ipChange$$, "51")) {
        return (SpeechConfig) ipChange$$.ipc$dispatch("51", new Object[]{this, in});
      }
      return new SpeechConfig(in);
    }

    @Override
    public SpeechConfig[] newArray(int size) {
      final IpChange ipChange$$ = $ipChange;
      if (AndroidInstantRuntime.support(ipChange$$, "180")) {
        return (SpeechConfig[]) ipChange$$.ipc$dispatch("180", new Object[]{this, size});
      }
      // Returns an array of nulls of the requested size for the framework to fill.
      return new SpeechConfig[size];
    }
  };

  public SpeechConfig(Parcel in) {
    mTitle = in.readString();
    mSubtitle = in.readString();
    // createStringArrayList gives null when writeStringList wrote a null list, so mContents can
    // stay null after a round trip.
    mContents = in.createStringArrayList();
  }
}
