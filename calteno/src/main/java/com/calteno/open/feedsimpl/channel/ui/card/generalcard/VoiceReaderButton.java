/*
 * Provides a bold red text button that switches between a paused look and a playing look, each
 * with its own label and a red-tinted left icon. `voiceButtonStateChanged` chooses the state, and
 * the matching setter records it before changing the visuals. The button starts as IDLE with no
 * label or icon until the first state change.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.calteno.open.feedsimpl.service.voice.interfaces.VoiceState;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.StringResources8;
import unnamed.FontLoader;
import unnamed.DrawableUtils;
import unnamed.ResHelper;

public class VoiceReaderButton extends TextView {

  private VoiceState mVoiceState = VoiceState.IDLE;

  public VoiceReaderButton(Context context) {
    this(context, (AttributeSet) null);
  }

  public VoiceReaderButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Padding is added on the left only, between the button edge and the icon; the drawable padding
   * sets the gap between the icon and the text.
   */
  private void init() {
    setGravity(Gravity.CENTER_VERTICAL);

    int paddingLeft = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_8);
    setPadding(paddingLeft, 0, 0, 0);
    setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenResIds.st_feeds_common_text_size_12));
    setTextColor(ResHelper.getColor(ColorResources5.common_default_red_color));
    setTypeface(FontLoader.getBoldTypeface());
    setCompoundDrawablePadding(ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_3));
  }

  /**
   * Bounds are set by hand because `setCompoundDrawables` draws with the drawable's current
   * bounds. Without them, the icon would not appear at the intended square size.
   */
  private void setStatePaused() {
    mVoiceState = VoiceState.PAUSED;
    setText(ResHelper.getString(StringResources8.st_feeds_list_aritleaudio_title));
    Drawable drawable = DrawableUtils.getTintedDrawable(DrawableResourceIds2.icon_c_volume2,
        ResHelper.getColor(ColorResources5.common_default_red_color));

    int size = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_17);
    drawable.setBounds(0, 0, size, size);

    setCompoundDrawables(drawable, null, null, null);
  }

  private void setStatePlaying() {
    mVoiceState = VoiceState.PLAYING;
    setText(ResHelper.getString(StringResources8.st_feeds_list_pause_aritleaudio));
    Drawable drawable =
        DrawableUtils.getTintedDrawable(DrawableResourceIds2.st_audio_notification_icon_playing,
            ResHelper.getColor(ColorResources5.common_default_red_color));
    int size = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_17);
    drawable.setBounds(0, 0, size, size);
    setCompoundDrawables(drawable, null, null, null);
  }

  /**
   * Returns IDLE until `voiceButtonStateChanged` has been called at least once.
   */
  public VoiceState getVoiceState() {
    return mVoiceState;
  }

  public void voiceButtonStateChanged(boolean play) {
    if (play) {
      setStatePlaying();
    } else {
      setStatePaused();
    }
  }
}
