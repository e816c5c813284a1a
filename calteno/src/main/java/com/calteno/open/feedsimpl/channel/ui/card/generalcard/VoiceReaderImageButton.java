/*
 * Builds a read-aloud image button on top of `BaseTTSButton`, adding a themed Lottie child with
 * its animation asset and a paused drawable. The first time the button has a new size while
 * visible inside a ViewGroup parent, its touch area is enlarged once by 4 dp each way through a
 * touch delegate on the parent. `setData` forwards to the base class with a fixed string argument.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.CardOverlayModel;
import unnamed.DrawableResourceIds2;
import unnamed.ResHelper;
import unnamed.ViewUtils3;

@SuppressLint("AppCompatCustomView")
public class VoiceReaderImageButton extends BaseTTSButton {

  private boolean mHasExpandTouchZone;

  public VoiceReaderImageButton(Context context) {
    this(context, (AttributeSet) null);
  }

  public VoiceReaderImageButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VoiceReaderImageButton(@NonNull Context context,
                                @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ThemeLottieView lottieView = new ThemeLottieView(context);
    setLottieView(lottieView, "iflow_tts_lottile.json", 0);
    setPausedDrawable(DrawableResourceIds2.icon_c_tts_entrance);
    // The Lottie view fills the button's height and is only as wide as its content.
    addView(lottieView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // enlarge the touch area once the button is visible inside its parent
    if (getParent() instanceof ViewGroup && !mHasExpandTouchZone &&
        getVisibility() == View.VISIBLE) {
      mHasExpandTouchZone = true;
      ViewUtils3.applyTouchDelegate(this, (ViewGroup) getParent(),
          ResHelper.dpToPxInt(4.0F), ResHelper.dpToPxInt(4.0F));
    }
  }

  /**
   * The fixed string "107" is passed to the base `setData` together with the caller's model and
   * observer.
   */
  public void setData(@Nullable CardOverlayModel data, @NonNull IObserver observer) {
    setData("107", data, observer);
  }
}
