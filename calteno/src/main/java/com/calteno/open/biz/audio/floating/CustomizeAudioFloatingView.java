/*
 * Floating audio player view: the base class feeds it model updates and elapsed-time ticks, and it
 * reflects them in an inflated data-binding layout. notifyDataChanged compares each incoming model
 * with the inherited mInnerAudioModel and refreshes only what changed: play status, time style,
 * title and cover. inflateView creates mBinding, and most methods use it without a null check, so
 * it has to run before them; onViewCreated then wires the click listeners. Collapse and expand
 * animate the view's layout width between two dimension values through the shared mAnimator, and
 * resume ends an animation that was canceled.
 */
package com.calteno.open.biz.audio.floating;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calteno.open.biz.audio.databinding.AuidoFloatingLayoutBinding;
import com.calteno.open.floating.audio.BaseAudioFloatingView;
import com.calteno.open.framework.ui.widget.imageview.CircleImageView;

import unnamed.ColorResources;
import unnamed.Logger;
import unnamed.DimenResourceIds;
import unnamed.DrawableResources;
import unnamed.FontLoader;
import unnamed.LayoutIds;
import unnamed.BindingAdapters;
import unnamed.ResourceUtils;
import unnamed.SafeClickListener;
import unnamed.TimeUtils;

public class CustomizeAudioFloatingView extends BaseAudioFloatingView {

  private static final String TAG = CustomizeAudioFloatingView.class.getSimpleName();

  /**
   * Pixel widths read in inflateView; collapse animates from the expand width to the collapse
   * width, and expand goes the other way.
   */
  private int mWidthCollapse;
  private int mWidthExpand;
  /**
   * Cleared when a width animation starts and set when one is canceled; resume only ends mAnimator
   * while this is true.
   */
  private boolean mAnimationCancel;

  /**
   * Null until inflateView runs.
   */
  private AuidoFloatingLayoutBinding mBinding;

  public CustomizeAudioFloatingView(@NonNull Context context) {
    super(context);
  }

  /**
   * One hour in milliseconds, 3,600,000; a duration at or above it switches the time labels to the
   * hour format.
   */
  private static final long ONE_HOUR = 3600 * 1000;

  /**
   * Null or empty covers show the default icon directly; otherwise Glide center-crops and then
   * circle-crops the image, and falls back to the same icon if loading fails.
   */
  private void loadThumbnail(String cover) {
    if (!TextUtils.isEmpty(cover)) {
      CircleImageView circleImageView = mBinding.processBar.getCircleImageView();
      Glide.with(circleImageView)
          .load(cover)
          .transform(new CenterCrop(), new CircleCrop())
          .error(DrawableResources.audio_icon_cover)
          .into(circleImageView);
    } else {
      mBinding.processBar.getCircleImageView().setImageResource(DrawableResources.audio_icon_cover);
    }
  }

  /**
   * Enabled buttons are tinted with the white color and disabled ones with the white_30 color, so
   * the tint tracks the enabled state.
   */
  private void setBtnEnable(ImageView btnView, boolean enable) {
    if (enable) {
      btnView.setEnabled(true);
      BindingAdapters.bindTintColor(btnView, ResourceUtils.getColor(ColorResources.common_white_color));
    } else {
      btnView.setEnabled(false);
      BindingAdapters.bindTintColor(btnView, ResourceUtils.getColor(ColorResources.common_white_30_color));
    }
  }

  /**
   * GONE rather than INVISIBLE, so an absent title frees its space in the layout.
   */
  private void setTitleText(String title) {
    Logger.log(TAG, "setTitleText: " + title);
    if (TextUtils.isEmpty(title)) {
      mBinding.title.setVisibility(GONE);
    } else {
      mBinding.title.setVisibility(VISIBLE);
      mBinding.title.setText(title);
    }
  }

  private void syncStatus(int status) {
    Logger.log(TAG, "syncStatus: " + status);
    // 1 shows the loading indicator, 3 shows the pause button, any other status the play button
    switch (status) {
      // Status 1 leaves the cover animation in whatever state it was in; only statuses 3 and the
      // default case start or stop it.
      case 1:
        mBinding.playLoading.setVisibility(VISIBLE);
        mBinding.btnPlayPause.setVisibility(GONE);
        break;
      case 3:
        mBinding.playLoading.setVisibility(GONE);
        mBinding.btnPlayPause.setVisibility(VISIBLE);
        mBinding.btnPlayPause.setImageDrawable(
            ResourceUtils.getColoredDrawable(DrawableResources.icon_c_pause, android.R.color.white));
        mBinding.processBar.startImageAnimation();
        break;
      default:
        mBinding.playLoading.setVisibility(GONE);
        mBinding.btnPlayPause.setVisibility(VISIBLE);
        mBinding.btnPlayPause.setImageDrawable(
            ResourceUtils.getColoredDrawable(DrawableResources.icon_c_play, android.R.color.white));
        mBinding.processBar.stopImageAnimation();
        break;
    }
  }

  /**
   * Style 1 hides both time labels; style 2 shows "0 / duration" only when the duration is
   * positive; styles 3 and 4 show zero for both values. Each of these resets the progress to 0,
   * while any other style changes nothing. For example, style 2 with a duration of 5,400,000 ms is
   * at least ONE_HOUR, so the duration label uses the hour format.
   */
  private void syncUiStyle(int style, long duration) {
    if (mBinding == null) {
      return;
    }
    switch (style) {
      case 1:
        mBinding.processBar.setProgress(0);
        mBinding.position.setVisibility(GONE);
        mBinding.duration.setVisibility(GONE);
        break;
      case 2:
        mBinding.processBar.setProgress(0);
        if (duration > 0) {
          mBinding.position.setVisibility(VISIBLE);
          mBinding.duration.setVisibility(VISIBLE);
          mBinding.position.setText(TimeUtils.formatMinutesSeconds(0));
          mBinding.duration.setText(
              String.format(
                  " / %s",
                  duration >= ONE_HOUR
                      ? TimeUtils.formatHourMinuteSecond(duration)
                      : TimeUtils.formatMinutesSeconds(duration)));
        } else {
          mBinding.position.setVisibility(GONE);
          mBinding.duration.setVisibility(GONE);
        }
        break;
      case 3:
      case 4:
        mBinding.position.setVisibility(VISIBLE);
        mBinding.duration.setVisibility(VISIBLE);
        mBinding.processBar.setProgress(0);
        mBinding.position.setText(TimeUtils.formatMinutesSeconds(0));
        mBinding.duration.setText(String.format(" / %s", TimeUtils.formatMinutesSeconds(0)));
        break;
      default:
    }
  }

  /**
   * When the duration is positive, progress is the percentage elapsedTime * 100 / duration,
   * computed in long before the int cast; for example, 30,000 of 120,000 ms gives 25. Both labels
   * pick their format from the duration, not the elapsed time, so they stay consistent past the
   * one-hour mark. A zero or negative duration skips the division and shows zeros instead.
   */
  private void updateElapsedTime(boolean enable, long elapsedTime, long duration) {
    if (enable) {
      mBinding.position.setVisibility(VISIBLE);
      mBinding.duration.setVisibility(VISIBLE);
      if (duration > 0) {
        mBinding.position.setText(
            duration >= ONE_HOUR
                ? TimeUtils.formatHourMinuteSecond(elapsedTime)
                : TimeUtils.formatMinutesSeconds(elapsedTime));
        mBinding.duration.setText(
            String.format(
                " / %s",
                duration >= ONE_HOUR
                    ? TimeUtils.formatHourMinuteSecond(duration)
                    : TimeUtils.formatMinutesSeconds(duration)));
        mBinding.processBar.setProgress((int) (elapsedTime * 100 / duration));
      } else {
        mBinding.processBar.setProgress(0);
        mBinding.position.setText(TimeUtils.formatMinutesSeconds(0));
        mBinding.duration.setText(String.format(" / %s", TimeUtils.formatMinutesSeconds(0)));
      }
    } else {
      mBinding.processBar.setProgress(0);
      mBinding.position.setVisibility(GONE);
      mBinding.duration.setVisibility(GONE);
    }
  }

  @Override
  public void goToDetail() {
    super.goToDetail();
  }

  @Override
  public View inflateView(Context context) {
    // The widths are read here so they are set before any collapse or expand can animate them.
    mWidthCollapse = ResourceUtils.getDimenAsInt(DimenResourceIds.audio_floating_collapse_width);
    mWidthExpand = ResourceUtils.getDimenAsInt(DimenResourceIds.st_audio_floating_with);
    mBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.auido_floating_layout, this, false);
    // Selecting the title lets a marquee-configured TextView scroll; performExpand selects it
    // again after expanding.
    mBinding.title.setSelected(true);
    mBinding.title.setTypeface(FontLoader.getBoldTypeface());
    return mBinding.getRoot();
  }

  /**
   * Next and previous only act once a model exists. A tap on the cover expands a collapsed view
   * and otherwise opens the detail, just as a tap on the title does.
   */
  public void initClickListener() {
    mBinding.btnClose.setOnClickListener(
        new SafeClickListener() {
          @Override
          public void onSafeClick(View v) {
            close();
          }
        });

    mBinding.btnPlayPause.setOnClickListener(
        new SafeClickListener() {
          @Override
          public void onSafeClick(View v) {
            playOrPause();
          }
        });

    mBinding.btnNext.setOnClickListener(
        new SafeClickListener() {
          @Override
          public void onSafeClick(View v) {
            if (mInnerAudioModel != null) {
              playNext();
            }
          }
        });

    mBinding.btnPrevious.setOnClickListener(
        new SafeClickListener() {
          @Override
          public void onSafeClick(View v) {
            if (mInnerAudioModel != null) {
              playPrevious();
            }
          }
        });

    mBinding.processBar.setOnClickListener(
        new SafeClickListener() {
          @Override
          public void onSafeClick(View v) {
            if (getHasCollapsed()) {
              expand();
            } else {
              goToDetail();
            }
          }
        });

    mBinding.title.setOnClickListener(
        new SafeClickListener() {
          @Override
          public void onSafeClick(View view) {
            goToDetail();
          }
        });
  }

  @Override
  public void notifyDataChanged(AudioModel model) {
    // With no previous model, every part is refreshed. The type value drives the play status.
    if (mInnerAudioModel == null || model.type != mInnerAudioModel.type) {
      syncStatus(model.type);
    }
    if (mInnerAudioModel == null
        || model.uiStyle != mInnerAudioModel.uiStyle
        || model.duration != mInnerAudioModel.duration) {
      syncUiStyle(model.uiStyle, model.duration);
    }
    if (mInnerAudioModel == null
        || !TextUtils.equals(model.title, mInnerAudioModel.title)) {
      // The title update is posted to the view's message queue, so it runs on a later pass of the
      // UI loop, after the other updates in this call.
      post(() -> setTitleText(model.title));
    }
    if (mInnerAudioModel == null
        || !TextUtils.equals(model.cover, mInnerAudioModel.cover)) {
      loadThumbnail(model.cover);
    }
  }

  @Override
  public void notifyElapsedTimeChanged(boolean enable, long elapsedTime, long duration) {
    updateElapsedTime(enable, elapsedTime, duration);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // On reattach, the cover animation restarts when the model type is 2 or 3, while syncStatus
    // starts it only for status 3.
    if (mInnerAudioModel != null && (mInnerAudioModel.type == 2 || mInnerAudioModel.type == 3)) {
      mBinding.processBar.startImageAnimation();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stopping on detach keeps the image animation from running while the view is off screen.
    mBinding.processBar.stopImageAnimation();
  }

  @Override
  public void onDragBegin() {
    super.onDragBegin();
  }

  @Override
  public void onDragEnd(int end, int target) {
    super.onDragEnd(end, target);
  }

  @Override
  public void onViewCreated(Context context) {
    // Needs mBinding, so this relies on inflateView having run first.
    initClickListener();
  }

  @Override
  public void performCollapse() {
    // Each 200 ms frame writes the animated width into the layout params and requests a layout, so
    // the view has to have non-null layout params, that is, a parent. The animator is kept in
    // mAnimator so resume can finish it.
    mAnimator = ValueAnimator.ofInt(mWidthExpand, mWidthCollapse);
    mAnimator.setDuration(200);
    mAnimator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            CustomizeAudioFloatingView.this.getLayoutParams().width =
                (int) animation.getAnimatedValue();
            CustomizeAudioFloatingView.this.requestLayout();
          }
        });
    mAnimator.addListener(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {
            mAnimationCancel = false;
          }

          @Override
          public void onAnimationEnd(Animator animator) {}

          @Override
          public void onAnimationCancel(Animator animator) {
            mAnimationCancel = true;
          }

          @Override
          public void onAnimationRepeat(Animator animator) {}
        });
    mAnimator.start();
  }

  @Override
  public void performExpand() {
    // Mirrors performCollapse, but from the collapse width to the expand width.
    mAnimator = ValueAnimator.ofInt(mWidthCollapse, mWidthExpand);
    mAnimator.setDuration(200);
    mAnimator.addUpdateListener(
        animation -> {
          CustomizeAudioFloatingView.this.getLayoutParams().width =
              (int) animation.getAnimatedValue();
          CustomizeAudioFloatingView.this.requestLayout();
        });
    mAnimator.addListener(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {
            mAnimationCancel = false;
          }

          @Override
          public void onAnimationEnd(Animator animator) {}

          @Override
          public void onAnimationCancel(Animator animator) {
            mAnimationCancel = true;
          }

          @Override
          public void onAnimationRepeat(Animator animator) {}
        });
    mAnimator.start();
    mBinding.title.setSelected(true);
  }

  @Override
  public void resume() {
    // Only on KitKat and later, and only when the last width animation was canceled, end() assigns
    // the animator's final value, so the update listener sets the width to its target.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (mAnimator != null && mAnimationCancel) {
        mAnimator.end();
      }
    }
  }

  @Override
  public void setNextBtnEnable(boolean enable) {
    super.setNextBtnEnable(enable);
    // The base class records the state first; the button is then tinted to match it.
    setBtnEnable(mBinding.btnNext, enable);
  }

  @Override
  public void setPrevBtnEnable(Boolean enable) {
    Logger.log(TAG, "setPrevBtnEnable: " + enable);
    super.setPrevBtnEnable(enable);
    if (enable == null) {
      mBinding.btnPrevious.setVisibility(GONE);
    } else {
      mBinding.btnPrevious.setVisibility(VISIBLE);
      setBtnEnable(mBinding.btnPrevious, enable);
    }
  }

  @Override
  public void show() {
    super.show();
  }
}
